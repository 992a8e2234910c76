/*
 * Callback that receives an ObservableHorizontalScrollView's new and previous scroll offsets.
 */
package cn.eltevia.running.ui.view;

public interface HorizontalsScrollViewListener {

    void onScrollChanged(ObservableHorizontalScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
