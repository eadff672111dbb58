package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/** "Sepia Tone" in FilterEffects' list, with the library's default settings. */
public class EighthFilter extends GPUImageSepiaToneFilter {
}
