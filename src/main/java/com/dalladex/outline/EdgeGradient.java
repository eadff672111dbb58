/*
 * Runs a drawing screen over a picture: it loads a temp_img.png from the folder named by the
 * "image_Uri" extra, scales it to fit the screen and wraps it in a DrawView inside progressLayout.
 * Preset buttons, a color picker and three seek bars drive that DrawView, and the reset button
 * rebuilds it from the scaled sourceBitmap. Saving captures progressLayout, writes it as a PNG
 * through saveBitmap and opens ShareImage with the URI. Ads depend on the static consent
 * preferences in ConsentManager and on static ad slots in AdHolder and InterstitialAdLoader; a
 * reward sets watermarkRemoved, which later decides whether prevButton is hidden during a save.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;
import app.sketch.DrawView;

import app.binding.PlayerLayoutBinding;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.rewarded.RewardItem;

import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Editor screen where the user draws with gradient presets or a picked color on a loaded image,
 * saves the result, and can watch a rewarded ad to remove the watermark. It implements the reward
 * listener so showRewardedAd can pass this::onUserEarnedReward.
 */
public class EdgeGradient extends AppCompatActivity implements OnUserEarnedRewardListener {
    /**
     * Screen size in pixels from the display metrics; onCreate fits the picture inside screenWidth
     * by screenHeight minus 120dp.
     */
    int screenHeight;
    int screenWidth;
    /**
     * selectedButton is the preset button drawn with the border, and defaultButton is preset 1,
     * which refreshEditor highlights again; both are set by createGradientButtons, so it must run
     * before any reset.
     */
    ImageButton selectedButton, defaultButton;
    /**
     * Sized 21 so a preset number can index it directly; slot 0 is never filled.
     */
    ImageButton[] gradientButtons;
    Bitmap sourceBitmap;
    /**
     * Pixels per dp. At density 3 the 120dp margin is 360px and a 45dp preset button is 135px.
     */
    float density;
    DrawView gradientView;
    /**
     * Preset that refreshEditor applies in gradient mode. Presets picked by button are not written
     * here, so a reset always goes back to preset 1.
     */
    int defaultGradient = 1;
    /**
     * Last preset number chosen through a preset button.
     */
    int selectedGradient;
    /**
     * Reassigned on each ProgressDialog.show call, so each delayed runnable dismisses the dialog
     * opened by its own click.
     */
    ProgressDialog progressDialog;
    /**
     * Created with the activity and used only to post delayed work back onto the main thread.
     */
    Handler handler = new Handler();
    PlayerLayoutBinding binding;
    /**
     * Deletes the app cache directory and everything in it. Any exception is swallowed, so a
     * failed cleanup never reaches the caller.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }
    /**
     * Depth-first delete that returns true only if dir and everything under it were removed. It
     * stops at the first child that fails, so the children after it and dir itself are kept.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Children go first because File.delete removes a directory only once it is empty.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // Null input and paths that exist as neither file nor directory count as a failed
            // delete.
            return false;
        }
    }
    /**
     * Order matters: the window feature request must come before setContentView, ads are set up
     * next, then the bitmap is loaded. If no bitmap can be decoded, setup ends before any view
     * that needs the picture is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding Title bar of this activity screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = PlayerLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The completion callback is empty, so nothing here waits for the SDK to finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Static preferences held by ConsentManager. While they are null no ad is shown, and a
        // ConsentManager is built instead.
        SharedPreferences consentPreferences = com.dalladex.outline.AppOpenAd.ConsentManager.consentPreferences;
        if (consentPreferences != null) {
            if (consentPreferences.getBoolean("consent", false)) {
                // Ads load only with stored consent and at least one connected network, as
                // reported by isNetworkConnected.
                if (isNetworkConnected()) {
                    showNativeAd();
                    try {
                        // Uses the interstitial already held in the static InterstitialAdLoader
                        // slot. If the slot is empty, a new loader is created and the screen opens
                        // with no ad.
                        if (InterstitialAdLoader.interstitialAd != null) {
                            binding.overlayFrame.setVisibility(View.VISIBLE);
                            AdHolder.rewardedAdShowing = true;
                            // Shows the interstitial one second after setup. rewardedAdShowing is
                            // set to true both before and inside the delay, so it reads true for
                            // that whole second.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.overlayFrame.setVisibility(View.GONE);
                                    InterstitialAdLoader.interstitialAd.show(EdgeGradient.this);
                                    AdHolder.rewardedAdShowing = true;
                                }
                            }, 1000);
                            // The callback is set right after scheduling the show, so it is in
                            // place before the delayed show runs.
                            InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdHolder.rewardedAdShowing = false;
                                    binding.overlayFrame.setVisibility(View.GONE);
                                    new InterstitialAdLoader(EdgeGradient.this);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError error) {
                                    super.onAdFailedToShowFullScreenContent(error);
                                    binding.overlayFrame.setVisibility(View.GONE);
                                    AdHolder.rewardedAdShowing = false;
                                    new InterstitialAdLoader(EdgeGradient.this);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // Clearing the static slot as soon as the ad appears keeps
                                    // this screen, or any later one, from showing the same ad
                                    // object twice.
                                    InterstitialAdLoader.interstitialAd = null;
                                    AdHolder.rewardedAdShowing = true;
                                }
                            });
                        } else {
                            binding.overlayFrame.setVisibility(View.GONE);
                            AdHolder.rewardedAdShowing = false;
                            new InterstitialAdLoader(EdgeGradient.this);
                        }
                    } catch (Exception e) {
                        binding.overlayFrame.setVisibility(View.GONE);
                        AdHolder.rewardedAdShowing = false;
                        new InterstitialAdLoader(EdgeGradient.this);
                    }
                }
            }
        } else {
            // With no preferences loaded, only a ConsentManager is built; this screen does not
            // keep the instance.
            ConsentManager consentManager = new ConsentManager(this);
        }
        Typeface face = Typeface.createFromAsset(this.getAssets(),"fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF" );
        binding.totalTimeText.setTypeface(face);
        progressDialog = new ProgressDialog(this);
        // contentLayout starts hidden. onBackPressed reveals it, and actionButton or doneButton
        // hide it again.
        binding.overlayFrame.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.INVISIBLE);
                onBackPressed();
            }
        });
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Read before the bitmap is loaded because scaleBitmap uses these values.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        density = this.getResources().getDisplayMetrics().density;
        /*************Load Bitmap**********/
        Intent intent = getIntent();
        // The extra is used as a directory path, and the picture is always the file temp_img.png
        // inside it.
        String Photopath = intent.getStringExtra("image_Uri");
        File outputdirectory = new File(Photopath, "temp_img.png");
        try (FileInputStream inputstream = new FileInputStream(outputdirectory)) {
            sourceBitmap = BitmapFactory.decodeStream(inputstream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // onBackPressed only reveals contentLayout, so finish() closes the screen: the code below
        // needs the picture.
        if (sourceBitmap==null){
            onBackPressed();
            finish();
            return;
        }
        // Fits the picture inside the screen width and the screen height less 120dp. With a
        // 1080x2340 screen at density 3 the box is 1080x1980, so a 2000x1000 image becomes
        // 1080x540.
        sourceBitmap = scaleBitmap(sourceBitmap, screenWidth, (int) (screenHeight - density * 120));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                binding.footerLayout.getLayoutParams();
        // footerLayout and progressLayout take the exact bitmap size, so the DrawView and the
        // later captureView of progressLayout have the picture's dimensions.
        layoutParams.height = sourceBitmap.getHeight();
        layoutParams.width = sourceBitmap.getWidth();
        binding.footerLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                binding.progressLayout.getLayoutParams();
        layoutParams2.height = sourceBitmap.getHeight();
        layoutParams2.width = sourceBitmap.getWidth();
        binding.progressLayout.setLayoutParams(layoutParams2);
        // The first DrawView. refreshEditor later removes it and builds a replacement from the
        // same sourceBitmap.
        gradientView = new DrawView(this, sourceBitmap, binding.coverImage,binding.controlsLayout);
        binding.progressLayout.addView(gradientView);
        // Preset 1 matches defaultGradient and the button createGradientButtons highlights first.
        gradientView.setGradientPreset(1);
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset button: opens a dialog, puts the three bars back to their default values,
                // rebuilds the DrawView, then dismisses the dialog 300ms later.
                progressDialog = ProgressDialog.show(EdgeGradient.this, "Please Wait", "Image is processing");
                binding.menuButton.setColorFilter(getResources().getColor(R.color.white));
                binding.timeText.setTextColor(getResources().getColor(R.color.white));
                // The bars are reset before refreshEditor, so any listener calls these trigger
                // reach the DrawView that is about to be replaced. A call fires only if the value
                // actually changes.
                binding.seekBar.setProgress(10);
                binding.brightnessBar.setProgress(80);
                binding.volumeBar.setProgress(80);
                refreshEditor();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    progressDialog.dismiss();
                    binding.menuButton.setColorFilter(getResources().getColor(R.color.text_tint));
                    binding.timeText.setTextColor(getResources().getColor(R.color.text_tint));
                    }
                }, 300);
            }
        });
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Replaces the doneButton listener set earlier. Calling the superclass onBackPressed skips
        // this class's override, which would only reveal contentLayout, and runs the default back
        // handling.
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.contentLayout.setVisibility(View.INVISIBLE);
                EdgeGradient.super.onBackPressed();
            }
        });
        // backButton only hides the top bar; it does not leave the screen.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.topBarLayout.setVisibility(View.INVISIBLE);
            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prevButton stays hidden during the save unless the watermark was removed, and is
                // shown again after ShareImage starts, or when the save fails.
                if (watermarkRemoved==false) {
                    binding.prevButton.setVisibility(View.INVISIBLE);
                }
                // The button and title turn white while the save runs and go back to text_tint
                // once the delayed save finishes, whatever the result.
                binding.nextButton.setColorFilter(getResources().getColor(R.color.white));
                binding.titleText.setTextColor(getResources().getColor(R.color.white));
                progressDialog = ProgressDialog.show(EdgeGradient.this, "Please Wait", "Image is saving");
                // The 500ms delay lets the progress dialog appear before capture and save run on
                // the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    Uri savedUri = saveBitmap(captureView());
                    // A failed save opens nothing and says so. If another app's task is on top when
                    // the save runs, the new file is deleted and rescanned instead of opening ShareImage.
                    if (savedUri == null) {
                        progressDialog.dismiss();
                        Toast.makeText(EdgeGradient.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                        if (watermarkRemoved==false) {
                            binding.prevButton.setVisibility(View.VISIBLE);
                        }
                    } else if (isAppInBackground(EdgeGradient.this)) {
                        // The File is built from the URI path. For a MediaStore content URI that
                        // path is not a filesystem path, so for that scheme the resolver delete on
                        // the next lines is what removes the entry.
                        final File file = new File(savedUri.getPath());
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                String filePath = savedUri.getPath();
                                if ("content".equals(savedUri.getScheme())) {
                                    getContentResolver().delete(savedUri, null, null);
                                }
                                // The second delete, only if the file still exists, gives one
                                // retry. The scan then tells the media index the path has changed.
                                boolean retDel = file.delete();
                                if (file.exists()) {
                                    file.delete();
                                }
                                // Runs on the AsyncTask's worker thread, keeping the resolver
                                // delete and the file I/O off the main thread.
                                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
                                return null;
                            }
                        }.execute();
                        // The dialog is dismissed right away, without waiting for the background
                        // delete to finish.
                        progressDialog.dismiss();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // ShareImage receives the saved URI as a string under "imageUri", plus the
                        // literal text "null" under "no_ad".
                        Intent i = new Intent(EdgeGradient.this, ShareImage.class);
                        i.putExtra("imageUri", savedUri.toString());
                        i.putExtra("no_ad", "null");
                        // REORDER_TO_FRONT brings an existing ShareImage in this task to the front
                        // instead of stacking a second copy.
                        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(i);
                        progressDialog.dismiss();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (watermarkRemoved==false) {
                            binding.prevButton.setVisibility(View.VISIBLE);
                        }
                    }
                    binding.nextButton.setColorFilter(getResources().getColor(R.color.text_tint));
                    binding.titleText.setTextColor(getResources().getColor(R.color.text_tint));
                    }
                }, 500);
            }
        });
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(EdgeGradient.this,"Draw on Image ",Toast.LENGTH_SHORT).show();
            }
        });
        // A 0..160 bar centred at 80 gives signed offsets from -80 to +80: progress 80 sends 0, 20
        // sends -60 and 160 sends +80.
        binding.volumeBar.setMax(160);
        binding.volumeBar.setProgress(80);
        binding.volumeBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar sb) {
                    }
                    public void onStartTrackingTouch(SeekBar sb) {
                    }
                    public void onProgressChanged(SeekBar sb, int nProgress, boolean P) {
                        // closed is static in DrawView (refreshEditor writes it as
                        // DrawView.closed), so setting it through this instance sets it for every
                        // DrawView; only refreshEditor sets it back to false.
                        gradientView.closed = true;
                        gradientView.setXAxis(nProgress - 80);
                    }
                }
        );
        binding.brightnessBar.setMax(160);
        binding.brightnessBar.setProgress(80);
        binding.brightnessBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar sb) {
                    }
                    public void onStartTrackingTouch(SeekBar sb) {
                    }
                    public void onProgressChanged(SeekBar sb, int nProgress, boolean P) {
                        gradientView.closed = true;
                        gradientView.setYAxis(nProgress - 80);
                    }

                }
        );
        // Stroke width bar, 0 to 30, starting at 10. The value goes to setStrokeWidth unchanged,
        // so 0 can be sent.
        binding.seekBar.setMax(30);
        binding.seekBar.setProgress(10);
        binding.seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar sb) {
                    }
                    public void onStartTrackingTouch(SeekBar sb) {
                    }
                    public void onProgressChanged(SeekBar sb, int nProgress, boolean P) {
                        // Unlike the two axis bars, this listener leaves closed untouched.
                        gradientView.setStrokeWidth(nProgress);
                    }
                }
        );
        // Only volumeBar and seekBar get the text_tint filter; brightnessBar keeps its default
        // colors.
        Drawable seekBgd =binding.volumeBar.getProgressDrawable();
        seekBgd.setColorFilter(getResources().getColor(R.color.text_tint), PorterDuff.Mode.SRC_IN);
        Drawable thumb = binding.volumeBar.getThumb();
        thumb.setColorFilter(getResources().getColor(R.color.text_tint), PorterDuff.Mode.SRC_IN);
        Drawable seekBgd2 =binding.seekBar.getProgressDrawable();
        seekBgd2.setColorFilter(getResources().getColor(R.color.text_tint), PorterDuff.Mode.SRC_IN);
        Drawable thumb2 = binding.seekBar.getThumb();
        thumb2.setColorFilter(getResources().getColor(R.color.text_tint), PorterDuff.Mode.SRC_IN);
        // Must run before any reset, since refreshEditor dereferences defaultButton, which this
        // call sets.
        createGradientButtons();
        binding.totalTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWatermarkDialog();
            }
        });
        binding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWatermarkDialog();
            }
        });
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the last confirmed color. Live changes are ignored, and only
                // the ok button applies a color.
                ColorPickerDialogBuilder
                        .with(EdgeGradient.this)
                        .setTitle("Choose color")
                        .initialColor(selectedColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int arg) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int pickedColor, Integer[] allColors) {
                                // Removes the preset border because a plain color now replaces the
                                // gradient. selectedButton keeps its reference, so the next preset
                                // click clears that button again without harm.
                                if (selectedButton != null) {
                                    selectedButton.setBackgroundResource(0);
                                }
                                selectedColor = pickedColor;
                                // Switches refreshEditor to color mode, so a later reset keeps
                                // pickedColor instead of going back to preset 1.
                                useGradient = false;
                                gradientView.setStrokeColor(pickedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).build().show();
            }
        });
        // Repeats the totalTimeText and prevButton listeners set earlier with the same action; the
        // later setOnClickListener calls replace the earlier ones.
        binding.totalTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWatermarkDialog();
            }
        });
        binding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWatermarkDialog();
            }
        });
    }
    /**
     * True while a gradient preset is active; false after a color is picked. refreshEditor reads
     * it to rebuild the right mode.
     */
    boolean useGradient = true;
    /**
     * Shared by every preset button; the preset number is read back from the view id that
     * createGradientButtons set.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            useGradient = true;
            // Parsing the string form of the id gives back the same int, so button 7 gives preset
            // 7.
            int id = Integer.parseInt(String.valueOf(v.getId()));
            if (selectedButton != null) {
                selectedButton.setBackgroundResource(0);
            }
            selectedButton = (ImageButton) v;
            // The border moves: it is cleared from the previously selected button above and drawn
            // on this one.
            selectedButton.setBackgroundResource(R.drawable.button_border);
            selectedGradient = id;
            gradientView.setGradientPreset(id);
        }
    };
    /**
     * The file name carries a random number 0..9999, drawn again below Q while the name is taken. Returns a
     * MediaStore content URI on Q and later, and a file URI below Q; null when the image could not
     * be written, and then nothing stays registered.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        Uri savedImageUri = null;
        // n is drawn from 0 to 9999 once per call. On Q and later it names the MediaStore entry
        // directly, with no check for an existing name.
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            // With n = 42 the name is sketch_o42.png here, and sketch_o_42.png in the pre-Q
            // branch, which adds an underscore.
            contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME, "sketch_o" + n + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // Stored under Pictures/SketchO in shared storage. MediaStore places the file there,
            // so no directory is created in this branch.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "SketchO");
            // If insert returns null, requireNonNull throws a NullPointerException. Only
            // IOException is caught here, so that exception reaches the caller.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            System.out.println("#### savedImageUri >Q "+uri);
            try (FileOutputStream stream = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(uri))) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    throw new IOException("image not written");
                }
                Objects.requireNonNull(stream);
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the row that insert created, so a failed write leaves no empty entry in
                // the gallery.
                getContentResolver().delete(uri, null, null);
                return null;
            }
            savedImageUri = uri;
        } else {
            // Pre-Q path: a SketchO folder at the root of external storage, created with any
            // missing parents.
            File dir = new File(Environment.getExternalStorageDirectory() + "/SketchO");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // If the name exists, new numbers from 0 to 9999 are drawn until a free one is found,
            // so an existing image is never overwritten here.
            File file = new File(dir, String.format("%s_%d.png", "sketch_o", n));
            while (file.exists()) file = new File(dir, String.format("%s_%d.png", "sketch_o", generator.nextInt(10000)));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // On a write error the partial file is removed, and nothing is registered.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("image not written");
                }
            } catch (Exception e) {
                file.delete();
                return null;
            } finally {
            }
            // The MediaStore row is inserted only after a successful write, pointing DATA at the
            // absolute path. The insert result is not used, because the caller gets a file URI.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "sketch_o");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri uri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q "+uri);
            savedImageUri = uri;
        }
        return savedImageUri;
    }

    /**
     * Builds a horizontal row of 20 preset buttons numbered 1 to 20 and adds it to
     * thumbnailScroll. Button 1 starts selected and becomes the default that refreshEditor
     * restores.
     */
    public void createGradientButtons() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        int gradientNum = 21;
        gradientButtons = new ImageButton[gradientNum];
        // Starts at 1 so the loop index is both the array slot and the preset number.
        for (int ik = 1; ik < gradientNum; ik++) {
            // 45dp squares; the margins and padding of 3 are in raw pixels, not dp.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (45 * density), (int) (45 * density));
            imageParams.setMargins(3, 3, 3, 3);
            String frmeimg = "gradient_icon_" + ik;
            // Looks up the icon by name, gradient_icon_1 through gradient_icon_20, in this
            // package's drawables.
            int draw = getResources().getIdentifier(frmeimg, "drawable", getPackageName());
            gradientButtons[ik] = new ImageButton(this);
            gradientButtons[ik].setLayoutParams(imageParams);
            gradientButtons[ik].setPadding(3, 3, 3, 3);
            gradientButtons[ik].setBackgroundResource(0);
            gradientButtons[ik].setTag(ik);
            // Tag and id both hold the preset number, and listener reads the id.
            gradientButtons[ik].setId(ik);
            gradientButtons[ik].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            gradientButtons[ik].setImageResource(draw);
            if (ik == 1) {
                selectedButton = gradientButtons[ik];
                defaultButton = selectedButton;
                gradientButtons[ik].setBackgroundResource(R.drawable.button_border);
            }
            gradientButtons[ik].setOnClickListener(listener);
            layout.addView(gradientButtons[ik]);
        }
        // Each call adds another row, so this should run once per activity.
        binding.thumbnailScroll.addView(layout);
    }
    /**
     * Discards all drawing by building a new DrawView from the unmodified sourceBitmap. It keeps
     * the current mode, a gradient (always preset 1) or the picked color, and moves the border
     * back to preset 1.
     */
    public void refreshEditor() {
        // Cleared through the class because the bar listeners set it to true on the old view.
        DrawView.closed = false;
        // The old DrawView is removed before the new one is added, so progressLayout never holds
        // two.
        binding.progressLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                binding.footerLayout.getLayoutParams();
        layoutParams.height = sourceBitmap.getHeight();
        layoutParams.width = sourceBitmap.getWidth();
        binding.footerLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                binding.progressLayout.getLayoutParams();
        layoutParams2.height = sourceBitmap.getHeight();
        layoutParams2.width = sourceBitmap.getWidth();
        binding.progressLayout.setLayoutParams(layoutParams2);
        gradientView = new DrawView(this, sourceBitmap,binding.coverImage,binding.controlsLayout);
        binding.progressLayout.addView(gradientView);
        // In color mode, selectedColor is reapplied to the new view, yet the border still lands on
        // preset 1 below.
        if (useGradient) {
            gradientView.setGradientPreset(defaultGradient);
        } else {
            gradientView.setStrokeColor(selectedColor);
        }
        if (selectedButton != null) {
            selectedButton.setBackgroundResource(0);
        }
        // Requires createGradientButtons to have run; otherwise defaultButton is null.
        selectedButton = defaultButton;
        selectedButton.setBackgroundResource(R.drawable.button_border);
    }
    /**
     * Starting color for the picker and the color refreshEditor reapplies in color mode; it
     * changes only when a color is confirmed in the picker.
     */
    int selectedColor = Color.BLUE;

    /**
     * Non-cancelable, so the dialog closes only through Watch AD or Cancel. Watch AD leads to
     * onWatchAdClicked.
     */
    public void showWatermarkDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Watch AD to remove the watermark ?");
        alertDialogBuilder.setTitle("AD Alert !");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Watch AD", (dialog, id) -> onWatchAdClicked(dialog, id));
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Same consent gate as onCreate: with consent the rewarded flow starts, without it a toast
     * explains, and with no preferences a ConsentManager is built and no ad is shown.
     */
    private void onWatchAdClicked(DialogInterface dialog,int i){
        SharedPreferences consentPreferences = com.dalladex.outline.AppOpenAd.ConsentManager.consentPreferences;
        if (consentPreferences != null) {
            if (consentPreferences.getBoolean("consent", false)) {
                showRewardedAd();
            } else {
                Toast.makeText(this, "Please allow consent to show Ad", Toast.LENGTH_SHORT).show();
            }
        } else {
            ConsentManager consentManager = new ConsentManager(this);
        }
    }
    /**
     * Shows the native ad cached in AdHolder when both the loader and the ad exist; otherwise
     * starts a preload and leaves native_ad_frame unchanged.
     */
    public void showNativeAd(){
        System.out.println("!!!!!!!!!!! ------------------------ ");
        if ((AdHolder.adLoader!=null)&&(AdHolder.nativeAd != null)) {
            try {
                FrameLayout frameLayout = findViewById(R.id.native_ad_frame);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ad_layout, null);
                if (AdHolder.nativeAd != null) {
                    new NativeAdBinder(AdHolder.nativeAd, adView);
                    // Clearing the frame first keeps a repeated call from stacking ad views.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            } catch (Exception myException) {
            }
        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
            // A preload started here does not fill the frame on this screen; only a later
            // showNativeAd call would use the cached ad.
            NativeAdPreloader nativeAdPreloader = new NativeAdPreloader(this);
            nativeAdPreloader.loadNativeAd(this);
        }
    }
    /**
     * Prefers AdHolder.interstitialAd, then AdHolder.rewardedAd. Either one reports the reward
     * through onUserEarnedReward. With neither present, both loaders are constructed and the user is
     * told to retry.
     */
    public void showRewardedAd() {
        // Shared static slot. Showing it passes this activity's onUserEarnedReward, so a completed
        // view removes the watermark.
        if (AdHolder.interstitialAd!=null) {
            AdHolder.interstitialAd.show(this, this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;
            AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    // Each dismissal or failure constructs a new RewardedInterstitialLoader,
                    // leaving AdHolder.interstitialAd as it was.
                    RewardedInterstitialLoader rewardedInterstitialLoader = new RewardedInterstitialLoader(EdgeGradient.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    super.onAdFailedToShowFullScreenContent(error);
                    AdHolder.rewardedAdShowing = false;
                    RewardedInterstitialLoader rewardedInterstitialLoader = new RewardedInterstitialLoader(EdgeGradient.this);
                    Toast.makeText(EdgeGradient.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;
                }
            });
        } else if (AdHolder.rewardedAd!=null){
            // A RewardedInterstitialLoader is built here too, even though this branch shows the
            // plain rewarded ad.
            RewardedInterstitialLoader rewardedInterstitialLoader = new RewardedInterstitialLoader(this);
            AdHolder.rewardedAd.show(this, this::onUserEarnedReward);
            AdHolder.rewardedAdShowing = true;
            AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdHolder.rewardedAdShowing = false;
                    RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(EdgeGradient.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    super.onAdFailedToShowFullScreenContent(error);
                    AdHolder.rewardedAdShowing = false;
                    RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(EdgeGradient.this);
                    Toast.makeText(EdgeGradient.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdHolder.rewardedAdShowing = true;
                }
            });
        }else {
            // With no ad in either slot, both loaders are built, nothing is shown, and the user is
            // asked to retry.
            RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(EdgeGradient.this);
            RewardedInterstitialLoader rewardedInterstitialLoader = new RewardedInterstitialLoader(EdgeGradient.this);
            Toast.makeText(this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Called by the ad SDK when a reward is earned. It sets the flag the save flow checks and
     * hides volumeLayout, and nothing here shows that layout again.
     */
    @Override
    public void onUserEarnedReward(RewardItem t2RewardItem) {
            watermarkRemoved=true;
            binding.volumeLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Removed Watermark", Toast.LENGTH_SHORT).show();
    }
    /**
     * Renders progressLayout, which holds the DrawView, into a new ARGB_8888 bitmap for saving.
     */
    public Bitmap captureView() {
        View view = findViewById(R.id.progressLayout);
        view.setDrawingCacheEnabled(true);
        // The drawing cache copy is used only for its width and height; the pixels come from
        // drawing the view fresh onto the canvas below.
        Bitmap us = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(us.getWidth(),us.getHeight() ,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Returns true only when the top activity of the first task returned belongs to another
     * package. An empty list, or any exception such as a null topActivity, gives false.
     */
    public boolean isAppInBackground ( final Context context){
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }catch (Exception e){
        }
        return false;
    }
    /**
     * True as soon as any network reports CONNECTED; false when there is no ConnectivityManager,
     * no network list, or no connected entry.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Scales to fit inside wanted size while keeping the aspect ratio, enlarging small images too.
     * If scaling throws, the input bitmap is returned unchanged.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        try {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            float newWidth = wantedWidth;
            float newHeight = wantedHeight;
            // When the size already matches, both ratios are skipped and the bitmap is still
            // passed to createScaledBitmap at its own size.
            if (imgHeight!=wantedHeight || imgWidth!=wantedWidth) {
                // fit inside the wanted size, keeping the aspect ratio
                float ratio = newWidth / imgWidth;
                float heightRatio = newHeight / imgHeight;
                // Keeps the smaller of the two ratios so both sides fit. For a 500x500 image in
                // 1080x1980 the ratios are 2.16 and 3.96, so 2.16 gives 1080x1080.
                if (!(ratio < heightRatio)) {
                    ratio = heightRatio;
                }
                newHeight = imgHeight * ratio;
                newWidth = imgWidth * ratio;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
        }catch (Exception e){}
        return bitmap;
    }
    /**
     * Back shows contentLayout instead of closing; doneButton then closes the screen and
     * actionButton hides the panel again.
     */
    @Override
    public void onBackPressed() {
        binding.contentLayout.setVisibility(View.VISIBLE);

    }
    /**
     * Frees the scaled picture and empties the cache directory as the activity is destroyed.
     * sourceBitmap must not be used after this.
     */
    @Override
    protected void onDestroy() {
        Runtime.getRuntime().gc();
        if(sourceBitmap != null){
            // Recycling frees the pixel memory now instead of waiting for garbage collection; the
            // field is nulled so no later code touches the recycled bitmap.
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        /** to clear cache */
        clearCache(this);
        // Finalization and a second gc are requested after the bitmap is released and the cache is
        // cleared.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
    /**
     * Set only by onUserEarnedReward and never reset here, so it holds for the life of this
     * activity. While false, prevButton is hidden during a save.
     */
    public boolean watermarkRemoved = false;
}
