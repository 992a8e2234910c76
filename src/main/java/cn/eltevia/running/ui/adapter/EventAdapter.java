/*
 * Fills list rows with running events and campaigns and reports taps on them. getItemViewType
 * returns each entity's type, getItemLayoutId maps both known types to one shared row layout, and
 * createItemHolder wraps every inflated row in an EventHolder. onBindItem copies the entity's
 * texts, lets four private helpers pick the marker, the description lines, the stage colors and
 * the type icon, and then hands the image URL to Glide. Tapping a row posts the entity on the
 * app's event bus.
 */
package cn.eltevia.running.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.model.RunEventModel;
import cn.eltevia.running.model.RunEventModel.EventEntity;

import com.bumptech.glide.Glide;

public class EventAdapter extends RecyclerListAdapter<EventEntity> {

    @Override
    public void onBindItem(RecyclerItemHolder holder, int pos) {
        if (holder instanceof EventHolder) {
            EventHolder h = (EventHolder) holder;
            EventEntity entity = getItem(pos);
            // title
            h.eventTitle.setText(entity.getTitle());
            h.stageText.setText(entity.getStageText());
            h.typeContent.setText(entity.getTypeContent());

            updateNewMarker(h,entity.getLabel());

            updateDescriptions(h,entity);

            updateStageColor(h,entity);

            updateTypeName(h,entity);


            // Glide loads the picture asynchronously into eventImage, using the application
            // context rather than an activity's.
            Glide.with(AppContext.getContext()).load(entity.getImageUrl()).into(h.eventImage);
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        // Any type other than TYPE_EVENT and TYPE_CAMPAIN keeps -1, which is not a layout id.
        int id = -1;
        switch (type) {

            case RunEventModel.TYPE_EVENT:
            case RunEventModel.TYPE_CAMPAIN:
                id = R.layout.item_runner_events;
                break;

        }

        return id;
    }

    @Override
    public RecyclerItemHolder createItemHolder(View v, int type) {
        return new EventHolder(v);
    }

    /**
     * HOT is tested before NEW, and every other label hides the marker. Setting GONE matters
     * because a holder that last showed a hot or new row would otherwise keep its icon.
     */
    private void updateNewMarker(EventHolder h, int label) {
        if (label == RunEventModel.LABEL_HOT) {
            h.eventNewMarker.setVisibility(View.VISIBLE);
            h.eventNewMarker.setImageResource(R.drawable.ic_hot);
        } else if(label == RunEventModel.LABEL_NEW) {
            h.eventNewMarker.setVisibility(View.VISIBLE);
            h.eventNewMarker.setImageResource(R.drawable.ic_new);
        } else {
            h.eventNewMarker.setVisibility(View.GONE);
        }
    }

    private void updateDescriptions(EventHolder h, EventEntity entity) {
        // type: 0 2个字段
        // type: 1 1个字段
        if (entity.getType() == RunEventModel.TYPE_EVENT) {
            // An event shows the group name, and a second line that joins location and distance
            // with a bar, so values A and B give "A|B".
            h.primaryDesc.setText(entity.getGroupName());
            h.secondaryDesc.setText(entity.getLocation() + "|" + entity.getDistance());

            h.primaryDesc.setVisibility(View.VISIBLE);
            h.secondaryDesc.setVisibility(View.VISIBLE);
        } else if(entity.getType() == RunEventModel.TYPE_CAMPAIN) {
            // A campaign shows only the join count and hides the second line. Any other type
            // leaves both lines as the previous bind set them.
            h.primaryDesc.setText(entity.getJoinCount());
            h.primaryDesc.setVisibility(View.VISIBLE);
            h.secondaryDesc.setVisibility(View.GONE);
        }

    }

    private void updateTypeName(EventHolder h, EventEntity entity) {
        // The type name is matched against the event_activity and event_campain strings of the
        // current locale. A null type name throws NullPointerException at equals.
        if (entity.getTypeName().equals(AppContext.getContext().getResources().getString(R.string.event_activity))) {
            h.typeName.setImageResource(R.drawable.ic_event);
            h.typeName.setVisibility(View.VISIBLE);
        } else if (entity.getTypeName().equals(AppContext.getContext().getResources().getString(R.string.event_campain))) {
            h.typeName.setImageResource(R.drawable.ic_campain);
            h.typeName.setVisibility(View.VISIBLE);
        } else {
            h.typeName.setVisibility(View.GONE);
        }
    }

    private void updateStageColor(EventHolder h, EventEntity entity) {
        // STAGE_BLUE gives blue text in a blue frame. Every other value falls back to white.
        if (entity.getStageColor() == RunEventModel.STAGE_BLUE) {
            h.stageText.setTextColor(AppContext.getContext().getResources().getColor(R.color.light_blue));
            h.stageTextContainer.setBackgroundResource(R.drawable.blue_rect_bg);
        } else {
            h.stageText.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
            h.stageTextContainer.setBackgroundResource(R.drawable.white_rect_bg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        EventEntity entity = getItem(position);
        // The entity's own type is the view type, so events and campaigns count as different types
        // even though they share one layout.
        return entity.getType();
    }


    /**
     * The whole row is clickable. The entity at the current adapter position is wrapped in
     * holder.EventHolder and posted on the EventBus.
     */
    class EventHolder extends RecyclerItemHolder implements View.OnClickListener {

        @InjectView(R.id.cniv_runner_events)
        ImageView eventImage;

        @InjectView(R.id.iv_new_events_marker)
        ImageView eventNewMarker;

        @InjectView(R.id.tv_events_title)
        TextView eventTitle;

        @InjectView(R.id.primary_desc)
        TextView primaryDesc;

        @InjectView(R.id.secondary_desc)
        TextView secondaryDesc;

        @InjectView(R.id.stage_text)
        TextView stageText;

        /**
         * An ImageView despite its name. updateTypeName puts the event or campaign icon here, or
         * hides it.
         */
        @InjectView(R.id.type_name)
        ImageView typeName;

        @InjectView(R.id.type_content)
        TextView typeContent;

        /**
         * This is the frame behind stageText. updateStageColor switches its background between the
         * blue and white drawables.
         */
        @InjectView(R.id.stage_text_container)
        RelativeLayout stageTextContainer;

        public EventHolder(View itemView) {
            super(itemView);
            // inject has to run before anything reads the @InjectView fields, because it is what
            // fills them from the row view.
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EventEntity entity = getItem(getAdapterPosition());
            // The fully qualified name is needed because this inner class is also called
            // EventHolder.
            AppContext.getEventBus().post(new cn.eltevia.running.holder.EventHolder(entity));
        }
    }
}
