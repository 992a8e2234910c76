/*
 * Shares the cached run detail image as an image share to the channel at the given position, and
 * then closes the progress dialog if there is one.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.logic.share.ShareContent;
import cn.eltevia.running.logic.share.ShareHelper;

class RunnerDetailShareTask implements Runnable {
    final RunnerDetailFragment fragment;
    final int position;

    RunnerDetailShareTask(RunnerDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        ShareContent shareContent;
        shareContent = new ShareContent();
        // cachedBitmap is a SoftReference, so get() can return null if the memory was reclaimed
        // after the screenshot was composed.
        shareContent.setImage(fragment.cachedBitmap.get());
        shareContent.setImagePath(RunHelper.getShareImagePath());
        shareContent.setType(ShareContent.TYPE_IMAGE);
        ShareHelper.share2(this.fragment.getActivity(), shareContent, this.position, "ShareRunnerDetail");
        // progressDialog may be null, so dismiss is only called when one exists.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
