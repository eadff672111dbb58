/*
 * Robolectric tests of the outline editor (OutLineSketch), run with native graphics so that
 * bitmaps hold real pixels. Most tests go through outlined, which starts the app and the editor on
 * a picture and waits until the outline image is set or the screen is finishing. save taps the
 * save button and checks that exactly one media-store entry was written and that an Intent for
 * ShareImage was started. The flat, single-colour bitmap is the no-subject case, which must close
 * the screen.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode draws into bitmaps for real, which pixel checks such as the ring test
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutLineSketchTest {

    /** From the start: the outline screen on the picture, once its outline is drawn. */
    static OutLineSketch outlined(Bitmap picture) throws Exception {
        TestFlow.startApp();
        OutLineSketch screen = TestFlow.startEditor(OutLineSketch.class, picture).get();
        ImageView line = screen.findViewById(R.id.lineImageView);
        // Either condition ends the wait, a drawn outline or a closing screen, so the no-subject
        // case returns as well (limit 30000).
        TestFlow.idleUntil(() -> line.getDrawable() != null || screen.isFinishing(), 30000);
        return screen;
    }

    static void idleFor(long ms) {
        // Advances the main Looper's clock by ms and runs any posted work that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps save; ShareImage opens with the one picture saved, which is returned. */
    static Bitmap save(Activity screen) {
        screen.findViewById(R.id.saveButton).performClick();
        // Gives the save 600 ms of main-Looper time before the share Intent is read.
        idleFor(600);
        Intent share = TestFlow.sharedIntent(screen);
        List<String> saved = TestFlow.savedPictures();
        assertEquals(1, saved.size());
        // The path is passed as the failure message, so a wrong location shows up in the report.
        assertTrue(saved.get(0), saved.get(0).contains("/Pictures/SketchO/sketch_o"));
        assertTrue(share.getStringExtra("imageUri").startsWith("content://media/"));
        return BitmapFactory.decodeFile(saved.get(0));
    }

    @Test
    public void outlineFollowsTheSubjectOfATallPicture() throws Exception {
        // 200 x 400 fits the 320 x 470 screen (less 110 dp) as 180 x 360: disc at (90, 180), r 45
        OutLineSketch screen = outlined(TestFlow.subjectPicture(200, 400));
        Bitmap photo = screen.originalBitmap, line = screen.lineBitmap;
        // The line image matches the shown photo in size, so the same pixel coordinates index
        // both.
        assertEquals(photo.getWidth(), line.getWidth());
        assertEquals(photo.getHeight(), line.getHeight());
        int onRing = 0;
        for (int y = 0; y < line.getHeight(); y++) {
            for (int x = 0; x < line.getWidth(); x++) {
                if (Color.alpha(line.getPixel(x, y)) > 0) {
                    // Distance of the pixel centre from the expected circle. For pixel (134, 179)
                    // the centre is (134.5, 179.5), which lies 44.503 from (90, 180), so it is
                    // 0.497 off.
                    double off = Math.abs(Math.hypot(x + 0.5 - 90, y + 0.5 - 180) - 45);
                    assertTrue("line pixel " + x + "," + y + " is " + off + " px off the edge", off <= 3);
                    onRing++;
                }
            }
        }
        // There must be more marked pixels than the circumference, 2π·45 ≈ 283, so a few stray
        // dots can't pass.
        assertTrue("ring drawn: " + onRing, onRing > 2 * Math.PI * 45);
    }

    @Test
    public void pictureWithoutSubjectClosesTheScreen() throws Exception {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(235, 235, 230));
        assertTrue(outlined(plain).isFinishing());
    }

    @Test
    public void saveStoresThePictureAndOpensShareImage() throws Exception {
        OutLineSketch screen = outlined(TestFlow.subjectPicture(300, 200));
        Bitmap picture = save(screen);
        // The saved picture has the size of imageLayout, not of the source bitmap.
        assertEquals(screen.imageLayout.getWidth(), picture.getWidth());
        assertEquals(screen.imageLayout.getHeight(), picture.getHeight());
    }

    @Test
    public void watchingTheRewardedAdRemovesTheWatermark() throws Exception {
        OutLineSketch screen = outlined(TestFlow.subjectPicture(300, 200));
        View watermark = screen.findViewById(R.id.watermark_layout);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        // the first try finds no ad loaded yet and starts loading one; the second shows it
        for (int tries = 0; tries < 2; tries++) {
            screen.findViewById(R.id.watermark_text).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestFlow.idle(200);
            // The first tap reports that the ad isn't ready; the second removes the watermark.
            assertEquals(tries == 0 ? "The rewarded ad wasn't ready yet. Please try again" : "Removed Watermark",
                    ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, watermark.getVisibility());
    }

    @Test
    public void pictureWithoutSubjectLeavesNoWorkForTheClosedScreen() throws Exception {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(235, 235, 230));
        TestFlow.startApp();
        ActivityController<OutLineSketch> controller = TestFlow.startEditor(OutLineSketch.class, plain);
        TestFlow.idleUntil(controller.get()::isFinishing, 30000);
        // Tears down a screen that has already finished. The 1500 ms idle then runs anything still
        // posted, and the test passes if that throws nothing.
        controller.pause().stop().destroy();
        // the outline set-up, were it still scheduled, would now run on the recycled bitmaps
        idleFor(1500);
    }

    @Test
    public void missingPictureClosesTheScreen() throws Exception {
        Intent intent = TestFlow.editorIntent(OutLineSketch.class, TestFlow.subjectPicture(200, 150));
        // Deleting temp_img.png from the directory that the Intent names leaves the editor with no
        // picture, so it must finish during setup.
        new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete();
        assertTrue(Robolectric.buildActivity(OutLineSketch.class, intent).setup().get().isFinishing());
    }
}
