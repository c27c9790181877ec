package com.android.musiceffecttest;

import android.media.MediaPlayer;

final class GalleryMediaErrorListener implements MediaPlayer.OnErrorListener {
    final GalleryActivity activity;

    GalleryMediaErrorListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Returning true marks the error as handled, so the completion listener is not called
        // afterwards.
        return true;
    }
}
