package cn.eltevia.running.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the app's activities: a support FragmentActivity, so screens can host support
 * fragments through getSupportFragmentManager(). Subclasses add their own behaviour.
 */
public class BaseActivity extends FragmentActivity {
}
