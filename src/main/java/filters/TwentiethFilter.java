package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/** "Gaussian Blur" in FilterEffects' list, with the library's default settings. */
public class TwentiethFilter extends GPUImageGaussianBlurFilter {
}
