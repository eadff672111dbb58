package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/** "Hue" in FilterEffects' list, with the library's default settings. */
public class ThirdFilter extends GPUImageHueFilter {
}
