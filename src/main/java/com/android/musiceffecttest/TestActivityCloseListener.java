/*
 * Finishes the MusicEffectTestActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.android.musiceffecttest;

import android.view.View;

final class TestActivityCloseListener implements View.OnClickListener {
    final MusicEffectTestActivity testActivity;

    TestActivityCloseListener(MusicEffectTestActivity activity) {
        testActivity = activity;
    }

    @Override
    public void onClick(View v) {

        testActivity.finish();
    }

}
