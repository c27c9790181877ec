/*
 * Reacts when the media player finishes a track. In sequence mode (noEffectSelected) it moves the
 * highlight and playback through tracks 0 to 4, then pauses and leaves sequence mode after the
 * last one. Otherwise it only stops the current button's animation.
 */
package com.android.musiceffecttest;

import android.media.MediaPlayer;
import android.widget.ImageButton;

final class CompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    CompletionListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onCompletion(MediaPlayer mediaplayer)
    {
        if(activity.noEffectSelected)
        {
            // Tracks 0 to 3 move on. For example, trackIndex 2 becomes 3, and that button from
            // buttonIds is animated and played.
            if(activity.trackIndex < 4)
            {
                activity.stopButtonAnimation(activity.currentButton);
                activity.trackIndex++;
                activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
                activity.startButtonAnimation(activity.currentButton);
                activity.playCurrentTrack();
            } else
            if(activity.trackIndex == 4)
            {
                activity.mediaPlayer.pause();
                activity.playing = false;
                activity.stopButtonAnimation(activity.currentButton);
                // Clearing noEffectSelected ends the run, so a later completion only stops the
                // animation and does not restart the chain.
                activity.noEffectSelected = false;
            }
        }
        else
            activity.stopButtonAnimation(activity.currentButton);
    }

    final MusicEffectTestActivity activity;
}
