package blur;

import android.graphics.Bitmap;

/** Blur of a whole bitmap: three box-blur passes (close to a Gaussian), edges clamped. */
public final class BitmapBlur {

    private static final int PASSES = 3;

    private BitmapBlur() {
    }

    /**
     * A new ARGB_8888 bitmap the size of src, blurred so a pixel spreads about radius px.
     * radius <= 0 gives an unchanged copy. src itself is not modified.
     */
    public static Bitmap blur(Bitmap src, int radius) {
        if (radius <= 0) {
            return src.copy(Bitmap.Config.ARGB_8888, true);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int n = w * h;
        int[] px = new int[n];
        src.getPixels(px, 0, w, 0, 0, w, h);

        // Split radius over the passes so their reaches add up to radius (e.g. 80 -> 27, 27, 26).
        int[] radii = new int[PASSES];
        for (int i = 0; i < PASSES; i++) {
            radii[i] = radius / PASSES + (i < radius % PASSES ? 1 : 0);
        }

        boolean opaque = true;
        for (int i = 0; i < n; i++) {
            if ((px[i] >>> 24) != 0xFF) {
                opaque = false;
                break;
            }
        }

        int[] out = new int[n];
        int[] channel = new int[n];
        int[] tmp = new int[n];

        // Alpha first (only when needed); colours are blurred premultiplied so clear pixels
        // do not darken their neighbours.
        if (opaque) {
            for (int i = 0; i < n; i++) {
                out[i] = 0xFF000000;
            }
        } else {
            for (int i = 0; i < n; i++) {
                channel[i] = px[i] >>> 24;
            }
            blurChannel(channel, tmp, w, h, radii);
            for (int i = 0; i < n; i++) {
                out[i] = channel[i] << 24;
            }
        }

        for (int shift = 16; shift >= 0; shift -= 8) {
            for (int i = 0; i < n; i++) {
                int c = (px[i] >> shift) & 0xFF;
                channel[i] = opaque ? c : (c * (px[i] >>> 24) + 127) / 255;
            }
            blurChannel(channel, tmp, w, h, radii);
            for (int i = 0; i < n; i++) {
                int c = channel[i];
                if (!opaque) {
                    int a = out[i] >>> 24;
                    c = a == 0 ? 0 : Math.min(255, (c * 255 + a / 2) / a);
                }
                out[i] |= c << shift;
            }
        }

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        result.setDensity(src.getDensity());
        return result;
    }

    // Runs the box passes over one channel in place (tmp is scratch of the same size).
    private static void blurChannel(int[] data, int[] tmp, int w, int h, int[] radii) {
        for (int r : radii) {
            if (r <= 0) {
                continue;
            }
            // Rows: data -> tmp.
            for (int y = 0; y < h; y++) {
                boxLine(data, tmp, y * w, 1, w, r);
            }
            // Columns: tmp -> data.
            for (int x = 0; x < w; x++) {
                boxLine(tmp, data, x, w, h, r);
            }
        }
    }

    /**
     * Box average of width 2r+1 along one line of len samples starting at start, step apart.
     * Samples past either end repeat the end sample. A running sum keeps it O(len).
     */
    private static void boxLine(int[] src, int[] dst, int start, int step, int len, int r) {
        int last = len - 1;
        int div = 2 * r + 1;
        int half = div / 2;
        int sum = (r + 1) * src[start];
        for (int i = 1; i <= r; i++) {
            sum += src[start + Math.min(i, last) * step];
        }
        for (int i = 0; i < len; i++) {
            dst[start + i * step] = (sum + half) / div;
            int add = Math.min(i + r + 1, last);
            int remove = Math.max(i - r, 0);
            sum += src[start + add * step] - src[start + remove * step];
        }
    }
}
