/*
 * Broadcast receiver tied to one GalleryActivity that, when the system dialogs close, pauses that
 * activity's player if it is playing, clears its playing flag and refreshes the preset display for
 * the selected item.
 */
package com.android.musiceffecttest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseDialogsReceiver extends BroadcastReceiver {
    final GalleryActivity activity;
    CloseDialogsReceiver(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Closing the system dialogs, such as pressing Home or opening recent apps, pauses only
        // when something is playing.
        if (activity.playing && activity.mediaPlayer != null) {
            activity.mediaPlayer.pause();
            activity.playing = false;
            // Called only after playing is cleared, so the refresh shows the paused state for
            // selectedIndex.
            activity.updatePresetDisplay(activity.selectedIndex);
        }
    }
}
