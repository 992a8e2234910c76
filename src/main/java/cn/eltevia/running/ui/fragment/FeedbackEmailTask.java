/*
 * Sends user feedback by mail in the phases of an AsyncTask. The progress dialog appears before
 * work starts, attachment files are prepared on the background thread, and sending begins on the
 * main thread once they are ready. Attachments are the adapter's images, each scaled down and
 * recompressed into the external cache, plus a zip of the log directory when attachLog is set. The
 * sender reports through FeedbackMailCallback, whose runnables dismiss the dialog on success and
 * on failure.
 */
package cn.eltevia.running.ui.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.eltevia.running.common.io.BitmapUtils;
import cn.eltevia.running.common.io.LogPackager;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.BitmapUtil;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.mail.FeedbackMailSender;
import cn.eltevia.running.model.FeedbackImageModel;
import cn.eltevia.running.ui.helper.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FeedbackEmailTask extends AsyncTask {
    final FeedbackFragment fragment;
    final String subject;
    final String content;
    final boolean attachLog;
    final CommonDialog progressDialog;

    FeedbackEmailTask(FeedbackFragment feedbackFragment, CommonDialog progressDialog, boolean attachLog, String subject, String content) {
        this.fragment = feedbackFragment;
        this.progressDialog = progressDialog;
        this.attachLog = attachLog;
        this.subject = subject;
        this.content = content;
    }

    @Override
    protected Object doInBackground(Object[] ignore) {
        return buildAttachments(ignore);
    }

    @Override
    protected void onPostExecute(Object o) {
        // doInBackground always returns the list from buildAttachments, so this unchecked cast
        // matches what it receives.
        sendMail((List<String>) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    /**
     * Runs on the background thread and does not read params; the result holds cache file paths in
     * adapter order, followed by the log zip.
     */
    protected List<String> buildAttachments(Object... params) {
        List<String> attachments = new ArrayList<>();

        List<FeedbackImageModel> feedbackImages = fragment.adapter.getItems();
        for (FeedbackImageModel field : feedbackImages) {
            // Adapter items without a path, such as an empty slot, add no attachment.
            if (field.getPath() == null) {
                continue;
            }
            // Each image is decoded sampled to fit 480 by 800 and written at quality 30 under its
            // original file name in the external cache, and the cached copy's path is what gets
            // attached.
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(field.getPath(), 480, 800);
            BitmapUtils.CompressOptions options = new BitmapUtils.CompressOptions();
            options.quality = 30;
            options.path = RunHelper.getExternalCachePath(new File(field.getPath()).getName());
            BitmapUtils.saveBitmap(options, bitmap);
            attachments.add(options.path);
        }

        if (attachLog) {
            // The log package always goes to the same cache path, log.zip, so each send overwrites
            // the previous one.
            File zipFile = new File(RunHelper.getExternalCachePath("log.zip"));
            LogPackager.packageLogs(Logger.logDir, zipFile);
            attachments.add(RunHelper.getExternalCachePath("log.zip"));
        }

        return attachments;
    }

    protected void sendMail(List<String> attachments) {
        super.onPostExecute(attachments);

        FeedbackMailSender sender = new FeedbackMailSender();
        sender.setUsername("feedback-sender@mail.example")
                .setPassword("YOUR_SMTP_PASSWORD")
                .setHost("smtp.exmail.qq.com")
                .setPort("25")
                .setSender("feedback-sender@mail.example")
                .setRecipient("feedback-inbox@mail.example");

        // Device info is sent along with the subject and content, and the callback moves the
        // outcome back to the main thread.
        sender.send(attachments, subject, content, RunHelper.getDeviceInfo(), new FeedbackMailCallback(this));
    }
}
