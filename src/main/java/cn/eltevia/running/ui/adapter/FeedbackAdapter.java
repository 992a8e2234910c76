/*
 * Lists the picked feedback images followed by an add tile, all in the same feedback_image_select
 * layout. The model's type picks the case: type 0 is a picked image with a delete button and an
 * 800 by 800 asynchronous load, and type 1 is the add tile. A tap on the add tile posts an event
 * asking for another image. A tap on delete removes that item and rebinds the whole list.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.holder.EventCode;
import cn.eltevia.running.model.FeedbackImageModel;

public class FeedbackAdapter extends RecyclerListAdapter<FeedbackImageModel> {

    private final static int MAX_IMAGE_COUNT = 4;

    @Override
    public void onBindItem(RecyclerItemHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder h = (ImageHolder) holder;
            switch (getItemViewType(position)) {
                case 0:
                    h.imageDelete.setVisibility(View.VISIBLE);

                    ImageManager.loadAsync(getItem(position).getPath(), 800, 800, new FeedbackImageCallback(this, h));

                    break;
                case 1:
                    // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                    h.imageDelete.setVisibility(View.INVISIBLE);

                    // The add tile hides at index MAX_IMAGE_COUNT, that is, when four images
                    // already fill positions 0 to 3.
                    h.imageAdd.setVisibility(position == MAX_IMAGE_COUNT ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.feedback_image_select;
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).getType();
    }

    @Override
    public RecyclerItemHolder createItemHolder(View v, int type) {
        return new ImageHolder(v);
    }

    class ImageHolder extends RecyclerItemHolder implements View.OnClickListener {

        @InjectView(R.id.iv_image_add)
        ImageView imageAdd;

        @InjectView(R.id.btn_image_del)
        Button imageDelete;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            imageAdd.setOnClickListener(this);
            imageDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_image_add:
                    // Only the last row may ask for a new image.
                    if (getAdapterPosition() == getItemCount() - 1) {
                        AppContext.getEventBus().post(new EventCode(EventCode.EVENT_ADD_FEED_IMG));
                    }
                    break;
                case R.id.btn_image_del:
                    int position = getAdapterPosition();
                    // A negative position means the holder has no current row, so nothing is
                    // removed.
                    if (position < 0) {
                        break;
                    }
                    getItems().remove(position);
                    // A full rebind re-applies the position rule for the add tile. Deleting one of
                    // four images moves the add tile from index 4 to 3, where it shows again.
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
