package com.android.musiceffecttest;

import android.view.View;

final class PlayAllClickListener implements android.view.View.OnClickListener
{

    PlayAllClickListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onClick(View view)
    {
        // Same fade-out as StopClickListener, but firstRun is set to true first.
        activity.firstRun = true;
        activity.startFadeOutAnimation();
    }

    final MusicEffectTestActivity activity;
}
