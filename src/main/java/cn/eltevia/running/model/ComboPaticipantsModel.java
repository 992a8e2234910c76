/*
 * Holds an error code and a list of code/count entries, and turns that list into a map from each
 * code to its count.
 */
package cn.eltevia.running.model;

import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.Map;

public class ComboPaticipantsModel {

    private int error_code;

    private List<RetEntity> ret;

    public int getError_code() {
        return error_code;
    }


    private List<RetEntity> getRet() {
        return ret;
    }

    public Map<String, Integer> getComboPaticipants() {
        Map<String, Integer> paticipantMap = new ArrayMap<String, Integer>();
        // Throws NullPointerException if ret was never set. An empty list gives an empty map.
        for (RetEntity entity : ret) {
            // A code that appears twice keeps the count of its last entry. For example,
            // [(a,1),(a,3)] maps a to 3.
            paticipantMap.put(entity.getCode(), entity.getCount());
        }
        return paticipantMap;
    }


    public static class RetEntity {
        private String code;
        private int count;

        public int getCount() {
            return count;
        }

        public String getCode() {
            return code;
        }
    }
}
