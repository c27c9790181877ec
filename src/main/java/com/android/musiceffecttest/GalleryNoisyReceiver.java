/*
 * Handles the two broadcasts GalleryActivity registers. When audio is becoming noisy, for example
 * when headphones are unplugged, running playback is paused and the display refreshed. The
 * "com.android.music.finishself" action closes the activity.
 */
package com.android.musiceffecttest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GalleryNoisyReceiver extends BroadcastReceiver {
    final GalleryActivity activity;
    GalleryNoisyReceiver(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (GalleryActivity.becomingNoisyAction.equals(intent.getAction())) {
            // A noisy broadcast while stopped, or before any file was loaded, changes nothing.
            if (activity.playing && activity.mediaPlayer != null) {
                activity.mediaPlayer.pause();
                activity.playing = false;
                activity.updatePresetDisplay(activity.selectedIndex);
            }
        } else if ("com.android.music.finishself".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
