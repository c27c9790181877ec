/*
 * Reacts to two broadcasts for the activity. On the becoming-noisy action it pauses playback and
 * shows the play button. On the finishself action it closes the activity.
 */
package com.android.musiceffecttest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class MusicReceiver extends BroadcastReceiver
{

    MusicReceiver(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        if(MusicEffectTestActivity.becomingNoisyAction.equals(intent.getAction()))
        {
            // Acts only while playing and with a player present, so a repeated noisy broadcast
            // does nothing. The play button is shown again so the user can resume.
            if(activity.playing && activity.mediaPlayer != null)
            {
                activity.mediaPlayer.pause();
                activity.stopButtonAnimation(activity.currentButton);
                activity.playButton.setVisibility(View.VISIBLE);
                activity.playing = false;
            }
        } else
        if("com.android.music.finishself".equals(intent.getAction()))
            activity.finish();
    }

    final MusicEffectTestActivity activity;
}
