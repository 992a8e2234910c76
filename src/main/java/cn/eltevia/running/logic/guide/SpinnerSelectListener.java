/*
 * On each spinner selection, rebuilds the activity's guide rows for the chosen position and pushes
 * them into its list view.
 */
package cn.eltevia.running.logic.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.eltevia.running.R;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    final UserInstructionActivity activity;

    SpinnerSelectListener(UserInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.guideItems = MobileDataDetector.buildGuideList(position, activity.selectedInstructions);
        // If initViews already created an adapter, only its list is swapped. Otherwise the adapter
        // is created here and attached to the same ListView the activity uses.
        if (activity.instructionAdapter != null) {
            activity.instructionAdapter.setItems(activity.guideItems);
        } else {
            activity.instructionAdapter = new GuideAdapter(activity, activity.guideItems);
            ((ListView) activity.findViewById(R.id.lv_crash_list)).setAdapter(activity.instructionAdapter);
        }
        // Required after setItems, because replacing the list alone does not make the ListView
        // redraw.
        activity.instructionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
