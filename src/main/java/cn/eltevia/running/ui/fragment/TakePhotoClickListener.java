/*
 * Starts photo capture for the web page's fragment through RunHelper, logs an analytics event and
 * closes the choice dialog.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.ui.helper.CommonDialog;

class TakePhotoClickListener implements View.OnClickListener{
    final WebPageFragment.NativeJavaForJs jsInterface;
    final CommonDialog dialog;

    TakePhotoClickListener(WebPageFragment.NativeJavaForJs jsInterface, CommonDialog dialog) {
        this.jsInterface = jsInterface;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Capture is launched before the dialog closes. The fragment comes from the JavaScript
        // bridge object.
        RunHelper.takePhoto(jsInterface.fragment);
        Analytics.logEvent(AppContext.getContext(), "WMTakePhoto");

        dialog.dismiss();
    }
}
