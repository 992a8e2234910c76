/*
 * Opens the image picker for the web page's fragment through RunHelper, logs an analytics event
 * and closes the choice dialog.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.helper.CommonDialog;

class PickPhotoClickListener implements View.OnClickListener{

    final WebPageFragment.NativeJavaForJs jsInterface;
    final CommonDialog dialog;

    PickPhotoClickListener(WebPageFragment.NativeJavaForJs jsInterface, CommonDialog dialog) {
        this.jsInterface = jsInterface;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The picker is started before the dialog is dismissed, and the fragment reached through
        // the JavaScript bridge object hosts it.
        RunHelper.pickImage(jsInterface.fragment, 10001);
        Analytics.logEvent(AppContext.getContext(), "WMPickFromLibrary");

        dialog.dismiss();
    }
}
