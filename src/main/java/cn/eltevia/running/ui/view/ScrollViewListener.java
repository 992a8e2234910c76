package cn.eltevia.running.ui.view;

/**
 * Scroll callback of an {@link ObservableScrollView}: the new x, y and the previous oldx, oldy
 * offsets.
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
