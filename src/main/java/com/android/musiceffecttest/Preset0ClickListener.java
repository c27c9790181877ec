/*
 * On click, refreshes the radio colors and stops the current button's animation. It then selects
 * group 0 at track 0, turns on sequence mode and plays, the same steps as the glass branch of
 * ModeCheckListener.
 */
package com.android.musiceffecttest;

import android.view.View;
import android.widget.ImageButton;

final class Preset0ClickListener implements android.view.View.OnClickListener
{

    Preset0ClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        activity.updateRadioColors();
        activity.stopButtonAnimation(activity.currentButton);
        activity.groupIndex = 0;
        activity.trackIndex = 0;
        activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
        // With noEffectSelected true, CompletionListener continues to tracks 1 to 4 after track 0.
        activity.noEffectSelected = true;
        activity.startButtonAnimation(activity.currentButton);
        activity.playCurrentTrack();
    }

    final MusicEffectTestActivity activity;
}
