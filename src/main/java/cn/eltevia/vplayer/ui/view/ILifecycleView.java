/*
 * Lifecycle callbacks; implementing views join the event bus on create and leave on destroy.
 */
package cn.eltevia.vplayer.ui.view;

public interface ILifecycleView {
    void onCreate();

    void onResume();

    void onPause();

    void onStop() ;

    void onDestroy();
}
