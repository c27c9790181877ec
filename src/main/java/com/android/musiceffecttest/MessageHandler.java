/*
 * Handler that holds the activity but only passes each message to the base Handler, which does
 * nothing with it.
 */
package com.android.musiceffecttest;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

    MessageHandler(MusicEffectTestActivity musiceffecttestactivity)
    {
        activity = musiceffecttestactivity;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
    }

    final MusicEffectTestActivity activity;
}
