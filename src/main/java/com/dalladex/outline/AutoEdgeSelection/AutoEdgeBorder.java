/*
 * Edits a photo into an outlined cut-out: it reads temp_img.png from the folder named in the
 * "image_Uri" extra, fits it to the screen minus a 90dp strip, masks it and hands it to
 * ImageProcessor, whose callback shows the cut-out and its edge bitmap and then opens the eraser
 * screen. The erased result comes back through onActivityResult and replaces both bitmaps.
 * drawBorder traces a stroked outline around the opaque pixels of edgeBitmap and is re-run
 * whenever the stroke, colour, gradient or blur effect changes, reading shared fields that the
 * palette, seek bar and effect handlers update. Saving captures the root layout with a transparent
 * or white background, writes it to the gallery and opens the share screen. Consent and ad loaders
 * are checked in onCreate and onRestart, and a rewarded ad sets watermarkRemoved, which hides the
 * watermark.
 */
package com.dalladex.outline.AutoEdgeSelection;

import app.sketch.AdHolder;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.OnBackPressedCallback;

import bindings.ActivityAutoEdgeBorderBinding;

import processing.ProcessingCallback;
import processing.ImageProcessor;

import com.google.android.gms.ads.rewarded.RewardItem;

import de.hdodenhof.circleimageview.CircleImageView;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.dalladex.outline.EraserPerson.EraseImage;
import com.dalladex.outline.GlitchEffect.GlitchActivity;
import com.dalladex.outline.R;
import com.dalladex.outline.ShareImage;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Receives ImageProcessor completion through ProcessingCallback.onProcessingComplete and
 * rewarded-ad payouts through OnUserEarnedRewardListener.onUserEarnedReward, so the ad show calls
 * below can pass this activity's method as the reward listener.
 */
public class AutoEdgeBorder extends AppCompatActivity
        implements ProcessingCallback, OnUserEarnedRewardListener {
    ActivityAutoEdgeBorderBinding binding;

    ImageProcessor imageProcessor;


    /**
     * originalBitmap is the screen-fitted, masked source; cutBitmap is the foreground cut, later
     * replaced by the eraser output; edgeBitmap is the bitmap every drawBorder call traces and
     * stays null until processing completes.
     */
    Bitmap originalBitmap;
    Bitmap cutBitmap;
    Bitmap edgeBitmap;
    Uri imageUri;

    int screenWidth, screenHeight;
    float screenDensity;
    /**
     * Running total of non-zero pixels in the cut bitmap, compared against 2000 in
     * onProcessingComplete to reject images with too little foreground.
     */
    int pixelCount;

    /**
     * Request code that onActivityResult matches to recognise a result from the eraser screen.
     */
    public static int ERASE_REQUEST_CODE = 121;

    ProgressDialog progressDialog;
    /**
     * Created while the activity is constructed on the main thread, so every postDelayed runnable
     * below runs on that thread and may touch views directly.
     */
    Handler handler = new Handler();

    /**
     * Filled by setupColorPalette and setupGradientPalette; the selected views hold the swatch
     * currently outlined with the selected border colour so the next click can reset it.
     */
    CircleImageView[] colorViews, gradientViews;
    CircleImageView selectedColorView, selectedGradientView;
    /**
     * gradientEnabled picks a gradient shader over the solid borderColor in each redraw.
     * strokeWidth is the seek bar progress plus 2, so it ranges from 2 to 12 px. blurType selects
     * drawBorder's mask filter: 0 normal, 1 solid, 2 inner, 3 outer.
     */
    boolean gradientEnabled = false;
    int strokeWidth = 2;
    int gradientStartColor = Color.parseColor("#F44336");
    int gradientEndColor = Color.parseColor("#03A9F4");
    int borderColor = Color.BLUE;
    int blurType = 0;

    /**
     * Set only by onUserEarnedReward; while false, the save flow shows the watermark icon again
     * after a save that fails or opens the share screen.
     */
    public boolean watermarkRemoved = false;

    /**
     * colorHexes entries are read without a leading '#', since colorClickListener prepends one,
     * while gradient entries are passed to Color.parseColor as they are and so must carry their
     * own '#'.
     */
    public List colorHexes;
    public List gradientStarts;
    public List gradientEnds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivityAutoEdgeBorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The processing overlay stays up until onRestart or onActivityResult hides it.
        binding.processingLayout.setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        // ProgressDialog.show builds and shows a new dialog, replacing the one created just above;
        // it is dismissed when the eraser screen is launched.
        progressDialog =
                ProgressDialog.show(this, "Please wait", "Photo auto-cut is processing! Once completed, you can erase the background.");
        // The method reference is ImageProcessor's completion callback; process() later leads to
        // onProcessingComplete.
        imageProcessor = new ImageProcessor(this::onProcessingComplete);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Density converts dp to pixels for the reserved strip and swatch sizes, e.g. 90dp at
        // density 3.0 is 270 px.
        screenDensity = getResources().getDisplayMetrics().density;


        // The extra holds a directory path, not a content Uri; the image is read from the fixed
        // file name temp_img.png inside it.
        String stringExtra = getIntent().getStringExtra("image_Uri");
        imageUri = Uri.parse(stringExtra);
        try {
            File myPth = new File(stringExtra, "temp_img.png");
            InputStream inputStream = new FileInputStream(myPth);

            // decodeStream returns null for data it cannot decode, and an IOException also leaves
            // the field null, so both cases end at the null check below.
            originalBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Without a decodable image there is nothing to process, so the activity ends here before
        // any view or listener is set up.
        if (originalBitmap == null) {
            Toast.makeText(this, "Please select another image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Fits within the screen width and the height minus 90dp. Example: a 3000x4000 photo on a
        // 1080x2340 screen at density 3 gets a box of 1080x2070; the scales are 0.36 and 0.5175,
        // the smaller wins, giving 1080x1440.
        originalBitmap = scaleToFit(originalBitmap, screenWidth, (int) (screenHeight - 90 * screenDensity));

        // The mask is applied after scaling so it is stretched to the final display size.
        originalBitmap = applyMask(originalBitmap);

        // The frame is sized to the bitmap so the overlaid image views share the bitmap's pixel
        // dimensions.
        binding.imageFrame.getLayoutParams().width = originalBitmap.getWidth();
        binding.imageFrame.getLayoutParams().height = originalBitmap.getHeight();
        binding.imageFrame.requestLayout();


        binding.borderImageView.setImageBitmap(originalBitmap);


        // Posting defers process() until onCreate has returned and the first layout pass is
        // queued, so the overlay and dialog are on screen before the work starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (originalBitmap != null) {
                    imageProcessor.process(originalBitmap);
                } else {
                    progressDialog.dismiss();
                }
            }
        }, 100);


        binding.removeWatermarkButton.setVisibility(View.VISIBLE);


        // A null preference store means consent has not been gathered, so a ConsentManager is
        // created instead of loading ads. When consent is given, only one of the two rewarded
        // loaders starts per call: the rewarded interstitial when AdHolder.interstitialAd is
        // empty, otherwise the rewarded ad when that is empty.
        if (ConsentManager.consentPreferences != null) {
            boolean canShowAds = ConsentManager.consentPreferences.getBoolean("consent", false);
            if (canShowAds) {
                showNativeAd();
                if (AdHolder.interstitialAd == null) {
                    new RewardedInterstitialLoader(this);
                } else if (AdHolder.rewardedAd == null) {
                    new RewardedAdLoader(this);
                }
                if (AdHolder.nativeAd == null) {
                    new NativeAdPreloader(this).loadNativeAd(this);
                }
            }

        } else {
            new ConsentManager(this);
        }


        // The lengths of these resource arrays decide how many swatches the palette methods create
        // and which indexes the click listeners can read.
        colorHexes = Arrays.asList(getResources().getStringArray(R.array.border_colors));
        gradientStarts = Arrays.asList(getResources().getStringArray(R.array.gradient_start_colors));
        gradientEnds = Arrays.asList(getResources().getStringArray(R.array.gradient_end_colors));

        // With a maximum of 10 and the +2 offset, widths run from 2 to 12 px; the first release at
        // the starting progress of 2 gives a width of 4.
        binding.strokeSeekBar.setMax(10);
        binding.strokeSeekBar.setProgress(2);
        binding.strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The border is redrawn only when the finger lifts, not on every progress step,
                // because drawBorder scans every pixel of edgeBitmap.
                strokeWidth = binding.strokeSeekBar.getProgress() + 2;

                if (gradientEnabled) {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
                } else {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
                }

            }
        });

        // Saves both bitmaps and reopens the eraser; the 500 ms post lets the progress dialog
        // appear before the main-thread PNG writes begin.
        binding.eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = ProgressDialog.show(AutoEdgeBorder.this, "Please Wait", "Image is processing");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both saves write into the same private "SketchO" directory and return
                        // that directory, so the eraser gets two folder paths and finds
                        // temp_img_org.png and temp_img_eraser.png by their fixed names. Each save
                        // overwrites the previous file.
                        String originalPath = saveOriginalBitmap(originalBitmap);

                        String path = saveEraserBitmap(cutBitmap);
                        // Launch the eraser to remove extra portions of the image
                        Intent intent = new Intent(AutoEdgeBorder.this, EraseImage.class);
                        intent.putExtra("image_Uri", path.toString()); //cut image
                        intent.putExtra("image_Uri_Ori", originalPath.toString()); // Original image
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // The eraser's result comes back to onActivityResult under
                        // ERASE_REQUEST_CODE.
                        startActivityForResult(intent, ERASE_REQUEST_CODE);

                        progressDialog.dismiss();
                    }
                }, 500);

            }
        });

        binding.colorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.effectLayout.setVisibility(View.INVISIBLE);
                binding.effectIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                binding.effectText.setTextColor(getResources().getColor(R.color.tab_unselected));

                binding.gradientPaletteLayout.setVisibility(View.INVISIBLE);
                binding.gradientIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                binding.gradientText.setTextColor(getResources().getColor(R.color.tab_unselected));


                // Each tab hides the other two panels and resets their tint, then toggles its own
                // panel. R.color.tab_selected marks the active tab and R.color.tab_unselected the inactive ones.
                if (binding.colorPaletteLayout.getVisibility() == View.INVISIBLE) {
                    binding.colorPaletteLayout.setVisibility(View.VISIBLE);
                    binding.colorIcon.setColorFilter(getResources().getColor(R.color.tab_selected));
                    binding.colorText.setTextColor(getResources().getColor(R.color.tab_selected));

                } else {
                    binding.colorPaletteLayout.setVisibility(View.INVISIBLE);
                    binding.colorIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                    binding.colorText.setTextColor(getResources().getColor(R.color.tab_unselected));
                }

            }
        });

        binding.gradientIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.effectLayout.setVisibility(View.INVISIBLE);
                binding.effectIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                binding.effectText.setTextColor(getResources().getColor(R.color.tab_unselected));

                binding.colorPaletteLayout.setVisibility(View.INVISIBLE);
                binding.colorIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                binding.colorText.setTextColor(getResources().getColor(R.color.tab_unselected));


                if (binding.gradientPaletteLayout.getVisibility() == View.INVISIBLE) {
                    binding.gradientPaletteLayout.setVisibility(View.VISIBLE);
                    binding.gradientIcon.setColorFilter(getResources().getColor(R.color.tab_selected));
                    binding.gradientText.setTextColor(getResources().getColor(R.color.tab_selected));

                } else {
                    binding.gradientPaletteLayout.setVisibility(View.INVISIBLE);
                    binding.gradientIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                    binding.gradientText.setTextColor(getResources().getColor(R.color.tab_unselected));
                }


            }
        });


        binding.effectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                binding.colorPaletteLayout.setVisibility(View.INVISIBLE);
                binding.colorIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                binding.colorText.setTextColor(getResources().getColor(R.color.tab_unselected));

                binding.gradientPaletteLayout.setVisibility(View.INVISIBLE);
                binding.gradientIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                binding.gradientText.setTextColor(getResources().getColor(R.color.tab_unselected));


                if (binding.effectLayout.getVisibility() == View.INVISIBLE) {
                    binding.effectLayout.setVisibility(View.VISIBLE);
                    binding.effectIcon.setColorFilter(getResources().getColor(R.color.tab_selected));
                    binding.effectText.setTextColor(getResources().getColor(R.color.tab_selected));

                } else {
                    binding.effectLayout.setVisibility(View.INVISIBLE);
                    binding.effectIcon.setColorFilter(getResources().getColor(R.color.tab_unselected));
                    binding.effectText.setTextColor(getResources().getColor(R.color.tab_unselected));
                }


            }
        });

        // Initial tab state: the effects panel is open and highlighted, and the colour and
        // gradient panels are hidden.
        binding.colorPaletteLayout.setVisibility(View.INVISIBLE);
        binding.gradientPaletteLayout.setVisibility(View.INVISIBLE);
        binding.effectLayout.setVisibility(View.VISIBLE);
        binding.effectIcon.setColorFilter(getResources().getColor(R.color.tab_selected));
        binding.effectText.setTextColor(getResources().getColor(R.color.tab_selected));


        blurType = 0;
        // The active effect button gets R.drawable.effect_selected and the others R.drawable.effect_unselected. Each effect handler
        // below keeps this pattern.
        binding.normalEffectButton.setBackgroundResource(R.drawable.effect_selected);
        binding.solidEffectButton.setBackgroundResource(R.drawable.effect_unselected);
        binding.innerEffectButton.setBackgroundResource(R.drawable.effect_unselected);
        binding.outerEffectButton.setBackgroundResource(R.drawable.effect_unselected);


        // Each effect handler stores its blurType for later redraws, then redraws at once with the
        // same constant, keeping the current gradient or solid choice and stroke width.
        binding.normalEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurType = 0;
                if (gradientEnabled) {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, 0, strokeWidth));
                } else {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, 0, strokeWidth));
                }


                binding.normalEffectButton.setBackgroundResource(R.drawable.effect_selected);
                binding.solidEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.innerEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.outerEffectButton.setBackgroundResource(R.drawable.effect_unselected);
            }
        });

        binding.solidEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurType = 1;
                if (gradientEnabled) {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, 1, strokeWidth));
                } else {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, 1, strokeWidth));
                }

                binding.normalEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.solidEffectButton.setBackgroundResource(R.drawable.effect_selected);
                binding.innerEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.outerEffectButton.setBackgroundResource(R.drawable.effect_unselected);
            }
        });

        binding.innerEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurType = 2;
                if (gradientEnabled) {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, 2, strokeWidth));
                } else {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, 2, strokeWidth));
                }

                binding.normalEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.solidEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.innerEffectButton.setBackgroundResource(R.drawable.effect_selected);
                binding.outerEffectButton.setBackgroundResource(R.drawable.effect_unselected);
            }
        });

        binding.outerEffectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurType = 3;
                if (gradientEnabled) {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, 3, strokeWidth));
                } else {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, 3, strokeWidth));
                }

                binding.normalEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.solidEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.innerEffectButton.setBackgroundResource(R.drawable.effect_unselected);
                binding.outerEffectButton.setBackgroundResource(R.drawable.effect_selected);
            }
        });

        // The palettes are built after the colour lists are loaded because both methods size
        // themselves from those lists.
        setupColorPalette();
        setupGradientPalette();

        // Save flow: the save control is tinted busy, then the dialog picks the capture: "Yes"
        // passes "png" for a transparent background and "No" passes "jpeg", which saveImage treats
        // as any non-"png" value and captures on white. Both paths write PNG data.
        binding.saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!watermarkRemoved) {
                    // The watermark icon is hidden before capture so the saved image leaves it
                    // out. It is shown again after a save that opens the share screen or fails,
                    // unless the watermark was removed.
                    binding.watermarkIcon.setVisibility(View.INVISIBLE);
                }
                // saveImage tints the control back to save_done at the end of its posted runnable.
                binding.saveIcon.setColorFilter(getResources().getColor(R.color.save_busy));
                binding.saveText.setTextColor(getResources().getColor(R.color.save_busy));


                AlertDialog.Builder builder = new AlertDialog.Builder(AutoEdgeBorder.this);
                builder.setMessage("Save image as Sticker ?");
                builder.setTitle("Save Alert");
                // The dialog cannot be dismissed without a button, and both buttons start
                // saveImage, so the busy tint is always followed by a save attempt.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Yes",
                        (dialog, which) -> {
                            dialog.cancel();
                            saveImage("png");
                        });
                builder.setNegativeButton(
                        "No",
                        (dialog, which) -> {
                            dialog.cancel();
                            saveImage("jpeg");
                        });


                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });

        // The exit confirmation overlay stays hidden until the back callback below shows it.
        binding.exitLayout.setVisibility(View.INVISIBLE);

        binding.exitCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.exitLayout.setVisibility(View.INVISIBLE);
                // Cancelling only hides the overlay and starts a new interstitial load.
                new InterstitialAdLoader(AutoEdgeBorder.this);
            }
        });
        binding.exitConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.exitLayout.setVisibility(View.INVISIBLE);
                new InterstitialAdLoader(AutoEdgeBorder.this);
                // finish() is what ends the activity on confirmation.
                AutoEdgeBorder.super.onBackPressed();
                AutoEdgeBorder.this.finish();
            }
        });

        // Back presses are caught here: instead of leaving, the exit overlay is shown and the
        // native ad slot is refreshed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.exitLayout.setVisibility(View.VISIBLE);
                showNativeAd();

            }
        });

        // The button and the watermark icon both open the same reward dialog.
        binding.removeWatermarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWatermarkDialog();
            }
        });

        binding.watermarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWatermarkDialog();

            }
        });

    }

    /**
     * Runs when the activity returns from being stopped, such as after the eraser or share screen.
     * It clears the processing overlay and dialog, repeats the ad loading from onCreate, and, when
     * a network is up and an interstitial is loaded, shows an ad-loading overlay for one second
     * before showing that interstitial.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        binding.processingLayout.setVisibility(View.INVISIBLE);

        progressDialog.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (ConsentManager.consentPreferences != null) {
            boolean canShowAds = ConsentManager.consentPreferences.getBoolean("consent", false);
            if (canShowAds) {
                showNativeAd();
                if (AdHolder.interstitialAd == null) {
                    new RewardedInterstitialLoader(this);
                } else if (AdHolder.rewardedAd == null) {
                    new RewardedAdLoader(this);
                }
                if (AdHolder.nativeAd == null) {
                    new NativeAdPreloader(this).loadNativeAd(this);
                }

                // The interstitial is only attempted when some network reports CONNECTED;
                // otherwise nothing further happens here.
                if (isNetworkConnected()) {
                    try {
                        if (InterstitialAdLoader.interstitialAd != null) {
                            // The loading overlay covers the screen for the 1000 ms delay; every
                            // exit path (show, dismiss, failure, no ad, exception) sets it to
                            // GONE.
                            binding.adLoadingLayout.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.adLoadingLayout.setVisibility(View.GONE);
                                    InterstitialAdLoader.interstitialAd.show(AutoEdgeBorder.this);
                                    // rewardedAdShowing is set true while a full-screen ad is up
                                    // and false on dismissal or failure.
                                    AdHolder.rewardedAdShowing = true;
                                }
                            }, 1000);

                            // The callback is attached at once, while the show waits for the
                            // posted delay, so it is in place before the ad appears.
                            InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdHolder.rewardedAdShowing = false;
                                    binding.adLoadingLayout.setVisibility(View.GONE);
                                    new InterstitialAdLoader(AutoEdgeBorder.this).loadAd(AutoEdgeBorder.this);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    binding.adLoadingLayout.setVisibility(View.GONE);
                                    new InterstitialAdLoader(AutoEdgeBorder.this).loadAd(AutoEdgeBorder.this);
                                    AdHolder.rewardedAdShowing = false;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // The shared reference is cleared once the ad is on screen so
                                    // the same ad is not shown again, and a new load starts.
                                    InterstitialAdLoader.interstitialAd = null;
                                    new InterstitialAdLoader(AutoEdgeBorder.this);
                                    AdHolder.rewardedAdShowing = true;
                                }
                            });
                        } else {
                            binding.adLoadingLayout.setVisibility(View.GONE);
                            new InterstitialAdLoader(this);
                        }
                    } catch (Exception ex) {
                        binding.adLoadingLayout.setVisibility(View.GONE);
                    }
                }


            }

        } else {
            new ConsentManager(this);
        }
    }

    /**
     * Called by ImageProcessor once processing ends. It takes the cut-out, rejects it when 2000 or
     * fewer pixels are non-zero, builds the edge bitmap, scales both to the screen box, shows them
     * with the current border settings and then opens the eraser screen.
     */
    @Override
    public void onProcessingComplete() {
        AdHolder.rewardedAdShowing = false;
        // The cut is requested for the same bitmap that was passed to process(), so their sizes
        // agree.
        cutBitmap = imageProcessor.getCutBitmap(originalBitmap);

        System.out.println("######## _autoCut.w " + cutBitmap.getWidth() + " _autoCut.he " + cutBitmap.getHeight());


        try {
            // A pixel counts when its ARGB value is not 0, so only fully transparent black pixels
            // are skipped. Example: a foreground of exactly 40x50 = 2000 pixels is still rejected,
            // and 2001 passes.
            for (int i = 0; i < cutBitmap.getHeight(); i++) {
                for (int j = 0; j < cutBitmap.getWidth(); j++) {
                    if (cutBitmap.getPixel(j, i) != 0) {
                        pixelCount++;
                    }
                }
            }

            System.out.println("##### count " + pixelCount);
            // Returning here keeps the eraser from being launched for a near-empty cut.
            if (pixelCount <= 2000) {
                Toast.makeText(this, "Please select another image", Toast.LENGTH_SHORT).show();
                AutoEdgeBorder.super.onBackPressed();
                AutoEdgeBorder.this.finish();
                return;
            }

        } catch (Exception ex) {

        }


        // The edge bitmap is built from the unscaled cut and then both are scaled to the same box,
        // so the drawn border has the same size as the displayed cut.
        edgeBitmap = imageProcessor.createEdgeBitmap(cutBitmap);

        cutBitmap = scaleToFit(cutBitmap, screenWidth, (int) (screenHeight - 90 * screenDensity));
        edgeBitmap = scaleToFit(edgeBitmap, screenWidth, (int) (screenHeight - 90 * screenDensity));

        binding.cutImageView.setImageBitmap(cutBitmap);
        if (gradientEnabled) {
            binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
        } else {
            binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
        }

        // Opens the eraser automatically 100 ms after the result is shown, in the same way as the
        // erase button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String originalPath = saveOriginalBitmap(originalBitmap);
                String path = saveEraserBitmap(cutBitmap);
                // Launch the eraser to remove extra portions of the image
                Intent intent = new Intent(AutoEdgeBorder.this, EraseImage.class);
                intent.putExtra("image_Uri", path.toString()); //cut image
                intent.putExtra("image_Uri_Ori", originalPath.toString()); // Original image
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, ERASE_REQUEST_CODE);

                progressDialog.dismiss();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 100);

    }

    /**
     * Handles the eraser's return. The processing overlay and dialog are cleared for any result;
     * only ERASE_REQUEST_CODE with RESULT_OK reloads the cut from disk and redraws the border, and
     * any other result keeps the current bitmaps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        binding.processingLayout.setVisibility(View.INVISIBLE);

        progressDialog.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // The flag is set true on every return from a started activity, whatever the result.
        AdHolder.rewardedAdShowing = true;

        if (requestCode == ERASE_REQUEST_CODE && resultCode == RESULT_OK) {


            // The extra names a directory; the file inside has the fixed name temp_img_eraser.png,
            // the same name saveEraserBitmap writes.
            String finalPath = data.getStringExtra("erase_image");

            try {


                File myPth = new File(finalPath, "temp_img_eraser.png");
                InputStream fis = new FileInputStream(myPth);

                cutBitmap = BitmapFactory.decodeStream(fis);
                fis.close();


                System.out.println("###### image " + cutBitmap.getWidth() + " hei " + cutBitmap.getHeight());
                // After erasing, the border traces a mutable copy of the erased cut itself rather
                // than a new createEdgeBitmap result, and the copy keeps edgeBitmap a separate
                // object from cutBitmap.
                edgeBitmap = cutBitmap.copy(cutBitmap.getConfig(), true);

                binding.cutImageView.setImageBitmap(cutBitmap);
                if (gradientEnabled) {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
                } else {
                    binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Writes the bitmap as temp_img_eraser.png into the app-private "SketchO" directory and
     * returns the directory path, not the file path; the eraser screen appends the file name. A
     * failed write is only printed, and the path is returned either way.
     */
    private String saveEraserBitmap(Bitmap bitmap) {
        Bitmap finalImg = bitmap;
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // Context.getDir creates the private directory when it does not yet exist.
        File directory = cw.getDir("SketchO", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img_eraser.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            finalImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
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

        // Returns the directory that holds the saved image
        return directory.getAbsolutePath();
    }

    /**
     * Same as saveEraserBitmap but writes temp_img_org.png, which the eraser receives through the
     * "image_Uri_Ori" extra.
     */
    private String saveOriginalBitmap(Bitmap bitmap) {
        Bitmap finalImg = bitmap;
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("SketchO", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img_org.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            finalImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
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
     * Fills frame_container with the preloaded native ad when both AdHolder.adLoader and
     * AdHolder.nativeAd are set, replacing any earlier ad view. Otherwise it only starts an
     * interstitial load. Inflation or binding errors are swallowed, leaving the container as it
     * was.
     */
    public void showNativeAd() {

        System.out.println("!!!!!!!!!!! ------------------------ ");
        if (AdHolder.adLoader == null || AdHolder.nativeAd == null) {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
            new InterstitialAdLoader(AutoEdgeBorder.this);
        } else {
            try {
                FrameLayout adContainer = findViewById(R.id.frame_container);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                NativeAd nativeAd = AdHolder.nativeAd;
                if (nativeAd != null) {
                    new NativeAdBinder(nativeAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }


            } catch (Exception ex) {

            }

        }

    }

    /**
     * Builds one horizontal row of 35dp circular swatches, one per colorHexes entry. Swatch i
     * shows the drawable named "color_" plus i+1 and carries i as its tag, which
     * colorClickListener uses to look up the hex string. The row replaces any previous contents of
     * the panel.
     */
    public void setupColorPalette() {
        binding.colorPaletteLayout.removeAllViews();
        LinearLayout row = new LinearLayout(this);
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity));

        row.setBackgroundColor(Color.TRANSPARENT);

        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(params);

        // One more slot than the list size is allocated; the loop fills only the first
        // colorHexes.size() entries.
        colorViews = new CircleImageView[colorHexes.size() + 1];


        for (int i = 0; i < colorHexes.size(); i++) {

            LinearLayout.MarginLayoutParams params2 = new LinearLayout.LayoutParams((int) (35 * screenDensity), (int) (35 * screenDensity));
            params2.setMargins((int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity));

            // Drawables are looked up by name at run time, so the color_N drawables must follow
            // the order of the border_colors array.
            int res_id = this.getResources().getIdentifier("color_" + (i + 1), "drawable", this.getPackageName());
            colorViews[i] = new CircleImageView(this);


            colorViews[i].setLayoutParams(params2);
            colorViews[i].setPadding((int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity));
            colorViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            colorViews[i].setTag(i);
            colorViews[i].setId(i);

            colorViews[i].setImageResource(res_id);

            colorViews[i].setBorderWidth(3);
            colorViews[i].setBorderColor(getResources().getColor(R.color.tab_unselected));

            colorViews[i].setOnClickListener(colorClickListener);

            row.addView(colorViews[i]);
            // The third swatch starts outlined as selected; this changes only its border, not
            // borderColor, which keeps its initial value until a swatch is clicked.
            if (i == 2) {
                selectedColorView = colorViews[i];
                selectedColorView.setBorderColor(getResources().getColor(R.color.tab_selected));
            }
        }


        binding.colorPaletteLayout.addView(row);

    }

    /**
     * Same layout as the colour palette, using drawables named "gradient_colour" plus i+1 and
     * gradientClickListener.
     */
    public void setupGradientPalette() {
        binding.gradientPaletteLayout.removeAllViews();
        LinearLayout row = new LinearLayout(this);
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity));

        row.setBackgroundColor(Color.TRANSPARENT);

        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(params);

        gradientViews = new CircleImageView[gradientStarts.size() + 1];


        for (int i = 0; i < gradientStarts.size(); i++) {

            LinearLayout.MarginLayoutParams params2 = new LinearLayout.LayoutParams((int) (35 * screenDensity), (int) (35 * screenDensity));
            params2.setMargins((int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity));

            int res_id = this.getResources().getIdentifier("gradient_colour" + (i + 1), "drawable", this.getPackageName());
            gradientViews[i] = new CircleImageView(this);
            gradientViews[i].setLayoutParams(params2);
            gradientViews[i].setPadding((int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity), (int) (2 * screenDensity));
            gradientViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            gradientViews[i].setTag(i);
            gradientViews[i].setId(i);
            gradientViews[i].setBorderWidth(3);
            gradientViews[i].setBorderColor(getResources().getColor(R.color.tab_unselected));

            gradientViews[i].setImageResource(res_id);


            gradientViews[i].setOnClickListener(gradientClickListener);

            row.addView(gradientViews[i]);
            // The first gradient swatch is recorded as selected but keeps the unselected border
            // until the user clicks a gradient.
            if (i == 0) {
                selectedGradientView = gradientViews[i];

            }
        }


        binding.gradientPaletteLayout.addView(row);

    }

    // True if any of the eight surrounding pixels is mostly transparent
    private boolean hasTransparentNeighbor(int[] pixels, int x, int y, int width) {
        int[][] directions = {
                {-1, -1}, {0, -1}, {1, -1},
                {-1, 0}, {1, 0},
                {-1, 1}, {0, 1}, {1, 1}
        };

        for (int[] dir : directions) {
            int nx = x + dir[0];
            int ny = y + dir[1];
            int index = ny * width + nx;
            // A neighbour counts as transparent below alpha 128, while drawBorder needs alpha
            // above 128 for the centre pixel, so a pixel with alpha exactly 128 is neither.
            if (Color.alpha(pixels[index]) < 128) {
                return true;
            }
        }
        return false;
    }


    /**
     * Moves the selection outline to the tapped swatch, parses its colour, redraws with a solid
     * border and switches off gradient mode for later redraws.
     */
    View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CircleImageView v = (CircleImageView) view;
            final int index = Integer.parseInt(v.getTag().toString());

            System.out.println("########## index " + index);

            if (selectedColorView != null) {
                selectedColorView.setBorderColor(getResources().getColor(R.color.tab_unselected));
            }

            selectedColorView = v;
            selectedColorView.setBorderColor(getResources().getColor(R.color.tab_selected));

            System.out.println("####### gradientStart #" + colorHexes.get(index));
            // '#' is prepended here, so an entry such as "00FF00" becomes "#00FF00";
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            borderColor = Color.parseColor("#" + (String) colorHexes.get(index));
            binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, false, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
            // The redraw above passes false directly, so clearing the flag after it still gives a
            // solid border now and in later redraws.
            gradientEnabled = false;

        }
    };


    /**
     * Moves the gradient selection outline, reads the start and end colours at the swatch's index,
     * and redraws with gradient mode on. The start and end arrays must line up by index and be at
     * least as long as gradientStarts.
     */
    View.OnClickListener gradientClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CircleImageView v = (CircleImageView) view;
            final int index = Integer.parseInt(v.getTag().toString());

            System.out.println("########## index " + index);


            if (selectedGradientView != null) {
                selectedGradientView.setBorderColor(getResources().getColor(R.color.tab_unselected));
            }

            selectedGradientView = v;
            selectedGradientView.setBorderColor(getResources().getColor(R.color.tab_selected));

            System.out.println("####### gradientStart " + gradientStarts.get(index));
            System.out.println("####### gradientEnd " + gradientEnds.get(index));
            gradientStartColor = Color.parseColor((String) gradientStarts.get(index));
            gradientEndColor = Color.parseColor((String) gradientEnds.get(index));

            binding.borderImageView.setImageBitmap(drawBorder(edgeBitmap, true, gradientStartColor, gradientEndColor, borderColor, blurType, strokeWidth));
            gradientEnabled = true;

        }
    };

    /**
     * Shows whichever rewarded ad is loaded, preferring AdHolder.interstitialAd over
     * AdHolder.rewardedAd, and passes onUserEarnedReward as the reward listener. When neither is
     * loaded, it starts both loaders and asks the user to try again. After an ad is dismissed or
     * fails, a load of the same kind starts again.
     */
    public void showRewardedAd() {
        if (AdHolder.interstitialAd != null) {
            AdHolder.interstitialAd.show(this, this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;
            AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(AutoEdgeBorder.this);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdHolder.rewardedAdShowing = false;
                    new RewardedInterstitialLoader(AutoEdgeBorder.this);
                    Toast.makeText(AutoEdgeBorder.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;
                }
            });
        } else if (AdHolder.rewardedAd != null) {
            // In this branch a rewarded-interstitial load is started first, so that kind becomes
            // available for the next request.
            new RewardedInterstitialLoader(this);
            AdHolder.rewardedAd.show(this, this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;
            AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    new RewardedAdLoader(AutoEdgeBorder.this);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdHolder.rewardedAdShowing = false;
                    new RewardedAdLoader(AutoEdgeBorder.this);
                    Toast.makeText(AutoEdgeBorder.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;

                }
            });
        } else {
            new RewardedAdLoader(this);
            new RewardedInterstitialLoader(this);
            Toast.makeText(this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Records the reward and removes the watermark layout for good; because watermarkRemoved is
     * now true, the save flow no longer shows the icon again.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        watermarkRemoved = true;
        binding.watermarkLayout.setVisibility(View.GONE);
        Toast.makeText(this, "Removed Watermark", Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows the rewarded ad only with stored consent; without any consent store it creates a
     * NativeAdPreloader and shows no ad.
     */
    private void onWatchAdClicked(DialogInterface dialog, int which) {
        if (ConsentManager.consentPreferences != null) {
            boolean canShowAds = ConsentManager.consentPreferences.getBoolean("consent", false);
            if (canShowAds) {
                showRewardedAd();
            } else {
                Toast.makeText(AutoEdgeBorder.this, "Please allow consent to show Ad", Toast.LENGTH_SHORT).show();
            }
        } else {
            new NativeAdPreloader(AutoEdgeBorder.this);
        }


    }

    /**
     * A non-cancelable confirm dialog: "Watch AD" goes through onWatchAdClicked and "Cancel" only
     * closes the dialog.
     */
    public void showWatermarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Watch AD to remove the watermark ?");
        builder.setTitle("AD Alert !");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Watch AD",
                (dialog, which) -> {
                    AutoEdgeBorder.this.onWatchAdClicked(dialog, which);

                });

        builder.setNegativeButton(
                "Cancel",
                (dialog, which) -> {
                    dialog.cancel();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    // Keeps only the parts of the bitmap covered by the bundled mask drawable
    public Bitmap applyMask(Bitmap input) {

        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.border_mask);

        mask = Bitmap.createScaledBitmap(mask, input.getWidth(), input.getHeight(), true);


        Bitmap bmOverlay = Bitmap.createBitmap(input.getWidth(),
                input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The input must be drawn first so it is the destination that the masked draw then cuts.
        canvas.drawBitmap(input, 0f, 0f, null);
        canvas.drawBitmap(mask, 0f, 0f, paint);
        return bmOverlay;
    }

    /**
     * Returns a transparent bitmap the size of the input in which every mostly opaque pixel with a
     * mostly transparent neighbour gets a ring of radius borderSize/2, stroked borderSize wide,
     * collected into one path and drawn once. Example: borderSize 4 adds circles of radius 2 with
     * a 4 px stroke, so each edge pixel paints from its centre out to a radius of 4. The outermost
     * row and column are never scanned.
     */
    public Bitmap drawBorder(Bitmap inputBitmap, boolean gradient, int gradientStart, int gradientEnd, int borderColor, int blurType, int borderSize) {

        // Create a new bitmap with the same size as the input bitmap
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a new canvas and paint objects
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderSize);
        paint.setDither(true);
        paint.setAntiAlias(true);

        // The radius is overwritten in every case below; a blurType outside 0 to 3 leaves the
        // paint with no mask filter.
        float radius = 2f;

        // Blur style and radius by blurType: 0 NORMAL radius 2, 1 SOLID radius 15, 2 INNER radius
        // 5, 3 OUTER radius 15.
        switch (blurType) {
            case 0:
                radius = 2f;
                paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

                break;
            case 1:
                radius = 15.0f;
                paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID)); // Solid border
                break;
            case 2:
                radius = 5.0f;
                paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.INNER)); // Inner
                break;
            case 3:

                radius = 15.0f;
                paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER)); // outer
                break;

        }


        // The gradient runs diagonally from the top-left corner (gradientStart) to the bottom-right
        // corner (gradientEnd). CLAMP keeps the end colours beyond that line. The shader takes over from
        // the solid colour, so borderColor has no visible effect while gradient is true.
        if (gradient) {
            Shader shader = new LinearGradient(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(),
                    gradientStart, gradientEnd, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        } else {
            paint.setColor(borderColor);
        }

        // Find the pixels that are on the edge of the shape
        Path borderPath = new Path();
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();
        // One int per pixel is held at once, e.g. a 1080x1440 edge bitmap needs 1,555,200 ints,
        // about 6.2 MB.
        int[] pixels = new int[width * height];
        inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Starting at 1 and stopping before the last row and column keeps every neighbour lookup
        // in bounds.
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int currentPixel = pixels[y * width + x];
                if (Color.alpha(currentPixel) > 128) { // Mostly opaque pixel
                    if (hasTransparentNeighbor(pixels, x, y, width)) {
                        // getStrokeWidth returns the borderSize set above, so the circle radius
                        // follows the seek bar.
                        borderPath.addCircle(x, y, paint.getStrokeWidth() / 2, Path.Direction.CW);
                    }
                }
            }
        }

        // Draw the border path on the canvas
        canvas.drawPath(borderPath, paint);

        return outputBitmap;
    }

    /**
     * Sets the RL root's background to white, copies its drawing cache only to learn its size,
     * then draws the view into a fresh ARGB_8888 bitmap of that size. The white background stays
     * on the view after the call until captureTransparent resets it.
     */
    public Bitmap captureWithWhiteBackground() {
        View rootView = findViewById(R.id.RL);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setDrawingCacheEnabled(true);
        // The cache is copied before caching is switched off, since disabling it releases the
        // cached bitmap.
        Bitmap originalView = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(originalView.getWidth(), originalView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;

    }


    /**
     * Same capture as captureWithWhiteBackground with a transparent root background, so the saved
     * PNG keeps the areas outside the artwork transparent.
     */
    public Bitmap captureTransparent() {
        View rootView = findViewById(R.id.RL);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        rootView.setDrawingCacheEnabled(true);
        Bitmap originalView = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(originalView.getWidth(), originalView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

    /**
     * On Android Q and later, a MediaStore row under Pictures/SketchO is inserted and the PNG is
     * written through its content Uri, which is returned. Earlier versions write a file under
     * external storage /SketchO, register its path in MediaStore and return a file Uri. Names
     * differ by branch: for suffix 42, Q gives sketch_o42.png and older versions sketch_o_42.png.
     */
    public Uri saveBitmapToGallery(Bitmap bitmap) {
        Random random = new Random();

        // The suffix is 0 to 9999, drawn again below Q while the name is taken. Null is returned
        // when the image could not be written, and then nothing stays registered.
        int bate = random.nextInt(10000);
        final String mUniqueSuffix = String.format("%s_%d",
                "sketch_o", bate);
        String fileName = "sketch_o" + bate;
        String folderName = "/SketchO";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");

            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "SketchO");
            Uri savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            System.out.println("#### savedImageUri >Q " + savedImageUri);

            // The stream from openOutputStream is cast to FileOutputStream for the
            // try-with-resources block, which closes it in all cases.
            try (FileOutputStream fos = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri))) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("image not written");
                }
                Objects.requireNonNull(fos);

            } catch (IOException e) {
                e.printStackTrace();
                // On a failed write the inserted MediaStore row is deleted, so no empty gallery
                // entry remains.
                getContentResolver().delete(savedImageUri, null, null);
                return null;
            }


            return savedImageUri;

        } else {
            File directory = new File(Environment.getExternalStorageDirectory() + folderName);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, mUniqueSuffix + ".png");
            while (file.exists()) file = new File(directory, String.format("%s_%d.png", "sketch_o", random.nextInt(10000)));
            try (FileOutputStream fos = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("image not written");
                }
            } catch (Exception ex) {
                file.delete();
                return null;
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "sketch_o");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");

            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri savedUri = Uri.fromFile(file.getAbsoluteFile());

            // The insert's returned Uri is not used; the caller gets the file Uri built above.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            System.out.println("#### savedImageUri <Q " + savedUri);

            return savedUri;
        }


    }

    /**
     * Returns true as soon as any network reports the CONNECTED state, and false when the manager
     * or its network list is unavailable.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Fits the bitmap inside the box while keeping its aspect ratio, scaling up as well as down.
     * Example: 500x400 into 1080x2070 gives scales 2.16 and 5.175 and a factor of 2.16, so
     * 1080x864. Any exception returns the input unchanged: a 1x3000 bitmap into 1080x100 gets
     * factor 0.0333, its width truncates to 0, createScaledBitmap throws, and the original comes
     * back.
     */
    public Bitmap scaleToFit(Bitmap originalBitmap, int maxWidth, int maxHeight) {
        try {

            int originalWidth = originalBitmap.getWidth();
            int originalHeight = originalBitmap.getHeight();

            int targetWidth = maxWidth;
            int targetHeight = maxHeight;

            // Only compute a new size when the bitmap does not already match the maximum dimensions
            if (originalHeight != maxHeight || originalWidth != maxWidth) {
                float scaleWidth = (float) maxWidth / originalWidth;
                float scaleHeight = (float) maxHeight / originalHeight;

                // Determine the scale factor to fit the image within the maximum dimensions
                float scaleFactor = Math.min(scaleWidth, scaleHeight);

                targetWidth = (int) (originalWidth * scaleFactor);
                targetHeight = (int) (originalHeight * scaleFactor);
            }

            // Resize the image to fit within the maximum dimensions while preserving the aspect ratio
            return Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);
        } catch (Exception ex) {
            return originalBitmap;
        }

    }

    /**
     * Replaces any open dialog with a saving dialog, then after 500 ms captures the layout ("png"
     * means transparent, anything else white) and saves it. A null result shows a toast. When
     * GlitchActivity reports the app in the background, the saved item is deleted on a background
     * task and no screen opens. Otherwise ShareImage opens with the Uri as a string. In every case
     * the save control is tinted done at the end.
     */
    public void saveImage(String format) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(AutoEdgeBorder.this, "Please Wait", "Image is saving");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Uri finalImage = null;
                if (format.equals("png")) {
                    finalImage = saveBitmapToGallery(captureTransparent());
                } else {
                    finalImage = saveBitmapToGallery(captureWithWhiteBackground());
                }

                // A failed save opens nothing and says so.
                if (finalImage == null) {
                    progressDialog.dismiss();
                    Toast.makeText(AutoEdgeBorder.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                    if (!watermarkRemoved) {
                        binding.watermarkIcon.setVisibility(View.VISIBLE);
                    }
                } else if (GlitchActivity.isAppInBackground(AutoEdgeBorder.this)) {
                    System.out.println("########## Application BBBBBBBBBBBBBBBBBBBBBBBBB " + finalImage);
                    // The file path comes from the returned Uri's path. On Q and later this is a
                    // content Uri path rather than a file system path, so the content Uri's entry
                    // is deleted through the content resolver.
                    File tempFile = new File(finalImage.getPath());
                    Uri savedImageUri = finalImage;
                    // AsyncTask runs doInBackground off the main thread, so the content resolver
                    // delete and the file deletes do not block the UI.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            String path = savedImageUri.getPath();
                            if ("content".equals(savedImageUri.getScheme())) {
                                getContentResolver().delete(savedImageUri, null, null);
                            }
                            tempFile.delete();
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            // The media scanner is asked to rescan the path so the index reflects
                            // the deletion.
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);

                            return null;
                        }
                    }.execute(new Void[0]);

                    progressDialog.dismiss();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }


                } else {
                    System.out.println("########## Application FFFFFFFFFFFFFFFFFFFFFFFFFFFF " + finalImage);
                    System.out.println("########## finalImage " + finalImage);
                    Intent intent = new Intent(AutoEdgeBorder.this, ShareImage.class);
                    // The Uri is passed as a string, content or file depending on the Android
                    // version that saved it.
                    intent.putExtra("imageUri", finalImage.toString());
                    intent.putExtra("no_ad", "null");
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);

                    progressDialog.dismiss();
                    if (!watermarkRemoved) {
                        binding.watermarkIcon.setVisibility(View.VISIBLE);
                    }

                }
                // Restores the save control's tint that the save click set to busy, whatever the
                // outcome.
                binding.saveIcon.setColorFilter(getResources().getColor(R.color.save_done));
                binding.saveText.setTextColor(getResources().getColor(R.color.save_done));


            }
        }, 500);
    }
}
