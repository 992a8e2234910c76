/*
 * Click handler holding a main tab fragment and a common dialog. A click only dismisses the dialog
 * and takes no other action.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.ui.helper.CommonDialog;

class DismissClickListener implements View.OnClickListener {
    final MainTabFragment fragment;
    final CommonDialog dialog;

    DismissClickListener(MainTabFragment mainTabFragment, CommonDialog commonDialog) {
        fragment = mainTabFragment;
        dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
