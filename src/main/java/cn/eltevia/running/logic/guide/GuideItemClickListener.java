package cn.eltevia.running.logic.guide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.ui.activity.WebPageActivity;

class GuideItemClickListener implements AdapterView.OnItemClickListener {

    final UserInstructionActivity activity;

    GuideItemClickListener(UserInstructionActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes activity.guideItems, which must be the list the adapter displays. The
     * xiaomi_extra_sid row opens a fixed page. Every other code is turned into a page address by
     * ServerUrls.getXiaobaiUrl and shown in WebPageActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobileDataDetector.GuideItem guideItem = activity.guideItems.get(position);

        String url = "";
        if ("xiaomi_extra_sid".equals(guideItem.code)) {
            url = "http://app.example/h5/xiaobai/index.html?sid=10205&type=1";
        } else {
            url = ServerUrls.getXiaobaiUrl(guideItem.code);
        }

        Intent intent = new Intent();
        intent.putExtra(AppConstants.EXTRA_URL, url);
        intent.setClass(activity, WebPageActivity.class);
        activity.startActivity(intent);
    }
}
