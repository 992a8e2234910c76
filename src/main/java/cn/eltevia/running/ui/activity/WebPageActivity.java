/*
 * Hosts a WebPageFragment configured from two intent extras: the page URL and a show-title flag.
 */
package cn.eltevia.running.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.ui.fragment.WebPageFragment;

/**
 * 网页Activity
 */
public class WebPageActivity extends BaseFragmentActivity {

    private WebPageFragment webPageFragment;

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(AppConstants.EXTRA_URL);
        boolean showTitle = intent.getBooleanExtra(AppConstants.EXTRA_SHOW_TITLE, false);
        webPageFragment = new WebPageFragment();
        webPageFragment.setUrl(url);
        // The header is set to the opposite of the flag: an absent or false EXTRA_SHOW_TITLE
        // leaves it visible, and true hides it.
        webPageFragment.setTitleHeaderVisible(!showTitle);
        return webPageFragment;
    }
}
