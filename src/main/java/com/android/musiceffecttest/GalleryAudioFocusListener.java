/*
 * Pauses and resumes GalleryActivity's shared player as audio focus changes, recording through
 * pausedByFocus whether a loss interrupted running playback and redrawing the selected preset
 * after each change.
 */
package com.android.musiceffecttest;

import android.media.AudioManager;

final class GalleryAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final GalleryActivity activity;
    GalleryAudioFocusListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int state) {
        // A focus gain resumes only what the last loss paused; every kind of loss, including the
        // duckable one, pauses rather than lowering the volume.
        switch(state) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                if (activity.pausedByFocus) {
                    activity.mediaPlayer.start();
                    activity.playing = true;
                    activity.updatePresetDisplay(activity.selectedIndex);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Each loss overwrites the flag, so a second loss that arrives while playback is
                // already paused sets it to false, and the next gain does not resume.
                activity.pausedByFocus = activity.playing;
                activity.playing = false;
                // pause can throw IllegalStateException when the player is in no pausable state;
                // it is swallowed so the display below is still refreshed.
                try { 
                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.pause();
                    }
                } catch (IllegalStateException e) {
                }
                activity.updatePresetDisplay(activity.selectedIndex);
                break;
        }
    }
}
