/*
 * Turns run events into voice prompts. Each public send method packs its values into an Intent
 * with an action string and this app's package, then hands it straight to handleIntent in the same
 * call. handleIntent switches on the action. Start, pause, resume and stop each play a fixed clip
 * through MediaManager, and cancel stops playback. The three report actions read their extras
 * back, check them, and pass them to a speak method that splits seconds into hours, minutes and
 * seconds for MediaManager.
 */
package cn.eltevia.running.logic.tts;

import android.content.Intent;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.AppVersionUtils;
import cn.eltevia.running.gps.ActivityFormatter;

public class TtsBroadcaster {

    /**
     * Runs on the caller's thread. An action not listed in the switch only gets the log line. A
     * null action throws NullPointerException, because a switch on a null String does.
     */
    private static void handleIntent(Intent intent) {
        Logger.log("Runner", " onReceive : " + intent.getAction());

        switch (intent.getAction()) {
            case "cn.eltevia.running.TTS_RUN_START_ACTION":
                MediaManager.getInstance().playVoiceAsync(VoiceResources.getVoiceResId("countdown"));
                break;

            case "cn.eltevia.running.TTS_RUN_PAUSE_ACTION":
                MediaManager.getInstance().playVoiceAsync(VoiceResources.getVoiceResId("run_pause"));
                break;

            case "cn.eltevia.running.TTS_RUN_RESUME_ACTION":
                MediaManager.getInstance().playVoiceAsync(VoiceResources.getVoiceResId("run_resume"));
                break;

            case "cn.eltevia.running.TTS_RUN_STOP_ACTION":
                MediaManager.getInstance().playVoiceAsync(VoiceResources.getVoiceResId("run_stop"));
                break;

            case "cn.eltevia.running.TTS_RUN_REPORT_ACTION": {
                // Missing extras read as 0, so the check below drops the report when either
                // duration is absent or not positive. Distance is not checked and may be 0.
                double distance = intent.getDoubleExtra("distance", 0);
                double overallDuration = intent.getDoubleExtra("overall_duration", 0);
                double lastKmDuration = intent.getDoubleExtra("last_km_duration", 0);
                if (overallDuration > 0 && lastKmDuration > 0) {
                    speakRunReport(distance, overallDuration, lastKmDuration);
                }
            }
            break;

            case "cn.eltevia.running.TTS_REPORT_PACE_RUN": {
                double velocity = intent.getDoubleExtra("velocity", 0);
                if (velocity > 0) {
                    speakPaceReport(velocity);
                }
            }
            break;

            case "cn.eltevia.running.TTS_REPORT_TARGET_PACE": {
                // The last-kilometre duration plays no part here; distance again passes unchecked.
                double distance = intent.getDoubleExtra("distance", 0);
                double velocity = intent.getDoubleExtra("velocity", 0);
                double overallDuration = intent.getDoubleExtra("overall_duration", 0);
                if (overallDuration > 0 && velocity > 0) {
                    speakTargetPaceReport(distance, overallDuration, velocity);
                }
            }
            break;

            case "cn.eltevia.running.TTS_CANCEL":
                MediaManager.getInstance().stopPlayback();
                break;
        }
    }

    public static void sendPaceReport(double velocity) {
        Intent intent = new Intent();
        intent.setAction("cn.eltevia.running.TTS_REPORT_PACE_RUN");
        intent.putExtra("velocity", velocity);
        intent.setPackage(AppVersionUtils.getPackageName());
        handleIntent(intent);
    }

    /**
     * Overall duration comes first here, while speakRunReport takes distance first. The extras
     * carry the values by name, so handleIntent reads each one back into the right place.
     */
    public static void sendRunReport(double overallDuration, double distance, double lastKmDuration) {
        Intent intent = new Intent();
        intent.setAction("cn.eltevia.running.TTS_RUN_REPORT_ACTION");
        intent.putExtra("distance", distance);
        intent.putExtra("overall_duration", overallDuration);
        intent.putExtra("last_km_duration", lastKmDuration);
        intent.setPackage(AppVersionUtils.getPackageName());
        handleIntent(intent);
    }

    public static void sendTargetPaceReport(double overallDuration, double distance, double velocity) {
        Intent intent = new Intent();
        intent.setAction("cn.eltevia.running.TTS_REPORT_TARGET_PACE");
        intent.putExtra("distance", distance);
        intent.putExtra("overall_duration", overallDuration);
        intent.putExtra("velocity", velocity);
        intent.setPackage(AppVersionUtils.getPackageName());
        handleIntent(intent);

    }

    /**
     * actionName should be one of the strings in handleIntent's switch. A report action sent this
     * way carries no extras, so its values read as 0 and the report is dropped.
     */
    public static void sendSpeechAction(String actionName) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        intent.setPackage(AppVersionUtils.getPackageName());
        handleIntent(intent);
    }

    private static void speakRunReport(double distance, double overallDuration, double lastKmDuration) {
        // The casts truncate, so 3725.9 seconds becomes 3725 and is spoken as 1 h 2 min 5 s.
        int[] overallHms = splitSeconds((int) overallDuration);
        int[] lastKmHms = splitSeconds((int) lastKmDuration);

        MediaManager.getInstance().reportRunning(distance,
                overallHms[0], overallHms[1], overallHms[2],
                lastKmHms[0], lastKmHms[1], lastKmHms[2]);
    }

    private static void speakPaceReport(double velocity) {
        // The result of speedToPace, times 60, is treated as seconds. The truncated value is split
        // for speech and is also passed whole, alongside the stored target pace.
        double pace = ActivityFormatter.speedToPace(velocity) * 60;
        int[] hms = splitSeconds((int) pace);
        // Same default as ReportIntervals.getTargetPace for this key.
        int targetPace = Preferences.getInt("pref_target_pace", 360);
        MediaManager.getInstance().reportPaceRunning(hms[0], hms[1], hms[2], targetPace, (int) pace);
    }

    private static void speakTargetPaceReport(double distance, double overallDuration, double velocity) {
        double pace = ActivityFormatter.speedToPace(velocity) * 60;
        int[] overallHms = splitSeconds((int) overallDuration);
        int[] paceHms = splitSeconds((int) pace);
        MediaManager.getInstance().reportTargetPace(distance,
                overallHms[0], overallHms[1], overallHms[2],
                paceHms[0], paceHms[1], paceHms[2]);
    }

    /**
     * Integer division gives whole hours, then whole minutes of the remainder, then the leftover
     * seconds: 3725 gives {1, 2, 5} and 59 gives {0, 0, 59}. Hours are not capped at 24.
     */
    public static int[] splitSeconds(int seconds) {
        int[] result = new int[3];
        result[0] = seconds / 3600;
        result[1] = (seconds - result[0] * 3600) / 60;
        result[2] = seconds - result[0] * 3600 - result[1] * 60;

        return result;
    }
}
