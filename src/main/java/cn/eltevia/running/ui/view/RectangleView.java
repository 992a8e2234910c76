/*
 * Draws a white outline around the view's full bounds as four 15-px lines, one per edge.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RectangleView extends View {
    Paint mPaint = new Paint();

    /**
     * The paint is configured once here. Only this inflation constructor exists.
     */
    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(15);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //top
        canvas.drawLine(0, 0, canvas.getWidth(), 0, mPaint);

        //right
        canvas.drawLine(canvas.getWidth(), 0, canvas.getWidth(), canvas.getHeight(), mPaint);

        //left
        canvas.drawLine(0, 0, 0, canvas.getHeight(), mPaint);

        //bottom
        canvas.drawLine(0, canvas.getHeight(), canvas.getWidth(), canvas.getHeight(), mPaint);
    }
}
