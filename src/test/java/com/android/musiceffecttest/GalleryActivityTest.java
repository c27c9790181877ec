package com.android.musiceffecttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private GalleryActivity gallery;

    @Before
    public void startGallery() {
        DeviceSounds.supply();
        gallery = Robolectric.setupActivity(GalleryActivity.class);
    }

    @Test
    public void startShowsTitleBarRowGridAndFirstPreset() {
        MusicTitleView title = gallery.findViewById(R.id.bbk_title_view);
        assertEquals("Music effects", title.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, title.getLeftButton().getVisibility());
        assertTrue(gallery.findViewById(R.id.stereophony_layout).isShown());
        assertTrue(gallery.findViewById(R.id.downloaded_arrow_right).isShown());
        MyGridView grid = gallery.findViewById(R.id.my_gridview);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("Stereophony", ((EffectItem) grid.getAdapter().getItem(4)).getName());
        assertFalse(((EffectItem) grid.getAdapter().getItem(0)).isPlaying());
        assertEquals("Gladius", gallery.displayText.getText().toString());
        assertEquals("An orchestral piece with a wide, deep stage.", gallery.descriptText.getText().toString());
    }
}
