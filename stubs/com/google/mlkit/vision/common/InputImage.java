// Stand-in for the not-served ML Kit selfie segmentation SDK (com.google.mlkit:segmentation-selfie),
// written for this project. Only the members the program's segmentation wrapper uses.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/** An image handed to a detector: here always a bitmap plus its rotation. */
public class InputImage {

    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    /** Wraps a bitmap; rotationDegrees must be 0, 90, 180 or 270. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap");
        }
        if (rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("rotationDegrees must be a multiple of 90");
        }
        return new InputImage(bitmap, ((rotationDegrees % 360) + 360) % 360);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
