package processing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Person cut-out: runs selfie segmentation on a picture, then makes the cut-out (background
 * transparent) and its outline from the mask. Use it from the main thread.
 */
public class ImageProcessor {

    private static final String TAG = "ImageProcessor";

    // The subject is where the cut-out's alpha is above this (as the border tracer reads it).
    private static final int SUBJECT_ALPHA = 128;
    // Width of the outline band, in pixels, on the subject's side of its edge.
    private static final int EDGE_WIDTH = 2;

    private final ProcessingCallback callback;
    private final Segmenter segmenter;

    // Last mask, row-major confidences 0..1; null until a process() call succeeds.
    private float[] mask;
    private int maskWidth;
    private int maskHeight;
    // Counts process() calls, so only the latest one's result is kept and reported.
    private int run;

    public ImageProcessor(ProcessingCallback callback) {
        this.callback = callback;
        SelfieSegmenterOptions options = new SelfieSegmenterOptions.Builder()
                .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                .build();
        this.segmenter = Segmentation.getClient(options);
    }

    /**
     * Segments bitmap in the background. The callback runs on the main thread when the mask is
     * ready, and also if segmentation fails (then getCutBitmap gives a plain copy).
     */
    public void process(Bitmap bitmap) {
        final int thisRun = ++run;
        mask = null;
        segmenter.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(new OnSuccessListener<SegmentationMask>() {
                    @Override
                    public void onSuccess(SegmentationMask result) {
                        if (thisRun != run) {
                            return; // superseded by a later process() call
                        }
                        storeMask(result);
                        notifyDone();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (thisRun != run) {
                            return;
                        }
                        Log.w(TAG, "Segmentation failed", e);
                        notifyDone();
                    }
                });
    }

    /**
     * A new ARGB_8888 bitmap the size of bitmap with alpha = source alpha x mask confidence, so
     * the background is transparent (fully transparent pixels are 0). Without a mask, a copy.
     */
    public Bitmap getCutBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (mask == null) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (copy != null) {
                return copy;
            }
        }
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        if (mask != null) {
            // Nearest mask sample for each column and row (the mask may differ in size).
            int[] mx = new int[w];
            for (int x = 0; x < w; x++) {
                mx[x] = Math.min(maskWidth - 1, (int) (((long) x * 2 + 1) * maskWidth / (2L * w)));
            }
            for (int y = 0; y < h; y++) {
                int my = Math.min(maskHeight - 1, (int) (((long) y * 2 + 1) * maskHeight / (2L * h)));
                int maskRow = my * maskWidth;
                int row = y * w;
                for (int x = 0; x < w; x++) {
                    float c = mask[maskRow + mx[x]];
                    int m = c <= 0f ? 0 : (c >= 1f ? 255 : Math.round(c * 255f));
                    int p = px[row + x];
                    int a = ((p >>> 24) * m + 127) / 255;
                    px[row + x] = a == 0 ? 0 : (a << 24) | (p & 0x00FFFFFF);
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        out.setDensity(bitmap.getDensity());
        return out;
    }

    /**
     * A new ARGB_8888 bitmap the size of cutBitmap holding only the subject's outline: subject
     * pixels (alpha above 128) within EDGE_WIDTH px of a non-subject pixel, opaque in the
     * cut-out's own colour; everything else transparent. The picture's frame is not an edge.
     */
    public Bitmap createEdgeBitmap(Bitmap cutBitmap) {
        int w = cutBitmap.getWidth();
        int h = cutBitmap.getHeight();
        int[] px = new int[w * h];
        cutBitmap.getPixels(px, 0, w, 0, 0, w, h);

        // near[i]: a non-subject pixel lies within EDGE_WIDTH columns on the same row.
        boolean[] near = new boolean[w * h];
        int[] prefix = new int[Math.max(w, h) + 1];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                prefix[x + 1] = prefix[x] + (isSubject(px[row + x]) ? 0 : 1);
            }
            for (int x = 0; x < w; x++) {
                int from = Math.max(0, x - EDGE_WIDTH);
                int to = Math.min(w - 1, x + EDGE_WIDTH);
                near[row + x] = prefix[to + 1] - prefix[from] > 0;
            }
        }
        // Then widen vertically: a near-row within EDGE_WIDTH rows gives the square window.
        boolean[] edge = new boolean[w * h];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                prefix[y + 1] = prefix[y] + (near[y * w + x] ? 1 : 0);
            }
            for (int y = 0; y < h; y++) {
                int from = Math.max(0, y - EDGE_WIDTH);
                int to = Math.min(h - 1, y + EDGE_WIDTH);
                edge[y * w + x] = prefix[to + 1] - prefix[from] > 0;
            }
        }

        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = (edge[i] && isSubject(p)) ? (p | 0xFF000000) : Color.TRANSPARENT;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        out.setDensity(cutBitmap.getDensity());
        return out;
    }

    private static boolean isSubject(int argb) {
        return (argb >>> 24) > SUBJECT_ALPHA;
    }

    // Copies the mask's floats out of its buffer (read on the main thread).
    private void storeMask(SegmentationMask result) {
        int w = result.getWidth();
        int h = result.getHeight();
        ByteBuffer buffer = result.getBuffer();
        if (w <= 0 || h <= 0 || buffer == null) {
            mask = null;
            return;
        }
        buffer.rewind();
        FloatBuffer floats = buffer.asFloatBuffer();
        float[] values = new float[w * h];
        floats.get(values, 0, Math.min(values.length, floats.remaining()));
        buffer.rewind();
        mask = values;
        maskWidth = w;
        maskHeight = h;
    }

    private void notifyDone() {
        if (callback != null) {
            callback.onProcessingComplete();
        }
    }
}
