/*
 * Robolectric tests of the My Work screen (SavedWork), which lists the pictures stored under
 * Pictures/SketchO in the media store. Pictures get there either through an editor's save, as in
 * the first test, or through savePicture, which inserts a MediaStore row and writes PNG bytes to
 * it. openMyWork reaches the screen the way a user does, through the home screen's button and its
 * delayed start. The tests then wait on the GridView's children, since rows and thumbnails appear
 * only after the main Looper idles. Later steps cover delete, share, the exit panel, and the
 * reload after a restart.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.sketch.AdHolder;

import com.dalladex.outline.GlitchEffect.GlitchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {

    /** Saves a picture the way the editors' saveBitmap does it from Android 10 on (EdgeGradient). */
    static Uri savePicture(int n, Bitmap bitmap) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues contentValues = new ContentValues();
        // Names follow sketch_o<n>.png; for example, n = 11 gives sketch_o11.png, which the list
        // shows as that row's label.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "sketch_o" + n + ".png");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // A relative path of Pictures/SketchO places the row where My Work looks for saved
        // pictures.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "SketchO");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // requireNonNull fails at once if insert returned no Uri.
        FileOutputStream stream = (FileOutputStream) context.getContentResolver().openOutputStream(Objects.requireNonNull(uri));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return uri;
    }

    static Bitmap picture(int color) {
        // A solid 40 x 30 picture, so any pixel shows its colour; the share check reads the middle
        // pixel (20, 15).
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static Bitmap read(Uri uri) throws Exception {
        // try-with-resources closes the stream after decoding.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Taps "My Work" on the home screen and starts the screen it asks for. */
    static ActivityController<SavedWork> openMyWork(OpenActivity home) {
        home.findViewById(R.id.favoriteButton).performClick();
        // 600 ms passes the 500 ms delay after which the home screen starts SavedWork.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SavedWork.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the list load begins.
        return Robolectric.buildActivity(SavedWork.class, started).setup();
    }

    @Test
    public void aPictureAnEditorSavedIsListedAndOpened() throws Exception {
        OpenActivity home = TestFlow.startApp();
        GlitchActivity glitch = TestFlow.startEditor(GlitchActivity.class, TestFlow.subjectPicture(120, 90)).get();
        glitch.findViewById(R.id.feed_share_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The glitch editor's share button saves the picture and starts ShareImage; its Intent is
        // used twice below.
        Intent share = TestFlow.sharedIntent(glitch);

        ShareImage opened = Robolectric.buildActivity(ShareImage.class, share).setup().get();
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) opened.binding.thumbnailImage.getDrawable()).getBitmap();
        // ShareImage shows the same picture that the shared Uri reads back.
        assertTrue(shown.sameAs(TestFlow.sharedPicture(share)));

        GridView grid = openMyWork(home).get().binding.gridView;
        TestFlow.idleUntil(() -> grid.getChildCount() == 1, 5000);
        String name = ((TextView) grid.getChildAt(0).findViewById(R.id.label)).getText().toString();
        // The single row's label is the file name of the single saved picture.
        assertTrue(name, TestFlow.savedPictures().get(0).endsWith("/Pictures/SketchO/" + name));
    }

    @Test
    public void listsSharesAndDeletesSavedPictures() throws Exception {
        OpenActivity home = TestFlow.startApp();
        savePicture(11, picture(Color.RED));
        savePicture(22, picture(Color.BLUE));

        ActivityController<SavedWork> controller = openMyWork(home);
        SavedWork saved = controller.get();
        GridView grid = saved.binding.gridView;
        // Waits for both rows and the second row's thumbnail, so that both are bound before their
        // labels are read.
        TestFlow.idleUntil(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.image)).getDrawable() != null, 5000);
        // Rows appear in save order: 11, then 22.
        assertEquals("sketch_o11.png", ((TextView) grid.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertEquals("sketch_o22.png", ((TextView) grid.getChildAt(1).findViewById(R.id.label)).getText().toString());

        // delete the first picture through its button and the confirmation
        grid.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting happens only after the confirmation's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestFlow.idleUntil(() -> grid.getChildCount() == 1, 5000);
        assertEquals("sketch_o22.png", ((TextView) grid.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertEquals(1, TestFlow.savedPictures().size());
        // The remaining media entry must be the other picture.
        assertFalse(TestFlow.savedPictures().get(0).endsWith("sketch_o11.png"));

        // share the one left: a chooser around ACTION_SEND with a Uri that reads back the picture
        grid.getChildAt(0).findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with this app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dalladex.outline"));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(shared);
        Bitmap sharedPicture = read(shared);
        assertEquals(40, sharedPicture.getWidth());
        assertEquals(Color.BLUE, sharedPicture.getPixel(20, 15));

        // Back opens the exit panel; leaving removes the share copy under Pictures/SketchO/Temp
        assertEquals(2, TestFlow.savedPictures().size());
        saved.onBackPressed();
        // Back shows topLayout (the exit panel) instead of leaving.
        assertEquals(View.VISIBLE, saved.binding.topLayout.getVisibility());
        saved.binding.cancelButton.performClick();
        assertTrue(saved.isFinishing());
        // Once the screen is destroyed, only the one saved picture is left, so the share copy was
        // removed.
        controller.pause().stop().destroy();
        assertEquals(1, TestFlow.savedPictures().size());

        // the first visit preloaded the ads: the next one shows the native ad, and the cover
        // stays up a second before the interstitial, which clears the app-open flag when dismissed
        SavedWork again = openMyWork(home).get();
        // The cover is up, and the native ad frame holds one child, as soon as the second visit
        // opens.
        assertEquals(View.VISIBLE, again.binding.progressFrame.getVisibility());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.nativeAdFrame)).getChildCount());
        assertTrue(AdHolder.rewardedAdShowing);
        // Waits until the cover is gone and the flag is cleared again, which happens after the
        // interstitial.
        TestFlow.idleUntil(() -> again.binding.progressFrame.getVisibility() == View.GONE && !AdHolder.rewardedAdShowing, 5000);
        assertEquals(1, again.binding.gridView.getAdapter().getCount());
    }

    @Test
    public void aLargePictureIsHeldAsAThumbnailAndItsRowGoesWhenItIsDeletedElsewhere() throws Exception {
        OpenActivity home = TestFlow.startApp();
        // A 2000 x 1500 picture, too large to be held at full size.
        Uri large = savePicture(33, Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888));
        ActivityController<SavedWork> controller = openMyWork(home);
        GridView grid = controller.get().binding.gridView;
        TestFlow.idleUntil(() -> grid.getChildCount() == 1
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null, 5000);
        // The held bitmap is at most 1024 wide, so a 2000-wide picture must be scaled to half or
        // less.
        assertTrue(controller.get().bitmaps.get(0).getWidth() <= 1024);

        // the picture is deleted in another app; back in My Work the reload leaves no row for it
        controller.pause().stop();
        // Deleted through the content resolver while the screen is stopped, as another app would
        // do it.
        RuntimeEnvironment.getApplication().getContentResolver().delete(large, null, null);
        // Restarting and resuming reloads the list, which must now be empty.
        controller.restart().start().resume();
        TestFlow.idle(300);
        assertEquals(0, grid.getChildCount());
    }
}
