/*
 * Relays run-tracking events to the UI through Android broadcasts. Static send helpers pack values
 * into a Bundle under EXTRA_BUNDLE and send an ordered broadcast aimed at this receiver, limited
 * to the app's package. onReceive unpacks by action, posts the matching event on the app event
 * bus, and speaks pause and resume prompts through TtsBroadcaster. On the stop action it posts a
 * SpeedHolder and hands saving of the finished run to an ActivitySaveTask on TaskExecutor. Key
 * names written by the senders must match the ones read here.
 */
package cn.eltevia.running.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.AppVersionUtils;
import cn.eltevia.running.holder.ActivityUpdateEvent;
import cn.eltevia.running.holder.LocationChangedEvent;
import cn.eltevia.running.holder.RunStateEvent;
import cn.eltevia.running.holder.SpeedHolder;
import cn.eltevia.running.logic.tts.TtsBroadcaster;

public class UIActionReceiver extends BroadcastReceiver {

    public final static String ACTION_LOCATION_CHANGED = "cn.eltevia.action.LOCATION_CHANGED";
    public final static String ACTION_ACTIVITY_UPDATE = "cn.eltevia.action.ACTIVITY_UPDATE";
    public final static String ACTION_AUTO_PAUSE = "cn.eltevia.action.AUTO_PAUSE";
    public final static String ACTION_AUTO_RESUME = "cn.eltevia.action.AUTO_RESUME";
    public final static String ACTION_CALLBACK_STOP = "cn.eltevia.action.CALLBACK_STOP";

    private static final String EXTRA_BUNDLE = "extra_bundle";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            Logger.info("Dozen", " uiaciton : " + intent);

            ActivityUpdateEvent activityUpdateEvent;
            // sendAutoResume attaches no bundle, so this is null for that action. The auto-resume
            // branch is the only one that does not read it; any other action sent without a bundle
            // fails at the first get call. Unknown actions post nothing.
            Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
            if (ACTION_ACTIVITY_UPDATE.equals(intent.getAction())) {
                double distance = bundle.getDouble("distance");
                double duration = bundle.getDouble("duration");
                // The event's pace is read from the "velocity" key; the "pace" value packed by
                // sendActivityUpdate is not read here.
                double pace = bundle.getDouble("velocity");
                double calorie = bundle.getDouble("calorie");
                // Duration is truncated to an int, e.g. 125.9 becomes 125.
                activityUpdateEvent = new ActivityUpdateEvent(distance, (int) duration, pace, calorie);
                AppContext.getEventBus().post(activityUpdateEvent);
            } else if (ACTION_LOCATION_CHANGED.equals(intent.getAction())) {
                double latitude = bundle.getDouble("lat");
                double longitude = bundle.getDouble("lng");
                LocationChangedEvent locationChangedEvent = new LocationChangedEvent(latitude, longitude);
                AppContext.getEventBus().post(locationChangedEvent);
            } else if (ACTION_AUTO_PAUSE.equals(intent.getAction())) {
                double duration = bundle.getDouble("duration");
                // Pause posts state 2 with the paused duration cut to an int; resume below posts
                // state 3 with no duration.
                AppContext.getEventBus().post(new RunStateEvent(2, (int)duration));
                TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_PAUSE_ACTION");
            } else if (ACTION_AUTO_RESUME.equals(intent.getAction())) {
                AppContext.getEventBus().post(new RunStateEvent(3));
                TtsBroadcaster.sendSpeechAction("cn.eltevia.running.TTS_RUN_RESUME_ACTION");
            } else if (ACTION_CALLBACK_STOP.equals(intent.getAction())) {
                double starttime = bundle.getDouble("starttime");
                Logger.debug("Dozen", " onStopEvent : " + starttime);

                // Posted on the receiver's thread before saving starts, so subscribers see the
                // stop before the save result.
                AppContext.getEventBus().post(new SpeedHolder(starttime, SpeedHolder.DEFAULT_SCALE));

                // Saving queries the provider and may upload, so it runs on TaskExecutor rather
                // than inside onReceive.
                TaskExecutor.submit(new ActivitySaveTask(this, starttime));
            }
        }
    }

    /**
     * A null extra sends the intent with no bundle. setPackage restricts delivery to this app, and
     * the ordered broadcast needs no permission from its receivers.
     */
    private static void sendBroadcast(String action, Bundle extra) {
        Intent intent = new Intent(AppContext.getContext(), UIActionReceiver.class);
        intent.setAction(action);
        if (extra != null) {
            intent.putExtra(EXTRA_BUNDLE, extra);
        }
        intent.setPackage(AppVersionUtils.getAppPackageName());

        AppContext.getContext().sendOrderedBroadcast(intent, null);
    }

    public static void sendLocationChanged(double lat, double lng) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        sendBroadcast(UIActionReceiver.ACTION_LOCATION_CHANGED, bundle);
    }

    /**
     * Both pace and velocity are packed, but onReceive builds the event's pace from velocity.
     */
    public static void sendActivityUpdate(double distance, double duration, double pace, double calorie, double velocity) {
        Bundle bundle = new Bundle();
        bundle.putDouble("distance", distance);
        bundle.putDouble("duration", duration);
        bundle.putDouble("pace", pace);
        bundle.putDouble("calorie", calorie);
        bundle.putDouble("velocity", velocity);
        sendBroadcast(UIActionReceiver.ACTION_ACTIVITY_UPDATE, bundle);
    }

    public static void sendAutoPause(double duration) {
        Bundle bundle = new Bundle();
        bundle.putDouble("duration", duration);
        sendBroadcast(UIActionReceiver.ACTION_AUTO_PAUSE, bundle);
    }

    /**
     * starttime is the key ActivitySaveTask later uses to look up the finished activity.
     */
    public static void sendCallbackStop(double starttime) {
        Bundle bundle = new Bundle();
        bundle.putDouble("starttime", starttime);
        sendBroadcast(UIActionReceiver.ACTION_CALLBACK_STOP, bundle);
    }

    public static void sendAutoResume() {
        sendBroadcast(UIActionReceiver.ACTION_AUTO_RESUME, null);
    }
}
