/*
 * Checks ActivityUploader against the server CloudSteps runs. Each test signs a user in, stores a
 * run through StoredRuns and hands it to the uploader singleton. It then polls with
 * CloudSteps.waitFor until the asynchronous work settles, and finally reads UploadRecords, the
 * uploader's task state and what the server received. The first test checks the bytes and photo
 * the server got, and that a repeated call queues nothing once both records exist. The other two
 * check that a refused session or photo leaves no record and no task behind.
 */
package cn.eltevia.running.logic.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.CloudSteps;
import cn.eltevia.running.StoredRuns;
import cn.eltevia.running.common.io.DeflateUtils;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.proto.PBEltevia.PBActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * A finished run goes to the server as deflated PBActivity bytes with their digest, then its
 * photo; the records keep it from going up twice.
 */
@RunWith(AppHost.class)
public class ActivityUploaderTest {

    /**
     * One CloudSteps per test; its setUp and tearDown bracket each test, so server state and the
     * sign-in do not carry over between tests.
     */
    private final CloudSteps steps = new CloudSteps();
    private String uid;

    @Before
    public void setUp() {
        steps.setUp();
        // The uid, with a run's start time, is how the server's uploads are looked up later.
        uid = steps.signIn();
        // the user allows uploads over the mobile network (the phone here is on one)
        Preferences.putBoolean("pref_upload_with_MOB", true);
    }

    @After
    public void tearDown() {
        steps.tearDown();
    }

    @Test
    public void finishedRunGoesUpWithItsPhotoOnlyOnce() throws Exception {
        // The run's start time, as a string, is the key UploadRecords is queried with; with the
        // uid it is also the key on the server.
        final XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 3, 1, 7, 0), 5230, 1800));
        // writePhoto returns the bytes it wrote, kept to compare byte for byte with what the
        // server received.
        byte[] photo = writePhoto(run, CloudSteps.jpeg());

        // as the run screen's connection does when a run of 200 m or more has ended
        ActivityUploader.getInstance().uploadActivity(run, null);
        // The wait needs all three conditions: both records written and no task left. Otherwise
        // the server reads below could race an upload still in progress.
        CloudSteps.waitFor("the run and its photo recorded as uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UploadRecords.isActivityUploaded(String.valueOf(run.getStartTime()))
                        && UploadRecords.isImageUploaded(String.valueOf(run.getStartTime()))
                        && !ActivityUploader.getInstance().hasUploadingTasks();
            }
        });

        // The body the server keeps is deflated, so it is inflated before being parsed as a
        // PBActivity.
        PBActivity sent = PBActivity.parseFrom(DeflateUtils.inflate(steps.server.getUploadedActivity(uid, run.getStartTime())));
        // A delta of 0 asks for exactly the doubles stored with the run.
        assertEquals(run.getStartTime(), sent.getStartTime(), 0);
        assertEquals(5230, sent.getDistance(), 0);
        assertEquals(1800, sent.getDuration(), 0);
        assertArrayEquals(photo, steps.server.getUploadedImage(uid, run.getStartTime()));

        // The repeat call is checked at once, with no wait: with both records present it must not
        // queue any task.
        ActivityUploader.getInstance().uploadActivity(run, null);

        assertFalse("a recorded run and photo are not sent again", ActivityUploader.getInstance().hasUploadingTasks());
    }

    @Test
    public void expiredSessionPostsAuthFailedAndKeepsTheRunPending() throws Exception {
        final XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 3, 2, 7, 0), 3000, 1100));
        // Ending the user's sessions before the upload makes the server refuse it as unauthorised.
        steps.server.expireSessions(uid);

        ActivityUploader.getInstance().uploadActivity(run, null);
        // The wait is on the auth-failure counter CloudSteps keeps, so the test goes on as soon as
        // the failure has been posted.
        CloudSteps.waitFor("AuthFailedHolder", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return steps.authFailures.get() > 0;
            }
        });

        // After the refusal nothing is recorded and no task lingers, so the run stays pending, and
        // the server holds no body for it.
        assertFalse(UploadRecords.isActivityUploaded(String.valueOf(run.getStartTime())));
        assertFalse(ActivityUploader.getInstance().hasUploadingTasks());
        assertNull(steps.server.getUploadedActivity(uid, run.getStartTime()));
    }

    @Test
    public void refusedPhotoIsReleasedWithoutARecord() throws Exception {
        final XMActivity run = StoredRuns.store(StoredRuns.run(StoredRuns.at(2026, 3, 3, 7, 0), 4000, 1500));
        // a photo file with nothing in it: the server refuses it
        writePhoto(run, new byte[0]);
        // A one-element array lets the anonymous callback set a flag that the test's polling
        // reads.
        final boolean[] completed = new boolean[1];

        // as the photo editor does after saving a new photo of the run
        ActivityUploader.getInstance().uploadActivityImage(run, new ActivityUploader.UploadCallback() {
            @Override
            public void onComplete() {
                completed[0] = true;
            }

            // onError is left empty: the wait ends only through onComplete, so the refused photo
            // must still complete the callback.
            @Override
            public void onError(String err) {
            }
        });
        // Checked straight after the call, before any waiting: the run is already marked as
        // uploading.
        assertTrue(ActivityUploader.getInstance().isUploading(run));
        CloudSteps.waitFor("the upload callback", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return completed[0];
            }
        });

        // Once the callback has fired the run is no longer marked, although the photo was refused
        // and no image record was written.
        assertFalse(ActivityUploader.getInstance().isUploading(run));
        assertFalse(UploadRecords.isImageUploaded(String.valueOf(run.getStartTime())));
        assertNull(steps.server.getUploadedImage(uid, run.getStartTime()));
    }

    /** The run's photo where the app keeps it. */
    static byte[] writePhoto(XMActivity run, byte[] bytes) throws IOException {
        File file = new File(RunHelper.getActivityFilePath(run));
        // The photo's directory may not exist yet in a fresh run of the tests; mkdirs' result is
        // ignored since the directory may already be there.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The stream is closed in finally, so a failed write still releases the file.
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return bytes;
    }
}
