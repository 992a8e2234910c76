package cn.eltevia.running.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.eltevia.running.Phone;
import cn.eltevia.running.R;
import cn.eltevia.running.ui.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen with its settings tab tapped, as the user reaches the settings. */
public final class SettingsTab {
    private SettingsTab() {
    }

    public static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        Activity home = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        Phone.idle(300);
        TabWidget tabs = ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView name = (TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab_name);
            if (name != null && "设置".equals(name.getText().toString())) {
                tabs.getChildTabViewAt(i).performClick();
            }
        }
        Phone.idle(300);
        // What the home screen started on its own is not what the tests look at.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return home;
    }
}
