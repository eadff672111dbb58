/*
 * Robolectric tests for the eraser opened from the outline sketch screen for a 300 x 200 subject.
 * openEraser taps the erase button and checks that EraserImage was started with request code 121.
 * It then builds that activity and draws one frame so the view can map touches. stroke drags the
 * brush along the ring's middle row, done confirms and returns the result intent, and maxAlpha
 * measures the strongest alpha in a box. The tests cover the returned file, the outline's
 * lineBitmap after the result comes back, undo and redo history, and confirming when the result
 * file cannot be written.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserImageTest {

    // 300 x 200 fits the screen as 320 x 213: the outline is a ring around (160, 106.7), r 53.3,
    // so a stroke along y 106 crosses it at x 107 and 213; its top at (160, 53) stays.

    private OutLineSketch outline;
    /**
     * The launch request taken from the outline screen: its intent builds the eraser, its
     * "image_Uri" folder holds the input file, and it is passed back to receiveResult.
     */
    private IntentForResult erase;

    private EraserImage openEraser() throws Exception {
        outline = OutLineSketchTest.outlined(TestFlow.subjectPicture(300, 200));
        outline.findViewById(R.id.eraseButton).performClick();
        // Gives the outline screen 400 ms of looper time to start the eraser.
        OutLineSketchTest.idleFor(400);
        erase = shadowOf(outline).getNextStartedActivityForResult();
        assertEquals(EraserImage.class.getName(), erase.intent.getComponent().getClassName());
        // Request code 121 ties the eraser's result to this request when the outline screen
        // receives it.
        assertEquals(121, erase.requestCode);
        EraserImage eraser = Robolectric.buildActivity(EraserImage.class, erase.intent).setup().get();
        // Lets work the eraser posted during setup run before the frame is drawn.
        TestFlow.idle(200);
        // a frame on the display (Robolectric draws none itself): the view maps touches from it
        View screen = eraser.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return eraser;
    }

    /** Drags the brush across the ring; the brush sits 100 px above the finger. */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger moves along y 206, which the 100 px brush offset turns into row 106. The 16
        // moves go from x 90 to 240 in steps of 10, after a down at 80, so the path crosses the
        // ring at x 107 and 213 and never reaches its top at y 53.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80, 206, 0));
        for (int x = 90; x <= 240; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 206, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 240, 206, 0));
        // 300 ms lets the background snapshot of the stroke finish before the next step.
        TestFlow.idle(300);
    }

    /** Done: the picture the eraser hands back (temp_img_eraser.png in the erase_image folder). */
    private static Intent done(EraserImage eraser) {
        // Confirm saves the picture; 600 ms covers that save, after which the screen must be
        // finishing with RESULT_OK.
        eraser.findViewById(R.id.remove_draw_confirm_selection_btn).performClick();
        OutLineSketchTest.idleFor(600);
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        return shadowOf(eraser).getResultIntent();
    }

    /**
     * Takes the largest alpha over an inclusive box. For x 100..114 and y 104..108 that is 15 x 5
     * = 75 pixels. It returns 0 only if every pixel in the box is transparent.
     */
    private static int maxAlpha(Bitmap b, int x0, int x1, int y0, int y1) {
        int max = 0;
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                max = Math.max(max, Color.alpha(b.getPixel(x, y)));
            }
        }
        return max;
    }

    @Test
    public void erasingClearsTheRegionInTheReturnedPicture() throws Exception {
        EraserImage eraser = openEraser();
        // Chooses the brush tool, which erases, before stroking.
        eraser.findViewById(R.id.remove_draw_brush_btn).performClick();
        stroke(eraser.eraserView);
        Intent result = done(eraser);
        Bitmap returned = BitmapFactory.decodeFile(
                new File(result.getStringExtra("erase_image"), "temp_img_eraser.png").getPath());
        // Both ring crossings, at x 107 and 213 on row 106, must be nearly transparent (alpha
        // below 40), while the untouched top at (160, 53) stays fully opaque.
        assertTrue(maxAlpha(returned, 100, 114, 104, 108) < 40);
        assertTrue(maxAlpha(returned, 206, 220, 104, 108) < 40);
        assertEquals(255, maxAlpha(returned, 158, 162, 48, 58));

        // Feeds the result back to the outline screen, whose lineBitmap must show the same erased
        // crossing and kept top.
        shadowOf(outline).receiveResult(erase.intent, Activity.RESULT_OK, result);
        assertTrue(maxAlpha(outline.lineBitmap, 100, 114, 104, 108) < 40);
        assertEquals(255, maxAlpha(outline.lineBitmap, 158, 162, 48, 58));
    }

    @Test
    public void undoBringsTheErasedStrokeBack() throws Exception {
        EraserImage eraser = openEraser();
        eraser.findViewById(R.id.remove_draw_brush_btn).performClick();
        stroke(eraser.eraserView);
        // One stroke brings undoStack to two entries. Waiting for that means the stroke's snapshot
        // exists, so undo has something to take back.
        TestFlow.idleUntil(() -> eraser.eraserView.undoStack.size() == 2, 5000);
        eraser.findViewById(R.id.remove_draw_undo_btn).performClick();
        Intent result = done(eraser);
        Bitmap returned = BitmapFactory.decodeFile(
                new File(result.getStringExtra("erase_image"), "temp_img_eraser.png").getPath());
        // After undo, the returned picture has the left crossing back at full alpha.
        assertEquals(255, maxAlpha(returned, 100, 114, 104, 108));
    }

    @Test
    public void doneWhenTheResultFileCannotBeOpenedDoesNotCrash() throws Exception {
        EraserImage eraser = openEraser();
        // a folder where the result file goes, so it cannot be opened for writing
        File out = new File(erase.intent.getStringExtra("image_Uri"), "temp_img_eraser.png");
        // Replaces the result file with a folder of the same name; the assertTrue ensures both the
        // delete and the mkdir succeeded.
        assertTrue(out.delete() && out.mkdir());
        // There is no assertion after the confirm: the test passes if the save attempt and the 600
        // ms of looper time raise nothing.
        eraser.findViewById(R.id.remove_draw_confirm_selection_btn).performClick();
        OutLineSketchTest.idleFor(600);
    }

    @Test
    public void redoAfterChoosingTheBrushAgainKeepsThePicture() throws Exception {
        EraserImage eraser = openEraser();
        eraser.findViewById(R.id.remove_draw_brush_btn).performClick();
        stroke(eraser.eraserView);
        TestFlow.idleUntil(() -> eraser.eraserView.undoStack.size() == 2, 5000);
        eraser.findViewById(R.id.remove_draw_undo_btn).performClick();
        eraser.findViewById(R.id.remove_draw_brush_btn).performClick();
        // Choosing the brush again between undo and redo must not discard the redo step.
        eraser.findViewById(R.id.remove_draw_redo_btn).performClick();
        Bitmap shown = eraser.eraserView.getBitmap();
        assertTrue(maxAlpha(shown, 100, 114, 104, 108) < 128); // erased again (the base has 255)
        // The redo restores only the stroke, so the ring's top is still fully opaque.
        assertEquals(255, maxAlpha(shown, 158, 162, 48, 58));
    }

    @Test
    public void aStrokeAfterUndoLeavesNothingToRedo() throws Exception {
        EraserImage eraser = openEraser();
        eraser.findViewById(R.id.remove_draw_brush_btn).performClick();
        stroke(eraser.eraserView);
        TestFlow.idleUntil(() -> eraser.eraserView.undoStack.size() == 2, 5000);
        eraser.findViewById(R.id.remove_draw_undo_btn).performClick();
        stroke(eraser.eraserView);
        // After undo and a new stroke, the stack holds two entries again: the undone entry was
        // replaced.
        TestFlow.idleUntil(() -> eraser.eraserView.undoStack.size() == 2, 5000);
        // The new stroke has dropped the undone one, so this redo must do nothing.
        eraser.findViewById(R.id.remove_draw_redo_btn).performClick();
        // so one undo takes back the new stroke
        eraser.findViewById(R.id.remove_draw_undo_btn).performClick();
        assertEquals(255, maxAlpha(eraser.eraserView.getBitmap(), 100, 114, 104, 108));
    }

    @Test
    public void undoAfterQuickEraseAndRestoreTakesBackOnlyTheRestore() throws Exception {
        EraserImage eraser = openEraser();
        // as on a slow device, the snapshots are encoded only after both strokes
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask snapshots now wait in this executor until runAll, so both strokes land before
        // any encode runs.
        ShadowPausedAsyncTask.overrideExecutor(background);
        eraser.findViewById(R.id.remove_draw_brush_btn).performClick();
        stroke(eraser.eraserView);
        // With remove_draw_erase_btn chosen, the second stroke paints the crossing back, as the
        // next assertion checks.
        eraser.findViewById(R.id.remove_draw_erase_btn).performClick();
        stroke(eraser.eraserView);
        assertEquals(255, maxAlpha(eraser.eraserView.getBitmap(), 100, 114, 104, 108));
        background.runAll();
        // Once both queued encodes have run, the stack reaches three entries, one more per stroke.
        TestFlow.idleUntil(() -> eraser.eraserView.undoStack.size() == 3, 5000);
        // Undo takes back only the second stroke, so the first stroke's erasure is visible again.
        eraser.findViewById(R.id.remove_draw_undo_btn).performClick();
        assertTrue(maxAlpha(eraser.eraserView.getBitmap(), 100, 114, 104, 108) < 128); // erased
    }
}
