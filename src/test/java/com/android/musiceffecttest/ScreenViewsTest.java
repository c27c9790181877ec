/*
 * Robolectric checks of the custom views and static helpers: the title bar's padding and hidden
 * children, the grid's touch and measure behaviour, mirroring for Arabic, and the density and
 * locale lookups under given screen qualifiers. Each view test starts a gallery with every sound
 * supplied.
 */
package com.android.musiceffecttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenViewsTest {
    private static GalleryActivity startGallery() {
        DeviceSounds.supply();
        return Robolectric.setupActivity(GalleryActivity.class);
    }

    @Test
    public void titleBarCentresItsTitleBetweenTheButtons() {
        MusicTitleView titleView = startGallery().findViewById(R.id.bbk_title_view);
        TextView title = titleView.getTitleView();
        // The padding is worked out before each measure, from the button's last laid-out width.
        titleView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // The title's start padding is the left button's width plus 2, and the end padding matches
        // it, which centres the text.
        assertEquals(titleView.getLeftButton().getWidth() + 2, title.getPaddingStart());
        assertEquals(title.getPaddingStart(), title.getPaddingEnd());
        assertEquals(View.GONE, titleView.getRightButton().getVisibility());
        // Children 3 and 4 are hidden along with the right button.
        assertEquals(View.GONE, titleView.getChildAt(3).getVisibility());
        assertEquals(View.GONE, titleView.getChildAt(4).getVisibility());
    }

    @Test
    public void gridNeverScrollsAndMeasuresEveryRow() {
        MyGridView grid = startGallery().findViewById(R.id.my_gridview);
        // A move event is consumed, and a 50 px AT_MOST limit still measures the laid-out height,
        // so the grid reports its full height whatever the limit.
        assertTrue(grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0)));
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        assertEquals(grid.getHeight(), grid.getMeasuredHeight());
    }

    @Test
    public void backButtonAndArrowMirrorForArabicOnly() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ar"));
            GalleryActivity gallery = startGallery();
            // Under Arabic the back button and arrow are flipped with scaleX -1; after the locale
            // is restored, a new gallery shows the arrow unflipped.
            assertEquals(-1f, ((MusicTitleView) gallery.findViewById(R.id.bbk_title_view)).getLeftButton().getScaleX(), 0f);
            assertEquals(-1f, gallery.findViewById(R.id.downloaded_arrow_right).getScaleX(), 0f);
        } finally {
            Locale.setDefault(before);
        }
        assertEquals(1f, startGallery().findViewById(R.id.downloaded_arrow_right).getScaleX(), 0f);
    }

    private static Application withQualifiers(String qualifiers) {
        // setQualifiers changes the configuration of the application returned next.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void densityLevelMatchesExactPortraitSizesOnly() {
        // Exact portrait 360x640 xxxhdpi gives 60 and 320x480 mdpi gives 10, while the same size
        // in landscape, 640x360, gets 20.
        assertEquals(60, MusicEffectTestActivity.getDensityLevel(withQualifiers("w360dp-h640dp-xxxhdpi")));
        assertEquals(10, MusicEffectTestActivity.getDensityLevel(withQualifiers("w320dp-h480dp-mdpi")));
        assertEquals(20, MusicEffectTestActivity.getDensityLevel(withQualifiers("w640dp-h360dp-land-xxxhdpi")));
    }

    @Test
    public void densityDpiTestsWidth480BeforeHeight960() {
        // 480x960 mdpi gives 241 and 540x960 gives 242, so width 480 is matched before height 960;
        // a plain 360x640 xhdpi screen returns its density of 320.
        assertEquals(241, MusicTitleView.getDensityDpi(withQualifiers("w480dp-h960dp-mdpi")));
        assertEquals(242, MusicTitleView.getDensityDpi(withQualifiers("w540dp-h960dp-mdpi")));
        assertEquals(320, MusicTitleView.getDensityDpi(withQualifiers("w360dp-h640dp-xhdpi")));
    }

    @Test
    public void chineseLocaleIsTheFirstLocalesLanguage() {
        // zh-rCN counts as Chinese and en-rUS does not.
        assertTrue(MusicTitleView.isChineseLocale(withQualifiers("zh-rCN")));
        assertFalse(MusicTitleView.isChineseLocale(withQualifiers("en-rUS")));
    }
}
