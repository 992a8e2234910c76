/*
 * Card view that displays one badge: its name, a group line with the group name styled, a
 * description, and an icon loaded over the network. Views are bound in onFinishInflate, so
 * setBadgeModel works only after inflation is complete.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.model.XMBadge;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class BadgeCardView extends CardView {


    @InjectView(R.id.badge)
    ImageView mBadgeImage;

    @InjectView(R.id.badge_bg_image)
    ImageView mBadgeBg;

    @InjectView(R.id.runner_name)
    TextView mRunnerName;

    @InjectView(R.id.group_name)
    TextView mGroupName;

    @InjectView(R.id.badge_description)
    TextView mBadgeDescription;

    public BadgeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after super guarantees the child views exist.
        ButterKnife.inject(this);
        // A negative vertical content padding of 10 pixels pulls the content past the card's top
        // and bottom padding.
        setContentPadding(0, -10, 0, -10);
    }

    public void setBadgeModel(XMBadge badgeModel) {

        if (null != badgeModel) {

            // The badge name goes into the view named for the runner.
            mRunnerName.setText(badgeModel.getBadgeName());

            String badgeName = String.format(getResources().getString(R.string.run_group_name), badgeModel.getBadgeGroupName());

            SpannableString runGroupName = new SpannableString(badgeName);
            // Styles only the first occurrence of the group name. For example, a template "Group:
            // %s" with "Alpha" gives start 7 and end 12.
            int start = badgeName.indexOf(badgeModel.getBadgeGroupName());
            int end = start + badgeModel.getBadgeGroupName().length();
            runGroupName.setSpan(new TextAppearanceSpan(getContext(), R.style.TextAppereance_Badge), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mGroupName.setText(runGroupName);

            mBadgeDescription.setText(badgeModel.getBadgeDescription());
            ImageManager.loadImageWithListener(badgeModel.getBadgeIcon(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                    // Volley may call back first with no bitmap while the request is still in
                    // flight, so only a real bitmap replaces the image.
                    if (imageContainer != null){
                        if (null != imageContainer.getBitmap())
                            mBadgeImage.setImageBitmap(imageContainer.getBitmap());
                    }
                }

                // Load errors are ignored and the previous image stays.
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });

        } else {
            // A null model is rejected rather than leaving the card partly filled.
            throw new IllegalArgumentException(" badgeModel : " + badgeModel);
        }
    }


}
