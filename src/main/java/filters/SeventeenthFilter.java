package filters;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;

/** "Color Blend" in FilterEffects' list: the picture blended with one plain colour. */
public class SeventeenthFilter extends GPUImageColorBlendFilter {
    public SeventeenthFilter() {
        setBitmap(Bitmap.createBitmap(new int[] {0xFF3080FF}, 1, 1, Bitmap.Config.ARGB_8888));
    }
}
