package com.android.musiceffecttest;

import android.view.View;

final class StopClickListener implements android.view.View.OnClickListener
{

    StopClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        // Clears firstRun before fading out. PlayAllClickListener does the same with firstRun set
        // instead.
        activity.firstRun = false;
        activity.startFadeOutAnimation();
    }

    final MusicEffectTestActivity activity;
}
