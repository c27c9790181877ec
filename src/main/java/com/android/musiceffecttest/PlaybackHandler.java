package com.android.musiceffecttest;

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
        int mode = activity.getCurrentIndex();
        // Only message 0 is handled; it comes from AudioFocusListener with the focus change in
        // arg1.
        if(msg.what == 0)
            switch(msg.arg1)
            {
            // These are the AudioManager focus losses. They pause playback and clear active, so
            // PlayClickListener requests focus again, and note whether anything was playing.
            case -3: 
            case -2: 
            case -1: 
                pausedByFocus = activity.playing;
                activity.active = false;
                activity.playing = false;
                activity.stopButtonAnimation(activity.currentButton);
                activity.mediaPlayer.pause();
                if(mode > 0)
                    activity.playButton.setVisibility(View.VISIBLE);
                break;

            // 1 and 2 are AUDIOFOCUS_GAIN and GAIN_TRANSIENT, and both resume what the last loss
            // paused. Other values are ignored.
            case 1:
            case 2:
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
