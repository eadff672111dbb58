package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;

/** "HalfTone" in FilterEffects' list, with the library's default settings. */
public class SixthFilter extends GPUImageHalftoneFilter {
}
