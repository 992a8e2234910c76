package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.holder.EventCode;

import com.amap.api.maps.MapView;

/**
 * The run screen's map mode: the live route map with the distance and duration over it, and a
 * button back to the figures, which posts EventCode 1004. Its children come from the layout that
 * declares it (R.layout.running_map_view): R.id.map (MapView), R.id.distance_text and
 * R.id.duration_text (TextView), and the back button R.id.back.
 */
public class RunningMapView extends FrameLayout implements View.OnClickListener {

    private MapView mMapView;
    private TextView mDistanceText;
    private TextView mDurationText;

    public RunningMapView(Context context) {
        super(context);
    }

    public RunningMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMapView = (MapView) findViewById(R.id.map);
        mDistanceText = (TextView) findViewById(R.id.distance_text);
        mDurationText = (TextView) findViewById(R.id.duration_text);
        findViewById(R.id.back).setOnClickListener(this);
    }

    public MapView getMapView() {
        return mMapView;
    }

    /**
     * Distance in metres (shown in km), duration in seconds.
     */
    public void updateInfo(double distance, int duration) {
        mDistanceText.setText(ActivityFormatter.formatKilometers(distance));
        mDurationText.setText(ActivityFormatter.formatHourMinuteSecond(duration));
    }

    @Override
    public void onClick(View v) {
        AppContext.getEventBus().post(new EventCode(EventCode.EVENT_QUIT_MAPVIEW));
    }
}
