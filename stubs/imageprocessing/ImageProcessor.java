// Small working replacement for the sketch-effects library EffectsActivity calls (not served to
// this build), written for this project from its calls: only the members it calls. It borrows the
// program's own blur.
package imageprocessing;

import android.content.Context;
import android.graphics.Bitmap;

import blur.BitmapBlur;

/**
 * The pencil effects of one picture (EffectsActivity). applyEffect(type, value) draws a new
 * ARGB_8888 bitmap the size of the picture, the picture itself is left as it is.
 * Types: 0 grey, 1 pencil sketch, 2 coloured sketch (lines over a pale wash of the colours),
 * 3 soft sketch (broad lines over grey shading), 4 soft coloured sketch (broad lines over the
 * colours). value is the strength in percent: for grey the contrast (0 = flat mid-grey), for the
 * sketches the darkness of the lines (0 = none), 100 the plain effect, above 100 stronger.
 */
public class ImageProcessor {

    private final Bitmap picture;

    private ImageProcessor(Bitmap picture) {
        this.picture = picture;
    }

    public static class Builder {

        private final Bitmap picture;

        public Builder(Context context, Bitmap picture) {
            this.picture = picture;
        }

        public ImageProcessor build() {
            return new ImageProcessor(picture);
        }
    }

    public Bitmap applyEffect(int type, int value) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        float strength = value / 100f;

        int[] grey = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            grey[i] = (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
        }

        int[] out = new int[px.length];
        if (type == 0) {
            for (int i = 0; i < px.length; i++) {
                int g = clamp(128 + (grey[i] - 128) * strength);
                out[i] = (px[i] & 0xFF000000) | (g << 16) | (g << 8) | g;
            }
        } else {
            // Lines get about 1/100 of the picture's shorter side, the soft ones three times that.
            int radius = Math.max(2, Math.min(w, h) / 100) * (type >= 3 ? 3 : 1);
            int[] lines = lineDarkness(grey, w, h, radius);
            for (int i = 0; i < px.length; i++) {
                int paper = clamp(255 - lines[i] * strength);
                int c = px[i];
                int r = (c >> 16) & 0xFF;
                int g = (c >> 8) & 0xFF;
                int b = c & 0xFF;
                switch (type) {
                    case 1:
                        r = g = b = paper;
                        break;
                    case 2:
                        r = paper * (255 + r) / 510;
                        g = paper * (255 + g) / 510;
                        b = paper * (255 + b) / 510;
                        break;
                    case 3:
                        r = g = b = paper * (255 + grey[i]) / 510;
                        break;
                    case 4:
                        r = paper * r / 255;
                        g = paper * g / 255;
                        b = paper * b / 255;
                        break;
                    default:
                        throw new IllegalArgumentException("no effect of type " + type);
                }
                out[i] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * How dark a pencil line is at each pixel (0 = bare paper, 255 = black): the grey picture
     * colour-dodged with its blurred negative, so flat areas turn to paper and edges stay dark.
     */
    private static int[] lineDarkness(int[] grey, int w, int h, int radius) {
        int[] negative = new int[grey.length];
        for (int i = 0; i < grey.length; i++) {
            int n = 255 - grey[i];
            negative[i] = 0xFF000000 | (n << 16) | (n << 8) | n;
        }
        Bitmap negativeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        negativeBitmap.setPixels(negative, 0, w, 0, 0, w, h);
        Bitmap blurred = BitmapBlur.blur(negativeBitmap, radius);
        blurred.getPixels(negative, 0, w, 0, 0, w, h);
        negativeBitmap.recycle();
        blurred.recycle();

        int[] lines = new int[grey.length];
        for (int i = 0; i < grey.length; i++) {
            int blur = negative[i] & 0xFF;
            int dodge = blur >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blur));
            lines[i] = 255 - dodge;
        }
        return lines;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
