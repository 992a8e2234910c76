package cn.eltevia.vplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.eltevia.running.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part of the player: Robolectric's MediaPlayer and VideoView know no media, so the
 * placeholder clips get their length here (ShadowMediaPlayer), and the clip the app sets on its
 * VideoView is played by a MediaPlayer of that length whose end reaches the VideoView's
 * completion listener, as a phone's video decoder would. Every announcement clip the app queues
 * is noted, in order, by its R.raw name or file name.
 */
public final class PlayerScreen {
    /** The silent placeholders of res/raw and the motions' .wav files. */
    public static final int CLIP_MS = 100;
    /** The motions' .mp4 placeholders, as long as their video_duration says (4,000 ms). */
    public static final int VIDEO_MS = 4000;

    private boolean opening;
    private final List<ShadowMediaPlayer> queued = new ArrayList<>();
    private final List<String> videos = new ArrayList<>();

    private VideoView view;
    private MediaPlayer.OnCompletionListener shownListener;
    private String shownPath;
    private MediaPlayer video;
    private int lastState = -1;

    private PlayerScreen() {
    }

    public static PlayerScreen install() {
        final PlayerScreen screen = new PlayerScreen();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0);
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                synchronized (screen.queued) {
                    if (!screen.opening) {
                        screen.queued.add(shadow);
                    }
                }
            }
        });
        return screen;
    }

    /** Watches the video view of the player's screen, which shows the clips; returns it. */
    public VideoView watch(Activity player) {
        view = videoView(player.getWindow().getDecorView());
        return view;
    }

    private static VideoView videoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoView found = videoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper for the given time of its clock, in steps of at most 100 ms, playing
     * the video as it goes. The clock may pass the end by what a task moves it on (an animation's
     * frames).
     */
    public void run(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        for (long now = SystemClock.uptimeMillis(); now < end; now = SystemClock.uptimeMillis()) {
            step();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, end - now)));
        }
        step();
    }

    /** The clips the app set on its video view since the last call, by file name. */
    public List<String> takeVideos() {
        List<String> shown = new ArrayList<>(videos);
        videos.clear();
        return shown;
    }

    /** The announcement clips queued since the last call, by R.raw name or file name. */
    public List<String> takeAnnounced() {
        List<String> names = new ArrayList<>();
        synchronized (queued) {
            for (ShadowMediaPlayer player : queued) {
                String name = player.getSourceResId() != 0 ? rawName(player.getSourceResId())
                        : player.getSourceUri().getLastPathSegment();
                if (!"bgm".equals(name)) {
                    names.add(name);
                }
            }
            queued.clear();
        }
        return names;
    }

    /**
     * A new clip set on the view (a new completion listener comes with each) starts a player of
     * it; the view's start and pause reach that player.
     */
    private void step() {
        if (view == null) {
            return;
        }
        ShadowVideoView shadow = shadowOf(view);
        MediaPlayer.OnCompletionListener listener = shadow.getOnCompletionListener();
        if (listener != null && (listener != shownListener || !shadow.getVideoPath().equals(shownPath))) {
            shownListener = listener;
            shownPath = shadow.getVideoPath();
            videos.add(new File(shownPath).getName());
            if (video != null) {
                video.release();
            }
            video = open(shownPath);
            lastState = -1;
        }
        if (video == null) {
            return;
        }
        int state = shadow.getCurrentVideoState();
        if (state != lastState) {
            if (state == ShadowVideoView.START) {
                video.start();
            } else if (state == ShadowVideoView.PAUSE) {
                video.pause();
            }
            lastState = state;
        }
    }

    private MediaPlayer open(String path) {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(new File(path));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri),
                new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
        opening = true;
        MediaPlayer player = new MediaPlayer();
        opening = false;
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaPlayer.OnCompletionListener current = shadowOf(view).getOnCompletionListener();
                if (current != null) {
                    current.onCompletion(mp);
                }
            }
        });
        return player;
    }

    private static String rawName(int id) {
        for (Field field : R.raw.class.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return "#" + id;
    }
}
