/*
 * Handles the cancel choice in a web page dialog by logging an analytics event and closing the
 * dialog. No picker or camera is started.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.ui.helper.CommonDialog;

class WebCancelClickListener implements View.OnClickListener{
    final WebPageFragment.NativeJavaForJs jsInterface;
    final CommonDialog dialog;

    WebCancelClickListener(WebPageFragment.NativeJavaForJs jsInterface, CommonDialog dialog) {
        this.jsInterface = jsInterface;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(AppContext.getContext(), "WMCacel");

        dialog.dismiss();
    }
}
