/*
 * Robolectric tests for MusicEffectTestActivity, opened either through the gallery's stereophony
 * row or directly with an effet_type extra that names a preset. Each open builds and resumes a new
 * activity and drains the main looper. The helpers tap views and then idle 400 ms, pass touch
 * pairs straight to onTouchEvent, and call the listener from the latest focus request. Assertions
 * check the player's data source and state, view visibility, position-button animations and
 * whether the screen is finishing.
 */
package com.android.musiceffecttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import java.time.Duration;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicEffectTestActivityTest {
    private ActivityController<MusicEffectTestActivity> controller;
    private MusicEffectTestActivity screen;

    @Before
    public void openFromGallery() {
        // Xylophone_L.ape is withheld so that the xylophone group reaches a missing file one step
        // after its centre sound.
        DeviceSounds.supply("Xylophone_L.ape");
        GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
        gallery.findViewById(R.id.stereophony_layout).performClick();
        // Opens the screen with the exact intent the gallery started.
        open(shadowOf(gallery).getNextStartedActivity());
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(MusicEffectTestActivity.class, intent).setup();
        screen = controller.get();
        idle(0);
    }

    private void openPreset(String preset) {
        open(new Intent(RuntimeEnvironment.getApplication(), MusicEffectTestActivity.class)
                .putExtra("effet_type", preset));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Gives posted work and animations up to 400 ms to run before the test checks the result.
        idle(400);
    }

    private void assertPlaying(String file, boolean sounding) {
        assertEquals(DeviceSounds.sound(file), shadowOf(screen.mediaPlayer).getDataSource());
        assertEquals(sounding, screen.mediaPlayer.isPlaying());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private boolean animating(int id) {
        // A button counts as animating only while its background is an AnimationDrawable that is
        // running.
        return screen.findViewById(id).getBackground() instanceof AnimationDrawable
                && ((AnimationDrawable) screen.findViewById(id).getBackground()).isRunning();
    }

    private void touch(float y) {
        // Sends a down and an up at x 10 and the given y directly to the activity's onTouchEvent,
        // bypassing the views.
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private void focus(int change) {
        // Calls the listener of the latest focus request directly, as the system would.
        shadowOf(screen.getSystemService(AudioManager.class)).getLastAudioFocusRequest()
                .listener.onAudioFocusChange(change);
        idle(0);
    }

    @Test
    public void openedFromGalleryPlaysPositionalMode() {
        // Opening from the gallery checks the glass radio, plays its centre sound with button_a
        // animating, and keeps the picture frame hidden.
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_glass)).isChecked());
        assertPlaying("Glass_C.ape", true);
        assertTrue(animating(R.id.button_a));
        assertEquals(View.VISIBLE, visibility(R.id.button_layout));
        assertEquals(View.VISIBLE, visibility(R.id.radio_layout));
        assertEquals(View.GONE, visibility(R.id.myframelayout));
        MusicTitleView title = screen.findViewById(R.id.bbk_title_view);
        assertEquals("Sound positions", title.getTitleView().getText().toString());
    }

    @Test
    public void missingOrUnknownPresetOpensPositionalMode() {
        // A null extra and an unrecognised name both fall back to the positional mode.
        for (String preset : new String[] {null, "Unknown"}) {
            openPreset(preset);
            assertPlaying("Glass_C.ape", true);
            assertEquals(View.VISIBLE, visibility(R.id.button_layout));
        }
    }

    @Test
    public void positionalModePlaysEveryPositionThenStops() {
        // Each position plays for one duration and its completion starts the next, in the order C,
        // L, R, LS, RS; nothing follows RS and the last button stops animating.
        for (String position : new String[] {"C", "L", "R", "LS", "RS"}) {
            assertPlaying("Glass_" + position + ".ape", true);
            idle(DeviceSounds.DURATION_MS);
        }
        assertPlaying("Glass_RS.ape", false);
        assertFalse(screen.playing);
        assertFalse(animating(R.id.button_e));
    }

    @Test
    public void positionButtonPlaysItsFileThenStops() {
        // button_c plays the R file on its own, and playback stops at completion instead of moving
        // on.
        tap(R.id.button_c);
        assertPlaying("Glass_R.ape", true);
        assertTrue(animating(R.id.button_c));
        idle(DeviceSounds.DURATION_MS);
        assertPlaying("Glass_R.ape", false);
        assertFalse(animating(R.id.button_c));
    }

    @Test
    public void groupRadioPlaysThatGroupFromTheCentre() {
        // Switching group restarts from the centre sound, and the sequence continues, so Voice_L
        // follows after one duration.
        tap(R.id.radio_people);
        assertPlaying("Voice_C.ape", true);
        idle(DeviceSounds.DURATION_MS);
        assertPlaying("Voice_L.ape", true);
    }

    @Test
    public void trackPresetShowsItsPictureAndOffersPlayAtTheEnd() {
        // A track preset shows its picture frame and description and hides music_play until the
        // track completes.
        openPreset("Remix");
        assertPlaying("Remix.ape", true);
        assertEquals(View.VISIBLE, visibility(R.id.myframelayout));
        assertEquals(R.drawable.photo_3d_02,
                shadowOf(screen.findViewById(R.id.myframelayout).getBackground()).getCreatedFromResId());
        assertEquals("A remix whose beats move around the listener.", text(R.id.discript_text));
        assertEquals(View.GONE, visibility(R.id.music_play));
        idle(DeviceSounds.DURATION_MS);
        assertPlaying("Remix.ape", false);
        assertEquals(View.VISIBLE, visibility(R.id.music_play));
    }

    @Test
    public void tapInPreviewPausesAndPlayResumes() {
        // A touch at y 100 falls inside the preview bounds and pauses; in positional mode the
        // button animation stops as well.
        touch(100);
        assertPlaying("Glass_C.ape", false);
        assertFalse(animating(R.id.button_a));
        openPreset("Gladius");
        touch(100);
        assertPlaying("Gladius.ape", false);
        assertEquals(View.VISIBLE, visibility(R.id.music_play));
        // Tapping music_play resumes the track and hides the button.
        tap(R.id.music_play);
        assertPlaying("Gladius.ape", true);
        assertEquals(View.GONE, visibility(R.id.music_play));
    }

    @Test
    public void touchOutsideThePreviewBoundsKeepsPlaying() {
        // y 790 falls outside the bounds on the default screen, so the touch is ignored.
        touch(790);
        assertPlaying("Glass_C.ape", true);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void touchBoundsFollowTheScreenSize() {
        touch(200);
        assertPlaying("Glass_C.ape", true);
        touch(1300);
        assertPlaying("Glass_C.ape", false);
    }

    @Test
    public void previousAndNextStepThroughPresetsAndWrap() {
        // Next from positional mode goes to Gladius and previous returns; previous again wraps to
        // Stereophony, and next from there wraps back to positional mode.
        tap(R.id.button_next);
        assertPlaying("Gladius.ape", true);
        assertEquals(View.VISIBLE, visibility(R.id.myframelayout));
        assertEquals(R.drawable.photo_3d_01,
                shadowOf(screen.findViewById(R.id.myframelayout).getBackground()).getCreatedFromResId());
        assertEquals("An orchestral piece with a wide, deep stage.", text(R.id.discript_text));
        tap(R.id.button_previous);
        assertPlaying("Glass_C.ape", true);
        assertEquals(View.VISIBLE, visibility(R.id.button_layout));
        tap(R.id.button_previous);
        assertPlaying("Stereophony.ape", true);
        assertEquals("Stereophony", text(R.id.display_text));
        tap(R.id.button_next);
        assertPlaying("Glass_C.ape", true);
        assertEquals("Sound positions", text(R.id.display_text));
    }

    @Test
    public void focusLossPausesAndGainResumes() {
        // Loss pauses and gain resumes in positional mode with its animation; for a track the
        // transient pair does the same and toggles music_play.
        focus(AudioManager.AUDIOFOCUS_LOSS);
        assertPlaying("Glass_C.ape", false);
        assertFalse(animating(R.id.button_a));
        focus(AudioManager.AUDIOFOCUS_GAIN);
        assertPlaying("Glass_C.ape", true);
        assertTrue(animating(R.id.button_a));
        openPreset("Stereophony");
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertPlaying("Stereophony.ape", false);
        assertEquals(View.VISIBLE, visibility(R.id.music_play));
        focus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        assertPlaying("Stereophony.ape", true);
        assertEquals(View.GONE, visibility(R.id.music_play));
        // After the user pauses by touch, a loss then gain leaves the track paused.
        touch(100);
        focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus(AudioManager.AUDIOFOCUS_GAIN);
        assertPlaying("Stereophony.ape", false);
        assertEquals(View.VISIBLE, visibility(R.id.music_play));
    }

    @Test
    public void noisyPausesFinishSelfCloses() {
        openPreset("Gladius");
        // Noisy audio pauses the track and shows music_play; finishself then closes the screen.
        screen.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(0);
        assertPlaying("Gladius.ape", false);
        assertEquals(View.VISIBLE, visibility(R.id.music_play));
        screen.sendBroadcast(new Intent("com.android.music.finishself"));
        idle(0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callInProgressWarnsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // A ringing call is enough for the screen to warn by toast and finish.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        openPreset(null);
        assertEquals(app.getString(R.string.phone_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonClosesTheScreen() {
        ((MusicTitleView) screen.findViewById(R.id.bbk_title_view)).getLeftButton().performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void positionalErrorReleasesThePlayerTrackErrorIsClaimed() {
        // In positional mode an error releases the player, which leaves it in END; for a track the
        // error is handled without showing music_play or finishing.
        shadowOf(screen.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mediaPlayer).getState());
        openPreset("Remix");
        shadowOf(screen.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals(View.GONE, visibility(R.id.music_play));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fileTheDeviceLacksLeavesTheAppRunning() {
        // Xylophone_C plays first, and after one duration the next position is the missing
        // Xylophone_L, so the player stops and the activity stays open.
        tap(R.id.radio_xylophone);
        idle(DeviceSounds.DURATION_MS);
        assertFalse(screen.mediaPlayer.isPlaying());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingPausesAndGivesUpFocusClosingReleases() {
        AudioManager audio = screen.getSystemService(AudioManager.class);
        // Pause stops playback and abandons the same audioFocusListener; destroy releases the
        // player and removes the MusicReceiver for finishself.
        controller.pause();
        assertPlaying("Glass_C.ape", false);
        assertEquals(screen.audioFocusListener, shadowOf(audio).getLastAbandonedAudioFocusListener());
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mediaPlayer).getState());
        Application app = RuntimeEnvironment.getApplication();
        // Other receivers may still match this action, so the test rules out only instances of
        // MusicReceiver.
        for (Object receiver : shadowOf(app).getReceiversForIntent(new Intent("com.android.music.finishself"))) {
            assertFalse(receiver instanceof MusicReceiver);
        }
    }

    @Test
    public void radioWidthsGiveXylophoneTwoFifthsInVietnamese() {
        // The default locale is restored in finally, so a failure cannot carry Vietnamese into
        // later tests.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("vi"));
            openPreset(null);
            int width = screen.getResources().getDisplayMetrics().widthPixels;
            // For a screen width w, Vietnamese gives xylophone a minimum width of w/5*2 and people
            // w/5, so w 480 gives 192 and 96; other locales give xylophone w/4, which is 120.
            assertEquals(width / 5 * 2, ((TextView) screen.findViewById(R.id.radio_xylophone)).getMinWidth());
            assertEquals(width / 5, ((TextView) screen.findViewById(R.id.radio_people)).getMinWidth());
        } finally {
            Locale.setDefault(before);
        }
        openPreset(null);
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width / 4, ((TextView) screen.findViewById(R.id.radio_xylophone)).getMinWidth());
    }
}
