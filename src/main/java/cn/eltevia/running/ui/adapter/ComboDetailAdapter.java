/*
 * Lists one combo's details in a RecyclerView: items with view type 0 are a header bound from a
 * ComboHeaderModel, and items with type 1 are motion rows bound from an RMotionModel.
 * getItemViewType, getItemLayoutId and createItemHolder all key off the model's view type, so the
 * casts in onBindItem match the holder built for that item. Motion images load through Glide tied
 * to the given fragment, and a tap on a motion row posts its position on the app event bus.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.CodeHolder;
import cn.eltevia.running.model.AbsViewModel;
import cn.eltevia.running.model.ComboHeaderModel;
import cn.eltevia.running.model.RMotionModel;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;
import cn.eltevia.running.ui.view.ComboDetailHeader;

import com.bumptech.glide.Glide;

public class ComboDetailAdapter extends RecyclerListAdapter<AbsViewModel> {

    /**
     * Used here only as Glide's lifecycle owner, so image loads follow the fragment's lifecycle.
     */
    AuthAwareFragment fragment;

    public ComboDetailAdapter(AuthAwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindItem(RecyclerItemHolder viewHolder, int realPosition) {
        AbsViewModel model = getItem(realPosition);
        if (model.getViewType() == 0) {
            HeaderHolder headerHolder = (HeaderHolder) viewHolder;
            headerHolder.comboDetailHeader.setData((ComboHeaderModel) model);
        } else if (model.getViewType() == 1) {
            RMotionModel motionModel = (RMotionModel) model;
            MotionHolder motionHolder = (MotionHolder) viewHolder;
            motionHolder.tvTitle.setText(motionModel.getMotion().getName());
            String setAndRepeat = motionModel.getMotion().getMotionSet()
                + "x" + motionModel.getMotion().getInnerRepeat() + "个";
            String setAndDuration = motionModel.getMotion().getMotionSet()
                + "x" + motionModel.getMotion().getDuration() + "秒";
            // A positive duration takes precedence over the repeat count: set 3 with duration 30
            // reads 3x30秒, while set 3 with duration 0 and repeat 12 reads 3x12个.
            String text = motionModel.getMotion().getDuration() > 0 ? setAndDuration : setAndRepeat;
            motionHolder.tvGroupCount.setText(text);
            Glide.with(fragment).load(motionModel.getMotion().getImageUrl()).into(motionHolder.ivThumb);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 0 gets the header layout, and any other type gets the motion row layout.
        return viewType == 0 ? R.layout.combo_detail_header : R.layout.motion_item;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View view, int viewType) {
        if (viewType == 0) {
            return new HeaderHolder(view);
        } else {
            return new MotionHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    static class HeaderHolder extends RecyclerItemHolder {
        @InjectView(R.id.combo_header) ComboDetailHeader comboDetailHeader;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    static class MotionHolder extends RecyclerItemHolder implements View.OnClickListener {

        @InjectView(R.id.iv_thumb) ImageView ivThumb;
        @InjectView(R.id.tv_title) TextView tvTitle;
        @InjectView(R.id.tv_group_count) TextView tvGroupCount;

        public MotionHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Posts the row's layout position wrapped in a CodeHolder; that position also counts
            // any header row placed before it.
            AppContext.getEventBus().post(new CodeHolder(getLayoutPosition()));
        }
    }
}
