/*
 * A settings row that shows an icon, a description, a slide switch and an optional label area,
 * where tapping the row toggles the switch. The child views are bound once inflation finishes, and
 * the row registers itself as its own click listener. The setters return this so calls can be
 * chained. All of them, and the switch methods, need the bound fields, so they must only be called
 * after onFinishInflate.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;

public class SettingItem extends RelativeLayout implements View.OnClickListener{

    @InjectView(R.id.icon)
    ImageView mIcon;
    @InjectView(R.id.description)
    TextView mDescription;
    @InjectView(R.id.slide_btn)
    SlideButton mSlidingBtn;
    @InjectView(R.id.label_container)
    RelativeLayout mLabelLayout;
    @InjectView(R.id.label)
    TextView mLabel;
    @InjectView(R.id.label_state)
    TextView mLabelState;

    /**
     * Only the XML-inflation constructor exists, so the row is expected to come from a layout
     * file.
     */
    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until the children exist; injecting any earlier would make the
        // required-view lookups fail.
        ButterKnife.inject(this);
        this.setOnClickListener(this);
    }

    /**
     * 设置icon
     * @param drawable
     */
    public SettingItem setIcon(Drawable drawable){
        this.mIcon.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置icon
     * @param id
     */
    public SettingItem setIcon(int id){
        this.mIcon.setImageResource(id);
        return this;
    }

    /**
     * 设置描述
     * @param sDescription
     */
    public SettingItem setDesc(String sDescription){
        this.mDescription.setText(sDescription);
        return this;
    }

    /**
     * 设置可见按钮
     */
    public SettingItem slideVisible(boolean visible){
        // GONE removes the switch from layout instead of leaving empty space.
        this.mSlidingBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * lable可见
     */
    public SettingItem labelVisibel(boolean visible){
        this.mLabelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * lable
     */
    public SettingItem label(String txt){
        // This shows mLabel but not its container. After labelVisibel(false) the text stays hidden
        // until the container is made visible again.
        this.mLabel.setVisibility(View.VISIBLE);
        this.mLabel.setText(txt);
        return this;
    }

    /**
     * lable
     */
    public SettingItem labelState(String txt){
        this.mLabelState.setVisibility(View.VISIBLE);
        this.mLabelState.setText(txt);
        return this;
    }

    /**
     * 改变switch状态
     */
    public void changeSwitcher(){
        this.mSlidingBtn.changeSwitcher();
    }

    /**
     * 设置switch状态
     */
    public void switchOn(boolean on){
        this.mSlidingBtn.switchOn(on);
    }

    /**
     * 滑块状态切换监听
     * @param key
     */
    public void setStateChangeListener(String key, SlideButton.StateChanageListener lis){
        this.mSlidingBtn.setStateChanageListener(key, lis);
    }

    /**
     * A click anywhere on the row has the same effect as calling changeSwitcher on the switch.
     */
    @Override
    public void onClick(View view) {
        this.mSlidingBtn.changeSwitcher();
    }
}
