/*
 * Provides gzip helpers for byte arrays and zip helpers for files: unzip extracts an archive into
 * a folder, zip packs a file or directory tree, openEntry streams a single entry, and listEntries
 * names entries without extracting them. unzip passes each entry name through resolveEntry, which
 * rejects paths that resolve outside the target folder. zip and zipRecursive share one output
 * stream.
 */
package cn.eltevia.running.common.io;

import cn.eltevia.running.common.util.CursorUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * gzip压缩
     */
    public static final byte[] gzipCompress(byte[] unpackedBytes) {
        // This stays null if compression fails, so callers get null rather than partial data.
        byte[] packed = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
                    unpackedBytes.length);
            GZIPOutputStream gzip = new GZIPOutputStream(byteArrayOutputStream);
            try {
                gzip.write(unpackedBytes);
            } finally {
                // The gzip stream must be closed before toByteArray, because closing writes the
                // final block and trailer.
                gzip.close();
            }
            try {
                byteArrayOutputStream.close();
                packed = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packed;
    }

    /**
     * 使用gzip进行解压缩
     */
    public static byte[] gzipDecompress(byte[] compressed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            CursorUtils.copy(new GZIPInputStream(new ByteArrayInputStream(compressed)),
                    out);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null tells the caller the data was not valid or complete gzip.
            return null;
        }
        return out.toByteArray();
    }

    //调用解压文件方法
    public static void unzip(String zipFilepath, String zipFolder) throws Exception {
        // 先指定压缩档
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFilepath));
        try {
            ZipEntry entry = null;
            // 读取压缩档(zipFilepath)里的东西
            while ((entry = zin.getNextEntry()) != null) {
                String zipEntryName = entry.getName();
                // 如果是读到资料夹，那就在目标目录建立资料夹
                if (entry.isDirectory()) {
                    // 取得资料夹名称
                    String name = zipEntryName.substring(0, zipEntryName.length() - 1);
                    // The trailing separator of a directory entry's name is dropped above.
                    // resolveEntry throws for a path outside zipFolder, which ends the whole
                    // extraction and keeps any files already written.
                    File folder = resolveEntry(zipFolder, name);
                    // 开始建档
                    folder.mkdirs();
                } else {
                    // 如果是档案的话，则建档
                    File file = resolveEntry(zipFolder, zipEntryName);
                    // Parent folders are created because an archive may list files without
                    // separate directory entries.
                    file.getParentFile().mkdirs();
                    // 建立档案
                    file.createNewFile();
                    // 将档案内容写入
                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[1024];
                        int readLen = 0;
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // each loop copies exactly one file.
                        while ((readLen = zin.read(buf)) != -1) {
                            fout.write(buf, 0, readLen);
                            fout.flush();

                        }
                    } finally {
                        fout.close();
                    }
                }
            }
        } finally {
            zin.close();
        }
    }

    /**
     * 取得解压目标文件，且确保其位于目标目录之内
     */
    private static File resolveEntry(String zipFolder, String name) throws IOException {
        // Canonical paths resolve '..' segments and symbolic links before the check. The prefix
        // ends in a separator, so for base /data/out a sibling such as /data/outside is refused,
        // and ../etc/x becomes /data/etc/x and is rejected. A target equal to base is allowed.
        File file = new File(zipFolder + File.separator + name);
        String base = new File(zipFolder + File.separator).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String target = file.getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return file;
    }

    //调用压缩文件的方法
    public static void zip(String srcFilepath, String zipFilepath) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFilepath));
        try {
            File file = new File(srcFilepath);
            // absPath stays fixed and relPath grows, so entry names begin with the source's own
            // name: /sdcard/logs/a.txt is stored as logs/a.txt.
            zipRecursive(file.getParent() + File.separator, file.getName(), out);
            out.finish();
        } finally {
            out.close();
        }
    }

    /**
     * 迭代压缩
     */
    private static void zipRecursive(String absPath, String relPath, ZipOutputStream out) throws Exception {
        if (out != null) {
            File file = new File(absPath + relPath);
            if (file.isFile()) {
                ZipEntry entry = new ZipEntry(relPath);
                FileInputStream is = new FileInputStream(file);
                try {
                    out.putNextEntry(entry);
                    byte[] buffer = new byte[4096];
                    int bytesRead = 0;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                } finally {
                    is.close();
                }
                out.closeEntry();
            } else {
                String[] filelist = file.list();
                // An empty directory is stored as an entry whose name ends in a separator;
                // otherwise it would not appear in the archive at all.
                if (filelist.length <= 0) {
                    ZipEntry entry = new ZipEntry(relPath + File.separator);
                    out.putNextEntry(entry);
                    out.closeEntry();
                }
                for (int i = 0; i < filelist.length; i++) {
                    zipRecursive(absPath, relPath + File.separator + filelist[i], out);
                }
            }
        }
    }

    /**
     * 打开ZIP内某个文件
     */
    public static InputStream openEntry(String filePath, String entryPath) throws Exception {
        final ZipFile file = new ZipFile(filePath);
        // The ZipFile has to stay open while the entry is read, so it closes only when the
        // returned stream does; callers must close that stream to release the archive.
        return new FilterInputStream(file.getInputStream(file.getEntry(entryPath))) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    file.close();
                }
            }
        };
    }

    /**
     * 列出ZIP文件/目录清单
     *
     * @param filePath 压缩包路径
     * @param isDir    是否包含目录
     * @param isFile   是否包含文件
     */
    public static List<File> listEntries(String filePath, boolean isDir, boolean isFile)
            throws Exception {
        List<File> files = new ArrayList<>();
        // 先指定压缩档
        ZipInputStream zin = new ZipInputStream(new FileInputStream(filePath));
        try {
            ZipEntry entry = null;
            // 读取压缩档(filePath)里的东西
            while ((entry = zin.getNextEntry()) != null) {
                String entryName = entry.getName();
                // 如果是资料夹，按需加入清单
                if (entry.isDirectory()) {
                    // 取得资料夹名称
                    File folder = new File(entryName.substring(0, entryName.length() - 1));
                    if (isDir) {
                        files.add(folder);
                    }
                } else {
                    // 如果是档案的话，按需加入清单
                    File file = new File(entryName);
                    if (isFile) {
                        files.add(file);
                    }
                }
            }
        } finally {
            zin.close();
        }
        return files;
    }

}
