package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/** "Contrast" in FilterEffects' list, with the library's default settings. */
public class TwentySecondFilter extends GPUImageContrastFilter {
}
