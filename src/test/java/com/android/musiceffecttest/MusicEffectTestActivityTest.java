package com.android.musiceffecttest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicEffectTestActivityTest {
    private MusicEffectTestActivity screen;

    @Before
    public void openFromGallery() {
        DeviceSounds.supply();
        GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
        gallery.findViewById(R.id.stereophony_layout).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        screen = Robolectric.buildActivity(MusicEffectTestActivity.class, intent).setup().get();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private void assertPlaying(String file) {
        assertEquals(DeviceSounds.sound(file), shadowOf(screen.mediaPlayer).getDataSource());
    }

    private String text(int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void previousAndNextStepThroughPresetsAndWrap() {
        tap(R.id.button_next);
        assertPlaying("Gladius.ape");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myframelayout).getVisibility());
        assertEquals(R.drawable.photo_3d_01,
                shadowOf(screen.findViewById(R.id.myframelayout).getBackground()).getCreatedFromResId());
        assertEquals("An orchestral piece with a wide, deep stage.", text(R.id.discript_text));
        tap(R.id.button_previous);
        assertPlaying("Glass_C.ape");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_layout).getVisibility());
        tap(R.id.button_previous);
        assertPlaying("Stereophony.ape");
        assertEquals("Stereophony", text(R.id.display_text));
        tap(R.id.button_next);
        assertPlaying("Glass_C.ape");
        assertEquals("Sound positions", text(R.id.display_text));
    }
}
