/*
 * Preview screen showing the current motion's name, description and instruction, with previous and
 * next arrows that post CLICK_LAST and CLICK_NEXT when tapped. It keeps two arrow sets, one for
 * portrait and one in a landscape container. updateUI hides the arrows in both sets when the
 * motion has no previous or next, and switchUIMode picks which container is shown and how wide the
 * view is. Only ConfigChangeEvent is handled, after onCreate registers the view with the bus.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.util.DisplayUtils;
import cn.eltevia.vplayer.event.ConfigChangeEvent;
import cn.eltevia.vplayer.event.PlayerClickEvent;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;

public class PlayerPreviewView extends RelativeLayout implements ILifecycleView {

    TextView tvTitle;

    TextView tvDesc;

    TextView tvInstruction;

    TextView tvProgress;

    ImageView ivLast;

    ImageView ivNext;

    /**
     * Title area, shown in portrait and made INVISIBLE in landscape so its space stays reserved.
     */
    RelativeLayout titleContainer;

    /**
     * Shown only in landscape.
     */
    RelativeLayout landArrowContainer;

    ImageView ivLandLast;

    ImageView ivLandNext;

    public PlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvInstruction = (TextView) findViewById(R.id.tv_instruction);
        ivLast = (ImageView) findViewById(R.id.iv_last);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);

        landArrowContainer = (RelativeLayout) findViewById(R.id.land_arrow_container);
        ivLandLast = (ImageView) findViewById(R.id.land_iv_last);
        ivLandNext = (ImageView) findViewById(R.id.land_iv_next);
        tvProgress = (TextView) findViewById(R.id.tv_progress) ;

        // The portrait and landscape arrows send the same click codes: CLICK_NEXT for next and
        // CLICK_LAST for previous.
        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VPlayerConfig.getBus().post(new PlayerClickEvent(PlayerClickEvent.CLICK_NEXT));
            }
        });

        ivLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VPlayerConfig.getBus().post(new PlayerClickEvent(PlayerClickEvent.CLICK_LAST));
            }
        });

        ivLandNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VPlayerConfig.getBus().post(new PlayerClickEvent(PlayerClickEvent.CLICK_NEXT));
            }
        });

        ivLandLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VPlayerConfig.getBus().post(new PlayerClickEvent(PlayerClickEvent.CLICK_LAST));
            }
        });

    }

    /**
     * Both arrow sets follow hasNext and hasPre, so whichever set is on screen matches the motion.
     * For example, a motion whose hasPre is false hides both ivLast and ivLandLast.
     */
    public void updateUI(BasePlayerMotion basePlayerMotion) {
        tvTitle.setText(basePlayerMotion.getName());
        tvDesc.setText(basePlayerMotion.getDesc());
        tvInstruction.setText(basePlayerMotion.getInstruction());

        ivNext.setVisibility(basePlayerMotion.hasNext() ? VISIBLE : GONE);
        ivLast.setVisibility(basePlayerMotion.hasPre() ? VISIBLE : GONE);

        ivLandNext.setVisibility(basePlayerMotion.hasNext() ? VISIBLE : GONE);
        ivLandLast.setVisibility(basePlayerMotion.hasPre() ? VISIBLE : GONE);
    }

    /**
     * Landscape narrows the view to 240dp, shows the landscape arrow container and makes the title
     * container INVISIBLE. Portrait restores full width and the title container. Visibility of the
     * arrows themselves is left to updateUI.
     */
    public void switchUIMode(boolean isLandScrren) {
        if (isLandScrren) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = DisplayUtils.dip2px(getContext(), 240);
            setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }

        landArrowContainer.setVisibility(isLandScrren ? VISIBLE : GONE);
        titleContainer.setVisibility(isLandScrren ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onCreate() {
        VPlayerConfig.getBus().register(this);
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {
        VPlayerConfig.getBus().unregister(this);
    }

    /**
     * The event's screen state, not DisplayUtils, decides the mode.
     */
    public void onEventMainThread(ConfigChangeEvent configChangeEvent) {
        switchUIMode(configChangeEvent.getScreenState() == ConfigChangeEvent.LANDSCAPE);
    }

    /**
     * Uses the same total_count_progress format as MVideoPlayer.setProgress, filled with progress,
     * then totalCount.
     */
    public void setTotalProgress(int progress, int totalCount){
        tvProgress.setText(String.format(getResources().getString(R.string.total_count_progress), progress, totalCount));
    }
}
