/*
 * Tests the effects screen, where each effect button puts a filtered copy of the picture into
 * imageView. open pauses the Choreographer before the screen is created and then runs the clock.
 * press clears filteredBitmap and waits until the image view shows the new one, and watchAd taps a
 * watermark control and confirms the ad dialog. The tests cover distinct, same-size results for
 * the eight buttons, sketch strength through imageProcessor.applyEffect, and saving with the
 * watermark. They also cover the rewarded ad working on the second try, re-creating a missing
 * consent record, and a missing input picture. The AdHolder ads and ConsentManager preferences are
 * static, and some tests set them directly.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import app.sketch.AdHolder;

import com.dalladex.outline.AppOpenAd.ConsentManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsActivityTest {

    /**
     * Eight buttons in a fixed order. Index 5, original_button, must show originalBitmap itself.
     */
    private static final int[] EFFECT_BUTTONS = {R.id.sketch_button, R.id.sketch1_button,
            R.id.sketch2_button, R.id.negative_button, R.id.negative1_button, R.id.original_button,
            R.id.emboss_button, R.id.emboss1_button};

    /**
     * Home, then the effects screen with the picture. The screen asks for a new layout from each
     * layout pass (its image_container listener), which on a device is one pass a frame; left to
     * itself Robolectric runs those passes without end, so frames are paused and come as the test
     * clock moves (runFor, TestFlow.idleUntil).
     */
    private EffectsActivity open() throws Exception {
        TestFlow.startApp();
        ShadowChoreographer.setPaused(true);
        EffectsActivity screen = TestFlow.startEditor(EffectsActivity.class,
                TestFlow.subjectPicture(300, 400)).get();
        // 1.5 s of clock, with frames released as time moves, for the screen to load and lay out
        // the picture.
        runFor(1500);
        return screen;
    }

    private static void runFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Presses an effect button as a user does and waits for the picture it puts on screen. */
    private Bitmap press(EffectsActivity screen, int buttonId) {
        // Clearing the field first means a bitmap left over from the previous press can't satisfy
        // the wait.
        screen.filteredBitmap = null;
        screen.findViewById(buttonId).performClick();
        // Waits until the drawable's bitmap is the very filteredBitmap object, so the picture on
        // screen is the one this press made.
        TestFlow.idleUntil(() -> screen.filteredBitmap != null && screen.imageView.getDrawable()
                instanceof BitmapDrawable && ((BitmapDrawable) screen.imageView.getDrawable())
                .getBitmap() == screen.filteredBitmap, 10000);
        return screen.filteredBitmap;
    }

    @Test
    public void eachEffectButtonShowsItsOwnPictureOfTheSameSize() throws Exception {
        EffectsActivity screen = open();
        Bitmap original = screen.originalBitmap;
        List<Bitmap> shown = new ArrayList<>();
        for (int id : EFFECT_BUTTONS) {
            Bitmap picture = press(screen, id);
            assertEquals(original.getWidth(), picture.getWidth());
            assertEquals(original.getHeight(), picture.getHeight());
            // Each result is compared with every earlier one, so no two of the eight may match
            // pixel for pixel.
            for (Bitmap other : shown) {
                assertFalse("effect " + shown.size() + " repeats another", picture.sameAs(other));
            }
            shown.add(picture);
        }
        // The original button must show the same object, not a copy.
        assertSame(original, shown.get(5));
    }

    @Test
    public void sketchStrengthZeroDrawsNoLinesAndAHighOneDoes() throws Exception {
        EffectsActivity screen = open();
        // Calls effect 1 directly at strength 0 and at strength 150, bypassing the buttons.
        Bitmap none = screen.imageProcessor.applyEffect(1, 0);
        Bitmap strong = screen.imageProcessor.applyEffect(1, 150);
        int darkest = 255;
        int darkestWithout = 255;
        for (int y = 0; y < none.getHeight(); y++) {
            for (int x = 0; x < none.getWidth(); x++) {
                // Red is read as the brightness. At strength 0 no pixel falls below 255, so the
                // whole picture stays white paper.
                darkestWithout = Math.min(darkestWithout, Color.red(none.getPixel(x, y)));
                darkest = Math.min(darkest, Color.red(strong.getPixel(x, y)));
            }
        }
        assertEquals(255, darkestWithout);
        assertTrue("no dark line at strength 150: " + darkest, darkest < 100);
        // flat areas (the middle of the disc, a corner) stay paper
        assertEquals(Color.WHITE, strong.getPixel(strong.getWidth() / 2, strong.getHeight() / 2));
        assertEquals(Color.WHITE, strong.getPixel(2, 2));
    }

    @Test
    public void saveStoresTheWatermarkedPictureAndOpensShareImage() throws Exception {
        EffectsActivity screen = open();
        Bitmap sketch = press(screen, R.id.sketch1_button);
        screen.findViewById(R.id.shareButton).performClick();
        TestFlow.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000);

        Intent share = TestFlow.sharedIntent(screen);
        assertEquals("null", share.getStringExtra("no_ad"));
        List<String> paths = TestFlow.savedPictures();
        // There must be exactly one saved picture, under Pictures/SketchO with the sketch_o
        // prefix, and its file must not be empty.
        assertEquals(1, paths.size());
        assertTrue(paths.get(0), paths.get(0).contains("Pictures/SketchO/sketch_o"));
        assertTrue(new File(paths.get(0)).length() > 0);
        Bitmap stored = TestFlow.sharedPicture(share);
        assertEquals(sketch.getWidth(), stored.getWidth());
        assertEquals(sketch.getHeight(), stored.getHeight());
        // the sketch's white paper, and the watermark in the bottom right corner
        assertEquals(Color.WHITE, stored.getPixel(2, 2));
        // The band from mid-width to the right edge must be all white at the top. The same band 30
        // px above the bottom must hold more than 50 non-white pixels, which is the watermark.
        assertTrue(nonWhite(stored, stored.getWidth() / 2, 0) == 0);
        assertTrue(nonWhite(stored, stored.getWidth() / 2, stored.getHeight() - 30) > 50);
        // the watermark's remove button is hidden for the capture only
        assertEquals(View.VISIBLE, screen.binding.undoButton.getVisibility());
    }

    /** Pixels that are not white in the 30 px high band at (x, y) to the picture's right edge. */
    private static int nonWhite(Bitmap picture, int x, int y) {
        int count = 0;
        // Covers rows y to y + 29. y + 30 must not pass the height, or getPixel throws.
        for (int j = y; j < y + 30; j++) {
            for (int i = x; i < picture.getWidth(); i++) {
                count += picture.getPixel(i, j) == Color.WHITE ? 0 : 1;
            }
        }
        return count;
    }

    private static void watchAd(View watermark) {
        watermark.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 500 ms of clock for the ad to load, or to show and call back, while frames stay paused.
        runFor(500);
    }

    @Test
    public void watchingTheRewardedAdRemovesTheWatermark() throws Exception {
        EffectsActivity screen = open();
        AdHolder.interstitialAd = null;
        // With both ads cleared, the first tap finds none ready: it shows the toast and leaves the
        // watermark in place.
        AdHolder.rewardedAd = null;
        watchAd(screen.binding.labelText);
        assertEquals("The rewarded ad wasn't ready yet. Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.watermarkRemoved);

        watchAd(screen.binding.labelText);
        // watermarkRemoved is polled because it changes through the ad's callbacks and not during
        // the tap.
        TestFlow.idleUntil(() -> screen.watermarkRemoved, 5000);

        assertEquals(View.GONE, screen.binding.bottomLayout.getVisibility());
        assertEquals("Removed Watermark", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedWithoutAConsentRecordTheScreenCreatesItForWatchAd() throws Exception {
        TestFlow.startApp();
        // Clears the static consent preferences so the screen has to create them while it opens.
        ConsentManager.consentPreferences = null;
        ShadowChoreographer.setPaused(true);
        EffectsActivity screen = TestFlow.startEditor(EffectsActivity.class,
                TestFlow.subjectPicture(300, 400)).get();
        runFor(500);
        assertNotNull(ConsentManager.consentPreferences);

        AdHolder.interstitialAd = null;
        AdHolder.rewardedAd = null;
        // undoButton is tapped here instead of labelText; both lead to the ad dialog and the same
        // removal.
        watchAd(screen.binding.undoButton);
        watchAd(screen.binding.undoButton);
        TestFlow.idleUntil(() -> screen.watermarkRemoved, 5000);
        assertEquals(View.GONE, screen.binding.bottomLayout.getVisibility());
    }

    @Test
    public void aMissingPictureClosesTheScreen() throws Exception {
        TestFlow.startApp();
        ShadowChoreographer.setPaused(true);
        Intent intent = TestFlow.editorIntent(EffectsActivity.class, TestFlow.subjectPicture(300, 400));
        new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete();
        EffectsActivity screen = Robolectric.buildActivity(EffectsActivity.class, intent).setup().get();
        runFor(500);
        // setup with a missing input file must leave the screen finishing after 500 ms of clock.
        assertTrue(screen.isFinishing());
    }
}
