/*
 * Singleton store of XMMonthlyStats records in the "monthly" database. Records are read by time
 * range, by a month start computed from a time, or by a month index, and are deleted in batches.
 */
package cn.eltevia.running.database;

import cn.eltevia.running.common.util.KeyUtil;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMMonthlyStats;

import java.util.ArrayList;
import java.util.List;

public class MonthlyStatsDb extends ModelDbStore {

    private static MonthlyStatsDb INSTANCE = new MonthlyStatsDb();

    android.support.v4.util.ArrayMap<String, XMMonthlyStats> cache = new android.support.v4.util.ArrayMap<String, XMMonthlyStats>();

    private MonthlyStatsDb() {
    }

    public static MonthlyStatsDb getInstance() {
        return INSTANCE;
    }

    @Override
    protected IPbSerialize newModel() {
        return new XMMonthlyStats();
    }

    @Override
    protected String getDbName() {
        return "monthly";
    }

    public List<XMMonthlyStats> getAllStats() {
        List<IPbSerialize> result = getAllModels();
        return new ArrayList(result);
    }

    public List<XMMonthlyStats> getStatsInRange(double start, double end) {
        byte[] keyStart = KeyUtil.encode(start);
        byte[] keyEnd = KeyUtil.encode(end);
        // The range is half-open: a record keyed exactly at end is left out.
        return new ArrayList(getModelsInRange(keyStart, keyEnd));
    }

    public XMMonthlyStats getStats(double input) {
        // The key is DateUtil.startOfMonthOf(input), not input itself, so any input mapping to the
        // same value finds the same record. Returns null when nothing is stored there.
        double startKey = DateUtil.startOfMonthOf(input);

        return (XMMonthlyStats) getModelByKey(startKey);
    }

    public byte[] getStatsBytes(double input) {
        double startKey = DateUtil.startOfMonthOf(input);
        // Uses the same key as getStats, but the stored bytes come back undecoded, or null.
        return getBytesByKey(startKey);
    }

    public XMMonthlyStats getStatsByIndex(int index) {
        // Here the key comes from DateUtil.monthToStartTime(index) instead of from a time value.
        double startKey = DateUtil.monthToStartTime(index);
        // Returns null when no record is stored under that month's key.
        return (XMMonthlyStats) getModelByKey(startKey);
    }


    public void deleteStats(List<XMMonthlyStats> inputList) {
        List<IPbSerialize> input = new ArrayList(inputList);
        deleteModels(input);
    }
}
