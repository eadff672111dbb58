/*
 * Robolectric tests for the filter-effects editor on a 200 x 300 subject. open starts the app and
 * the editor, then advances the main looper until the grid has been filled. tap clicks a view,
 * waits out the delayed save and returns the share intent it started. The main test walks all 22
 * rows, matches each row's name to its GPUImage filter class, and checks that both the save button
 * and the preview apply that filter and save a picture. Other tests cover the exit panel on back,
 * a missing input file closing the screen, and two quick saves closing both progress dialogs.
 */
package com.dalladex.outline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterEffectsTest {

    private FilterEffects open() throws Exception {
        TestFlow.startApp();
        FilterEffects screen = TestFlow.startEditor(FilterEffects.class, TestFlow.subjectPicture(200, 300)).get();
        // the grid is filled after 1 s and refreshed at 1.5 s
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        return screen;
    }

    /** Taps the view, waits for the delayed save and returns the ShareImage intent it started. */
    private Intent tap(FilterEffects screen, View view) {
        // The 1100 ms advance covers the delay before the save runs and the share screen is
        // started.
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent share = TestFlow.sharedIntent(screen);
        // Every share intent from this screen carries a "no_ad" extra whose value is the same
        // word.
        assertEquals("no_ad", share.getStringExtra("no_ad"));
        return share;
    }

    @Test
    public void everyRowSavesThePictureWithItsOwnFilterAndOpensShare() throws Exception {
        FilterEffects screen = open();
        RecyclerView list = screen.findViewById(R.id.item_list);
        // The list must hold exactly 22 rows, and the loop below visits each of them.
        assertEquals(22, list.getAdapter().getItemCount());
        Set<Class<?>> filters = new HashSet<>();
        Intent share = null;
        for (int i = 0; i < 22; i++) {
            // The scroll and idle make the row bound and laid out, since
            // findViewHolderForAdapterPosition returns null for rows not on screen.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.ImageName)).getText().toString();
            GPUImageFilter preview = ((GPUImageView) row.findViewById(R.id.image)).getFilter();
            // the row's filter is the gpuimage filter its name says, e.g. "Sepia Tone" a GPUImageSepiaToneFilter
            Class<?> type = preview.getClass();
            // Climbs superclasses until the first class in the gpuimage library, so an app
            // subclass is judged by the library filter it extends.
            while (!type.getName().startsWith("jp.co.cyberagent.")) {
                type = type.getSuperclass();
            }
            String kind = type.getSimpleName().toLowerCase();
            // Every word of the row name must appear in the lowercased class name. For example,
            // "Sepia Tone" gives "sepia" and "tone", both found in "gpuimagesepiatonefilter".
            for (String word : name.toLowerCase().split(" ")) {
                assertTrue(name + " previewed with " + kind, kind.contains(word));
            }
            // The concrete classes are collected so the final size check can show that no two rows
            // share a filter class.
            filters.add(preview.getClass());
            // both the save button and the preview apply that same filter to the picture
            tap(screen, row.findViewById(R.id.save_button));
            assertEquals(name, preview.getClass(), screen.gpuImageHelper.getFilter().getClass());
            // Resets the helper to a plain filter, so the next check proves that the preview tap
            // set the row's filter again.
            screen.gpuImageHelper.setFilter(new GPUImageFilter());
            share = tap(screen, row.findViewById(R.id.image));
            assertEquals(name, preview.getClass(), screen.gpuImageHelper.getFilter().getClass());
        }
        // 22 distinct classes for 22 rows means every row has its own filter.
        assertEquals(22, filters.size());
        // Each row saves twice, by button and by preview, so 22 x 2 = 44 pictures; index 43 is the
        // last and must be under Pictures/SketchO with the sketch_o prefix.
        assertEquals(44, TestFlow.savedPictures().size());
        assertTrue(TestFlow.savedPictures().get(43).contains("/Pictures/SketchO/sketch_o"));

        // ShareImage opens the saved picture: the whole picture (the stand-in hands it back unfiltered)
        ShareImage shown = Robolectric.buildActivity(ShareImage.class, share).setup().get();
        Bitmap saved = ((BitmapDrawable) shown.binding.thumbnailImage.getDrawable()).getBitmap();
        // The saved picture keeps the source's width, height and corner pixel at (2, 2).
        assertEquals(screen.sourceBitmap.getWidth(), saved.getWidth());
        assertEquals(screen.sourceBitmap.getHeight(), saved.getHeight());
        assertEquals(screen.sourceBitmap.getPixel(2, 2), saved.getPixel(2, 2));
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // The centre pixel must be strongly blue (above 100) and weakly red (below 80).
        assertTrue(Color.blue(centre) > 100 && Color.red(centre) < 80);
    }

    @Test
    public void backShowsTheExitPanelWhoseButtonsStayOrLeave() throws Exception {
        FilterEffects screen = open();
        View panel = screen.findViewById(R.id.content_layout);
        // The exit panel starts invisible; back shows it, action_button hides it and keeps the
        // screen, and secondary_button finishes the screen.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        screen.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        screen.findViewById(R.id.action_button).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        screen.findViewById(R.id.secondary_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMissingPictureClosesTheScreen() throws Exception {
        TestFlow.startApp();
        Intent intent = TestFlow.editorIntent(FilterEffects.class, TestFlow.subjectPicture(200, 300));
        // Removing temp_img.png from the folder the intent names leaves the screen no picture, so
        // it must finish during setup.
        new File(intent.getStringExtra("image_Uri"), "temp_img.png").delete();
        assertTrue(Robolectric.buildActivity(FilterEffects.class, intent).setup().get().isFinishing());
    }

    @Test
    public void twoQuickSavesCloseBothProgressDialogs() throws Exception {
        FilterEffects screen = open();
        RecyclerView list = screen.findViewById(R.id.item_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The second tap comes before the first save's delay ends. By then the latest dialog is
        // the second one, so both dialogs are checked after 1100 ms.
        row.findViewById(R.id.save_button).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.image).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(!first.isShowing());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
