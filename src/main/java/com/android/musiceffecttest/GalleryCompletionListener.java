/*
 * On reaching the end of a track, pauses the shared player, clears the play flag and redraws the
 * grid so the selected item loses its playing mark.
 */
package com.android.musiceffecttest;

import android.media.MediaPlayer;

final class GalleryCompletionListener implements MediaPlayer.OnCompletionListener {
    final GalleryActivity activity;

    GalleryCompletionListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.mediaPlayer.pause();
        activity.playing = false;
        activity.updateItemState(activity.selectedIndex);
    }
}
