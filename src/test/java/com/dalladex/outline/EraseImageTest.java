/*
 * Robolectric tests for the erase screen that the border screen opens. Each test opens the eraser
 * from the intent the border screen started for a result, picks the erase tool and draws the
 * window once. It then drags a fixed stroke through (160, 160) and checks the alpha there in the
 * canvas bitmap, in the returned PNG and in the border screen's views. The checks follow done,
 * undo, redo, restore and choosing the brush again. openEraser fills the border and started
 * fields, which the first test later uses to deliver the eraser's result back. Background snapshot
 * encoding is either waited out with TestFlow.idle or held in a paused executor.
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
import android.view.ViewGroup;

import com.dalladex.outline.AutoEdgeSelection.AutoEdgeBorder;
import com.dalladex.outline.EraserPerson.EraseImage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import U0.EraserView;

/**
 * NATIVE graphics makes Canvas drawing and Bitmap.getPixel return real pixels, which every alpha
 * check here depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseImageTest {

    /**
     * The screen that launched the eraser, kept so a test can feed the eraser's result back into
     * it.
     */
    private AutoEdgeBorder border;
    /**
     * The captured launch request: its intent builds the eraser, names the input folder under
     * "image_Uri", and is passed back to receiveResult.
     */
    private ShadowActivity.IntentForResult started;

    /** The eraser as the border screen opens it, with the erase tool chosen. */
    private EraserView openEraser() throws Exception {
        // The border screen already holds a cut-out here and has started the eraser for a result,
        // which the next line captures.
        border = AutoEdgeBorderTest.startWithCutOut();
        started = shadowOf(border).getNextStartedActivityForResult();
        EraseImage eraser = Robolectric.buildActivity(EraseImage.class, started.intent).setup().get();
        // Lets work the new screen posted during setup run before its buttons are tapped.
        TestFlow.idle(100);
        eraser.findViewById(R.id.brush).performClick();
        // the canvas learns its bounds when the screen is first drawn
        View screen = eraser.getWindow().getDecorView();
        // The frame is drawn into a throwaway bitmap the size of the window; only the side effect
        // of laying out and drawing matters.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // The EraserView is taken as the first child of cavas_layout; the cast fails if that
        // layout holds something else at index 0.
        return (EraserView) ((ViewGroup) eraser.findViewById(R.id.cavas_layout)).getChildAt(0);
    }

    /** A stroke across the subject's middle (160, 160); the cursor sits 100 px above the finger. */
    private static void stroke(View canvas) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and an x coordinate. Every event uses y 260, which the 100 px
        // cursor offset turns into 160. The erased path therefore runs from (130, 160) through
        // (160, 160) to (190, 160), and (160, 100) lies outside it.
        int[][] points = {{MotionEvent.ACTION_DOWN, 130}, {MotionEvent.ACTION_MOVE, 160},
                {MotionEvent.ACTION_MOVE, 190}, {MotionEvent.ACTION_UP, 190}};
        for (int[] p : points) {
            // Down time and event time are both t, and x comes from the pair; the view only needs
            // the action order down, move, move, up.
            MotionEvent event = MotionEvent.obtain(t, t, p[0], p[1], 260, 0);
            canvas.dispatchTouchEvent(event);
            // Returns the event to the platform's pool once the view has consumed it.
            event.recycle();
        }
        TestFlow.idle(200); // the undo snapshot is encoded in the background
    }

    @Test
    public void erasedStrokeIsReturnedToTheBorderScreen() throws Exception {
        EraserView canvas = openEraser();
        // Before any stroke, the middle of the input cut-out must be opaque, so a later alpha of 0
        // can only come from the stroke.
        File cut = new File(started.intent.getStringExtra("image_Uri"), "temp_img_eraser.png");
        assertEquals(255, Color.alpha(BitmapFactory.decodeFile(cut.getPath()).getPixel(160, 160)));

        stroke(canvas);
        // The eraser activity is reached through the canvas's context instead of a separate field.
        EraseImage eraser = (EraseImage) canvas.getContext();
        eraser.findViewById(R.id.done).performClick();
        // Done finishes the screen asynchronously; this waits up to 5000 ms for isFinishing.
        TestFlow.idleUntil(eraser::isFinishing, 5000);

        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        Intent result = shadowOf(eraser).getResultIntent();
        // The result names its own folder under "erase_image", holding a file with the same name
        // as the input.
        Bitmap returned = BitmapFactory.decodeFile(new File(result.getStringExtra("erase_image"), "temp_img_eraser.png").getPath());
        assertEquals(0, Color.alpha(returned.getPixel(160, 160)));
        assertEquals(255, Color.alpha(returned.getPixel(160, 100))); // outside the stroke

        // Delivers the result as the platform would on finish, keyed by the same intent that
        // started the eraser.
        shadowOf(border).receiveResult(started.intent, Activity.RESULT_OK, result);
        Bitmap shown = AutoEdgeBorderTest.shown(border, R.id.cut_image_view);
        assertEquals(0, Color.alpha(shown.getPixel(160, 160)));
        // the border now also runs along the erased gap's edge
        Bitmap outline = AutoEdgeBorderTest.shown(border, R.id.border_image_view);
        // Scans column x 160 from y 130 to 160 for the strongest outline alpha, because the new
        // edge lies somewhere above the erased row at y 160.
        int strongest = 0;
        for (int y = 130; y <= 160; y++) {
            strongest = Math.max(strongest, Color.alpha(outline.getPixel(160, y)));
        }
        assertTrue(strongest > 100);
    }

    @Test
    public void undoBringsTheStrokeBackAndRedoErasesItAgain() throws Exception {
        EraserView canvas = openEraser();
        stroke(canvas);
        EraseImage eraser = (EraseImage) canvas.getContext();
        // The stroke has already cleared the live canvas bitmap, before any save.
        assertEquals(0, Color.alpha(canvas.getBitmap().getPixel(160, 160)));

        // Undo must make the middle opaque again, and redo must clear it again.
        eraser.findViewById(R.id.undo).performClick();
        assertEquals(255, Color.alpha(canvas.getBitmap().getPixel(160, 160)));
        eraser.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(canvas.getBitmap().getPixel(160, 160)));
    }

    @Test
    public void redoAfterChoosingTheBrushAgainKeepsThePicture() throws Exception {
        EraserView canvas = openEraser();
        stroke(canvas);
        EraseImage eraser = (EraseImage) canvas.getContext();
        eraser.findViewById(R.id.undo).performClick();
        // Choosing the brush between undo and redo must keep the redo history.
        eraser.findViewById(R.id.brush).performClick();
        eraser.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(canvas.getBitmap().getPixel(160, 160)));
        // This check shows the redo put back only the stroke and did not clear the whole picture.
        assertEquals(255, Color.alpha(canvas.getBitmap().getPixel(160, 100))); // outside the stroke
    }

    @Test
    public void aStrokeAfterUndoLeavesNothingToRedo() throws Exception {
        EraserView canvas = openEraser();
        stroke(canvas);
        EraseImage eraser = (EraseImage) canvas.getContext();
        eraser.findViewById(R.id.undo).performClick();
        stroke(canvas);
        // The new stroke has discarded the undone one, so this redo must do nothing.
        eraser.findViewById(R.id.redo).performClick();
        // so one undo takes back the new stroke
        eraser.findViewById(R.id.undo).performClick();
        assertEquals(255, Color.alpha(canvas.getBitmap().getPixel(160, 160)));
    }

    @Test
    public void undoAfterQuickEraseAndRestoreTakesBackOnlyTheRestore() throws Exception {
        EraserView canvas = openEraser();
        EraseImage eraser = (EraseImage) canvas.getContext();
        // as on a slow device, the snapshots are encoded only after both strokes
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now queues in this executor until runAll, so both snapshots are still
        // pending when the second stroke lands.
        ShadowPausedAsyncTask.overrideExecutor(background);
        stroke(canvas);
        // With the restore tool, the same stroke paints the middle back, so it is opaque again
        // before the encodes run.
        eraser.findViewById(R.id.restore).performClick();
        stroke(canvas);
        assertEquals(255, Color.alpha(canvas.getBitmap().getPixel(160, 160)));
        // Runs the queued encodes in submission order, and the idle lets their results post back
        // to the main thread.
        background.runAll();
        TestFlow.idle(100);
        eraser.findViewById(R.id.undo).performClick();
        // One undo takes back only the restore, leaving the erased stroke with alpha 0.
        assertEquals(0, Color.alpha(canvas.getBitmap().getPixel(160, 160)));
    }
}
