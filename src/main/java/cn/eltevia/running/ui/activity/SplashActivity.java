/*
 * Declares a screen class that adds nothing of its own and takes all its behaviour from
 * BaseActivity.
 */
package cn.eltevia.running.ui.activity;

public class SplashActivity extends BaseActivity {
}
