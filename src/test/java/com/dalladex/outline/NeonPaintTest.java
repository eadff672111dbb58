package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import paintview.PaintView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeonPaintTest {

    /** One finger stroke from (x0, y) to (x1, y), as touch events to the paint surface. */
    static void stroke(View view, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (float x = x0; x <= x1; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y, 0));
    }

    private static NeonPaint openNeonPaint() throws Exception {
        TestFlow.startApp();
        NeonPaint neon = TestFlow.startEditor(NeonPaint.class, TestFlow.subjectPicture(200, 150)).get();
        // the interstitial shown on opening (after 1 s) comes and goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return neon;
    }

    /** Saves and returns the picture ShareImage is opened with (also in the media store). */
    private static Bitmap save(NeonPaint neon) throws Exception {
        neon.binding.saveIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent share = TestFlow.sharedIntent(neon);
        // the one picture in the media store, read through the Uri ShareImage gets
        assertEquals(1, TestFlow.savedPictures().size());
        return TestFlow.sharedPicture(share);
    }

    private static boolean isGreen(int pixel) {
        return Color.green(pixel) > Color.red(pixel) + 60 && Color.green(pixel) > Color.blue(pixel) + 60;
    }

    @Test
    public void touchStrokesAreSavedAndUndoTakesTheLastBack() throws Exception {
        NeonPaint neon = openNeonPaint();
        PaintView paint = (PaintView) neon.binding.paintContainer.getChildAt(0);
        stroke(paint, 20, 300, 20);
        stroke(paint, 20, 300, 200);
        neon.binding.undoIcon.performClick();

        Bitmap saved = save(neon);
        // the picture (200x150) was fitted to the 320 px wide screen
        assertEquals(320, saved.getWidth());
        assertTrue(isGreen(saved.getPixel(150, 20)));
        // the second stroke is taken back: the light background shows again
        int back = saved.getPixel(150, 200);
        assertEquals(235, Color.red(back), 8);
        assertEquals(235, Color.green(back), 8);
    }

    @Test
    public void watchedAdRemovesTheWatermark() throws Exception {
        NeonPaint neon = openNeonPaint();
        // on a first start no rewarded ad is loaded yet: the first try loads one, the second shows it
        for (int i = 0; i < 2 && !neon.watermarkRemoved; i++) {
            neon.binding.removeWatermarkButton.performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(neon.watermarkRemoved);
        assertEquals(View.GONE, neon.binding.overlayLayout.getVisibility());
    }

    @Test
    public void missingPictureClosesTheScreen() throws Exception {
        Intent intent = TestFlow.editorIntent(NeonPaint.class, TestFlow.subjectPicture(200, 150));
        new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete();
        assertTrue(Robolectric.buildActivity(NeonPaint.class, intent).setup().get().isFinishing());
    }
}
