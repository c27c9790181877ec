/*
 * Click listener that moves a MusicEffectTestActivity to the next preset by setting its
 * stepForward flag and then starting its fade-out animation.
 */
package com.android.musiceffecttest;

import android.view.View;

final class NextClickListener implements android.view.View.OnClickListener
{

    NextClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        // Same fade-out as PreviousClickListener, but stepForward is set to true first.
        activity.stepForward = true;
        activity.startFadeOutAnimation();
    }

    final MusicEffectTestActivity activity;
}
