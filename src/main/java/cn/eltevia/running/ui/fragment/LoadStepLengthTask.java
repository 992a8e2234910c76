/*
 * Runs a provider query for step-length records on a background thread and hands the formatted
 * list to SettingFragment.showMessageDialog on the main thread.
 */
package cn.eltevia.running.ui.fragment;

import android.os.AsyncTask;

import cn.eltevia.running.model.XMStepLength;
import cn.eltevia.running.provider.ActivityProviderClient;

import java.util.List;

/**
 * Loads every stored step-length record in the background and shows them in a message dialog,
 * one line per record.
 */
class LoadStepLengthTask extends AsyncTask {

    final SettingFragment fragment;

    LoadStepLengthTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadStepLengths(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showStepLengths((List<XMStepLength>) o);
    }

    protected List<XMStepLength> loadStepLengths(Object... params) {
        List<XMStepLength> stepLengths = ActivityProviderClient.getAllStepLengths();
        return stepLengths;
    }

    protected void showStepLengths(final List<XMStepLength> stepLengths) {
        if (stepLengths != null && stepLengths.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (XMStepLength stepLength : stepLengths) {
                // Each record becomes one line of count, frequency and step length, with the two
                // decimals rounded to two places. For example, count 120, frequency 2.456 and
                // length 0.7 give "120 : 2.46 : 0.70".
                sb.append(String.format("%d : %.2f : %.2f \n", stepLength.getCount(), stepLength.getFrequency(), stepLength.getSteplength()));
            }
            fragment.showMessageDialog(sb.toString());
        } else {
            // A null or empty result shows a fixed fallback text instead of an empty dialog.
            fragment.showMessageDialog("无信息");
        }
    }
}
