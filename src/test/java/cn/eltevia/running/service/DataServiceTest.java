/*
 * Drives DataService through its upload and download paths against the server held by CloudSteps,
 * and checks the progress codes it posts and what ends up on the server or in the local store.
 * Each test prepares the steps and then signs in, so uid names the account whose server data is
 * written and read. An action is requested by a click or by DataService.startAction;
 * runStartedService then runs the started service, and waitUntilStopped polls until it stops
 * itself, after which steps.codes holds what it posted.
 */
package cn.eltevia.running.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.R;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.io.DeflateUtils;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.sync.UploadRecords;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.model.XMSubActivity;
import cn.eltevia.running.provider.ActivityProviderClient;
import cn.eltevia.running.ui.activity.DialogActivity;
import cn.eltevia.running.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DataService, started the way the app starts it: "upload now" in the settings sends every run
 * not yet sent and posts its progress codes; after login the runs the server holds and this
 * install lacks are offered in DialogActivity and, once accepted, downloaded and stored.
 */
@RunWith(AppHost.class)
public class DataServiceTest {

    private final CloudSteps steps = new CloudSteps();
    private String uid;

    @Before
    public void setUp() {
        // The steps are set up before signing in; the uid returned is the account that cloudRun
        // stores runs under and that the upload checks look up.
        steps.setUp();
        uid = steps.signIn();
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void uploadNowSendsEveryRunOnceAndPostsProgress() throws Exception {
        XMActivity first = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 4, 1, 7, 0), 5000, 1700));
        XMActivity second = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 4, 2, 7, 0), 8000, 2900));
        SettingActivity settings = steps.launch(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));

        settings.findViewById(R.id.upload_data).performClick();
        // The click only asks for the service; running it here is what performs the upload.
        final DataService service = steps.runStartedService(DataService.class);
        waitUntilStopped(service);

        // Compared through distinct because completion may be posted more than once; the order
        // expected is load started, then upload finished.
        assertEquals(Arrays.asList(SyncEventCodes.codeLoadStarted, SyncEventCodes.codeUploadFinished), distinct(steps.codes));
        assertNotNull(steps.server.getUploadedActivity(uid, first.getStartTime()));
        assertNotNull(steps.server.getUploadedActivity(uid, second.getStartTime()));
        // Read with a default of 0, so any positive value shows the upload recorded its time.
        assertTrue(Preferences.getLong("pref_upload_timestamp", 0) > 0);

        // Clearing first means the next check sees only what the second upload posts: with both
        // runs already sent, upload empty alone, compared without distinct.
        steps.codes.clear();
        settings.findViewById(R.id.upload_data).performClick();
        DataService again = steps.runStartedService(DataService.class);
        waitUntilStopped(again);

        assertEquals(Arrays.asList(SyncEventCodes.codeUploadEmpty), steps.codes);
    }

    @Test
    public void runsOnlyTheServerHoldsAreOfferedThenDownloadedAndStored() throws Exception {
        // start times carry milliseconds, as the app records them
        final XMActivity morning = cloudRun(StoredRuns.at(2026, 5, 1, 6, 30) + 0.125, 6000, 2100, true);
        // Evening has no photo, so only morning's photo is checked after the download.
        final XMActivity evening = cloudRun(StoredRuns.at(2026, 5, 1, 19, 0), 3000, 1000, false);

        // as the login screen does once the user has logged in
        DataService.startAction(DataService.checkDiffCloudAction);
        DataService check = steps.runStartedService(DataService.class);
        // The check ends by starting DialogActivity rather than downloading, so the test waits for
        // that start before launching it.
        CloudSteps.waitForStartedActivity();
        DialogActivity offer = (DialogActivity) steps.launchNext();
        assertTrue(shadowOf(check).isStoppedBySelf());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(offer.getString(R.string.diff_data_on_cloud),
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Confirming finishes the offer and starts DataService again for the download, which the
        // next lines run and wait on.
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(offer.isFinishing());
        DataService download = steps.runStartedService(DataService.class);
        waitUntilStopped(download);

        assertEquals(Arrays.asList(SyncEventCodes.codeDownloadFinished), distinct(steps.codes));
        for (XMActivity run : Arrays.asList(morning, evening)) {
            XMActivity stored = ActivityProviderClient.getActivityById(run.getStartTime());
            assertNotNull(stored);
            assertEquals(run.getDistance(), stored.getDistance(), 0);
            // Each cloud run carries three fixes, so three locations between its start and end
            // show that the whole track was stored.
            assertEquals(3, ActivityProviderClient.getLocationsNear(run.getStartTime(), run.getEndTime()).size());
            // Marking downloaded runs as uploaded keeps a later upload from sending them back.
            assertTrue("a downloaded run counts as uploaded", UploadRecords.isActivityUploaded(String.valueOf(run.getStartTime())));
        }
        assertTrue("the photo is kept where the run's photo belongs", new File(RunHelper.getActivityFilePath(morning)).exists());
        assertTrue(UploadRecords.isImageUploaded(String.valueOf(morning.getStartTime())));
    }

    @Test
    public void nothingMissingPostsDownloadEmptyAndStopsTheService() throws Exception {
        // as "restore cloud data" in the settings does: the server holds nothing for this user
        DataService.startAction(DataService.downloadWithCheckAction);
        DataService service = steps.runStartedService(DataService.class);
        waitUntilStopped(service);

        // No distinct here: with nothing on the server, the single code download empty is
        // expected.
        assertEquals(Arrays.asList(SyncEventCodes.codeDownloadEmpty), steps.codes);
    }

    /** A run with a three-fix track that the user uploaded from another install, with or without a photo. */
    private XMActivity cloudRun(double start, double meters, double seconds, boolean withPhoto) throws Exception {
        XMActivity run = StoredRuns.run(start, meters, seconds);
        XMSubActivity part = new XMSubActivity();
        part.setStartTime(start);
        // The fixes fall 10, 20 and 30 s after the start, inside the part as long as seconds is at
        // least 30 (2100 and 1000 in the tests).
        part.setEndTime(start + seconds);
        part.setLocations(new ArrayList<XMLocation>(Arrays.asList(
                new XMLocation(39.90, 116.40, 5f, start + 10, 3f, 0),
                new XMLocation(39.91, 116.41, 5f, start + 20, 3f, 0),
                new XMLocation(39.92, 116.42, 5f, start + 30, 3f, 0))));
        run.getSubActivities().add(part);
        // The run's data is deflated before it is put on the server; with withPhoto false the
        // image passed is null.
        steps.server.putActivity(uid, DeflateUtils.deflate(run.data()),
                withPhoto ? CloudSteps.jpeg() : null);
        return run;
    }

    private static void waitUntilStopped(final DataService service) throws Exception {
        CloudSteps.waitFor("DataService to stop itself", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once the service has called stopSelf; waitFor keeps polling until then.
                return shadowOf(service).isStoppedBySelf();
            }
        });
    }

    /** The codes without repeats (completion may be reported more than once). */
    private static List<Integer> distinct(List<Integer> codes) {
        List<Integer> out = new ArrayList<Integer>();
        // The list is read under its lock; out.contains keeps only each code's first occurrence,
        // so [1, 2, 2, 1] gives [1, 2].
        synchronized (codes) {
            for (Integer code : codes) {
                if (!out.contains(code)) {
                    out.add(code);
                }
            }
        }
        return out;
    }
}
