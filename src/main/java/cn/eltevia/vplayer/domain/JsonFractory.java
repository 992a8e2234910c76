/*
 * Shared Gson wrapper that parses JSON into the requested class, returning null instead of
 * throwing when parsing fails.
 */
package cn.eltevia.vplayer.domain;

import com.google.gson.Gson;

class JsonFractory {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

}
