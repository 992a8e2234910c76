/*
 * A two-state switch view drawn from bitmaps, with a background image and a slider image for each
 * state. initView reads the images and the start state from XML attributes and decodes them.
 * onMeasure sizes the view to the off background, and onDraw picks the on or off pair from isOn. A
 * click runs changeSwitcher, which flips isOn, tells the listener given to setStateChanageListener
 * and redraws. onDetachedFromWindow releases bitmaps and onAttachedToWindow decodes them again, so
 * a detached view is drawn only after it is attached once more.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.eltevia.running.R;

/**
 * 自定义view
 * 控件点击切换效果
 */
public class SlideButton extends View implements View.OnClickListener
{

    /**
     * Current switch state, read from attribute 4 at construction and changed by changeSwitcher or
     * switchOn; onDraw reads it.
     */
    private boolean isOn;
    /**
     * Null only when its image cannot be decoded. onDraw then draws the off images even when isOn
     * is true.
     */
    private Bitmap mBgOnBitmap;
    private Bitmap mBgOffBitmap;
    private Bitmap mSlideOnBitmap;
    private Bitmap mSlideOffBitmap;
    /**
     * Resource ids kept after construction so onAttachedToWindow can decode these images again
     * after onDetachedFromWindow has cleared them.
     */
    private int mBgOnId;
    private int mBgOffId;
    private int mSlideOnId;

    /**
     * Label handed back to the listener in stateChange, so one callback can tell several buttons
     * apart; it is separate from the View tag set in initView.
     */
    private String mTag;

    private Paint mPaint;

    public SlideButton(Context context)
    {
        this(context, null, 0);
    }

    /**
     * Passes defStyle as the default style attribute both to View and to the SlideButton styleable
     * lookup.
     */
    public SlideButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context.obtainStyledAttributes(attrs, R.styleable.SlideButton, defStyle, 0));
    }

    public SlideButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideButton);
        initView(ta);
    }

    /**
     * Attribute indices 0 to 4 follow the order of R.styleable.SlideButton. A missing image
     * attribute (a button built without attributes) takes the app's switch images.
     */
    private void initView(TypedArray ta)
    {
        int bgOffId = ta.getResourceId(0, R.drawable.switch_bg_off);
        int slideOnId = ta.getResourceId(1, R.drawable.slide_button_on);
        int slideOffId = ta.getResourceId(2, R.drawable.slide_button_off);
        int bgOnId = ta.getResourceId(3, R.drawable.switch_bg_on);
        mBgOnId = bgOnId;
        mBgOffId = bgOffId;
        mSlideOnId = slideOnId;

        Resources mr = this.getResources();

        // A zero id leaves mBgOnBitmap null, so onDraw falls back to the off images.
        if (bgOnId != 0)
        {
            mBgOnBitmap = BitmapFactory.decodeResource(mr, bgOnId);
        }
        mBgOffBitmap = BitmapFactory.decodeResource(mr, bgOffId);
        mSlideOnBitmap = BitmapFactory.decodeResource(mr, slideOnId);
        mSlideOffBitmap = BitmapFactory.decodeResource(mr, slideOffId);

        // 获取默认状态
        isOn = ta.getBoolean(4, false);
        // Recycled only after its last read, isOn; the TypedArray must not be read after this.
        ta.recycle();
        // 设置点击事件为当前类
        this.setOnClickListener(this);
        // Sets the View tag to false, which is apart from mTag, the label only the listener sees.
        this.setTag(false);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the size super measured, so the view always takes the off background's size: a
        // 120x60 image gives a 120x60 view.
        this.setMeasuredDimension(mBgOffBitmap.getWidth(), mBgOffBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (mBgOnBitmap != null && isOn)
        {
            // 按钮打开
            canvas.drawBitmap(mBgOnBitmap, 0, 0, mPaint);
            // Right-aligns the on slider within the off background's width: a 120 px background
            // and a 50 px slider put it at x = 70, while the off slider sits at x = 0.
            canvas.drawBitmap(mSlideOnBitmap, mBgOffBitmap.getWidth() - mSlideOnBitmap.getWidth(), 0, mPaint);
        }
        else
        {
            // 按钮关闭
            canvas.drawBitmap(mBgOffBitmap, 0, 0, mPaint);
            canvas.drawBitmap(mSlideOffBitmap, 0, 0, mPaint);
        }
    }

    /**
     * 状态改变监听器接口
     */
    public interface StateChanageListener
    {
        public void stateChange(String onOffBtnTag, boolean on);
    }

    private StateChanageListener listenerCallback;

    /**
     * 设置状态改变的监听器
     *
     * @param btn      点击的按钮标签，用改标签区分不同的操作并做不同的回调
     * @param callback 状态改变回调
     */
    public void setStateChanageListener(String btn, StateChanageListener callback)
    {
        this.listenerCallback = callback;
        this.mTag = btn;
    }

    /**
     * Sets isOn and calls the listener only when the value actually changes, so passing the
     * current state makes no callback.
     */
    private void flushState(boolean state)
    {
        if (this.isOn != state)
        {
            this.isOn = state;
            if (listenerCallback != null)
            {
                listenerCallback.stateChange(mTag, state);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        changeSwitcher();
    }

    /**
     * 点击事件，状态改变
     */
    public void changeSwitcher()
    {
        // Always flips the state, so the listener, if set, is always called before the redraw is
        // requested.
        flushState(!isOn);
        flushView();
    }

    private void flushView()
    {
        invalidate();
    }

    /**
     * 开关状态
     */
    public boolean isOn()
    {
        return isOn;
    }

    /**
     * Sets the state and redraws without calling the listener, unlike changeSwitcher.
     */
    public void switchOn(boolean on)
    {
        isOn = on;
        flushView();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // mBgOffBitmap is null after onDetachedFromWindow; this decodes again the images and paint
        // that method cleared, using the ids saved in initView.
        if (mBgOffBitmap == null)
        {
            Resources mr = this.getResources();
            if (mBgOnId != 0)
            {
                mBgOnBitmap = BitmapFactory.decodeResource(mr, mBgOnId);
            }
            mBgOffBitmap = BitmapFactory.decodeResource(mr, mBgOffId);
            mSlideOnBitmap = BitmapFactory.decodeResource(mr, mSlideOnId);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Recycles bitmaps and clears the fields, so measuring or drawing must wait until
        // onAttachedToWindow has decoded them anew.
        mBgOffBitmap.recycle();
        if (mBgOnBitmap != null)
        {
            mBgOnBitmap.recycle();
        }
        mSlideOnBitmap.recycle();
        mSlideOnBitmap = null;
        mBgOnBitmap = null;
        mBgOffBitmap = null;
        mPaint = null;
    }

}
