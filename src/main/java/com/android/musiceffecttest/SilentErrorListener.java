/*
 * Reports every media player error as handled by returning true, so no completion callback follows
 * and nothing else is done.
 */
package com.android.musiceffecttest;

import android.media.MediaPlayer;

final class SilentErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{

    SilentErrorListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        return true;
    }

    final MusicEffectTestActivity activity;
}
