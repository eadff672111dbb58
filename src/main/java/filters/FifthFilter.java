package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/** "Monochrome" in FilterEffects' list, with the library's default settings. */
public class FifthFilter extends GPUImageMonochromeFilter {
}
