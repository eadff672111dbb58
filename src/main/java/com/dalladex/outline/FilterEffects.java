/*
 * Shows one picture next to a grid of named filters and saves the rendered result to the gallery.
 * onCreate reads "temp_img.png" from the folder named by the "image_Uri" extra and scales it to
 * fit the screen. It also makes a one-third-size preview, and after a one-second delay passes both
 * bitmaps, the filter names and the GPUImage objects to FilterAdapter. shareImage renders the
 * footer layout, writes it as a PNG through saveBitmapToGallery, then opens ShareImage or drops
 * the file. Ads load only when ConsentManager's stored "consent" flag is true and a network is up.
 * Shared static state is AdHolder.nativeAd, AdHolder.rewardedAdShowing and
 * InterstitialAdLoader.interstitialAd.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;
import app.sketch.FilterAdapter;
import app.binding.AdFeedBinding;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.rewarded.RewardItem;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterEffects extends AppCompatActivity implements OnUserEarnedRewardListener {
    /**
     * Display size in pixels and density, read in onCreate before the image is scaled, so
     * scaleBitmap can fit the image to the screen.
     */
    int screenWidth, screenHeight;
    float screenDensity;
    /**
     * sourceBitmap is the screen-fitted image given to the adapter and recycled in onDestroy;
     * previewBitmap is a separate copy fitted to a third of the screen.
     */
    Bitmap sourceBitmap;
    Bitmap previewBitmap;

    GPUImageView gpuImageView;
    RelativeLayout imageContainer;

    ImageView resultImageView;
    FilterAdapter filterAdapter;
    GPUImage gpuImageHelper;

    private AdView adView;
    /**
     * Raw list of display names, filled in onCreate in the order the adapter receives them.
     */
    ArrayList filterNames = new ArrayList();
    public int selectedPosition = 0;
    private String TAG = "MainActivity";
    /**
     * Created with the activity, so its posts run on the main thread; the ad delay and the delayed
     * adapter setup both use it.
     */
    Handler handler = new Handler();

    /**
     * Set only by onUserEarnedReward.
     */
    public boolean watermarkRemoved = false;


    ProgressDialog progressDialog;

    AdFeedBinding binding;

    /**
     * Any exception from the delete, such as an unreadable directory, is swallowed, so callers get
     * no sign of a partial clear.
     */
    public static void clearCache(Context ctx) {
        try {
            deleteRecursive(ctx.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and stops at the first entry that fails, leaving the rest in place. It
     * returns true only when every file, every subfolder and f itself were removed. A null
     * argument or a path that is neither a file nor a directory gives false.
     */
    public static boolean deleteRecursive(File f) {
        if (f != null) {
            if (!f.isDirectory() || f == null) {
                if (f == null || !f.isFile()) {
                    return false;
                }
                return f.delete();
            }
            // Each child is deleted before its parent, because File.delete fails on a non-empty
            // directory.
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(f, children[i]))) {
                    return false;
                }
            }
            return f.delete();
        }
        return false;
    }

    /**
     * Uses the cached native ad when both AdHolder fields are set; otherwise it starts a new
     * preload and shows nothing this time.
     */
    public void loadNativeAd() {

        System.out.println("!!!!!!!!!!! ------------------------ ");

        if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {
            try {
                FrameLayout frame = findViewById(R.id.ad_container);
                // Inflated with no parent, so the view only joins the layout when it is added to
                // the frame below.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native, null);
                NativeAd nativeAd = AdHolder.nativeAd;
                if (nativeAd != null) {
                    new NativeAdBinder(nativeAd, adView);
                    // The old views are removed first so the frame never holds two ads.
                    frame.removeAllViews();
                    frame.addView(adView);
                }
            } catch (Exception e) {
            }
        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
            NativeAdPreloader preloader = new NativeAdPreloader(this);
            preloader.loadNativeAd(this);
        }
    }

    public Uri saveBitmapToGallery(Bitmap bitmap) {
        Uri savedImageUri = null;
        Random random = new Random();
        // The id is in 0..9999, drawn again below Q while the file name is taken. Null is returned
        // when the image could not be written, and then nothing stays registered.
        int file_id = random.nextInt(10000);
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            // Only the MediaStore path sets a display name, so a name clash here is handled by the
            // resolver, not by the redraw loop below.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "sketch_o" + file_id + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "SketchO");
            savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri >Q " + savedImageUri);
            // A null URI from insert() throws NullPointerException here. The
            // IOException handler does not catch it.
            try (FileOutputStream out = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri))) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("image not written");
                }
                Objects.requireNonNull(out);
            } catch (IOException e) {
                e.printStackTrace();
                // The row inserted above is removed again, so a failed write leaves no empty
                // gallery entry.
                getContentResolver().delete(savedImageUri, null, null);
                return null;
            }
        } else {
            // mkdirs' result is not checked; if the folder cannot be made, the write below fails
            // and null is returned.
            File imagesDir = new File(Environment.getExternalStorageDirectory() + "/SketchO");
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }
            File image = new File(imagesDir, String.format("%s_%d.png", "sketch_o", file_id));
            while (image.exists()) image = new File(imagesDir, String.format("%s_%d.png", "sketch_o", random.nextInt(10000)));

            try (FileOutputStream out = new FileOutputStream(image)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("image not written");
                }


            } catch (Exception e) {
                image.delete();
                return null;
            }


            // The gallery row is added only after the PNG is fully written and points at its
            // absolute path. The returned URI is the file URI, not the URI of this row.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "sketch_o");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.DATA, image.getAbsolutePath());

            savedImageUri = Uri.fromFile(image.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);

        }
        return savedImageUri;
    }

    /**
     * The passed bitmap is only shown in the thumbnail; the saved image is the whole footer layout
     * rendered afterwards. With a free save the gallery copy is kept and ShareImage opens; if
     * another app is on top, the copy is removed instead.
     */
    public void shareImage(Bitmap mbitmap) {

        resultImageView.setImageBitmap(null);
        resultImageView.setImageBitmap(mbitmap);

        // view.draw runs at once with the thumbnail's new drawable, so the capture already
        // includes the bitmap set just above.
        mbitmap = captureLayout();

        Uri uri = saveBitmapToGallery(mbitmap);

        // Everything below runs on the main thread. captureLayout() and the file writes block it
        // until the image is saved. A failed save opens nothing and says so.
        if (uri == null) {
            Toast.makeText(FilterEffects.this, "Image is not saved", Toast.LENGTH_SHORT).show();
        } else if (isAppInBackground(FilterEffects.this)) {
            // Another app is on top: delete the saved file and rescan its path
            File file = new File(uri.getPath());
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... params) {
                    String path_toScan = uri.getPath();
                    if ("content".equals(uri.getScheme())) {
                        getContentResolver().delete(uri, null, null);
                    }
                    String[] allfiles = {path_toScan};
                    file.delete();

                    if (file.exists()) {
                        file.delete();
                    }
                    MediaScannerConnection.scanFile(FilterEffects.this.getApplicationContext(), allfiles, null, null);
                    return null;
                }
            }.execute();

        } else {
            // ShareImage receives the URI as a string under "imageUri". REORDER_TO_FRONT brings an
            // existing ShareImage instance forward instead of stacking a new one.
            Intent intent = new Intent(FilterEffects.this, ShareImage.class);
            intent.putExtra("imageUri", uri.toString());
            intent.putExtra("no_ad", "no_ad");
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            Toast.makeText(FilterEffects.this, "Filter saved into gallery",Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * The drawing-cache copy serves only to size the result; the pixels come from drawing the view
     * onto a fresh ARGB_8888 canvas. It needs a view that has been laid out, or the cache may be
     * null.
     */
    public Bitmap captureLayout() {
        View view = findViewById(R.id.footer_layout);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        view.draw(canvas);

        return resultBitmap;
    }

    /**
     * Checks only the top task. It returns true only when that task's top activity belongs to
     * another package; an empty list or any exception gives false.
     */
    public boolean isAppInBackground(Context context) {
        try{
            ActivityManager am = (ActivityManager) context.getSystemService(this.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName top = tasks.get(0).topActivity;
                if (!top.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }catch (Exception e){}
        return false;
    }

    /**
     * True as soon as any reported network is in the CONNECTED state; a missing service or null
     * array gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] infoArr = connectivityManager.getAllNetworkInfo();
            if (infoArr != null) {
                for (int i = 0; i < infoArr.length; i++) {
                    if (infoArr[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fits the image inside newWidth x newHeight while keeping its aspect ratio, scaling up or
     * down. Both branches take the smaller of the two ratios. Example: 1000x500 into 720x1280
     * gives ratios 0.72 and 2.56, so 0.72 is used and the result is 720x360. For 400x300 into
     * 1080x1920 the ratios are 2.7 and 6.4, giving 1080x810.
     */
    public Bitmap scaleBitmap(Bitmap originalBitmap, int newWidth, int newHeight) {
        try {
            Bitmap resizedBitmap = null;

            int nh;
            int nw;
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();

            // An exact size match still returns a new bitmap, so the caller never gets back the
            // same object on this path.
            if (height == newHeight && width == newWidth) {
                return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
            } else {
                width = newWidth;
                height = newHeight;
            }

            // After the reassignment above, width and height hold the target size, so this test
            // compares the target's sides, not the source's.
            if (width >= height) {
                nw = newWidth;
                float ratio1 = (float) newWidth / originalBitmap.getWidth();
                float ratio2 = (float) newHeight / originalBitmap.getHeight();
                if (ratio1 < ratio2) {
                    nw = (int) (ratio1 * originalBitmap.getWidth());
                    nh = (int) (ratio1 * originalBitmap.getHeight());
                } else {
                    nw = (int) (ratio2 * originalBitmap.getWidth());
                    nh = (int) (ratio2 * originalBitmap.getHeight());
                }
            } else {
                nh = newHeight;
                float ratio1 = (float) newWidth / originalBitmap.getWidth();
                float ratio2 = (float) newHeight / originalBitmap.getHeight();

                if (ratio1 < ratio2) {
                    nw = (int) (ratio1 * originalBitmap.getWidth());
                    nh = (int) (ratio1 * originalBitmap.getHeight());
                } else {
                    nw = (int) (ratio2 * originalBitmap.getWidth());
                    nh = (int) (ratio2 * originalBitmap.getHeight());
                }
            }
            // Casting to int truncates, so a side can come out one pixel short of the target.
            resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, nw, nh, true);
            return resizedBitmap;

        } catch (Exception e) {
            // On any failure, such as a zero-sized source (division gives Infinity or NaN, then a
            // zero size), the unscaled original is returned.
            return originalBitmap;
        }

    }


    /**
     * Does not call super, so Back never closes the activity; it only shows the content layout
     * again.
     */
    @Override
    public void onBackPressed() {
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = AdFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // consentPreferences is a static set elsewhere; while it is still null no ad is shown here
        // and only a native preloader is constructed.
        SharedPreferences sharedPreferences = ConsentManager.consentPreferences;
        if (sharedPreferences != null) {
            boolean allow = sharedPreferences.getBoolean("consent", false);
            if (allow) {
                if (isNetworkConnected()) {
                    loadNativeAd();
                    try {
                        if (InterstitialAdLoader.interstitialAd != null) {
                            // The overlay covers the screen for the one-second wait before the
                            // interstitial. rewardedAdShowing is set at once so other code sees an
                            // ad in progress.
                            binding.overlayFrame.setVisibility(View.VISIBLE);
                            AdHolder.rewardedAdShowing = true;

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.overlayFrame.setVisibility(View.GONE);
                                    InterstitialAdLoader.interstitialAd.show(FilterEffects.this);
                                    AdHolder.rewardedAdShowing = true;
                                }
                            }, 1000);

                            // The callback is attached right away, before the delayed show, so all
                            // three outcomes clear the overlay and reset the shared flag.
                            InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdHolder.rewardedAdShowing = false;
                                    binding.overlayFrame.setVisibility(View.GONE);
                                    new InterstitialAdLoader(FilterEffects.this);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    binding.overlayFrame.setVisibility(View.GONE);
                                    AdHolder.rewardedAdShowing = false;
                                    new InterstitialAdLoader(FilterEffects.this);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // The shared ad is cleared once shown, so a later onCreate
                                    // finds null unless it has been reloaded. After dismissal or a
                                    // failed show, a new InterstitialAdLoader is created.
                                    InterstitialAdLoader.interstitialAd = null;
                                    AdHolder.rewardedAdShowing = true;
                                }
                            });

                        } else {
                            binding.overlayFrame.setVisibility(View.GONE);
                            AdHolder.rewardedAdShowing = false;
                            new InterstitialAdLoader(FilterEffects.this);
                        }
                    } catch (Exception e) {
                        binding.overlayFrame.setVisibility(View.GONE);
                        AdHolder.rewardedAdShowing = false;
                        new InterstitialAdLoader(FilterEffects.this);
                    }
                }
            }
        } else {
            new NativeAdPreloader(this);
        }

        progressDialog = new ProgressDialog(FilterEffects.this);

        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads whatever the consent state is, unlike the native and interstitial ads
        // above.
        adView.loadAd(adRequest);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;

        RecyclerView recyclerView;
        final Intent intent = getIntent();

        // The extra is a folder path, not a URI: the image is always read as "temp_img.png" inside
        // it. A missing file raises FileNotFoundException, an IOException, so it lands in the
        // handler below.
        String image_Uri = intent.getStringExtra("image_Uri");

        try {
            File file = new File(image_Uri, "temp_img.png");
            FileInputStream inputStream = new FileInputStream(file);
            sourceBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Without a decoded image the activity closes before any view or filter setup that needs
        // the bitmap.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        sourceBitmap = scaleBitmap(sourceBitmap, screenWidth, screenHeight);

        // Made mutable and scaled separately, so the preview never shares pixels with
        // sourceBitmap.
        Bitmap orgBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        previewBitmap = scaleBitmap(orgBitmap, screenWidth / 3, screenHeight / 3);
        imageContainer = findViewById(R.id.footer_layout);
        resultImageView = findViewById(R.id.thumbnail);

        // The container is sized to the fitted image, e.g. 720x360 from the example in
        // scaleBitmap, so captureLayout saves exactly that area.
        ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
        params.width = sourceBitmap.getWidth();
        params.height = sourceBitmap.getHeight();
        imageContainer.requestLayout();
        gpuImageHelper = new GPUImage(FilterEffects.this);
        gpuImageView = new GPUImageView(FilterEffects.this);
        // Twenty-two names; their order is the order the adapter receives them.
        filterNames.add("Saturation Blend");
        filterNames.add("Gamma");
        filterNames.add("Hue");
        filterNames.add("Sobel Edge Detection");
        filterNames.add("Monochrome");
        filterNames.add("HalfTone");
        filterNames.add("Haze");
        filterNames.add("Sepia Tone");
        filterNames.add("Luminance");
        filterNames.add("Luminance Threshold");
        filterNames.add("Soft Light Blend Filter");
        filterNames.add("Sketch Filter");
        filterNames.add("Dilation");
        filterNames.add("Smooth Toon Filter");
        filterNames.add("Posterize");
        filterNames.add("Light Blend");
        filterNames.add("Color Blend");
        filterNames.add("Emboss Filter");
        filterNames.add("Zoom Blur");
        filterNames.add("Gaussian Blur");
        filterNames.add("Gray Scale");
        filterNames.add("Contrast");


        //RecyclerView initialize
        recyclerView = findViewById(R.id.item_list);
        // Adapter setup waits 1000 ms. The LinearLayoutManager is replaced at once by a two-column
        // vertical staggered grid (orientation 1 is VERTICAL).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                filterAdapter = new FilterAdapter(FilterEffects.this, sourceBitmap, filterNames, gpuImageView, gpuImageHelper, previewBitmap, handler);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(FilterEffects.this));

                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);

                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.setAdapter(filterAdapter);

                filterAdapter.notifyDataSetChanged();

            }
        }, 1000);
        // Posted to the same handler with a later time, so it runs after the 1000 ms runnable has
        // created filterAdapter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                filterAdapter.notifyDataSetChanged();
            }
        }, 1500);

        // The content layout starts hidden. Back shows it; the action button hides it; the
        // secondary button hides it and then closes the activity.
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.actionButton.setOnClickListener(view -> {
            binding.contentLayout.setVisibility(View.INVISIBLE);
        });
        binding.secondaryButton.setOnClickListener(view -> {
            binding.contentLayout.setVisibility(View.INVISIBLE);
            onBackPressed();
            finish();
        });
    }

    @Override
    protected void onDestroy() {

        // sourceBitmap is recycled here, so nothing may draw it after onDestroy; the gc and
        // finalization calls are only requests to the runtime.
        Runtime.getRuntime().gc();
        if(sourceBitmap!=null){
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        // commit writes the cleared "WatchAdNumbers" store synchronously before the activity is
        // destroyed.
        SharedPreferences preferences = getSharedPreferences("WatchAdNumbers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();

        // Removes the app's whole cache directory, the directory itself included, through
        // deleteRecursive.
        clearCache(this);

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();

    }

    /**
     * Sets the flag and confirms with a toast.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        watermarkRemoved = true;
        Toast.makeText(this, "Removed Watermark", Toast.LENGTH_SHORT).show();
    }
}
