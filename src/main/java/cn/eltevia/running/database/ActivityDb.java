/*
 * Singleton store of XMActivity records in the database directory "rgmam". Lookups and ranges take
 * double times that KeyUtil.encode turns into keys. The list methods copy between XMActivity and
 * IPbSerialize lists and hand off to ModelDbStore, while getLastActivity walks the database
 * iterator itself.
 */
package cn.eltevia.running.database;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.KeyUtil;
import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMActivity;

import com.litl.leveldb.Iterator;

import java.util.ArrayList;
import java.util.List;

public class ActivityDb extends ModelDbStore {
    private static final String TAG = ActivityDb.class.getSimpleName();

    private static ActivityDb INSTANCE = new ActivityDb();

    private ActivityDb() {
    }

    public static ActivityDb getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getDbName() {
        return "rgmam";
    }

    /**
     * Returns the stored bytes, undecoded, for entries from start up to but not including end, in
     * iteration order.
     */
    public List<byte[]> getRawActivitiesInRange(double start, double end) {
        byte[] keyStart = KeyUtil.encode(start);
        byte[] keyend = KeyUtil.encode(end);
        return getBytesInRange(keyStart, keyend);
    }

    public List<XMActivity> getActivitiesInRange(double start, double end) {
        byte[] keyStart = KeyUtil.encode(start);
        byte[] keyend = KeyUtil.encode(end);
        return new ArrayList(getModelsInRange(keyStart, keyend));
    }

    public List<byte[]> getAllRawActivities() {
        return getAllBytes();
    }

    @Override
    protected IPbSerialize newModel() {
        return new XMActivity();
    }

    public void deleteActivities(List<XMActivity> inputList) {
        // Copies the list so it fits deleteModels. A null list throws NullPointerException here,
        // and an empty one reaches deleteModels' empty-list check.
        List<IPbSerialize> input = new ArrayList(inputList);
        deleteModels(input);
    }

    public void saveActivities(List<XMActivity> inputList) {
        List<IPbSerialize> input = new ArrayList(inputList);
        putModels(input);
    }

    public XMActivity getActivity(double startSeconds) {
        return (XMActivity) getModelByKey(startSeconds);
    }

    /**
     * Takes the entry at the end of the key order. An empty store gives null, and the iterator is
     * closed even if decoding throws.
     */
    public XMActivity getLastActivity() {
        ensureOpen();
        Iterator iterator = db.iterator();
        XMActivity activity = null;
        try {
            iterator.seekToLast();
            if (iterator.hasNext()) {
                activity = new XMActivity(iterator.getValue());
            } else {
                Logger.d(TAG, " getLastXMActivity is null !!!");
            }
        } finally {
            iterator.close();
        }
        return activity;
    }

}
