/*
 * Drives the downloader from getInstance through download, pause, resume, stop and remove calls
 * for a city, with Phone.idle between them. What it posts on the app event bus lands in an Events
 * collector. The test reads the last event's state and progress and the downloader's status text
 * for the city. The collector is registered before each test and unregistered after, so each test
 * starts with an empty list.
 */
package cn.eltevia.running.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.OfflineMapEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline maps of a city: a paused download keeps its place and goes on from there, a stopped
 * one is forgotten, and a removed map is gone; the status text and the OfflineMapEvent progress
 * follow.
 */
@RunWith(AppHost.class)
public class OfflineMapDownloaderTest {

    /** Collects what the downloader posts, as the settings screen receives it. */
    public static class Events {
        final List<OfflineMapEvent> events = new ArrayList<OfflineMapEvent>();

        public void onEventMainThread(OfflineMapEvent event) {
            events.add(event);
        }

        /**
         * Throws if nothing has arrived yet, so callers idle first until the downloader has
         * posted.
         */
        OfflineMapEvent last() {
            return events.get(events.size() - 1);
        }
    }

    private final Events events = new Events();
    private final OfflineMapDownloader downloader = OfflineMapDownloader.getInstance();

    @Before
    public void listen() {
        AppContext.getEventBus().register(events);
    }

    @After
    public void stopListening() {
        AppContext.getEventBus().unregister(events);
    }

    @Test
    public void pausedDownloadGoesOnFromItsProgress() {
        downloader.downloadCity("绍兴市");
        Phone.idle(700);
        // Progress taken mid-download, with state 0; it must lie strictly between 0 and 100 for
        // the resume check to mean anything.
        int reached = events.last().getProgress();
        assertEquals(0, events.last().getState());
        assertTrue("progress " + reached, reached > 0 && reached < 100);

        downloader.pauseDownload();
        Phone.idle(1000);
        // Snapshot after the pause: resuming must post exactly one more event, carrying the
        // progress reached before pausing.
        int count = events.events.size();
        assertEquals("下载中", downloader.getCityStatus("绍兴市"));

        downloader.downloadCity("绍兴市");
        Phone.idle(100);
        assertEquals(count + 1, events.events.size());
        assertEquals(reached, events.last().getProgress());

        Phone.idle(4000);
        assertEquals(4, events.last().getState());
        assertEquals(100, events.last().getProgress());
        assertEquals("已下载", downloader.getCityStatus("绍兴市"));

        downloader.removeCity("绍兴市");
        Phone.idle(100);
        assertEquals(103, events.last().getState());
        assertEquals("未下载", downloader.getCityStatus("绍兴市"));
    }

    @Test
    public void stoppedDownloadIsForgotten() {
        downloader.downloadCity("嘉兴市");
        Phone.idle(700);
        assertEquals("下载中", downloader.getCityStatus("嘉兴市"));

        downloader.stopDownload();
        Phone.idle(1000);
        assertEquals("未下载", downloader.getCityStatus("嘉兴市"));

        // Started again, it begins from nothing.
        downloader.downloadCity("嘉兴市");
        Phone.idle(100);
        assertEquals(0, events.last().getState());
        assertEquals(0, events.last().getProgress());
        // Leaves no download of this city running after the test ends.
        downloader.stopDownload();
    }
}
