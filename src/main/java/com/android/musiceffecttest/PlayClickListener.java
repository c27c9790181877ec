/*
 * Starts or resumes playback when the play button is clicked. It requests audio focus first if the
 * activity does not hold it, then marks the activity as playing and hides the play button.
 */
package com.android.musiceffecttest;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

final class PlayClickListener implements android.view.View.OnClickListener
{

    PlayClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        // Ignored while already playing or when there is no player, so repeated clicks do not
        // restart playback.
        if(!activity.playing && activity.mediaPlayer != null)
        {
            // Focus is requested only when not held, on GalleryActivity's stream type.
            if(!activity.active)
                activity.audioManager.requestAudioFocus(activity.audioFocusListener, GalleryActivity.audioStreamType, AudioManager.AUDIOFOCUS_GAIN);
            activity.mediaPlayer.start();
            Log.d("jdoe", "=========333");
            activity.playing = true;
            activity.playButton.setVisibility(View.GONE);
        }
    }

    final MusicEffectTestActivity activity;
}
