package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;

/** "Smooth Toon Filter" in FilterEffects' list, with the library's default settings. */
public class FourteenthFilter extends GPUImageSmoothToonFilter {
}
