/*
 * Base for pop-up cards that show one piece of content inside a shared frame with share and close
 * buttons. Subclasses supply the content layout, fill it in initContent and build a ShareContent
 * on demand. initView wires the buttons, inflates and attaches the content, calls initContent, and
 * then queues the grow-in animation run by CardPreDrawListener and CardAnimatorListener. A share
 * click calls getShareParams and routes the result to ShareHelper by button id, while close
 * finishes the activity.
 */
package cn.eltevia.running.ui.fragment.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.logic.share.ShareContent;
import cn.eltevia.running.logic.share.ShareHelper;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;

/**
 * 分享弹出框属性
 */
public abstract class PopFragment extends AuthAwareFragment implements View.OnClickListener {


    /**
     * Package-private so the view injector and the animation listeners can reach it.
     */
    @InjectView(R.id.card_container)
    FrameLayout mCardView;

    @InjectView(R.id.closed_btn)
    ImageButton mCloseBtn;

    @InjectView(R.id.btn_share_to_wx)
    Button mShareToWxBtn;

    @InjectView(R.id.btn_share_to_friends)
    Button mShareToFriendsBtn;

    @InjectView(R.id.btn_share_to_qq)
    Button mShareToQQ;

    @InjectView(R.id.btn_share_to_sina)
    Button mShareToWeibo;

    @InjectView(R.id.ll_share_container)
    LinearLayout shareContainer;

    /**
     * Kept after the first inflate, so a repeated initView reuses it rather than inflating again.
     */
    View contentView;

    @Override
    public int getLayoutId() {
        return R.layout.pop_base_fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mShareToFriendsBtn.setOnClickListener(this);
        mShareToWxBtn.setOnClickListener(this);
        mShareToQQ.setOnClickListener(this);
        mShareToWeibo.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        if (null == contentView){
            // Inflated with a null parent, so the root's layout params come from the frame when
            // addView attaches it below.
            contentView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(),null);
        }
        mCardView.addView(contentView);

        // Called after addView so subclasses can cast getContentView() and fill it.
        initContent();

        // Registered last, so the animation starts only once the content is attached.
        mCardView.getViewTreeObserver().addOnPreDrawListener(new CardPreDrawListener(this));

    }

    /**
     * Empty by default. RewardFragment overrides both hooks to receive bus events.
     */
    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    protected View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // All four share ids fall through to one branch, and the content is rebuilt on every
            // click.
            case R.id.btn_share_to_wx:
            case R.id.btn_share_to_friends:
            case R.id.btn_share_to_qq:
            case R.id.btn_share_to_sina:

                ShareContent shareContent = getShareParams();
                shareToPlatform(v.getId(), shareContent);
                break;
            case R.id.closed_btn:
                getActivity().finish();
                break;


            default:
                break;
        }

    }

    /**
     * Maps each share button id to one ShareHelper type, and any other id does nothing. Every call
     * passes the same "ShareTrainPage" tag.
     */
    private void shareToPlatform(int platformId, ShareContent shareContent) {
        switch (platformId){

            case R.id.btn_share_to_friends:
                ShareHelper.share2(getActivity(),shareContent,ShareHelper.WEIXIN_TYPE,"ShareTrainPage");
                break;
            case R.id.btn_share_to_wx:
                ShareHelper.share2(getActivity(),shareContent,ShareHelper.WEIXIN_CIRCLE_TYPE,"ShareTrainPage");
                break;
            case R.id.btn_share_to_qq:
                ShareHelper.share2(getActivity(),shareContent,ShareHelper.QQ_TYPE,"ShareTrainPage");
                break;
            case R.id.btn_share_to_sina:
                ShareHelper.share2(getActivity(),shareContent,ShareHelper.SINA_TYPE,"ShareTrainPage");
                break;
        }
    }

    protected abstract ShareContent getShareParams();

    protected abstract int getContentLayoutId();

    protected abstract void initContent() ;
}
