/*
 * Shows watermarks as thumbnail tiles in a RecyclerView. Binding hides the name label, stores in
 * the holder the thumbnail path built from the model's id, and starts a load whose
 * WatermarkImageCallback checks that path. Clicking a tile posts a WatermarkHolder with that row's
 * model on the event bus.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.WatermarkHolder;
import cn.eltevia.running.model.WatermarkModel;

public class WatermarkAdapter extends RecyclerListAdapter<WatermarkModel> {

    @Override
    public void onBindItem(RecyclerItemHolder holderRaw, int position) {
        if (holderRaw instanceof ImageHolder) {
            ImageHolder holder = (ImageHolder) holderRaw;
            WatermarkModel model = getItems().get(position);
            // The name label is hidden on every bind.
            holder.name.setVisibility(View.GONE);
            // The thumbnail loads asynchronously at 84×84. The callback writes into this holder's
            // image only if the holder still shows this watermark when the load finishes.
            holder.thumbnailPath = RunHelper.getWatermarkThumbnailPath(model.getId());
            ImageManager.loadAsync(holder.thumbnailPath, 84, 84, new WatermarkImageCallback(this, holder));
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.effect_image_item;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View convertView, int viewType) {
        return new ImageHolder(convertView);
    }

    class ImageHolder extends RecyclerItemHolder implements View.OnClickListener {

        @InjectView(R.id.image)
        ImageView image;

        @InjectView(R.id.name)
        TextView name;

        /**
         * Set on each bind before the load starts, so an older load still pending for a reused
         * holder no longer matches and is dropped.
         */
        String thumbnailPath;

        public ImageHolder(View rootView) {
            super(rootView);
            ButterKnife.inject(this, rootView);

            // The whole tile is the click target.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the position as currently laid out, so the click reports the
            // model the tile shows now.
            WatermarkModel model = getItem(getLayoutPosition());
            AppContext.getEventBus().post(new WatermarkHolder(model));
        }
    }
}
