/*
 * Hosts an image-eraser screen. onCreate reads a directory path from the "image_Uri" extra,
 * decodes temp_img_eraser.png and temp_img_org.png from it, scales both to fit the screen minus a
 * 120 dp band, and hands them to an EraserView placed in the canvas container. The bottom buttons
 * switch the view's mode flags, and the seek bars feed its stroke width and cursor offset. Done
 * writes the view's bitmap back as temp_img_eraser.png in a private app directory and returns that
 * directory as the "erase_image" result. Native ads are shown in two frames, and onDestroy
 * recycles the bitmaps and empties the cache directory.
 */
package com.dalladex.outline.EraserPerson;

import app.sketch.AdHolder;

import U0.EraserView;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.PlayerControlsBinding;

import com.dalladex.outline.R;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdBinderWithButton;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class EraseImage extends AppCompatActivity {

    public RelativeLayout canvasContainer;
    public RelativeLayout adContainer;
    public LinearLayout brushPanel;
    public SeekBar sizeSeekBar;
    public SeekBar strengthSeekBar;
    public RelativeLayout mainLayout;
    /**
     * The ad shown by requestNativeAd. It is destroyed when a newer ad replaces it and again in
     * onDestroy.
     */
    NativeAd nativeAd;
    Bitmap eraserBitmap;
    Bitmap originalBitmap;
    /**
     * Tracks which of the two background drawables mainLayout shows, flipped by the toggle button.
     */
    boolean inverted = false;
    EraserView eraseView;
    ProgressDialog progressDialog;
    ImageButton brushButton, restoreButton, closePanelButton, backButton, undoButton, redoButton, doneButton, toggleButton, adButton, retryButton;
    TextView brushLabel, restoreLabel, undoLabel, redoLabel, doneLabel, backLabel, eraseLabel, maskLabel;
    /**
     * brushSelectedLayout and undoSelectedLayout each hold the one highlighted cell of the bottom
     * and top bars. The highlight methods restore the old cell's colour before moving the
     * highlight.
     */
    RelativeLayout brushSelectedLayout, undoSelectedLayout, exitDialogLayout;
    Animation slideAnimation;
    Button yesButton, noButton;
    /**
     * adLoaded mirrors the last AdListener callback and decides what the ad button does. isActive
     * goes false in onDestroy so late ad callbacks stop touching views.
     */
    boolean adLoaded, isActive = true;
    PlayerControlsBinding binding;
    Uri imageUri = null;
    /**
     * Built during construction on the main thread, so every postDelayed runnable below runs on
     * the UI thread after the click handler returns.
     */
    Handler handler = new Handler();


    /**
     * Returns the directory path, not the file path. The receiver must append
     * "temp_img_eraser.png", the same way onCreate builds its file paths. Null when the picture
     * could not be written.
     */
    static String persistBitmap(EraseImage context, Bitmap bitmap)
    {

        // Each call overwrites the same fixed file name, so only the latest saved picture
        // survives.
        return context.saveBitmapToFile(bitmap);
    }


    /**
     * Empties the app cache directory, removing the directory itself as well. Any exception is
     * swallowed, so a failed delete leaves files behind silently.
     */
    public static void clearCache(Context context) {
        try {

            EraseImage.deleteRecursive(context.getCacheDir());

        } catch (Exception ignore) {

        }

    }

    /**
     * Deletes depth-first, children before their parent, because a directory can only be removed
     * once it is empty. It stops at the first child that fails and returns false, leaving the
     * remaining entries in place. It returns false for null or for a path that is neither a file
     * nor a directory.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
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
            return false;
        }
    }







    /**
     * Writes the bitmap as a PNG into the private "SketchO" directory, which getDir creates if
     * missing. It returns the directory's path, or null if the stream could not be opened or
     * compress reported failure.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());

        File directory = cw.getDir("SketchO", Context.MODE_PRIVATE);

        File file = new File(directory, "temp_img_eraser.png");


        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("image not written");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing usable was written: null tells the caller.
            return null;
        } finally {
            // Closing in finally runs on both the success and the failure path. A close error is
            // only logged and does not change the returned value.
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
     * Reuses an ad already held by AdHolder when both its loader and ad are set, binding it into
     * frame_replace_layouts. Otherwise it starts a fresh load through NativeAdPreloader instead of
     * showing anything now.
     */
    public void showNativeAd() {
        System.out.println("!!!!!!!!!!! ------------------------ ");
        if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {
            try {
                FrameLayout fl = findViewById(R.id.frame_replace_layouts);


                LayoutInflater inflater = getLayoutInflater();

                // Inflated with a null parent, then added to the frame by hand after its old
                // children are removed, so repeated calls never stack ads.
                NativeAdView view = (NativeAdView) inflater.inflate(R.layout.new_ad_layout, null);
                NativeAd ad = AdHolder.nativeAd;
                if (ad != null) {
                    new NativeAdBinder(ad, view);
                    fl.removeAllViews();
                    fl.addView(view);
                }
            } catch (Exception ignore) {

            }
        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");

            NativeAdPreloader preloader = new NativeAdPreloader(this);
            preloader.loadNativeAd(this);
        }
    }

    public void requestNativeAd() {

        // The builder takes the application context and the ad unit id from string resources. The
        // callbacks below then run once per request.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this.getApplicationContext(), getResources().getString(R.string.admob_ad_unit_id));
        adLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The ad may arrive after onDestroy. Inflating into a finished activity is
                // skipped and the ad destroyed. A shown ad is kept for onDestroy and replaces the
                // one before it.
                if (isActive) {
                    FrameLayout fl = findViewById(R.id.frame_replace_bottom);
                    LayoutInflater inflater = getLayoutInflater();

                    NativeAdView view = (NativeAdView) inflater.inflate(R.layout.new_ad_layout, null);
                    if (nativeAd != null) {
                        if (EraseImage.this.nativeAd != null) {
                            EraseImage.this.nativeAd.destroy();
                        }
                        EraseImage.this.nativeAd = nativeAd;
                        // The button binder gets binding.backButton as well as the ad and its
                        // view.
                        new NativeAdBinderWithButton(nativeAd, view, binding.backButton);
                        fl.removeAllViews();
                        fl.addView(view);
                    }
                } else {
                    nativeAd.destroy();
                }
            }
        });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build());

        // Only the listener sets adLoaded, so the flag stays at its last value until the next
        // request reports success or failure.
        AdLoader adLoader = adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adLoaded = false;
                    }

                    @Override
                    public void onAdLoaded() {
                        adLoaded = true;
                        super.onAdLoaded();
                    }
                })


                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * With true, the previous bottom cell goes back to dark_dark and the clicked button's parent
     * becomes the selected cell. With false, the tracked cell is darkened but stays tracked. The
     * button's parent must be a RelativeLayout or the cast throws.
     */
    public void highlightBottomButton(View button, boolean value) {
        if (value) {
            if (brushSelectedLayout != null) {
                brushSelectedLayout.setBackgroundResource(R.color.dark_dark);
            }
            brushSelectedLayout = (RelativeLayout) button.getParent();
            brushSelectedLayout.setBackgroundResource(R.drawable.selected_bottom_background);
        } else {
            if (brushSelectedLayout != null) {
                brushSelectedLayout.setBackgroundResource(R.color.dark_dark);
            }
        }
    }

    /**
     * Same scheme as highlightBottomButton, but it keeps its own tracked cell for the top bar, so
     * the two bars highlight independently.
     */
    public void highlightTopButton(View button, boolean value) {
        if (value) {
            if (undoSelectedLayout != null) {
                undoSelectedLayout.setBackgroundResource(R.color.dark_dark);
            }
            undoSelectedLayout = (RelativeLayout) button.getParent();
            undoSelectedLayout.setBackgroundResource(R.drawable.selected_bottom_background);
        } else {
            if (undoSelectedLayout != null) {
                undoSelectedLayout.setBackgroundResource(R.color.dark_dark);
            }
        }
    }


    /**
     * Compares the package of the top activity in the first running task with this app's package.
     * An empty task list or any exception yields false, which the done button treats as "this app
     * is on top".
     */
    public boolean isOtherAppForeground(Context context) {
        boolean result = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
            if (!tasksInfo.isEmpty()) {
                ComponentName topActivity = tasksInfo.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    result = true;
                }
            }
        } catch (Exception ignore) {
        }

        return result;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state,
     * and false when the service or the list is null.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }

            }
        }
        return false;
    }

    /**
     * Fits the bitmap inside the box while keeping its aspect ratio. For 2000x1000 into 1080x1800
     * the scale is min(0.54, 1.8) = 0.54, giving 1080x540. If the size already matches, the scale
     * step is skipped and the bitmap is rescaled to the same size.
     */
    public Bitmap scaleBitmap(Bitmap bm, int desiredWidth, int desiredHeight) {

        try {
            float origWidth = (float) bm.getWidth();
            float origHeight = (float) bm.getHeight();
            float width = desiredWidth;
            float height = desiredHeight;

            if (origHeight != desiredHeight || origWidth != desiredWidth) {
                // keep the aspect ratio, fit inside the desired size
                float scale = Math.min(((float) desiredWidth) / origWidth, ((float) desiredHeight) / origHeight);

                width = origWidth * scale;
                height = origHeight * scale;

            }

            // The float sizes are truncated by the int cast, so a result such as 539.9 becomes
            // 539. Filtering is on to smooth the resampling.
            return Bitmap.createScaledBitmap(bm, (int) width, (int) height, true);

        } catch (Exception ignore) {
        }

        // Reached when anything throws, for example a null input, which then comes back as null
        // unchanged.
        return bm;

    }

    @Override
    public void onBackPressed() {

        // Back only shows the exit overlay. Leaving the screen happens through the No button,
        // which calls the superclass handler.
        exitDialogLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, because window features must be set before content is
        // installed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        binding = PlayerControlsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs right after the layout is set, because it looks up frame_replace_layouts in the
        // content view.
        showNativeAd();

        mainLayout = findViewById(R.id.main_layout);
        canvasContainer = findViewById(R.id.cavas_layout);
        brushButton = findViewById(R.id.brush);
        restoreButton = findViewById(R.id.restore);
        closePanelButton = findViewById(R.id.close);
        toggleButton = findViewById(R.id.toggle);
        backButton = findViewById(R.id.header_back_button);
        undoButton = findViewById(R.id.undo);
        redoButton = findViewById(R.id.redo);
        doneButton = findViewById(R.id.done);

        brushLabel = findViewById(R.id.brush_label);
        restoreLabel = findViewById(R.id.restore_label);
        maskLabel = findViewById(R.id.mask_label);
        eraseLabel = findViewById(R.id.erase_label);
        undoLabel = findViewById(R.id.undo_label);
        redoLabel = findViewById(R.id.redo_label);
        doneLabel = findViewById(R.id.done_label);
        backLabel = findViewById(R.id.header_label);

        brushPanel = findViewById(R.id.bottom_menu);
        sizeSeekBar = findViewById(R.id.seekVal);
        strengthSeekBar = findViewById(R.id.ratio);

        slideAnimation = AnimationUtils.loadAnimation(EraseImage.this, R.anim.move_up_bottom_menu);

        // Starts in move mode, so the close cell is marked as the selected bottom cell and the
        // undo cell is drawn unselected.
        ImageButton closeButton = findViewById(R.id.close);
        brushSelectedLayout = (RelativeLayout) closeButton.getParent();
        brushSelectedLayout.setBackgroundResource(R.drawable.selected_bottom_background);

        ImageButton undoCellButton = findViewById(R.id.undo);
        undoSelectedLayout = (RelativeLayout) undoCellButton.getParent();
        undoSelectedLayout.setBackgroundResource(R.color.dark_dark);

        Intent intent = getIntent();
        // The extra holds a directory, not a file. Both picture names are appended to it below.
        String imageDir = intent.getStringExtra("image_Uri");
        intent.getStringExtra("image_Uri_Ori");

        try {
            File eraserFile = new File(imageDir, "temp_img_eraser.png");

            File originalFile = new File(imageDir, "temp_img_org.png");

            // If the eraser file opens but the original does not, the exception skips the original
            // decode and originalBitmap stays null while the screen still opens.
            FileInputStream eraserIn = new FileInputStream(eraserFile);
            eraserBitmap = BitmapFactory.decodeStream(eraserIn);
            eraserIn.close();
            FileInputStream originalIn = new FileInputStream(originalFile);
            originalBitmap = BitmapFactory.decodeStream(originalIn);
            originalIn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or undecodable eraser picture ends the screen at once, before any view is
        // built. onDestroy must therefore cope with a null eraseView.
        if (eraserBitmap == null) {
            finish(); //Unable to load image
            return;
        }
        // The height leaves 120 dp for the bars. On a 2340 px screen at density 3 that is 2340 -
        // 360 = 1980 px of available height.
        eraserBitmap = scaleBitmap(eraserBitmap, getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().heightPixels - 120 * getResources().getDisplayMetrics().density));
        originalBitmap = scaleBitmap(originalBitmap, getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().heightPixels - 120 * getResources().getDisplayMetrics().density));

        // The view receives the scaled bitmaps and is the only thing added to the canvas
        // container.
        eraseView = new EraserView(this, eraserBitmap, originalBitmap);


        canvasContainer.addView(eraseView);


        // Mirrors the close-button state: cursor hidden and only moveMode set.
        eraseView.setCursorStyle(false, false);
        eraseView.penMode = false;
        eraseView.moveMode = true;
        eraseView.brushMode = false;
        eraseView.pickMode = false;


        // Undo, redo and toggle flash their cell. The highlight is set on click and cleared by a
        // runnable 300 ms later.
        undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                highlightTopButton(v, true);
                eraseView.undo();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightTopButton(v, false);
                    }
                }, 300);
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                highlightTopButton(v, true);
                eraseView.redo();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightTopButton(v, false);
                    }
                }, 300);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The dialog stays up until the delayed runnable below dismisses it on either
                // branch.
                progressDialog = ProgressDialog.show(EraseImage.this, "Please Wait","Image is processing");
                highlightBottomButton(v, true);


                // The save is posted 500 ms later on the main thread, so this click returns first
                // and the dialog can be drawn before the PNG write blocks the UI.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The value is a directory path or null, as described at persistBitmap.
                        String filePath = persistBitmap(EraseImage.this, eraseView.getBitmap());

                        boolean otherAppOnTop = isOtherAppForeground(getApplicationContext());
                        // The result is delivered and the screen closed only when it was saved and
                        // this app is on top. Otherwise the dialog and highlight are reset and the
                        // user stays on the screen.
                        if (filePath == null) {
                            Toast.makeText(EraseImage.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                        }
                        if (filePath != null && !otherAppOnTop) {
                            Intent mainResult = new Intent();
                            mainResult.putExtra("erase_image", filePath.toString());
                            setResult(RESULT_OK, mainResult);
                            progressDialog.dismiss();
                            finish();
                        } else {
                            highlightBottomButton(v, false);
                            progressDialog.dismiss();
                        }
                    }
                }, 500);


            }
        });
        // Pen mode uses setMode(0) and a visible cursor. The panel slide animation plays only when
        // the panel was hidden, so repeated taps do not replay it.
        brushButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                highlightBottomButton(v, true);
                eraseView.penMode = true;
                eraseView.pickMode = false;
                eraseView.moveMode = false;
                eraseView.brushMode = false;
                eraseView.setMode(0);
                eraseView.setCursorStyle(true, false);
                if (brushPanel.getVisibility() == View.INVISIBLE) {
                    brushPanel.startAnimation(slideAnimation);
                }
                brushPanel.setVisibility(View.VISIBLE);
            }
        });
        // Restore sets brushMode with setMode(1). Unlike the brush button, it replays the slide
        // animation on every tap.
        restoreButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                highlightBottomButton(v, true);
                eraseView.penMode = false;
                eraseView.pickMode = false;
                eraseView.moveMode = false;
                eraseView.brushMode = true;
                eraseView.setMode(1);
                eraseView.setCursorStyle(true, false);
                brushPanel.setVisibility(View.VISIBLE);
                brushPanel.startAnimation(slideAnimation);
            }
        });
        // Returns to move mode and hides the panel. setMode is not called, so the view keeps
        // whichever drawing mode was set last.
        closePanelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                highlightBottomButton(v, true);
                eraseView.penMode = false;
                eraseView.pickMode = false;
                eraseView.moveMode = true;
                eraseView.brushMode = false;


                eraseView.setCursorStyle(false, false);

                brushPanel.setVisibility(View.INVISIBLE);
            }
        });
        toggleButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                highlightTopButton(v, true);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightTopButton(v, false);
                    }
                }, 300);


                // Only the toggle icon and the activity background change. The eraser view and its
                // bitmaps are not touched.
                if (inverted == false) {
                    inverted = true;
                    toggleButton.setImageResource(R.drawable.ic_ftrans_no);
                    mainLayout.setBackgroundResource(R.drawable.empty_background_1);

                } else {
                    inverted = false;
                    toggleButton.setImageResource(R.drawable.ic_ftrans_yes);
                    mainLayout.setBackgroundResource(R.drawable.empty_background);
                }

            }
        });


        brushPanel.setVisibility(View.INVISIBLE);
        // Progress 0 to 100 maps to a stroke width of 8 to 108. The default of 30 would give 38,
        // but the listener only fires on a later change.
        sizeSeekBar.setMax(100);
        sizeSeekBar.setProgress(30);
        sizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seek_bar_color), PorterDuff.Mode.SRC_IN);
        sizeSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.seek_bar_color), PorterDuff.Mode.SRC_IN);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                eraseView.setPaintStrokeWidth(8 + progress);
            }
        });

        // Range 0 to 200, starting at the midpoint 100. The raw progress is passed to
        // setCursorOffset with no conversion.
        strengthSeekBar.setMax(200);
        strengthSeekBar.setProgress(100);
        strengthSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seek_bar_color), PorterDuff.Mode.SRC_IN);
        strengthSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.seek_bar_color), PorterDuff.Mode.SRC_IN);
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                eraseView.setCursorOffset(progress);
            }
        });


        // The exit overlay starts hidden and is shown only by onBackPressed.
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        exitDialogLayout = findViewById(R.id.exit_dialog);
        exitDialogLayout.setVisibility(View.INVISIBLE);


        // Yes hides the overlay and constructs a preloader, but keeps the user on this screen.
        yesButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                exitDialogLayout.setVisibility(View.INVISIBLE);
                new NativeAdPreloader(EraseImage.this);

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                exitDialogLayout.setVisibility(View.INVISIBLE);
                new NativeAdPreloader(EraseImage.this);
                // Calls the superclass handler directly, because this class's own onBackPressed
                // would just show the overlay again.
                EraseImage.super.onBackPressed();

            }
        });

        {

            // This is the same header_back_button view as backButton, so this listener is the only
            // click action that button has.
            adButton = findViewById(R.id.header_back_button);
            adContainer = findViewById(R.id.ad_layout);
            adContainer.setVisibility(View.INVISIBLE);
            retryButton = findViewById(R.id.retry);


            adButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With a network and a loaded ad, a click shows the hidden ad container, or
                    // hides it and requests a new ad. Without a loaded ad it keeps the container
                    // hidden and requests again. Offline it only shows a toast.
                    if (isNetworkConnected()) {
                        if (adLoaded) {
                            if (adContainer.getVisibility() == View.INVISIBLE) {
                                adContainer.setVisibility(View.VISIBLE);
                            } else {
                                adContainer.setVisibility(View.INVISIBLE);
                                requestNativeAd();
                            }
                        } else {
                            adContainer.setVisibility(View.INVISIBLE);
                            requestNativeAd();
                        }
                    } else {
                        Toast.makeText(EraseImage.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Retry always hides the container and requests a new ad, whatever the state of
            // adLoaded.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adContainer.setVisibility(View.INVISIBLE);

                    requestNativeAd();
                }
            });

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_anim);
            adButton.startAnimation(anim);

            // The first ad request is made only when some network is connected. Otherwise the ad
            // button's click starts it later.
            if (isNetworkConnected()) {
                requestNativeAd();
            }

        }

    }

    @Override
    protected void onDestroy() {


        Runtime.getRuntime().gc();


        // Cleared before the ad is destroyed, so a load that finishes later takes the branch that
        // destroys the new ad instead of inflating it.
        isActive = false;
        // The activity's own reference is recycled here, separately from the view's bitmaps
        // released below.
        if (eraserBitmap != null) {
            eraserBitmap.recycle();
            eraserBitmap = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        // Looked up again rather than trusting the field, then emptied so the eraser view is
        // detached before its bitmaps are recycled.
        canvasContainer = findViewById(R.id.cavas_layout);
        canvasContainer.removeAllViews();

        // The history stacks are cleared and the view's bitmaps are recycled and set to null.
        // eraseView must not draw or be used after this point. There is none when onCreate
        // closed the screen on a missing picture.
        if (eraseView != null) {
            eraseView.undoStack.clear();
            eraseView.redoStack.clear();


            if (eraseView.originalImage != null) {
                eraseView.originalImage.recycle();
                eraseView.originalImage = null;
            }
            if (eraseView.sourceBitmap != null) {
                eraseView.sourceBitmap.recycle();
                eraseView.sourceBitmap = null;
            }
            if (eraseView.workBitmap != null) {
                eraseView.workBitmap.recycle();
                eraseView.workBitmap = null;
            }
        }
        // Empties the whole app cache directory on every exit from this screen.
        clearCache(EraseImage.this);

        // These calls only ask the runtime to finalize and collect. They do not guarantee memory
        // is freed before the superclass teardown.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();


        super.onDestroy();
    }

}
