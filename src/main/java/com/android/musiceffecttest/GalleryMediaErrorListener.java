package com.android.musiceffecttest;

import android.media.MediaPlayer;

final class GalleryMediaErrorListener implements MediaPlayer.OnErrorListener {
    final GalleryActivity activity;

    GalleryMediaErrorListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // The player has stopped, so the item's playing mark is cleared as at completion.
        // Returning true marks the error as handled, so the completion listener is not called
        // afterwards.
        activity.playing = false;
        activity.updateItemState(activity.selectedIndex);
        return true;
    }
}
