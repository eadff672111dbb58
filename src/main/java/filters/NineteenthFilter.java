package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

/** "Zoom Blur" in FilterEffects' list, with the library's default settings. */
public class NineteenthFilter extends GPUImageZoomBlurFilter {
}
