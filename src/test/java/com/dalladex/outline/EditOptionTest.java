/*
 * Tests the neon-outline editor. outlined starts the app, opens EditOption on a picture and waits
 * up to 30 s until the line image is set or the screen closes. The tests check that the outline
 * follows the subject's edge in white and that the rewarded ad removes the watermark. They also
 * check saving through OutLineSketchTest.save, the eraser round trip back into the line image, and
 * that unusable input closes the screen without errors. Timing helpers come from TestFlow and
 * OutLineSketchTest.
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
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditOptionTest {

    /** From the start: the editor on the picture, once its outline is drawn. */
    private static EditOption outlined(Bitmap picture) throws Exception {
        TestFlow.startApp();
        EditOption screen = TestFlow.startEditor(EditOption.class, picture).get();
        ImageView line = screen.findViewById(R.id.lineImageView);
        // Also stops when isFinishing is true, so a refused picture ends the wait instead of
        // running out the 30 s.
        TestFlow.idleUntil(() -> line.getDrawable() != null || screen.isFinishing(), 30000);
        return screen;
    }

    @Test
    public void drawsTheNeonOutlineThenRemovesTheWatermarkAndSavesForShareImage() throws Exception {
        // 200 x 400 fits the 320 x 470 screen (less 110 dp) as 180 x 360: disc at (90, 180), r 45
        EditOption screen = outlined(TestFlow.subjectPicture(200, 400));

        // the outline: the palette colour (white) on the disc's edge, nothing far from it
        Bitmap outline = screen.resultBitmap;
        assertEquals(screen.originalBitmap.getWidth(), outline.getWidth());
        assertEquals(screen.originalBitmap.getHeight(), outline.getHeight());
        int onRing = 0;
        for (int y = 0; y < outline.getHeight(); y++) {
            for (int x = 0; x < outline.getWidth(); x++) {
                // Any pixel that is not transparent must be pure white and lie within 3 px of the
                // circle of radius 45 around (90, 180). The +0.5 measures from the pixel's centre:
                // for example, pixel (135, 180) is 45.5 from the centre, which is 0.5 off the
                // circle.
                if (outline.getPixel(x, y) != 0) {
                    assertEquals(Color.WHITE, outline.getPixel(x, y));
                    double off = Math.abs(Math.hypot(x + 0.5 - 90, y + 0.5 - 180) - 45);
                    assertTrue("line pixel " + x + "," + y + " is " + off + " px off the edge", off <= 3);
                    onRing++;
                }
            }
        }
        // There must be more lit pixels than the circumference, 2π × 45 ≈ 283, so the line covers
        // at least one full ring's length.
        assertTrue("ring drawn: " + onRing, onRing > 2 * Math.PI * 45);

        // the first try finds no rewarded ad yet and starts loading one; the second shows it
        for (int tries = 0; tries < 2; tries++) {
            screen.findViewById(R.id.watermark_button).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // 200 ms of clock on each try lets the ad load or show and its callbacks run.
            TestFlow.idle(200);
        }
        assertEquals("Removed Watermark", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.watermark_layout).getVisibility());

        Bitmap picture = OutLineSketchTest.save(screen);
        // The saved picture must match the size of outlineLayout, not that of the original bitmap.
        assertEquals(screen.outlineLayout.getWidth(), picture.getWidth());
        assertEquals(screen.outlineLayout.getHeight(), picture.getHeight());
    }

    @Test
    public void eraseHandsTheLineToEraserImageAndShowsWhatItReturns() throws Exception {
        EditOption screen = outlined(TestFlow.subjectPicture(300, 200));
        screen.findViewById(R.id.eraseButton).performClick();
        OutLineSketchTest.idleFor(400);
        IntentForResult erase = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EraserImage.class.getName(), erase.intent.getComponent().getClassName());
        // The eraser must be started for a result with request code 121.
        assertEquals(121, erase.requestCode);

        // Builds the eraser from the same intent EditOption sent and confirms without erasing
        // anything. The result's erase_image extra names a folder that holds temp_img_eraser.png.
        EraserImage eraser = Robolectric.buildActivity(EraserImage.class, erase.intent).setup().get();
        TestFlow.idle(200);
        eraser.findViewById(R.id.remove_draw_confirm_selection_btn).performClick();
        OutLineSketchTest.idleFor(600);
        Intent result = shadowOf(eraser).getResultIntent();
        Bitmap returned = BitmapFactory.decodeFile(new File(result.getStringExtra("erase_image"), "temp_img_eraser.png").getPath());
        // The returned bitmap has the width of lineTypeLayout.
        assertEquals(screen.lineTypeLayout.getWidth(), returned.getWidth());

        // Delivers the eraser's result as if the user returned from it. The line image must then
        // show exactly the returned bitmap.
        shadowOf(screen).receiveResult(erase.intent, Activity.RESULT_OK, result);
        Bitmap shown = ((BitmapDrawable) screen.lineTypeImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(returned));
        // 300 x 200 fits the screen as 320 x 213: the ring's top is at (160, 53)
        assertTrue(Color.alpha(shown.getPixel(160, 53)) > 0);
    }

    @Test
    public void unusablePictureClosesTheScreenWithoutCrashing() throws Exception {
        TestFlow.startApp();
        // the folder handed over has no temp_img.png
        Intent intent = TestFlow.editorIntent(EditOption.class, TestFlow.subjectPicture(200, 200));
        assertTrue(new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete());
        // Only create() runs, so the missing file must be caught in onCreate, which finishes the
        // screen and shows the toast.
        EditOption missing = Robolectric.buildActivity(EditOption.class, intent).create().get();
        assertTrue(missing.isFinishing());
        assertEquals("Please select another image", ShadowToast.getTextOfLatestToast());

        // no subject: the screen closes and is destroyed before the outline's 1000 ms delay
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(235, 235, 230));
        ActivityController<EditOption> refused = TestFlow.startEditor(EditOption.class, plain);
        TestFlow.idleUntil(refused.get()::isFinishing, 10000);
        // Pauses, stops and destroys the screen while its delayed outline work is still pending.
        // The 2 s of idling afterwards must run that work without throwing.
        refused.pause().stop().destroy();
        OutLineSketchTest.idleFor(2000);
    }
}
