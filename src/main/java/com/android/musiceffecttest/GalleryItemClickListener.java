/*
 * Toggles playback on a grid tap. While stopped it loads the tapped preset's file or resumes the
 * file already loaded. While playing it pauses, and if a different item was tapped it clears the
 * old item's mark and starts the new file. Afterwards it shows the tapped preset's text and
 * records it as selected.
 */
package com.android.musiceffecttest;

import android.media.AudioManager;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryActivity activity;

    GalleryItemClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        if (activity.playing == false) {
            activity.playing = true;
            // The same index means that file is still loaded, so focus is requested and playback
            // resumes from where it paused.
            if (activity.currentIndex != index) {
                activity.playAudioFile(GalleryActivity.presetFileNames[index]);
                activity.currentIndex = index;
            } else {
                activity.audioManager.requestAudioFocus(activity.audioFocusListener, GalleryActivity.audioStreamType, AudioManager.AUDIOFOCUS_GAIN);
                activity.mediaPlayer.start();
            }

        } else {
            activity.playing = false;
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.pause();
            }
            // With item 2 playing, a tap on 2 only pauses it; a tap on 4 clears item 2's mark
            // while playing is false, then playAudioFile starts file 4.
            if(activity.currentIndex != index) {
                activity.updateItemState(activity.currentIndex);
                activity.playAudioFile(GalleryActivity.presetFileNames[index]);
                activity.currentIndex = index;
            }
        }
        activity.updatePresetDisplay(index);
        activity.selectedIndex = index;
        // Sets the same text as updatePresetDisplay, with the same +1 offset into the arrays.
        activity.descriptText.setText(activity.descriptions[index + 1]);
        activity.displayText.setText(activity.presetTitles[index + 1]);
    }
}
