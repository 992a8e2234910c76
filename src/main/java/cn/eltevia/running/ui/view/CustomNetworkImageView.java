package cn.eltevia.running.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Volley NetworkImageView (setImageUrl with an ImageLoader, default and error images) that can
 * also show its content clipped to a circle, for avatars.
 */
public class CustomNetworkImageView extends NetworkImageView {

    private boolean mIsRound;
    private final Path mClipPath = new Path();

    public CustomNetworkImageView(Context context) {
        super(context);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True clips the image and the background to the largest circle centred in the view.
     */
    public void setIsRound(boolean isRound) {
        if (mIsRound != isRound) {
            mIsRound = isRound;
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mIsRound) {
            super.draw(canvas);
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
