/*
 * On click, plays track 0 of the current group. It stops the old button's animation and leaves
 * sequence mode, so CompletionListener will not advance. It then highlights track 0's button and
 * plays it.
 */
package com.android.musiceffecttest;

import android.view.View;
import android.widget.ImageButton;

final class Track0ClickListener implements android.view.View.OnClickListener
{

    Track0ClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        activity.stopButtonAnimation(activity.currentButton);
        activity.noEffectSelected = false;
        activity.trackIndex = 0;
        activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
        activity.startButtonAnimation(activity.currentButton);
        activity.playCurrentTrack();
    }

    final MusicEffectTestActivity activity;
}
