/*
 * Binds the seven views of the feedback form from its layout into FeedbackFragment's
 * package-private fields, and nulls them again. inject looks up each id with findRequiredView,
 * which throws with the quoted field name when the layout lacks that view, then castView casts it
 * to the field's type, such as EditText, CheckBox or HorizontalRecyclerView. reset clears the same
 * seven fields, so nothing holds a view after the fragment's views are released.
 */
package cn.eltevia.running.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.eltevia.running.R;
import cn.eltevia.running.ui.view.HorizontalRecyclerView;
import cn.eltevia.running.ui.view.TitleHeader;

public class FeedbackFragment$$ViewInjector<T extends FeedbackFragment> implements ButterKnife.Injector<T> {
  /**
   * All seven views are required. A layout without any one of them makes injection fail at that
   * id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mEditTextEmail = finder.castView((View) finder.findRequiredView(source, R.id.et_feedback_email, "field 'mEditTextEmail'"), R.id.et_feedback_email, "field 'mEditTextEmail'");
    target.mEditTextMessage = finder.castView((View) finder.findRequiredView(source, R.id.et_feedback_message, "field 'mEditTextMessage'"), R.id.et_feedback_message, "field 'mEditTextMessage'");
    target.mDeviceInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback_device_info, "field 'mDeviceInfo'"), R.id.tv_feedback_device_info, "field 'mDeviceInfo'");
    target.mBtSend = finder.castView((View) finder.findRequiredView(source, R.id.bt_feedback_commit, "field 'mBtSend'"), R.id.bt_feedback_commit, "field 'mBtSend'");
    target.mHeader = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mHeader'"), R.id.title_bar, "field 'mHeader'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.gv_feedback_image_select, "field 'mRecyclerView'"), R.id.gv_feedback_image_select, "field 'mRecyclerView'");
    target.mLogCheckbox = finder.castView((View) finder.findRequiredView(source, R.id.log_checkbox, "field 'mLogCheckbox'"), R.id.log_checkbox, "field 'mLogCheckbox'");
  }

  /**
   * This mirrors inject field for field, so adding a binding means adding it in both methods.
   */
  @Override public void reset(T target) {
    target.mEditTextEmail = null;
    target.mEditTextMessage = null;
    target.mDeviceInfo = null;
    target.mBtSend = null;
    target.mHeader = null;
    target.mRecyclerView = null;
    target.mLogCheckbox = null;
  }
}
