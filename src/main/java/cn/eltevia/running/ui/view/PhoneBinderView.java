package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.EventCode;

/**
 * Phone binding form: phone number and verify code fields, a "send code" button (posts EventCode
 * 13003), a bind button (13002), a skip button (13001) and a back button (2001). After a code has
 * been sent the send button stays disabled for a minute, counting down the seconds.
 * <p>
 * Its children come from the layout that declares it (R.layout.phone_binder_layout):
 * R.id.et_phone_number, R.id.et_verify_code (EditText), R.id.btn_verify_code (TextView or
 * Button), R.id.btn_bind, R.id.btn_skip and R.id.ic_back (any View).
 */
public class PhoneBinderView extends FrameLayout implements View.OnClickListener {

    private static final int RESEND_SECONDS = 60;

    private EditText mPhoneNumber;
    private EditText mVerifyCode;
    private TextView mSendCodeButton;
    private View mBackButton;
    private View mSkipButton;
    private CharSequence mSendCodeText;
    private int mSecondsLeft;

    private final Runnable mCountdownTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft > 0) {
                mSendCodeButton.setText(mSecondsLeft + "s");
                postDelayed(this, 1000);
            } else {
                stopCountdown();
            }
        }
    };

    public PhoneBinderView(Context context) {
        super(context);
    }

    public PhoneBinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        mSendCodeButton = (TextView) findViewById(R.id.btn_verify_code);
        mBackButton = findViewById(R.id.ic_back);
        mSkipButton = findViewById(R.id.btn_skip);
        mSendCodeText = mSendCodeButton.getText();

        mSendCodeButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mSkipButton.setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_code:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_FETCH_CODE));
                break;
            case R.id.btn_bind:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_BIND));
                break;
            case R.id.btn_skip:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_CLICK_SKIP));
                break;
            case R.id.ic_back:
                AppContext.getEventBus().post(new EventCode(EventCode.EVENT_TITLEBAR_BACK));
                break;
            default:
                break;
        }
    }

    /**
     * Opened from the settings (showBack true) the form has a back button; opened after login it
     * has a skip button instead.
     */
    public void titleSetting(boolean showBack) {
        mBackButton.setVisibility(showBack ? VISIBLE : GONE);
        mSkipButton.setVisibility(showBack ? GONE : VISIBLE);
    }

    public String getPhoneNumber() {
        return mPhoneNumber.getText().toString().trim();
    }

    public String getVerifyCode() {
        return mVerifyCode.getText().toString().trim();
    }

    /**
     * True (a code was sent) starts the one-minute wait before another code can be asked for;
     * false ends the wait at once.
     */
    public void sendVerifyCodeSuccess(boolean success) {
        if (success) {
            removeCallbacks(mCountdownTick);
            mSecondsLeft = RESEND_SECONDS;
            mSendCodeButton.setEnabled(false);
            mSendCodeButton.setText(mSecondsLeft + "s");
            postDelayed(mCountdownTick, 1000);
        } else {
            stopCountdown();
        }
    }

    private void stopCountdown() {
        removeCallbacks(mCountdownTick);
        mSecondsLeft = 0;
        mSendCodeButton.setEnabled(true);
        mSendCodeButton.setText(mSendCodeText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mCountdownTick);
    }
}
