package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/** "Sketch Filter" in FilterEffects' list, with the library's default settings. */
public class TwelfthFilter extends GPUImageSketchFilter {
}
