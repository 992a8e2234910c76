/*
 * Packs every file under a directory tree into one zip, writing to a temporary file in the
 * external cache dir and then renaming it onto the requested output. collectFiles walks the tree
 * and records each file's folder inside the archive, writeZip streams the files in, and
 * addFileToZip adds one entry. Failures are printed rather than thrown.
 */
package cn.eltevia.running.common.io;

import android.util.Log;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 日志打包工具
 */
public class LogPackager {

    /** 读写文件缓冲区最大值 */
    private static final int BUFFER_SIZE = 512 * 1024;

    public static void packageLogs(String filesPath, File outputFile) {
        File tmpZipFile = new File(AppContext.getContext().getExternalCacheDir(), "log.tmp");
        Logger.debug("dozen", " packageFeedback : " + tmpZipFile);
        // The old output is removed first, so a failed run does not leave the previous archive in
        // place.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try {
            ArrayList<File> doZipFiles = new ArrayList<>();
            File feedDir = new File(filesPath);
            // 不是目录
            File[] files = feedDir.listFiles();
            if (files == null) {
                throw new IOException("failed to get log files!");
            }
            HashMap<String, String> relativeDir = new HashMap<>();
            // Entry folders start from the root directory's own name: for /x/logs holding a.log
            // and sub/b.log, the entries become logs/a.log and logs/sub/b.log.
            collectFiles(doZipFiles, files, feedDir.getName(), relativeDir);

            writeZip(doZipFiles, tmpZipFile, relativeDir);

            // The rename happens only after the zip is fully written and closed, so outputFile
            // never holds a half-written archive.
            if (!tmpZipFile.renameTo(outputFile)) {
                throw new IOException("failed to rename temporary file!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs on success too, but after a rename the temporary path no longer exists, so
            // it only cleans up after failures.
            tmpZipFile.delete();
        }
    }

    /**
     * 迭代收集需要ZIP的文件
     */
    private static void collectFiles(ArrayList<File> doZipFiles, File[] files, String relativeDir, HashMap<String, String> relativeDirs) {
        for (File child : files) {
            // listFiles returns null for anything that is not a readable directory, which is how
            // files are told apart here.
            if (child.listFiles() == null) {
                // 不是目录
                doZipFiles.add(child);
                relativeDirs.put(child.getAbsolutePath(), relativeDir);
            } else {
                collectFiles(doZipFiles, child.listFiles(), relativeDir + File.separator + child.getName(), relativeDirs);
            }
        }
    }

    /**
     * 写入ZIP文件
     */
    private static void writeZip(ArrayList<File> doZipFiles, File outputFile, HashMap<String, String> relativeDir) throws IOException {
        ZipOutputStream output = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile), BUFFER_SIZE));
        for (File f : doZipFiles) {
            if (f != null) {
                try {
                    // A failure on one file is logged and skipped, so the remaining files still go
                    // into the archive.
                    addFileToZip(f, output, relativeDir.get(f.getAbsolutePath()) == null ? "" : relativeDir.get(f.getAbsolutePath()));
                } catch (Exception e) {
                    Log.e("dozen", "zip file exception" + e);
                }
            }
        }
        output.close();
    }

    /**
     * 将文件写入ZIP
     */
    private static void addFileToZip(File inputFile, ZipOutputStream output, String relateDir) throws IOException {
        // A blank folder puts the file at the archive root with no leading separator.
        String zipFile = relateDir + (relateDir.trim().length() == 0 ? "" : File.separator) + inputFile.getName();
        Logger.debug("Dozen", " zipFile : " + zipFile);
        if (inputFile.exists() && inputFile.isFile()) {
            byte[] buffer = new byte[BUFFER_SIZE];
            BufferedInputStream input = null;
            try {
                input = new BufferedInputStream(new FileInputStream(inputFile), BUFFER_SIZE);
                output.putNextEntry(new ZipEntry(zipFile));
                int temp = 0;
                while ((temp = input.read(buffer)) != -1) {
                    output.write(buffer, 0, temp);
                }
            } finally {
                if (input != null) {
                    input.close();
                }
                output.flush();
                // The entry is closed even if reading stops part way, which keeps the stream ready
                // for the next file.
                output.closeEntry();
            }
        }
    }
}
