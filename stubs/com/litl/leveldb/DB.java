/*
 * Stand-in for com.litl.leveldb.DB, the LevelDB binding the app's stores (database/) were written
 * against. It hands on to the pure-Java org.iq80.leveldb 0.12 (Iq80DBFactory). Only the members
 * the app calls are here.
 */
package com.litl.leveldb;

import org.iq80.leveldb.CompressionType;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;

import java.io.File;
import java.io.IOException;

/**
 * One LevelDB store in a directory. Created closed; open() creates the store when it is missing.
 * Keys are ordered bytewise (unsigned).
 */
public class DB {
    private final File path;
    private org.iq80.leveldb.DB db;

    public DB(File path) {
        this.path = path;
    }

    public void open() throws IOException {
        if (db == null) {
            Options options = new Options();
            options.createIfMissing(true);
            options.compressionType(CompressionType.NONE);
            db = Iq80DBFactory.factory.open(path, options);
        }
    }

    public void close() {
        if (db != null) {
            try {
                db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            db = null;
        }
    }

    public boolean isClosed() {
        return db == null;
    }

    public void put(byte[] key, byte[] value) {
        opened().put(key, value);
    }

    /**
     * Returns null when the key is absent.
     */
    public byte[] get(byte[] key) {
        return opened().get(key);
    }

    public void delete(byte[] key) {
        opened().delete(key);
    }

    /**
     * Applies every operation of the batch at once, in the order they were added.
     */
    public void write(WriteBatch batch) {
        org.iq80.leveldb.WriteBatch target = opened().createWriteBatch();
        try {
            batch.applyTo(target);
            db.write(target);
        } finally {
            try {
                target.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Iterator iterator() {
        return new Iterator(opened().iterator());
    }

    private org.iq80.leveldb.DB opened() {
        if (db == null) {
            throw new IllegalStateException("DB is closed: " + path);
        }
        return db;
    }
}
