// Stand-in for the not-served ML Kit selfie segmentation SDK (com.google.mlkit:segmentation-selfie),
// written for this project. Only the members the program's segmentation wrapper uses.
package com.google.mlkit.vision.segmentation;

import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

/** Entry point: hands out segmenter clients. */
public final class Segmentation {

    private Segmentation() {
    }

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        if (options == null) {
            throw new NullPointerException("options");
        }
        return new BorderColourSegmenter();
    }
}
