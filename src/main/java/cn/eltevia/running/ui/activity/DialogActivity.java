/*
 * Shows one of two prompts, chosen by the EXTRA_ACTION intent extra. One is a cloud-diff prompt
 * that can start a download; the other is an authority prompt that leads to the user instructions.
 * Each button is a separate listener class that dismisses the dialog and finishes this activity.
 * postAuthorityCheck is the entry point for the authority prompt and launches this activity after
 * a delay.
 */
package cn.eltevia.running.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.eltevia.running.R;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.logic.guide.UserInstructionActivity;
import cn.eltevia.running.ui.helper.CommonDialog;

import java.util.ArrayList;

public class DialogActivity extends BaseActivity {

    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_DIFF_LIST = "diff_on_cloud";

    public static final String ACTION_CHECK_DIFF = "action_check_diff";
    public static final String ACTION_CHECK_AUTHORITY = "action_check_authority";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An action other than the two constants, or no action at all, shows no dialog.
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        if (ACTION_CHECK_DIFF.equals(action)) {
            // The diff extra must be present as an ArrayList of strings. An empty list finishes
            // the activity without showing anything.
            ArrayList<String> diffList = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_DIFF_LIST);
            if (!diffList.isEmpty()) {
                showDiffDialog(diffList);
            } else {
                finish();
            }
        } else if (ACTION_CHECK_AUTHORITY.equals(action)) {
            showAuthorityDialog();
        }
    }

    private void showDiffDialog(ArrayList<String> diffList) {
        CommonDialog dialogDiff = new CommonDialog(this, 0);
        dialogDiff.setContent(String.format(getString(R.string.diff_data_on_cloud)));
        dialogDiff.hideTitle();
        dialogDiff.setConfirmButton(getString(R.string.download), new DiffDownloadClickListener(this, diffList, dialogDiff));
        dialogDiff.setCancelButton(getString(R.string.cancel), new DialogCancelClickListener(this, dialogDiff));
        dialogDiff.show();
    }

    private void showAuthorityDialog() {
        CommonDialog dialogDiff = new CommonDialog(this, 0);
        dialogDiff.setContent(getString(R.string.check_authority));
        dialogDiff.hideTitle();
        dialogDiff.setConfirmButton(getString(R.string.check_user_instruction), new UserInstructionClickListener(this, dialogDiff));
        dialogDiff.setCancelButton(getString(R.string.not_toast_next_time), new NeverPopClickListener(this, dialogDiff));
        // Only the authority prompt is made non-cancelable, so its two buttons are the way it
        // closes.
        dialogDiff.setCancelable(false);
        dialogDiff.show();
    }

    final void openUserInstruction() {
        startActivity(new Intent(this, UserInstructionActivity.class));
    }

    public static void postAuthorityCheck() {
        // The delay is 2000 ms, counted from this call.
        TaskExecutor.postToMainDelayed(new AuthorityCheckTask(), 2000L);
    }

}
