package cn.eltevia.running.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.holder.EmptyHolderD;
import cn.eltevia.running.model.XMReward;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Card of a reward pop-up: the reward's image, title and text. Once the card is complete (its
 * image loaded, or failed, or absent) it posts EmptyHolderD on the event bus, once per setData.
 * <p>
 * It is the root of R.layout.reward_layout, with children R.id.card_img (ImageView),
 * R.id.tv_money_name and R.id.tv_content (TextView).
 */
public class RewardCardView extends CardView {

    private ImageView mRewardImage;
    private TextView mRewardTitle;
    private TextView mRewardContent;

    private boolean mShownPosted;

    public RewardCardView(Context context) {
        super(context);
    }

    public RewardCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRewardImage = (ImageView) findViewById(R.id.card_img);
        mRewardTitle = (TextView) findViewById(R.id.tv_money_name);
        mRewardContent = (TextView) findViewById(R.id.tv_content);
    }

    public void setData(XMReward reward) {
        mShownPosted = false;
        mRewardTitle.setText(reward.getTitle());
        mRewardContent.setText(reward.getContent());

        if (TextUtils.isEmpty(reward.getIconUrl())) {
            postShown();
            return;
        }
        // Volley may answer first at once with no bitmap while the download runs.
        ImageManager.loadImageWithListener(reward.getIconUrl(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                if (imageContainer != null && imageContainer.getBitmap() != null) {
                    mRewardImage.setImageBitmap(imageContainer.getBitmap());
                    postShown();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                postShown();
            }
        });
    }

    /**
     * Goes through the view's queue: an answer can come during setData, before the pop-up's
     * fragment has registered on the bus (it does so when resumed); queued runnables of a view not
     * yet attached run once it is.
     */
    private void postShown() {
        if (!mShownPosted) {
            mShownPosted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    AppContext.getEventBus().post(new EmptyHolderD());
                }
            });
        }
    }
}
