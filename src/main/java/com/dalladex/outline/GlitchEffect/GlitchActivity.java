/*
 * Loads a PNG named temp_img.png from the folder given in the "image_Uri" extra and scales it to
 * the screen. It lets the user choose a glitch effect, numbered 1 to 16, and set its strength with
 * a seek bar, then saves the rendered preview as a PNG and opens ShareImage. The chosen effect and
 * its strength are kept in currentEffect and effectIntensity. The seek bar listener and
 * selectGlitch both read these fields and re-render from the unmodified source bitmap, so effects
 * never stack. Effect 1 saves at once; any other effect goes through showUnlockDialog and
 * showAdThenUnlock, which call saveAndShare only after a full-screen ad is dismissed. Ad objects
 * are shared through static fields of AdHolder and InterstitialAdLoader, and the back button opens
 * an exit panel with a native ad instead of leaving.
 */
package com.dalladex.outline.GlitchEffect;

import app.binding.FeedBinding;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.glitch.GlitchAdapter;
import app.glitch.GlitchFilter;
import app.sketch.AdHolder;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.dalladex.outline.R;
import com.dalladex.outline.ShareImage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class GlitchActivity extends AppCompatActivity {
    /**
     * Tag for the Log calls made in the ad callbacks of showAdThenUnlock.
     */
    public static String TAG = "GlitchActivity";

    FeedBinding binding;

    ProgressDialog progressDialog;
    Handler handler;


    /**
     * The scaled source image. Every effect is computed from it, so the preview never takes an
     * effect's output as its input. It is recycled and set to null in onDestroy.
     */
    Bitmap bitmap;

    /**
     * Screen size in pixels from the display metrics. It is the bound passed to scaleToFit, so the
     * preview fits the screen.
     */
    int screenWidth, screenHeight;
    float screenDensity;

    /**
     * Starts at 1, so the first render is chromaticShift and the share button saves at once. The
     * share check is currentEffect < 2, so only effect 1, or any value below 2, skips the unlock
     * dialog.
     */
    int currentEffect=1;
    /**
     * Used for the first render, which is 8 while the seek bar shows 6. Every seek bar change then
     * overwrites it, and selectGlitch always reads the latest value.
     */
    int effectIntensity=8;

     /**
      * A single filter instance serves every render in this activity, and splitChannels is called
      * on it with the source image before the first effect is drawn.
      */
     GlitchFilter effectProcessor=new GlitchFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView((binding =FeedBinding.inflate(getLayoutInflater())).getRoot());

        // This label stays visible until a reward is earned in showAdThenUnlock, which hides it.
        binding.durationText.setVisibility(View.VISIBLE);

        handler=new Handler();
        progressDialog=new ProgressDialog(this);

        // Null preferences mean no consent state is available yet. A ConsentManager is then
        // created, and no ads are loaded or shown during this launch. Ads are loaded only when the
        // stored "consent" flag is true.
        if (ConsentManager.consentPreferences!=null){
            boolean consent = ConsentManager.consentPreferences.getBoolean("consent", false);
            if(consent) {
                showNativeAd();
                // At most one of these two loaders starts here. A rewarded interstitial is
                // requested when AdHolder has none; otherwise a rewarded ad is requested only if
                // that one is missing too.
                if(AdHolder.interstitialAd==null){
                    new RewardedInterstitialLoader(this);
                }else {
                    if(AdHolder.rewardedAd==null){
                        new RewardedAdLoader(this);
                    }
                }
                if (AdHolder.nativeAd == null) {
                    new NativeAdPreloader(this).loadNativeAd(this);
                }

                // The interstitial is shown only when some network reports CONNECTED, as checked
                // in isNetworkConnected.
                if (isNetworkConnected()) {
                    try {
                        if (InterstitialAdLoader.interstitialAd != null) {

                            // The overlay covers the screen for the 1000 ms before the ad appears.
                            // Every path hides it again: the delayed task, both failure and
                            // dismiss callbacks, the branch with no loaded ad, and the catch.
                            binding.overlayFrame.setVisibility(View.VISIBLE);
                            // The task reads the static InterstitialAdLoader.interstitialAd when
                            // it fires, not when it is posted. The content callback registered
                            // just below is therefore already attached when the ad is shown a
                            // second later.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.overlayFrame.setVisibility(View.GONE);
                                    InterstitialAdLoader.interstitialAd.show(GlitchActivity.this);
                                    AdHolder.rewardedAdShowing = true;
                                }
                            }, 1000);

                            InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdHolder.rewardedAdShowing = false;

                                    binding.overlayFrame.setVisibility(View.GONE);
                                    new InterstitialAdLoader(GlitchActivity.this).loadAd(GlitchActivity.this);

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);

                                    binding.overlayFrame.setVisibility(View.GONE);
                                    new InterstitialAdLoader(GlitchActivity.this).loadAd(GlitchActivity.this);
                                    AdHolder.rewardedAdShowing = false;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // The static field is cleared as soon as the ad is on screen,
                                    // so later checks in any activity see no loaded interstitial,
                                    // and a new loader is started at once.
                                    InterstitialAdLoader.interstitialAd = null;
                                    new InterstitialAdLoader(GlitchActivity.this);
                                    AdHolder.rewardedAdShowing = true;
                                }
                            });
                        }else {
                            binding.overlayFrame.setVisibility(View.GONE);
                             new InterstitialAdLoader(this);
                        }
                    }catch (Exception exception){
                        binding.overlayFrame.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            new ConsentManager(this);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = getResources().getDisplayMetrics().density;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The extra is used as a folder path, not as a URI, and the image read is always the file
        // temp_img.png inside it.
        String selectedImage = getIntent().getStringExtra("image_Uri");
        System.out.println("##### selectedImage "+selectedImage);
        try {
            File path = new File(selectedImage, "temp_img.png");
            FileInputStream fileInputStream =  new FileInputStream(path);
            // decodeStream returns null for data it cannot decode. A missing or unreadable file
            // throws IOException, which is only printed. Both cases leave bitmap null and are
            // handled by the check below.
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
             System.out.println("##### bitmap "+bitmap);
        } catch (IOException e) {
            e.printStackTrace();
         }
        // With no image, the activity finishes and onCreate returns before any listener or adapter
        // is attached, so no render ever runs on a null bitmap.
        if (bitmap == null) {
            System.out.println("##### finish ");
             super.finish();
             return;
        }
        // The frame is sized exactly to the scaled image, so captureView, which draws
        // footer_layout, produces an image of the same size as the preview.
        bitmap = effectProcessor.scaleToFit(bitmap, screenWidth, screenHeight);
        binding.footerLayout.getLayoutParams().width = bitmap.getWidth();
        binding.footerLayout.getLayoutParams().height = bitmap.getHeight();
        binding.footerLayout.requestLayout();
        binding.thumbnail.setImageBitmap(bitmap);

        // The seek bar range is 0 to 20. The progress is set before the listener is attached, so
        // this setProgress call triggers no render.
        binding.progressBar.setMax(20);
        binding.progressBar.setProgress(6);
        binding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                effectIntensity = progressValue;
                switch (currentEffect) {
                    case 1:
                        binding.thumbnail.setImageBitmap(effectProcessor.chromaticShift(bitmap, progressValue));
                        break;
                     case 2:
                        binding.thumbnail.setImageBitmap(effectProcessor.shiftBlueRed(bitmap, progressValue));
                        break;
                    case 3:
                        binding.thumbnail.setImageBitmap(effectProcessor.shiftGreenBlue(bitmap, progressValue));
                        break;
                    case 4:
                        binding.thumbnail.setImageBitmap(effectProcessor.shiftRedBlue(bitmap, progressValue));
                        break;
                    case 5:
                        binding.thumbnail.setImageBitmap(effectProcessor.shiftBlueGreen(bitmap, progressValue));
                        break;
                    case 6:
                        binding.thumbnail.setImageBitmap(effectProcessor.shiftGreenRed(bitmap, progressValue));
                        break;
                    case 7:
                        binding.thumbnail.setImageBitmap(effectProcessor.sliceRows(bitmap, progressValue));
                        break;
                    case 8:
                        binding.thumbnail.setImageBitmap(effectProcessor.sliceColumnsClamped(bitmap, progressValue));
                        break;
                    case 9:
                        binding.thumbnail.setImageBitmap(effectProcessor.sliceRowsThenColumns(bitmap, progressValue));
                        break;
                    case 10:
                        binding.thumbnail.setImageBitmap(effectProcessor.glitchRowsRgb(bitmap, progressValue));
                        break;
                    case 11:
                        binding.thumbnail.setImageBitmap(effectProcessor.glitchColumnsRgb(bitmap, progressValue));
                        break;
                    case 12:
                        binding.thumbnail.setImageBitmap(effectProcessor.chromaticShiftGray(bitmap, progressValue));
                        break;
                    case 13:
                        binding.thumbnail.setImageBitmap(effectProcessor.glitchRowBlocksRgb(bitmap, progressValue));
                        break;
                    case 14:
                        binding.thumbnail.setImageBitmap(effectProcessor.glitchColumnBlocksRgb(bitmap, progressValue));
                        break;
                    case 15:
                        binding.thumbnail.setImageBitmap(effectProcessor.scatterShapesRgb(bitmap, progressValue));
                        break;
                    case 16:
                        binding.thumbnail.setImageBitmap(effectProcessor.radialSpotsRgb(bitmap, progressValue));
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        effectProcessor.splitChannels(this.bitmap);

        // onCreate already runs on the UI thread, so runOnUiThread runs this render at once,
        // showing effect 1 at strength 8.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.thumbnail.setImageBitmap(effectProcessor.chromaticShift(bitmap, effectIntensity));
            }
        });

        // A single-row horizontal list. The adapter gets this activity both as its Context and as
        // the GlitchActivity it works with.
        StaggeredGridLayoutManager stagLayoutMgr = new StaggeredGridLayoutManager(1,RecyclerView.HORIZONTAL);
        binding.itemList.setLayoutManager(stagLayoutMgr);
        GlitchAdapter gv_adapter = new GlitchAdapter(this,this);
        binding.itemList.setAdapter(gv_adapter);

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An effect number below 2 saves and shares at once. Any other number first opens
                // the bottom sheet that shows an ad.
                if (currentEffect<2){
                    saveAndShare();
                 }else {
                    openUnlockDialog(GlitchActivity.this);
                }

            }
        });

        // The exit panel starts hidden. The close button and back press show it with a native ad.
        // The secondary button hides it again and keeps the activity. The action button hides it
        // and ends the activity with finish. Both buttons start an interstitial load.
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.INVISIBLE);
                new InterstitialAdLoader(GlitchActivity.this);

            }
        });
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.INVISIBLE);

                new InterstitialAdLoader(GlitchActivity.this);

                GlitchActivity.super.onBackPressed();
                finish();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.VISIBLE);
                showNativeAd();
            }
        });

        // The callback is enabled and tied to this activity's lifecycle. Every back press is
        // handled here, so back opens the exit panel instead of closing the screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.contentLayout.setVisibility(View.VISIBLE);
                showNativeAd();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * A static entry point that opens the unlock sheet on the given instance.
     */
    static void openUnlockDialog(GlitchActivity mainActivity) {
        mainActivity.showUnlockDialog();
    }

    /**
     * Inflates the lock sheet. The icon, the unlock text and the cancel text each start the ad
     * flow and then dismiss the sheet. Only the cross button closes it without an ad.
     */
    private void showUnlockDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.sheet_lock_layout, null);
        dialog.setContentView(dialogView);

        ImageView unlockIcon = dialogView.findViewById(R.id.unlockIcon);
        TextView unlockText = dialogView.findViewById(R.id.unlockText);
        TextView closeText = dialogView.findViewById(R.id.cancel);
        ImageButton crossBtn = dialogView.findViewById(R.id.crossBtn);

        unlockIcon.setOnClickListener(view -> {
            showAdThenUnlock();
            dialog.dismiss();
        });

        unlockText.setOnClickListener(view -> {
            showAdThenUnlock();
            dialog.dismiss();
        });

        closeText.setOnClickListener(view -> {
            showAdThenUnlock();
            dialog.dismiss();
        });

        crossBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * A native ad is shown only when AdHolder has both a loader and a loaded ad. The ad is bound
     * to a freshly inflated native_ad_layout, which replaces whatever the container held. Any
     * exception, such as a missing container view, is swallowed and leaves the container
     * unchanged. When no ad is ready, an interstitial load is started instead.
     */
    public void showNativeAd(){
        System.out.println("!!!!!!!!!!! ------------------------ " );
        if (AdHolder.adLoader!=null && AdHolder.nativeAd!=null){
            try {
                FrameLayout nativeAdContainer = findViewById(R.id.nativeAdNativeContainer);
                NativeAdView adView = (NativeAdView)getLayoutInflater().inflate(R.layout.native_ad_layout, null);
                NativeAd nativeAd = AdHolder.nativeAd;
                if (nativeAd != null) {
                    new NativeAdBinder(nativeAd, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                }
            }catch (Exception e){
             }
        }else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection " );
            new InterstitialAdLoader(this);
        }

    }

    public Uri saveBitmap(Bitmap finalBitmap) {
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        // n is 0 to 9999, drawn again below Q while the name is taken. With n = 42 the file is
        // "sketch_o42.png" on Q and later, but "sketch_o_42.png" on older versions. Null is
        // returned when the image could not be written, and then nothing stays registered.
        String fname = "sketch_o"+n+".png";

        Uri savedImageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "SketchO");
            Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            savedImageUri = imageUri;
            System.out.println("#### savedImageUri >Q "+savedImageUri);
            // A false result from compress is turned into an IOException, so a failed encode gets
            // the same cleanup as a failed write. The stream is closed by try-with-resources
            // before the URI is returned.
            try (OutputStream out = getContentResolver().openOutputStream(Objects.requireNonNull(imageUri))) {
                if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("image not written");
                }
                Objects.requireNonNull(out);
             } catch (IOException e) {
                e.printStackTrace();
                getContentResolver().delete(imageUri, null, null);
                return null;
            }
        } else {
            // The result of mkdirs is not checked. If the folder cannot be created,
            // FileOutputStream throws, and the catch below returns null.
            File imagePath = new File(Environment.getExternalStorageDirectory() + "/SketchO");
            if (!imagePath.exists()) {
                imagePath.mkdirs();
            }
            File f = new File(imagePath, String.format("%s_%d.png", "sketch_o", n));
            while (f.exists()) f = new File(imagePath, String.format("%s_%d.png", "sketch_o", generator.nextInt(10000)));
            try (OutputStream out = new FileOutputStream(f)) {
                if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, out)) {
                    throw new IOException("image not written");
                }

            } catch (Exception ignored) {
                f.delete();
                return null;
            }
            // The file is registered in MediaStore through its DATA path so the gallery can list
            // it. The URI returned is the file's own URI, not the row inserted here.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "sketch_o");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
            savedImageUri = Uri.fromFile(f.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q "+savedImageUri);

         }

        return savedImageUri;
    }

    /**
     * Records the effect and renders it from the source at the current strength, using the same
     * mapping as the seek bar listener. An id outside 1 to 16 still updates currentEffect, which
     * the share button checks, but leaves the preview as it was.
     */
    public void selectGlitch(int effectId){
        currentEffect = effectId;
        switch (effectId) {
            case 1:
                binding.thumbnail.setImageBitmap(effectProcessor.chromaticShift(bitmap, effectIntensity));
                break;
            case 2:
                binding.thumbnail.setImageBitmap(effectProcessor.shiftBlueRed(bitmap, effectIntensity));
                break;
            case 3:
                binding.thumbnail.setImageBitmap(effectProcessor.shiftGreenBlue(bitmap, effectIntensity));
                break;
            case 4:
                binding.thumbnail.setImageBitmap(effectProcessor.shiftRedBlue(bitmap, effectIntensity));
                break;
            case 5:
                binding.thumbnail.setImageBitmap(effectProcessor.shiftBlueGreen(bitmap, effectIntensity));
                break;
            case 6:
                binding.thumbnail.setImageBitmap(effectProcessor.shiftGreenRed(bitmap, effectIntensity));
                break;
            case 7:
                binding.thumbnail.setImageBitmap(effectProcessor.sliceRows(bitmap, effectIntensity));
                break;
            case 8:
                binding.thumbnail.setImageBitmap(effectProcessor.sliceColumnsClamped(bitmap, effectIntensity));
                break;
            case 9:
                binding.thumbnail.setImageBitmap(effectProcessor.sliceRowsThenColumns(bitmap, effectIntensity));
                break;
            case 10:
                binding.thumbnail.setImageBitmap(effectProcessor.glitchRowsRgb(bitmap, effectIntensity));
                break;
            case 11:
                binding.thumbnail.setImageBitmap(effectProcessor.glitchColumnsRgb(bitmap, effectIntensity));
                break;
            case 12:
                binding.thumbnail.setImageBitmap(effectProcessor.chromaticShiftGray(bitmap, effectIntensity));
                break;
            case 13:
                binding.thumbnail.setImageBitmap(effectProcessor.glitchRowBlocksRgb(bitmap, effectIntensity));
                break;
            case 14:
                binding.thumbnail.setImageBitmap(effectProcessor.glitchColumnBlocksRgb(bitmap, effectIntensity));
                break;
            case 15:
                binding.thumbnail.setImageBitmap(effectProcessor.scatterShapesRgb(bitmap, effectIntensity));
                break;
            case 16:
                binding.thumbnail.setImageBitmap(effectProcessor.radialSpotsRgb(bitmap, effectIntensity));
                break;
        }
    }

    /**
     * Tries the rewarded interstitial first and falls back to the rewarded ad. If neither is
     * loaded, it starts both loaders, shows a toast and saves nothing. In both ad paths,
     * saveAndShare runs from onAdDismissedFullScreenContent, not from the reward listener. The
     * reward listener only hides durationText, shows a toast and starts a new load.
     */
    public void showAdThenUnlock() {

        // rewardedAdShowing is set before show is called and cleared when the ad is dismissed or
        // fails to show.
        if (AdHolder.interstitialAd != null) {

            AdHolder.rewardedAdShowing = true;
            AdHolder.interstitialAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    binding.durationText.setVisibility(View.GONE);
                     Toast.makeText(GlitchActivity.this, "Image unlocked to Save", Toast.LENGTH_SHORT).show();
                    new RewardedInterstitialLoader(GlitchActivity.this);
                }
            });
            AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad dismissed fullscreen content.");
                    AdHolder.interstitialAd = null;
                    AdHolder.rewardedAdShowing = false;
                    saveAndShare();

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    // A failed show clears the static ad so it is not tried again, requests a new
                    // one and does not save.
                    AdHolder.interstitialAd = null;
                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(GlitchActivity.this);

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.");
                    AdHolder.rewardedAdShowing = true;

                }
            });
        }else {

            if (AdHolder.rewardedAd != null) {
                AdHolder.rewardedAdShowing = true;
                AdHolder.rewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        Log.d(TAG, "The user earned the reward.");
                        binding.durationText.setVisibility(View.GONE);
                        Toast.makeText(GlitchActivity.this, "Image unlocked to Save", Toast.LENGTH_SHORT).show();
                        new RewardedAdLoader(GlitchActivity.this);
                    }
                });
                AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        AdHolder.rewardedAd = null;
                        AdHolder.rewardedAdShowing = false;
                        saveAndShare();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        // The same failure handling as for the interstitial: clear the ad, start a
                        // new load, and do not save.
                        AdHolder.rewardedAd = null;
                        AdHolder.rewardedAdShowing = false;
                        new RewardedAdLoader(GlitchActivity.this);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "Ad showed fullscreen content.");
                        AdHolder.rewardedAdShowing = true;

                    }
                });
            } else {
                new RewardedInterstitialLoader(this);
                new RewardedAdLoader(this);
                Toast.makeText(this, "" + getResources().getString(R.string.ad_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any earlier progress dialog is dismissed before a new one is shown, so only one is open. The
     * work is posted with a 500 ms delay on the Handler created in onCreate, so it runs on the
     * main thread after the dialog has had time to appear.
     */
    public void saveAndShare(){
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        binding.shareButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        progressDialog = ProgressDialog.show(this, ""+getResources().getString(R.string.processing), ""+getResources().getString(R.string.please_wait_of_couple_of_seconds));
        handler.postDelayed(new Runnable() {
             public void run() {

                 Uri finalImage = saveBitmap(captureView());
                // A failed save opens nothing and says so. When another app's task is on top, the
                // image just saved is deleted and its path rescanned so the media index drops it,
                // and no share screen opens.
                if (finalImage == null) {
                    progressDialog.dismiss();
                    Toast.makeText(GlitchActivity.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                } else if (isAppInBackground(GlitchActivity.this)) {
                    System.out.println("########## Application BBBBBBBBBBBBBBBBBBBBBBBBB " + finalImage);

                    File mediaFile = new File(finalImage.getPath());
                    // The deletions and the media scan run on an AsyncTask thread. Scanning a path
                    // that no longer exists removes it from the media index.
                    new AsyncTask<Void, Void, Void>() {
                        protected Void doInBackground(Void... unused) {
                            String filePath = finalImage.getPath();
                            if ("content".equals(finalImage.getScheme())) {
                                getContentResolver().delete(finalImage, null, null);
                            }

                            File fileToDelete = mediaFile;
                            fileToDelete.delete();
                            if (fileToDelete.exists()) {
                                fileToDelete.delete();
                            }


                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
                            return null;

                        }
                    }.execute(new Void[0]);
                    progressDialog.dismiss();

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    System.out.println("########## Application FFFFFFFFFFFFFFFFFFFFFFFFFFFF " + finalImage);
                    System.out.println("########## finalImage " + finalImage);
                    Intent intent = new Intent(GlitchActivity.this, ShareImage.class);
                    intent.putExtra("imageUri", finalImage.toString());
                    intent.putExtra("no_ad", "null");
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    progressDialog.dismiss();

                }

                 // The share button's tint is reset after every outcome: a failed save, the
                 // background case or the share screen.
                 binding.shareButton.setColorFilter(getResources().getColor(R.color.colorshadow));
            }
        }, 500);
    }

    /**
     * The copy of the drawing cache is used only for its width and height. The returned image is
     * made by drawing footer_layout, with its current preview, onto a new ARGB_8888 bitmap of that
     * size.
     */
    public Bitmap captureView() {

        View v = findViewById(R.id.footer_layout);
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        final Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        v.draw(canvas);


        return resultBitmap;
    }

    /**
     * Deletes the app cache folder and everything in it. Any exception, such as an unreadable
     * folder listing, is ignored, so callers always continue.
     */
    public static void clearCache(@NonNull Context context) {
        try {
            deleteRecursively(context.getCacheDir());
        } catch (Exception ignored) {
        }
    }

    /**
     * Depth first: for a cache holding folder a with b.png inside, it deletes b.png, then a, then
     * the cache folder itself. The first failed delete returns false and leaves the remaining
     * entries in place. A null or missing path also returns false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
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
     * Any network reported as CONNECTED counts, not only the active one. A missing
     * ConnectivityManager or a null list gives false.
     */
    public boolean isNetworkConnected() {
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] activeNetwork = cm.getAllNetworkInfo();
            if (activeNetwork != null) {
                for (int i = 0; i < activeNetwork.length; i++) {
                    if (activeNetwork[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * An empty task list or any exception gives false, which saveAndShare treats as foreground, so
     * it opens the share screen.
     */
    public static boolean isAppInBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

            if (!runningTasks.isEmpty()) {
                ActivityManager.RunningTaskInfo topTask = runningTasks.get(0);
                String foregroundPackage = topTask.topActivity.getPackageName();

                // Background when the top task belongs to another app
                return !foregroundPackage.equals(context.getPackageName());
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Recycles the source image, empties the cache folder and asks the runtime for garbage
     * collection before the platform's own teardown runs.
     */
    @Override
    protected void onDestroy() {

        if (bitmap!=null){
            bitmap.recycle();
            bitmap=null;
         }
        clearCache(this);
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();

    }

    /**
     * progressDialog is created in onCreate before any early finish, so it is never null here.
     * Returning to this screen closes a dialog left open by saveAndShare.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        progressDialog.dismiss();

        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
