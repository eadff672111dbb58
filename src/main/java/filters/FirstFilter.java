package filters;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;

/** "Saturation Blend" in FilterEffects' list: the picture blended with one plain colour. */
public class FirstFilter extends GPUImageSaturationBlendFilter {
    public FirstFilter() {
        setBitmap(Bitmap.createBitmap(new int[] {0xFFFF3030}, 1, 1, Bitmap.Config.ARGB_8888));
    }
}
