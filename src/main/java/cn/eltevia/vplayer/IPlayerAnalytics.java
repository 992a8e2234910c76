/*
 * Analytics hooks the player reports through; VPlayer.getAnalytics throws until an implementation
 * is passed to VPlayer.setAnalytics.
 */
package cn.eltevia.vplayer;

import android.content.Context;

import java.util.Map;

public interface IPlayerAnalytics {

    void onEvent(Context context,String eventId);

    void onEvent(Context context,String eventId,String eventTag);

    void onEvent(Context context,String eventId, Map<String,String> attribute);

    /**
     * VPlayer.finishPlayerForResult passes duration in whole seconds, a millisecond difference
     * divided by 1000.
     */
    void onEventDuration(Context context,String eventId,Map<String,String> attribute,long duration);

    void onKVEventBegin(Context context,String eventId, Map<String,String> attribute,String param);

    void onKVEventEnd(Context context,String eventId,String param);

    void onEventBegin(Context context,String eventId,String param);

    void onEventEnd(Context context,String eventId,String param);

    void  onResume(Context context);

    void onPause(Context context);

}
