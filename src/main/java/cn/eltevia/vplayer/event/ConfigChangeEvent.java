/*
 * Event holding a screen state, compared with LANDSCAPE (0) or PORTRAIT (1), and a root ViewGroup.
 * Both are set only in the constructor.
 */
package cn.eltevia.vplayer.event;

import android.view.ViewGroup;

public class ConfigChangeEvent {
	private int screenState;

	public static int LANDSCAPE = 0;
	public static int PORTRAIT = 1;

    private ViewGroup rootView;
	public ConfigChangeEvent(int pScreenState, ViewGroup pRootView) {

		screenState = pScreenState;
		rootView = pRootView;
	}
	
	public int getScreenState() {
		return screenState;
	}

    public ViewGroup getRootView() {
        return rootView;
    }
}
