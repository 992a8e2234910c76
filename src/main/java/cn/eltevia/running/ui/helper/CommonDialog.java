/*
 * Wraps a framework Dialog in one of two inflated layouts, chosen by type. The normal layout has a
 * title, a message, and confirm and cancel buttons; the list layout has three tappable rows.
 * Setters return this so calls can be chained before show(). Each view field is bound only for its
 * own type. Most setters throw IllegalStateException when the field belongs to the other type,
 * while the row text setters and showMessageText assume the right type. showProgressBar and the
 * button setters switch between a spinner and the button row.
 */
package cn.eltevia.running.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltevia.running.R;

public class CommonDialog {

    /**
     * Layout selectors passed to the constructor.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LIST = 1;

    /**
     * Always assigned by the constructor; the view fields below stay null unless their type's
     * layout bound them.
     */
    Dialog dialog;
    TextView titleView;
    TextView contentView;
    Button confirmButton;
    Button cancelButton;
    LinearLayout buttonContainer;  // confirm and cancel button's parent
    ProgressBar progressBar;  // TYPE_NORMAL: added under the content by showProgressBar()

    /**
     * Bound only for TYPE_LIST: TextViews acting as the three rows.
     */
    TextView topButton;
    TextView middleButton;
    TextView bottomButton;

    /**
     * Picks the layout by type and binds only that layout's views; the dialog uses a style without
     * background and starts cancelable.
     */
    public CommonDialog(Context context, int type) {
        dialog = new Dialog(context, R.style.Dialog_NoBackground);
        View mContentView = null;
        if (type == TYPE_NORMAL) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.normal_dialog, null);
            titleView = (TextView) mContentView.findViewById(R.id.title);
            contentView = (TextView) mContentView.findViewById(R.id.content);
            confirmButton = (Button) mContentView.findViewById(R.id.confirm);
            cancelButton = (Button) mContentView.findViewById(R.id.cancel);
            buttonContainer = (LinearLayout) mContentView.findViewById(R.id.btn_container);
        } else if (type == TYPE_LIST) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.list_dialog, null);
            topButton = (TextView) mContentView.findViewById(R.id.top);
            middleButton = (TextView) mContentView.findViewById(R.id.middle);
            bottomButton = (TextView) mContentView.findViewById(R.id.bottom_bar);
        }
        dialog.setContentView(mContentView);
        dialog.setCancelable(true);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else {
            throw new IllegalStateException(" mDialog is Null !!");
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            throw new IllegalStateException(" mDialog is Null !!");
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            throw new IllegalStateException(" mDialog is Null !!");
        }

    }

    /**
     * Overrides the cancelable default from the constructor, e.g. false keeps the back key from
     * closing the dialog.
     */
    public void setCancelable(boolean enable) {
        dialog.setCancelable(enable);
    }

    /**
     * Throws for TYPE_LIST, where no button container is bound.
     */
    public CommonDialog hideButtons() {
        if (buttonContainer != null) {
            buttonContainer.setVisibility(View.GONE);
        } else {
            throw new IllegalStateException(" mBtnContainer is null");
        }
        return this;
    }

    /**
     * Throws for TYPE_LIST; setTitle and setContent below follow the same rule.
     */
    public CommonDialog hideTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        } else {
            throw new IllegalStateException(" mTitleView is null");
        }
        return this;
    }

    public CommonDialog setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        } else {
            throw new IllegalStateException(" mTitleView is null");
        }
        return this;
    }

    public CommonDialog setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        } else {
            throw new IllegalStateException(" mContentView is null");
        }
        return this;
    }

    /**
     * Only for TYPE_NORMAL, where contentView is bound; this method has no check.
     */
    public CommonDialog showMessageText() {
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Spinner mode: shows a progress bar under the content and hides the buttons; setting a button
     * leaves spinner mode.
     */
    public CommonDialog showProgressBar() {
        // Built once from the dialog's context and inserted right after contentView in its parent,
        // e.g. content at child index 1 puts the bar at 2; later calls only make it visible again.
        // Needs TYPE_NORMAL, since contentView and buttonContainer are used unchecked.
        if (progressBar == null) {
            progressBar = new ProgressBar(dialog.getContext());
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.addView(progressBar, parent.indexOfChild(contentView) + 1);
        }
        progressBar.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.GONE);
        return this;
    }

    /**
     * Throws for TYPE_LIST; for TYPE_NORMAL it also shows the whole button row again, cancel
     * included.
     */
    public CommonDialog setConfirmButton(String text, View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setText(text);
            confirmButton.setOnClickListener(listener);
            buttonContainer.setVisibility(View.VISIBLE);
            hideProgressBar();
        } else {
            throw new IllegalStateException(" mConfirmBtn is null");
        }
        return this;
    }

    /**
     * Same pattern as setConfirmButton; either setter alone brings the row back.
     */
    public CommonDialog setCancelButton(String text, View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setText(text);
            cancelButton.setOnClickListener(listener);
            buttonContainer.setVisibility(View.VISIBLE);
            hideProgressBar();
        } else {
            throw new IllegalStateException(" mCancelBtn is null");
        }
        return this;
    }

    /**
     * Does nothing until showProgressBar has created the bar.
     */
    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * TYPE_LIST only; all three text setters use the row fields without a check.
     */
    public CommonDialog setTopText(String text) {
        topButton.setText(text);
        return this;
    }

    public CommonDialog setMiddleText(String text) {
        middleButton.setText(text);
        return this;
    }

    public CommonDialog setBottomText(String text) {
        bottomButton.setText(text);
        return this;
    }

    /**
     * TYPE_LIST only; all three listener setters throw IllegalStateException when the row is not
     * bound.
     */
    public CommonDialog setTopListener(View.OnClickListener listener) {
        if (topButton != null) {
            topButton.setOnClickListener(listener);
        } else {
            throw new IllegalStateException(" mTopBtn is null");
        }
        return this;
    }

    public CommonDialog setMiddleListener(View.OnClickListener listener) {
        if (middleButton != null) {
            middleButton.setOnClickListener(listener);
        } else {
            throw new IllegalStateException(" mMiddleBtn is null");
        }
        return this;
    }

    public CommonDialog setBottomListener(View.OnClickListener listener) {
        if (bottomButton != null) {
            bottomButton.setOnClickListener(listener);
        } else {
            throw new IllegalStateException(" mBottomBtn is null");
        }
        return this;
    }
}
