/*
 * Shows a reward card from the intent's parcelable and shares its title, text, icon and link. The
 * share buttons start transparent and stay that way until an EmptyHolderD event arrives on the
 * event bus, which fades them in over 300 ms. The fragment joins the bus only through the hooks
 * that PopFragment leaves empty.
 */
package cn.eltevia.running.ui.fragment.pop;

import android.os.Bundle;
import android.view.View;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EmptyHolderD;
import cn.eltevia.running.logic.share.ShareContent;
import cn.eltevia.running.model.XMReward;
import cn.eltevia.running.ui.view.RewardCardView;

public class RewardFragment extends PopFragment {

    /**
     * Set by initContent. getShareParams throws while it is still null.
     */
    XMReward reward;
    public RewardFragment() {
    }

    @Override
    protected ShareContent getShareParams() {

        if (null != reward){
            ShareContent shareContent = new ShareContent();
            shareContent.setType(ShareContent.TYPE_WEB);
            shareContent.setTitle(reward.getTitle());
            shareContent.setText(reward.getContent());
            shareContent.setImageUrl(reward.getIconUrl());
            shareContent.setTargetUrl(reward.getLinkURL());

            return shareContent;

        }  else {
            throw new IllegalArgumentException("getShareParams entity is null ");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.reward_layout;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Runs after super.initView, so the share row is already bound before it is made
        // transparent.
        shareContainer.setAlpha(0);
    }

    @Override
    protected void initContent() {

        reward = getActivity().getIntent().getParcelableExtra("extra_parcelble");

        if (null != reward){
            RewardCardView rewardCardView = (RewardCardView) getContentView();
            rewardCardView.setData(reward);
        }else {
            throw new IllegalArgumentException("rewardEntity Is null !!");
        }
    }

    @Override
    public void registerEventBus() {
        // Must be paired with unregisterEventBus so the bus drops its reference to this fragment.
        AppContext.getEventBus().register(this);
    }


    @Override
    public void unregisterEventBus() {
        AppContext.getEventBus().unregister(this);
    }

    /**
     * Each event restarts the fade toward alpha 1. If the row is already fully shown, nothing
     * visible changes.
     */
    public void onEventMainThread(EmptyHolderD event){

        shareContainer.animate().alpha(1).setDuration(300).start();
    }

}
