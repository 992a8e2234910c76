package cn.eltevia.running.receiver;

import static org.junit.Assert.assertEquals;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.PacedRun;
import cn.eltevia.running.Phone;
import cn.eltevia.running.ReportedClips;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.holder.StatusHolder;
import cn.eltevia.running.logic.RunningSteward.State;
import cn.eltevia.running.logic.tts.MediaManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Voice reports during a recorded run: RunnerService hands each update of the run to its
 * ReportDispatcher, which has the report clips played at the marks the voice settings give.
 * The default settings: female voice, a report every kilometre, the pace every three minutes.
 */
@RunWith(AppHost.class)
// The run's time is Robolectric's clock in the service packages; a sandbox of their own,
// shared by the voice tests.
@Config(instrumentedPackages = {"cn.eltevia.running.service", "cn.eltevia.running.service2"})
public class ReportDispatcherTest {
    private PacedRun run;

    @Before
    public void setUp() {
        ReportedClips.install();
        Phone.startRemoteProcess();
    }

    @After
    public void tearDown() {
        if (run != null) {
            run.stop();
        }
    }

    @Test
    public void eachKilometreIsReportedWithTotalAndLastKilometreTimes() {
        run = PacedRun.start();

        // 4 m/s: the first kilometre takes 250 s.
        run.run(245, 4);
        assertEquals(Collections.emptyList(), ReportedClips.take());
        run.run(5, 4);
        List<ShadowMediaPlayer> players = ReportedClips.takePlayers();
        assertEquals(clips("already_run", "1", "km", "time_cost", "4", "min", "10", "second",
                "last_km_time_cost", "4", "min", "10", "second"), ReportedClips.names(players));

        // The second kilometre at 5 m/s takes 200 s.
        run.run(5, 5);
        // The clips were played one after the other to the end, each released when done.
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        run.run(190, 5);
        assertEquals(Collections.emptyList(), ReportedClips.take());
        run.run(5, 5);
        assertEquals(clips("already_run", "2", "km", "time_cost", "7", "min", "30", "second",
                "last_km_time_cost", "3", "min", "20", "second"), ReportedClips.take());
    }

    @Test
    public void paceModeReportsPaceAgainstTheTargetAndTheTargetProgress() {
        // Pace mode with no target set: the target pace is 6 min/km, so a target report is due
        // every 360 s; the pace is reported every 180 s.
        Preferences.putInt("pref_running_mode", 40002);
        run = PacedRun.start();

        // 998 m every 360 s, about the target pace. At 180 s: 499 m over 181 s is 6'02"/km,
        // within 30 s of the target.
        double speed = 998.0 / 360;
        run.run(180, speed);
        assertEquals(clips("current_pace_is", "6", "min", "2", "second", "keep_carryon"),
                ReportedClips.take());

        // At 360 s the target report is due and wins over the pace report due at the same time:
        // 0.998 km is said as 1.00 km.
        run.run(180, speed);
        assertEquals(clips("already_run", "1", "point", "0", "0", "km", "time_cost", "6", "min",
                "0", "second", "ave_pace", "6", "min", "0", "second"), ReportedClips.take());

        // At 540 s the pace of the last segment: 998 m over 361 s.
        run.run(175, speed);
        assertEquals(Collections.emptyList(), ReportedClips.take());
        run.run(5, speed);
        assertEquals(clips("current_pace_is", "6", "min", "1", "second", "keep_carryon"),
                ReportedClips.take());

        // Slowing to 2 m/s. At 720 s the target report is due again and again wins; at 900 s the
        // pace since 540 s, 720 m over 361 s, is more than 30 s slower than the target.
        run.run(180, 2);
        assertEquals("f_already_run", ReportedClips.take().get(0));
        run.run(180, 2);
        assertEquals(clips("current_pace_is", "8", "min", "21", "second", "too_slow_hurry_up"),
                ReportedClips.take());
    }

    @Test
    public void targetReportSaysTheDecimalsWhereTheLocaleWritesAComma() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MediaManager.getInstance().reportTargetPace(1.5, 0, 9, 0, 0, 6, 0);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(clips("already_run", "1", "point", "5", "0", "km", "time_cost", "9", "min",
                "0", "second", "ave_pace", "6", "min", "0", "second"), ReportedClips.take());
    }

    @Test
    public void autoPauseAndResumeAreAnnounced() throws Exception {
        run = PacedRun.start();
        run.bind();
        run.run(30, 3);

        AppContext.getEventBus().post(new StatusHolder(State.ActiveStatus.REST));
        assertEquals(clips("run_pause"), ReportedClips.await());

        AppContext.getEventBus().post(new StatusHolder(State.ActiveStatus.RUNNING));
        assertEquals(clips("run_resume"), ReportedClips.await());
    }

    private static List<String> clips(String... keys) {
        String[] names = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            names[i] = "f_" + keys[i];
        }
        return Arrays.asList(names);
    }
}
