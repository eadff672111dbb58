/*
 * Turns a picture into a sketch that the user can edit, tint, texture and save. onCreate loads
 * temp_img.png from the directory named by the "image_Uri" extra, scales it to the screen, and
 * builds the grayscale dodge sketch (blendedBitmap) on the UI thread. A single worker thread
 * builds a Sobel edge mask, which the UI thread later stores in rearBitmap. Gradient mode works on
 * the sketch and colour mode on the edge image: swatch taps tint that image by capturing
 * tintContainer, and texture or gradient buttons replace overlayBitmap so that PreviewTask can
 * blend it again in overlay mode. Saving captures imageContainer, writes a PNG through MediaStore
 * (Q and later) or into a SketchO folder, then opens ShareImage. Interstitial, native and rewarded
 * ads run only when the stored consent flag is true, and a granted reward sets watermarkRemoved.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;
import blur.BitmapBlur;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LayoutBinding;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All state lives in instance fields that only the UI thread reads and writes; the worker in
 * onCreate hands its result back through runOnUiThread. The class implements
 * OnUserEarnedRewardListener so showRewardedAd can pass this::onUserEarnedReward as the reward
 * callback.
 */
public class BlendSketech extends AppCompatActivity implements OnUserEarnedRewardListener {


    NativeAd nativeAd;

    /**
     * Colour-dodges front over rear pixel by pixel and returns a new opaque bitmap the size of
     * rear; neither argument is changed.
     */
    public static Bitmap blendBitmaps(Bitmap rear, Bitmap front) {
        // result is a mutable copy of rear, so the rear pixels are read and the output is written
        // into the same bitmap without touching the caller's bitmap. front is copied too, so the
        // recycle at the end frees only that copy.
        Bitmap result = rear.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap image = front.copy(Bitmap.Config.ARGB_8888, false);

        IntBuffer IBuffF = IntBuffer.allocate(result.getWidth() * result.getHeight());
        result.copyPixelsToBuffer(IBuffF);
        // copyPixelsToBuffer leaves the position at the end, so a rewind is needed for get() to
        // start at the first pixel.
        IBuffF.rewind();

        IntBuffer IBuffB = IntBuffer.allocate(image.getWidth() * image.getHeight());
        image.copyPixelsToBuffer(IBuffB);
        IBuffB.rewind();

        IntBuffer IBuffOut = IntBuffer.allocate(result.getWidth() * result.getHeight());
        IBuffOut.rewind();

        // The loop runs once per pixel of rear. front must have at least as many pixels, or
        // IBuffB.get() throws BufferUnderflowException.
        while (IBuffOut.position() < IBuffOut.limit()) {

            int filtercolor = IBuffB.get();
            int bitmapcolor = IBuffF.get();

            int rF = Color.red(filtercolor);
            int gF = Color.green(filtercolor);
            int bF = Color.blue(filtercolor);

            int rB = Color.red(bitmapcolor);
            int gB = Color.green(bitmapcolor);
            int bB = Color.blue(bitmapcolor);

            // Each channel is blended on its own, with the front value as the blend colour and the
            // rear value as the base.
            int r = blendChannel(rF, rB);
            int g = blendChannel(gF, gB);
            int b = blendChannel(bF, bB);

            // Alpha is forced to 255, so any transparency in either input is lost.
            int pixelColorOut = Color.argb(255, r, g, b);
            IBuffOut.put(pixelColorOut);

        }

        // copyPixelsFromBuffer reads from the current position, so the output buffer is rewound
        // after the writes moved it to the end.
        IBuffOut.rewind();
        result.copyPixelsFromBuffer(IBuffOut);
        image.recycle();

        return result;
    }


    // Colour dodge of the front channel against the rear channel
    private static int blendChannel(int rF, int rB) {
        int FD = 255;
        float cb = rB;

        // Computes front * 256 / (255 - rear), capped at 255. For example, front 100 with rear 55
        // gives 25600 / 200 = 128, and rear 155 gives 25600 / 100 = 256, capped to 255. When rear
        // is exactly 255 the division is skipped and 255 is returned. A front of 0 gives 0 unless
        // rear is 255.
        int r = (int) (cb != FD ? Math.min(FD, (rF << 8) / (FD - cb)) : cb);

        return r;
    }


    /**
     * With scaleFactor 1 the scaled copy keeps the source size (a 1080x540 bitmap stays 1080x540),
     * so only the blur changes the image. The radius of 15 is passed to BitmapBlur.blur as an int.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bmp) {
        float scaleFactor = 1f;
        float radius = 15;
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scaleFactor), Math.round(bmp.getHeight() * scaleFactor), false);
        Bitmap overlay = BitmapBlur.blur(scaled, (int) radius);
        return overlay;
    }

    /**
     * Recursively deletes the app cache directory, including the directory itself, and ignores any
     * exception.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: children go before their parent, because File.delete removes only empty
     * directories. The first child that fails stops the walk and returns false, and the entries
     * not yet visited stay. A null argument, or a path that is neither a file nor a directory (for
     * example one that does not exist), returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Dismisses whichever dialog progressDialog holds right now; the save button replaces that
     * field with its own dialog.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
    }


    /**
     * Returns an inverted copy with the alpha of each pixel kept; the input bitmap is not changed.
     */
    public static Bitmap invertColors(Bitmap bmp) {
        // Create a mutable bitmap that will hold the result
        Bitmap bmout = bmp.copy(Bitmap.Config.ARGB_8888, true);

        int w = bmout.getWidth();
        int h = bmout.getHeight();

        // Stores each pixel on the Bitmap as an int and we have width * height pixels for a square, etc.
        int pixelCount = w * h;
        int[] pixelArray = new int[pixelCount];
        bmout.getPixels(pixelArray, 0, w, 0, 0, w, h);

        // Do the inversion on the pixel array
        for (int i = 0; i < pixelCount; i++) {
            // XOR with 0x00FFFFFF flips the three colour bytes and leaves alpha alone, so
            // 0xFF204060 becomes 0xFFDFBF9F.
            pixelArray[i] ^= 0x00FFFFFF;
        }

        // Dump it back out to the new Bitmap
        bmout.setPixels(pixelArray, 0, w, 0, 0, w, h);

        // Return the result
        return bmout;
    }


    /**
     * Draws rear, then front in PorterDuff OVERLAY mode on top of it, into a new bitmap the size
     * of rear. Any exception is swallowed. If rear is null (rearBitmap before the edge worker
     * finishes), the first call throws and null is returned, and ImageView.setImageBitmap(null)
     * then blanks the preview.
     */
    public Bitmap applyOverlayBlend(Bitmap rear, Bitmap front) {
        Bitmap result = null;

        try {

            int finalWidth =  rear.getWidth();
            int finalHeight = rear.getHeight();
            Bitmap.Config config = rear.getConfig();

            // The output takes its width, height and config from rear, so rear decides the preview
            // size whatever the overlay size is.
            result = Bitmap.createBitmap(finalWidth, finalHeight, config);
            Bitmap background = rear;
            Bitmap scaledFront = front;

            // front is stretched to exactly the size of rear, ignoring its aspect ratio, with
            // bilinear filtering; a 512x512 texture over a 1080x540 base becomes 1080x540.
            scaledFront = Bitmap.createScaledBitmap(front, background.getWidth(), background.getHeight(), true);

            System.out.println("#### bmp1.w "+background.getWidth()+" bmp1.h "+background.getHeight()+
                    " bmp2.w "+scaledFront.getWidth()+" bmp2.h "+scaledFront.getHeight());


            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();

            // Order matters: rear is drawn first with no paint (plain copy), then front with the
            // OVERLAY transfer mode, which combines it with the pixels already on the canvas.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            canvas.drawBitmap(background, new Matrix(), null);
            canvas.drawBitmap(scaledFront, 0.0f, 0.0f, paint);

        } catch (Exception e) {
        }
        return result;
    }



    /**
     * Builds a colour key from pixel and clears every pixel of source within 50 of it on each
     * channel. Exceptions are swallowed and leave result at whatever was last assigned.
     */
    public Bitmap extractColorMask(Bitmap source, int pixel) {
        Bitmap result = null;

        try {

            // diff is the half-width of the window on each channel. Bounds may go below 0 or above
            // 255, which only widens the match.
            int diff = 50;

            System.out.println("############# pixel "+pixel);

            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);

            System.out.println("### r g b "+red+" "+green+" "+blue);


            int redMin = red - diff;
            int redMax = red + diff;

            int greenMin = green - diff;
            int greenMax = green + diff;

            int blueMin = blue - diff;
            int blueMax = blue + diff;


            // A key whose red, green and blue are all 0 returns null before any pixel work.
            if ((red == 0) && (green == 0) && (blue == 0)) {
                return null;
            }

            System.out.println("@@@@@@@@@ entered");
            // The replacement value 0 is fully transparent black in ARGB, so matching pixels
            // become clear.
            Bitmap bm = replaceColorRange(source, redMin, redMax, greenMin, greenMax, blueMin, blueMax, 0);
            result = bm;
            Canvas canvas = new Canvas(bm);
            Paint p = new Paint();
            p.setXfermode(null);
            Bitmap bmp = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);

            canvas.drawBitmap(bm, 0, 0, p);
            p.setAlpha(255);
            canvas.drawBitmap(bmp, 0, 0, p);
            result = bmp;
        } catch (Exception e) {


        }
        return result;
    }



    /**
     * Returns a new ARGB_8888 bitmap in which each pixel whose red, green and blue all fall within
     * their inclusive bounds is set to replacement. source itself is only read.
     */
    public Bitmap replaceColorRange(Bitmap source, int redMin, int redMax, int greenMin, int greenMax, int blueMin, int blueMax, int replacement) {
        Bitmap bitmap = source;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels fills a row-major array with stride w, so pixel (row i, column j) is at index
        // i * w + j.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Example: bounds red -20..80, green 150..250, blue 70..170 (a key of 30, 200, 120
                // with diff 50). A pixel of 50, 180, 100 matches and is replaced; 90, 180, 100
                // fails on red and is kept. Alpha is never tested.
                if ((((Color.red(pixels[(i * w) + j]) >= redMin) && (Color.red(pixels[(i * w) + j]) <= redMax)) && (((Color.green(pixels[(i * w) + j]) >= greenMin) && (Color.green(pixels[(i * w) + j]) <= greenMax)) && (((Color.blue(pixels[(i * w) + j]) >= blueMin) && (Color.blue(pixels[(i * w) + j]) <= blueMax)))))) {
                    pixels[(i * w) + j] = replacement;
                }
            }
        }

        // createBitmap from an int array returns an immutable bitmap.
        Bitmap output = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return output;
    }


    /**
     * Draws the source through a saturation ColorMatrix into a new ARGB_8888 bitmap of the same
     * size. sat 0 gives grayscale, 1 leaves the colours unchanged.
     */
    public static Bitmap desaturate(Bitmap sourceBitmap, float sat) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(sat);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(sourceBitmap, 0, 0, paint);
        return bmpGrayscale;
    }


    /**
     * Sketch pipeline: grayscale, then invert the gray, then blur the inverse, then colour-dodge
     * the gray over the blurred inverse. gray is used twice, as the dodge source and as the input
     * of the invert. Each step makes a new bitmap, and original is only read.
     */
    public static Bitmap buildBlendedImage(Context context, Bitmap original) {
        Bitmap gray = desaturate(original, 0);
        Bitmap invert = invertColors(gray);
        Bitmap blurred = blurBitmap(context, invert);
        Bitmap blend = blendBitmaps(blurred, gray);

        return blend;
    }


    /**
     * Scales img to the largest size that fits within boundX by boundY while keeping its aspect
     * ratio. Images smaller than the bounds are scaled up.
     */
    public Bitmap scaleToFit(Bitmap img, int boundX, int boundY) {
        try {
            Bitmap bm;
            Bitmap bitmap = img;
            int oWidth = bitmap.getWidth();
            int oHeight = bitmap.getHeight();

            int newWidth = boundX;
            int newHeight = boundY;
            if ((oHeight != boundY) || (oWidth != boundX)) {
                float scaleW = (float) boundX / oWidth;
                float scaleH = (float) boundY / oHeight;
                // The smaller factor is used so both sides fit. For example, 2000x1000 into
                // 1080x1800 gives scaleW 0.54 and scaleH 1.8, so 0.54 is used and the result is
                // 1080x540.
                float scale = scaleW < scaleH ? scaleW : scaleH;
                newWidth = (int) (scale * oWidth);
                newHeight = (int) (scale * oHeight);
            }
            // When the size already equals the bounds, newWidth and newHeight stay at the bounds
            // and createScaledBitmap is still called with those same dimensions.
            bm = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            return bm;

        } catch (Exception e) {
        }
        // Reached only when scaling throws; the unscaled input is returned.
        return img;

    }


    /**
     * imageContainer holds the main preview and is what captureLeftView saves; tintContainer holds
     * tintPreview and is what captureRightView captures after a tint. onCreate sizes both to the
     * scaled image.
     */
    RelativeLayout imageContainer, tintContainer;

    /**
     * Three parallel colour tables of 44 entries each, indexed by swatch id. The red, green and
     * blue values at one index form one swatch, so the three arrays must keep the same length and
     * cover every index created in createColorSwatches.
     */
    int swatchRed[] = {255, 220, 255, 255, 255, 205, 240, 250, 255, 255, 255, 238, 128, 255, 0, 124, 0, 152, 0, 0, 32, 0, 0, 64, 127, 70, 100, 0, 30, 0, 0, 138, 75, 106, 148, 186, 255, 255, 255, 255, 245, 210, 244, 0};
    int swatchGreen[] = {255, 20, 0, 99, 127, 92, 128, 128, 69, 165, 215, 232, 128, 255, 128, 252, 255, 251, 250, 255, 178, 255, 206, 224, 255, 130, 149, 191, 144, 0, 0, 43, 0, 90, 0, 85, 0, 20, 192, 228, 222, 105, 164, 0};
    int swatchBlue[] = {255, 60, 0, 71, 80, 92, 128, 144, 0, 0, 0, 170, 0, 0, 0, 0, 0, 152, 154, 127, 170, 255, 209, 208, 212, 180, 237, 255, 255, 128, 255, 226, 130, 205, 211, 211, 255, 147, 203, 196, 179, 30, 96, 0};


    /**
     * Shared by every swatch. The swatch id doubles as the index into the colour tables, which
     * works because createColorSwatches sets each id to its loop index.
     */
    OnClickListener swatchClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only one swatch is highlighted at a time: the previous one loses its background
            // before the tapped one gets it.
            if (selectedSwatch != null) {
                selectedSwatch.setBackgroundResource(0);
            }
            selectedSwatch = (ImageView) view;
            selectedSwatch.setBackgroundResource(R.drawable.bg_round_corner_btn);

            // The current rearBitmap is loaded into tintPreview and coloured with the opaque
            // swatch colour, so each tap starts from the result of the previous tap.
            tintPreview.setImageBitmap(rearBitmap);
            tintPreview.setColorFilter(Color.argb(255, swatchRed[view.getId()], swatchGreen[view.getId()], swatchBlue[view.getId()]));

            // The tinted tintContainer is read back as a new bitmap and becomes rearBitmap, the
            // base for later blends and for PreviewTask in colour mode.
            rearBitmap = captureRightView();

            // useRearBlend is true once a texture was picked in colour mode (OnClickImage); the
            // texture is then kept over the new tint.
            if (useRearBlend) {
                previewImage.setImageBitmap(applyOverlayBlend(rearBitmap, overlayBitmap));
            } else {
                // Otherwise overlayBitmap is replaced by a fully transparent bitmap the size of
                // the original, so the overlay draw adds nothing and the preview shows the tinted
                // capture on its own.
                overlayBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);


                previewImage.setImageBitmap(applyOverlayBlend(rearBitmap, overlayBitmap));
            }
        }
    };


    /**
     * Filled by createColorSwatches; position i holds the view whose id and tag are i.
     */
    ImageView[] swatchViews;
    ImageView selectedSwatch;
    ImageView previewImage, tintPreview;
    /**
     * selectedImageButton and selectedGradientButton are the highlighted texture and gradient
     * buttons. OnClickImage and OnClickGradient each clear both, so at most one of them is
     * highlighted.
     */
    ImageButton selectedImageButton, modeButton, selectedGradientButton;


    LinearLayout swatchRow;
    RelativeLayout sizePanelModern, colorPanelModern, colorPanelLegacy, sizePanelLegacy, gradientPanel;
    LinearLayout optionsPanel, secondaryPanel;

    /**
     * Builds the swatch views one per colour-table index and adds them in index order to
     * swatchRow, with the first one pre-selected.
     */
    public void createColorSwatches() {


        // 40 dp in pixels; a density of 2.75 gives 110 px square swatches.
        int pixels = (int) (40 * screenDensity);

        // The circle drawable is looked up by name; getIdentifier returns 0 when no such resource
        // exists.
        int tempId = getResources().getIdentifier("bg_circle", "drawable", getPackageName());

        swatchViews = new ImageView[45];
        // The loop bound must not exceed the 44 entries in each colour table.
        for (int i = 0; i < 44; i++) {

            swatchViews[i] = new ImageView(getApplicationContext());
            swatchViews[i].setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
            swatchViews[i].setPadding(5, 5, 5, 5);
            swatchViews[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            swatchViews[i].setBackgroundColor(Color.TRANSPARENT);
            swatchViews[i].setTag(i);
            // The id set here is what swatchClickListener uses to index the colour tables.
            swatchViews[i].setId(i);
            swatchViews[i].setImageResource(tempId);
            // Swatches use alpha 200 for display, while the tint applied on tap uses 255.
            swatchViews[i].setColorFilter(Color.argb(200, swatchRed[i], swatchGreen[i], swatchBlue[i]));

            // Swatch 0 starts highlighted, so the first tap elsewhere has a previous selection to
            // clear.
            if (i == 0) {
                selectedSwatch = swatchViews[i];
                selectedSwatch.setBackgroundResource(R.drawable.bg_round_corner_btn);
            }

            swatchViews[i].setOnClickListener(swatchClickListener);
            swatchRow.addView(swatchViews[i]);

        }
    }


    int screenWidth, screenHeight;
    float screenDensity;

    /**
     * originalBitmap is the scaled input; blendedBitmap the sketch base for gradient mode;
     * rearBitmap the edge or tinted base for colour mode, set only on the UI thread; overlayBitmap
     * the current texture. onDestroy recycles all four.
     */
    Bitmap originalBitmap;
    Bitmap blendedBitmap;
    Bitmap rearBitmap;
    Bitmap overlayBitmap;
    ProgressDialog progressDialog;

    /**
     * super is not called, so the back key never closes the screen; it only shows relativeLayout1,
     * whose start button hides it again and whose x button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        binding.relativeLayout1.setVisibility(View.VISIBLE);

    }

    boolean isActive = true;

    /**
     * A Handler made with no arguments binds to the looper of the thread that constructs the
     * activity; onCreate uses it for the one-second interstitial delay.
     */
    Handler handler = new Handler();

    LayoutBinding binding;
    /**
     * Read once; the panel toggles compare it with KITKAT to pick the legacy or modern panel.
     */
    int sdkVersion = Build.VERSION.SDK_INT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is called a few lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = LayoutBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // A null preferences object means consent has not been collected yet; a ConsentManager is
        // built instead and no ad is requested on this visit.
        SharedPreferences prefs = ConsentManager.consentPreferences;

        if (prefs != null) {
            boolean consent = prefs.getBoolean("consent", false);

            if (consent == true) {
                // Ads are requested only when consent is true and some network reports CONNECTED.
                if (isNetworkConnected()) {
                    loadNativeAd();

                    try {


                        if (InterstitialAdLoader.interstitialAd != null) {
                            // frameLayout2 stays visible for the one second before the
                            // interstitial shows, and AdHolder.rewardedAdShowing is raised for
                            // that time.
                            binding.frameLayout2.setVisibility(View.VISIBLE);
                            AdHolder.rewardedAdShowing = true;


                            // The show runs one second later on the handler, after the callback
                            // below is already attached.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.frameLayout2.setVisibility(View.GONE);
                                    InterstitialAdLoader.interstitialAd.show(BlendSketech.this);
                                    AdHolder.rewardedAdShowing = true;

                                }
                            }, 1000);


                            // Whether the ad is dismissed or fails to show, frameLayout2 is
                            // hidden, the flag is cleared and a new InterstitialAdLoader is built
                            // for the next screen.
                            InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdHolder.rewardedAdShowing = false;

                                    binding.frameLayout2.setVisibility(View.GONE);
                                    new InterstitialAdLoader(BlendSketech.this);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);

                                    binding.frameLayout2.setVisibility(View.GONE);
                                    AdHolder.rewardedAdShowing = false;
                                    new InterstitialAdLoader(BlendSketech.this);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();


                                    // The static reference is cleared as soon as the ad shows, so
                                    // no other caller can show the same ad again.
                                    InterstitialAdLoader.interstitialAd = null;
                                    AdHolder.rewardedAdShowing = true;
                                }
                            });
                        } else {
                            // No interstitial is cached, so a new loader is built now and this
                            // screen shows none.
                            binding.frameLayout2.setVisibility(View.GONE);
                            AdHolder.rewardedAdShowing = false;
                            new InterstitialAdLoader(this);
                        }
                    } catch (Exception e) {
                        binding.frameLayout2.setVisibility(View.GONE);
                        AdHolder.rewardedAdShowing = false;
                        new InterstitialAdLoader(this);
                    }
                }

            }
        } else {
            new ConsentManager(this);
        }


        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        binding.typeseth.setTypeface(custom_font);


        // The pixel size and density are used to fit the image and to size the swatches.
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;

        imageContainer = (RelativeLayout) findViewById(R.id.imageContainer);
        previewImage = (ImageView) findViewById(R.id.imageSelected);

        sizePanelModern = (RelativeLayout) findViewById(R.id.imageButton11);
        sizePanelLegacy = (RelativeLayout) findViewById(R.id.relativeLayout23);

        optionsPanel = (LinearLayout) findViewById(R.id.linearLayout6);
        secondaryPanel = (LinearLayout) findViewById(R.id.linearLayout7);

        gradientPanel = (RelativeLayout) findViewById(R.id.cardView);
        colorPanelModern = (RelativeLayout) findViewById(R.id.relativeLayout6);
        colorPanelLegacy = (RelativeLayout) findViewById(R.id.relativeLayout7);
        swatchRow = (LinearLayout) findViewById(R.id.swatchRow);
        tintContainer = (RelativeLayout) findViewById(R.id.tintContainer);
        tintPreview = (ImageView) findViewById(R.id.imageSelectedTint);

        modeButton = (ImageButton) findViewById(R.id.imageButton7);
        modeLabel = (TextView) findViewById(R.id.text5);

        System.out.println("####### MyApplicationClass.imageUriPath " + AdHolder.imageUriPath);
        String path = getIntent().getStringExtra("image_Uri").toString();
        System.out.println("####### path " + path.toString() + "  MyApplicationClass.imageUriPath " + AdHolder.imageUriPath);

        // temp_img.png must exist inside the directory passed as "image_Uri". If it is missing or
        // cannot be decoded, originalBitmap stays null and the screen closes, since the code below
        // reads its size.
        File sdcard = new File(path);
        File file = new File(sdcard, "temp_img.png");
        try (FileInputStream fis = new FileInputStream(file)) {
            originalBitmap = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (originalBitmap == null) {
            finish();
            return;
        }

        // 120 dp kept free for the controls; for example, a density of 3 on a 1920 px tall screen
        // gives 360 px, so the image must fit in 1560 px of height.
        float touchMargin = 120 * screenDensity;

        originalBitmap = scaleToFit(originalBitmap, screenWidth, (int) (screenHeight - touchMargin));
        System.out.println("####### OriginalImage.width " + originalBitmap.getWidth() + " OriginalImage.height " + originalBitmap.getHeight());

        // Both containers take the exact scaled image size, so captures of either one match the
        // image dimensions.
        imageContainer.getLayoutParams().width = originalBitmap.getWidth();
        imageContainer.getLayoutParams().height = originalBitmap.getHeight();
        imageContainer.requestLayout();

        tintContainer.getLayoutParams().width = originalBitmap.getWidth();
        tintContainer.getLayoutParams().height = originalBitmap.getHeight();
        tintContainer.requestLayout();


        // This dialog stays up until the edge worker's UI callback calls dismissProgress.
        progressDialog = ProgressDialog.show(BlendSketech.this, "Please Wait", "Image is processing");
        // A mutable copy is passed, so the sketch pipeline never reads or changes originalBitmap
        // itself.
        blendedBitmap = buildBlendedImage(BlendSketech.this, originalBitmap.copy(originalBitmap.getConfig(), true));
        createColorSwatches();

        // GPUImage gets its own copy of the image, because the worker thread reads from it while
        // the UI thread keeps originalBitmap.
        final GPUImage imageView = new GPUImage(BlendSketech.this);
        imageView.setImage(originalBitmap.copy(originalBitmap.getConfig(), true));

        // uiHandler runs on the main looper and is captured again later by the save button
        // listener.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            imageView.setFilter(new GPUImageSobelEdgeDetectionFilter());
            // This runs on the single worker thread. rearBitmap stays unset until the filter
            // finishes, so colour mode shows nothing before then; only the UI thread sets it.
            Bitmap edges = imageView.getBitmapWithFilterApplied();

            if (edges != null) {
                System.out.println("####### rearBitmap.width " + edges.getWidth() + " rearBitmap.height " + edges.getHeight());

                // The mask replaces the filtered bitmap with a new bitmap.
                edges = extractColorMask(edges, -16777215);
            }
            final Bitmap mask = edges;
            // The progress dialog is dismissed on the UI thread, with or without a GPUImage result.
            runOnUiThread(() -> { rearBitmap = mask; dismissProgress(); });

        });
        // The worker thread ends once this one task is done.
        executor.shutdown();

        // The screen opens in gradient mode, so the label and mode icon below show "Gradients".
        isGradientMode = true;

        optionsPanel.setVisibility(View.VISIBLE);

        previewImage.setImageBitmap((blendedBitmap));

        if (selectedImageButton != null) {
            selectedImageButton.setBackgroundResource(0);
        }

        if (isGradientMode) {
            modeButton.setImageResource(R.drawable.ic_gradients);
            modeLabel.setText("Gradients");
        }

        // Default overlay texture applied to the first preview
        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_1);
        // isGradientMode is true at this point, so the first preview is gradient_overlay_1 blended
        // over the sketch.
        if (isGradientMode) {
            previewImage.setImageBitmap(applyOverlayBlend(blendedBitmap, overlayBitmap));
        } else {
            previewImage.setImageBitmap(applyOverlayBlend(rearBitmap, overlayBitmap));
        }


        // Returns to gradient mode. The plain sketch is shown with no overlay, and overlayBitmap
        // is kept for the next PreviewTask.
        findViewById(R.id.imageButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isGradientMode = true;
                optionsPanel.setVisibility(View.VISIBLE);
                setTabHighlighted(view, false);
                previewImage.setImageBitmap(blendedBitmap);


                if (selectedImageButton != null) {
                    selectedImageButton.setBackgroundResource(0);
                }

                if (isGradientMode) {
                    modeButton.setImageResource(R.drawable.ic_gradients);
                    modeLabel.setText("Gradients");
                }

            }
        });

        // Switches to colour mode and shows rearBitmap as it is, which is empty until the edge
        // worker has stored its result. useRearBlend is reset, so swatch taps use a transparent
        // overlay until a texture is picked.
        findViewById(R.id.button24).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isGradientMode = false;
                optionsPanel.setVisibility(View.VISIBLE);
                setTabHighlighted(view, false);
                useRearBlend = false;
                previewImage.setImageBitmap(rearBitmap);


                if (selectedImageButton != null) {
                    selectedImageButton.setBackgroundResource(0);
                }

                if (!isGradientMode) {
                    modeButton.setImageResource(R.drawable.ic_getcolor);
                    modeLabel.setText("Color");
                }

            }
        });

        // Toggles the size panel and hides the colour and gradient panels. On API 19 (KITKAT) or
        // lower the legacy panel is used, otherwise the modern one.
        findViewById(R.id.imageButton10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                setTabHighlighted(view, true);
                gradientPanel.setVisibility(View.INVISIBLE);
                colorPanelModern.setVisibility(View.INVISIBLE);
                colorPanelLegacy.setVisibility(View.INVISIBLE);
                // Only INVISIBLE turns into VISIBLE; any other state, including GONE, is set to
                // INVISIBLE.
                if(sdkVersion <= Build.VERSION_CODES.KITKAT){
                    if (sizePanelLegacy.getVisibility() == View.INVISIBLE) {
                        sizePanelLegacy.setVisibility(View.VISIBLE);
                    }else {
                        sizePanelLegacy.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if (sizePanelModern.getVisibility() == View.INVISIBLE) {
                        sizePanelModern.setVisibility(View.VISIBLE);
                    } else {
                        sizePanelModern.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The panel this button toggles depends on the mode: in gradient mode it is the colorPanel
        // pair (legacy or modern by API level), in colour mode it is gradientPanel. The size
        // panels are always hidden first.
        findViewById(R.id.imageButton7).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabHighlighted(view, true);
                sizePanelModern.setVisibility(View.INVISIBLE);
                sizePanelLegacy.setVisibility(View.INVISIBLE);
                if (isGradientMode) {
                    if(sdkVersion <= Build.VERSION_CODES.KITKAT){
                        if (colorPanelLegacy.getVisibility() == View.INVISIBLE) {
                            colorPanelLegacy.setVisibility(View.VISIBLE);
                        }else {
                            colorPanelLegacy.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        if (colorPanelModern.getVisibility() == View.INVISIBLE) {
                            colorPanelModern.setVisibility(View.VISIBLE);
                        } else {
                            colorPanelModern.setVisibility(View.INVISIBLE);
                        }
                    }

                } else {
                    if (gradientPanel.getVisibility() == View.INVISIBLE) {
                        gradientPanel.setVisibility(View.VISIBLE);
                    } else {
                        gradientPanel.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });


        // Hides every panel and the options bar at once.
        findViewById(R.id.imageButton2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                sizePanelModern.setVisibility(View.INVISIBLE);
                sizePanelLegacy.setVisibility(View.INVISIBLE);
                gradientPanel.setVisibility(View.INVISIBLE);
                colorPanelModern.setVisibility(View.INVISIBLE);
                colorPanelLegacy.setVisibility(View.INVISIBLE);
                optionsPanel.setVisibility(View.INVISIBLE);

            }
        });

        // Saves the current preview and then either opens the share screen or discards the file.
        findViewById(R.id.imageButton15).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                // Unless the watermark was removed, imageButton46 is hidden for the save. It is
                // shown again on the path that opens ShareImage, or when the save fails.
                if (!watermarkRemoved) {
                    binding.button45.setVisibility(View.INVISIBLE);
                }
                // touchpadswitch and triggerText take the save_busy colour while saving and are
                // set back to white at the end of the posted runnable, on every branch.
                binding.touchpadswitch.setColorFilter(getResources().getColor(R.color.save_busy));
                binding.triggerText.setTextColor(getResources().getColor(R.color.save_busy));

                // progressDialog now refers to this dialog, and each branch below dismisses it.
                progressDialog = ProgressDialog.show(BlendSketech.this, "Please Wait", "Image is saving");
                // The work is posted 500 ms later instead of running inside the click, so the
                // click handler returns and the dialog and button changes can draw before the
                // capture and the file write block the main thread.
                uiHandler.postDelayed(new Runnable() {

                    public void run() {

                        // The saved image is a fresh render of imageContainer, so it includes
                        // whatever that container shows at this moment.
                        Bitmap finalImage = captureLeftView();
                        Uri uri = saveImage(finalImage);

                        System.out.println("########## finalImage " + uri);

                        // A failed save opens nothing and says so. If another app is in front when
                        // saving finishes, the saved file is deleted and re-scanned so it drops out
                        // of the gallery, and the share screen is not opened.
                        if (uri == null) {
                            progressDialog.dismiss();
                            Toast.makeText(BlendSketech.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                            if (!watermarkRemoved) {
                                binding.button45.setVisibility(View.VISIBLE);
                            }
                        } else if (isOtherAppInForeground(BlendSketech.this)) {
                            File dir = new File(uri.getPath());
                            // The delete and the media rescan run in an AsyncTask's background
                            // method rather than on the main thread.
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    final String path = uri.getPath();
                                    if ("content".equals(uri.getScheme())) {
                                        getContentResolver().delete(uri, null, null);
                                    }
                                    dir.delete();
                                    if (dir.exists()) {
                                        dir.delete();
                                    }
                                    MediaScannerConnection.scanFile(BlendSketech.this.getApplicationContext(), new String[]{path}, null, null);
                                    return null;
                                }
                            }.execute();
                            progressDialog.dismiss();

                        } else {
                            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing ShareImage
                            // instance forward in this task instead of starting another one.
                            Intent shareIntent = new Intent(BlendSketech.this, ShareImage.class);
                            shareIntent.putExtra("imageUri", uri.toString());
                            shareIntent.putExtra("no_ad", "null");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(shareIntent);
                            progressDialog.dismiss();

                            if (!watermarkRemoved) {
                                binding.button45.setVisibility(View.VISIBLE);
                            }
                        }


                        binding.touchpadswitch.setColorFilter(getResources().getColor(R.color.white));
                        binding.triggerText.setTextColor(getResources().getColor(R.color.white));

                    }
                }, 500);
            }
        });


        // Every panel starts hidden; the buttons above open them.
        sizePanelModern.setVisibility(View.INVISIBLE);
        sizePanelLegacy.setVisibility(View.INVISIBLE);
        optionsPanel.setVisibility(View.INVISIBLE);
        gradientPanel.setVisibility(View.INVISIBLE);
        colorPanelModern.setVisibility(View.INVISIBLE);
        colorPanelLegacy.setVisibility(View.INVISIBLE);
        // After the first preview is drawn, overlayBitmap becomes a transparent bitmap the size of
        // the original, so later blends add no texture until a texture or gradient button is
        // tapped.
        overlayBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);


        binding.relativeLayout1.setVisibility(View.INVISIBLE);
        binding.start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.relativeLayout1.setVisibility(View.INVISIBLE);
            }
        });

        // The overridden onBackPressed shows relativeLayout1 again, and finish then closes the
        // activity.
        binding.x.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.relativeLayout1.setVisibility(View.INVISIBLE);
                onBackPressed();
                finish();
            }
        });

        // Both typeseth and button45 open the same watch-ad dialog.
        binding.typeseth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showWatchAdDialog();
            }
        });

        binding.button45.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showWatchAdDialog();
            }
        });


    }


    /**
     * Frees the four working bitmaps and sets each field to null, so a second pass or a later null
     * check finds nothing left to recycle. Recycled bitmaps must not be drawn again. The cache
     * directory is then deleted through clearCache.
     */
    @Override
    protected void onDestroy() {
        Runtime.getRuntime().gc();
        isActive = false;
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (blendedBitmap != null) {
            blendedBitmap.recycle();
            blendedBitmap = null;
        }
        if (rearBitmap != null) {
            rearBitmap.recycle();
            rearBitmap = null;
        }
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        clearCache(BlendSketech.this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }


    /**
     * Redraws the preview from the current base and overlay. doInBackground only posts the work
     * back to the UI thread, so the blend itself runs on the main thread, where the views can be
     * touched.
     */
    public class PreviewTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... filterTypes) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The base follows the mode: blendedBitmap in gradient mode, rearBitmap in
                    // colour mode. A null rearBitmap makes applyOverlayBlend return null and
                    // blanks the preview.
                    if (isGradientMode) {
                        previewImage.setImageBitmap(applyOverlayBlend(blendedBitmap, overlayBitmap));
                    } else {
                        previewImage.setImageBitmap(applyOverlayBlend(rearBitmap, overlayBitmap));
                    }
                }
            });


            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Called when a rewarded ad grants its reward. From then on the save flow leaves button45 as
     * it is, and winwin is hidden.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        watermarkRemoved = true;
        binding.winwin.setVisibility(View.GONE);
        Toast.makeText(this, "Removed Watermark", Toast.LENGTH_SHORT).show();
    }

    /**
     * Positive-button handler of the watch-ad dialog. It runs the same consent check as onCreate:
     * true shows the ad, false shows a toast, and missing preferences build a ConsentManager and
     * show nothing.
     */
    private void onWatchAdConfirmed(DialogInterface dialogInterface, int i) {
        SharedPreferences prefs = ConsentManager.consentPreferences;

        if (prefs != null) {
            boolean consent = prefs.getBoolean("consent", false);

            if (consent == true) {
                showRewardedAd();
            } else {
                Toast.makeText(BlendSketech.this, "Please allow consent to show Ad", Toast.LENGTH_SHORT).show();
            }
        } else {
            new ConsentManager(BlendSketech.this);
        }
    }

    /**
     * Checks the two cached ads in AdHolder in a fixed order and shows the first one present. Each
     * dismissal or failure clears AdHolder.rewardedAdShowing and starts a loader of the matching
     * kind. With neither cached, both loaders are started and the user is asked to try again.
     */
    public void showRewardedAd() {

        // AdHolder.interstitialAd is tried first; its show call takes this activity's reward
        // callback.
        if (AdHolder.interstitialAd != null) {
            AdHolder.interstitialAd.show(this, this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;
            AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(BlendSketech.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(BlendSketech.this);
                    Toast.makeText(BlendSketech.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;
                }
            });
        } else if (AdHolder.rewardedAd != null) {
            // A RewardedInterstitialLoader is started before the rewarded ad is shown, so the
            // other kind is already being requested.
            new RewardedInterstitialLoader(BlendSketech.this);
            AdHolder.rewardedAd.show(this, this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;
            AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    new RewardedAdLoader(BlendSketech.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdHolder.rewardedAdShowing = false;
                    new RewardedAdLoader(BlendSketech.this);
                    Toast.makeText(BlendSketech.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;
                }
            });
        } else {
            new RewardedAdLoader(BlendSketech.this);
            new RewardedInterstitialLoader(BlendSketech.this);
            Toast.makeText(BlendSketech.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reports whether the top activity of the first running task belongs to another package. Any
     * exception, such as an empty task list, gives false, which the save flow treats as this app
     * being in front, so the share screen opens.
     */
    public boolean isOtherAppInForeground(Context context) {

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // The first in the list of RunningTasks is always the foreground task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);

            String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();

            if (foregroundTaskPackageName.equals(context.getPackageName())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * Returns true as soon as any network the ConnectivityManager lists is CONNECTED; a missing
     * manager or list gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Captures tintContainer. The drawing cache is read only to learn its size; the view is then
     * drawn into a fresh ARGB_8888 bitmap of that size, and that bitmap is returned.
     */
    public Bitmap captureRightView() {
        View view = findViewById(R.id.tintContainer);
        view.setDrawingCacheEnabled(true);
        Bitmap screenShot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap rto = Bitmap.createBitmap(screenShot.getWidth(), screenShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rto);
        // view.draw renders the current state of the view tree into the canvas, including the
        // colour filter just set on tintPreview.
        view.draw(canvas);
        return rto;
    }


    /**
     * Same capture as captureRightView, but of imageContainer, whose size onCreate set to the
     * scaled image; its output is what saveImage writes.
     */
    public Bitmap captureLeftView() {
        View view = findViewById(R.id.imageContainer);
        view.setDrawingCacheEnabled(true);
        Bitmap screenShot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap rto = Bitmap.createBitmap(screenShot.getWidth(), screenShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rto);
        view.draw(canvas);
        return rto;
    }


    /**
     * Writes the bitmap as PNG and returns its Uri, or null when the write fails: a content Uri on
     * Android Q and later, a file Uri on older versions.
     */
    public Uri saveImage(Bitmap myBitmap) {
        // The random suffix runs from 0 to 9999, so two saves can draw the same number; below Q a
        // name already taken is drawn again.
        int num = new Random().nextInt(10000);

        // On Q and later the name has no underscore: num 42 gives "sketch_o42.png", while the
        // older branch below gives "sketch_o_42.png".
        String fname = "sketch_o" + num + ".png";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH places the file under Pictures/SketchO in shared storage, without any
            // direct file path.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "SketchO");

            Uri savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            System.out.println("#### savedImageUri >Q " + savedImageUri);

            // If insert returns null, requireNonNull throws NullPointerException, which the
            // IOException catch does not handle. The quality value 100 has no effect for lossless
            // PNG. If the image cannot be written, the entry is removed and null returned.
            try (FileOutputStream fos = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri))) {
                if (!myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("image not written");
                }

                Objects.requireNonNull(fos);

            } catch (IOException e) {
                e.printStackTrace();
                // The MediaStore row inserted above is removed again, so a failed write leaves no
                // empty entry in the gallery.
                getContentResolver().delete(savedImageUri, null, null);
                return null;
            }
            return savedImageUri;

        } else {
            // Below Q the file is written directly to a SketchO folder at the root of external
            // storage, which is created when missing.
            String root = Environment.getExternalStorageDirectory() + "/SketchO";
            File myDir = new File(root);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            Uri savedImageUri = null;
            String mImageName = String.format("%s_%d.png", "sketch_o", num);
            File image = new File(myDir, mImageName);
            while (image.exists()) image = new File(myDir, String.format("%s_%d.png", "sketch_o", new Random().nextInt(10000)));
            try (FileOutputStream os = new FileOutputStream(image)) {
                if (!myBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    throw new IOException("image not written");
                }
            } catch (Exception e) {
                image.delete();
                return null;
            }
            // TITLE, MIME_TYPE and the DATA path are the three values registered for the file.
            ContentValues values = new ContentValues(3);
            values.put(android.provider.MediaStore.Images.Media.TITLE, "sketch_o");
            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.DATA, image.getAbsolutePath());

            // The returned Uri is the file Uri, not the content Uri from the insert below, so the
            // caller's delete branch sees a "file" scheme on these versions.
            savedImageUri = Uri.fromFile(image.getAbsoluteFile());
            // Registering the DATA path makes the file visible to the media store on older
            // versions. A failed write above has already returned null.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);
            return savedImageUri;
        }

    }


    /**
     * The tab container currently highlighted. setTabHighlighted(false) resets its background but
     * keeps the reference.
     */
    RelativeLayout selectedTab;


    // Highlights the tab holding 'view' (or only clears the previous highlight)
    public void setTabHighlighted(View view, boolean highlight) {
        if (highlight) {
            if (selectedTab != null) {
                selectedTab.setBackgroundResource(R.color.btn_border);
            }

            // The tapped view's parent must be a RelativeLayout, or the cast throws
            // ClassCastException.
            selectedTab = (RelativeLayout) view.getParent();
            selectedTab.setBackgroundResource(R.drawable.selected_tab);
        } else {
            if (selectedTab != null) {
                selectedTab.setBackgroundResource(R.color.btn_border);
            }

        }
    } // end setTabHighlighted

    TextView modeLabel;

    /**
     * Picks the preview base (sketch when true, rearBitmap when false) and which panel
     * imageButton7 toggles.
     */
    boolean isGradientMode = true;
    /**
     * Read by swatch taps: true keeps the current overlay over the new tint, false swaps in a
     * transparent overlay. Only OnClickImage sets it true, and only in colour mode.
     */
    boolean useRearBlend = false;

    /**
     * Asks before showing a rewarded ad; the positive button goes to onWatchAdConfirmed.
     */
    public void showWatchAdDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Watch AD to remove the watermark ?");
        builder.setTitle("AD Alert !");
        // Not cancelable, so back or an outside tap leaves it open; only its two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Watch AD",
                (dialog, which) -> onWatchAdConfirmed(dialog, which));

        builder.setNegativeButton(
                "Cancel",
                (dialog, which) -> dialog.cancel());

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Set only by onUserEarnedReward. While false, the save flow hides button45 before capturing
     * and shows it again afterwards.
     */
    public boolean watermarkRemoved = false;


    /**
     * Shows the native ad cached in AdHolder when both the loader and the ad are present;
     * otherwise a NativeAdPreloader is asked to fetch one and nothing is shown now.
     */
    public void loadNativeAd() {

        System.out.println("!!!!!!!!!!! ------------------------ ");

        if (AdHolder.adLoader !=null && AdHolder.nativeAd != null) {

            try {
                FrameLayout frameLayout =
                        findViewById(R.id.native_ad_frame);

                // admob_native is inflated with no parent, so nothing is attached until the frame
                // receives it below.
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_native, null);

                NativeAd loadedAd = AdHolder.nativeAd;

                if(loadedAd !=null) {
                    new NativeAdBinder(loadedAd, adView);

                    // The frame is emptied first, so it holds exactly one ad view after each call.
                    // Exceptions in this block are swallowed and leave the frame as it was.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }


            } catch (Exception e) {
            }
        } else {

            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");


            NativeAdPreloader nativeAdLoader = new NativeAdPreloader(BlendSketech.this);
            nativeAdLoader.loadNativeAd(BlendSketech.this);

        }
    }


    /**
     * Texture button handler: highlights the tapped button, clears any gradient or texture
     * highlight, loads the matching texture into overlayBitmap and starts a PreviewTask.
     */
    public void OnClickImage(View v) {
        if (selectedGradientButton != null) {
            selectedGradientButton.setBackgroundResource(0);
        }

        if (selectedImageButton != null) {
            selectedImageButton.setBackgroundResource(0);
        }
        selectedImageButton = (ImageButton) v;
        selectedImageButton.setBackgroundResource(R.drawable.selected_overlay_button);


        // Picking a texture in colour mode makes later swatch taps keep it; in gradient mode the
        // flag is cleared.
        if (!isGradientMode) {
            useRearBlend = true;
        } else {
            useRearBlend = false;
        }


        // Pick the overlay texture for the tapped image button
        switch (v.getId()) {

            case R.id.button0:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_1);
                break;
            case R.id.button1:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_2);
                break;
            case R.id.button2:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_2);
                break;
            case R.id.button3:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_3);
                break;
            case R.id.button4:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_3);
                break;
            case R.id.button5:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_4);
                break;
            case R.id.button6:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_4);
                break;
            case R.id.button7:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_5);
                break;
            case R.id.button8:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_5);
                break;
            case R.id.button9:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_6);
                break;
            case R.id.button10:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_6);
                break;
            case R.id.button11:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_7);
                break;
            case R.id.button12:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_7);
                break;
            case R.id.button13:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_8);
                break;
            case R.id.button14:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_8);
                break;
            case R.id.button15:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_9);
                break;
            case R.id.button16:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_9);
                break;
            case R.id.button17:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_10);
                break;
            case R.id.button18:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_10);
                break;
            case R.id.button19:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_11);
                break;
            case R.id.button20:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_11);
                break;
            case R.id.button21:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_1);
                break;
            case R.id.button22:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_12);
                break;
            case R.id.button23:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_13);
                break;
            case R.id.button24:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_13);
                break;
            case R.id.button25:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_14);
                break;
            case R.id.button26:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_14);
                break;
            case R.id.button27:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_15);
                break;
            case R.id.button28:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_15);
                break;
            case R.id.button29:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_12);
                break;
            case R.id.button30:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_16);
                break;
            case R.id.button31:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_16);
                break;
            case R.id.button32:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_17);
                break;
            case R.id.button33:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_17);
                break;
            case R.id.button34:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_18);
                break;
            case R.id.button35:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_18);
                break;
            case R.id.button36:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_19);
                break;
            case R.id.button37:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_19);
                break;
            case R.id.button38:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_20);
                break;
            case R.id.button39:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_20);
                break;
            case R.id.button40:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_21);
                break;
            case R.id.button41:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_21);
                break;
            case R.id.button42:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_22);
                break;
            case R.id.button43:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.texture_overlay_22);
                break;
            // An id not listed keeps the previous overlayBitmap, but the preview is still redrawn
            // below.
            default:
                break;
        }

        // Redraws the preview right away with the newly loaded overlay.
        new PreviewTask().execute();
    }


    /**
     * Gradient button handler: works like OnClickImage but does not change useRearBlend.
     */
    public void OnClickGradient(View v) {
        if (selectedImageButton != null) {
            selectedImageButton.setBackgroundResource(0);
        }

        if (selectedGradientButton != null) {
            selectedGradientButton.setBackgroundResource(0);
        }
        selectedGradientButton = (ImageButton) v;
        selectedGradientButton.setBackgroundResource(R.drawable.selected_overlay_button);


        // Pick the gradient texture for the tapped gradient button
        switch (v.getId()) {

            case R.id.button48:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_1);
                break;
            case R.id.button49:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_2);
                break;
            case R.id.button50:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_2);
                break;
            case R.id.button51:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_3);
                break;
            case R.id.button52:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_3);
                break;
            case R.id.button53:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_4);
                break;
            case R.id.button54:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_4);
                break;
            case R.id.button55:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_1);
                break;
            case R.id.button56:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_5);
                break;
            case R.id.button57:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_5);
                break;
            case R.id.button58:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_6);
                break;
            case R.id.button59:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_6);
                break;
            case R.id.button60:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_7);
                break;
            case R.id.button61:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_7);
                break;
            case R.id.button62:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_8);
                break;
            case R.id.button63:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_8);
                break;
            case R.id.button64:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_9);
                break;
            case R.id.button65:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_9);
                break;
            case R.id.button66:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_10);
                break;
            case R.id.button67:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_10);
                break;
            case R.id.button68:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_11);
                break;
            case R.id.button69:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_11);
                break;
            case R.id.button70:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_12);
                break;
            case R.id.button71:
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_overlay_12);
                break;

            // An id not listed keeps the current overlayBitmap.
            default:
                break;
        }
        // Redraws the preview with the gradient loaded above, over the base that the current mode
        // selects.
        new PreviewTask().execute();
    }

}
