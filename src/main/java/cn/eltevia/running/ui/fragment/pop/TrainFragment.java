/*
 * Shows a completed-training card and shares it as a web page. initContent reads the combo and its
 * duration from the intent and passes both to the card. getShareParams then builds a title from
 * the combo name, a share URL from the user's WeChat nickname, thumbnail and the combo code, and a
 * fixed image.
 */
package cn.eltevia.running.ui.fragment.pop;

import cn.eltevia.running.R;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.logic.share.ShareContent;
import cn.eltevia.running.service2.UserInfoManager;
import cn.eltevia.running.ui.view.TrainCompletedView;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

import org.json.JSONArray;

 public class TrainFragment extends PopFragment {


    private ComboViewModel comboModel;
    /**
     * Defaults to 0 when the intent lacks "extra_combo_duration".
     */
    private int comboDuration;

    public  TrainFragment() {
    }

    @Override
    protected ShareContent getShareParams() {

        ShareContent shareContent = new ShareContent();
        shareContent.setType(ShareContent.TYPE_WEB);
        shareContent.setTitle(getString(R.string.share_train_title,comboModel.getName()));
        shareContent.setText(getString(R.string.share_train_content));
        // The combo code is wrapped by toJsonArray before it goes into the URL.
        shareContent.setTargetUrl(ServerUrls.getTrainShareUrl(UserInfoManager.getWxNickname(), 1, UserInfoManager.getWxThumbnail(),toJsonArray(comboModel.getCode())));
        shareContent.setImageUrl("http://images.example/180-icon.png");

        return shareContent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.train_completed_card;
    }

    @Override
    protected void initContent() {

        comboModel = getActivity().getIntent().getParcelableExtra("extra_combo");
        comboDuration = getActivity().getIntent().getIntExtra("extra_combo_duration",0);

        // Only the combo is checked. A missing duration stays 0 without error.
        if (null == comboModel){
            throw new IllegalArgumentException("comboviewmodel is null");
        }
        TrainCompletedView trainCompletedView = (TrainCompletedView) getContentView();
        trainCompletedView.setContent(comboModel,comboDuration);
    }

    /**
     * Wraps one code in a one-element JSON array, so "A12" becomes ["A12"] with JSON quoting and
     * escaping applied.
     */
    public static String toJsonArray(String code){

        String[] codes = new String[1];
        codes[0] = code;

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < codes.length; i++) {
            jsonArray.put(codes[i]);
        }

        return jsonArray.toString();
    }
}
