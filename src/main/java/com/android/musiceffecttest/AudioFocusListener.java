/*
 * Forwards each audio focus change to the activity's handler. It posts a message with what 0 and
 * the change in arg1, so the change is handled on the handler's thread.
 */
package com.android.musiceffecttest;

import android.media.AudioManager;

final class AudioFocusListener
    implements android.media.AudioManager.OnAudioFocusChangeListener
{

    AudioFocusListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void onAudioFocusChange(int focusChange)
    {
        activity.handler.obtainMessage(0, focusChange, 0).sendToTarget();
    }

    final MusicEffectTestActivity activity;
}
