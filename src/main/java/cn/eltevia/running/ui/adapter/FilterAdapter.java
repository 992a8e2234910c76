package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.holder.EffectImageHolder;
import cn.eltevia.running.model.EffectImageModel;

public class FilterAdapter extends RecyclerListAdapter<EffectImageModel> {

    /**
     * These sizes are read once when the adapter is created, so AppContext must already hold a
     * context. getDimension gives pixels and the cast truncates, so 90.75 becomes 90.
     */
    int itemWidth = (int) AppContext.getContext().getResources().getDimension(R.dimen.filter_w);

    int itemHeight = (int) AppContext.getContext().getResources().getDimension(R.dimen.filter_h);

    @Override
    public void onBindItem(RecyclerItemHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder h = (ImageHolder) holder;

            // Each image is requested at the item's width and height rather than at a fixed size; a
            // late load for the filter the row showed before is not set.
            h.imagePath = getItems().get(position).getPath();
            ImageManager.loadAsync(h.imagePath, itemWidth, itemHeight, new FilterImageCallback(this, h));

            h.name.setText(getItems().get(position).getName());
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.effect_image_item;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View v, int type) {
        return new ImageHolder(v);
    }


    /**
     * Tapping a row wraps the model at the current position in EffectImageHolder and posts it
     * on the EventBus.
     */
    class ImageHolder extends RecyclerItemHolder implements View.OnClickListener {

        @InjectView(R.id.image)
        ImageView image;

        @InjectView(R.id.name)
        TextView name;

        String imagePath;

        public ImageHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EffectImageModel model = getItem(getAdapterPosition());
            AppContext.getEventBus().post(new EffectImageHolder(model));
        }
    }


}
