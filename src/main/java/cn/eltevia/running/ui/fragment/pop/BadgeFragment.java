/*
 * Shows one badge in the shared pop-up card and shares it as a web link. initContent pulls the
 * badge from the hosting activity's intent and hands it to the card view. getShareParams later
 * reuses that same field, so sharing depends on initContent having run first.
 */
package cn.eltevia.running.ui.fragment.pop;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.Analytics;
import cn.eltevia.running.logic.share.ShareContent;
import cn.eltevia.running.model.XMBadge;
import cn.eltevia.running.ui.view.BadgeCardView;

import java.io.File;

/**
 * 奖章
 */
public class BadgeFragment extends PopFragment {

    /**
     * Set only by initContent and null until then.
     */
    private XMBadge badge;

    public BadgeFragment() {
    }

    @Override
    protected ShareContent getShareParams() {

        ShareContent shareContent = new ShareContent();
        shareContent.setType(ShareContent.TYPE_WEB);
        shareContent.setTitle(Analytics.getConfigParam(AppContext.getContext(), "BadgeShareTitle"));
        // The first %s in the configured template receives the badge name and the second receives
        // the group name.
        shareContent.setText(String.format(Analytics.getConfigParam(getActivity(), "BadgeShareContent"), badge.getBadgeName(), badge.getBadgeGroupName()));

        String targetURL = Analytics.getConfigParam(getActivity(),"CurrentVCWhenBadgeViewShow");
        // On Android File.separator is "/", so a base of ".../badge" and id 7 give ".../badge/7".
        targetURL = targetURL + File.separator + badge.getBadgeId();
        shareContent.setTargetUrl(targetURL);
        // replace swaps every "png" substring for "jpg", not only the one in the extension.
        shareContent.setImageUrl(badge.getBadgeIcon().replace("png","jpg"));

        return shareContent;

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.badge_card;
    }

    @Override
    protected void initContent() {

        badge = getActivity().getIntent().getParcelableExtra("extra_parcelble");

        if (null != badge){
            BadgeCardView badgeCardView = (BadgeCardView) getContentView();
            badgeCardView.setBadgeModel(badge);
        }else {
            // Throwing here stops the fragment from showing an empty card.
            throw new IllegalArgumentException("badgemodel Is null !!");
        }

    }
}
