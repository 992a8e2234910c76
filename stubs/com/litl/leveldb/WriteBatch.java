/*
 * Stand-in for com.litl.leveldb.WriteBatch, the write batch of the LevelDB binding the app's stores
 * were written against. DB.write hands its operations on to an org.iq80.leveldb 0.12 batch. Only
 * the members the app calls are here.
 */
package com.litl.leveldb;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts and deletes collected in order, applied together by DB.write. The buffers' remaining bytes
 * are copied when an operation is added.
 */
public class WriteBatch {
    private final List<byte[][]> operations = new ArrayList<byte[][]>();

    public void put(ByteBuffer key, ByteBuffer value) {
        operations.add(new byte[][] {copy(key), copy(value)});
    }

    public void delete(ByteBuffer key) {
        operations.add(new byte[][] {copy(key), null});
    }

    public void close() {
        operations.clear();
    }

    void applyTo(org.iq80.leveldb.WriteBatch target) {
        for (byte[][] operation : operations) {
            if (operation[1] != null) {
                target.put(operation[0], operation[1]);
            } else {
                target.delete(operation[0]);
            }
        }
    }

    private static byte[] copy(ByteBuffer buffer) {
        ByteBuffer source = buffer.duplicate();
        byte[] bytes = new byte[source.remaining()];
        source.get(bytes);
        return bytes;
    }
}
