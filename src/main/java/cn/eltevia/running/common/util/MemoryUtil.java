/*
 * Decides whether the device has more than 1 GiB of RAM. On Jelly Bean and later it reads total
 * memory from ActivityManager; on older releases it parses the first line of /proc/meminfo.
 */
package cn.eltevia.running.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import cn.eltevia.running.common.AppContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil {
    /**
     * Evaluated once, when the class loads.
     */
    private static final boolean isJellyBeanOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);

    private static long getTotalMemory() {
        // 在4.1 以上可以拿到准确的大小
        if (isJellyBeanOrLater) {
            ActivityManager activityManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // MemoryInfo.totalMem exists only from API 16 onward, hence the version check.
            return memoryInfo.totalMem;
        }

        long initial_memory = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            // Expects the first line to hold a label, a number of kilobytes and a unit separated
            // by whitespace; "MemTotal: 2048000 kB" gives 2,097,152,000 bytes.
            String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            localBufferedReader.close();
        } catch (IOException e) {
        }
        return initial_memory;
    }

    public static boolean hasLargeMemory() {
        // The total must be strictly greater than 1,073,741,824 bytes.
        return getTotalMemory() > 1024 * 1024 * 1024L;
    }
}
