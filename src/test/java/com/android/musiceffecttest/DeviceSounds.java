/*
 * Registers fake media info with Robolectric's ShadowMediaPlayer for every sound file the app
 * plays, so the shadow player can prepare, play and complete them on the host. Tests call supply
 * before starting an activity and can leave chosen names unregistered to stand for files the
 * device lacks.
 */
package com.android.musiceffecttest;

import android.os.Environment;
import java.util.Arrays;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The device's system sounds, which the host lacks: a duration each, through ShadowMediaPlayer. */
final class DeviceSounds {
    /**
     * Every supplied sound lasts this long, so tests idle the looper by this amount to reach each
     * file's completion.
     */
    static final int DURATION_MS = 1000;

    /** What the player is given for the named sound. */
    static DataSource sound(String name) {
        return DataSource.toDataSource(Environment.getRootDirectory() + "/media/audio/ui/" + name);
    }

    /** Supplies every sound the app names, but those in missing. */
    static void supply(String... missing) {
        for (String group : new String[] {"Glass", "Drum", "Xylophone", "Voice"}) {
            for (String position : new String[] {"C", "L", "R", "LS", "RS"}) {
                add(group + "_" + position + ".ape", missing);
            }
        }
        for (String track : GalleryActivity.presetFileNames) {
            add(track, missing);
        }
    }

    private static void add(String name, String[] missing) {
        // A name listed in missing gets no media info, so the shadow player has nothing registered
        // for that path.
        if (!Arrays.asList(missing).contains(name)) {
            ShadowMediaPlayer.addMediaInfo(sound(name),
                    new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        }
    }

    private DeviceSounds() {
    }
}
