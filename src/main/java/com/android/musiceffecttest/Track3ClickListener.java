/*
 * On click, plays track 3 of the current group. It stops the old button's animation and leaves
 * sequence mode, so CompletionListener will not advance. It then highlights track 3's button and
 * plays it.
 */
package com.android.musiceffecttest;

import android.view.View;
import android.widget.ImageButton;

final class Track3ClickListener implements android.view.View.OnClickListener
{

    Track3ClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        activity.stopButtonAnimation(activity.currentButton);
        activity.noEffectSelected = false;
        activity.trackIndex = 3;
        activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
        activity.startButtonAnimation(activity.currentButton);
        activity.playCurrentTrack();
    }

    final MusicEffectTestActivity activity;
}
