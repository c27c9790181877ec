/*
 * Robolectric tests that drive GalleryActivity through its grid, title bar, audio focus listener
 * and broadcasts, checking the player's data source, its playing state and the mark on each preset
 * item. Each test starts from startGallery, which supplies every sound but Remix.ape, builds and
 * resumes the activity and drains the main looper. The helpers tap items, send broadcasts or fetch
 * the latest focus listener, and idle the looper after acting so that posted work runs before the
 * assertions.
 */
package com.android.musiceffecttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private ActivityController<GalleryActivity> controller;
    private GalleryActivity gallery;

    @Before
    public void startGallery() {
        // Remix.ape is withheld so that tapping item 1 shows how the screen copes with a missing
        // file; the other tests never tap that item.
        DeviceSounds.supply("Remix.ape");
        controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        gallery = controller.get();
        // Runs whatever setup posted to the main looper, so every test starts from a settled
        // screen.
        idle(0);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then; with 0 it
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private MyGridView grid() {
        return gallery.findViewById(R.id.my_gridview);
    }

    private void tapItem(int index) {
        // Fires the grid's item click listener with the child view at that position, passing the
        // index as the id as well.
        grid().performItemClick(grid().getChildAt(index), index, index);
        idle(0);
    }

    private boolean marked(int index) {
        // An item counts as marked when its EffectItem reports isPlaying.
        return gallery.presetItems.get(index).isPlaying();
    }

    private void assertSounding(String file, boolean sounding) {
        // The loaded file, the player's state and the mark on currentIndex must all agree.
        assertEquals(DeviceSounds.sound(file), shadowOf(gallery.mediaPlayer).getDataSource());
        assertEquals(sounding, gallery.mediaPlayer.isPlaying());
        assertEquals(sounding, marked(gallery.currentIndex));
    }

    private void broadcast(String action) {
        gallery.sendBroadcast(new Intent(action));
        idle(0);
    }

    private AudioManager.OnAudioFocusChangeListener focusListener() {
        // Takes the listener from the most recent audio focus request the shadow AudioManager
        // recorded.
        return shadowOf((AudioManager) gallery.getSystemService(AudioManager.class))
                .getLastAudioFocusRequest().listener;
    }

    @Test
    public void startShowsTitleBarRowGridAndFirstPreset() {
        MusicTitleView title = gallery.findViewById(R.id.bbk_title_view);
        assertEquals("Music effects", title.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, title.getLeftButton().getVisibility());
        assertTrue(gallery.findViewById(R.id.stereophony_layout).isShown());
        assertTrue(gallery.findViewById(R.id.downloaded_arrow_right).isShown());
        // Five presets fill the grid, item 4 is Stereophony, and nothing is marked before a tap.
        assertEquals(5, grid().getChildCount());
        assertEquals("Stereophony", ((EffectItem) grid().getAdapter().getItem(4)).getName());
        assertFalse(marked(0));
        assertEquals("Gladius", gallery.displayText.getText().toString());
        assertEquals("An orchestral piece with a wide, deep stage.", gallery.descriptText.getText().toString());
    }

    @Test
    public void tappingItemsPlaysPausesResumesAndSwitches() {
        tapItem(2);
        assertSounding("Tropical-Dance.ape", true);
        assertEquals("Tropical Dance", gallery.displayText.getText().toString());
        assertEquals("Dance music with percussion on every side.", gallery.descriptText.getText().toString());
        ImageView indicator = grid().getChildAt(2).findViewById(R.id.play_indicator);
        // The playing item's indicator shows pause_bg.
        assertEquals(R.drawable.pause_bg, shadowOf(indicator.getDrawable()).getCreatedFromResId());
        // A second tap on the same item pauses, a third resumes the same file, and tapping another
        // item switches files and moves the mark.
        tapItem(2);
        assertSounding("Tropical-Dance.ape", false);
        tapItem(2);
        assertSounding("Tropical-Dance.ape", true);
        tapItem(4);
        assertSounding("Stereophony.ape", true);
        assertFalse(marked(2));
    }

    @Test
    public void playIndicatorTogglesThroughPresetSelectListener() {
        // Clicking the indicator inside the item, rather than the item itself, toggles playback
        // the same way.
        grid().getChildAt(0).findViewById(R.id.play_indicator).performClick();
        assertSounding("Gladius.ape", true);
        // Lets work posted by the first click run before the second.
        idle(0);
        grid().getChildAt(0).findViewById(R.id.play_indicator).performClick();
        assertSounding("Gladius.ape", false);
    }

    @Test
    public void stereophonyRowAndArrowOpenTheEffectTestScreen() {
        // The row and its arrow must each start MusicEffectTestActivity with the Sound positions
        // extra; getNextStartedActivity consumes each intent, so the second pass sees its own.
        for (int id : new int[] {R.id.stereophony_layout, R.id.downloaded_arrow_right}) {
            gallery.findViewById(id).performClick();
            Intent opened = shadowOf(gallery).getNextStartedActivity();
            assertEquals(MusicEffectTestActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("Sound positions", opened.getStringExtra("effet_type"));
        }
    }

    @Test
    public void backButtonClosesTheScreen() {
        ((MusicTitleView) gallery.findViewById(R.id.bbk_title_view)).getLeftButton().performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void focusLossPausesAndGainResumes() {
        tapItem(0);
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertSounding("Gladius.ape", false);
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertSounding("Gladius.ape", true);
        // After the user pauses with a second tap, a focus loss then gain leaves it paused, so
        // gain resumes only what a loss paused.
        tapItem(0);
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertSounding("Gladius.ape", false);
    }

    @Test
    public void finishedFileClearsItsMark() {
        tapItem(3);
        // Idling 1100 ms, past the 1000 ms duration, lets the shadow player complete, which clears
        // the mark.
        idle(DeviceSounds.DURATION_MS + 100);
        assertSounding("Gome-With-Kalifi.ape", false);
    }

    @Test
    public void noisyPausesFinishSelfCloses() {
        tapItem(0);
        broadcast(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        assertSounding("Gladius.ape", false);
        // The custom finishself action closes the activity.
        broadcast("com.android.music.finishself");
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void closingSystemDialogsPauses() {
        tapItem(0);
        broadcast(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        assertSounding("Gladius.ape", false);
    }

    @Test
    public void callInProgressWarnsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // With a call off-hook, a newly started gallery shows phone_warning as a toast and
        // finishes itself.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        GalleryActivity called = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(app.getString(R.string.phone_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(called.isFinishing());
    }

    @Test
    public void leavingPausesAndGivesUpFocusDestroyUnregisters() {
        tapItem(0);
        AudioManager.OnAudioFocusChangeListener listener = focusListener();
        controller.pause();
        assertSounding("Gladius.ape", false);
        // The listener abandoned on pause is the same one that was requested.
        assertEquals(listener, shadowOf(gallery.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        controller.stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        // After destroy no receiver matches the noisy or close-dialogs actions, so both were
        // unregistered.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)));
    }

    @Test
    public void playbackErrorIsClaimedSilently() {
        tapItem(0);
        // Raises an error with what 1 and extra 0; the mark clears and the activity stays open.
        shadowOf(gallery.mediaPlayer).invokeErrorListener(1, 0);
        assertFalse(marked(0));
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void fileTheDeviceLacksLeavesTheAppRunning() {
        tapItem(1);
        // The player never takes Remix as its source, nothing plays and the activity keeps
        // running.
        assertNotEquals(DeviceSounds.sound("Remix.ape"), shadowOf(gallery.mediaPlayer).getDataSource());
        assertFalse(gallery.mediaPlayer.isPlaying());
        assertFalse(gallery.isFinishing());
    }
}
