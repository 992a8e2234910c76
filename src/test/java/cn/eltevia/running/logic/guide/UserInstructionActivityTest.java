/*
 * Drives the background-run guide the way a user reaches it, from the settings tab, and checks its
 * list against the phone type picked in its spinner and the security packages installed.
 * openFromSettings returns the launched guide activity. labels reads the rows back as GuideItem
 * labels from the list's adapter. open taps one row and returns the page address handed to
 * WebPageActivity. After each spinner change the tests idle the main looper before reading the
 * list, so the selection's effect is applied first.
 */
package cn.eltevia.running.logic.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.Spinner;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.ui.fragment.SettingsTab;
import cn.eltevia.running.ui.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

/**
 * The background-run guide as the home screen's settings tab opens it: its rows follow the phone type picked
 * (the detected one first) and the security apps installed, and each row opens its page.
 */
@RunWith(AppHost.class)
public class UserInstructionActivityTest {

    /**
     * Clicks the settings tab's guide entry, takes the activity that click launched and idles for
     * 100 so the guide has built its list before the test reads it; the cast fails if something
     * other than the guide was launched.
     */
    private UserInstructionActivity openFromSettings() throws Exception {
        SettingsTab.open().findViewById(R.id.user_guide).performClick();
        Activity next = Phone.launchNext();
        Phone.idle(100);
        return (UserInstructionActivity) next;
    }

    /**
     * Labels are read in adapter order, so the assertions check both which rows exist and their
     * order; an empty adapter gives an empty list.
     */
    private static List<String> labels(UserInstructionActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_crash_list);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((MobileDataDetector.GuideItem) list.getAdapter().getItem(i)).label);
        }
        return labels;
    }

    /** Taps the row and gives the page address the next started activity was asked to show. */
    private static String open(UserInstructionActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_crash_list);
        // performItemClick needs the row's view, so the adapter builds one with nothing to
        // recycle; the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // getNextStartedActivity takes the intent off Robolectric's queue, so successive calls in
        // one test each see only the page their own tap opened.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra(AppConstants.EXTRA_URL);
    }

    @Test
    public void rowsFollowThePickedPhoneAndOpenTheirPages() throws Exception {
        UserInstructionActivity activity = openFromSettings();
        Spinner phones = (Spinner) activity.findViewById(R.id.sp_phone_select);
        // An unknown maker is "other phones": one general row.
        assertEquals(9, phones.getSelectedItemPosition());
        assertEquals(List.of("其他手机"), labels(activity));
        assertEquals(ServerUrls.getXiaobaiUrl("19901"), open(activity, 0));

        // Picking a phone type by position changes the rows; idling lets the spinner's posted
        // selection callback run before the list is read.
        phones.setSelection(3);
        Phone.idle(100);
        assertEquals(List.of("华为白名单"), labels(activity));
        assertEquals(ServerUrls.getXiaobaiUrl("10402"), open(activity, 0));

        phones.setSelection(2);
        Phone.idle(100);
        assertEquals(List.of("魅族白名单", "魅族后台运行"), labels(activity));
        // Tapping row 1 rather than row 0 checks that each row opens its own page, not just the
        // first one's.
        assertEquals(ServerUrls.getXiaobaiUrl("10303"), open(activity, 1));

        // Stock Android needs none of the three settings.
        phones.setSelection(0);
        Phone.idle(100);
        // A picked type can leave the guide with no rows at all.
        assertEquals(List.of(), labels(activity));
    }

    @Test
    public void installedSecurityAppsAndXiaomiPhonesAddTheirRows() throws Exception {
        // The package and the maker are both set before the guide opens, so its first list already
        // reflects them.
        PackageInfo lbe = new PackageInfo();
        lbe.packageName = "com.lbe.security";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lbe);
        ShadowBuild.setManufacturer("Xiaomi");

        UserInstructionActivity activity = openFromSettings();
        Spinner phones = (Spinner) activity.findViewById(R.id.sp_phone_select);
        // With the maker known, the spinner starts on position 1 instead of the 9 used for an
        // unknown maker, so the detected type is shown first.
        assertEquals(1, phones.getSelectedItemPosition());
        // Four rows in order: one for the detected maker, two added by the installed package, then
        // one whose label comes from a string resource rather than a literal.
        assertEquals(List.of("神隐模式", "LBE自启动管理", "LBE手机加速白名单",
                activity.getString(R.string.obtain_background_loccation)), labels(activity));
        assertEquals(ServerUrls.getXiaobaiUrl("10204"), open(activity, 0));
        assertEquals(ServerUrls.getXiaobaiUrl("20102"), open(activity, 2));
        // The last row's address is checked against a full literal rather than one built by
        // ServerUrls.getXiaobaiUrl.
        assertEquals("http://app.example/h5/xiaobai/index.html?sid=10205&type=1", open(activity, 3));
    }
}
