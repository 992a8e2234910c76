/*
 * Opens DialogActivity in its authority-check mode from the app context, and is scheduled by
 * DialogActivity.postAuthorityCheck.
 */
package cn.eltevia.running.ui.activity;

import android.content.Intent;

import cn.eltevia.running.common.AppContext;

final class AuthorityCheckTask implements Runnable {
    @Override
    public void run() {
        Intent intent = new Intent(AppContext.getContext(), DialogActivity.class);
        // The new-task flag is set because the launch goes through AppContext's context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DialogActivity.EXTRA_ACTION, DialogActivity.ACTION_CHECK_AUTHORITY);
        AppContext.getContext().startActivity(intent);
    }
}
