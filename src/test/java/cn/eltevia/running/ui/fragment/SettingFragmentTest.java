/*
 * Drives the settings tab of the home screen through SettingsTab.open, which each test calls to
 * get a new home activity. One test toggles the three switch rows, reads Preferences, then reopens
 * the screen to check that the switches come back from the stored values. Two tests fake the
 * active network as Wi-Fi or mobile before tapping the offline-map row, then follow its dialogs,
 * toasts and row texts. The last test counts taps on the version text. Phone.idle runs the main
 * looper for the given time so that delayed work, such as download progress, gets to run.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.ui.view.SettingItem;
import cn.eltevia.running.ui.view.SlideButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings tab of the home screen: each switch row stores its
 * value under the key its readers look up, the offline map of the current city downloads on
 * Wi-Fi with its progress shown and can be removed, and the hidden taps on the version show the
 * step-length records.
 */
@RunWith(AppHost.class)
public class SettingFragmentTest {

    /**
     * Each call builds a new home activity, so a second call shows what is read back from storage.
     */
    private Activity open() {
        return SettingsTab.open();
    }

    private static SlideButton slide(SettingItem row) {
        return (SlideButton) row.findViewById(R.id.slide_btn);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the active network with a connected one of type Wi-Fi or mobile; the offline-map
     * row looks at this before downloading.
     */
    private static void useWifi(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    @Test
    public void switchRowsStoreTheirValuesWhereTheReadersLook() {
        Activity activity = open();
        SettingItem autoPause = (SettingItem) activity.findViewById(R.id.auto_pause);
        SettingItem upload = (SettingItem) activity.findViewById(R.id.upload_setting);
        SettingItem hotting = (SettingItem) activity.findViewById(R.id.hotting);
        // By default, auto-pause starts off and the stretch row starts on.
        assertFalse(slide(autoPause).isOn());
        assertTrue(slide(hotting).isOn());

        // The auto-pause row toggles itself; the cellular-upload row goes through the fragment;
        // the stretch row toggles on its switch.
        autoPause.performClick();
        upload.performClick();
        slide(hotting).performClick();

        // Each row's value lands under its own key. The defaults passed are the opposite of the
        // expected values, so a key that was never written fails the check.
        assertTrue(Preferences.getBoolean("pref_auto_pause", false));
        assertTrue(Preferences.getBoolean("pref_upload_with_MOB", false));
        assertFalse(Preferences.getBoolean("pref_hot_setting", true));
        assertTrue(slide(autoPause).isOn());

        // A second click turns auto-pause back off and stores false.
        autoPause.performClick();
        assertFalse(Preferences.getBoolean("pref_auto_pause", true));

        // The next time the screen opens, the switches show what was stored.
        Activity again = open();
        assertFalse(slide((SettingItem) again.findViewById(R.id.auto_pause)).isOn());
        assertTrue(slide((SettingItem) again.findViewById(R.id.upload_setting)).isOn());
        assertFalse(slide((SettingItem) again.findViewById(R.id.hotting)).isOn());
    }

    @Test
    public void offlineMapOfTheCityDownloadsWithProgressAndIsRemoved() {
        // The row takes its label from this stored city name.
        Preferences.putString("pref_city_name", "杭州市");
        useWifi(true);
        Activity activity = open();
        View row = activity.findViewById(R.id.offline_map);
        assertEquals("杭州市", text(row, R.id.label));
        assertEquals("未下载", text(row, R.id.label_state));

        row.performClick();
        // Runs long enough for the progress dialog to show a first percentage, but not for the
        // download to end.
        Phone.idle(700);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        String shown = text(progress.getWindow().getDecorView(), R.id.content);
        // Accepts only whole tens from 10% to 90%, so neither 0% nor a finished 100% passes at
        // this point.
        assertTrue(shown, shown.matches("下载中 [1-9]0%"));
        // While downloading, the row's label is the city name followed by the same progress text
        // the dialog shows.
        assertEquals("杭州市" + shown, text(row, R.id.label));
        assertEquals("下载中", text(row, R.id.label_state));

        // After about 4.7 s in all, the download has ended: the dialog is closed, a success toast
        // is shown and the label is plain again.
        Phone.idle(4000);
        assertFalse(progress.isShowing());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertEquals("杭州市", text(row, R.id.label));
        assertEquals("已下载", text(row, R.id.label_state));

        // A downloaded city offers its removal.
        row.performClick();
        Dialog downloaded = ShadowDialog.getLatestDialog();
        assertTrue(downloaded.isShowing());
        assertEquals("当前地图已下载", text(downloaded.getWindow().getDecorView(), R.id.content));
        // Tapping the dialog's cancel view removes the map, as the row's state returns to not
        // downloaded.
        downloaded.getWindow().getDecorView().findViewById(R.id.cancel).performClick();
        Phone.idle(100);
        assertFalse(downloaded.isShowing());
        assertEquals("未下载", text(row, R.id.label_state));
    }

    @Test
    public void offlineMapDownloadWaitsForWifi() {
        Preferences.putString("pref_city_name", "宁波市");
        useWifi(false);
        Activity activity = open();
        View row = activity.findViewById(R.id.offline_map);
        // Keeps the latest dialog from before the tap, so any new one would show up as a different
        // instance.
        Dialog before = ShadowDialog.getLatestDialog();

        row.performClick();
        Phone.idle(1000);

        // On mobile data the tap only shows a toast: no new dialog opens and the state stays not
        // downloaded.
        assertEquals("请连接 WiFi 后再下载", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("未下载", text(row, R.id.label_state));
    }

    @Test
    public void sevenQuickTapsOnTheVersionShowTheStepLengthRecords() {
        Phone.startRemoteProcess();
        Activity activity = open();
        View version = activity.findViewById(R.id.app_name);
        Dialog before = ShadowDialog.getLatestDialog();

        // Six taps with no looper run between them, one short of the count that opens the dialog.
        for (int i = 0; i < 6; i++) {
            version.performClick();
        }
        Phone.idle(500);
        assertSame(before, ShadowDialog.getLatestDialog());

        // The seventh tap opens the dialog of step-length records.
        version.performClick();
        Phone.idle(500);
        Dialog records = ShadowDialog.getLatestDialog();
        assertNotSame(before, records);
        assertTrue(records.isShowing());
        // No run has taught a step length yet.
        assertEquals("无信息", text(records.getWindow().getDecorView(), R.id.content));
    }
}
