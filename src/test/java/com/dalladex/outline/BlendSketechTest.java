/*
 * Covers the sketch-blend screen. open starts the app, loads a 200×160 picture and waits for the
 * progress dialog that the background work closes. The tests then read the screen's bitmaps, flags
 * and views directly. They check the sketch conversion, the texture and overlay buttons, colour
 * mode with its 44 swatches, and saving to the media store with a hand-off to the share screen.
 * They also check the rewarded ad that hides the watermark, the back-press exit panel, and closing
 * when the input picture is missing.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sketch.AdHolder;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendSketechTest {

    private BlendSketech open() throws Exception {
        TestFlow.startApp();
        BlendSketech screen = TestFlow.startEditor(BlendSketech.class, TestFlow.subjectPicture(200, 160)).get();
        // the colour-mode picture is made on a background thread, which then closes the dialog
        TestFlow.idleUntil(() -> !screen.progressDialog.isShowing(), 10000);
        return screen;
    }

    private static Bitmap shown(BlendSketech screen) {
        // Reads the bitmap in the preview. The tests compare it with sameAs to tell which picture
        // the screen is showing.
        ImageView preview = screen.findViewById(R.id.imageSelected);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    /**
     * Compares every fourth pixel in each direction, a 1/16 sample, so a count above zero only
     * shows that the pictures differ somewhere on that grid. b must be at least as large as a, or
     * getPixel throws.
     */
    private static int differingPixels(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y += 4) {
            for (int x = 0; x < a.getWidth(); x += 4) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void pictureBecomesASketchAndATextureOverlayChangesIt() throws Exception {
        BlendSketech screen = open();
        Bitmap picture = screen.originalBitmap;
        Bitmap sketch = screen.blendedBitmap;
        assertEquals(picture.getWidth(), sketch.getWidth());
        assertEquals(picture.getHeight(), sketch.getHeight());
        assertTrue(differingPixels(picture, sketch) > 0);
        // flat areas turn white, the disc's outline stays as a dark pencil line
        int cy = sketch.getHeight() / 2, darkest = 255;
        for (int x = 0; x < sketch.getWidth(); x++) {
            // Red is read as the brightness. The minimum over the middle row must fall below 128
            // where the row crosses the disc's outline.
            darkest = Math.min(darkest, Color.red(sketch.getPixel(x, cy)));
        }
        assertEquals(Color.WHITE, sketch.getPixel(sketch.getWidth() / 2, cy));
        assertTrue(darkest < 128);

        screen.findViewById(R.id.imageButton).performClick();
        // The first button must show the sketch bitmap pixel for pixel and open the option row.
        assertTrue(shown(screen).sameAs(sketch));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayout6).getVisibility());
        screen.findViewById(R.id.imageButton10).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageButton11).getVisibility());

        screen.findViewById(R.id.button3).performClick();
        // The overlay appears later, so the test polls until the preview stops matching the
        // sketch. textured then holds that result, so the next button's change can be detected.
        TestFlow.idleUntil(() -> !shown(screen).sameAs(sketch), 5000);
        Bitmap textured = shown(screen);
        assertEquals(sketch.getWidth(), textured.getWidth());

        screen.findViewById(R.id.button50).performClick();
        TestFlow.idleUntil(() -> !shown(screen).sameAs(textured), 5000);
    }

    @Test
    public void colourModeShowsThePictureAndTintsItWithASwatch() throws Exception {
        BlendSketech screen = open();
        screen.findViewById(R.id.button24).performClick();
        Bitmap colour = shown(screen);
        assertEquals(screen.originalBitmap.getWidth(), colour.getWidth());
        int cx = colour.getWidth() / 2, cy = colour.getHeight() / 2;
        // Colour mode shows the original, so the disc centre keeps its fill of rgb(40, 60, 120).
        assertEquals(Color.rgb(40, 60, 120), colour.getPixel(cx, cy));

        screen.findViewById(R.id.imageButton7).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardView).getVisibility());
        LinearLayout swatches = screen.findViewById(R.id.swatchRow);
        // The swatch row must hold exactly 44 swatches; child 1 is the second one.
        assertEquals(44, swatches.getChildCount());
        swatches.getChildAt(1).performClick();  // rgb(220, 20, 60)
        // The tint replaces the centre pixel outright with the swatch colour.
        assertEquals(Color.rgb(220, 20, 60), shown(screen).getPixel(cx, cy));
    }

    @Test
    public void saveStoresThePictureAndOpensShareImage() throws Exception {
        BlendSketech screen = open();
        int before = TestFlow.savedPictures().size();
        screen.findViewById(R.id.imageButton15).performClick();
        // the picture is captured and saved 500 ms after the tap
        TestFlow.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent share = TestFlow.sharedIntent(screen);
        List<String> saved = TestFlow.savedPictures();
        assertEquals(before + 1, saved.size());
        // saved.get(before) is the new entry, and its path must lie in Pictures/SketchO with the
        // sketch_o prefix.
        assertTrue(saved.get(before).contains("/Pictures/SketchO/sketch_o"));
        // The stored picture, read back through the Uri the share screen got, keeps the original's
        // full size.
        Bitmap stored = TestFlow.sharedPicture(share);
        assertEquals(screen.originalBitmap.getWidth(), stored.getWidth());
        assertEquals(screen.originalBitmap.getHeight(), stored.getHeight());
    }

    @Test
    public void watchedAdRemovesTheWatermarkAndBackAsksBeforeLeaving() throws Exception {
        BlendSketech screen = open();
        // the first tap may find no rewarded ad loaded yet; it starts the loaders, the second shows one
        for (int tap = 0; tap < 2 && !screen.watermarkRemoved; tap++) {
            screen.findViewById(R.id.watermark_button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits until the watermark is gone or an interstitial has loaded, then allows 300 ms
            // more for the ad callbacks. The loop stops early once watermarkRemoved is true.
            TestFlow.idleUntil(() -> screen.watermarkRemoved || AdHolder.interstitialAd != null, 5000);
            TestFlow.idle(300);
        }
        assertTrue(screen.watermarkRemoved);
        assertEquals(View.GONE, screen.findViewById(R.id.watermark_layout).getVisibility());

        View exit = screen.findViewById(R.id.exit_panel);
        // The first back press must not leave the screen; it only shows the exit panel. exit_no
        // hides the panel as INVISIBLE, not GONE.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        screen.findViewById(R.id.exit_no).performClick();
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // A second back press shows the panel again, and exit_yes finishes the activity.
        screen.findViewById(R.id.exit_yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingPictureClosesTheScreen() throws Exception {
        Intent intent = TestFlow.editorIntent(BlendSketech.class, TestFlow.subjectPicture(200, 150));
        new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete();
        // setup runs the lifecycle through resume, and the screen must already be finishing after
        // it.
        assertTrue(Robolectric.buildActivity(BlendSketech.class, intent).setup().get().isFinishing());
    }
}
