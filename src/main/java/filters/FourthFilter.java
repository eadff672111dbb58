package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

/** "Sobel Edge Detection" in FilterEffects' list, with the library's default settings. */
public class FourthFilter extends GPUImageSobelEdgeDetectionFilter {
}
