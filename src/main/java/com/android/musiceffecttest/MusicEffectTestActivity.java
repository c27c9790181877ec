/*
 * Runs a sound-effect demo screen with two modes, chosen by where the current preset name sits in
 * a resource array. At index 0 the user picks an effect group with a radio button and a speaker
 * position with one of five buttons, and playCurrentTrack plays the matching file while that
 * button animates. Indexes 1 to 5 instead play a whole track from trackNames over a background
 * picture. Previous and next buttons step through the presets with wraparound, and a tap inside a
 * band of the screen pauses playback. One MediaPlayer, made in onCreate, is reused for every file;
 * audio focus is taken in onCreate and given up in onPause and onDestroy, and the active flag
 * tells the play methods whether to ask for it again.
 */
package com.android.musiceffecttest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

public class MusicEffectTestActivity extends Activity {

    /**
     * Registered by registerNoisyReceiver together with a second custom action, so noisyReceiver
     * gets both broadcasts.
     */
    static String becomingNoisyAction = AudioManager.ACTION_AUDIO_BECOMING_NOISY;

    private static String TAG = MusicEffectTestActivity.class.getSimpleName();

    private TelephonyManager telephonyManager;
    /**
     * Title bar whose text follows currentPreset; it is set by refreshTitleView and
     * updateViewVisibility.
     */
    private MusicTitleView titleView;
	/**
	 * Single player shared by playCurrentTrack and playTrack; each play call resets it before
	 * loading the next file, and onDestroy releases it.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Set on each ACTION_UP in onTouchEvent as the horizontal distance from the down point.
	 */
	float swipeDistance;
	/**
	 * Recorded on ACTION_DOWN in onTouchEvent and read on the following ACTION_UP.
	 */
	float downX;
	float upX;
	float downY;
    private LinearLayout linearLayout;
	/**
	 * Preview area with the background picture, visible while a preset track (index 1 to 5) is
	 * selected.
	 */
	private FrameLayout frameLayout;
	private ImageButton buttonA;
	private ImageButton buttonB;
	private ImageButton buttonD;
	private ImageButton buttonC;
	private ImageButton buttonE;
	/**
	 * Holds the five speaker-position buttons, shown only in effect mode (preset index 0).
	 */
	private RelativeLayout buttonLayout;
	private LinearLayout radioLayout;
	/**
	 * The animation last started by startButtonAnimation; stopButtonAnimation stops this object,
	 * whichever button it came from.
	 */
	private AnimationDrawable animationDrawable;
	AudioManager audioManager;
	/**
	 * The position button that animates while its effect file plays; it is looked up from
	 * buttonIds using trackIndex.
	 */
	ImageButton currentButton; 
	
	// preset names and their descriptions
    private String[] presets;
	/**
	 * Parallel to presets: descriptions[i] is shown under preset i, so both resource arrays need
	 * the same order.
	 */
	private String[] descriptions;
	
    /**
     * Indexed by preset index minus one: preset 1 plays "Gladius.ape" and preset 5 plays
     * "Stereophony.ape".
     */
    private static final String[] trackNames = {
        "Gladius.ape",
        "Remix.ape",
        "Tropical-Dance.ape",
        "Gome-With-Kalifi.ape",
        "Stereophony.ape"};
    /**
     * Indexed directly by preset index, so it has six entries for presets 0 to 5; for example,
     * preset 3 uses photo_3d_03.
     */
    private Integer[] backgroundResources = {
            R.drawable.photo_3d_01,
            R.drawable.photo_3d_01,
            R.drawable.photo_3d_02,
            R.drawable.photo_3d_03,
            R.drawable.photo_3d_04,
            R.drawable.photo_3d_05,
            };

    /**
     * Rows are effect groups and are picked by groupIndex; row 0 is Glass, which is why resetting
     * groupIndex to 0 also checks the glass radio. Columns are speaker positions in the order
     * center, left, right, left surround and right surround, picked by trackIndex.
     */
    private String[][] effectFiles = {
            {"Glass_C.ape", "Glass_L.ape", "Glass_R.ape","Glass_LS.ape","Glass_RS.ape"},
            {"Drum_C.ape", "Drum_L.ape", "Drum_R.ape","Drum_LS.ape","Drum_RS.ape"},
            {"Xylophone_C.ape", "Xylophone_L.ape", "Xylophone_R.ape","Xylophone_LS.ape","Xylophone_RS.ape"},
            {"Voice_C.ape", "Voice_L.ape", "Voice_R.ape","Voice_LS.ape","Voice_RS.ape"}
            };
	
	private RadioGroup radioGroup;
    RadioButton glassRadio;
    RadioButton drumRadio;
    RadioButton xylophoneRadio;
    RadioButton peopleRadio;
    private TextView displayText;
    private TextView descriptText;

    /**
     * Same position order as the effectFiles columns, so buttonIds[trackIndex] is the button for
     * the file that is playing.
     */
    int[] buttonIds = {
            R.id.button_a,
            R.id.button_b,
            R.id.button_c,
            R.id.button_d,
            R.id.button_e
    };
    /**
     * Animated backgrounds, one per position and indexed by trackIndex; each resource must be an
     * AnimationDrawable, because startButtonAnimation casts it to one.
     */
    private int[] activeBackgroundIds = {
            R.drawable.bg_pos_center,
            R.drawable.bg_pos_left,
            R.drawable.bg_pos_right,
            R.drawable.bg_pos_leftfront,
            R.drawable.bg_pos_rightfront,
    };

    /**
     * Still icons in the same position order, put back by stopButtonAnimation when the animation
     * ends.
     */
    private int[] positionIconIds = {
            R.drawable.pos_center,
            R.drawable.pos_left,
            R.drawable.pos_right,
            R.drawable.pos_leftfront,
            R.drawable.pos_rightfront,
    };
    
    boolean stepForward = true;

    // the selected effect group and speaker position
    int groupIndex = -1;
    /**
     * Both indexes are set to 0 in onCreate before anything plays; playCurrentTrack does nothing
     * while groupIndex is negative.
     */
    int trackIndex = -1;

    // the name of the current preset
    private String currentPreset = null;
    
    // true when the tracks are playing
    boolean playing = false;
	/**
	 * True while in effect mode (index 0) and false once a preset track is played through
	 * playTrack.
	 */
	boolean noEffectSelected = false;
    /**
     * Hidden whenever the preset changes, and shown by onTouchEvent when a preset track is paused.
     */
    ImageButton playButton;
    /**
     * Splits the screen width among the four radio buttons. When the "vi" check passes, the third
     * button gets two fifths and the others one fifth each; otherwise each gets a quarter. Integer
     * division happens first, so at a width of 1080 the widths are 216, 216, 432 and 216, or 270
     * each.
     */
    private void setRadioButtonWidths(RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        String localeLanguage = Locale.getDefault().getLanguage();
        if ("vi".endsWith(localeLanguage)) {
            radioButton1.setWidth(screenWidth/5);
            radioButton2.setWidth(screenWidth/5);
            radioButton3.setWidth(screenWidth/5*2);
            radioButton4.setWidth(screenWidth/5);
        } else {            
            radioButton1.setWidth(screenWidth/4);
            radioButton2.setWidth(screenWidth/4);
            radioButton3.setWidth(screenWidth/4);
            radioButton4.setWidth(screenWidth/4);          
        }
    }
    
	 /**
     * Releases the resources used by the MediaPlayer object.
     */
    final void releasePlayer(MediaPlayer mp) {
       //  destroy any running player
        if (mp != null) {
            // stop and release share one try block, so an IllegalStateException from stop is
            // logged and release is not reached.
            try {
                mp.stop();
                mp.release();
            } catch (IllegalStateException e) {
                Log.w(TAG, "MediaPlayer IllegalStateException: " + e);
            }
        }
    }

    /**
     * Returns the index of the current preset name, or 0 if it is not found.
     */
    final int getCurrentIndex() {
        // If currentPreset is null or matches no entry, the default 0 is returned and the screen
        // falls back to effect mode. With duplicate names the loop keeps the last match.
        int index = 0;
        for (int i = 0; i < presets.length; i++) {
            if (presets[i].equals(currentPreset)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Maps exact portrait resolutions to level codes that onTouchEvent uses to choose its tap
     * band. For example, 1080 wide by 1920 high gives 50. Any other size, including the same
     * screen in landscape, falls through to 20, which equals the 800x480 code.
     */
    public static int getDensityLevel(Context context){
    	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int heightPixels = metrics.heightPixels;
		int widthPixels = metrics.widthPixels;
		if(heightPixels==2560&&widthPixels==1440){
			return 60;
		}else if(heightPixels == 1920 && widthPixels == 1080){
			return 50;
		}else if(heightPixels == 1280 && widthPixels == 720){
			return 40;
		}else if(heightPixels == 960 && widthPixels == 540){
			return 30;
		}else if(heightPixels == 800 && widthPixels == 480){
			return 20;
    	}else if(heightPixels == 854 && widthPixels == 480){
    		return 21;
    	}else if(heightPixels == 480 && widthPixels == 320){
    		return 10;
    	}
    	return  20;
    }
    
    /**
     * Advances to the next preset and plays it; after the last one it returns to the first.
     */
    final void selectNextPreset() {
        int currentIndex = getCurrentIndex();
        playButton.setVisibility(View.GONE);
        // Indexes 0 to 4 move forward one step. For example, from 2 the index becomes 3, so
        // trackNames[2] "Tropical-Dance.ape" plays over backgroundResources[3].
        if (currentIndex < 5 && currentIndex >= 0) {
            currentIndex += 1;
                // Played before currentPreset changes, so the track name comes from the new local
                // index and not from getCurrentIndex.
                playTrack(trackNames[currentIndex-1]);
            currentPreset = presets[currentIndex];
            frameLayout.setBackgroundResource(backgroundResources[currentIndex]);	
            if (currentIndex == 4) {
                frameLayout.setLeft(0);
            }
            updateViewVisibility(false);
        } else if (currentIndex == 5){
            stopButtonAnimation(currentButton);
            groupIndex = 0;
            trackIndex = 0;
            currentPreset = presets[0];
            noEffectSelected = true;
            // The button has to be found again for trackIndex 0 before playCurrentTrack, which
            // starts the animation on currentButton.
            currentButton = (ImageButton) findViewById(buttonIds[trackIndex]);
            updateViewVisibility(true);
            playCurrentTrack();
            frameLayout.setBackground(null);
            if (glassRadio != null) {
                glassRadio.setChecked(true);
            }
        }
    }

    /**
     * Plays the effect file selected by groupIndex and trackIndex.
     */
    final void playCurrentTrack() {
		// The new Throwable puts the caller's stack trace in the log entry, showing which path
		// asked for playback.
		Log.d("effecttrace", "===", new Throwable());
        if (groupIndex >= 0) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // request audio focus again if it was abandoned
            if (!active){
                // The focus request is made only when active is false; the result is not checked
                // and playback goes ahead either way.
                audioManager.requestAudioFocus(audioFocusListener, GalleryActivity.audioStreamType, AudioManager.AUDIOFOCUS_GAIN);
            }
            if (mediaPlayer != null) {
                try {
                    // Effect files are read from the media/audio/ui folder under the system root
                    // directory; groupIndex picks the row and trackIndex the column.
                    String mediaPath = Environment.getRootDirectory() + "/media/audio/ui/" + effectFiles[groupIndex][trackIndex];
                    mediaPlayer.stop();
                    // reset returns the shared player to its idle state, which setDataSource
                    // requires when the player has played before.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(mediaPath);
                    mediaPlayer.setAudioStreamType(GalleryActivity.audioStreamType);
                    mediaPlayer.prepare();
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.start();
					Log.d("effecttrace", "=========2222");
                    Log.d(TAG, "filePath=" + mediaPath);
                    // The animation and the playing flag are set only after start returns; if an
                    // earlier call throws, the catch blocks below skip them.
                    startButtonAnimation(currentButton);
                    playing = true;

                    // Listeners are attached again on each play, so they replace the ones
                    // installed by playTrack for preset tracks.
                    mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
                    mediaPlayer.setOnCompletionListener(new CompletionListener(this));
                } catch (IOException ex) {
                    Log.w(TAG, "MediaPlayer IOException: " + ex);
                } catch (IllegalArgumentException ex) {
                    Log.w(TAG, "MediaPlayer IllegalArgumentException: " + ex);
                } catch (IllegalStateException ex) {
                    Log.w(TAG, "MediaPlayer IllegalStateException: " + ex);
                }
            }
        }
    }

    /**
     * Plays the preset track with the given file name.
     */
    private void playTrack(String name) {
		// Both flags are set before any playback is tried, so playing is true even when loading
		// throws below.
		noEffectSelected = false;
		playing = true;
		
        // groupIndex is 0 or more from onCreate onward, so this check only blocks playback before
        // onCreate has run.
        if (groupIndex >= 0) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // request audio focus again if it was abandoned
            if (!active){
                audioManager.requestAudioFocus(audioFocusListener, GalleryActivity.audioStreamType, AudioManager.AUDIOFOCUS_GAIN);
            }
            if (mediaPlayer != null) {
                try {
                    String mediaPath = Environment.getRootDirectory() + "/media/audio/ui/" + name;
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(mediaPath);
                    mediaPlayer.setAudioStreamType(GalleryActivity.audioStreamType);
                    mediaPlayer.prepare();
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.start();
					Log.d("effecttrace", "=========444");
                    
                    // Preset tracks use different error and completion listener classes than
                    // effect files do.
                    mediaPlayer.setOnErrorListener(new SilentErrorListener(this));
                    mediaPlayer.setOnCompletionListener(new TestActivityCompletionListener(this));
                } catch (IOException ex) {
                    Log.w(TAG, "MediaPlayer IOException: " + ex);
                } catch (IllegalArgumentException ex) {
                    Log.w(TAG, "MediaPlayer IllegalArgumentException: " + ex);
                } catch (IllegalStateException ex) {
                    Log.w(TAG, "MediaPlayer IllegalStateException: " + ex);
                }
            }
        }
    }

    /**
     * Goes back to the previous preset and plays it; before the first one it wraps to the last.
     */
    final void selectPreviousPreset() {
        int currentIndex = getCurrentIndex();
        playButton.setVisibility(View.GONE);
        // Indexes 2 to 5 step back one; at 1 the previous step is effect mode, handled in the else
        // branch.
        if (currentIndex < 6 && currentIndex > 0) {
            if (currentIndex != 1){
                currentIndex -= 1;
                playTrack(trackNames[currentIndex-1]);
                currentPreset = presets[currentIndex];
                frameLayout.setBackgroundResource(backgroundResources[currentIndex]);	
                if (currentIndex == 4) {
                    frameLayout.setLeft(0);
                }
                updateViewVisibility(false);
            } else {
                // The animation is stopped first, while trackIndex still names the button that was
                // animating.
                stopButtonAnimation(currentButton);
                groupIndex = 0;
                trackIndex = 0;
                noEffectSelected = true;
                currentButton = (ImageButton) findViewById(buttonIds[trackIndex]);
                // The track is started before currentPreset is set back to presets[0];
                // updateViewVisibility runs after that, so the title shows the new preset.
                playCurrentTrack();
                currentPreset = presets[0];
                updateViewVisibility(true);
                frameLayout.setBackground(null);
                if (glassRadio != null) {
                    glassRadio.setChecked(true);
                }
            }
        } else if (currentIndex == 0){
            currentPreset = presets[5];
            updateViewVisibility(false);
            playTrack(trackNames[5-1]);
            frameLayout.setBackgroundResource(backgroundResources[5]); 
        }
    }

    /**
     * Must be matched by the unregisterReceiver call in onDestroy; it is called once, at the end
     * of onCreate.
     */
    private void registerNoisyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(becomingNoisyAction);
        filter.addAction("com.android.music.finishself");
        registerReceiver(noisyReceiver, filter);
    }

    /**
     * Updates the title at the top of the activity.
     */
    private void refreshTitleView() {

        titleView.showLeftButton();

        titleView.setTitle(currentPreset);
        // The left button of the title view becomes a back button whose listener closes the
        // activity.
        titleView.getLeftButton().setBackgroundResource(R.drawable.back_button);
         titleView.setLeftButtonClickListener(new TestActivityCloseListener(this));

    }
    
    /**
     * Updates the text color and background of the radio buttons.
     */
    final void updateRadioColors() {
        // Each radio button gets the selected or unselected text color based on its own checked
        // state. Only unchecked buttons have their background cleared; a checked button keeps
        // whatever background it has.
        if (glassRadio != null) {
            if (glassRadio.isChecked()) {
                glassRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_selectedtext_color));
            } else {
                glassRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_unselectedtext_color));
                glassRadio.setBackground(null);
            }
        }

        if (drumRadio != null) {
            if (drumRadio.isChecked()) {
                drumRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_selectedtext_color));
            } else {
                drumRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_unselectedtext_color));
                drumRadio.setBackground(null);
            }
        }
        if (xylophoneRadio != null) {
            if (xylophoneRadio.isChecked()) {
                xylophoneRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_selectedtext_color));
            } else {
                xylophoneRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_unselectedtext_color));
                xylophoneRadio.setBackground(null);
            }
        }

        if (peopleRadio != null) {
            if (peopleRadio.isChecked()) {
                peopleRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_selectedtext_color));
            } else {
                peopleRadio.setTextColor(getResources().getColor(
                        R.color.radiobutton_unselectedtext_color));
                peopleRadio.setBackground(null);
            }
        }
    }
    /**
     * isGlass true means effect mode: the preview frame is removed from layout, and the position
     * buttons and radios are shown. False shows the frame and hides the buttons, but leaves the
     * radio row INVISIBLE so it still takes up its space. The text comes from currentPreset, so
     * callers have to set currentPreset before calling this.
     */
    private void updateViewVisibility(boolean isGlass){
    	if(frameLayout != null){
    		if(!isGlass){
	    		frameLayout.setVisibility(View.VISIBLE);
    		}else{
    			frameLayout.setVisibility(View.GONE);
    		}
    	}
    	
    	if(buttonLayout != null){
    		if(isGlass){
    			buttonLayout.setVisibility(View.VISIBLE);
    		}else{
    			buttonLayout.setVisibility(View.GONE);
    		}
    	}

        if(radioLayout != null){
            if(isGlass){
                radioLayout.setVisibility(View.VISIBLE);
            }else{
                radioLayout.setVisibility(View.INVISIBLE);
            }
        }
        
        titleView.setTitle(currentPreset);
        displayText.setText(currentPreset);
        // The description index comes from a fresh lookup of currentPreset, so it matches the
        // title set just above.
        descriptText.setText(descriptions[getCurrentIndex()]);
    }

    final void startButtonAnimation(ImageButton button) {
        if (button == null) { return; }
        // The background is chosen by trackIndex, not by which button is passed in, so the two
        // must agree.
        button.setBackgroundResource(activeBackgroundIds[trackIndex]);
        button.setScaleType(ImageView.ScaleType.CENTER);
        animationDrawable = (AnimationDrawable) button.getBackground();
        animationDrawable.start();
    }

    /**
     * Fades out the visible preview area.
     */
    final void startFadeOutAnimation() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        // Only one area is shown at a time: the preview frame fades over 300 ms when visible, and
        // otherwise the button layout fades over 50 ms.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            animation.setDuration(300);
            frameLayout.startAnimation(animation);
        } else {
            animation.setDuration(50);
            buttonLayout.startAnimation(animation);
        }
        // What happens when the fade ends is up to TestActivityAnimationListener.
        animation.setAnimationListener(new TestActivityAnimationListener(this));
    }

    final void stopButtonAnimation(ImageButton button) {
        // Nothing happens if no animation was ever started, for example when currentButton is
        // null.
        if (button == null || animationDrawable == null) { return; }
        button.setBackgroundResource(positionIconIds[trackIndex]);
        animationDrawable.stop();
    }
   
    /**
     * Creates the UI for the MusicEffectActivity.
     */
    @Override 
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The hardware volume keys control the same stream that both play methods use.
        setVolumeControlStream(GalleryActivity.audioStreamType);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Marks focus as held, so the play methods skip their own request until onPause or
        // onDestroy clears this flag.
        active = true;
        // hold audio focus while the activity is active
        audioManager.requestAudioFocus(audioFocusListener, GalleryActivity.audioStreamType, AudioManager.AUDIOFOCUS_GAIN);

        setContentView(R.layout.music_effect);

        // The starting preset name comes from the launching intent; a missing extra leaves it
        // null, which getCurrentIndex treats as index 0.
        currentPreset = getIntent().getStringExtra("effet_type");
        setTitle(currentPreset);

        presets = getResources().getStringArray(R.array.music_effect_test_presets);
        descriptions = getResources().getStringArray(R.array.music_effect_descript_presets);
        // initialize with a single player
        mediaPlayer = new MediaPlayer();
        // The defaults select effect mode with the Glass group and the center position; the branch
        // below may switch to a preset track.
        groupIndex = 0;
        trackIndex = 0;
        noEffectSelected = true;
        titleView = (MusicTitleView) findViewById(R.id.bbk_title_view);
	    linearLayout = (LinearLayout) findViewById(R.id.mylinearlayout);
	    frameLayout = (FrameLayout) findViewById(R.id.myframelayout);
	    
	    playButton = (ImageButton) findViewById(R.id.music_play);
	    playButton.setOnClickListener(playClickListener);
	    
	    buttonLayout = (RelativeLayout) findViewById(R.id.button_layout);
	    radioLayout = (LinearLayout) findViewById(R.id.radio_layout);
	    displayText = (TextView) findViewById(R.id.display_text);
        descriptText = (TextView) findViewById(R.id.discript_text);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Derived from the screen width, for example 1080 * 10 / 360 = 30.
        int top = width*10/360;	    
	    displayText.setText(currentPreset);	    
        buttonA = (ImageButton) findViewById(R.id.button_a);
	    buttonA.setOnClickListener(buttonAClickListener);
	    buttonB = (ImageButton) findViewById(R.id.button_b);
	    buttonB.setOnClickListener(buttonBClickListener);
	    buttonD = (ImageButton) findViewById(R.id.button_d);
	    buttonD.setOnClickListener(buttonDClickListener);
	    buttonC = (ImageButton) findViewById(R.id.button_c);
	    buttonC.setOnClickListener(buttonCClickListener);
	    buttonE = (ImageButton) findViewById(R.id.button_e);
	    buttonE.setOnClickListener(buttonEClickListener);
	    findViewById(R.id.button_previous).setOnClickListener(previousClickListener);
	    findViewById(R.id.button_next).setOnClickListener(nextClickListener);
        glassRadio = (RadioButton)findViewById(R.id.radio_glass);
        glassRadio.setOnClickListener(glassClickListener);
        drumRadio = (RadioButton)findViewById(R.id.radio_drum);
        drumRadio.setOnClickListener(drumClickListener);
        xylophoneRadio = (RadioButton)findViewById(R.id.radio_xylophone);
        xylophoneRadio.setOnClickListener(xylophoneClickListener);
        peopleRadio = (RadioButton)findViewById(R.id.radio_people);
        peopleRadio.setOnClickListener(peopleClickListener);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(radioCheckedListener);
        setRadioButtonWidths(glassRadio,drumRadio,xylophoneRadio,peopleRadio);
        int currentIndex = getCurrentIndex();
        // An index from 1 to 5 starts that preset's track right away. Index 0 plays the Glass
        // center effect file. An index above trackNames.length matches neither branch.
        if (currentIndex > 0 && currentIndex <= trackNames.length) {
			noEffectSelected = false;
            playTrack(trackNames[currentIndex-1]);
            updateViewVisibility(false);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.setBackgroundResource(backgroundResources[currentIndex]);
            if (currentIndex == 4) {
            	frameLayout.setLeft(0);
            }
            descriptText.setText(descriptions[currentIndex]);
        } else if (currentIndex == 0){
            trackIndex = 0;
            noEffectSelected = true;
            playCurrentTrack();
            updateViewVisibility(true);
            frameLayout.setBackground(null);
            if (glassRadio != null) {
                glassRadio.setChecked(true);
            }
            descriptText.setText(descriptions[currentIndex]);
        }
        // trackIndex is still 0 here on both branches, so button_a is picked and animated even
        // when a preset track is playing.
        currentButton = (ImageButton)findViewById(buttonIds[trackIndex]);

    	startButtonAnimation(currentButton);
        updateRadioColors();
        // Registered last, after every view and listener it might touch has been set up.
        registerNoisyReceiver();
    }

    /**
     * Cleanup the media players.
     */
    @Override
    protected void onDestroy() {
     // release the media players
        releasePlayer(mediaPlayer);
        // The animation is stopped after the player is released so the icon resets; this does not
        // depend on playback state.
        stopButtonAnimation(currentButton);
        active = false;
        // Focus is abandoned before the receiver is unregistered and before the superclass
        // teardown.
        audioManager.abandonAudioFocus(audioFocusListener);
        unregisterReceiver(noisyReceiver);
        super.onDestroy();
    }

    /**
     * Pauses the current track.
     */
    @Override 
    protected void onPause() {
        // stop the current track when activity pauses
        try {
            if (mediaPlayer != null) {
                // pause can throw IllegalStateException if the player never prepared; the catch
                // below ignores it so that onPause still finishes.
                mediaPlayer.pause();
            }
        } catch (IllegalStateException ex) {
        }
        stopButtonAnimation(currentButton);        
        // Clearing active makes the next play call request audio focus again, since onResume does
        // not take it back itself.
        active = false;
        playing = false;
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onPause();
    }

    /**
     * Updates the title and leaves if a call is in progress.
     */
    @Override 
    protected void onResume() {
        // The title is refreshed before the call-state check, so it is updated even when the
        // activity then closes.
        refreshTitleView();
        super.onResume();
        // Any call state other than idle, ringing or in a call, makes the activity show a warning
        // and finish.
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.setText(R.string.phone_warning);
            toast.show();
            this.finish();
            return;
        }
    }

    /**
     * Called when the activity is no longer visible to the user.
     */
    @Override 
    protected void onStop() {
        super.onStop();
    }

    /**
     * Pauses playback when the user taps inside the preview area.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int actionId = event.getAction();
		float minY = 0;
		// A pause happens only when the touch began between minY and maxY. These bounds are 0 to 780
		// px by default, 240 to 1400 at 1920x1080, and 0 to 1900 at 2560x1440. Only the down
		// position is tested.
		float maxY = 780;
        float x = event.getX();
		float y = event.getY();
		// getDensityLevel is evaluated up to twice, once per branch; other levels keep the default
		// band.
		if(getDensityLevel(getApplicationContext()) == 50){
			maxY = 1400;
			minY = 240;
		}else if(getDensityLevel(getApplicationContext()) == 60){
			maxY = 1900;
			minY = 0;
		}
		if(actionId == MotionEvent.ACTION_DOWN){
			downX = x;
			downY = y;		
		}
		if(actionId == MotionEvent.ACTION_UP){
			upX = x;
			swipeDistance = upX - downX;
			// Playback pauses only on release, only when the touch began strictly inside the band,
			// and only while playing is true; swipe length has no effect here.
			if((downY > minY && downY < maxY) && playing == true){
                try {
                    // Errors from pause are ignored, so playing is still set to false below.
                    mediaPlayer.pause();
                } catch (Exception e) {
                	
                }			
                playing = false;
				// A paused preset track gets the visible play button. In effect mode the position
				// button just stops animating.
				if(getCurrentIndex()>0){
					playButton.setVisibility(View.VISIBLE);
				}else if(getCurrentIndex()==0){
					stopButtonAnimation(currentButton);   
				}
			}
		}
        return super.onTouchEvent(event);
    }
	
	 /**
	  * These listener fields receive this during instance initialization, which runs before
	  * onCreate, so they are non-null when onCreate attaches them.
	  */
	 private RadioGroup.OnCheckedChangeListener radioCheckedListener = new ModeCheckListener(this);
	 
	    // radio button click listeners
	    private View.OnClickListener glassClickListener = new Preset0ClickListener(this);

        private View.OnClickListener drumClickListener = new Preset1ClickListener(this);

        private View.OnClickListener xylophoneClickListener = new Preset2ClickListener(this);
        
        private View.OnClickListener peopleClickListener = new Preset3ClickListener(this);
        
        /**
         * Starts false and is set true in onCreate; the play methods read it to decide whether to
         * request audio focus again.
         */
        boolean active = false;
        Handler handler = new PlaybackHandler(this);
		
		private View.OnClickListener buttonDClickListener = new Track3ClickListener(this);
        private View.OnClickListener buttonBClickListener = new Track1ClickListener(this);     
        private View.OnClickListener buttonEClickListener = new Track4ClickListener(this);
        private View.OnClickListener buttonCClickListener = new Track2ClickListener(this);
        private View.OnClickListener buttonAClickListener = new Track0ClickListener(this);
        private View.OnClickListener previousClickListener = new PreviousClickListener(this);
        private View.OnClickListener nextClickListener = new NextClickListener(this);
        private View.OnClickListener playClickListener = new PlayClickListener(this);
        /**
         * The same listener object is passed to every requestAudioFocus and abandonAudioFocus
         * call, so abandoning matches the earlier requests.
         */
        AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

        private Handler delayedHandler = new MessageHandler(this);

        /**
         * Registered in registerNoisyReceiver and unregistered in onDestroy.
         */
        private BroadcastReceiver noisyReceiver = new MusicReceiver(this);

}
