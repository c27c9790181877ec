package com.android.musiceffecttest;

import android.view.animation.Animation;

final class TestActivityAnimationListener implements Animation.AnimationListener {
    final MusicEffectTestActivity activity;

    TestActivityAnimationListener(MusicEffectTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // When the animation ends, stepForward picks the direction: true steps to the next preset,
        // false to the previous one.
        if (activity.stepForward) {
            activity.selectNextPreset();
        } else {
            activity.selectPreviousPreset();
        }

    }
}
