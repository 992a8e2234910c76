/*
 * Removes the city passed at construction from OfflineMapDownloader and then closes the
 * SettingFragment's shared dialog.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;

import cn.eltevia.running.service2.OfflineMapDownloader;

class UnbindAccountClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    final String cityName;

    UnbindAccountClickListener(SettingFragment fragment, String cityName) {
        this.fragment = fragment;
        this.cityName = cityName;
    }

    @Override
    public void onClick(View v) {
        OfflineMapDownloader.getInstance().removeCity(cityName);
        fragment.dialog.dismiss();
    }
}
