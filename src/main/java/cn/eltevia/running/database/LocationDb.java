/*
 * Singleton store of XMLocation records in the "lm" database, listing every location or returning
 * the raw bytes whose keys fall in a time range.
 */
package cn.eltevia.running.database;

import cn.eltevia.running.common.util.KeyUtil;
import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMLocation;

import java.util.ArrayList;
import java.util.List;

public class LocationDb extends ModelDbStore {

    private static LocationDb INSTANCE = new LocationDb();

    private LocationDb() {
    }

    public static LocationDb getInstance() {
        return INSTANCE;
    }

    @Override
    public String getDbName() {
        return "lm";
    }

    public List<XMLocation> getAllLocations() {
        List<IPbSerialize> models = getAllModels();
        return new ArrayList(models);
    }

    public List<byte[]> getRawLocationsInRange(double startTime, double endTime) {
        byte[] startKey = KeyUtil.encode(startTime);
        byte[] endKey = KeyUtil.encode(endTime);
        // The range is half-open: entries keyed at startTime are included, and those at endTime
        // are not.
        return getBytesInRange(startKey, endKey);
    }

    @Override
    protected IPbSerialize newModel() {
        return new XMLocation();
    }
}
