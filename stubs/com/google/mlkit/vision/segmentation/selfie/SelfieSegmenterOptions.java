// Stand-in for the not-served ML Kit selfie segmentation SDK (com.google.mlkit:segmentation-selfie),
// written for this project. Only the members the program's segmentation wrapper uses.
package com.google.mlkit.vision.segmentation.selfie;

/** Options for the selfie segmenter; the stand-in keeps the mode but works the same in both. */
public class SelfieSegmenterOptions {

    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    private final int detectorMode;

    private SelfieSegmenterOptions(int detectorMode) {
        this.detectorMode = detectorMode;
    }

    public int getDetectorMode() {
        return detectorMode;
    }

    public static class Builder {

        private int detectorMode = STREAM_MODE;

        public Builder setDetectorMode(int detectorMode) {
            if (detectorMode != STREAM_MODE && detectorMode != SINGLE_IMAGE_MODE) {
                throw new IllegalArgumentException("unknown detector mode " + detectorMode);
            }
            this.detectorMode = detectorMode;
            return this;
        }

        public SelfieSegmenterOptions build() {
            return new SelfieSegmenterOptions(detectorMode);
        }
    }
}
