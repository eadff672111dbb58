package filters;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

/** "Soft Light Blend Filter" in FilterEffects' list: the picture blended with one plain colour. */
public class EleventhFilter extends GPUImageSoftLightBlendFilter {
    public EleventhFilter() {
        setBitmap(Bitmap.createBitmap(new int[] {0xFFFF9040}, 1, 1, Bitmap.Config.ARGB_8888));
    }
}
