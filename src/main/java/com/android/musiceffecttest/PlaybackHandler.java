/*
 * Handles the audio focus changes that AudioFocusListener posts (what 0, with the change in arg1)
 * on the handler's thread. A loss pauses the player and clears active and playing. A later gain
 * resumes only if playback was running at the loss, which pausedByFocus records.
 */
package com.android.musiceffecttest;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class PlaybackHandler extends Handler
{

    PlaybackHandler(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void handleMessage(Message msg)
    {
        // getCurrentIndex is read for every message; the play button is shown or hidden only when
        // it is above 0.
        int mode = activity.getCurrentIndex();
        if(msg.what == 0)
            switch(msg.arg1)
            {
            // Focus losses pause playback and clear active, so PlayClickListener requests focus
            // again, and note whether anything was playing.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                // Captures whether playback was running before playing is cleared below. A second
                // loss while paused records false, so the next gain stays silent.
                pausedByFocus = activity.playing;
                activity.active = false;
                activity.playing = false;
                activity.stopButtonAnimation(activity.currentButton);
                activity.mediaPlayer.pause();
                if(mode > 0)
                    activity.playButton.setVisibility(View.VISIBLE);
                break;

            // Both gains resume what the last loss paused. Other values are ignored.
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                if(!pausedByFocus)
                    break;
                activity.startButtonAnimation(activity.currentButton);
                if(mode > 0)
                    activity.playButton.setVisibility(View.GONE);
                activity.mediaPlayer.start();
                Log.d("jdoe", "=========1111");
                activity.playing = true;
                break;
            }
    }

    final MusicEffectTestActivity activity;
    private boolean pausedByFocus;
}
