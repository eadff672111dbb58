/*
 * Robolectric tests for the glitch editor on a 200 x 150 subject. openGlitch starts the app and
 * the editor and advances 2 s past the interstitial shown on opening. pick scrolls to an effect
 * and taps its icon, and shown reads the thumbnail's bitmap. savedAndShared waits for the save,
 * checks that exactly one picture was stored and returns the picture ShareImage received. The
 * tests cover the first effect and the intensity slider changing the picture, the first effect
 * saving at once, and a later effect saving only after the lock sheet's rewarded ad.
 */
package com.dalladex.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.sketch.AdHolder;

import com.dalladex.outline.GlitchEffect.GlitchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlitchActivityTest {

    private static GlitchActivity openGlitch() throws Exception {
        TestFlow.startApp();
        GlitchActivity glitch = TestFlow.startEditor(GlitchActivity.class, TestFlow.subjectPicture(200, 150)).get();
        // the interstitial shown on opening (after 1 s) comes and goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return glitch;
    }

    /** Taps effect n (1..16) in the list, as a user does. */
    private static void pick(GlitchActivity glitch, int n) {
        RecyclerView list = glitch.findViewById(R.id.item_list);
        // Effect n sits at adapter position n - 1; the scroll and short idle make its holder exist
        // before its icon is tapped.
        list.scrollToPosition(n - 1);
        TestFlow.idle(100);
        list.findViewHolderForAdapterPosition(n - 1).itemView.findViewById(R.id.iconView).performClick();
    }

    private static Bitmap shown(GlitchActivity glitch) {
        ImageView thumbnail = glitch.findViewById(R.id.feed_thumbnail);
        // The thumbnail is expected to hold a BitmapDrawable; the cast fails otherwise.
        return ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
    }

    /** Taps save and returns the picture ShareImage is opened with (also in the media store). */
    private static Bitmap savedAndShared(GlitchActivity glitch) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent share = TestFlow.sharedIntent(glitch);
        // Exactly one stored picture, so this helper suits a test that saves once.
        assertEquals(1, TestFlow.savedPictures().size());
        return TestFlow.sharedPicture(share);
    }

    @Test
    public void effectsAndIntensityChangeThePicture() throws Exception {
        GlitchActivity glitch = openGlitch();
        Bitmap original = TestFlow.subjectPicture(200, 150);
        Bitmap first = shown(glitch);
        // The original is scaled to the shown size first, so any difference comes from the effect
        // and not from the size.
        assertFalse(Bitmap.createScaledBitmap(original, first.getWidth(), first.getHeight(), true).sameAs(first));

        ((SeekBar) glitch.findViewById(R.id.progress_bar)).setProgress(20);
        Bitmap stronger = shown(glitch);
        assertFalse(stronger.sameAs(first));

        pick(glitch, 2);
        Bitmap second = shown(glitch);
        // Effect 2 must differ both from effect 1 at the new intensity and from the first picture.
        assertFalse(second.sameAs(stronger));
        assertFalse(second.sameAs(first));
    }

    @Test
    public void firstEffectSavesAtOnce() throws Exception {
        GlitchActivity glitch = openGlitch();
        Bitmap shown = shown(glitch);
        glitch.findViewById(R.id.feed_share_button).performClick();

        // the saved picture is the glitched picture itself, not the ad cover
        Bitmap saved = savedAndShared(glitch);
        assertEquals(shown.getWidth(), saved.getWidth());
        assertEquals(shown.getHeight(), saved.getHeight());
        // sameAs compares configuration and every pixel, so the saved file must equal the
        // thumbnail exactly.
        assertTrue(saved.sameAs(shown));
    }

    @Test
    public void laterEffectSavesAfterTheRewardedAd() throws Exception {
        AdHolder.interstitialAd = null; // as in a fresh process; statics outlive a test here
        GlitchActivity glitch = openGlitch();
        // Effect 5 is a later effect, so the share button opens the lock sheet instead of saving.
        pick(glitch, 5);
        Bitmap shown = shown(glitch);

        // the cross closes the lock sheet: nothing is saved
        glitch.findViewById(R.id.feed_share_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.crossBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isShowing());
        // Closing with the cross starts no activity and saves nothing.
        assertNull(shadowOf(glitch).getNextStartedActivity());
        assertTrue(TestFlow.savedPictures().isEmpty());

        // unlock: the ad is shown, rewards and closes, then the picture is saved and shared
        glitch.findViewById(R.id.feed_share_button).performClick();
        // unlockText is tapped on the newly shown sheet; the idle then runs the ad flow until the
        // save and share.
        ShadowDialog.getLatestDialog().findViewById(R.id.unlockText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // duration_text is hidden once the ad flow ends.
        assertEquals(View.GONE, glitch.findViewById(R.id.duration_text).getVisibility());
        assertTrue(savedAndShared(glitch).sameAs(shown));
    }
}
