/*
 * Hosts a RunnerRecordFragment. While the activity exists, it listens for record_finished
 * broadcasts that tell that fragment to stop running.
 */
package cn.eltevia.running.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.fragment.RunnerRecordFragment;

public class RecordActivity extends BaseFragmentActivity {

    /**
     * A broadcast with this action sent while the activity is alive reaches the receiver below.
     */
    public static String RECORD_FINISHED_ACTION = "record_finished";

    /**
     * Set in buildFragment, which runs inside super.onCreate before the receiver is registered, so
     * a delivered broadcast finds it assigned.
     */
    RunnerRecordFragment recordFragment;

    @Override
    public Fragment createFragment() {
        return buildFragment();
    }

    public AuthAwareFragment buildFragment(){
        recordFragment = new RunnerRecordFragment();
        return recordFragment;
    }

    private class RecordFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(RECORD_FINISHED_ACTION)) {
                recordFragment.stopRunning();
            }
        }
    }

    private BroadcastReceiver finishReceiver = new RecordFinishReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(RECORD_FINISHED_ACTION);
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, the context would keep the receiver
        // after destruction.
        unregisterReceiver(finishReceiver);
    }
}
