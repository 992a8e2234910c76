/*
 * Drives the settings screen and the voice setting screen by hand, then checks that the chosen
 * option changes what a later run speaks. A row tap on the settings screen only records an intent,
 * so openVoiceSetting builds the voice screen from it and pauses the settings screen.
 * closeVoiceSetting destroys the voice screen and resumes the settings screen, where the row label
 * is then read. After that a paced run is started, and the spoken clip names gathered by
 * ReportedClips are compared, in order, with the expected reports.
 */
package cn.eltevia.running.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.PacedRun;
import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.ReportedClips;
import cn.eltevia.running.ui.activity.SettingActivity;
import cn.eltevia.running.ui.activity.VoiceSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The voice setting screen, reached from the settings screen's rows: the option tapped is kept
 * and decides the next run's reports.
 */
@RunWith(AppHost.class)
// The run's time is Robolectric's clock in the service packages; a sandbox of their own,
// shared by the voice tests.
@Config(instrumentedPackages = {"cn.eltevia.running.service", "cn.eltevia.running.service2"})
public class VoiceSettingFragmentTest {
    // Lives for the whole test; tearDown destroys it last.
    private ActivityController<SettingActivity> settings;
    // Set only while the voice screen is open; closeVoiceSetting sets it back to null so tearDown
    // doesn't destroy it a second time.
    private ActivityController<? extends Activity> voice;
    // Set only once a test starts a run; tearDown stops it only when it is not null.
    private PacedRun run;

    @Before
    public void setUp() {
        // Installed before any screen is built; take and await then return the clip names gathered
        // since.
        ReportedClips.install();
        settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        // Runs the work the settings screen posted, so its rows are in place before a test taps
        // them.
        idle();
    }

    @After
    public void tearDown() {
        // A test may fail before it starts a run or opens the voice screen, so both are checked
        // for null before they are shut down.
        if (run != null) {
            run.stop();
        }
        if (voice != null) {
            voice.pause().stop().destroy();
        }
        settings.pause().stop().destroy();
    }

    @Test
    public void choosingTwoKilometresReportsEveryTwoKilometres() {
        openVoiceSetting(R.id.voice_frequency);
        RecyclerView list = (RecyclerView) voice.get().findViewById(R.id.recycler_view);
        // The list holds four frequency options.
        assertEquals(4, list.getAdapter().getItemCount());
        // The arrow marks the option currently in force; before any tap that is 1公里.
        assertEquals(View.VISIBLE, row(list, "1公里").findViewById(R.id.arrow).getVisibility());

        row(list, "2公里").performClick();
        // The tap's effect on the rows is applied only when the main looper runs, so the arrows
        // are checked after idle.
        idle();
        assertEquals(View.VISIBLE, row(list, "2公里").findViewById(R.id.arrow).getVisibility());
        assertEquals(View.INVISIBLE, row(list, "1公里").findViewById(R.id.arrow).getVisibility());

        closeVoiceSetting();
        // The settings row shows the chosen option once the settings screen is resumed.
        assertEquals("2公里", label(R.id.voice_frequency));

        // A run at 4 m/s: nothing at the first kilometre, a report at the second.
        Phone.startRemoteProcess();
        run = PacedRun.start();
        run.run(250, 4);
        // Each run(250, 4) call covers 1000 m at 4 m/s in 250 s, so the first call passes only the
        // first kilometre.
        assertEquals(Collections.emptyList(), ReportedClips.take());
        run.run(250, 4);
        // After two calls the run has gone 2000 m in 500 s (8 min 20 s); the last kilometre took
        // 250 s (4 min 10 s).
        assertEquals(Arrays.asList("f_already_run", "f_2", "f_km", "f_time_cost", "f_8", "f_min",
                "f_20", "f_second", "f_last_km_time_cost", "f_4", "f_min", "f_10", "f_second"),
                ReportedClips.take());
    }

    @Test
    public void choosingTheMaleVoicePlaysItsSampleAndItsReports() throws Exception {
        openVoiceSetting(R.id.voice_type);
        RecyclerView list = (RecyclerView) voice.get().findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, row(list, "女声").findViewById(R.id.arrow).getVisibility());

        row(list, "男声").performClick();
        // The tap plays the option's sample, a single clip, before any run is started.
        assertEquals(Collections.singletonList("m_countdown"), ReportedClips.await());

        closeVoiceSetting();
        assertEquals("男声", label(R.id.voice_type));

        // The run's reports come in the male voice.
        Phone.startRemoteProcess();
        run = PacedRun.start();
        run.run(250, 4);
        // After one call the run has gone 1000 m in 250 s (4 min 10 s). With the frequency left at
        // 1 km, the first kilometre is reported, and its last-kilometre time equals the total.
        assertEquals(Arrays.asList("m_already_run", "m_1", "m_km", "m_time_cost", "m_4", "m_min",
                "m_10", "m_second", "m_last_km_time_cost", "m_4", "m_min", "m_10", "m_second"),
                ReportedClips.take());
    }

    /** Taps the settings row, which opens the voice setting screen for it. */
    private void openVoiceSetting(int rowId) {
        // Robolectric records the started intent but doesn't start the screen, so the screen is
        // built from that intent by hand. The settings screen is paused to stand for being left.
        settings.get().findViewById(rowId).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        settings.pause();
        assertEquals(VoiceSettingActivity.class.getName(), next.getComponent().getClassName());
        voice = Robolectric.buildActivity(VoiceSettingActivity.class, next).setup();
        idle();
    }

    private void closeVoiceSetting() {
        // Nulled straight after destroy so that tearDown skips this screen.
        voice.pause().stop().destroy();
        voice = null;
        settings.resume();
        idle();
    }

    private String label(int rowId) {
        return ((TextView) settings.get().findViewById(rowId).findViewById(R.id.label)).getText().toString();
    }

    // Searches only the children the list has laid out, and matches a row by its title text. If no
    // row matches, an AssertionError names the text that was missing.
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.equals(((TextView) child.findViewById(R.id.title)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void idle() {
        // Runs every task due now on the main looper, with no time added to the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
