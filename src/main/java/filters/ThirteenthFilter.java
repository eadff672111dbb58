package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;

/** "Dilation" in FilterEffects' list, with the library's default settings. */
public class ThirteenthFilter extends GPUImageDilationFilter {
}
