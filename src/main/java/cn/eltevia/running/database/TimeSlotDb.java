/*
 * Singleton store of XMTimeSlot records in the "timeslot" database, listing all slots or those
 * whose keys fall between two long bounds.
 */
package cn.eltevia.running.database;

import cn.eltevia.running.common.util.KeyUtil;
import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMTimeSlot;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotDb extends ModelDbStore {

    private static TimeSlotDb INSTANCE = new TimeSlotDb();

    public static TimeSlotDb getInstance() {
        return INSTANCE;
    }

    private TimeSlotDb() {
    }

    @Override
    protected String getDbName() {
        return "timeslot";
    }

    @Override
    protected IPbSerialize newModel() {
        return new XMTimeSlot();
    }

    public List<XMTimeSlot> getAllTimeSlots() {
        List<IPbSerialize> input = getAllModels();
        return new ArrayList(input);
    }

    public List<XMTimeSlot> getTimeSlotsInRange(long startKey, long endKey) {
        // Range keys in the same encoding as the stored slots' keys (their start times).
        byte[] keyStart = KeyUtil.encode(startKey);
        byte[] keyEnd = KeyUtil.encode(endKey);
        // The range is half-open: slots keyed at startKey are returned, and a slot keyed exactly
        // at endKey is not.
        List<IPbSerialize> input = getModelsInRange(keyStart, keyEnd);
        return new ArrayList(input);
    }

}
