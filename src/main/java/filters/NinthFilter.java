package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;

/** "Luminance" in FilterEffects' list, with the library's default settings. */
public class NinthFilter extends GPUImageLuminanceFilter {
}
