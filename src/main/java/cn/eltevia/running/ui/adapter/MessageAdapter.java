/*
 * Shows message-center entries in two row styles, chosen by whether the entry has an image URL.
 * getItemViewType yields 0 for a cover-image row and 1 for a text row, and getItemLayoutId and
 * createItemHolder map those two values to the matching layout and holder. onBindItem repeats the
 * same type test to cast the holder and fill it. A tap on either row posts only the adapter
 * position on the event bus.
 */
package cn.eltevia.running.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.CodeHolder;
import cn.eltevia.running.model.MessageCenterModel;

import com.bumptech.glide.Glide;

public class MessageAdapter extends RecyclerListAdapter<MessageCenterModel> {
    @Override
    public void onBindItem(RecyclerItemHolder holder, int pos) {
        // Each branch casts to the holder class that createItemHolder returns for that type.
        if (getItemViewType(pos) == 0) {
            ImageItemHolder h = (ImageItemHolder) holder;
            Glide.with(AppContext.getContext()).load(getItem(pos).getImageUrl()).into(h.ivCover);
            h.tvTitle.setText(getItem(pos).getTitle());

            // TextUtils.isEmpty treats null and an empty string alike, so an entry without a date
            // hides the date line while its text is still set.
            h.tvDate.setVisibility(TextUtils.isEmpty(getItem(pos).getDate()) ? View.GONE : View.VISIBLE);
            h.tvDate.setText(getItem(pos).getDate());
        } else if (getItemViewType(pos) == 1) {
            TextItemHolder h = (TextItemHolder) holder;
            h.tvTitle.setText(getItem(pos).getTitle());
            h.tvContent.setText(getItem(pos).getDescribe());

            h.tvDate.setVisibility(TextUtils.isEmpty(getItem(pos).getDate()) ? View.GONE : View.VISIBLE);
            h.tvDate.setText(getItem(pos).getDate());

            // The detail row shows only when the entry has a web URL.
            h.rlDetail.setVisibility(TextUtils.isEmpty(getItem(pos).getWebUrl()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        if (type == 0) {
            return R.layout.message_image_item;
        } else if (type == 1) {
            return R.layout.message_text_item;
        } else {
            // getItemViewType returns only 0 or 1, so this throw is reached only when a caller
            // passes some other type.
            throw new IllegalArgumentException("getInflateid is wrong : " + type);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty image URL gives 1, a text row; any other value gives 0.
        return TextUtils.isEmpty(getItem(position).getImageUrl()) ? 1 : 0;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View v, int type) {
        if (type == 0) {
            return new ImageItemHolder(v);
        } else if (type == 1) {
            return new TextItemHolder(v);
        } else {
            throw new IllegalArgumentException("getHolderImpl viewtype is wrong : " + type);
        }
    }

    class ImageItemHolder extends RecyclerItemHolder implements View.OnClickListener {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.iv_cover)
        ImageView ivCover;
        @InjectView(R.id.tv_title)
        TextView tvTitle;

        public ImageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The event carries the position only, not the entry itself.
            AppContext.getEventBus().post(new CodeHolder(getAdapterPosition()));
        }
    }

    class TextItemHolder extends RecyclerItemHolder implements View.OnClickListener {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;

        @InjectView(R.id.rl_detail)
        RelativeLayout rlDetail;

        public TextItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AppContext.getEventBus().post(new CodeHolder(getAdapterPosition()));
        }
    }
}
