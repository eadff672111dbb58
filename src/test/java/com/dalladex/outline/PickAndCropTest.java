/*
 * Robolectric tests of the picture picker (OutlineOptionActivity): from the home screen's poster,
 * through a category and a source (gallery or camera), into the crop view and on to that
 * category's editor. openPicker, chooseSource, cropAndGo and savedCrop run in that order, because
 * each one reads the Intent queue or the views that the step before it left. The picked picture
 * comes back through receiveResult. The outcome is checked through temp_img.png in the app's
 * private SketchO directory, whose path both the editor Intent and AdHolder.imageUriPath must
 * carry.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.sketch.AdHolder;

import com.canhub.cropper.CropImageView;
import com.dalladex.outline.AutoEdgeSelection.AutoEdgeBorder;
import com.dalladex.outline.GlitchEffect.GlitchActivity;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Pick a category, then a picture from the gallery or the camera, crop it, open the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {

    /** Home screen, its start button, then the picker it starts. */
    private static OutlineOptionActivity openPicker() {
        OpenActivity home = TestFlow.startApp();
        // The poster image is the start button meant here; it must start the picker.
        home.findViewById(R.id.posterImage).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OutlineOptionActivity.class.getName(), next.getComponent().getClassName());
        // The picker is built from the exact Intent home started, so any extras it carries arrive.
        return Robolectric.buildActivity(OutlineOptionActivity.class, next).setup().get();
    }

    /** The picture source panel is shown; the chosen source's request is the next one started. */
    private static ShadowActivity.IntentForResult chooseSource(OutlineOptionActivity picker, int category, int source) {
        picker.findViewById(category).performClick();
        // relativeLayout2 is the source panel; choosing a category must show it.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.relativeLayout2).getVisibility());
        // Clearing first makes the next Intent read the source's request, not anything the
        // category click started.
        shadowOf(picker).clearNextStartedActivities();
        picker.findViewById(source).performClick();
        // Choosing a source must set AdHolder.rewardedAdShowing before the external app is opened.
        assertTrue(AdHolder.rewardedAdShowing);
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        // Leaves the queue empty, so cropAndGo's checks see only what Next starts.
        shadowOf(picker).clearNextStartedActivities();
        return request;
    }

    /** Waits for the picture in the crop view, presses Next, and returns the editor's intent. */
    private static Intent cropAndGo(OutlineOptionActivity picker) {
        View crop = picker.findViewById(R.id.relativeLayout1);
        // relativeLayout1 is the crop view; it turns visible once the picture has loaded (limit
        // 15000).
        TestFlow.idleUntil(() -> crop.getVisibility() == View.VISIBLE, 15000);
        picker.findViewById(R.id.button5_031b).performClick();
        // Next starts the editor only after a delay: there is no Intent at 4900 ms, and there is
        // one by 5100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(picker).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(picker).getNextStartedActivity();
    }

    /** The saved crop, checked against the editor's intent and AdHolder. */
    private static Bitmap savedCrop(Intent editor, Class<?> screen) {
        assertEquals(screen.getName(), editor.getComponent().getClassName());
        // The private directory that getDir creates (or returns) under the name SketchO, where the
        // crop is saved as temp_img.png.
        File dir = RuntimeEnvironment.getApplication().getDir("SketchO", Context.MODE_PRIVATE);
        assertEquals(dir.getAbsolutePath(), editor.getStringExtra("image_Uri"));
        assertEquals(dir.getAbsolutePath(), AdHolder.imageUriPath);
        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "temp_img.png").getPath());
        assertNotNull(saved);
        return saved;
    }

    @Test
    public void galleryPictureRotatedOpensEachEditor() throws Exception {
        OutlineOptionActivity picker = openPicker();
        // the gallery hands back a picture of the media store: wide, 300 x 200
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "wide.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Camera");
        // Inserts a real MediaStore row, so that the Uri handed back can be opened like a gallery
        // result.
        Uri picture = picker.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = picker.getContentResolver().openOutputStream(picture)) {
            TestFlow.subjectPicture(300, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Parallel arrays: category button i must open editor i.
        int[] categories = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
                R.id.imageButton5, R.id.imageButton6, R.id.imageButton7, R.id.imageButton8};
        Class<?>[] editors = {NeonPaint.class, EdgeGradient.class, OutLineSketch.class, BlendSketech.class,
                EffectsActivity.class, FilterEffects.class, AutoEdgeBorder.class, GlitchActivity.class};
        for (int i = 0; i < categories.length; i++) {
            // imageButton10 is the gallery source, which uses request code 2.
            ShadowActivity.IntentForResult request = chooseSource(picker, categories[i], R.id.imageButton10);
            assertEquals(2, request.requestCode);
            // The started Intent wraps the ACTION_GET_CONTENT request for images in EXTRA_INTENT.
            Intent get = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
            assertEquals("image/*", get.getType());

            // The result carries the Uri of the picture inserted above.
            shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
            TestFlow.idleUntil(() -> picker.findViewById(R.id.relativeLayout1).getVisibility() == View.VISIBLE, 15000);
            // The source panel hides while the crop view is shown.
            assertEquals(View.INVISIBLE, picker.findViewById(R.id.relativeLayout2).getVisibility());

            picker.findViewById(R.id.button4_02be).performClick(); // Rotate
            assertEquals(90, ((CropImageView) picker.findViewById(R.id.cropImageView)).getRotatedDegrees());
            Bitmap saved = savedCrop(cropAndGo(picker), editors[i]);
            // After a 90° turn the 300 x 200 picture becomes taller than wide, and the saved crop
            // must keep that shape.
            assertTrue(saved.getHeight() > saved.getWidth());
        }
    }

    @Test
    public void cameraPictureSquareOpensGlitch() throws Exception {
        // the host's camera app
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // screen finds a camera to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);

        OutlineOptionActivity picker = openPicker();
        ShadowActivity.IntentForResult request = chooseSource(picker, R.id.imageButton8, R.id.imageButton9);
        // imageButton9 is the camera source, with request code 1.
        assertEquals(1, request.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the app's FileProvider authority, so the camera writes into a
        // file the app made.
        assertEquals("com.dalladex.outline.fileprovider", output.getAuthority());

        // the camera writes its picture into the file the screen made, and returns no data
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            TestFlow.subjectPicture(300, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A null result Intent means the picker must read the picture from the output file it made
        // itself.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, null);
        TestFlow.idleUntil(() -> picker.findViewById(R.id.relativeLayout1).getVisibility() == View.VISIBLE, 15000);

        picker.findViewById(R.id.button2_0187).performClick(); // Square
        // Square fixes the crop's aspect ratio, so the saved crop must have equal sides.
        assertTrue(((CropImageView) picker.findViewById(R.id.cropImageView)).isFixAspectRatio());
        Bitmap saved = savedCrop(cropAndGo(picker), GlitchActivity.class);
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void cancelledPickerKeepsTheSourceChoice() {
        OutlineOptionActivity picker = openPicker();
        ShadowActivity.IntentForResult request = chooseSource(picker, R.id.imageButton1, R.id.imageButton10);
        // A cancelled pick must leave the source panel up and the crop view hidden.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        TestFlow.idle(300);
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.relativeLayout1).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.relativeLayout2).getVisibility());
        // nothing was picked, so no editor opens
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
