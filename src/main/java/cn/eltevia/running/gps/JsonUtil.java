/*
 * Parses JSON with one shared Gson instance, either from a string or from a file's contents, into
 * a given class.
 */
package cn.eltevia.running.gps;

import cn.eltevia.running.common.util.FileUtil;

import com.google.gson.Gson;

import java.io.IOException;

public class JsonUtil {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        T obj = null;
        try {
            obj = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    public static <T> T fromStoredJson(String filename, Class<T> type) {
        T obj = null;
        try {
            // A read failure is caught here and a parse failure inside fromJson, so both end as a
            // null result.
            String jsonString = FileUtil.readFileToString(filename);
            obj = fromJson(jsonString, type);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return obj;
    }

}
