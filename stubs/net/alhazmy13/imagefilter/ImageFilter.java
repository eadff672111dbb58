// Plain stand-in for the ImageFilters library (net.alhazmy13.ImageFilters, not served here):
// written for this project from its one caller, with only the members the app calls. NEON is a
// real neon edge effect: the picture's edges (Sobel on its brightness over black) lit in the given
// colour on black, strong edges in the full colour and weaker ones fading into it like a glow.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class ImageFilter {

    public enum Filter {
        NEON
    }

    private ImageFilter() {
    }

    /** A new opaque ARGB_8888 bitmap the size of bitmap with the filter applied; bitmap is kept. */
    public static Bitmap applyFilter(Bitmap bitmap, Filter filter, int red, int green, int blue) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // brightness of each pixel as seen over black, so a cut-out's transparent part is dark
        int[] luma = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luma[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000 * Color.alpha(p) / 255;
        }
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gx = 0, gy = 0;
                for (int j = -1; j <= 1; j++) {
                    for (int i = -1; i <= 1; i++) {
                        int v = luma[clamp(y + j, height) * width + clamp(x + i, width)];
                        int weight = (i == 0 || j == 0) ? 2 : 1;
                        gx += i * weight * v;
                        gy += j * weight * v;
                    }
                }
                float strength = Math.min(1f, (float) Math.sqrt(gx * gx + gy * gy) / 255f);
                out[y * width + x] = Color.rgb(Math.round(red * strength), Math.round(green * strength), Math.round(blue * strength));
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int v, int size) {
        return v < 0 ? 0 : (v >= size ? size - 1 : v);
    }
}
