/*
 * Launches the app's launcher activity under Robolectric with native graphics, prints the title,
 * the shown preset and each item with its playing state, and renders the decor view into a PNG.
 * Every sound is supplied first, so setup finds all files.
 */
package com.android.musiceffecttest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, with Robolectric as the device, prints what the screen
 * shows and writes target/gallery.png. It is the README's start command, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
    @Test
    public void start() throws Exception {
        // No names are passed as missing, so every sound and track is registered.
        DeviceSounds.supply();
        // Finds the launcher activity through the package's launch intent rather than naming it,
        // then casts the result to GalleryActivity, so the cast fails if another activity becomes
        // the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.android.musiceffecttest");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        GalleryActivity gallery = (GalleryActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs all pending main-looper work before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        MusicTitleView title = gallery.findViewById(R.id.bbk_title_view);
        System.out.println("Title: " + title.getTitleView().getText());
        System.out.println("Shown: " + gallery.displayText.getText() + " - " + gallery.descriptText.getText());
        for (EffectItem effect : gallery.presetItems) {
            System.out.println("Item: " + effect.getName() + (effect.isPlaying() ? " (playing)" : ""));
        }

        View window = gallery.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The target directory must already exist, since FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/gallery.png");
    }
}
