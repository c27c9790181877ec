/*
 * On any media player error, passes the failing player to the activity's releasePlayer. Returning
 * true marks the error as handled, so no completion callback follows.
 */
package com.android.musiceffecttest;

import android.media.MediaPlayer;

final class PlaybackErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{

    PlaybackErrorListener(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        activity.releasePlayer(mp);
        return true;
    }

    final MusicEffectTestActivity activity;
}
