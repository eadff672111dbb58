/*
 * Turns a picked image into a movable, tinted outline laid over the photo, with ads around the
 * editing flow. onCreate loads temp_img.png from the directory named in the intent, scales it to
 * the screen and, one second later, hands it to ImageProcessor. The processor calls back
 * onProcessingComplete, which builds the overlay (neon filter, dark-pixel clearing, palette color
 * key, glow) and, after another second, wires the seek bars from the sizes that a layout listener
 * has measured. The user then moves the overlay, blurs or desaturates the photo, picks a tint,
 * round-trips the overlay through EraserImage, and saves the composite to the gallery before
 * ShareImage opens. The bitmap fields are the state these steps share, and the ad flags in
 * AdHolder are shared with other screens.
 */
package com.dalladex.outline;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.sketch.AdHolder;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import processing.ImageProcessor;
import processing.ProcessingCallback;

import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.dalladex.outline.AppOpenAd.AppOpenManager;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.binding.PlayerLayoutBinding3;

import blur.BitmapBlur;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.alhazmy13.imagefilter.ImageFilter;

/**
 * Acts as the processor's callback through onProcessingComplete and as the reward listener for
 * both rewarded ad kinds, so earning a reward always ends in onUserEarnedReward.
 */
public class EditOption extends AppCompatActivity implements ProcessingCallback, OnUserEarnedRewardListener {
    /**
     * Request code sent with the EraserImage launch and checked in onActivityResult, so only that
     * screen's result replaces the overlay.
     */
    public static int REQUEST_ERASE = 121;
    /**
     * Created in onCreate with onProcessingComplete as its callback, and later asked for the cut
     * bitmap of the same originalBitmap it processed.
     */
    ImageProcessor _autoCut;
    /**
     * Created while the activity is built on the main thread, so every postDelayed runnable here
     * runs on the UI thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Each ProgressDialog.show call reassigns this field, so a dismiss always acts on the most
     * recently shown dialog.
     */
    ProgressDialog progressDialog;
    ImageButton adjustButton, colorButton, saveButton, eraseButton;
    RelativeLayout adjustLayout, lineTypeLayout, outlineLayout, horizontalLayout, lineTypeContainer, originalLayout;
    ImageView originalImage, lineTypeImage;
    /**
     * Pixels per dp: the 110 dp kept free below the image and the 40 dp swatch size are both
     * multiplied by it.
     */
    float density;

    SeekBar horizontalSeekBar, verticalSeekBar, blurSeekBar, saturationSeekBar;
    int screenWidth, screenHeight;
    /**
     * Measured size of the image layout plus 100 px each, set by the global layout listener in
     * onProcessingComplete; setupSeekBars uses them as seek-bar ranges and offsets, so they must
     * be set before it runs.
     */
    int layoutWidth, layoutHeight;
    Animation bottomUpAnim, bottomDownAnim;
    ImageView[] colorButtons;
    LinearLayout colorContainer;
    /**
     * originalBitmap is the scaled source; saturatedBitmap and blurredBitmap are the background
     * variants that the two seek bars build from each other; cutBitmap is the processor output;
     * previewBitmap and resultBitmap carry the outline overlay through its filters.
     */
    Bitmap originalBitmap, resultBitmap, cachedBitmap, blurredBitmap, previewBitmap, cutBitmap, saturatedBitmap;
    String imageUriString;
    Uri imageUri = null;
    Uri outputUri = null;
    int pendingX = 0, pendingY = 0;
    /**
     * Overwritten on every call to clearDarkPixels or applyColorKey; tolerance is the half-width
     * only of the dark-pixel window.
     */
    int minRed, maxRed, minGreen, maxGreen, minBlue, maxBlue, tolerance = 50;
    /**
     * Counts non-transparent pixels of the cut result; onProcessingComplete rejects the image when
     * the total is 2000 or less.
     */
    int pixelCount = 0;
    AdView bannerAd;
    PlayerLayoutBinding3 binding;
    String emptyText = "";
    /**
     * Set only by onUserEarnedReward; while it is false, the save flow hides the share button
     * during capture and shows it again afterwards.
     */
    public boolean watermarkRemoved = false;
    /**
     * First of three parallel tables of 44 entries, one per swatch; index i across redValues,
     * greenValues and blueValues gives swatch i's color. Index 0 is the default tint and key
     * color.
     */
    int[] redValues = {
            0xFF, 0xDC, 0xFF, 0xFF, 0xFF, 0xCD, 0xF0, 0xFA, 0xFF, 0xFF, 0xFF, 0xEE, 0x80, 0xFF, 0x00, 0x7C, 0x00, 0x98, 0x00,
            0x00, 0x20, 0x00, 0x00, 0x40, 0x7F, 0x46, 0x64, 0x00, 0x1E, 0x00, 0x00, 0x8A, 0x4B, 0x6A, 0x94, 0xBA, 0xFF, 0xFF, 0xFF, 0xFF, 0xF5, 0xD2, 0xF4, 0x00
    };
    int[] greenValues = {
            0xFF, 0x14, 0x00, 0x63, 0x7F, 0x5C, 0x80, 0x80, 0x45, 0xA5, 0xD7, 0xE8, 0x80, 0xFF, 0x80, 0xFC, 0xFF, 0xFB, 0xFA,
            0xFF, 0xB2, 0xFF, 0xCE, 0xE0, 0xFF, 0x82, 0x95, 0xBF, 0x90, 0x00, 0x00, 0x2B, 0x00, 0x5A, 0x00, 0x55, 0x00, 0x14, 0xC0,
            0xE4, 0xDE, 0x69, 0xA4, 0x00
    };
    int[] blueValues = {
            0xFF, 0x3C, 0x00, 0x47, 0x50, 0x5C, 0x80, 0x90, 0x00, 0x00, 0x00, 0xAA, 0x00, 0x00, 0x00, 0x00, 0x00, 0x98, 0x9A,
            0x7F, 0xAA, 0xFF, 0xD1, 0xD0, 0xD4, 0xB4, 0xED, 0xFF, 0xFF, 0x80, 0xFF, 0xE2, 0x82, 0xCD, 0xD3, 0xD3, 0xFF, 0x93, 0xCB,
            0xC4, 0xB3, 0x1E, 0x60, 0x00
    };
    /**
     * Each swatch's view id equals its palette index (set in buildColorButtons), so the id selects
     * the color directly. The previous selection's ring is cleared first, so only one swatch shows
     * as selected.
     */
    View.OnClickListener colorClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (selectedColorButton != null) {
                selectedColorButton.setBackgroundResource(0);
            }
            selectedColorButton = (ImageView) v;
            selectedColorButton.setBackgroundResource(R.drawable.bg_selected_circle);
            // Only the overlay's tint changes; the pixels kept by applyColorKey(0) stay as they
            // are, and full alpha is used here while the swatches themselves are drawn at alpha
            // 200.
            lineTypeImage.setColorFilter(Color.argb(255, redValues[v.getId()], greenValues[v.getId()], blueValues[v.getId()]));
        }
    };
    /**
     * Starts as swatch 0, which buildColorButtons marks selected.
     */
    ImageView selectedColorButton;

    /**
     * Deletes the whole cache directory, the directory itself included; any exception is ignored,
     * so a partial clear is silent.
     */
    public static void clearCache(Context context) {

        try {
            File dir = context.getCacheDir();
            deleteRecursively(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete: it returns false at the first child that can't be removed, leaving the
     * rest in place; a null path or one that is neither file nor directory also gives false.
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
            // A directory is removed only after its children, because deleting a non-empty
            // directory fails.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Positive button of the watermark dialog; starts the rewarded-ad path.
     */
    private void onWatchAdConfirmed(DialogInterface dialog, int id) {
        showRewardedAd();
    }

    /**
     * Negative button: closes the dialog and changes nothing else.
     */
    private static void onWatchAdCancelled(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = PlayerLayoutBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MobileAds.initialize(EditOption.this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
            }
        });
        // With no connected network, no native ad is loaded and the app-open ad is not shown;
        // bottomFrame keeps its layout visibility in that case.
        if (isNetworkConnected()) {
            loadNativeAd();
            try {
                // The app-open ad is a static shared with other screens; bottomFrame covers the
                // screen for one second before the ad shows, and rewardedAdShowing is raised for
                // that time.
                if (AppOpenManager.appOpenAd != null) {

                    binding.bottomFrame.setVisibility(View.VISIBLE);
                    AdHolder.rewardedAdShowing = true;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bottomFrame.setVisibility(View.GONE);
                            AppOpenManager.appOpenAd.show(EditOption.this);
                            AdHolder.rewardedAdShowing = true;

                        }
                    }, 1000);


                    // The callback is attached right away, while show runs one second later, so it
                    // is already in place when the ad appears.
                    AppOpenManager.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            AdHolder.rewardedAdShowing = false;
                            binding.bottomFrame.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                            super.onAdFailedToShowFullScreenContent(error);
                            binding.bottomFrame.setVisibility(View.GONE);
                            AdHolder.rewardedAdShowing = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Later screens checking AppOpenManager.appOpenAd will find null.
                            AppOpenManager.appOpenAd = null;
                            AdHolder.rewardedAdShowing = true;
                        }
                    });
                } else {
                    binding.bottomFrame.setVisibility(View.GONE);
                    AdHolder.rewardedAdShowing = false;

                }
            } catch (Exception e) {
                binding.bottomFrame.setVisibility(View.GONE);
                AdHolder.rewardedAdShowing = false;
            }
        }
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        bottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        bottomDownAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        bannerAd = findViewById(R.id.ad_view);
        // The banner gets a plain request each time the screen is created.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        adjustButton = findViewById(R.id.contrastButton);
        colorButton = findViewById(R.id.colorButton);
        saveButton = findViewById(R.id.saveButton);
        eraseButton = findViewById(R.id.eraseButton);
        adjustLayout = findViewById(R.id.contrastPanel);
        lineTypeContainer = findViewById(R.id.lineLayout);
        // outlineLayout and originalLayout are the same view; the first is sized in
        // onProcessingComplete and saved whole by captureOutlineView.
        outlineLayout = findViewById(R.id.imageLayout);
        originalLayout = findViewById(R.id.imageLayout);
        lineTypeLayout = findViewById(R.id.overlayLayout);
        horizontalLayout = findViewById(R.id.colorPanel);
        colorContainer = findViewById(R.id.swatchContainer);
        originalImage = findViewById(R.id.originalImageView);
        lineTypeImage = findViewById(R.id.lineImageView);
        horizontalSeekBar = findViewById(R.id.horizontalSeekBar);
        verticalSeekBar = findViewById(R.id.verticalSeekBar);
        saturationSeekBar = findViewById(R.id.saturationSeekBar);
        blurSeekBar = findViewById(R.id.blurSeekBar);

        // The custom font is loaded from the app's assets and used only for countText.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        binding.countText.setTypeface(myCustomFont);


        // The extra is a directory path rather than a file; the image is read from temp_img.png
        // inside it.
        imageUriString = getIntent().getStringExtra("image_Uri");
        imageUri = Uri.parse(imageUriString);
        try {
            File f = new File(imageUriString, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            this.originalBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This also covers a read failure, because originalBitmap is then still null; return keeps
        // the rest of setup from touching a missing image.
        if (originalBitmap == null) {
            Toast.makeText(EditOption.this, "Please select another image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Fits the image into screen width by screen height less 110 dp; for example, on a
        // 1080x2340 screen at density 3 the box is 1080x2010, and a 2000x1000 image becomes
        // 1080x540.
        originalBitmap = scaleToFit(originalBitmap, screenWidth, (int) (screenHeight - (110 * density)));


        // Full-size bases for the saturation and blur listeners, which read them before either has
        // been recomputed.
        saturatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        blurredBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

        this.progressDialog = new ProgressDialog(this);
        _autoCut = new ImageProcessor(this::onProcessingComplete);
        // This dialog stays up until the runnable in onProcessingComplete dismisses it.
        progressDialog = ProgressDialog.show(this, "Please wait", "Image is processing");
        // Processing starts one second later on the main looper; its result comes back through
        // onProcessingComplete.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (originalBitmap != null) {
                    _autoCut.process(originalBitmap);
                } else {
                    progressDialog.dismiss();
                }
            }
        }, 1000);


        // Swatches are built before any panel opens; swatch 0 is selected, matching the default
        // tint set later.
        buildColorButtons();


        // The color panel's control starts highlighted.
        binding.actionButton.setColorFilter(getResources().getColor(R.color.selection_color_orange));
        binding.titleText.setTextColor(getResources().getColor(R.color.selection_color_orange));
        // Toggles the color panel and always hides the adjust panel and clears its highlight, so
        // at most one panel is shown.
        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                binding.contrastIcon.setColorFilter(getResources().getColor(R.color.black));
                binding.contrastLabel.setTextColor(getResources().getColor(R.color.black));

                adjustLayout.setVisibility(View.INVISIBLE);

                if (horizontalLayout.getVisibility() == View.VISIBLE) {
                    horizontalLayout.setVisibility(View.INVISIBLE);
                    horizontalLayout.startAnimation(bottomDownAnim);
                    binding.actionButton.setColorFilter(getResources().getColor(R.color.black));
                    binding.titleText.setTextColor(getResources().getColor(R.color.black));
                } else {
                    horizontalLayout.setVisibility(View.VISIBLE);
                    horizontalLayout.startAnimation(bottomUpAnim);
                    binding.actionButton.setColorFilter(getResources().getColor(R.color.selection_color_orange));
                    binding.titleText.setTextColor(getResources().getColor(R.color.selection_color_orange));
                }


            }
        });
        // Mirror of the color button: hides the color panel, then toggles the adjust panel and its
        // highlight.
        adjustButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                binding.actionButton.setColorFilter(getResources().getColor(R.color.black));
                binding.titleText.setTextColor(getResources().getColor(R.color.black));


                horizontalLayout.setVisibility(View.INVISIBLE);


                if (adjustLayout.getVisibility() == View.VISIBLE) {
                    adjustLayout.setVisibility(View.INVISIBLE);
                    adjustLayout.startAnimation(bottomDownAnim);
                    binding.contrastIcon.setColorFilter(getResources().getColor(R.color.black));
                    binding.contrastLabel.setTextColor(getResources().getColor(R.color.black));

                } else {
                    adjustLayout.setVisibility(View.VISIBLE);
                    adjustLayout.startAnimation(bottomUpAnim);
                    binding.contrastIcon.setColorFilter(getResources().getColor(R.color.selection_color_orange));
                    binding.contrastLabel.setTextColor(getResources().getColor(R.color.selection_color_orange));
                }


            }
        });

        // The overlay alone is captured, written to app-private storage and handed to EraserImage;
        // the 300 ms delay lets the dialog appear before capture and file writing block the UI
        // thread.
        eraseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(EditOption.this, "Please Wait", "Image is processing");

                handler.postDelayed(new Runnable() {
                    public void run() {
                        String path = saveBitmapToCache(captureLineTypeView());
                        Intent intent = new Intent(EditOption.this, EraserImage.class);
                        // The value passed on is the directory that holds temp_img_eraser.png, not
                        // the file itself.
                        intent.putExtra("image_Uri", path.toString());
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // The edited overlay comes back through onActivityResult under
                        // REQUEST_ERASE.
                        startActivityForResult(intent, REQUEST_ERASE);
                        progressDialog.dismiss();
                    }
                }, 300);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The watermark button is hidden for the duration of the save. It is shown again
                // on the ShareImage branch, or when the save fails.
                if (!watermarkRemoved) {
                    binding.shareButton.setVisibility(View.INVISIBLE);
                }
                // speedSeekBar and subtitleText are tinted orange while saving and set back to
                // black at the end of every branch below.
                binding.speedSeekBar.setColorFilter(getResources().getColor(R.color.selection_color_orange));
                binding.subtitleText.setTextColor(getResources().getColor(R.color.selection_color_orange));


                progressDialog = ProgressDialog.show(EditOption.this, "Please Wait", "Image is saving");

                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Captures the whole image layout, photo and overlay together, as it is
                        // drawn on screen.
                        Uri path = saveImageToGallery(captureOutlineView());
                        // A failed save opens nothing and says so. When another app's activity is
                        // on top once saving finishes, the saved file is deleted and rescanned
                        // instead of ShareImage being opened. In that case the watermark button
                        // stays hidden. On Q and later the path is a content Uri, whose entry is
                        // deleted through the content resolver.
                        if (path == null) {
                            progressDialog.dismiss();
                            Toast.makeText(EditOption.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                            if (!watermarkRemoved) {
                                binding.shareButton.setVisibility(View.VISIBLE);
                            }
                        } else if (isAppInBackground(EditOption.this)) {
                            final File imageFileToDelete = new File(path.getPath());

                            // Deletion and rescanning run off the UI thread; the dialog is
                            // dismissed right away without waiting for them.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    final String savedPath = path.getPath();

                                    if ("content".equals(path.getScheme())) {
                                        getContentResolver().delete(path, null, null);
                                    }
                                    imageFileToDelete.delete();
                                    if (imageFileToDelete.exists()) {
                                        imageFileToDelete.delete();
                                    }
                                    // Let the media store know the file is gone
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[] {savedPath}, null, null);
                                    return null;
                                }
                            }.execute();
                            progressDialog.dismiss();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }


                        } else {
                            // The saved Uri goes on as a string; the no_ad extra carries the
                            // literal text "null".
                            Intent intent = new Intent(EditOption.this, ShareImage.class);
                            intent.putExtra("imageUri", path.toString());
                            intent.putExtra("no_ad", "null");
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            EditOption.this.startActivity(intent);
                            progressDialog.dismiss();
                            if (!watermarkRemoved) {
                                binding.shareButton.setVisibility(View.VISIBLE);
                            }
                        }
                        binding.speedSeekBar.setColorFilter(getResources().getColor(R.color.black));
                        binding.subtitleText.setTextColor(getResources().getColor(R.color.black));
                    }
                }, 500);
            }
        });

        // panelLayout is the exit prompt: back shows it, applyButton hides it again, and
        // volumesubscribeButton hides it and closes the screen.
        binding.panelLayout.setVisibility(View.INVISIBLE);
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                binding.panelLayout.setVisibility(View.INVISIBLE);
            }
        });
        binding.volumesubscribeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                binding.panelLayout.setVisibility(View.INVISIBLE);
                // onBackPressed is overridden here, so this call only shows the panel; finish is
                // what closes the activity.
                onBackPressed();
                finish();
            }
        });
        // The count text and the share button both open the same watch-ad dialog.
        binding.countText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showWatermarkDialog();
            }
        });
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showWatermarkDialog();
            }
        });
    }

    /**
     * Back never leaves directly; it only shows the exit prompt.
     */
    @Override
    public void onBackPressed() {
        binding.panelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned extra is again a directory, and the erased image
        // is read from temp_img_eraser.png inside it.
        if (requestCode == REQUEST_ERASE && resultCode == RESULT_OK) {
            String capturedImage = data.getStringExtra("erase_image");
            try {
                File f = new File(capturedImage, "temp_img_eraser.png");
                FileInputStream in = new FileInputStream(f);
                // If reading throws, resultBitmap keeps its last value; a file that decodes to
                // null clears the overlay. The current tint stays, and the glow is not redrawn.
                resultBitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            lineTypeImage.setImageBitmap(resultBitmap);
        }
    }

    /**
     * Writes the bitmap as PNG to a fixed name in an app-private directory that getDir creates if
     * needed, overwriting the previous file. It returns the directory path even when writing
     * failed, and because this is not the cache directory, clearCache leaves it in place.
     */
    private String saveBitmapToCache(Bitmap image) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("SketchO", MODE_PRIVATE);
        File mypath = new File(directory, "temp_img_eraser.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Picks a random number from 0 to 9999 for the file name. From Q on, it inserts a MediaStore
     * entry under Pictures and writes through the resolver; before Q, it writes a file in external
     * storage and registers it. It returns null when nothing was written.
     */
    public Uri saveImageToGallery(Bitmap bmp) {
        Random rand = new Random();
        int i = rand.nextInt(10000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DISPLAY_NAME, "sketch_o" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                    + File.separator + "SketchO");

            Uri savedImageUri =
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri >Q " + savedImageUri);
            try (FileOutputStream fos = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri))) {
                // compress returns false when it can't encode, which is turned into the same
                // failure path as an I/O error.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("image not written");
                }

                Objects.requireNonNull(fos);
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing usable was written: the entry is removed and null tells the caller.
                getContentResolver().delete(savedImageUri, null, null);
                return null;
            }
            return savedImageUri;


        } else {

            File imagePath = new File(Environment.getExternalStorageDirectory() + "/SketchO");
            if (!imagePath.exists()) {
                imagePath.mkdirs();
            }

            File file = new File(imagePath, String.format("%s_%d.png", "sketch_o", i));
            while (file.exists()) file = new File(imagePath, String.format("%s_%d.png", "sketch_o", rand.nextInt(10000)));
            try (FileOutputStream stream = new FileOutputStream(file)) {
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    throw new IOException("image not written");
                }
            } catch (Exception e) {
                file.delete();
                return null;
            }
            // The pre-Q entry points at the file through the _data column; the Uri returned is a
            // file Uri, not the inserted content Uri.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "sketch_o");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put("_data", file.getAbsolutePath());
            Uri savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);
            return savedImageUri;
        }
    }

    /**
     * Each color channel is multiplied by contrast and then offset by brightness, while alpha
     * passes through unchanged. With contrast 1 and brightness 10, a channel of 100 becomes 110
     * and 250 is clamped to 255.
     */
    public Bitmap adjustBrightnessContrast(Bitmap edittedBitmap, float contrast, float brightness) {
        ColorMatrix ma = new ColorMatrix(new float[]{contrast, 0, 0, 0, brightness, 0,
                contrast, 0, 0, brightness, 0, 0, contrast, 0, brightness, 0, 0, 0, 1, 0});
        // The result has the input's size and config and is a new bitmap; the input is left as it
        // was.
        Bitmap returnBitmap = Bitmap.createBitmap(edittedBitmap.getWidth(), edittedBitmap.getHeight(), edittedBitmap.getConfig());
        Canvas mCanvas = new Canvas(returnBitmap);
        Paint mPaint = new Paint();
        mPaint.setColorFilter(new ColorMatrixColorFilter(ma));
        mCanvas.drawBitmap(edittedBitmap, 0, 0, mPaint);
        return returnBitmap;
    }

    /**
     * Clears near-black pixels: the key is (0,0,0) with tolerance 50, so each window is -50 to 50.
     * Any pixel whose three channels are all 50 or less becomes fully transparent whatever its
     * alpha: (30,40,10) is cleared and (30,60,10) is kept. On an exception resultBitmap stays
     * unchanged.
     */
    public void clearDarkPixels() {
        try {
            int r = 0, g = 0, b = 0;
            System.out.println("### r g b " + r + " " + g + " " + b);
            minRed = r - tolerance;
            maxRed = r + tolerance;
            minGreen = g - tolerance;
            maxGreen = g + tolerance;
            minBlue = b - tolerance;
            maxBlue = b + tolerance;
            resultBitmap = replaceColorsInRange(resultBitmap, minRed, maxRed, minGreen, maxGreen, minBlue, maxBlue, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Keeps only pixels within 1 of palette entry index on every channel and makes every other
     * pixel transparent. For an entry of (200,100,50), a pixel of (201,99,50) stays and
     * (203,100,50) is cleared. An index past the tables throws, the error is swallowed, and
     * resultBitmap stays unchanged.
     */
    public void applyColorKey(int index) {
        try {
            int r = redValues[index], g = greenValues[index], b = blueValues[index];
            minRed = r - 1;
            maxRed = r + 1;
            minGreen = g - 1;
            maxGreen = g + 1;
            minBlue = b - 1;
            maxBlue = b + 1;
            resultBitmap = replaceColorsOutsideRange(resultBitmap, minRed, maxRed, minGreen, maxGreen, minBlue, maxBlue, 0);
        } catch (Exception e) {
        }
    }


    /**
     * Scales by the smaller of the two ratios so both sides fit while keeping the aspect ratio;
     * small images are scaled up as well. When the size already matches, both targets stay at the
     * box size. On any exception the source is returned as it is.
     */
    public Bitmap scaleToFit(Bitmap bmSrc, int maxWidth, int maxHeight) {
        try {
            int w = bmSrc.getWidth(), h = bmSrc.getHeight();
            float scaleW = maxWidth, scaleH = maxHeight, scale;
            if (h != maxHeight || w != maxWidth) {
                scaleW = maxWidth / (float) w;
                scaleH = maxHeight / (float) h;
                // Example: 400x300 into 1080x2010 gives ratios 2.7 and 6.7; 2.7 wins, so the
                // result is 1080x810.
                scale = scaleW < scaleH ? scaleW : scaleH;
                scaleW = scale * w;
                scaleH = scale * h;
            }
            return Bitmap.createScaledBitmap(bmSrc, (int) scaleW, (int) scaleH, true);
        } catch (Exception e) {
        }
        return bmSrc;
    }

    /**
     * Draws the input through a saturation matrix onto a new ARGB_8888 bitmap: 1 keeps full color,
     * 0 gives grey, and callers pass the seek-bar value divided by 256.
     */
    private Bitmap desaturateBitmapWith(Bitmap bitmapIn, float saturation) {
        Bitmap bitmapResult = Bitmap.createBitmap(
                bitmapIn.getWidth(),
                bitmapIn.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bitmapResult);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvasResult.drawBitmap(bitmapIn, 0, 0, paint);
        return bitmapResult;
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmaps this screen made and empties the cache directory before the activity
        // is torn down.
        Runtime.getRuntime().gc();
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (cutBitmap != null) {
            cutBitmap.recycle();
            cutBitmap = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Needs layoutWidth and layoutHeight from the layout listener, so it runs from the delayed
     * runnable in onProcessingComplete. It sets the ranges, tints and listeners of all four seek
     * bars.
     */
    public void setupSeekBars() {
        horizontalSeekBar.setMax(layoutWidth);
        // Set before the listener is attached, so the overlay's starting X is applied by hand
        // further down.
        horizontalSeekBar.setProgress(layoutWidth / 2);

        horizontalSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        horizontalSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        horizontalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Both branches give X = progress - layoutWidth/3; with layoutWidth 1180, progress
                // 590 puts the overlay at x = 197, and progress 0 at -393.
                if (progress >= (layoutWidth / 3)) {
                    lineTypeLayout.setX(progress - (layoutWidth / 3));
                    System.out.println("###################@@@# greater:" + progress);
                } else {
                    System.out.println("###################@@@# lesser:" + progress);
                    lineTypeLayout.setX(progress - (layoutWidth / 3));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        verticalSeekBar.setMax(layoutHeight);
        verticalSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        verticalSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        // The listener is attached after this, so the overlay's Y stays where layout put it until
        // the user moves this bar; after that, Y = progress - layoutHeight/2.
        verticalSeekBar.setProgress(layoutHeight / 4);
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float y = progress - (layoutHeight / 2);
                lineTypeLayout.setY(y);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        lineTypeLayout.setX(horizontalSeekBar.getProgress() - (layoutWidth / 3));


        // Progress is reset before the range is set; the blur range is 0 to 80.
        blurSeekBar.setProgress(0);
        blurSeekBar.setMax(80);

        blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        blurSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The radius never goes below 1. The saturated image is blurred when saturation is
            // below its 256 maximum, so blur is laid over desaturation; otherwise the original is
            // blurred.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress <= 1) {
                    progress = 1;
                }
                System.out.println("@@@@@@ progress blur_seekbar_image  " + progress);
                blurredBitmap = BitmapBlur.blur(saturationSeekBar.getProgress() < 256 ? saturatedBitmap : originalBitmap, progress);
                originalImage.setImageBitmap(blurredBitmap);
            }

            // Rebuilds saturatedBitmap from the original at the current saturation, so blurring
            // starts from an unblurred base and not from a previous blur.
            public void onStartTrackingTouch(SeekBar seekBar) {

                if (saturationSeekBar.getProgress() <= 1) {
                    saturationSeekBar.setProgress(1);
                }
                saturatedBitmap = desaturateBitmapWith(originalBitmap, (float) (saturationSeekBar.getProgress()) / 256);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // A maximum of 256 with progress at 256 gives a factor of 1, full color; the listener is
        // attached later, so no redraw happens here.
        saturationSeekBar.setMax(256);
        saturationSeekBar.setProgress(256);
        saturationSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        saturationSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.text_color), android.graphics.PorterDuff.Mode.SRC_IN);
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Saturation is floored at 1/256. When blur is active, the blurred image is
            // desaturated, so the two effects combine in either order.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (saturationSeekBar.getProgress() <= 1) {
                    saturationSeekBar.setProgress(1);
                }
                System.out.println("@@@@@@ progress seekSaturation  " + progress);

                saturatedBitmap = desaturateBitmapWith(blurSeekBar.getProgress() > 0 ? blurredBitmap : originalBitmap, (float) (saturationSeekBar.getProgress()) / 256);
                originalImage.setImageBitmap(saturatedBitmap);
            }

            // Refreshes blurredBitmap from the original; raising the blur bar to 1 here also fires
            // the blur listener and redraws the photo.
            public void onStartTrackingTouch(SeekBar seekBar) {

                if (blurSeekBar.getProgress() <= 1) {
                    blurSeekBar.setProgress(1);
                }
                blurredBitmap = BitmapBlur.blur(originalBitmap, blurSeekBar.getProgress());
            }


            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The drawing cache only supplies the size; the view is then drawn again into a fresh
     * ARGB_8888 bitmap, so the saved image has transparency and the overlay's current position.
     */
    public Bitmap captureOutlineView() {

        View view = findViewById(R.id.imageLayout);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheCopy = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        Bitmap captured = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(captured);
        view.draw(canvas);
        return captured;
    }

    /**
     * Same capture as captureOutlineView but of the overlay layout only, which is what EraserImage
     * receives.
     */
    public Bitmap captureLineTypeView() {
        View view = findViewById(R.id.overlayLayout);
        view.setDrawingCacheEnabled(true);
        Bitmap cacheCopy = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        Bitmap captured = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(captured);
        view.draw(canvas);
        return captured;
    }

    /**
     * Builds one 40 dp swatch per palette entry (44), each with its index as tag and id, tinted at
     * alpha 200, and selects swatch 0. The array has one spare slot that stays null.
     */
    public void buildColorButtons() {
        int size = 44;
        float viewSize = 40 * (density);
        int bg_Resource = getResources().getIdentifier("bg_circle", "drawable", getPackageName());
        colorButtons = new ImageView[size + 1];
        for (int i = 0; i < size; i++) {
            colorButtons[i] = new ImageView(getApplicationContext());
            colorButtons[i].setLayoutParams(new LinearLayout.LayoutParams((int) viewSize, (int) viewSize));
            colorButtons[i].setPadding(5, 5, 5, 5);
            colorButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            colorButtons[i].setBackgroundColor(0);
            colorButtons[i].setTag(Integer.valueOf(i));
            colorButtons[i].setId( i);
            colorButtons[i].setImageResource(bg_Resource);
            colorButtons[i].setColorFilter(Color.argb(200, redValues[i], greenValues[i], blueValues[i]));
            colorButtons[i].setOnClickListener(colorClickListener);
            if (i == 0) {
                selectedColorButton = colorButtons[i];
                selectedColorButton.setBackgroundResource(R.drawable.bg_selected_circle);
            }
            colorContainer.addView(colorButtons[i]);
        }
    }

    /**
     * True as soon as any network reports CONNECTED; with no service or no networks it returns
     * false.
     */
    public boolean isNetworkConnected() {
        final ConnectivityManager mgrConnMgr = (ConnectivityManager) getApplication().getSystemService(Application.CONNECTIVITY_SERVICE);
        if (mgrConnMgr != null) {
            final NetworkInfo[] arrayNetworkInfo = mgrConnMgr.getAllNetworkInfo();
            if (arrayNetworkInfo != null) {
                for (int intIndex = 0; intIndex < arrayNetworkInfo.length; intIndex++) {
                    if (arrayNetworkInfo[intIndex].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs once the processor finishes: it fetches the cut, rejects near-empty results, prepares
     * the overlay bitmaps, records layout sizes, and a second later sets up the seek bars and the
     * filter chain.
     */
    @Override
    public void onProcessingComplete() {

        AdHolder.rewardedAdShowing = false;
        // The cut is taken from the already scaled original and fitted to the same screen box.
        cutBitmap = _autoCut.getCutBitmap(originalBitmap);
        cutBitmap = scaleToFit(cutBitmap, screenWidth, (int) (screenHeight - (110 * density)));

        System.out.println("######## _autoCut.w " + cutBitmap.getWidth() + " _autoCut.he " + cutBitmap.getHeight());

        try {
            // x walks rows and y walks columns, so getPixel(y, x) reads column y of row x; a pixel
            // counts when its ARGB value is not zero.
            for (int x = 0; x < cutBitmap.getHeight(); x++) {
                for (int y = 0; y < cutBitmap.getWidth(); y++) {
                    final int temp_Pixel = cutBitmap.getPixel(y, x);
                    if (temp_Pixel != 0) {
                        pixelCount++;
                    }
                }
            }
            System.out.println("##### count " + pixelCount);

            // Too few non-transparent pixels: the cut-out found no usable subject
            if (pixelCount <= 2000) {
                Toast.makeText(EditOption.this, "Please select another image", Toast.LENGTH_SHORT).show();
                // Calls the framework back handling directly, skipping this class's exit prompt.
                super.onBackPressed();
                finish();
                return;
            }
        } catch (Exception e) {
        }

        // A mutable copy is lifted by 10 on each channel at contrast 1, and the result becomes
        // both previewBitmap and resultBitmap.
        previewBitmap = cutBitmap.copy(cutBitmap.getConfig(), true);
        resultBitmap = previewBitmap = adjustBrightnessContrast(previewBitmap, 1f, 10f);

        originalImage.setImageBitmap(originalBitmap);

        // The listener stays registered, so on every layout pass it resizes the image layout to
        // the preview and records the measured size plus 100.
        outlineLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        outlineLayout.getLayoutParams().width = previewBitmap.getWidth();
                        outlineLayout.getLayoutParams().height = previewBitmap.getHeight();
                        layoutWidth = outlineLayout.getMeasuredWidth() + 100;
                        layoutHeight = outlineLayout.getMeasuredHeight() + 100;
                    }
                }
        );
        handler.postDelayed(new Runnable() {
            public void run() {
                setupSeekBars();

                // Order matters: neon first, then near-black pixels cleared, then everything
                // except palette color 0 cleared, then the tint, and finally the glow, which
                // replaces the bitmap just set.
                resultBitmap = ImageFilter.applyFilter(resultBitmap, ImageFilter.Filter.NEON, redValues[0], greenValues[0], blueValues[0]);
                clearDarkPixels();
                applyColorKey(0);
                lineTypeImage.setImageBitmap(resultBitmap);

                lineTypeImage.setColorFilter( Color.argb(255, redValues[0], greenValues[0], blueValues[0]));

                drawGlowOutline();

                // The second dismiss is a guard that runs only if the dialog still reports
                // showing.
                progressDialog.dismiss();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * Compares the package of the top running task's activity with this app's; any exception, or
     * an empty list, gives false.
     */
    public boolean isAppInBackground(Context context) {
        boolean isInBackground = false;
        ActivityManager am = null;
        try {
            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningProcesses = am.getRunningTasks(1);
            if (!runningProcesses.isEmpty()) {
                ComponentName topActivity = runningProcesses.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    isInBackground = true;
                }
            }
        } catch (Exception e) {
        }
        return isInBackground;
    }

    /**
     * With a 1000x800 result, the glow bitmap is 1024x824 and the shape is drawn at (12,12). The
     * OUTER blur of radius 16 paints only outside the shape's alpha edge in the fixed glow color,
     * and the bitmap drawn on top keeps its inside unchanged.
     */
    public void drawGlowOutline() {
        int glowColor = Color.rgb(0, 192, 255);

        // 1. Extract the shape mask
        Bitmap alpha = resultBitmap.extractAlpha();

        // 2. Create glow layer (bigger to accommodate blur)
        int padding = 24;
        Bitmap glowBitmap = Bitmap.createBitmap(
                resultBitmap.getWidth() + padding,
                resultBitmap.getHeight() + padding,
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(glowBitmap);

        // 3. Draw blurred alpha shape (glow effect)
        Paint glowPaint = new Paint();
        glowPaint.setColor(glowColor);
        glowPaint.setMaskFilter(new BlurMaskFilter(16, BlurMaskFilter.Blur.OUTER));
        canvas.drawBitmap(alpha, padding / 2f, padding / 2f, glowPaint);

        // 4. Draw the bitmap itself on top
        canvas.drawBitmap(resultBitmap, padding / 2f, padding / 2f, null);

        // 5. Display result
        ImageView imageView = findViewById(R.id.lineImageView);
        imageView.setImageBitmap(glowBitmap);
    }

    /**
     * Replaces every pixel whose red, green and blue all fall inside the inclusive ranges,
     * ignoring alpha, and returns a new ARGB_8888 bitmap built from the pixel array; the input is
     * not modified.
     */
    public Bitmap replaceColorsInRange(Bitmap bmp, int minRed, int maxRed, int minGreen, int maxGreen, int minBlue, int maxBlue, int replacementColor) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int pixel;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixel = y * width + x;
                if (Color.red(pixels[pixel]) >= minRed && Color.red(pixels[pixel]) <= maxRed &&
                        Color.green(pixels[pixel]) >= minGreen && Color.green(pixels[pixel]) <= maxGreen &&
                        Color.blue(pixels[pixel]) >= minBlue && Color.blue(pixels[pixel]) <= maxBlue) {
                    pixels[pixel] = replacementColor;
                }
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return newBmp;
    }

    /**
     * Complement of replaceColorsInRange: a pixel is replaced when any channel falls outside its
     * range.
     */
    public Bitmap replaceColorsOutsideRange(Bitmap bmp, int minRed, int maxRed, int minGreen, int maxGreen, int minBlue, int maxBlue, int replacementColor) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int pixel;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixel = y * width + x;
                if (Color.red(pixels[pixel]) < minRed || Color.red(pixels[pixel]) > maxRed ||
                        Color.green(pixels[pixel]) < minGreen || Color.green(pixels[pixel]) > maxGreen ||
                        Color.blue(pixels[pixel]) < minBlue || Color.blue(pixels[pixel]) > maxBlue) {
                    pixels[pixel] = replacementColor;
                }
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return newBmp;
    }

    /**
     * Tries the loaded rewarded ad first, then the interstitial one, and otherwise starts both
     * loaders and tells the user to retry. Either ad reports rewards to onUserEarnedReward, and
     * each dismiss or failure constructs a loader for the next attempt.
     */
    public void showRewardedAd() {
        if (AdHolder.rewardedAd != null) {

            AdHolder.rewardedAd.show(EditOption.this, EditOption.this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;

            AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    new RewardedAdLoader(EditOption.this);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                    super.onAdFailedToShowFullScreenContent(error);
                    AdHolder.rewardedAdShowing = false;
                    new RewardedAdLoader(EditOption.this);
                    Toast.makeText(EditOption.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;

                }
            });
        } else if (AdHolder.interstitialAd != null) {
            // A RewardedAdLoader is constructed before the interstitial one is shown, so a
            // rewarded ad can be requested for the next time.
            new RewardedAdLoader(EditOption.this);
            AdHolder.interstitialAd.show(EditOption.this, EditOption.this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;

            AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(EditOption.this);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                    super.onAdFailedToShowFullScreenContent(error);
                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(EditOption.this);
                    Toast.makeText(EditOption.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;

                }
            });
        } else {
            // With neither ad loaded, both loaders are constructed, and the user must tap again
            // once one is ready.
            new RewardedInterstitialLoader(EditOption.this);
            new RewardedAdLoader(EditOption.this);
            Toast.makeText(this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The dialog can't be dismissed by tapping outside or pressing back; only its two buttons
     * close it.
     */
    public void showWatermarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Watch AD to remove the watermark ?");
        builder.setTitle("AD Alert !");
        builder.setCancelable(false);
        builder.setPositiveButton("Watch AD", (DialogInterface.OnClickListener) (dialog, id) -> onWatchAdConfirmed(dialog, id));
        builder.setNegativeButton("Cancel", (DialogInterface.OnClickListener) (dialog, id) -> onWatchAdCancelled(dialog, id));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Uses the native ad already held in AdHolder when one exists: it inflates the ad layout,
     * binds the ad and places it in ad_frame. Otherwise it asks NativeAdPreloader to fetch one,
     * and nothing is displayed now.
     */
    public void loadNativeAd() {

        System.out.println("!!!!!!!!!!! ------------------------ ");

        if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {

            try {


                final FrameLayout fl_adplaceholder = findViewById(R.id.ad_frame);
                final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                NativeAd nativeAd = AdHolder.nativeAd;

                if (nativeAd == null) {
                    return;
                }

                new NativeAdBinder(nativeAd, adView);
                // Old content is removed first, so the frame never holds more than one ad view.
                fl_adplaceholder.removeAllViews();
                fl_adplaceholder.addView(adView);
            } catch (Exception e) {
            }
        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
            new NativeAdPreloader(this).loadNativeAd(this);
        }

    }

    /**
     * Marks the watermark as removed for the rest of this screen's life and hides
     * volumeshareLayout; the save flow then stops toggling the share button.
     */
    @Override
    public void onUserEarnedReward(@NonNull com.google.android.gms.ads.rewarded.RewardItem reward) {
        watermarkRemoved = true;
        binding.volumeshareLayout.setVisibility(View.GONE);
        Toast.makeText(this, "Removed Watermark", Toast.LENGTH_SHORT).show();
    }
}
