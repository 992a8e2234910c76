/*
 * Keeps IPbSerialize models in the LevelDB database that LevelDbManager opens, storing
 * model.data() under model.key(). Entries are read back by filling an empty model from the
 * subclass's newModel() with initWithData. Single lookups and deletes by time encode a double with
 * KeyUtil.encode, and range scans seek to the start key and stop before the end key, in iteration
 * order. Each method calls ensureOpen() before touching the database, which opens it on demand and
 * throws IllegalStateException outside the remote process. Multi-entry writes and deletes each use
 * one WriteBatch, and every iterator and batch is closed in a finally block.
 */
package cn.eltevia.running.database;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.KeyUtil;
import cn.eltevia.running.model.IPbSerialize;

import com.litl.leveldb.Iterator;
import com.litl.leveldb.WriteBatch;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class ModelDbStore extends LevelDbManager {

    /**
     * A null model throws IllegalArgumentException only when Logger.isDebug() is true; otherwise
     * the call does nothing.
     */
    public void putModel(IPbSerialize model) {
        if (model != null) {
            ensureOpen();
            put(model.key(), model.data());
        } else {
            if (Logger.isDebug()) {
                throw new IllegalArgumentException("put model is null!!!");
            }
        }
    }

    public IPbSerialize getModelByKey(double key) {
        ensureOpen();
        byte[] data = get(KeyUtil.encode(key));
        // A fresh model from newModel() is filled with the bytes. A missing key returns null
        // without creating one.
        return data == null ? null : newModel().initWithData(data);
    }

    public byte[] getBytesByKey(double key) {
        ensureOpen();
        byte[] data = get(KeyUtil.encode(key));
        return data == null ? null : data;
    }

    public void deleteModel(IPbSerialize model) {
        if (model != null) {
            ensureOpen();
            delete(model.key());
        } else {
            if (Logger.isDebug()) {
                throw new IllegalArgumentException("put model is null!!!");
            }
        }
    }

    public void deleteByKey(double key) {
        ensureOpen();
        delete(KeyUtil.encode(key));
    }

    /**
     * All deletes go into one WriteBatch applied by a single write, and the batch is closed even
     * if the write throws. A null or empty list behaves like a null model in putModel.
     */
    public void deleteModels(List<IPbSerialize> models) {
        if (models != null && !models.isEmpty()) {
            ensureOpen();
            WriteBatch batch = new WriteBatch();
            try {
                for (IPbSerialize model : models) {
                    batch.delete(ByteBuffer.wrap(model.key()));
                }
                db.write(batch);
            } finally {
                batch.close();
            }
        } else {
            if (Logger.isDebug()) {
                throw new IllegalArgumentException("put model is null!!!");
            }
        }
    }

    public void putModels(List<IPbSerialize> models) {
        if (models != null && !models.isEmpty()) {
            ensureOpen();
            WriteBatch batch = new WriteBatch();
            try {
                for (IPbSerialize model : models) {
                    // If two models share a key, the later one in the list is what ends up stored,
                    // since batch entries apply in order.
                    batch.put(ByteBuffer.wrap(model.key()), ByteBuffer.wrap(model.data()));
                }
                db.write(batch);
            } finally {
                batch.close();
            }
        } else {
            if (Logger.isDebug()) {
                throw new IllegalArgumentException("put model is null!!!");
            }
        }
    }

    /**
     * Deletes every entry of the store in one batch write and returns how many there were.
     */
    public int deleteAll() {
        // Keys are gathered while iterating, and the iterator is closed before the batch is
        // written. An empty store writes an empty batch and returns 0.
        ensureOpen();
        WriteBatch batch = new WriteBatch();
        int count = 0;
        Iterator iterator = db.iterator();
        try {
            iterator.seekToFirst();
            while (iterator.hasNext()) {
                batch.delete(ByteBuffer.wrap(iterator.getKey()));
                count++;
                iterator.next();
            }
        } finally {
            iterator.close();
        }
        try {
            db.write(batch);
        } finally {
            batch.close();
        }
        return count;
    }

    protected abstract IPbSerialize newModel();

    public List<IPbSerialize> getAllModels() {
        ensureOpen();
        List<IPbSerialize> result = new ArrayList<IPbSerialize>();
        Iterator iterator = db.iterator();
        try {
            iterator.seekToFirst();
            while (iterator.hasNext()) {
                // Each value gets its own newModel() instance, so the returned models are separate
                // objects.
                IPbSerialize temp = newModel().initWithData(iterator.getValue());
                result.add(temp);
                iterator.next();
            }
        } finally {
            iterator.close();
        }
        return result;
    }

    public List<byte[]> getAllBytes() {
        ensureOpen();
        List<byte[]> result = new ArrayList<byte[]>();
        Iterator iterator = db.iterator();
        try {
            iterator.seekToFirst();
            while (iterator.hasNext()) {
                result.add(iterator.getValue());
                iterator.next();
            }
        } finally {
            iterator.close();
        }
        return result;
    }


    public List<byte[]> getBytesInRange(byte[] startKey, byte[] endKey) {
        ensureOpen();
        List<byte[]> result = new ArrayList<byte[]>();
        Iterator iterator = db.iterator();
        try {
            iterator.seek(startKey);
            while (iterator.hasNext()) {
                // Keys are compared as decoded doubles. For example, seeking to 100 with end 200
                // over keys 100, 150 and 200 yields the values of 100 and 150, and then 200 stops
                // the loop.
                if (!(KeyUtil.decode(iterator.getKey()) < KeyUtil.decode(endKey))) {
                    // half-open range: the end key itself is excluded
                    break;
                }
                result.add(iterator.getValue());
                iterator.next();
            }
        } finally {
            iterator.close();
        }
        return result;
    }

    /**
     * Same scan as getBytesInRange, except that each value is decoded into its own model.
     */
    protected List<IPbSerialize> getModelsInRange(byte[] startKey, byte[] endkey) {
        ensureOpen();
        List<IPbSerialize> result = new ArrayList<IPbSerialize>();
        Iterator iterator = db.iterator();
        try {
            iterator.seek(startKey);
            while (iterator.hasNext()) {
                if (!(KeyUtil.decode(iterator.getKey()) < KeyUtil.decode(endkey))) {
                    // half-open range: the end key itself is excluded
                    break;
                }
                IPbSerialize temp = newModel().initWithData(iterator.getValue());
                result.add(temp);
                iterator.next();
            }
        } finally {
            iterator.close();
        }
        return result;
    }

}
