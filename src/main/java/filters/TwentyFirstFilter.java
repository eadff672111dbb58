package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/** "Gray Scale" in FilterEffects' list, with the library's default settings. */
public class TwentyFirstFilter extends GPUImageGrayscaleFilter {
}
