/*
 * Drives the auto-edge border screen end to end with native graphics. Each test starts the app and
 * opens the screen on a picture through TestFlow. It then advances the main looper until the
 * background cut-out work hands off to the eraser or the screen closes. The tests check the eraser
 * hand-off and its two temp files, a gradient border's colours along the subject's edge, and
 * saving as a sticker or on white. They also cover the rewarded ad that hides the watermark, a
 * missing input picture, and a save dropped while another task is in front. startWithCutOut and
 * save are the shared steps the later tests build on.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalladex.outline.AutoEdgeSelection.AutoEdgeBorder;
import com.dalladex.outline.EraserPerson.EraseImage;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoEdgeBorderTest {

    /** From the start to the border screen with a 200 px picture, until the cut-out is made. */
    static AutoEdgeBorder startWithCutOut() throws Exception {
        TestFlow.startApp();
        AutoEdgeBorder screen = TestFlow.startEditor(AutoEdgeBorder.class, TestFlow.subjectPicture(200, 200)).get();
        // segmentation runs in the background; when it is done the screen opens the eraser itself
        TestFlow.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 10000);
        return screen;
    }

    static Bitmap shown(AutoEdgeBorder screen, int imageViewId) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable makes the cast throw
        // and fails the test.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    @Test
    public void chosenGradientBordersTheCutOutAndTheEraserOpens() throws Exception {
        AutoEdgeBorder screen = startWithCutOut();
        ShadowActivity.IntentForResult eraser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EraseImage.class.getName(), eraser.intent.getComponent().getClassName());
        // The eraser must be started for a result with request code 121.
        assertEquals(121, eraser.requestCode);
        // The image_Uri extra carries a folder path rather than a Uri. Both the erased cut-out and
        // the original must already be written into that folder when the eraser is started.
        File dir = new File(eraser.intent.getStringExtra("image_Uri"));
        assertTrue(new File(dir, "temp_img_eraser.png").exists());
        assertTrue(new File(dir, "temp_img_org.png").exists());

        // gradient tab, then its first swatch: #F44336 (top left) to #FFEB3B (bottom right)
        screen.findViewById(R.id.gradient_icon).performClick();
        // The palette holds rows of swatches, so child 0 of child 0 is the first swatch in the
        // first row.
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.gradient_palette_layout)).getChildAt(0);
        row.getChildAt(0).performClick();

        Bitmap border = shown(screen, R.id.border_image_view);
        int size = border.getWidth(); // 200 px scaled to the 320 px wide screen; the subject's radius is 80
        assertEquals(320, size);
        // (160, 160) lies inside the subject and (5, 160) far outside it. Both must stay
        // transparent, so the border only rings the edge.
        assertEquals(0, Color.alpha(border.getPixel(160, 160)));
        assertEquals(0, Color.alpha(border.getPixel(5, 160)));
        // Checks both ends of the main diagonal: -1 walks toward the top left and 1 toward the
        // bottom right, so each end's colour is tested against its part of the gradient.
        for (int direction : new int[] {-1, 1}) {
            // the strongest border pixel on the diagonal through the subject's edge
            int best = 0, bx = 0;
            // Radii 66 to 100 straddle the edge at 80. Dividing by √2 gives the equal x and y
            // offset on the diagonal, so r = 80 lands at x = y = 160 ± 56.
            for (int r = 66; r <= 100; r++) {
                int x = 160 + direction * (int) (r / Math.sqrt(2));
                int p = border.getPixel(x, x);
                // Keeps the most opaque pixel. best starts at 0, whose alpha is 0, so any visible
                // pixel replaces it.
                if (Color.alpha(p) > Color.alpha(best)) {
                    best = p;
                    bx = x;
                }
            }
            assertTrue("border at the edge", Color.alpha(best) > 100);
            // t is the pixel's position along the diagonal as a fraction of the width. For
            // example, bx = 104 gives t = 0.325 and an expected red of 0xF4 + 0.325 × 11 ≈ 247.6,
            // with each channel allowed 30 either way.
            float t = bx / (float) size; // the gradient runs along the diagonal
            assertEquals(0xF4 + t * (0xFF - 0xF4), Color.red(best), 30);
            assertEquals(0x43 + t * (0xEB - 0x43), Color.green(best), 30);
            assertEquals(0x36 + t * (0x3B - 0x36), Color.blue(best), 30);
        }
    }

    @Test
    public void pictureWithoutSubjectFinishesAndOpensNoEraser() throws Exception {
        TestFlow.startApp();
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(235, 235, 230));
        AutoEdgeBorder screen = TestFlow.startEditor(AutoEdgeBorder.class, plain).get();
        // With no subject the screen finishes itself. isFinishing is polled for up to 10 s because
        // the segmentation runs off the main thread.
        TestFlow.idleUntil(screen::isFinishing, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the eraser's 100 ms delay
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /**
     * Taps save and answers the format dialog with the given button. It then waits up to 5 s for
     * the share screen and decodes the newest saved picture. The positive answer gives a
     * transparent sticker and the negative one a white background, as the test below checks.
     */
    private static Bitmap save(AutoEdgeBorder screen, int answer) {
        screen.findViewById(R.id.save_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        TestFlow.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent share = TestFlow.sharedIntent(screen);
        // The share screen must receive a media-store content Uri under the imageUri extra.
        assertTrue(share.getStringExtra("imageUri").startsWith("content://media/"));
        List<String> saved = TestFlow.savedPictures();
        // Takes the last listed picture as the file this save wrote.
        return BitmapFactory.decodeFile(saved.get(saved.size() - 1));
    }

    @Test
    public void savesAsStickerOrOnWhiteThenOpensShare() throws Exception {
        AutoEdgeBorder screen = startWithCutOut();
        // Takes the eraser intent off the queue, so save's peek waits for the share screen's
        // intent and not this one.
        shadowOf(screen).getNextStartedActivity(); // the eraser it opened
        int before = TestFlow.savedPictures().size();
        Bitmap sticker = save(screen, DialogInterface.BUTTON_POSITIVE);
        Bitmap onWhite = save(screen, DialogInterface.BUTTON_NEGATIVE);
        // Each answer writes its own picture, so the two saves must add exactly two entries.
        assertEquals(before + 2, TestFlow.savedPictures().size());

        assertEquals(320, sticker.getWidth());
        assertEquals(0, Color.alpha(sticker.getPixel(2, 2)));
        assertEquals(Color.WHITE, onWhite.getPixel(2, 2));
        // the cut-out itself is in both
        assertEquals(Color.rgb(40, 60, 120), sticker.getPixel(160, 160));
        assertEquals(Color.rgb(40, 60, 120), onWhite.getPixel(160, 160));
    }

    @Test
    public void watchedRewardedAdRemovesTheWatermark() throws Exception {
        AutoEdgeBorder screen = startWithCutOut();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.watermark_layout).getVisibility());

        screen.findViewById(R.id.remove_watermark_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestFlow.idle(300); // the ad is shown, rewards and is dismissed

        assertEquals(View.GONE, screen.findViewById(R.id.watermark_layout).getVisibility());
    }

    @Test
    public void missingPictureClosesTheScreen() throws Exception {
        TestFlow.startApp();
        Intent intent = TestFlow.editorIntent(AutoEdgeBorder.class, TestFlow.subjectPicture(200, 200));
        // Deletes the input picture before the screen is created; the delete must succeed for the
        // test to mean anything.
        assertTrue(new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete());
        // Only create() runs, so the screen must detect the missing file in onCreate and finish
        // there.
        AutoEdgeBorder screen = Robolectric.buildActivity(AutoEdgeBorder.class, intent).create().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pictureSavedWhileAnotherAppIsInFrontIsDiscarded() throws Exception {
        AutoEdgeBorder screen = startWithCutOut();
        shadowOf(screen).getNextStartedActivity(); // the eraser it opened
        int before = TestFlow.savedPictures().size();
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        // Makes the activity manager report another app's activity as the top task, which the
        // screen sees when its save runs.
        shadowOf(screen.getSystemService(ActivityManager.class)).setTasks(List.of(other));

        screen.findViewById(R.id.save_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the save's 500 ms delay
        // Polls until the count matches the count from before the tap, so no saved picture is left
        // once the delayed save has run.
        TestFlow.idleUntil(() -> TestFlow.savedPictures().size() == before, 5000);
        // A dropped save must not open the share screen.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
