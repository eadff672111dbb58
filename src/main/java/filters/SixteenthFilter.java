package filters;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;

/** "Light Blend" in FilterEffects' list: the picture blended with one plain colour. */
public class SixteenthFilter extends GPUImageLightenBlendFilter {
    public SixteenthFilter() {
        setBitmap(Bitmap.createBitmap(new int[] {0xFF404880}, 1, 1, Bitmap.Config.ARGB_8888));
    }
}
