package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

/** "Gamma" in FilterEffects' list, with the library's default settings. */
public class SecondFilter extends GPUImageGammaFilter {
}
