/*
 * Runs a full-screen editor that loads a picture from a file, lets the user paint or erase a mask
 * over it through an EraserView, and returns where the edited picture was saved. onCreate takes a
 * directory path from the "image_Uri" extra, reads temp_img_eraser.png from it, scales the picture
 * to the screen and hands it to the EraserView. The tool buttons switch the view between preview,
 * brush and erase modes and show the matching settings panels, whose seek bars feed stroke width,
 * intensity and smoothness to the view. Confirm writes the view's bitmap to the app-private
 * "SketchO" directory and returns that directory path under "erase_image". Native ads run
 * alongside: loadNativeAd sets adLoaded, which the ad button reads, and onBackPressed shows an
 * exit panel with an ad from AdHolder. onDestroy clears isActiveState, recycles the bitmaps and
 * empties the cache directory.
 */
package com.dalladex.outline;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import app.sketch.AdHolder;
import app.sketch.EraserView;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdBinderWithButton;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class EraserImage extends androidx.appcompat.app.AppCompatActivity {

    private static String adUnitId;
    /**
     * Picks which of the two backgrounds shows behind the canvas. It starts false and the
     * background toggle flips it on each tap.
     */
    boolean backgroundToggled = false;
    Animation animSlideUp;
    ImageButton undoBtn, redoBtn, confirmBtn, eraseBtn, previewBtn, editBtn, brushBtn, backgroundToggle;
    RelativeLayout selectedToolsFrame, selectedIconFrame;
    TextView undoText, redoText, confirmText, eraseText, previewText, editText, brushText, backgroundToggleText;

    /**
     * Each bar feeds one EraserView setting through a listener set in onCreate.
     */
    public SeekBar strokeBar, intensityBar, extrasBar, smoothnessBar;

    public RelativeLayout adLayout;
    Button closeButton, cancelButton;

    public RelativeLayout editLayout, brushLayout, backgroundLayout , canvasLayout;
    public LinearLayout settingsLayout;
    EraserView eraserView;
    /**
     * Created with the activity, so its delayed tasks run on the thread that built the activity.
     * That thread is the main thread, so the tasks can touch views.
     */
    Handler handler = new Handler();
    /**
     * True from creation until onDestroy. The ad callback reads it to decide whether to show a
     * newly loaded ad or destroy it.
     */
    boolean isActiveState = true;





    /**
     * Keeps at most one tool frame highlighted. The frame is the clicked view's parent, so every
     * tool button must sit directly in a RelativeLayout or the cast fails. Passing false clears
     * the background but keeps the reference, so the next highlight resets the same frame again.
     */
    public void highlightToolsFrame(View view, boolean highlight) {
        if (highlight) {
            // Reset the highlight on the previously selected frame
            if (selectedToolsFrame != null) {
                selectedToolsFrame.setBackgroundResource(R.color.color_transparent);
            }

            // Highlight the current frame based on the passed view
            selectedToolsFrame = (RelativeLayout) view.getParent();
            selectedToolsFrame.setBackgroundResource(R.drawable.ai_action_btn_frame_bg);
        } else {
            if (selectedToolsFrame != null) {
                selectedToolsFrame.setBackgroundResource(R.color.color_transparent);
            }
        }
    }

    /**
     * Works like highlightToolsFrame but tracks a separate frame. Undo, redo and the background
     * toggle use it for a 300 ms flash.
     */
    public void highlightIconFrame(View view, boolean highlight) {
        if (highlight) {
            // Reset the highlight on the previously selected frame
            if (selectedIconFrame != null) {
                selectedIconFrame.setBackgroundResource(R.color.color_transparent);
            }

            // Highlight the current frame based on the passed view
            selectedIconFrame = (RelativeLayout) view.getParent();
            selectedIconFrame.setBackgroundResource(R.drawable.ai_action_btn_frame_bg);
        } else {
            if (selectedIconFrame != null) {
                selectedIconFrame.setBackgroundResource(R.color.color_transparent);
            }
        }
    }

    /**
     * Looks only at the most recent task. It returns true only when that task's top activity
     * belongs to another package. An empty list or any exception gives false, which callers treat
     * as the app being in front.
     */
    public boolean isAppInBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    // True if any network reports a connected state
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Returns on the first network in the CONNECTED state. A null manager or a null array
            // gives false.
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    ImageButton adShow, close;

    /**
     * Deletes the cache directory itself along with everything in it. Any exception is swallowed,
     * so a partial delete goes unnoticed.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }
    /**
     * Works depth-first: children are removed before their directory. It stops and returns false
     * at the first child that can't be deleted, leaving the rest in place. A null path or one that
     * is neither file nor directory also gives false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }
    /**
     * Keeps the aspect ratio by applying the smaller of the two scale factors to both sides. For
     * example, 2000x1000 into 1080x1920 gives factors 0.54 and 1.92; 0.54 wins, so the result is
     * 1080x540. Small pictures are enlarged too: 500x500 into 1080x1800 becomes 1080x1080.
     */
    public Bitmap scaleBitmapToFit(Bitmap bm, int maxWidth, int maxHeight) {
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float scaleWidth = ((float) maxWidth) / width;
            float scaleHeight = ((float) maxHeight) / height;

            if (height != maxHeight || width != maxWidth) {
                if (scaleWidth < scaleHeight) {

                    scaleHeight = scaleWidth;
                } else {

                    scaleWidth = scaleHeight;
                }
                scaleWidth *= width;
                scaleHeight *= height;
                // The casts truncate, so a side can come out one pixel short of the bound.
                return Bitmap.createScaledBitmap(bm, (int) scaleWidth, (int) scaleHeight, true);
            } else {
                // The picture already matches both bounds exactly, so the copy keeps its size.
                return Bitmap.createScaledBitmap(bm, maxWidth, maxHeight, true);
            }
        } catch (Exception e) {
            // On any failure the input bitmap is returned unscaled.
            return bm;
        }
    }
    public void loadNativeAd() {
        // Uses the same ad unit resource that onCreate stores in adUnitId.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_ad_unit_id));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                adLoaded = true;
                // adLoaded is recorded even after the screen is gone, but the ad view is only
                // inflated while the activity is active. onDestroy clears isActiveState; a later
                // ad is destroyed. A shown ad is kept for onDestroy and replaces the one before it.
                if (isActiveState) {
                    FrameLayout frameLayout = findViewById(R.id.framelayout_for_ad);
                    final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.preloaded_native_ad_layout, null);
                    if (unifiedNativeAd != null) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        // Binds the ad's assets into the inflated view. It also receives the ad
                        // button.
                        new NativeAdBinderWithButton(unifiedNativeAd, adView, adShow);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                } else {
                    // The screen is gone, so the late ad is released at once instead of being
                    // kept.
                    unifiedNativeAd.destroy();
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Video ads in the native view start muted.
        builder.withNativeAdOptions(new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the flag makes the ad button request a new ad instead of opening an
                // empty panel.
                adLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLoaded = true;
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Uses an ad preloaded elsewhere into AdHolder and shows it in framelayout_for_ad2, a
     * different frame from loadNativeAd's. When none is ready, it starts the preloader so a later
     * back press may find one. An exception while inflating or binding is ignored and leaves the
     * frame as it was.
     */
    public void showAdIfLoaded() {
        System.out.println("!!!!!!!!!!! ------------------------ ");
        if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {
            try {
                FrameLayout frameLayout = findViewById(R.id.framelayout_for_ad2);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.preloaded_native_ad_layout, null);
                NativeAd ad = AdHolder.nativeAd;
                if (ad != null) {
                    new NativeAdBinder(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            } catch (Exception e) {
            }
        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
            NativeAdPreloader nativeAdPreloader = new NativeAdPreloader(EraserImage.this);
            nativeAdPreloader.loadNativeAd(EraserImage.this);
        }
    }

    private String saveBitmapToTempFile(Bitmap bitmap) {
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        // getDir creates the private directory if needed. Every save overwrites the same file
        // name.
        File directory = contextWrapper.getDir("SketchO", MODE_PRIVATE);
        File file = new File(directory, "temp_img_eraser.png");
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            // A failed compress returns false rather than throwing, so it is turned into an
            // exception to reach the null return.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                throw new IOException("image not written");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing usable was written: null tells the caller.
            return null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the directory, not the file. A receiver rebuilds the path from the fixed file
        // name, just as onCreate reads its input.
        return directory.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly. Only the exit panel's close button does, through
        // the superclass.
        exitLayout.setVisibility(View.VISIBLE);
        showAdIfLoaded();

    }

    /**
     * The scaled input picture. onDestroy recycles it.
     */
    Bitmap sourceBitmap;
    ProgressDialog progressDialog;
    Uri imageUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window requests have to come before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_draw);

        adUnitId = getResources().getString(R.string.admob_ad_unit_id);

        backgroundLayout = findViewById(R.id.layout_containing_bg);
        canvasLayout = findViewById(R.id.layout_containing_canvas);

        brushBtn = findViewById(R.id.remove_draw_brush_btn);
        eraseBtn = findViewById(R.id.remove_draw_erase_btn);
        previewBtn = findViewById(R.id.remove_draw_preview_btn);
        backgroundToggle = findViewById(R.id.remove_draw_background_selection_btn);

        editBtn = findViewById(R.id.ads_btn);
        undoBtn = findViewById(R.id.remove_draw_undo_btn);
        redoBtn = findViewById(R.id.remove_draw_redo_btn);
        confirmBtn = findViewById(R.id.remove_draw_confirm_selection_btn);

        /*for texts*/
        brushText = findViewById(R.id.remove_draw_brush_txt);
        previewText = findViewById(R.id.remove_draw_preview_txt);
        eraseText = findViewById(R.id.remove_draw_erase_txt);
        backgroundToggleText = findViewById(R.id.remove_draw_background_selection_txt);

        editText = findViewById(R.id.edit_txt);
        undoText = findViewById(R.id.remove_draw_undo_txt);
        redoText = findViewById(R.id.remove_draw_redo_txt);
        confirmText = findViewById(R.id.remove_draw_confirm_selection_txt);

        /*for layouts and seek bars*/
        settingsLayout = findViewById(R.id.settings_panel);
        editLayout = findViewById(R.id.edit_layout);
        brushLayout = findViewById(R.id.brush_layout);
        strokeBar = findViewById(R.id.stroke_bar);
        intensityBar = findViewById(R.id.intensity_bar);
        extrasBar = findViewById(R.id.extras_bar);
        smoothnessBar = findViewById(R.id.smoothness_bar);

        animSlideUp = AnimationUtils.loadAnimation(this, R.anim.anim_slide_up);

        // The starting highlight on the preview tool matches the view's starting preview mode set
        // below.
        selectedToolsFrame = (RelativeLayout) previewBtn.getParent();
        selectedToolsFrame.setBackgroundResource(R.drawable.ai_action_btn_frame_bg);
        selectedIconFrame = (RelativeLayout) undoBtn.getParent();
        selectedIconFrame.setBackgroundResource(R.color.color_transparent);



        // Despite its key, the extra holds a directory path, and the file name inside it is fixed.
        // When the extra is absent, the file resolves to the bare name, opening it throws and the
        // screen closes below.
        String imageDir=getIntent().getStringExtra("image_Uri");

        File f;
        try {
            f=new File(imageDir,"temp_img_eraser.png");
            FileInputStream in = new FileInputStream(f);
            sourceBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Ending here skips all view wiring. onDestroy still runs and has to cope with fields that
        // were never set.
        if (sourceBitmap == null) {
            super.finish();
            return;
        }


        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        // Leaves 120 dp of the screen height out of the canvas. For example, 2000 px at density 3
        // gives 2000 - 360 = 1640 px.
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels - (120 * getResources().getDisplayMetrics().density));
        sourceBitmap = scaleBitmapToFit(sourceBitmap, maxWidth, maxHeight);


        eraserView = new EraserView(this, sourceBitmap);
        canvasLayout.addView(eraserView);
        // Editing starts off, so touches do nothing until brush or erase is chosen.
        eraserView.setEditing(false, false);
        eraserView.brushMode = false;
        eraserView.previewMode = true;
        eraserView.eraseMode = false;

        undoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightIconFrame(v, true);
                eraserView.undo();
                // v is captured so the same frame is un-highlighted 300 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightIconFrame(v, false);
                    }
                }, 300);
            }
        });
        redoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightIconFrame(v, true);
                eraserView.redo();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightIconFrame(v, false);
                    }
                }, 300);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first and the save is posted 500 ms later, so the dialog can
                // appear before the save runs on the main thread.
                progressDialog= ProgressDialog.show(EraserImage.this, "Please Wait","Image is processing");
                highlightToolsFrame(v, true);
                handler.postDelayed(() -> {
                    String editedImageAddress = saveBitmapToTempFile(eraserView.getBitmap());
                    // The result is only delivered and the screen closed when it was saved and the
                    // app is in front. Otherwise the dialog is dismissed, the highlight cleared,
                    // and the screen stays open.
                    if (editedImageAddress == null) {
                        Toast.makeText(EraserImage.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                    }
                    if (editedImageAddress != null && !isAppInBackground(getApplicationContext())) {
                        final Intent intent = new Intent();
                        // The value is the directory path from saveBitmapToTempFile, not a file
                        // path.
                        intent.putExtra("erase_image", editedImageAddress.toString());
                        setResult(RESULT_OK, intent);
                        progressDialog.dismiss();
                        finish();
                    } else {
                        highlightToolsFrame(v, false);
                        progressDialog.dismiss();
                    }
                }, 500);
            }
        });
        brushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightToolsFrame(v, true);
                eraserView.brushMode = true;
                eraserView.previewMode = false;
                eraserView.eraseMode = false;
                // Brush uses mode 0 and erase uses mode 1. Both turn editing on.
                eraserView.setMode(0);
                eraserView.setEditing(true, false);
                editLayout.setVisibility(View.INVISIBLE);
                // The panel slides in only when it was hidden, so switching from erase to brush
                // does not replay its animation. The brush-only panel animates every time.
                if (settingsLayout.getVisibility() == View.INVISIBLE) {
                    settingsLayout.startAnimation(animSlideUp);
                }
                settingsLayout.setVisibility(View.VISIBLE);
                brushLayout.setVisibility(View.VISIBLE);
                brushLayout.startAnimation(animSlideUp);
            }
        });
        eraseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightToolsFrame(v, true);
                eraserView.brushMode = false;
                eraserView.previewMode = false;
                eraserView.eraseMode = true;
                eraserView.setMode(1);
                eraserView.setEditing(true, false);
                editLayout.setVisibility(View.INVISIBLE);
                // Unlike brush, erase replays the slide-up on every tap. It hides the brush-only
                // controls while keeping the shared settings panel.
                settingsLayout.setVisibility(View.VISIBLE);
                settingsLayout.startAnimation(animSlideUp);
                brushLayout.setVisibility(View.INVISIBLE);
            }
        });
        previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightToolsFrame(v, true);
                eraserView.brushMode = false;
                eraserView.previewMode = true;
                eraserView.eraseMode = false;
                // Preview turns editing off and hides every panel.
                eraserView.setEditing(false, false);
                editLayout.setVisibility(View.INVISIBLE);
                settingsLayout.setVisibility(View.INVISIBLE);
                brushLayout.setVisibility(View.INVISIBLE);
            }
        });
        backgroundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightIconFrame(v, true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightIconFrame(v, false);
                    }
                }, 300);
                if (!backgroundToggled) {
                    backgroundToggled = true;
                    // The button shows the icon of the background the next tap will switch to.
                    backgroundToggle.setImageResource(R.drawable.ahs_black_background);
                    backgroundLayout.setBackgroundResource(R.drawable.ahs_white_background_brush_mode);
                } else {
                    backgroundToggled = false;
                    backgroundToggle.setImageResource(R.drawable.ahs_white_background);
                    backgroundLayout.setBackgroundResource(R.drawable.ahs_mask_bg_alpha);
                }
            }
        });

        // The panels start hidden to match the starting preview mode.
        editLayout.setVisibility(View.INVISIBLE);
        settingsLayout.setVisibility(View.INVISIBLE);
        brushLayout.setVisibility(View.INVISIBLE);

        strokeBar.setMax(100);
        // The progress is set before the listener is attached, so it does not reach the view.
        // EraserView keeps its own stroke width until the bar moves.
        strokeBar.setProgress(30);
        strokeBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        strokeBar.getThumb().setColorFilter(getResources().getColor(R.color.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        strokeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The width runs from 8 to 108 over the bar's 0..100 range; for example, progress
                // 30 gives 38.
                eraserView.setPaintStrokeWidth(progress + 8);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        intensityBar.setMax(200);
        intensityBar.setProgress(100);
        intensityBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        intensityBar.getThumb().setColorFilter(getResources().getColor(R.color.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        intensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The raw progress, 0 to 200, is passed through unchanged.
                eraserView.setIntensity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        smoothnessBar.setMax(40);
        smoothnessBar.setProgress(15);
        smoothnessBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        smoothnessBar.getThumb().setColorFilter(getResources().getColor(R.color.accent), android.graphics.PorterDuff.Mode.SRC_IN);
        smoothnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The smoothness runs from 2 to 42 over the bar's 0..40 range.
                eraserView.setSmoothness(progress + 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        cancelButton = findViewById(R.id.cancel_btn);
        closeButton = findViewById(R.id.close_btn);
        // The exit panel opened by onBackPressed.
        exitLayout = findViewById(R.id.exit_layout);
        exitLayout.setVisibility(View.INVISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
                NativeAdPreloader nativeAdPreloader = new NativeAdPreloader(EraserImage.this);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
                NativeAdPreloader nativeAdPreloader = new NativeAdPreloader(EraserImage.this);
                // Calls the superclass back handling directly, skipping the override that would
                // only reopen the panel.
                EraserImage.super.onBackPressed();
            }
        });

        // Uses the same view id as editBtn, so both fields refer to one button.
        adShow = findViewById(R.id.ads_btn);
        adLayout = findViewById(R.id.ads_layout);
        adLayout.setVisibility(View.INVISIBLE);
        close = findViewById(R.id.btnXAdd);
        // Offline, it only shows a toast. With an ad loaded, each tap toggles the ad panel, and
        // hiding it requests a fresh ad. With no ad loaded, the panel stays hidden and a new load
        // is requested. Loads happen only when the stored "consent" flag is true, and
        // ConsentManager.consentPreferences must already be set because it is read directly.
        adShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    if (adLoaded) {
                        if (adLayout.getVisibility() == View.INVISIBLE) {
                            adLayout.setVisibility(View.VISIBLE);
                        } else {
                            adLayout.setVisibility(View.INVISIBLE);
                            boolean consent = ConsentManager.consentPreferences.getBoolean("consent", false);
                            if (consent) {
                                loadNativeAd();
                            }
                        }
                    } else {
                        adLayout.setVisibility(View.INVISIBLE);
                        boolean consent = ConsentManager.consentPreferences.getBoolean("consent", false);
                        if (consent) {
                            loadNativeAd();
                        }
                    }
                } else {
                    Toast.makeText(EraserImage.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the panel always hides it and, with consent, replaces the shown ad with
                // a new load.
                adLayout.setVisibility(View.INVISIBLE);
                boolean consent = ConsentManager.consentPreferences.getBoolean("consent", false);
                if (consent) {
                    loadNativeAd();
                }
            }
        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_cross_scale);
        adShow.startAnimation(animation);

        // The first ad is requested only with stored consent and a connection. Otherwise adLoaded
        // stays false until the ad button asks again.
        boolean consent = ConsentManager.consentPreferences.getBoolean("consent", false);
        if (consent) {
            if (isNetworkConnected()) {
                loadNativeAd();
            }
        }


    }
    @Override
    protected void onDestroy() {
        // Only a hint to the runtime; nothing here depends on it running.
        Runtime.getRuntime().gc();
        // Cleared first, so an ad that arrives after this point is destroyed instead of inflated
        // into a closing screen.
        isActiveState = false;
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        // Releases the ad currently shown, which loadNativeAd left for this method.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        canvasLayout = findViewById(R.id.layout_containing_canvas);
        // Detaching the canvas first keeps the view from drawing after its bitmaps are recycled
        // below.
        canvasLayout.removeAllViews();

        // Drops the undo and redo history so those objects can be released along with the bitmaps.
        // There is no eraser view when onCreate closed the screen on a missing picture.
        if (eraserView != null) {
            eraserView.undoStack.clear();
            eraserView.redoStack.clear();

            if (eraserView.sourceBitmap != null) {
                eraserView.sourceBitmap.recycle();
                eraserView.sourceBitmap = null;
            }

            if (eraserView.originalBitmap != null) {
                eraserView.originalBitmap.recycle();
                eraserView.originalBitmap = null;
            }
            if (eraserView.maskBitmap != null) {
                eraserView.maskBitmap.recycle();
                eraserView.maskBitmap = null;
            }
        }
        // Wipes the whole app cache directory, not only files made by this screen. The input and
        // output files live in the private "SketchO" directory, so they are untouched.
        clearCache(EraserImage.this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();


        super.onDestroy();
    }
    /**
     * The exit confirmation panel, shown by onBackPressed and hidden by its two buttons.
     */
    RelativeLayout exitLayout;
    /**
     * The native ad on screen in framelayout_for_ad. Replacing it or leaving the screen destroys
     * it.
     */
    NativeAd nativeAd;
    /**
     * Set by either load callback and cleared on failure. The ad button reads it to decide whether
     * the ad panel has anything to show.
     */
    boolean adLoaded;
}
