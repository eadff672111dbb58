// Plain stand-in for the ImageFilters library (net.alhazmy13.ImageFilters, not served here):
// written for this project from its one caller, with only the members the app calls. NEON is a
// real neon edge effect: the picture's edges (the program's own Sobel filter) lit in the given
// colour on black, strong edges in the full colour and weaker ones fading into it like a glow.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.sketch.EdgeFilters;

public final class ImageFilter {

    public enum Filter {
        NEON
    }

    private ImageFilter() {
    }

    /** A new opaque ARGB_8888 bitmap the size of bitmap with the filter applied; bitmap is kept. */
    public static Bitmap applyFilter(Bitmap bitmap, Filter filter, int red, int green, int blue) {
        // the program's own Sobel edges (app.sketch.EdgeFilters), grey strength 0..255
        Bitmap edges = EdgeFilters.detectEdges(bitmap);
        int width = edges.getWidth(), height = edges.getHeight();
        int[] pixels = new int[width * height];
        edges.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            float strength = (pixels[i] & 0xFF) / 255f;
            pixels[i] = Color.rgb(Math.round(red * strength), Math.round(green * strength), Math.round(blue * strength));
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
