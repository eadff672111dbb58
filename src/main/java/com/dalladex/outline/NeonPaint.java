/*
 * An editing screen that loads a picture from a file path given in the launch intent, fits it to
 * the screen, and lays a PaintView over it for drawing. Seek bars move and scale the paint layer,
 * and undo, redo, reset and colour buttons act on the same PaintView. Saving snapshots the capture
 * layout into a bitmap, writes it as a PNG through saveBitmap, and then either opens ShareImage or
 * removes the file, depending on isAppInBackground. Watching a rewarded ad, offered only once
 * consent is stored in ConsentManager.consentPreferences, sets watermarkRemoved through
 * onUserEarnedReward and hides the overlay. The static AdHolder.rewardedAdShowing flag is set true
 * while a full-screen ad is pending or showing and false once it closes or fails.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;

import app.binding.PlayerLayoutBinding2;

import paintview.PaintView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class NeonPaint extends AppCompatActivity implements OnUserEarnedRewardListener {
  PaintView paintView;
  PlayerLayoutBinding2 binding;
  Bitmap sourceBitmap;
  /**
   * Filled from the display metrics in onCreate; they bound the fitted size of the source picture.
   */
  int screenWidth,screenHeight;
  float screenDensity;
  /**
   * Kept here so the colour picker opens at the current colour; changed only by the picker's OK
   * button.
   */
  int paintColor = Color.GREEN;
  ProgressDialog progressDialog;
  /**
   * Created with no arguments, so it posts to the looper of the thread that builds the activity;
   * every delayed UI step in this class runs through it.
   */
  Handler handler = new Handler();
  /**
   * Set true only by onUserEarnedReward; the save handler reads it to decide whether to hide and
   * restore the remove-watermark button.
   */
  public  boolean watermarkRemoved = false;
  /**
   * Deletes the whole cache directory, itself included, and ignores any failure, so a partial
   * deletion is never reported.
   */
  public static void clearCache(Context context) {
    try {
      deleteRecursive(context.getCacheDir());
    } catch (Exception e) {
    }
  }
  /**
   * Deletes depth first and returns true only if every entry was removed. It returns false for
   * null, for a path that is neither a file nor a directory, and as soon as one child fails,
   * leaving the remaining children in place.
   */
  public static boolean deleteRecursive(File fileOrDirectory) {
    if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
      String[] children = fileOrDirectory.list();
      // Children go first because File.delete removes a directory only when it is empty.
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
        if (!success) {
          return false;
        }
      }
      return fileOrDirectory.delete();
    } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
      return fileOrDirectory.delete();
    } else {
      return false;
    }
  }
  /**
   * Tries the AdHolder interstitial first, then the AdHolder rewarded ad. If neither is present,
   * it creates both loaders and tells the user to try again. Either ad reports its reward through
   * onUserEarnedReward.
   */
  public void showRewardedAd() {
    if (AdHolder.interstitialAd != null) {
      // The method reference sends the reward to onUserEarnedReward, which removes the watermark.
      AdHolder.interstitialAd.show(this, this::onUserEarnedReward);
      AdHolder.rewardedAdShowing = true;
      AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          super.onAdDismissedFullScreenContent();

          AdHolder.rewardedAdShowing = false;

          // On dismissal and on failure a new RewardedInterstitialLoader is created with this
          // activity, and the showing flag is cleared.
          new RewardedInterstitialLoader(NeonPaint.this);

        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
          super.onAdFailedToShowFullScreenContent(adError);
          AdHolder.rewardedAdShowing = false;

          new RewardedInterstitialLoader(NeonPaint.this);

          Toast.makeText(NeonPaint.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onAdShowedFullScreenContent() {
          super.onAdShowedFullScreenContent();
          AdHolder.rewardedAdShowing = true;
        }
      });
    } else {
      if (AdHolder.rewardedAd != null) {
        // In this branch a RewardedInterstitialLoader is created before the rewarded ad is shown,
        // and a RewardedAdLoader after it closes or fails.
        new RewardedInterstitialLoader(NeonPaint.this);
        AdHolder.rewardedAd.show(this, this::onUserEarnedReward);
        AdHolder.rewardedAdShowing = true;
        AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            AdHolder.rewardedAdShowing = false;

            new RewardedAdLoader(NeonPaint.this);
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            AdHolder.rewardedAdShowing = false;

            new RewardedAdLoader(NeonPaint.this);
            Toast.makeText(NeonPaint.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
          }


          @Override
          public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            AdHolder.rewardedAdShowing = true;
          }
        });
      } else {
        // Neither ad is held, so both loaders are created and nothing is shown this time.
        new RewardedAdLoader(this);
        new RewardedInterstitialLoader(this);
        Toast.makeText(this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
      }
    }
  }
  public Uri saveBitmap(Bitmap bitmap) {
    Random r = new Random();
    // The name suffix is 0..9999, so two saves can draw the same number; below Q a name already
    // taken is drawn again.
    int randomInt = r.nextInt(10000);
    // From Q on, the image goes through MediaStore with a relative path. Below Q it is written
    // directly to a file that is then registered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      ContentValues contentValues = new ContentValues();
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "sketch_o" + randomInt + ".png");
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
      // The picture lands in the shared Pictures folder under a SketchO subfolder.
      contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+ File.separator+"SketchO");
      Uri savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      System.out.println("#### savedImageUri >Q " + savedImageUri);
      try (FileOutputStream outputStream = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri))) {
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
          throw new IOException("image not written");
        }
        Objects.requireNonNull(outputStream);
      } catch (IOException e) {
        e.printStackTrace();
        // Nothing usable was written: the entry is removed and null tells the caller.
        getContentResolver().delete(savedImageUri, null, null);
        return null;
      }
      // Returns a content Uri on Android Q and later, and a file Uri below Q; null when the image
      // could not be written.
      return savedImageUri;
    } else {
      // Below Q the folder is SketchO at the root of external storage, created on first use.
      File direct = new File(Environment.getExternalStorageDirectory() + "/SketchO");
      if (!direct.exists()) {
        direct.mkdirs();
      }
      // Example: randomInt 42 gives sketch_o_42.png here, while the Q branch would name it
      // sketch_o42.png with no underscore.
      File file = new File(direct, String.format("%s_%d.png", "sketch_o", randomInt));
      while (file.exists()) file = new File(direct, String.format("%s_%d.png", "sketch_o", r.nextInt(10000)));
      try (OutputStream outputStream = new FileOutputStream(file)) {
        // On a write failure the partial file is removed and nothing is registered below.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
          throw new IOException("image not written");
        }
      } catch (Exception ignored) {
        file.delete();
        return null;
      }
      // Registers the absolute file path in the DATA column so the gallery lists the file. The Uri
      // returned is the file Uri, not the one returned by insert.
      ContentValues values = new ContentValues(3);
      values.put(MediaStore.MediaColumns.TITLE, "sketch_o");
      values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
      values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
      Uri uri = Uri.fromFile(file.getAbsoluteFile());
      getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      System.out.println("#### savedImageUri <Q "+uri);
      return uri;
    }
  }
  // Shows the AlertDialog offering to remove the watermark
  public void showWatermarkDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("Watch AD to remove the watermark ?");
    builder.setTitle("AD Alert !");
    // Not cancelable, so only the two buttons close the dialog.
    builder.setCancelable(false);
    builder.setPositiveButton("Watch AD",
      (DialogInterface.OnClickListener) (dialog, which) -> {
        // Show the rewarded ad only if consent has been given
        showRewardedAdIfConsented(dialog, which);
      });
    builder.setNegativeButton("Cancel", (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel());
    AlertDialog alertDialog1 = builder.create();
    alertDialog1.show();
  }
  // Shows the rewarded ad if consent is given
  private void showRewardedAdIfConsented(DialogInterface dialog, int which) {
    // When the preferences object is null, no ad is shown and a NativeAdPreloader is created
    // instead; no toast appears in that case.
    SharedPreferences consentPref = ConsentManager.consentPreferences;
    if (consentPref != null) {
      // A missing key counts as no consent.
      boolean consent = consentPref.getBoolean("consent", false);
      if (consent) {
        // Consent has been given, show the rewarded ad
        showRewardedAd();
      } else {
        // Consent has not been given, show an error message
        Toast.makeText(this, "Please allow consent to show Ad", Toast.LENGTH_SHORT).show();
      }
    } else {
      new NativeAdPreloader(this);
    }
  }
  /**
   * Draws the capture layout into a new ARGB_8888 bitmap of the view's size. The drawing-cache
   * copy is used only to read those dimensions, and the returned bitmap is a fresh rendering from
   * rootView.draw.
   */
  public Bitmap captureView() {
    View rootView = findViewById(R.id.capture_layout);
    rootView.setDrawingCacheEnabled(true);
    Bitmap cacheBitmap = rootView.getDrawingCache();
    Bitmap viewBitmap = Bitmap.createBitmap(cacheBitmap);
    rootView.setDrawingCacheEnabled(false);
    Bitmap bitmap = Bitmap.createBitmap(viewBitmap.getWidth(), viewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    rootView.draw(canvas);
    return bitmap;
  }
  /**
   * Returns true only when the top activity of the first running task belongs to another package.
   * An empty task list or any exception gives false.
   */
  public boolean isAppInBackground(Context context) {
    try {
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
      if (!appProcesses.isEmpty()) {
        // The topmost task in the list is the current foreground task
        ComponentName topActivity = appProcesses.get(0).topActivity;
        // Check if the top activity of the foreground task belongs to your app or not
        if (!topActivity.getPackageName().equals(context.getPackageName())) {
          return true;
        }
      }
    } catch (Exception e) {
    }
    return false;
  }
  /**
   * True as soon as any network reports CONNECTED; false when the service or its list is null, or
   * when none is connected.
   */
  public  boolean isNetworkConnected() {
    ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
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
   * Fits the bitmap inside reqWidth by reqHeight while keeping its aspect ratio, using the smaller
   * of the two ratios. Example: a 2000x1000 source with bounds 1080x1800 gives ratios 0.54 and
   * 1.8, so 0.54 is used and the result is 1080x540. Smaller sources are scaled up the same way,
   * and the float sizes are truncated to whole pixels.
   */
  public Bitmap scaleBitmap(Bitmap originalBitmap, int reqWidth, int reqHeight) {
    try {
      int srcWidth = originalBitmap.getWidth();
      int srcHeight = originalBitmap.getHeight();
      float dstWidth = reqWidth, dstHeight = reqHeight;
      if (srcHeight != reqHeight || srcWidth != reqWidth) {
        float widthRatio = dstWidth / srcWidth;
        float heightRatio = dstHeight / srcHeight;
        float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
        dstHeight = srcHeight * ratio;
        dstWidth = srcWidth * ratio;
      }
      Bitmap finalBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) dstWidth, (int) dstHeight, true);
      return finalBitmap;
    } catch(Exception e) {
    }
    // If there is an exception, return the original bitmap as-is
    return originalBitmap;
  }
  /**
   * Does not call super, so Back never closes the screen by itself. It only shows the exit panel,
   * whose buttons decide whether to stay or finish.
   */
  @Override
  public void onBackPressed() {
    binding.exitLayout.setVisibility(View.VISIBLE);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature must be requested before setContentView adds content, so this call
    // comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.binding = PlayerLayoutBinding2.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Initialize the Mobile Ads SDK.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });
    // Ads are loaded only with stored consent and a connected network. Without consent nothing
    // ad-related happens, and with null preferences only a NativeAdPreloader is created.
    SharedPreferences consentPref = ConsentManager.consentPreferences;
    if (consentPref != null) {
      boolean isConsentGiven = consentPref.getBoolean("consent", false);
      if (isConsentGiven) {
        if (isNetworkConnected()) {
          showNativeAd();
          try {
            // A stored interstitial is shown after a one-second loading overlay, with the showing
            // flag raised during the wait. The callback is attached right away, before the delayed
            // show runs.
            if (InterstitialAdLoader.interstitialAd != null) {
              binding.adLoadingLayout.setVisibility(View.VISIBLE);
              AdHolder.rewardedAdShowing = true;
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  binding.adLoadingLayout.setVisibility(View.GONE);
                  // Launch the loaded InterstitialAd
                  InterstitialAdLoader.interstitialAd.show(NeonPaint.this);
                  AdHolder.rewardedAdShowing = true;
                }
              }, 1000);
              InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                  super.onAdDismissedFullScreenContent();
                  AdHolder.rewardedAdShowing = false;
                  binding.adLoadingLayout.setVisibility(View.GONE);
                  // Load a new InterstitialAd for next time
                  new InterstitialAdLoader(NeonPaint.this);
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                  super.onAdFailedToShowFullScreenContent(adError);
                  // dismiss the loading indicator
                  binding.adLoadingLayout.setVisibility(View.GONE);
                  AdHolder.rewardedAdShowing = false;
                  // load a new interstitial ad to be displayed later
                  new InterstitialAdLoader(NeonPaint.this);
                }
                @Override
                public void onAdShowedFullScreenContent() {
                  super.onAdShowedFullScreenContent();
                  // Clearing the static reference makes the next onCreate take the else branch and
                  // create a new InterstitialAdLoader instead of showing the same ad again.
                  InterstitialAdLoader.interstitialAd = null;
                  AdHolder.rewardedAdShowing = true;
                }
              });
            } else {
              // If the interstitial ad is not loaded, dismiss the loading indicator
              binding.adLoadingLayout.setVisibility(View.GONE);
              AdHolder.rewardedAdShowing = false;
              // Load a new InterstitialAd for next time
              new InterstitialAdLoader(NeonPaint.this);
            }
          } catch (Exception e){
            // Any exception while setting up the interstitial hides the overlay, clears the flag
            // and creates a new loader, so the editor stays usable.
            binding.adLoadingLayout.setVisibility(View.GONE);
            AdHolder.rewardedAdShowing = false;
            new InterstitialAdLoader(NeonPaint.this);
          }
        }
      }
    } else {
      new NativeAdPreloader(this);
    }
    DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
    screenWidth = displayMetrics.widthPixels;
    screenHeight = displayMetrics.heightPixels;
    screenDensity = displayMetrics.density;
    // Loads a custom font from the assets folder for the watermark text.
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
    binding.watermarkText.setTypeface(typeface);
    // The extra holds a directory path; the picture is read from temp_img.png inside it. If
    // decoding fails, sourceBitmap stays null and the check below closes the screen.
    String imagePath = getIntent().getStringExtra("image_Uri");
    File imageFile = new File(imagePath, "temp_img.png");
    try (FileInputStream in = new FileInputStream(imageFile)) {
      sourceBitmap = BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // onBackPressed here only makes the exit panel visible, so finish() closes the screen: the
    // code below needs the picture.
    if (sourceBitmap == null) {
      onBackPressed();
      finish();
      return;
    }
    // The height bound leaves 120 dp free. Example: at density 3 on a 1080x2340 screen the bounds
    // are 1080 by 2340 minus 360, which is 1980.
    sourceBitmap = scaleBitmap(sourceBitmap,screenWidth,(int)(screenHeight-(120*screenDensity)));
    paintView = new PaintView(this);
    binding.paintContainer.addView(paintView);
    // The image container takes the fitted bitmap's exact size, so the picture and the container
    // share one frame.
    binding.imageLayout.getLayoutParams().width = sourceBitmap.getWidth();
    binding.imageLayout.getLayoutParams().height = sourceBitmap.getHeight();
    binding.imageLayout.requestLayout();
    binding.coverImage.setImageBitmap(sourceBitmap);
    // The drawing view is given twice the bitmap's width and height. Example: a 1080x540 picture
    // gives a 2160x1080 PaintView.
    paintView.getLayoutParams().width = sourceBitmap.getWidth()*2;
    paintView.getLayoutParams().height = sourceBitmap.getHeight()*2;
    paintView.requestLayout();
    paintView.setColor(paintColor);
    binding.saveIcon.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(!watermarkRemoved){
          // The remove-watermark button is hidden before the delayed capture, so the snapshot is
          // taken after the change. It is shown again on the foreground path after saving, or when
          // the save fails.
          binding.removeWatermarkButton.setVisibility(View.INVISIBLE);
        }
        // The icon and label stay highlighted until the delayed task below resets them after
        // saving.
        binding.saveIcon.setColorFilter(getResources().getColor(R.color.selectColor));
        binding.saveText.setTextColor(getResources().getColor(R.color.selectColor));
        // Kept in a field so the delayed task can dismiss it on every path.
        progressDialog = ProgressDialog.show(NeonPaint.this, "Please Wait", "Image is saving");
        // Runs 500 ms later on the handler's thread, after the button change and highlight above
        // have been applied; the capture and save then happen inside the task.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            Uri finalImage = saveBitmap(captureView());
            // A failed save opens nothing and says so. If another app's activity is on top when the
            // save finishes, the new file is deleted and rescanned instead of opening the share screen.
            if (finalImage == null) {
              progressDialog.dismiss();
              Toast.makeText(NeonPaint.this, "Image is not saved", Toast.LENGTH_SHORT).show();
              if(!watermarkRemoved){
                binding.removeWatermarkButton.setVisibility(View.VISIBLE);
              }
            } else if (isAppInBackground(NeonPaint.this)) {
              System.out.println("########## Application BBBBBBBBBBBBBBBBBBBBBBBBB " +finalImage);
              // For a content Uri this path is not a real file location, so the resolver delete
              // below is what removes the entry. The file delete and scan cover the file Uri case.
              File file = new File(finalImage.getPath());
              // Run the code to scan and delete the file in a background thread
              new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                  String imagePath = finalImage.getPath();
                  if ("content".equals(finalImage.getScheme())) {
                    getContentResolver().delete(finalImage, null, null);
                  }
                  file.delete();
                  if (file.exists()) {
                    file.delete();
                  }
                  // Scanning the old path after deletion lets the media store update its record
                  // for that path.
                  MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imagePath}, null, null);
                  return null;
                }
              }.execute();
              progressDialog.dismiss();
              if (progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
            } else {
              System.out.println("########## Application FFFFFFFFFFFFFFFFFFFFFFFFFFFF " + finalImage);
              System.out.println("########## finalImage " + finalImage);
              // Pass the image data to the new activity
              Intent transferIntent = new Intent(NeonPaint.this,ShareImage.class);
              transferIntent.putExtra("imageUri", finalImage.toString());
              transferIntent.putExtra("no_ad", "null");
              // Add the FLAG_ACTIVITY_REORDER_TO_FRONT flag to bring an existing activity to the front
              transferIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
              startActivity(transferIntent);
              progressDialog.dismiss();
              if(!watermarkRemoved){
                binding.removeWatermarkButton.setVisibility(View.VISIBLE);
              }
            }
            binding.saveIcon.setColorFilter(getResources().getColor(R.color.disSelectColor));
            binding.saveText.setTextColor(getResources().getColor(R.color.disSelectColor));
          }
        }, 500);
      }
    });
    // Each toolbar button flashes its highlight colour for 300 ms through the handler before
    // acting.
    binding.resetIcon.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.resetIcon.setColorFilter(getResources().getColor(R.color.selectColor));
        binding.resetText.setTextColor(getResources().getColor(R.color.selectColor));
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            binding.resetIcon.setColorFilter(getResources().getColor(R.color.disSelectColor));
            binding.resetText.setTextColor(getResources().getColor(R.color.disSelectColor));
          }
        },300);
        AlertDialog.Builder builder = new AlertDialog.Builder(NeonPaint.this);
        builder.setMessage("Do you want to Reset ?");
        builder.setTitle("Reset Alert");
        builder.setCancelable(false);
        // Yes clears the drawing and puts every seek bar back to its starting value. Each change
        // fires its listener, so the stroke width returns to 10, the offsets to 0 and the scale to
        // 1.01.
        builder.setPositiveButton("Yes",
          (DialogInterface.OnClickListener) (dialog, which) -> {
            dialog.cancel();
            paintView.reset();
            binding.strokeSeekBar.setProgress(5);
            binding.moveXSeekBar.setProgress(100);
            binding.moveYSeekBar.setProgress(100);
            binding.scaleSeekBar.setProgress(1);
          });
        builder.setNegativeButton("No", (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel());
        AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();
      }
    });
    // A stroke width of 10 matches progress 5, because the listener adds 5. The progress is set
    // before the listener is attached, so this initial setProgress calls no listener.
    paintView.setStrokeWidth(10);
    binding.strokeSeekBar.setMax(25);
    binding.strokeSeekBar.setProgress(5);
    binding.strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Maps progress 0 to 25 onto stroke widths 5 to 30.
        paintView.setStrokeWidth(5+progress);
      }
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    // Offset range -100..100 around the centre
    binding.moveXSeekBar.setMax(200);
    binding.moveXSeekBar.setProgress(100);
    binding.moveXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
        // setX places the container's left edge at progress minus 100 pixels within its parent.
        // Example: progress 150 puts it at x = 50, and the starting value 100 puts it at 0. The
        // values are raw pixels and are not scaled by density.
        binding.paintContainer.setX(progress-100);
      }
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    // Offset range -100..100 around the centre
    binding.moveYSeekBar.setMax(200);
    binding.moveYSeekBar.setProgress(100);
    binding.moveYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
        // Works the same way vertically: progress 40 puts the container's top edge at y = -60.
        binding.paintContainer.setY(progress-100);
      }
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    // Progress 1 to 100 maps to a scale of 1.01 to 2.0 on both axes. Example: progress 50 gives 1
    // + 50/100 = 1.5.
    binding.scaleSeekBar.setMax(100);
    binding.scaleSeekBar.setMin(1);
    binding.scaleSeekBar.setProgress(1);
    binding.scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
        binding.paintContainer.setScaleX(1 +((float) progress/100));
        binding.paintContainer.setScaleY(1 +((float) progress/100));
      }
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    binding.undoIcon.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.undoIcon.setColorFilter(getResources().getColor(R.color.selectColor));
        binding.undoText.setTextColor(getResources().getColor(R.color.selectColor));
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            binding.undoIcon.setColorFilter(getResources().getColor(R.color.disSelectColor));
            binding.undoText.setTextColor(getResources().getColor(R.color.disSelectColor));
          }
        },300);
        // The PaintView keeps its own history; this button and redo only call into it.
        paintView.undo();
      }
    });
    binding.redoIcon.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.redoIcon.setColorFilter(getResources().getColor(R.color.selectColor));
        binding.redoText.setTextColor(getResources().getColor(R.color.selectColor));
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            binding.redoIcon.setColorFilter(getResources().getColor(R.color.disSelectColor));
            binding.redoText.setTextColor(getResources().getColor(R.color.disSelectColor));
          }
        },300);
        paintView.redo();
      }
    });
    binding.colorIcon.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.colorIcon.setColorFilter(getResources().getColor(R.color.selectColor));
        binding.colorText.setTextColor(getResources().getColor(R.color.selectColor));
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            binding.colorIcon.setColorFilter(getResources().getColor(R.color.disSelectColor));
            binding.colorText.setTextColor(getResources().getColor(R.color.disSelectColor));
          }
        },300);
        // The picker opens at the current paintColor. Only OK applies a colour, to both the field
        // and the PaintView; live changes and Cancel leave everything as it was.
        ColorPickerDialogBuilder
          .with(NeonPaint.this)
          .setTitle("Choose color")
          .initialColor(paintColor)
          .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
          .density(12)
          .setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
            }
          })
          .setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
              paintColor = selectedColor;
              paintView.setColor(selectedColor);
            }
          })
          .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int i) {
            }
          })
          .build()
          .show();
      }
    });
    // The exit panel starts hidden. actionButton only hides it again, which keeps the user on the
    // screen.
    binding.exitLayout.setVisibility(View.INVISIBLE);
    binding.actionButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      public void onClick(View v) {
        binding.exitLayout.setVisibility(View.INVISIBLE);
      }
    });
    binding.muteButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
      public void onClick(View v) {
        binding.exitLayout.setVisibility(View.INVISIBLE);
        // onBackPressed here only makes the panel visible again, so finish is what actually closes
        // the screen.
        onBackPressed();
        finish();
      }
    });

    // The watermark text and the remove button both open the same ad dialog.
    binding.watermarkText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWatermarkDialog();
      }
    });

    binding.removeWatermarkButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showWatermarkDialog();
      }
    });
  }
  /**
   * Binds the held native ad into native_ad_frame only when AdHolder has both an interstitial and
   * a native ad, replacing whatever the frame showed before. Exceptions while binding are
   * swallowed. Otherwise a NativeAdPreloader is created and asked to load a native ad.
   */
  public void showNativeAd(){
    System.out.println("!!!!!!!!!!! ------------------------ ");
    if (AdHolder.interstitialAd != null && AdHolder.nativeAd != null) {
      try {
        // Get the reference to the FrameLayout in the activity
        FrameLayout frameLayout = findViewById(R.id.native_ad_frame);
        // Inflate the NativeAdView
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ad_layout, null);
        // Create a new NativeAdBinder object and bind the ad with the ad layout view
        if(AdHolder.nativeAd!=null){
          new NativeAdBinder(AdHolder.nativeAd, adView);
          // Add the NativeAdView to the frame layout
          frameLayout.removeAllViews();
          frameLayout.addView(adView);
        }
      } catch (Exception e) {
      }
    } else {
      // assume adMob interstitial ad is not loaded
      System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
      new NativeAdPreloader(NeonPaint.this).loadNativeAd(NeonPaint.this);
    }
  }
  /**
   * Recycles the source bitmap and deletes the app's cache directory, with garbage collection and
   * finalization requested around it, before the normal teardown.
   */
  protected void onDestroy() {
    Runtime.getRuntime().gc();
    if(sourceBitmap != null) {
      sourceBitmap.recycle();
      sourceBitmap = null;
    }
    clearCache(this);
    Runtime.getRuntime().runFinalization();
    Runtime.getRuntime().gc();
    super.onDestroy();
  }
  @Override
  public void onUserEarnedReward(RewardItem rewardItem) {
    watermarkRemoved = true;
    binding.overlayLayout.setVisibility(View.GONE);
    // Display a toast message to indicate that the watermark has been removed
    Toast.makeText(this, "Removed Watermark", Toast.LENGTH_SHORT).show();
  }
}
