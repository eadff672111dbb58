package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

/** "Emboss Filter" in FilterEffects' list, with the library's default settings. */
public class EighteenthFilter extends GPUImageEmbossFilter {
}
