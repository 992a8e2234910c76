/*
 * Stand-in for com.litl.leveldb.Iterator, the cursor of the LevelDB binding the app's stores were
 * written against. It hands on to org.iq80.leveldb 0.12's DBIterator. Only the members the app
 * calls are here.
 */
package com.litl.leveldb;

import org.iq80.leveldb.DBIterator;

import java.io.IOException;
import java.util.Map;

/**
 * A cursor over the store in key order. After a seek it stands on an entry (hasNext() true) or
 * past the end; getKey()/getValue() read the entry it stands on and next() moves to the following
 * one.
 */
public class Iterator {
    private final DBIterator iterator;
    private Map.Entry<byte[], byte[]> current;

    Iterator(DBIterator iterator) {
        this.iterator = iterator;
    }

    public void seekToFirst() {
        iterator.seekToFirst();
        current = iterator.hasNext() ? iterator.peekNext() : null;
    }

    /**
     * Stands on the entry with the greatest key. org.iq80.leveldb walks forward only, so the last
     * key is found by a walk from the first.
     */
    public void seekToLast() {
        iterator.seekToFirst();
        byte[] lastKey = null;
        while (iterator.hasNext()) {
            lastKey = iterator.next().getKey();
        }
        if (lastKey == null) {
            current = null;
            return;
        }
        iterator.seek(lastKey);
        current = iterator.hasNext() ? iterator.peekNext() : null;
    }

    /**
     * Stands on the first entry whose key is at or after the given key.
     */
    public void seek(byte[] key) {
        iterator.seek(key);
        current = iterator.hasNext() ? iterator.peekNext() : null;
    }

    /**
     * Whether the cursor stands on an entry.
     */
    public boolean hasNext() {
        return current != null;
    }

    public void next() {
        if (current == null) {
            throw new IllegalStateException("iterator is past the end");
        }
        iterator.next();
        current = iterator.hasNext() ? iterator.peekNext() : null;
    }

    public byte[] getKey() {
        return entry().getKey();
    }

    public byte[] getValue() {
        return entry().getValue();
    }

    public void close() {
        try {
            iterator.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Map.Entry<byte[], byte[]> entry() {
        if (current == null) {
            throw new IllegalStateException("iterator is past the end");
        }
        return current;
    }
}
