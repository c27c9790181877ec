/*
 * Receives preset indexes forwarded by PresetTagClickListener and applies the same toggle as
 * GalleryItemClickListener: a stopped tap starts or resumes, and a playing tap pauses or switches
 * files. It then shows the preset and records it as selected, relying on updatePresetDisplay alone
 * for the text.
 */
package com.android.musiceffecttest;

import android.media.AudioManager;

final class PresetSelectListener implements ItemSelectListener {
    final GalleryActivity activity;
    PresetSelectListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        if (activity.playing == false) {
            activity.playing = true;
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
            // When switching files, the old item's mark is cleared while playing is still false,
            // before playAudioFile sets it true for the new file.
            if (activity.currentIndex != index) {
                activity.updateItemState(activity.currentIndex);
                activity.playAudioFile(GalleryActivity.presetFileNames[index]);
                activity.currentIndex = index;
            }
        }
        activity.updatePresetDisplay(index);
        activity.selectedIndex = index;
    } 
}
