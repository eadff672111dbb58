/*
 * Shows a picture loaded from a temporary PNG, lets the user apply image effects to it, and saves
 * what is on screen to shared storage before opening the share screen. onCreate decodes the
 * picture, scales it to the screen and builds the ImageProcessor from that copy, so onCreate must
 * finish before buttonClicked runs any effect. Effects run on worker threads and post their bitmap
 * back to the UI thread, where they replace the ImageView content. Ads are shown only when the
 * static ConsentManager preferences hold consent; the ad objects and the showing flag live in
 * shared static fields (AdHolder, InterstitialAdLoader) that the ad callbacks read and reset. A
 * reward from a rewarded ad sets watermarkRemoved, which changes both the screen and what the
 * share flow hides while it captures.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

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
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ControlPanelBinding;
import imageprocessing.ImageProcessor;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Implements the reward listener so it can pass itself to both kinds of rewarded show() call in
 * showRewardedAd; onUserEarnedReward is where the reward takes effect.
 */
public class EffectsActivity extends AppCompatActivity implements OnUserEarnedRewardListener {


    /**
     * Generated view binding whose root is set as the content view; some of its views are also
     * looked up through findViewById in onCreate.
     */
    ControlPanelBinding binding;



    /**
     * originalBitmap is the screen-scaled source. filteredBitmap is the latest effect result and
     * can be the same object as originalBitmap after the original button is pressed. onDestroy
     * recycles both.
     */
    Bitmap originalBitmap, filteredBitmap;
    /**
     * Built once in onCreate from the scaled originalBitmap; each applyEffect call in
     * buttonClicked takes two ints and returns the bitmap that is then shown.
     */
    ImageProcessor imageProcessor;

    ImageView imageView;
    /**
     * Remembers the last effect button pressed so its border can be cleared when another one is
     * chosen.
     */
    ImageButton selectedButton;
    Animation fadeInAnimation,fadeOutAnimation;

    /**
     * Built without a Looper, so it posts to the thread that creates the activity, which is the
     * main thread; both the delayed interstitial show and the delayed save run through it.
     */
    Handler handler = new Handler();
    /**
     * Replaced each time ProgressDialog.show is called. It is also created in onCreate, so
     * buttonClicked has a dialog to dismiss on its first call.
     */
    ProgressDialog progressDialog;

    RelativeLayout contentContainer, imageContainer;
    /**
     * Pixel size of the display, read in onCreate; the density turns dp values into pixels for the
     * target image height.
     */
    int screenWidth, screenHeight;
    float screenDensity;

    /**
     * Set only by onUserEarnedReward. While false, the share flow hides undoButton during the
     * capture and shows it again afterwards.
     */
    public boolean watermarkRemoved = false;

    /**
     * Deletes the app cache directory together with everything in it, and ignores any exception.
     * It is called before each effect and in onDestroy.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDirectory(dir);
        } catch (Exception ignore) {

        }

    }

    /**
     * Deletes depth-first, children before their parent, because File.delete only removes an empty
     * directory. It stops at the first child that fails and returns false, leaving the remaining
     * entries in place. A plain file returns its own delete result; null or a path that does not
     * exist returns false. Example: dir holding folder a (with file x) and file y deletes x, a, y,
     * then dir.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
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
     * Does not call super, so the back key never closes the screen; it opens the stroke panel
     * instead.
     */
    @Override
    public void onBackPressed() {
        binding.strokeLayout.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the fullscreen flag hides the
        // status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ControlPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The completion listener is empty, and the ad code below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // No stored preferences creates them through ConsentManager. Stored preferences without
        // consent, or with no network, show no ads at all here.
        SharedPreferences consentPreferences = ConsentManager.consentPreferences;
        if (consentPreferences!=null){
            if (consentPreferences.getBoolean("consent",false)){
                if (isNetworkConnected()){
                    showNativeAd();
                    try {
                        // The interstitial comes from a static field that is filled elsewhere.
                        // canvasFrame is shown as a cover while the ad is shown one second later.
                        if (InterstitialAdLoader.interstitialAd != null) {
                            binding.canvasFrame.setVisibility(View.VISIBLE);
                            AdHolder.rewardedAdShowing = true;

                            // This runs on the main thread after 1000 ms. The content callback
                            // below is attached before that, because both steps run on the same
                            // thread.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.canvasFrame.setVisibility(View.GONE);
                                    InterstitialAdLoader.interstitialAd.show(EffectsActivity.this);
                                    AdHolder.rewardedAdShowing = true;
                                }
                            }, 1000);

                            // Every way the ad can end hides the cover, clears the shared showing
                            // flag and constructs a new InterstitialAdLoader with this activity.
                            InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdHolder.rewardedAdShowing = false;

                                    binding.canvasFrame.setVisibility(View.GONE);

                                    new InterstitialAdLoader(EffectsActivity.this);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError error) {
                                    super.onAdFailedToShowFullScreenContent(error);

                                    binding.canvasFrame.setVisibility(View.GONE);

                                    AdHolder.rewardedAdShowing = false;

                                    new InterstitialAdLoader(EffectsActivity.this);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // Clearing the static field once the ad is on screen keeps the
                                    // same ad from being shown again; the next visit takes the
                                    // no-ad branch until the field is assigned again.
                                    InterstitialAdLoader.interstitialAd = null;

                                    AdHolder.rewardedAdShowing = true;
                                }
                            });
                        } else {
                            // With no loaded ad the cover is hidden at once, the flag is cleared,
                            // and a loader is constructed.
                            binding.canvasFrame.setVisibility(View.GONE);
                            AdHolder.rewardedAdShowing = false;
                            new InterstitialAdLoader(EffectsActivity.this);
                        }
                    } catch (Exception e) {

                        // Any exception while setting up the ad leaves the screen in the same
                        // state as the no-ad branch.
                        binding.canvasFrame.setVisibility(View.GONE);

                        AdHolder.rewardedAdShowing = false;
                        new InterstitialAdLoader(EffectsActivity.this);
                    }
                }
            }
        }else {
            // Without stored preferences no ad is shown on this visit; only the ConsentManager is
            // created.
            new ConsentManager(EffectsActivity.this);
        }



        // Created before any button can be pressed, so buttonClicked can dismiss it even though
        // this one is never shown.
        progressDialog = new ProgressDialog(this);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.density;


        // The custom font from assets is applied to labelText, which also opens the watch-ad
        // dialog when tapped.
        Typeface customTypeface = Typeface.createFromAsset(
                getAssets(),
                "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"
        );
        binding.labelText.setTypeface(customTypeface);


        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);


        // These views are looked up by id even though binding is already set; imageView shows both
        // the original and each effect result.
        imageView = findViewById(R.id.imageView);
        imageContainer = findViewById(R.id.image_container);
        contentContainer = findViewById(R.id.content);


        String imageUri = getIntent().getStringExtra("image_Uri");

        // Leaves 120 dp of the screen height free for the controls. Example: 2000 px height at
        // density 3.0 gives 2000 - 360 = 1640 px.
        int TARGET_IMAGE_HEIGHT = (int) (screenHeight-(120*screenDensity));
        try {
            // imageUri is used as a directory holding temp_img.png. If the file is missing,
            // originalBitmap keeps its previous value, which is null on first creation, and the
            // screen closes below.
            File filePath = new File(imageUri, "temp_img.png");
            FileInputStream inputStream = new FileInputStream(filePath);
            // decodeStream returns null for data it cannot decode, which also reaches the finish
            // branch below.
            originalBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // finish() does not stop this method, so the return keeps the code below from using a null
        // bitmap.
        if (originalBitmap == null) {
            finish();
            return;
        }


        // Effects run on this display-sized copy, not on the full-size file.
        originalBitmap = scaleBitmap(originalBitmap, screenWidth, TARGET_IMAGE_HEIGHT);
        imageProcessor = new ImageProcessor.Builder(this, originalBitmap).build();


        // The listener is never removed, so it runs on every layout pass. It sets the container to
        // the bitmap's pixel size, which makes captureScreen save an image of that size. The
        // measured sizes it prints come from the pass in which it was called, not from the
        // requestLayout it asks for.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {


                imageContainer.getLayoutParams().width =originalBitmap.getWidth();
                imageContainer.getLayoutParams().height =originalBitmap.getHeight();
                imageContainer.requestLayout();

                int imageWidth = imageContainer.getMeasuredWidth();
                int imageHeight = imageContainer.getMeasuredHeight();

                System.out.println("########## view_width "+imageWidth+" #### "+imageHeight);


            }
        });

        imageView.setImageBitmap(originalBitmap);

        findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // While the watermark is still present, undoButton is hidden so it does not appear
                // in the captured image; the zoom controls are turned white for the capture.
                if (!watermarkRemoved) {
                    binding.undoButton.setVisibility(View.INVISIBLE);
                }


                binding.zoomInButton.setColorFilter(getResources().getColor(R.color.white));
                binding.zoomText.setTextColor(getResources().getColor(R.color.white));


                // The dialog is shown first, and the capture runs 500 ms later on the main thread,
                // giving the view changes time to draw.
                progressDialog = ProgressDialog.show(EffectsActivity.this, "Please Wait", "Image is saving");

                handler.postDelayed(new Runnable() {
                    public void run() {

                        // captureScreen redraws the image container and saveImage writes it; a
                        // null result means the write failed.
                        Uri savedUri =  saveImage(captureScreen());

                        // A failed save opens nothing and says so. If another app's task is on top
                        // by the time the save finishes, the saved file is deleted instead of being
                        // shared. The media scanner is then asked to rescan the path.
                        if (savedUri == null) {
                            progressDialog.dismiss();
                            Toast.makeText(EffectsActivity.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                        } else if (isAppInBackground(EffectsActivity.this)) {
                            // The app went to the background: discard the saved file
                            final File imageFile = new File(savedUri.getPath());



                            // Deletion runs off the main thread. From Android Q on, savedUri is a
                            // content URI, so the resolver delete removes the MediaStore entry;
                            // below Q it is a file URI, and the File delete removes the file.
                            new AsyncTask<Void, Void, Void>() {
                                protected Void doInBackground(Void... params) {


                                    String path = savedUri.getPath();
                                    if ("content".equals(savedUri.getScheme())) {
                                        getContentResolver().delete(savedUri, null, null);
                                    }
                                    imageFile.delete();
                                    if (imageFile.exists()) {
                                        imageFile.delete();
                                    }

                                    // Let the media scanner update its entry for the deleted file.
                                    MediaScannerConnection.scanFile(EffectsActivity.this.getApplicationContext(),
                                            new String[]{path}, null, null);

                                    return null;
                                }
                            }.execute();


                            progressDialog.dismiss();

                        } else {


                            // ShareImage gets the URI as a string under "imageUri" and the literal
                            // string "null" under "no_ad". REORDER_TO_FRONT brings an existing
                            // ShareImage back to the front instead of starting another one.
                            Intent intent = new Intent(EffectsActivity.this, ShareImage.class);
                            intent.putExtra("imageUri", savedUri.toString());
                            intent.putExtra("no_ad", "null");
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            progressDialog.dismiss();
                        }

                        // Runs after every outcome, so the undo button and the zoom colours return
                        // to their normal state even when the save fails.
                        if (!watermarkRemoved) {
                            binding.undoButton.setVisibility(View.VISIBLE);
                        }

                        binding.zoomInButton.setColorFilter(getResources().getColor(R.color.black_shade_opaque));
                        binding.zoomText.setTextColor(getResources().getColor(R.color.black_shade_opaque));

                    }
                }, 500);




            }
        });


        // Opens the stroke panel; saveButton closes it, and applyButton closes it and then leaves
        // the screen.
        findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.strokeLayout.setVisibility(View.VISIBLE);
            }
        });


        // The stroke panel starts hidden; only the filter button or the back key shows it.
        binding.strokeLayout.setVisibility(View.INVISIBLE);

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.strokeLayout.setVisibility(View.INVISIBLE);
            }
        });
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.strokeLayout.setVisibility(View.INVISIBLE);

                // onBackPressed shows the panel again, but the finish() right after it closes the
                // activity anyway.
                onBackPressed();
                finish();
            }
        });


        // Tapping either the label or the undo button offers the rewarded ad that removes the
        // watermark.
        binding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWatchAdDialog();
            }
        });
        binding.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWatchAdDialog();
            }
        });


    }

    /**
     * Uses a native ad only when both AdHolder fields are set: it inflates the ad layout, binds
     * the ad to it, and replaces whatever the adView frame held. Any exception leaves the frame
     * unchanged. Otherwise it only starts a preload through NativeAdPreloader.
     */
    public void showNativeAd() {

        System.out.println("!!!!!!!!!!! ------------------------ ");

        if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {

            try {
                FrameLayout frameLayout =
                        findViewById(R.id.adView);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);

                NativeAd nativeAd = AdHolder.nativeAd;
                if (nativeAd != null) {
                    new NativeAdBinder(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                }
            } catch (Exception e) {
            }
        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");

            new NativeAdPreloader(EffectsActivity.this).loadNativeAd(EffectsActivity.this);
        }

    }



    /**
     * Not cancelable, so back or an outside tap cannot close it; only Watch AD or Cancel do.
     */
    public void showWatchAdDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Watch AD to remove the watermark ?");
        builder.setTitle("AD Alert !");
        builder.setCancelable(false);
        builder.setPositiveButton("Watch AD", (dialog, which) -> {
            onWatchAdConfirmed(dialog, which);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Reads the same static consent preferences as onCreate; only a stored true "consent" leads to
     * an ad, otherwise a toast asks for consent.
     */
    private void onWatchAdConfirmed(DialogInterface dialog, int which) {

        SharedPreferences consentPreferences = ConsentManager.consentPreferences;
        if (consentPreferences.getBoolean("consent",false) ) {

            showRewardedAd();

        }else {
            Toast.makeText(this,"Please allow consent to show Ad",Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Tries AdHolder.interstitialAd first, then AdHolder.rewardedAd, and falls back to starting
     * both loaders. Both ads are shown with this activity as reward listener, so earning the
     * reward calls onUserEarnedReward. Unlike the interstitial in onCreate, neither static field
     * is cleared here when the ad shows.
     */
    public void showRewardedAd() {
        if (AdHolder.interstitialAd != null) {

            AdHolder.interstitialAd.show(this, (OnUserEarnedRewardListener) EffectsActivity.this);

            AdHolder.rewardedAdShowing = true;

            AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    AdHolder.rewardedAdShowing = false;
                    // Dismissal or failure replaces this ad through a new
                    // RewardedInterstitialLoader; failure also tells the user to try again.
                    new RewardedInterstitialLoader(EffectsActivity.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    super.onAdFailedToShowFullScreenContent(error);

                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(EffectsActivity.this);
                    Toast.makeText(EffectsActivity.this,"The rewarded ad wasn't ready yet. Please try again",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                    AdHolder.rewardedAdShowing = true;
                }
            });
        } else {
            if (AdHolder.rewardedAd != null) {

                // A rewarded-interstitial loader is started before this rewarded ad is shown, so
                // the preferred ad type can be ready for the next attempt.
                new RewardedInterstitialLoader(EffectsActivity.this);

                AdHolder.rewardedAd.show(this, (OnUserEarnedRewardListener) EffectsActivity.this);

                AdHolder.rewardedAdShowing = true;

                AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        AdHolder.rewardedAdShowing = false;
                        // Dismissal or failure of the rewarded ad starts a new RewardedAdLoader
                        // for it.
                        new RewardedAdLoader(EffectsActivity.this);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        super.onAdFailedToShowFullScreenContent(error);

                        AdHolder.rewardedAdShowing = false;
                        new RewardedAdLoader(EffectsActivity.this);
                        Toast.makeText(EffectsActivity.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        AdHolder.rewardedAdShowing = true;
                    }
                });

            } else {

                // With neither ad ready, both loaders are started so that a later tap can find
                // one.
                new RewardedAdLoader(EffectsActivity.this);
                new RewardedInterstitialLoader(EffectsActivity.this);

                Toast.makeText(this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the bitmap as PNG, which is lossless, so the quality value 100 has no effect. The
     * random suffix is 0 to 9999, drawn again below Q while the name is taken. Returns null when
     * the image could not be written, and then nothing stays registered.
     */
    public Uri saveImage(Bitmap finalBitmap) {



        int random = new Random().nextInt(10000);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {


            ContentValues values = new ContentValues();
            // File name example: random 1234 gives sketch_o1234.png under Pictures/SketchO; the
            // pre-Q branch writes sketch_o_1234.png instead.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "sketch_o"+random+".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+File.separator+"SketchO");

            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri >Q "+uri);
            // try-with-resources closes the stream before the URI is returned, so the written data
            // is complete before the share screen reads it.
            try (FileOutputStream fos = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(uri))) {

               if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                   throw new IOException("image not written");
               }

                Objects.requireNonNull(fos);
                return uri;

            } catch (IOException e) {
                e.printStackTrace();
                // Removes the row inserted above, so a failed write leaves no empty entry in
                // MediaStore.
                getContentResolver().delete(uri, null, null);
                return null;
            }
        }else {



            // Below Q the file is written directly under the external storage root in a SketchO
            // folder, which is created on first use.
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/SketchO");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            File file = new File(myDir, String.format("%s_%d.png", "sketch_o", random));
            while (file.exists()) file = new File(myDir, String.format("%s_%d.png", "sketch_o", new Random().nextInt(10000)));

            try (OutputStream fOut = new FileOutputStream(file)) {
                if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                    throw new IOException("image not written");
                }

            } catch (Exception ignored) {
                // A write that fails or throws removes the partly written file before returning
                // null.
                file.delete();
                return null;
            }

            ContentValues contentValues = new ContentValues(3);
            contentValues.put(MediaStore.Images.ImageColumns.TITLE, "sketch_o");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            contentValues.put(MediaStore.Images.ImageColumns.DATA,
                    file.getAbsolutePath());
            Uri savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            System.out.println("#### savedImageUri <Q "+savedImageUri);

            return savedImageUri;
        }

    }




    @Override
    protected void onDestroy() {

        // Both bitmaps are recycled before the cache directory is emptied. When filteredBitmap is
        // the same object as originalBitmap, its second recycle finds an already recycled bitmap.
        // The runtime calls only ask for collection.
        Runtime.getRuntime().gc();

        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (filteredBitmap != null) {
            filteredBitmap.recycle();
            filteredBitmap = null;
        }

        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();

    }

   /**
    * The copy of the drawing cache only supplies the size; the returned bitmap is a fresh
    * ARGB_8888 redraw of the container. Because onCreate sizes the container to the scaled image,
    * a 1080x810 image gives a 1080x810 capture.
    */
   public Bitmap captureScreen() {
        View v = findViewById(R.id.image_container);
        v.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

       Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
       Canvas c = new Canvas(bitmap);
       v.draw(c);

        return bitmap;
    }

    /**
     * Compares the package of the top task with this app's package; any exception or an empty task
     * list counts as being in the foreground.
     */
    public boolean isAppInBackground(Context context) {
        boolean isInBackground = false;

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

            if (!runningTasks.isEmpty()) {
                ActivityManager.RunningTaskInfo topActivity = runningTasks.get(0);
                String packageName = topActivity.topActivity.getPackageName();
                if (!packageName.equals(context.getPackageName())) {
                    isInBackground = true;
                }
            }
        } catch (Exception ignored) {
        }

        return isInBackground;
    }

    /**
     * True as soon as any listed network reports CONNECTED; a missing manager or a null list gives
     * false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] allNetworkInfos = cm.getAllNetworkInfo();
            if (allNetworkInfos != null) {
                for (int i = 0; i < allNetworkInfos.length; i++) {
                    if (allNetworkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;

        }
        return false;
    }

    // Scales the bitmap to fit inside the given size, keeping its aspect ratio
    public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float targetWidth = maxWidth;
            float targetHeight = maxHeight;
            // A bitmap already at exactly the maximum size keeps scale 1. Otherwise the smaller
            // ratio wins, so the result fits both limits. Example: 4000x3000 into 1080x1640 gives
            // ratios 0.27 and 0.547 and a 1080x810 result. A 500x500 source is enlarged: ratio
            // 2.16 gives 1080x1080. The int casts truncate fractions, and any exception returns
            // the input unchanged.
            if (height != maxHeight || width != maxWidth) {
                float widthRatio = targetWidth / width;
                float heightRatio = targetHeight / height;
                float scale = widthRatio < heightRatio ? widthRatio : heightRatio;
                targetHeight = height * scale;
                targetWidth = width * scale;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);
        } catch (Exception ignored) {
        }
        return bitmap;
    }



    /**
     * Click handler shared by the effect buttons. It shows a progress dialog, moves the border to
     * the pressed button, empties the cache, then picks an effect by view id. Each effect runs on
     * a new thread, and the result is shown and the dialog dismissed on the UI thread.
     */
    public void buttonClicked(View view) {

        progressDialog.dismiss();
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(this, "Please Wait", "Filters applying on image");


        if (selectedButton != null) {
            selectedButton.setBackgroundResource(0);
        }

        selectedButton = (ImageButton) view;
        selectedButton.setBackgroundResource(R.drawable.button_border);


        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();


        // The applyEffect argument pairs per button are: sketch 0,150; sketch1 1,100; sketch2
        // 1,150; negative 2,100; negative1 2,90; emboss 3,90; emboss1 4,95.
        switch (view.getId()) {

            case R.id.sketch_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // filteredBitmap is written on the worker thread and read inside
                        // runOnUiThread. The bitmap it held before is replaced without being
                        // recycled.
                        filteredBitmap = imageProcessor.applyEffect(0, 150);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;

            case R.id.sketch1_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        filteredBitmap = imageProcessor.applyEffect(1, 100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;

            case R.id.sketch2_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        filteredBitmap = imageProcessor.applyEffect(1, 150);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;

            case R.id.negative_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        filteredBitmap = imageProcessor.applyEffect(2, 100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;

            case R.id.negative1_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        filteredBitmap = imageProcessor.applyEffect(2, 90);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;

            case R.id.original_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // No effect runs here: the scaled original itself is shown again and
                        // becomes filteredBitmap.
                        filteredBitmap = originalBitmap;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;

            case R.id.emboss_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        filteredBitmap = imageProcessor.applyEffect(3, 90);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;

            case R.id.emboss1_button:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        filteredBitmap = imageProcessor.applyEffect(4, 95);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(filteredBitmap);
                                progressDialog.dismiss();
                            }
                        });
                    }
                }).start();
                break;
        }
    }


    /**
     * Called through the listener passed to show(). After the reward, bottomLayout is hidden and
     * the share flow no longer hides undoButton during capture.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {

        watermarkRemoved = true;

        binding.bottomLayout.setVisibility(View.GONE);
        Toast.makeText(this,"Removed Watermark",Toast.LENGTH_SHORT).show();
    }
}
