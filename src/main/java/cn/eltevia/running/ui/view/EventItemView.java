/*
 * Item layout that binds an image, a marker image and three text views on inflation and hands them
 * out through getters so callers can set their content; it sets no content itself.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;

public class EventItemView extends RelativeLayout {

    @InjectView(R.id.cniv_runner_events)
    CustomNetworkImageView eventImage;

    @InjectView(R.id.iv_new_events_marker)
    ImageView eventNewMarker;

    @InjectView(R.id.tv_events_title)
    TextView eventTitle;

    @InjectView(R.id.primary_desc)
    TextView eventMember;

    @InjectView(R.id.stage_text)
    TextView eventDeadLine;

    public EventItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until this runs, so the getters return null if called before
        // inflation finishes.
        ButterKnife.inject(this);
    }

    public TextView getEventDeadLine() {
        return eventDeadLine;
    }

    public CustomNetworkImageView getEventImage() {
        return eventImage;
    }

    public TextView getEventMember() {
        return eventMember;
    }

    public ImageView getEventNewMarker() {
        return eventNewMarker;
    }

    public TextView getEventTitle() {
        return eventTitle;
    }
}
