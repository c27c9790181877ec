/*
 * On click, refreshes the radio colors and stops the current button's animation. It then selects
 * group 1 at track 0, turns on sequence mode and plays, the same steps as the drum branch of
 * ModeCheckListener.
 */
package com.android.musiceffecttest;

import android.view.View;
import android.widget.ImageButton;

final class Preset1ClickListener implements android.view.View.OnClickListener
{

    Preset1ClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        activity.updateRadioColors();
        activity.stopButtonAnimation(activity.currentButton);
        activity.groupIndex = 1;
        activity.trackIndex = 0;
        activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
        // With noEffectSelected true, CompletionListener continues to tracks 1 to 4 after track 0.
        activity.noEffectSelected = true;
        activity.startButtonAnimation(activity.currentButton);
        activity.playCurrentTrack();
    }

    final MusicEffectTestActivity activity;
}
