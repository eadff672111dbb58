// Stand-in for the not-served ML Kit selfie segmentation SDK (com.google.mlkit:segmentation-selfie),
// written for this project. Only the members the program's segmentation wrapper uses.
package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/** Computes a foreground mask for an image, asynchronously. */
public interface Segmenter {

    /** The task completes off the main thread; its listeners run on the main thread by default. */
    Task<SegmentationMask> process(InputImage image);

    /** Releases the client; later process() calls fail. */
    void close();
}
