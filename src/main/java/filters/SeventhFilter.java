package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;

/** "Haze" in FilterEffects' list, with the library's default settings. */
public class SeventhFilter extends GPUImageHazeFilter {
}
