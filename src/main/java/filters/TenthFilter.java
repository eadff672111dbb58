package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;

/** "Luminance Threshold" in FilterEffects' list, with the library's default settings. */
public class TenthFilter extends GPUImageLuminanceThresholdFilter {
}
