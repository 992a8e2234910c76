/*
 * Queues each batch on one single-thread executor, so batches wait for one another and files
 * download strictly in order. startDownloader copies the URLs, captures the current generation and
 * counts the batch as pending. downloadBatch then skips files already on disk, fetches the rest
 * through downloadFile and posts progress, failure or success through ThreadPool.runOnUi.
 * cancelAll only raises the shared generation, which each loop rechecks.
 */
package cn.eltevia.vplayer.common.util;

import cn.eltevia.vplayer.IVPlayerDownloadCallback;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.debug.VLog;
import cn.eltevia.vplayer.common.thread.ThreadPool;
import cn.eltevia.vplayer.domain.PlayerUmengConstants;
import cn.eltevia.vplayer.domain.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads media files one after another on its own thread. Every callback arrives on the UI
 * thread. Progress is the fraction (0..1) of the whole batch, counting each file as an equal
 * share. A cancelled batch stops at its next chunk and reports nothing more.
 */
public class DownloadHandler {

    private static final String TAG = "DownloadHandler";

    /**
     * Timeouts are in milliseconds; the body is read 32 KB at a time.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    private static final int BUFFER_SIZE = 32 * 1024;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Raised by cancelAll; a batch runs only while the generation it started in is current.
     */
    private final AtomicInteger generation = new AtomicInteger();

    /**
     * Raised before a batch is queued and lowered in a finally block, so isDownloading stays true
     * while a batch waits, runs or unwinds after a cancel.
     */
    private final AtomicInteger pendingBatches = new AtomicInteger();

    public void startDownloader(Collection<String> urls, final IVPlayerDownloadCallback callback) {
        // Copied, because the caller's set is cleared by its next check.
        final List<String> batch = new ArrayList<>(urls);
        // Example: if the generation is 3 when this batch starts, cancelAll makes it 4 and the
        // batch stops at its next check, while a batch started afterwards captures 4 and runs.
        final int batchGeneration = generation.get();
        pendingBatches.incrementAndGet();
        // Called at once on the calling thread, before the batch is queued.
        callback.onDownloadStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadBatch(batch, batchGeneration, callback);
                } finally {
                    pendingBatches.decrementAndGet();
                }
            }
        });
    }

    public void cancelAll() {
        generation.incrementAndGet();
    }

    public boolean isDownloading() {
        return pendingBatches.get() > 0;
    }

    private boolean isCancelled(int batchGeneration) {
        return batchGeneration != generation.get();
    }

    private void downloadBatch(List<String> urls, int batchGeneration, final IVPlayerDownloadCallback callback) {
        final int count = urls.size();
        for (int i = 0; i < count; i++) {
            if (isCancelled(batchGeneration)) {
                return;
            }
            final String url = urls.get(i);
            if (!DownloadUtils.hasUrlDownloaded(url)) {
                try {
                    downloadFile(url, i, count, batchGeneration, callback);
                } catch (final IOException e) {
                    VLog.e(TAG, "download failed : " + url, e);
                    // The first failure ends the whole batch, so later files are not tried and
                    // onDownloadSuccess is not sent; a cancelled batch reports no failure.
                    if (!isCancelled(batchGeneration)) {
                        ThreadPool.runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDownloadFailed(url + " : " + e.getMessage());
                            }
                        });
                    }
                    return;
                }
                // A file cancelled mid-download makes downloadFile return normally rather than
                // throw, so this check keeps it from counting as done.
                if (isCancelled(batchGeneration)) {
                    return;
                }
                ThreadPool.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = Utils.statusMap();
                        VPlayer.getAnalytics().onEvent(VPlayerConfig.getAppContext(),
                                PlayerUmengConstants.DownloadMotionEvent, params);
                    }
                });
            }
            // Skipped files count too. Example: with 4 URLs, finishing the second (i = 1) reports
            // 0.5.
            postProgress(callback, url, (float) (i + 1) / count);
        }
        // Reached after the last file; an empty list gets here at once with no progress reports.
        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadSuccess();
            }
        });
    }

    /**
     * Writes to "<target>.tmp" and renames it when the body is complete, so a half-written file
     * never counts as downloaded.
     */
    private void downloadFile(String url, int index, int count, int batchGeneration,
                              IVPlayerDownloadCallback callback) throws IOException {
        File target = new File(DownloadUtils.convertUrlToDownloadPath(url));
        File dir = target.getParentFile();
        // Parent directories of the download path are created on first use.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File temp = new File(target.getPath() + ".tmp");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        InputStream in = null;
        OutputStream out = null;
        boolean completed = false;
        try {
            int code = connection.getResponseCode();
            // Any status but 200 counts as a failure and ends the batch.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length; then no per-file progress is reported
            // and no size check is made.
            long length = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[BUFFER_SIZE];
            long received = 0;
            float lastReported = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (isCancelled(batchGeneration)) {
                    // Returning here leaves completed false, so the finally block deletes the
                    // partial temp file.
                    return;
                }
                out.write(buffer, 0, read);
                received += read;
                if (length > 0) {
                    float fileFraction = (float) received / length;
                    // At most one progress report per percent of the file.
                    if (fileFraction - lastReported >= 0.01f) {
                        lastReported = fileFraction;
                        // Example: the second of 4 files (index 1), half received, reports (1 +
                        // 0.5) / 4 = 0.375.
                        postProgress(callback, url, (index + fileFraction) / count);
                    }
                }
            }
            // Closed before the checks and the rename so that every byte is written; out is nulled
            // so the finally block doesn't close it again.
            out.close();
            out = null;
            if (length > 0 && received != length) {
                throw new IOException("incomplete body " + received + "/" + length);
            }
            // An older target is removed first, so the rename doesn't depend on overwriting an
            // existing file.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp);
            }
            completed = true;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // The temp file is deleted on every path except a completed rename.
            connection.disconnect();
            if (!completed) {
                temp.delete();
            }
        }
    }

    private void postProgress(final IVPlayerDownloadCallback callback, final String url, final float progress) {
        ThreadPool.runOnUi(new Runnable() {
            @Override
            public void run() {
                // Each report is a separate post, so reports reach the callback in the order they
                // were made.
                callback.onDownloadProgress(url, progress);
            }
        });
    }
}
