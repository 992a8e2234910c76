/*
 * Lists combos in a RecyclerView with a single row layout and holder type. Each row shows the
 * combo's name, its duration as formatted by formatChineseDuration, a participant count and a
 * thumbnail loaded with Glide. A tap posts the row's layout position on the app event bus in a
 * CodeHolder.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.holder.CodeHolder;
import cn.eltevia.running.model.RComboModel;
import cn.eltevia.running.ui.fragment.AuthAwareFragment;

import com.bumptech.glide.Glide;

public class ComboListAdapter extends RecyclerListAdapter<RComboModel> {
    
    /**
     * Passed to Glide.with, so thumbnail loads are bound to this fragment's lifecycle.
     */
    private AuthAwareFragment fragment;
    
    public ComboListAdapter(AuthAwareFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onBindItem(RecyclerItemHolder viewHolder, int realPosition) {
        ComboHolder holder = (ComboHolder) viewHolder;
        holder.tvTitle.setText(getItem(realPosition).getCombo().getName());
        holder.tvDuration.setText(ActivityFormatter.formatChineseDuration(getItem(realPosition).getCombo().getDuration()));
        // The participant line shows a count only when it is positive.
        if (getItem(realPosition).getParticipantCount() > 0) {
            holder.tvPaticipant.setText(AppContext.getContext().getString(R.string.participants_count, getItem(realPosition).getParticipantCount()));
        } else {
            // The text is cleared explicitly because holders are recycled; without this, a row
            // would keep the count from the item it showed before.
            holder.tvPaticipant.setText("");
        }
        // dontAnimate turns off Glide's transition, so the thumbnail appears at once.
        Glide.with(fragment).load(getItem(realPosition).getCombo().getImageUrl()).dontAnimate().into(holder.ivThumbnail);
    }
    
    /**
     * Every item uses the same layout, so viewType is ignored here and in createItemHolder.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.combo_item;
    }
    
    @Override
    public RecyclerItemHolder createItemHolder(View view, int viewType) {
        return new ComboHolder(view);
    }
    
    static class ComboHolder extends RecyclerItemHolder implements View.OnClickListener {
        @InjectView(R.id.iv_thumb) ImageView ivThumbnail;
        @InjectView(R.id.tv_title) TextView tvTitle;
        @InjectView(R.id.tv_duration) TextView tvDuration;
        @InjectView(R.id.tv_participant) TextView tvPaticipant;

        public ComboHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AppContext.getEventBus().post(new CodeHolder(getLayoutPosition()));
        }
    }
}
