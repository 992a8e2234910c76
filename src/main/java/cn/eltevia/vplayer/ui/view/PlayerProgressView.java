/*
 * Segmented progress bar: setMax appends equal-width image cells, and setProgress paints the first
 * n of them blue and the rest with the background drawable.
 */
package cn.eltevia.vplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.eltevia.vplayer.R;

public class PlayerProgressView extends LinearLayout{

    public PlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each cell has weight 1, so all cells share the width equally. Cells are added to any already
     * present, so two calls with 5 give 10.
     */
    public void setMax(int max) {
        for (int i = 0; i < max ; i ++) {
            ImageView image = new ImageView(getContext());
            image.setBackgroundResource(R.drawable.ic_progress_bg);
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            addView(image, lp);
        }
    }

    /**
     * Accepts 0 through the cell count. All cells are reset first so progress can go down; with 4
     * cells, setProgress(2) leaves cells 0 and 1 blue and cells 2 and 3 on the background.
     */
    public void setProgress(int progress) {
        if (progress < 0 || progress > getChildCount()) {
            throw new IllegalArgumentException(" progress is Illegal: " + progress);
        }

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(R.drawable.ic_progress_bg);
        }

        for (int i = 0; i < progress; i++ ) {
            getChildAt(i).setBackgroundResource(R.drawable.ic_progress_blue);
        }

    }
}
