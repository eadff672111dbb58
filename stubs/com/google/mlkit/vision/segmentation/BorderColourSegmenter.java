// Stand-in for the not-served ML Kit selfie segmentation SDK (com.google.mlkit:segmentation-selfie),
// written for this project. This class is the stand-in's own engine, not an SDK class.
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Segments by colour: the background colour is estimated from the picture's outermost visible
 * pixels, and pixels far from it are foreground. Work runs on a background thread.
 */
class BorderColourSegmenter implements Segmenter {

    // Below this alpha a pixel counts as not visible (always background).
    private static final int VISIBLE_ALPHA = 128;

    // One shared daemon worker, so a pending job never keeps the process alive.
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "selfie-segmenter-standin");
            t.setDaemon(true);
            return t;
        }
    });

    private volatile boolean closed;

    @Override
    public Task<SegmentationMask> process(InputImage image) {
        final TaskCompletionSource<SegmentationMask> source = new TaskCompletionSource<>();
        if (closed) {
            source.setException(new IllegalStateException("Segmenter is closed"));
            return source.getTask();
        }
        // Read the pixels on the caller's thread, so the worker never touches the bitmap.
        Bitmap bitmap = image.getBitmapInternal();
        final int w0 = bitmap.getWidth();
        final int h0 = bitmap.getHeight();
        final int[] pixels0 = new int[w0 * h0];
        bitmap.getPixels(pixels0, 0, w0, 0, 0, w0, h0);
        final int rotation = image.getRotationDegrees();

        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The mask is given for the upright image.
                    int w = (rotation == 90 || rotation == 270) ? h0 : w0;
                    int h = (rotation == 90 || rotation == 270) ? w0 : h0;
                    int[] pixels = rotate(pixels0, w0, h0, rotation);
                    float[] mask = computeMask(pixels, w, h);
                    ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
                    buffer.asFloatBuffer().put(mask);
                    buffer.rewind();
                    source.setResult(new SegmentationMask(buffer, w, h));
                } catch (Exception e) {
                    source.setException(e);
                } catch (OutOfMemoryError e) {
                    source.setException(new RuntimeException("Segmentation ran out of memory", e));
                }
            }
        });
        return source.getTask();
    }

    @Override
    public void close() {
        closed = true;
    }

    // Rotates a row-major pixel array clockwise by 0, 90, 180 or 270 degrees.
    static int[] rotate(int[] src, int w, int h, int degrees) {
        if (degrees == 0) {
            return src;
        }
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src[y * w + x];
                if (degrees == 90) {
                    // new size h x w: (x, y) -> (h - 1 - y, x)
                    dst[x * h + (h - 1 - y)] = p;
                } else if (degrees == 180) {
                    dst[(h - 1 - y) * w + (w - 1 - x)] = p;
                } else {
                    // 270: (x, y) -> (y, w - 1 - x)
                    dst[(w - 1 - x) * h + y] = p;
                }
            }
        }
        return dst;
    }

    /** Foreground confidence 0..1 per pixel. */
    static float[] computeMask(int[] px, int w, int h) {
        int n = w * h;
        float[] conf = new float[n];
        if (n == 0) {
            return conf;
        }

        // 1. Samples: the outermost visible pixel seen from each side, on every row and column.
        //    For an opaque picture these are just its four border lines.
        int[] samples = new int[2 * (w + h)];
        int count = 0;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                if (visible(px[row + x])) {
                    samples[count++] = px[row + x];
                    break;
                }
            }
            for (int x = w - 1; x >= 0; x--) {
                if (visible(px[row + x])) {
                    samples[count++] = px[row + x];
                    break;
                }
            }
        }
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (visible(px[y * w + x])) {
                    samples[count++] = px[y * w + x];
                    break;
                }
            }
            for (int y = h - 1; y >= 0; y--) {
                if (visible(px[y * w + x])) {
                    samples[count++] = px[y * w + x];
                    break;
                }
            }
        }
        if (count == 0) {
            return conf; // nothing visible: all background
        }

        // 2. Background colour: per-channel median of the samples (robust to a subject that
        //    touches part of the border, e.g. a torso at the bottom).
        int bgR = channelMedian(samples, count, 16);
        int bgG = channelMedian(samples, count, 8);
        int bgB = channelMedian(samples, count, 0);

        // 3. Thresholds follow the border's own spread: a busy background needs a wider margin.
        float[] dist = new float[count];
        for (int i = 0; i < count; i++) {
            dist[i] = distance(samples[i], bgR, bgG, bgB);
        }
        Arrays.sort(dist);
        float spread = dist[count / 2];
        float low = clamp(1.5f * spread + 30f, 40f, 150f);
        float high = low + 45f;

        // 4. Confidence: 0 up to low, a smooth ramp to 1 at high.
        for (int i = 0; i < n; i++) {
            int p = px[i];
            if (!visible(p)) {
                continue;
            }
            float t = (distance(p, bgR, bgG, bgB) - low) / (high - low);
            if (t <= 0f) {
                continue;
            }
            if (t >= 1f) {
                conf[i] = 1f;
            } else {
                conf[i] = t * t * (3f - 2f * t); // smoothstep
            }
        }

        cleanUp(conf, w, h);
        return conf;
    }

    // Fills small enclosed holes, drops small specks, and clears the soft fringe left around them.
    private static void cleanUp(float[] conf, int w, int h) {
        int n = w * h;
        byte[] fg = new byte[n];
        for (int i = 0; i < n; i++) {
            fg[i] = (byte) (conf[i] >= 0.5f ? 1 : 0);
        }
        int[] label = new int[n];
        int[] queue = new int[n];

        // Holes: background regions that do not reach the picture's edge and are small.
        int holeMax = Math.max(16, n / 200);
        Components bg = Components.find(fg, (byte) 0, w, h, label, queue);
        for (int i = 0; i < n; i++) {
            int c = label[i];
            if (c > 0 && !bg.touchesEdge[c] && bg.size[c] <= holeMax) {
                fg[i] = 1;
                conf[i] = 1f;
            }
        }

        // Specks: foreground regions much smaller than the largest one.
        Components parts = Components.find(fg, (byte) 1, w, h, label, queue);
        int largest = 0;
        for (int c = 1; c <= parts.count; c++) {
            largest = Math.max(largest, parts.size[c]);
        }
        int speckMax = Math.max(64, largest / 50);
        for (int i = 0; i < n; i++) {
            int c = label[i];
            if (c > 0 && parts.size[c] < speckMax) {
                fg[i] = 0;
                conf[i] = 0f;
            }
        }

        // Fringe: a weak pixel stays only next to a kept foreground pixel (8 neighbours).
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                if (fg[i] == 1 || conf[i] == 0f) {
                    continue;
                }
                boolean near = false;
                for (int dy = -1; dy <= 1 && !near; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) {
                        continue;
                    }
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx;
                        if (xx >= 0 && xx < w && fg[yy * w + xx] == 1) {
                            near = true;
                            break;
                        }
                    }
                }
                if (!near) {
                    conf[i] = 0f;
                }
            }
        }
    }

    /** 4-connected regions of one class; label[i] is 1..count, 0 for other pixels. */
    private static final class Components {
        int count;
        int[] size = new int[16];
        boolean[] touchesEdge = new boolean[16];

        static Components find(byte[] cls, byte target, int w, int h, int[] label, int[] queue) {
            Components result = new Components();
            Arrays.fill(label, 0);
            int n = w * h;
            for (int start = 0; start < n; start++) {
                if (cls[start] != target || label[start] != 0) {
                    continue;
                }
                int c = ++result.count;
                result.ensure(c);
                int head = 0;
                int tail = 0;
                queue[tail++] = start;
                label[start] = c;
                while (head < tail) {
                    int i = queue[head++];
                    int x = i % w;
                    int y = i / w;
                    result.size[c]++;
                    if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                        result.touchesEdge[c] = true;
                    }
                    if (x > 0 && cls[i - 1] == target && label[i - 1] == 0) {
                        label[i - 1] = c;
                        queue[tail++] = i - 1;
                    }
                    if (x < w - 1 && cls[i + 1] == target && label[i + 1] == 0) {
                        label[i + 1] = c;
                        queue[tail++] = i + 1;
                    }
                    if (y > 0 && cls[i - w] == target && label[i - w] == 0) {
                        label[i - w] = c;
                        queue[tail++] = i - w;
                    }
                    if (y < h - 1 && cls[i + w] == target && label[i + w] == 0) {
                        label[i + w] = c;
                        queue[tail++] = i + w;
                    }
                }
            }
            return result;
        }

        private void ensure(int c) {
            if (c >= size.length) {
                int len = Math.max(c + 1, size.length * 2);
                size = Arrays.copyOf(size, len);
                touchesEdge = Arrays.copyOf(touchesEdge, len);
            }
        }
    }

    private static boolean visible(int argb) {
        return (argb >>> 24) >= VISIBLE_ALPHA;
    }

    // Median of one 8-bit channel (shift 16 = red, 8 = green, 0 = blue) via a histogram.
    private static int channelMedian(int[] samples, int count, int shift) {
        int[] hist = new int[256];
        for (int i = 0; i < count; i++) {
            hist[(samples[i] >> shift) & 0xFF]++;
        }
        int half = (count + 1) / 2;
        int seen = 0;
        for (int v = 0; v < 256; v++) {
            seen += hist[v];
            if (seen >= half) {
                return v;
            }
        }
        return 255;
    }

    // Euclidean RGB distance, 0..~441.
    private static float distance(int argb, int r, int g, int b) {
        int dr = ((argb >> 16) & 0xFF) - r;
        int dg = ((argb >> 8) & 0xFF) - g;
        int db = (argb & 0xFF) - b;
        return (float) Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static float clamp(float v, float lo, float hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }
}
