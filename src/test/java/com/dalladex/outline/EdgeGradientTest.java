/*
 * Exercises the edge-gradient drawing screen. openEdgeGradient loads a 200×150 picture and lets
 * the opening interstitial pass. touch feeds synthetic MotionEvents to the drawing view, and
 * traceOpenBox draws three sides of a box so that the screen's closing of the loop can be
 * observed. The tests save through the next button and read back the single media-store picture
 * handed to the share screen. They check gradient presets, a picker colour that survives reset, a
 * failed write, a missing input, and the magnifier for a short, wide picture. DrawView.points is
 * static state that is read directly.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.sketch.DrawView;

import com.flask.colorpicker.ColorPickerView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeGradientTest {

    private static EdgeGradient openEdgeGradient() throws Exception {
        TestFlow.startApp();
        EdgeGradient edge = TestFlow.startEditor(EdgeGradient.class, TestFlow.subjectPicture(200, 150)).get();
        // the interstitial shown on opening (after 1 s) comes and goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return edge;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same. Each event is followed by 20 ms of clock, so the
        // handlers the view posts run before the next event.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Traces three sides of a box (40,40)-(280,200) and lifts the finger away from the start. */
    private static void traceOpenBox(EdgeGradient edge) {
        // The drawing view is the first child of progressLayout.
        View drawView = edge.binding.progressLayout.getChildAt(0);
        touch(drawView, MotionEvent.ACTION_DOWN, 40, 40);
        // Goes down the left side in 20 px steps, along the bottom in 40 px steps and up the right
        // side. Lifting at (280, 40) leaves a 240 px gap back to the start at (40, 40), which the
        // screen must close.
        for (int y = 40; y <= 200; y += 20) {
            touch(drawView, MotionEvent.ACTION_MOVE, 40, y);
        }
        for (int x = 40; x <= 280; x += 40) {
            touch(drawView, MotionEvent.ACTION_MOVE, x, 200);
        }
        for (int y = 200; y >= 40; y -= 20) {
            touch(drawView, MotionEvent.ACTION_MOVE, 280, y);
        }
        touch(drawView, MotionEvent.ACTION_UP, 280, 40);
    }

    /** Saves and returns the picture ShareImage is opened with (also in the media store). */
    private static Bitmap save(EdgeGradient edge) throws Exception {
        edge.binding.nextButton.performClick();
        // 600 ms of clock lets the delayed save finish and the share screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent share = TestFlow.sharedIntent(edge);
        // the one picture in the media store, read through the Uri ShareImage gets
        assertEquals(1, TestFlow.savedPictures().size());
        return TestFlow.sharedPicture(share);
    }

    @Test
    public void tracedLoopClosesAndIsSavedInTheChosenGradient() throws Exception {
        EdgeGradient edge = openEdgeGradient();
        // preset 8 runs from #FF512F (top) to #DD2476
        LinearLayout presets = (LinearLayout) edge.binding.thumbnailScroll.getChildAt(0);
        // The preset strip must hold exactly 20 entries; index 7 is the eighth.
        assertEquals(20, presets.getChildCount());
        presets.getChildAt(7).performClick();
        traceOpenBox(edge);
        // lifting the finger closed the loop back to its start
        assertSame(DrawView.points.get(0), DrawView.points.get(DrawView.points.size() - 1));

        Bitmap saved = save(edge);
        assertEquals(320, saved.getWidth());
        // Samples the top, left and bottom sides. From #FF512F down to #DD2476, red stays at or
        // above 0xDD and green at or below 0x51, so every sample must be strong red with low
        // green.
        for (int[] onPath : new int[][] {{160, 40}, {40, 120}, {160, 200}}) {
            int pixel = saved.getPixel(onPath[0], onPath[1]);
            assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 120);
        }
        // inside the loop the picture is untouched: the light background
        assertEquals(235, Color.red(saved.getPixel(80, 80)), 8);
    }

    @Test
    public void pickedColourOutlivesResetAndIsSaved() throws Exception {
        EdgeGradient edge = openEdgeGradient();
        // playButton opens the colour picker dialog; idling lets it show before it is looked up.
        edge.binding.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ColorPickerView swatches = findPicker(picker.getWindow().getDecorView());
        // density 12: the fifth swatch of the first row is pure green (hue 120)
        float cell = swatches.getWidth() / 12f;
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the centre of the fifth cell, 4.5 cells across and half a cell
        // down, selects that swatch.
        swatches.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4.5f * cell, cell / 2, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // reset starts the drawing afresh, in the picked colour
        edge.binding.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        traceOpenBox(edge);

        int pixel = save(edge).getPixel(160, 40);
        // The top side at (160, 40) must be green, so the picked colour, not the earlier preset,
        // drew the line after the reset.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 80 && Color.blue(pixel) < 80);
    }

    /**
     * Depth-first search of the dialog's view tree that returns the first ColorPickerView found.
     * If there is none it returns null, and the caller's getWidth then throws.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ColorPickerView found = findPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void missingPictureClosesTheScreen() throws Exception {
        Intent intent = TestFlow.editorIntent(EdgeGradient.class, TestFlow.subjectPicture(200, 150));
        new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete();
        assertTrue(Robolectric.buildActivity(EdgeGradient.class, intent).setup().get().isFinishing());
    }

    @Test
    public void saveThatCannotWriteOpensNoShareScreenAndKeepsNoEntry() throws Exception {
        EdgeGradient edge = openEdgeGradient();
        // a file stands where the media store's Pictures/SketchO folder goes, so nothing can be written there
        File folder = new File(edge.getFilesDir().getParentFile(), "media/storage/emulated/0/Pictures/SketchO");
        // mkdirs creates the parent. createNewFile then puts a plain file where the folder should
        // go and must return true, which proves the path was free.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        edge.binding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // getNextStartedActivity returns null only if nothing was started, so the failed save must
        // not open the share screen.
        assertNull(shadowOf(edge).getNextStartedActivity());
        assertEquals(0, TestFlow.savedPictures().size());
        assertFalse(edge.progressDialog.isShowing());
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortWidePictureTakesTheWidthSliderAndShowsTheMagnifier() throws Exception {
        TestFlow.startApp();
        // 400 x 60 fits the screen as 320 x 48, lower than the 100 px magnifier
        EdgeGradient edge = TestFlow.startEditor(EdgeGradient.class, TestFlow.subjectPicture(400, 60)).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        edge.binding.seekBar.setProgress(20); // before the drawing is first drawn
        View screen = edge.getWindow().getDecorView();
        // Draws the whole window once into an offscreen bitmap, so the drawing view has run its
        // draw before the touch arrives.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // The touch at (160, 24) is the middle of the 320×48 picture and must bring up the
        // magnifier.
        touch(edge.binding.progressLayout.getChildAt(0), MotionEvent.ACTION_DOWN, 160, 24);
        assertEquals(View.VISIBLE, edge.binding.coverImage.getVisibility());
        Bitmap magnified = ((BitmapDrawable) edge.binding.coverImage.getDrawable()).getBitmap();
        // The magnifier is 100 px wide but only 48 px high, so its height is limited to the
        // picture's height.
        assertEquals(100, magnified.getWidth());
        assertEquals(48, magnified.getHeight());
    }
}
