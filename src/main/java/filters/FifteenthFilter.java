package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

/** "Posterize" in FilterEffects' list, with the library's default settings. */
public class FifteenthFilter extends GPUImagePosterizeFilter {
}
