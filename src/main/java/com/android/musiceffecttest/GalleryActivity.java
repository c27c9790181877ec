/*
 * Shows a grid of five preset images and plays the matching audio file from the system root's
 * media/audio/ui directory when one is tapped. The state kept here (mediaPlayer, playing,
 * currentIndex, selectedIndex, pausedByFocus) is shared: the click, focus, completion, error and
 * broadcast listeners in this package read and write it directly and then call updatePresetDisplay
 * or updateItemState to redraw. The broadcast receivers are registered in onCreate and
 * unregistered in onDestroy. onResume closes the screen when a phone call is not idle. The
 * description and title arrays are read with a +1 offset from the grid index.
 */
package com.android.musiceffecttest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class GalleryActivity extends Activity {
    private MusicTitleView titleView;
    private LinearLayout stereophonyLayout;
    private supportsRtlImageView rightArrowView;
    private MyGridView gridView;
    /**
     * One image per preset; its length sets how many grid items onCreate builds, and entry i pairs
     * with presetFileNames[i] and presetTitles[i + 1].
     */
    private int[] presetImages = { R.drawable.photo_3d_01,
            R.drawable.photo_3d_02, R.drawable.photo_3d_03,
            R.drawable.photo_3d_04, R.drawable.photo_3d_05 };

    /**
     * The click listeners index this array with the grid position; playAudioFile resolves each
     * name under the root's media/audio/ui directory.
     */
    static final String[] presetFileNames = new String[] { "Gladius.ape",
        "Remix.ape", "Tropical-Dance.ape", "Gome-With-Kalifi.ape",
            "Stereophony.ape" };

    TextView displayText;
    TextView descriptText;

    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    /**
     * Shared play flag; the click listeners test it to choose between pausing and starting, and
     * updateItemState copies it onto an item.
     */
    boolean playing;

    /**
     * Used for the focus request, the player's stream type and the volume keys, so all three act
     * on the same stream.
     */
    public static int audioStreamType = AudioManager.STREAM_MUSIC;

    ArrayList<EffectItem> presetItems = new ArrayList<>();
    String[] descriptions;
    String[] presetTitles;
    private EffectListAdapter presetAdapter;

    private TelephonyManager telephonyManager;
    CloseDialogsReceiver closeDialogsReceiver;
    /**
     * Index of the file loaded into mediaPlayer; -1 means none, so the first tap on any item
     * always loads a file.
     */
    int currentIndex = -1;
    /**
     * Last index shown; at -1 updateItemState marks no item, while updatePresetDisplay(-1) shows
     * entry 0 of each array.
     */
    int selectedIndex = -1;

    /**
     * Set on each focus loss to whether playback was running, so a later gain resumes only a
     * paused track.
     */
    boolean pausedByFocus = false;
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new GalleryAudioFocusListener(
            this);

    /**
     * Kept in a field so GalleryNoisyReceiver compares incoming actions against the same string
     * that is registered here.
     */
    static String becomingNoisyAction = AudioManager.ACTION_AUDIO_BECOMING_NOISY;
    private BroadcastReceiver noisyReceiver = new GalleryNoisyReceiver(this);

    /**
     * One receiver serves both actions; GalleryNoisyReceiver tells them apart by the intent's
     * action.
     */
    private void registerNoisyReceiver() {
        IntentFilter noisyFilter = new IntentFilter();
        noisyFilter.addAction(becomingNoisyAction);
        noisyFilter.addAction("com.android.music.finishself");
        registerReceiver(noisyReceiver, noisyFilter);
    }

    private void registerCloseDialogsReceiver() {
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        closeDialogsReceiver = new CloseDialogsReceiver(this);
        registerReceiver(closeDialogsReceiver, filter);
    }

    private void setupTitleView() {
        titleView.showLeftButton();
        titleView.setTitle(getString(R.string.music_effect_test));
        titleView.getLeftButton().setBackgroundResource(R.drawable.back_button);
        titleView.setLeftButtonClickListener(new CloseClickListener(this));
    }

    /**
     * Sets playing before loading, creates the player on first use and requests focus, then loads
     * the file. For "Remix.ape" with a root of /system the path is
     * /system/media/audio/ui/Remix.ape.
     */
    final void playAudioFile(String fileName) {

         playing = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        audioManager.requestAudioFocus(audioFocusListener, audioStreamType,
                AudioManager.AUDIOFOCUS_GAIN);

        if (mediaPlayer != null) {
            try {
                String baseDirString = Environment.getRootDirectory().toString();
                String audioFilepath = baseDirString + "/media/audio/ui/"
                        + fileName;
                mediaPlayer.stop();
                // reset returns the player to the idle state that setDataSource needs, so one
                // player can be reused for each file.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioFilepath);
                mediaPlayer.setAudioStreamType(audioStreamType);

                mediaPlayer.prepare();
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.start();
                mediaPlayer.setOnErrorListener(new GalleryMediaErrorListener(this));

                mediaPlayer.setOnCompletionListener(new GalleryCompletionListener(this));
            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                // A file that fails to load plays nothing: playing is cleared and focus given up.
                playing = false;
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
    }

    /**
     * The arrays hold one entry ahead of the presets, so index 0 shows entry 1 and index 4 shows
     * entry 5; the grid is then redrawn.
     */
    final void updatePresetDisplay(int selectedIndex) {
        descriptText.setText(descriptions[selectedIndex + 1]);
        displayText.setText(presetTitles[selectedIndex + 1]);
        updateItemState(selectedIndex);
    }

    /**
     * Copies the current play flag onto one item, then redraws every grid view; a negative index
     * or an empty list skips the copy but still redraws.
     */
    public void updateItemState(int selectedIndex) {
        if (presetItems != null && presetItems.size() > 0 && selectedIndex >= 0) {
            presetItems.get(selectedIndex).setPlaying(playing);
        }
        gridView.invalidateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both receivers are registered before the layout is set, and onDestroy unregisters both.
        registerNoisyReceiver();

        registerCloseDialogsReceiver();
        telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE) ;

        setContentView(R.layout.main);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Makes the volume keys adjust the same stream that playback uses.
        setVolumeControlStream(audioStreamType);

        titleView = (MusicTitleView) findViewById(R.id.bbk_title_view);
        setupTitleView();

        stereophonyLayout = (LinearLayout) findViewById(R.id.stereophony_layout);
        stereophonyLayout.setOnClickListener(new GalleryStereophonyClickListener(this));
        
        rightArrowView = (supportsRtlImageView) findViewById(R.id.downloaded_arrow_right);
        rightArrowView.setOnClickListener(new GalleryArrowClickListener(this));

        displayText = (TextView) findViewById(R.id.display_text);
        descriptText = (TextView) findViewById(R.id.discript_text);
        descriptions = getResources().getStringArray(
                R.array.music_effect_descript_presets);
        presetTitles = getResources().getStringArray(
                R.array.music_effect_test_presets);
        gridView = (MyGridView) findViewById(R.id.my_gridview);
        // The list is cleared and replaced, so the loop below always starts from an empty list.
        if (presetItems != null) {
            presetItems.clear();
            presetItems = new ArrayList<>();
        }
        for (int i = 0; i < presetImages.length; i++) {
            EffectItem item = new EffectItem();
            item.setBgResId(presetImages[i]);
            // Titles are offset by one from images, as in updatePresetDisplay.
            item.setName(presetTitles[i + 1]);
            item.setPlaying(false);
            presetItems.add(i, item);
        }

        presetAdapter = new EffectListAdapter(this,
                getApplicationContext()); 
        gridView.setAdapter(presetAdapter);
        // PresetTagClickListener calls this listener, so taps on tagged views inside an item run
        // the same toggle as a grid item click.
        presetAdapter.setListener(new PresetSelectListener(this));

        gridView.setOnItemClickListener(new GalleryItemClickListener(this));

        // Shows the first preset's text at start and marks item 0 as not playing.
        updatePresetDisplay(0);

    }

    
    
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.unregisterReceiver(noisyReceiver);
        this.unregisterReceiver(closeDialogsReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused and the display refreshed only when running; focus is given up in
        // every case.
        if (playing) {
            mediaPlayer.pause();
            playing = false;
            updatePresetDisplay(selectedIndex);
        }

        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any call state other than idle shows a warning and closes the screen.
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.setText(R.string.phone_warning);
            toast.show();
            finish();
            return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
