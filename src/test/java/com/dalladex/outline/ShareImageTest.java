package com.dalladex.outline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {

    /** ShareImage as the editors start it after a save: the saved picture's Uri as a string. */
    static ShareImage open(Uri saved) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ShareImage.class).putExtra("imageUri", saved.toString()).putExtra("no_ad", "null");
        ShareImage share = Robolectric.buildActivity(ShareImage.class, intent).setup().get();
        TestFlow.idle(100);
        return share;
    }

    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsTheSavedPictureSharesItAndSetsItAsWallpaper() throws Exception {
        TestFlow.startApp();
        Uri saved = SavedWorkTest.savePicture(7, SavedWorkTest.picture(Color.GREEN));
        ShareImage share = open(saved);

        Bitmap shown = ((BitmapDrawable) share.binding.thumbnailImage.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(5, 5));
        assertTrue(share.binding.durationText.getText().toString().endsWith("/storage/emulated/0/Pictures/SketchO/sketch_o7.png"));

        share.binding.menuButton.performClick();
        Intent send = chosen(shadowOf(share).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.binding.closeButton.performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(share)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int[] expected = new int[40 * 30];
        int[] actual = new int[40 * 30];
        shown.getPixels(expected, 0, 40, 0, 0, 40, 30);
        wallpaper.getPixels(actual, 0, 40, 0, 0, 40, 30);
        assertArrayEquals(expected, actual);
    }

    @Test
    public void namedAppsMailsRatingAndExitFireTheirIntents() throws Exception {
        TestFlow.startApp();
        Uri saved = SavedWorkTest.savePicture(8, SavedWorkTest.picture(Color.MAGENTA));
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        ShareImage share = open(saved);

        share.binding.playButton.performClick();
        share.binding.moreButton.performClick();
        share.binding.shareButton.performClick();
        share.binding.deleteButton.performClick();
        share.binding.favoriteButton.performClick();
        List<Intent> fired = new ArrayList<>();
        for (Intent i; (i = shadowOf(share).getNextStartedActivity()) != null; ) {
            fired.add(0, i);   // the shadow hands back the latest first
        }
        assertEquals(5, fired.size());
        assertEquals("com.instagram.android", fired.get(0).getPackage());
        assertEquals(saved, fired.get(0).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.whatsapp", fired.get(1).getPackage());
        assertEquals(saved, fired.get(1).getParcelableExtra(Intent.EXTRA_STREAM));
        for (Intent mail : new Intent[] {chosen(fired.get(2)), chosen(fired.get(3))}) {
            assertEquals("com.google.android.gm", mail.getPackage());
            assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
        assertTrue(chosen(fired.get(2)).getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Improvements"));
        assertTrue(chosen(fired.get(3)).getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback"));
        assertEquals(Uri.parse("market://details?id=com.dalladex.outline"), fired.get(4).getData());

        // the rating dialog shows until "rate" is pressed, then never again
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.rate_playstore).performClick();
        assertEquals(Uri.parse("market://details?id=com.dalladex.outline"), shadowOf(share).getNextStartedActivity().getData());
        assertFalse(rating.isShowing());
        ShadowDialog.reset();
        open(saved);
        assertNull(ShadowDialog.getLatestDialog());

        // Back shows the exit panel; its leave button ends the screen
        share.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, share.binding.footerLayout.getVisibility());
        share.binding.retryButton.performClick();
        assertTrue(share.isFinishing());
    }
}
