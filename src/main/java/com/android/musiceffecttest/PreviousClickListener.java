/*
 * Click listener that moves a MusicEffectTestActivity to the previous preset by clearing its
 * stepForward flag before starting the same fade-out animation that NextClickListener starts.
 */
package com.android.musiceffecttest;

import android.view.View;

final class PreviousClickListener implements android.view.View.OnClickListener
{

    PreviousClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        // Clears stepForward before fading out. NextClickListener does the same with stepForward
        // set instead.
        activity.stepForward = false;
        activity.startFadeOutAnimation();
    }

    final MusicEffectTestActivity activity;
}
