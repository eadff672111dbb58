/*
 * Shows a picture passed in through the "imageUri" intent extra and offers actions on it: setting
 * it as the wallpaper, sending it through a share chooser or to fixed packages, and opening mail
 * or store pages. onCreate decodes the bitmap into the image field, fills the card layout through
 * the view binding, and wires each button to one of the share or link methods. When consent is
 * stored and a network is up, it also requests native ads. A shared-preferences flag decides
 * whether the rating dialog appears, and the store button in that dialog saves the flag. Back
 * press only reveals the footer, whose buttons then leave or hide it, and onDestroy recycles the
 * bitmap and empties the cache directory.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;

import app.binding.CardLayoutBinding;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.OnBackPressedCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ShareImage extends AppCompatActivity {

    /**
     * Value written to the "isFirstTime" preference when the store button in the rating dialog is
     * tapped; onCreate compares the stored value with it to decide whether to show that dialog
     * again.
     */
    String firstTimeFlag = "IsFirstTimeclicked";

    Handler handler = new Handler();

    // creates a variable for binding with our main view.
    CardLayoutBinding binding;
    /**
     * Bitmap decoded in onCreate from the imageUri extra. It is shown in the thumbnail, handed to
     * the wallpaper manager and recycled in onDestroy, so nothing may use it after the activity is
     * destroyed.
     */
    Bitmap image;

    /**
     * Resolves a content Uri to the path stored in the media DATA column by querying only that
     * column and reading the first row. It returns null when that column holds null, and it throws
     * when the column is absent; onCreate wraps its calls in a catch.
     */
    public static String getRealPathFromUri(final Context context, final Uri uri) {

        String data = null;

        final String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection,
                null, null, null);
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            data = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    /**
     * Builds a send intent limited by setPackage to one fixed package, so no chooser appears. The
     * text extra is always set, and an empty string replaces a null or empty message.
     */
    public static void shareToWhatsapp(AppCompatActivity activity, String shareMessage, Uri attachedImageUri) {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);
        // Set the MIME type
        share.setType("text/plain");
        share.setPackage("com.whatsapp");

        share.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(shareMessage) ? "" : shareMessage);

        // With an attachment, the type changes from plain text to image and the receiver gets read
        // permission on the Uri; without one, the share is text only.
        if (attachedImageUri != null) {
            share.putExtra(Intent.EXTRA_STREAM, attachedImageUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/*");
        }

        // Start the share activity.
        try {
            // If the target package is not installed the system throws ActivityNotFoundException,
            // and the catch turns that into a message dialog instead of a crash.
            activity.startActivity(share);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            // show user message
            showMessageDialog(activity, "Whatsapp have not been installed.");
        }
    }

    /**
     * Shows a cancelable message with a single close button that only dismisses it. The context
     * must be able to host a dialog, such as the calling activity.
     */
    private static void showMessageDialog(Context context, String msg) {

        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Uses the native ad held in AdHolder when both the loader and the ad are set. It inflates the
     * ad_unified layout, binds the ad into it and replaces whatever fl_adplaceholder holds.
     * Otherwise it asks NativeAdPreloader to fetch an ad. Any exception while inflating or
     * attaching is swallowed, so the screen simply stays without an ad.
     */
    public void showNativeAd() {
        System.out.println("!!!!!!!!!!! ------------------------ ");
        if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {

            try {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                if (AdHolder.nativeAd != null) {
                    new NativeAdBinder(AdHolder.nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }

            } catch (Exception e) {
            }

        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
            new NativeAdPreloader(this).loadNativeAd(this);
        }
    }

    /**
     * Requests a new native ad for the ad unit id stored in resources. When it loads, the ad is
     * bound into a newly inflated ad_unified view that replaces the contents of native_ad_frame.
     * The request is asynchronous, so the frame fills some time after onCreate returns.
     */
    public void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ad_unit_id));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.native_ad_frame);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                if (unifiedNativeAd != null) {
                    new NativeAdBinder(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }

            }
        });

        // Video assets inside the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        // Both listener overrides only call the base class, so a failed load is neither reported
        // nor retried here.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Builds the rating dialog from rating_layout with three actions. Close cancels the dialog,
     * feedback opens a mail composer, and store opens the app's store listing after saving the
     * first-time flag. The dialog is shown only while the activity is not finishing, so no window
     * is attached to an activity that is going away.
     */
    public void showFeedbackDialog() {
        final Dialog dialog = new Dialog(ShareImage.this, R.style.AlertDialogTheme);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.rating_layout);

        Button feedback = dialog.findViewById(R.id.customer_feedback);
        Button playstore = dialog.findViewById(R.id.rate_playstore);
        ImageButton close = dialog.findViewById(R.id.close);
        LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
        // Drives the Lottie progress from 0 to 1 once over 10000 ms, using the animator's default
        // interpolator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(10000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animationView.setProgress((Float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinned to one mail package and then wrapped in a chooser, with the recipient, a
                // subject naming the app and a placeholder body already filled in.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getResources().getString(R.string.app_names) + " App");
                intent.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                intent.setType("text/html");
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send mail"));
                dialog.cancel();
            }
        });

        playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the store opens, so every later onCreate skips the
                // dialog once this button has been tapped.
                saveFirstTime(firstTimeFlag);
                String appPackageName = new String("com.dalladex.outline");
                try {
                    // The market scheme opens the store app; if no activity handles it, the catch
                    // retries with the web page for the same listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException exc) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.cancel();
            }
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns the saved flag, or null if none was ever saved; onCreate treats null as not yet
     * rated.
     */
    public String getFirstTime() {
        String firstTime;
        SharedPreferences timePrefs = getSharedPreferences("FirstTime", 0);
        firstTime = timePrefs.getString("isFirstTime", null);
        return firstTime;
    }

    /**
     * Writes under the same file and key that getFirstTime reads. apply queues an asynchronous
     * write and commit writes synchronously, so the value is stored by the time this returns.
     */
    public void saveFirstTime(String firstTimeClicked) {
        SharedPreferences timePrefs = getSharedPreferences("FirstTime", 0);
        SharedPreferences.Editor editor = timePrefs.edit();
        editor.putString("isFirstTime", firstTimeClicked);
        editor.apply();
        editor.commit();
    }

    /**
     * Deletes the app's cache directory and everything in it; any exception is ignored and the
     * result is not checked.
     */
    public void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Sends the image to one fixed package only if the package manager has a launch intent for it;
     * otherwise it shows a toast. The imageUri extra is parsed as it is and sent with a JPEG type
     * and no Uri permission flags.
     */
    public void Instagram(View v) {
        System.out.println(" @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@  Instagram ");
        PackageManager pm = getPackageManager();

        Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");

        if (launchIntent != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            Uri screenshotUri = Uri.parse(getIntent().getStringExtra("imageUri"));
            sendIntent.setPackage("com.instagram.android");
            sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            sendIntent.setType("image/jpeg");
            startActivity(sendIntent);
        } else {
            Toast.makeText(this, "Instagram not installed, Please try later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes depth first, because a directory cannot be deleted until it is empty. Children are
     * handled in the order list() returns them, and the first failure returns false and leaves the
     * remaining entries in place. For cache holding a.png and tmp/b.png, a possible order is
     * a.png, b.png, tmp, then cache itself. A null argument, or a path that is neither a file nor
     * a directory, returns false.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory is now empty so delete it
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;

    }

    /**
     * Asks the runtime to run pending finalizers and then collect; both are hints the VM may
     * ignore.
     */
    public void requestGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package,
     * and returns true only when they differ. On newer Android versions getRunningTasks reports
     * only the caller's own tasks. Any exception, such as a missing permission, gives false.
     */
    public boolean isOtherAppOnTop(Context context) {
        try {
            ActivityManager mActivityManager =
                    (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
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

    /**
     * Returns true as soon as any network the connectivity manager reports is in the CONNECTED
     * state. Without a manager, or with no networks, it returns false.
     */
    public boolean isNetworkConnected() {
        boolean isConnected = false;
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
        }
        return isConnected;
    }


    /**
     * Runs only while this app is on top, so the chooser never opens over another app. EXTRA_TEXT
     * is put twice and the second put replaces the first, so receivers get only the install-link
     * caption.
     */
    public void ShareImage(View v) {

        if (!isOtherAppOnTop(getApplicationContext())) {
            System.out.println(" @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@  share ");
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            Uri screenshotUri = Uri.parse(getIntent().getStringExtra("imageUri"));
            sendIntent.setType("image/png");
            sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_names) + " App");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by " + getResources().getString(R.string.app_names) + " App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Created using " + getResources().getString(R.string.app_names) + " App. Use following install link to download :- https://play.google.com/store/apps/details?id=com.dalladex.outline");
            // setFlags replaces any earlier flags, and addFlags then adds write permission, so the
            // receiver gets both read and write grants on the Uri.
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_names) + " App"));
        }
    }

    /**
     * Passes the image Uri and the install-link caption to shareToWhatsapp, which targets one
     * package and shows a dialog if that package is missing.
     */
    public void WhatsApp(View v) {
        Uri screenshotUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        shareToWhatsapp(ShareImage.this, "Created using " + getResources().getString(R.string.app_names) + " App. Use following install link to download :- https://play.google.com/store/apps/details?id=com.dalladex.outline", screenshotUri);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content; requesting it
        // later makes the window throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = CardLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts the ads SDK; the completion callback is empty, so the ad requests below do not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }

        });

        // Reads consent from ConsentManager's static preferences, which onRestart recreates when
        // they are null.
        boolean consent = ConsentManager.consentPreferences.getBoolean("consent", false);

        // When consent is stored and a network is up, both a fresh request into native_ad_frame
        // and the cached ad into fl_adplaceholder are tried.
        if (consent && isNetworkConnected()) {
            loadNativeAd();
            showNativeAd();
        }

        // Callers must pass the image as a Uri string under imageUri; a null extra makes Uri.parse
        // below throw.
        String path = getIntent().getStringExtra("imageUri");

        System.out.println("################### path " + path);

        // A missing file is only logged, and the stream then stays null.
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(Uri.parse(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        image = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Without a decodable image the activity is asked to finish, but finish does not return
        // from onCreate, so the rest of setup still runs.
        if (image == null) {
            super.finish();
        }

        binding.thumbnailImage.setImageBitmap(image);

        // Before Android 10 the label shows the raw Uri string; from Q on it shows the path
        // resolved from the media DATA column. Any failure while resolving leaves the label
        // unchanged.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                binding.durationText.setText("" + path);
            } else {
                System.out.println("################### path getRealPathFromUri " + getRealPathFromUri(ShareImage.this, Uri.parse(path)));

                binding.durationText.setText("" + getRealPathFromUri(ShareImage.this, Uri.parse(path)));
            }
        } catch (Exception ex) {
        }
        // Sets the decoded bitmap as the system wallpaper. An IOException from the wallpaper
        // manager is only logged, and no toast appears.
        binding.closeButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());
                try {
                    myWallpaperManager.setBitmap(image);
                    Toast.makeText(getApplicationContext(), "Image set into Wallpaper", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));

        // The menu, play and more buttons lead to the chooser share and the two package-specific
        // shares.
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareImage(v);
            }
        });

        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Instagram(v);
            }
        });

        binding.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsApp(v);
            }
        });

        // With a network, the rating dialog appears on every launch until the store button has
        // saved the flag.
        if (isNetworkConnected()) {
            if (!firstTimeFlag.equals(getFirstTime())) {
                showFeedbackDialog();
            }
        }

        // Overlay and footer start hidden; the back-press callback registered below reveals the
        // footer.
        binding.overlayFrame.setVisibility(View.INVISIBLE);
        binding.footerLayout.setVisibility(View.INVISIBLE);

        // The superclass onBackPressed goes through the back dispatcher, where the enabled
        // callback below only shows the footer again, so finish is the call that actually closes
        // the activity.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.footerLayout.setVisibility(View.INVISIBLE);
                ShareImage.super.onBackPressed();
                finish();
            }
        });

        // Hides the footer and stays on this screen.
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.footerLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Opens the same kind of mail composer as the rating dialog, but with an improvements
        // subject.
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Improvements for " + getResources().getString(R.string.app_names) + " App");
                intent.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                intent.setType("text/html");
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send mail"));
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getResources().getString(R.string.app_names) + " App");
                intent.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                intent.setType("text/html");
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send mail"));
            }
        });

        // Opens the store listing only when a network is up; without one, the tap does nothing.
        binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkConnected()) {

                    try {
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dalladex.outline")));
                    } catch (ActivityNotFoundException ex) {
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dalladex.outline")));
                    }
                }

            }
        });


        // Starts the blink animation from resources on the rate button as soon as the screen is
        // built.
        Animation aniFade = AnimationUtils.loadAnimation(ShareImage.this, R.anim.blink_anim);
        binding.favoriteButton.startAnimation(aniFade);

        AppCompatActivity activity = this;
        // Back press shows the footer instead of leaving directly
        getOnBackPressedDispatcher().addCallback(activity, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Recycles the bitmap and clears the field so nothing draws it afterwards. It then requests
     * collection and deletes the cache directory before calling the superclass.
     */
    @Override
    protected void onDestroy() {
        if (image != null) {
            image.recycle();
            image = null;
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(this);
        requestGarbageCollection();
        super.onDestroy();
    }

    /**
     * Creates a ConsentManager when its static preferences are null, because onCreate reads them;
     * if that check throws, it constructs one anyway.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if (ConsentManager.consentPreferences == null) {
                new ConsentManager(this);
            }
        } catch (Exception e) {
            new ConsentManager(this);
        }

    }

}
