/*
 * Switches the sound group when a radio in the mode group is checked. The glass, drum, xylophone
 * and people radios map to groupIndex 0 to 3. Each branch stops the old button's animation, resets
 * to track 0, turns on sequence mode and starts playback. CompletionListener then advances the
 * sequence track by track.
 */
package com.android.musiceffecttest;

import android.widget.ImageButton;
import android.widget.RadioGroup;

final class ModeCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener
{

    ModeCheckListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int checkedId)
    {
        // Radio colors are refreshed first on every change, even when the checked id matches none
        // of the four radios.
        activity.updateRadioColors();
        if(activity.glassRadio.getId() == checkedId)
        {
            // The animation must stop on the old button before currentButton is replaced, or that
            // button would keep animating.
            activity.stopButtonAnimation(activity.currentButton);
            activity.groupIndex = 0;
            activity.trackIndex = 0;
            // Track 0's button comes from buttonIds, which every group shares; only groupIndex
            // differs between branches.
            activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
            activity.startButtonAnimation(activity.currentButton);
            // noEffectSelected is set before playback, so CompletionListener chains on to tracks 1
            // to 4 after this one.
            activity.noEffectSelected = true;
            activity.playCurrentTrack();
        } else
        if(activity.drumRadio.getId() == checkedId)
        {
            activity.stopButtonAnimation(activity.currentButton);
            activity.groupIndex = 1;
            activity.trackIndex = 0;
            activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
            activity.noEffectSelected = true;
            activity.startButtonAnimation(activity.currentButton);
            activity.playCurrentTrack();
        } else
        if(activity.xylophoneRadio.getId() == checkedId)
        {
            activity.stopButtonAnimation(activity.currentButton);
            activity.groupIndex = 2;
            activity.trackIndex = 0;
            activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
            activity.noEffectSelected = true;
            activity.startButtonAnimation(activity.currentButton);
            activity.playCurrentTrack();
        } else
        if(activity.peopleRadio.getId() == checkedId)
        {
            activity.stopButtonAnimation(activity.currentButton);
            activity.groupIndex = 3;
            activity.trackIndex = 0;
            activity.currentButton = (ImageButton)activity.findViewById(activity.buttonIds[activity.trackIndex]);
            activity.noEffectSelected = true;
            activity.startButtonAnimation(activity.currentButton);
            activity.playCurrentTrack();
        }
    }

    final MusicEffectTestActivity activity;
}
