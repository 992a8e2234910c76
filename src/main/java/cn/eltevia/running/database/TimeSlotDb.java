package cn.eltevia.running.database;

import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMTimeSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Store of XMTimeSlot records.
 */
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
        // Range keys are the decimal text of the numbers. For example, 1500 becomes the four ASCII
        // bytes of "1500".
        byte[] keyStart = String.valueOf(startKey).getBytes();
        byte[] keyEnd = String.valueOf(endKey).getBytes();
        List<IPbSerialize> input = getModelsInRange(keyStart, keyEnd);
        return new ArrayList(input);
    }

}
