package cn.eltevia.running.database;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.gps.AppConstants;

import com.litl.leveldb.DB;

import java.io.File;
import java.io.IOException;

/**
 * Base for the store singletons. Each store lives in its own directory, named by getDbName(),
 * under a shared "eltevia" folder in the app files directory.
 */
abstract class LevelDbManager {
    protected static String basePath = null;

    protected DB db;

    protected LevelDbManager() {
        // basePath is static, and every subclass constructor rewrites it with the same value.
        basePath = AppContext.getContext().getFilesDir() + File.separator + "eltevia";
        // The DB object is only created here; ensureOpen() opens it when it is first needed.
        db = new DB(new File(basePath + File.separator + getDbName()));

    }

    /**
     * Subclasses must override this. If it stays null, string concatenation names the directory
     * "null".
     */
    protected String getDbName() {
        return null;
    }

    /**
     * Creates the store directory and an empty LOCK file if they are absent, before the native
     * open.
     */
    private void createLockFile() throws IOException {
        File lockFile = new File(basePath + File.separator + getDbName() + File.separator + "LOCK");
        if (!lockFile.exists()) {
            lockFile.getParentFile().mkdirs();
            lockFile.createNewFile();
        }
    }

    public void open() {
        try {
            if (db.isClosed()) {
                createLockFile();
                db.open();
            }
        } catch (IOException e) {
            // On an IOException the LOCK file is removed and opening is tried once more.
            e.printStackTrace();
            // remove the LOCK file and try opening again
            new File(basePath + File.separator + getDbName() + File.separator + "LOCK").delete();
            try {
                if (db.isClosed()) {
                    createLockFile();
                    db.open();
                }
            } catch (IOException retryError) {
                retryError.printStackTrace();
            }
        }
    }

    public void close() {
        if (!db.isClosed()) {
            if (db != null) db.close();
        }
    }

    public boolean isClosed() {
        return db.isClosed();
    }

    /**
     * Store access is allowed only in the remote process. Any other process gets an exception
     * before anything is opened.
     */
    protected void ensureOpen() {
        if (!ProcessUtil.getCurrentProcessName().equals(AppConstants.REMOTE_PROCESS)) {
            throw new IllegalStateException("DB should be opened in remote process");
        }
        if (isClosed()) open();
    }

    protected void put(byte[] key, byte[] value) {
        db.put(key, value);
    }

    protected byte[] get(byte[] key) {
        return db.get(key);
    }

    protected void delete(byte[] key) {
        db.delete(key);
    }
}
