// Stand-in for the not-served ML Kit selfie segmentation SDK (com.google.mlkit:segmentation-selfie),
// written for this project. Only the members the program's segmentation wrapper uses.
package com.google.mlkit.vision.segmentation;

import java.nio.ByteBuffer;

/** Foreground confidences 0..1, one float per pixel, row-major, width x height. */
public class SegmentationMask {

    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    SegmentationMask(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    /** Native-order float buffer; rewind it before reading it again. */
    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
