package cn.eltevia.running.logic.sync;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.gps.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppHost.class)
public class SyncProbeTest {
    @Test
    public void probe() {
        System.out.println("PROBE time=" + System.currentTimeMillis() + " idle=" + shadowOf(Looper.getMainLooper()).isIdle());
        System.out.println("PROBE dev=" + DeviceInfo.getDeviceId(AppContext.getContext()));
        System.out.println("PROBE net=" + NetworkUtil.isNetworkAvailable() + " wifi=" + NetworkUtil.isWifiNetwork());
    }
    @Test
    public void probe2() {
        System.out.println("PROBE2 time=" + System.currentTimeMillis() + " idle=" + shadowOf(Looper.getMainLooper()).isIdle());
        System.out.println("PROBE2 dev=" + DeviceInfo.getDeviceId(AppContext.getContext()));
    }
}
