/*
 * Builds an edge map of a bitmap in two passes. toGrayscale draws the source through a
 * zero-saturation color matrix into a new bitmap. sobelEdgeDetection then convolves that gray copy
 * with 3x3 Sobel kernels and writes each capped gradient magnitude as a gray pixel into another
 * new ARGB_8888 bitmap. Neither pass alters its input.
 */
package app.sketch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public abstract class EdgeFilters {


    /**
     * Grayscale must come first, because the Sobel pass reads only the low byte of each pixel, and
     * that byte equals brightness only when R, G and B match.
     */
    public static Bitmap detectEdges(final Bitmap src) {

        System.out.println("####### detectEdges src "+src);


        return sobelEdgeDetection(toGrayscale(src));

    }

    public static Bitmap sobelEdgeDetection(Bitmap src) {

        System.out.println("####### sobelEdgeDetection "+src);

        int width = src.getWidth();

        int height = src.getHeight();

        Bitmap edges = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Sobel kernels for horizontal and vertical gradients
        int[][] gx = { {-1,0,1}, {-2,0,2}, {-1,0,1} };
        int[][] gy = { {-1,-2,-1}, {0,0,0}, {1,2,1} };

        // Border pixels are skipped and stay transparent
        for (int x = 1; x < width - 1; x++) {
            // An image narrower or shorter than 3 pixels never enters these loops and comes back
            // fully transparent.
            for (int y = 1; y < height - 1; y++) {
                int magX = 0, magY = 0;
                for (int i = -1; i <= 1; i++) {
                    for (int j = -1; j <= 1; j++) {
                        // Blue channel of the grayscale input
                        int pixel = src.getPixel(x+i, y+j) & 0xFF;
                        magX += pixel * gx[i+1][j+1];
                        magY += pixel * gy[i+1][j+1];
                    }
                }
                // Example: columns of 0 at x-1 and x beside a column of 255 at x+1 make magX 0 and
                // magY 255*(1+2+1) = 1020, which is capped to white.
                int magnitude = (int) Math.sqrt(magX*magX + magY*magY);
                magnitude = Math.min(255, Math.max(0, magnitude));
                edges.setPixel(x, y, Color.rgb(magnitude, magnitude, magnitude));
            }
        }
        return edges;
    }

    public static Bitmap toGrayscale(Bitmap src) {

        System.out.println("####### toGrayscale "+src);

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 sets R, G and B to one weighted luminance and leaves alpha as it was.
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(src, 0, 0, paint);

        return result;
    }
}
