/*
 * When a track ends in MusicEffectTestActivity, pauses its player, clears its playing flag and
 * makes its play button visible again.
 */
package com.android.musiceffecttest;

import android.media.MediaPlayer;
import android.view.View;

final class TestActivityCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicEffectTestActivity testActivity;

    TestActivityCompletionListener(MusicEffectTestActivity activity) {
        testActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        testActivity.mediaPlayer.pause();
        testActivity.playing = false;
        testActivity.playButton.setVisibility(View.VISIBLE);
    }

}
