/*
 * Builds a Volley cache entry, or refreshes an expired one, with a fixed one-hour lifetime counted
 * from the current time. New entries take only the body, the ETag and the headers from the
 * response.
 */
package cn.eltevia.running.common.imageloader;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

public class CacheEntryHelper {

    public static Cache.Entry buildCacheEntry(Cache.Entry entry, NetworkResponse response, boolean isNonNonexistent) {
        // getCacheTtl returns 3,600,000 ms, so this branch always runs. An existing entry that has
        // not expired is returned untouched.
        if (getCacheTtl() >= 0) {
            long requestTime = System.currentTimeMillis();
            if (entry == null) {
                entry = new Cache.Entry();
                entry.data = response.data;
                entry.etag = response.headers.get("ETag");
                // softTtl and ttl are equal, so an entry goes straight from fresh to expired with
                // no soft-expired window; an entry built at time T expires at T + 3,600,000.
                entry.softTtl = requestTime + getCacheTtl();
                entry.ttl = entry.softTtl;
                entry.serverDate = requestTime;
                entry.responseHeaders = response.headers;

            } else if (entry.isExpired()) {
                entry.softTtl = requestTime + getCacheTtl();
                entry.ttl = entry.softTtl;
            }
        }
        return entry;
    }

    private static long getCacheTtl() {
        return 1000 * 3600;
    }
}
