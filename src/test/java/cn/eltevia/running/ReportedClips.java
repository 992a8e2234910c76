package cn.eltevia.running;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of playing the app's R.raw clips: Robolectric's MediaPlayer knows no media, so
 * every clip is given the length of the silent placeholders (100 ms), and each player the app
 * creates is noted, in order, to be read back by clip name.
 */
public final class ReportedClips {
    private static final List<ShadowMediaPlayer> created = new ArrayList<>();

    private ReportedClips() {
    }

    public static void install() {
        synchronized (created) {
            created.clear();
        }
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                synchronized (created) {
                    created.add(shadow);
                }
            }
        });
    }

    /** The R.raw names of the clips created since the last call, in the order they were queued. */
    public static List<String> take() {
        return names(takePlayers());
    }

    /** The R.raw names of these players' clips. */
    public static List<String> names(List<ShadowMediaPlayer> players) {
        List<String> names = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            names.add(rawName(player.getSourceResId()));
        }
        return names;
    }

    /** The players created since the last call. */
    public static List<ShadowMediaPlayer> takePlayers() {
        synchronized (created) {
            List<ShadowMediaPlayer> players = new ArrayList<>(created);
            created.clear();
            return players;
        }
    }

    /** Waits up to two seconds for clips queued on a background thread. */
    public static List<String> await() throws InterruptedException {
        for (int i = 0; i < 40 && !ready(); i++) {
            Thread.sleep(50);
        }
        Phone.idle(0);
        return take();
    }

    /** Some clip was created and every one created has its source set. */
    private static boolean ready() {
        synchronized (created) {
            for (ShadowMediaPlayer player : created) {
                if (player.getSourceResId() == 0) {
                    return false;
                }
            }
            return !created.isEmpty();
        }
    }

    private static String rawName(int id) {
        for (Field field : R.raw.class.getFields()) {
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
