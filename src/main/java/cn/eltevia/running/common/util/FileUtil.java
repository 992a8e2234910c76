/*
 * File helpers built on java.io. readObject and writeObject use Java serialization to read and
 * write a single object in the app's external files directory. Other helpers delete a file tree,
 * read a text file line by line, and overwrite a file with a string. readObject, writeObject and
 * writeFile print their I/O failures instead of throwing them, so callers get null or a file that
 * was not written; readFileInto and readFileToString throw IOException instead. deleteFile and
 * deleteDirectoryContents call each other to walk a tree depth first.
 */
package cn.eltevia.running.common.util;

import android.content.Context;
import android.text.TextUtils;

import cn.eltevia.running.common.log.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    public static File getExternalFile(Context context, String fileName) {
        // When getExternalFilesDir returns null, the File built from it resolves the name as a
        // path relative to the working directory.
        File dir = context.getExternalFilesDir(null);

        return new File(dir, fileName);
    }

    public static <T> T readObject(Context context, String fileName, Class<T> beanClass) {
        long start = System.currentTimeMillis();
        File cacheFile = getExternalFile(context, fileName);
        T t = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(cacheFile);
            ois = new ObjectInputStream(fis);
            // beanClass is never checked, so a stored object of another type surfaces as a
            // ClassCastException at the caller's assignment.
            t = (T) ois.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Both streams are closed here so that fis is released even when the ObjectInputStream
        // could not be built.
        CursorUtils.closeQuietly(fis);
        CursorUtils.closeQuietly(ois);
        long end = System.currentTimeMillis();
        // Logs the path and the elapsed milliseconds on every call, whether it succeeded or not.
        Logger.debug(TAG, " readBean : " + cacheFile.getAbsolutePath() + " cost time : " + (end - start));

        return t;
    }

    public static void writeObject(Context context, String fileName, Object obj) {
        File cacheFile = getExternalFile(context, fileName);
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(cacheFile);
            oos = new ObjectOutputStream(fos);
            // obj and everything it references must be Serializable. Otherwise a
            // NotSerializableException, which is an IOException, is printed and the file is left
            // incomplete.
            oos.writeObject(obj);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        CursorUtils.closeQuietly(fos);
        CursorUtils.closeQuietly(oos);
    }

    /**
     * 删除目录下的所有文件，但不会删除目录本身。
     * @param dir 要删除目录下文件的目录
     * @return 目录下所有文件是否删除成功
     */
    public static boolean deleteDirectoryContents(final File dir) {
        // Starts true, so a null, missing or non-directory argument reports success.
        boolean retval = true;

        if (dir != null && dir.exists() && dir.isDirectory()) {
            final File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0, length = files.length; i < length; i++) {
                    final File file = files[i];
                    final boolean isDelete = deleteFile(file);
                    // Keeps deleting the remaining files after one fails; the result is true only
                    // if every deletion succeeded.
                    retval = isDelete && retval;
                }
            }
        }
        return retval;
    }

    /**
     * 删除文件。若该文件是一个目录，则删除其下所有文件（包括目录）。
     * @param file 要删除的文件
     * @return 文件删除是否成功
     */
    public static boolean deleteFile(final File file) {
        boolean retval = true;
        // A null file, or one that no longer exists, counts as deleted.
        if (file != null && file.exists()) {
            // A directory must be emptied first because File.delete removes only empty
            // directories. The nested result is ignored; delete's own result then shows whether
            // anything was left.
            if (file.isDirectory()) {
                deleteDirectoryContents(file);
            }
            retval = file.delete();
        }
        return retval;
    }

    public static void readFileInto(StringBuffer buf, String fileName) throws IOException {

        InputStream input = new FileInputStream(fileName);

        // Uses the platform default charset. Each line gets "\n" appended, so CRLF endings become
        // "\n" and a last line with no newline gains one.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String line = "";
        while ((line = reader.readLine()) != null) {
            buf.append(line).append("\n");
        }

        reader.close();
        input.close();
    }

    public static String readFileToString(String fileName) throws IOException {
        StringBuffer buf = new StringBuffer();
        readFileInto(buf, fileName);
        return buf.toString();
    }


    private static void createFileIfMissing(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            throw new RuntimeException("create path is null");
        }

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // Parent directories are created first because createNewFile needs them to exist.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeFile(String path, String str) {
        // When the file is absent, it is created together with its parent directories; FileWriter
        // would create the file but not missing parents.
        if (!new File(path).exists()) {
            createFileIfMissing(path);
        }
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("append path is null!!!");
        }

        BufferedWriter bw = null;
        try {
            // false opens the file in overwrite mode, so any existing content is replaced rather
            // than appended to.
            bw = new BufferedWriter(new FileWriter(path, false));
            bw.write(str);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    // Flushing and closing in finally makes sure text already buffered reaches the
                    // file even after a write error has been printed.
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
