/*
 * Lets the user choose an editing mode, take or pick a photo, crop and rotate it, then hands the
 * saved crop to one of eight editor activities. The category buttons store selectedCategory and
 * reveal topLayout. Its camera and gallery buttons start pickers with request codes 1 and 2, and
 * onActivityResult loads the chosen picture through Glide into the crop view. button5 writes the
 * cropped bitmap to a private folder, publishes the path in AdHolder.imageUriPath and starts the
 * editor picked by selectedCategory. onRestart runs the AdMob native and interstitial flow, gated
 * by consent and network, but only while returnedFromPicker is false; the static
 * AdHolder.rewardedAdShowing flag is written at each of these steps.
 */
package com.dalladex.outline;

import app.binding.CropLayoutBinding;

import app.sketch.AdHolder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AutoEdgeSelection.AutoEdgeBorder;
import com.dalladex.outline.GlitchEffect.GlitchActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OutlineOptionActivity extends AppCompatActivity {

    /**
     * Display size in pixels, read once in onCreate; onActivityResult reads its own local copies
     * instead of these fields.
     */
    int screenWidth, screenHeight;
    float screenDensity;
    /**
     * Mutable copy of the bitmap Glide delivered, shown in the crop view; replaced on each
     * successful load.
     */
    Bitmap sourceBitmap;
    /**
     * Absolute path of the latest camera target file, written by createImageFile.
     */
    String imagePath;
    /**
     * Replaced by the dialog that button5 shows; the delayed task in button5 dismisses whichever
     * dialog this field holds when it runs.
     */
    ProgressDialog progressDialog;
    /**
     * Base for the 90-degree rotation done by button4.
     */
    int rotationAngle = 0;
    /**
     * View binding for the crop layout; set in onCreate and used by every handler, so nothing may
     * touch it before onCreate runs.
     */
    CropLayoutBinding binding;
    /**
     * Content Uri the camera writes into. The camera result branch reads this field, not the
     * returned Intent, so it is saved and restored across recreation.
     */
    Uri imageUri = null;
    /**
     * Created during construction, so it queues the delayed tasks (5 s save, 3 s flag reset, 1 s
     * interstitial) on the thread that built the activity.
     */
    Handler handler = new Handler();
    /**
     * While true, onRestart skips the whole ad block and only makes sure a ConsentManager exists.
     * The category buttons and onActivityResult set it, and a task posted by onActivityResult
     * clears it 3 s later.
     */
    boolean returnedFromPicker = false;
     /**
      * Values 1 to 8 choose the editor opened by button5. It starts at 1 when no category
      * button was pressed.
      */
     int selectedCategory = 1;

    /**
     * Creates an empty, uniquely named .jpg in the app's external pictures folder for the camera
     * to fill. createTempFile adds its own random part between the "JPEG_<timestamp>_" prefix and
     * the suffix, so two calls in the same second still get different files. Throws if the folder
     * can't be written.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imagePath = image.getAbsolutePath();
        return image;
    }


    /**
     * Starts the camera with request code 1 only when some app can handle ACTION_IMAGE_CAPTURE and
     * the target file could be created. Otherwise it returns silently and nothing changes.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws. The Uri is kept in the imageUri field because the camera
                // branch of onActivityResult reads it from there.
                imageUri = FileProvider.getUriForFile(this,
                        "com.dalladex.outline.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 1 selects the camera branch in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Writes the bitmap as a lossless PNG named temp_img.png into the app's private "SketchO"
     * folder after deleting everything already in that folder. It returns the folder's absolute
     * path, not the file's, so readers must append the fixed file name themselves.
     */
    private String saveBitmapToCache(Bitmap finalBitmap) 
    {
            ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
            File directory = contextWrapper.getDir("SketchO", Context.MODE_PRIVATE);
        System.out.println("#### dir "+directory);
            // Clearing the folder first means only one crop exists at a time; each save overwrites
            // the single file editors look for.
            if (directory.isDirectory()) {
                String[] children = directory.list();
                System.out.println("#### children "+children);
                for (int i = 0; i < children.length; i++) {
                    new File(directory, children[i]).delete();
                }
            }

            // getDir creates the folder if needed and returns the same location as above, so the
            // file lands in the folder just emptied.
            File directorySketch = contextWrapper.getDir("SketchO", Context.MODE_PRIVATE);
            File file = new File(directorySketch, "temp_img.png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // compress returns false instead of throwing when it can't encode, so that case is
                // turned into an exception to share the null return below.
                if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("image not written");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // No crop or no file: null tells the caller that no editor can open.
                return null;
            } finally {
                // The stream is closed in every case, including after the early return in the
                // catch block.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return  directorySketch.getAbsolutePath();

    }

    /**
     * Puts the natively preloaded ad held in AdHolder into centerFrame, replacing anything already
     * there. If no ad or loader is held yet, it starts a NativeAdPreloader instead, so a later
     * call can find one. Any error while inflating or binding is swallowed and the frame is left
     * as it was.
     */
    public void showNativeAd()
    {
        System.out.println("!!!!!!!!!!! ------------------------ ");
        if(AdHolder.adLoader!=null&&AdHolder.nativeAd!=null)
        {
            try{
                FrameLayout layout = findViewById(R.id.centerFrame);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.admob_advanced_native_ad, null);
                NativeAd nativeAd = AdHolder.nativeAd;
                if(nativeAd != null) {
                    // NativeAdBinder fills adView from nativeAd; the view is only attached after
                    // binding.
                    new NativeAdBinder(nativeAd, adView);
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }catch (Exception e){}
        }
        else
        {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
            new NativeAdPreloader(this).loadNativeAd(this);
        }
    }


    /**
     * Requests a fresh native ad for the ad unit in resources and, when it arrives, binds it into
     * nativeAdFrame, not centerFrame. This runs alongside showNativeAd in onRestart, so the two
     * frames can show different ads. Video ads start muted. The listener only calls super, so a
     * failed load leaves nativeAdFrame untouched.
     */
    public void loadNativeAd()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ad_unit_id));
        builder.forNativeAd(nativeAd -> {
            FrameLayout layout = findViewById(R.id.nativeAdFrame);
            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.admob_advanced_native_ad, null);
            if(nativeAd != null) {
                new NativeAdBinder(nativeAd, adView);
                layout.removeAllViews();
                layout.addView(adView);
            }
        });

        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions  admobAdsOptions
                = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(admobAdsOptions);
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
        adLoader.loadAd(   new AdRequest.Builder().build());
    }
    
    @Override
    public void onBackPressed() {
        // Back never finishes the activity here. It hides the crop view if shown, otherwise
        // reveals bottomLayout, whose button6 finishes it.
        if(binding.cropContainer.getVisibility()== View.VISIBLE){
            binding.cropContainer.setVisibility(View.INVISIBLE);
        }else{
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it runs ahead of the
        // binding inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = CropLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressDialog = new ProgressDialog(this);
        // The completion callback is empty; ad loads elsewhere don't wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });



        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = getResources().getDisplayMetrics().density;

        binding.imageButton1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Each category button stores its number for the button5 dispatch and sets
                // returnedFromPicker, so the next restart skips ads.
                selectedCategory = 1;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });

        binding.imageButton2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                selectedCategory = 2;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });

        binding.imageButton3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                selectedCategory = 3;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });


        binding.imageButton4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                selectedCategory = 4;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });


        binding.imageButton5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                selectedCategory = 5;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });


        binding.imageButton6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                selectedCategory = 6;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });

        binding.imageButton7.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                selectedCategory = 7;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });

        binding.imageButton8.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                selectedCategory = 8;
                binding.topLayout.setVisibility(View.VISIBLE);
                returnedFromPicker = true;
            }
        });
        // topLayout stays hidden until a category button shows it. imageButton11 and a loaded image
        // hide it again.
        binding.topLayout.setVisibility(View.INVISIBLE);

        binding.imageButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // rewardedAdShowing is set before leaving for the camera. The gallery button below does
                // the same.
                AdHolder.rewardedAdShowing = true;
                launchCamera(OutlineOptionActivity.this);
            }
        });

        binding.imageButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHolder.rewardedAdShowing = true;
                openGallery();
            }
        });

        binding.imageButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.topLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Sets the indicator colours for free aspect mode at start, matching what button1 and a
        // fresh image load set.
        findViewById(R.id.crop_bottom_resize).setBackgroundColor(getResources().getColor(R.color.bottom_double_arrow));
        findViewById(R.id.right_arrow_layout).setBackgroundColor(getResources().getColor(R.color.right_arrow));

        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free aspect ratio. The two indicator colours are swapped relative to
                // button2 so that the active mode stands out.
                binding.cropImage.setFixedAspectRatio(false);
                findViewById(R.id.crop_bottom_resize).setBackgroundColor(getResources().getColor(R.color.bottom_double_arrow));
                findViewById(R.id.right_arrow_layout).setBackgroundColor(getResources().getColor(R.color.right_arrow));
            }
        });

        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cropImage.setFixedAspectRatio(true);
                findViewById(R.id.crop_bottom_resize).setBackgroundColor(getResources().getColor(R.color.right_arrow));
                findViewById(R.id.right_arrow_layout).setBackgroundColor(getResources().getColor(R.color.bottom_double_arrow));
            }
        });

        // Rotates by one step from rotationAngle: the sum wraps to 0 at 360, so a base of 270
        // gives 360 and then 0, while a base of 0 gives 90.
        binding.button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int angle = rotationAngle;
                angle = angle+90;
                if(angle==360){
                    angle = 0;
                }
                binding.cropImage.rotateImage(angle);
            }
        });

        // Crop-and-continue: hides the crop and category panels, shows a blocking progress dialog,
        // and after a fixed 5000 ms delay saves the crop and opens the editor. The save, the path
        // publish and the launch all happen inside the delayed task, so the crop view's state at
        // that moment is what gets saved.
        binding.button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cropContainer.setVisibility(View.INVISIBLE);
                binding.topLayout.setVisibility(View.INVISIBLE);
                progressDialog = ProgressDialog.show(OutlineOptionActivity.this, "Please Wait", "Image is processing");

                // Cleared here, before leaving for an editor, while the camera and gallery buttons
                // set it to true.
                AdHolder.rewardedAdShowing = false;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // This local String shadows the Uri field of the same name; it holds the
                        // folder path from saveBitmapToCache, or null on failure.
                        String imageUri = saveTempBitmap(OutlineOptionActivity.this,binding.cropImage.getCroppedImage());
                        // Stored even when null, so a failed save also clears any earlier path in
                        // AdHolder.
                        AdHolder.imageUriPath = imageUri;
                        System.out.println("####### MyApplicationClass.imageUriPath "+AdHolder.imageUriPath+" selectedCategory "+selectedCategory);

                        // No editor screen is started if the crop was not saved or another app's
                        // task is on top. The dialog below is still dismissed either way.
                        if (imageUri == null) {
                            Toast.makeText(OutlineOptionActivity.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                        } else if(!isAppInBackground(OutlineOptionActivity.this)) {

                            // Each branch builds the same Intent shape: the "image_Uri" extra
                            // carries the folder path, and FLAG_ACTIVITY_REORDER_TO_FRONT brings
                            // an editor already in the back stack forward instead of stacking a
                            // second copy. For example, selectedCategory 3 opens OutLineSketch; a
                            // value outside 1 to 8 opens nothing.
                            if (selectedCategory == 1)
                            {
                                Intent intent = new Intent(OutlineOptionActivity.this, NeonPaint.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );

                            }else if(selectedCategory==2)
                            {
                                Intent intent = new Intent(OutlineOptionActivity.this, EdgeGradient.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );
                            }
                            else if(selectedCategory==3)
                            {
                                System.out.println("####### MyApplicationClass.imageUriPath "+AdHolder.imageUriPath+" selectedCategory "+selectedCategory);
                                Intent intent = new Intent(OutlineOptionActivity.this, OutLineSketch.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );
                            }
                            else if(selectedCategory==4)
                            {
                                Intent intent = new Intent(OutlineOptionActivity.this, BlendSketech.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );
                            }
                            else if(selectedCategory==5)
                            {
                                Intent intent = new Intent(OutlineOptionActivity.this, EffectsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );
                            }

                            else if(selectedCategory==6)
                            {
                                Intent intent = new Intent(OutlineOptionActivity.this, FilterEffects.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );
                            }

                            else if(selectedCategory==7)
                            {
                                Intent intent = new Intent(OutlineOptionActivity.this, AutoEdgeBorder.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );
                            }
                            else if(selectedCategory==8)
                            {
                                Intent intent = new Intent(OutlineOptionActivity.this, GlitchActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.putExtra("image_Uri", imageUri.toString());
                                startActivity( intent );
                            }

                        }
                        // Runs after any branch, including a failed save, so the dialog never
                        // stays up.
                        if(progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }

                    }
                },5000);
            }
        });

        // The exit bar starts hidden and only onBackPressed shows it; button3 is its cancel
        // choice.
        binding.bottomLayout.setVisibility(View.INVISIBLE);
        binding.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bottomLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Hides the exit bar, then calls onBackPressed, which hides the crop view if it is up or
        // otherwise shows the bar again, and then finishes the activity anyway.
        binding.button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bottomLayout.setVisibility(View.INVISIBLE);
                onBackPressed();
                OutlineOptionActivity.this.finish();
            }
        });
    }

    /**
     * Static entry point that just forwards to the private openCamera on the given activity.
     */
    static void launchCamera(OutlineOptionActivity imagePickerActivity) {
        imagePickerActivity.openCamera();
    }

    /**
     * Static forwarder to saveBitmapToCache; returns its folder path or null.
     */
    static String saveTempBitmap(OutlineOptionActivity imagePickerActivity,Bitmap bitmap) {
        return imagePickerActivity.saveBitmapToCache(bitmap);
    }

    /**
     * Deletes the app cache folder and everything under it. Any exception is ignored, so a partial
     * delete leaves the rest in place.
     */
    public void clearCache(final Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (
                Exception ignored) {

        }
    }

    /**
     * Depth-first delete: each child is removed before its parent, and the first failure stops the
     * walk and returns false, leaving later siblings untouched. A null or nonexistent path also
     * returns false. A plain file is deleted directly.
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
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Finalization and a collection are requested before the cache files are removed and again
        // in cleanMemory; super.onDestroy runs last.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(this);
        cleanMemory();
        super.onDestroy();
    }

    public void cleanMemory(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Reports true only when the top of the most recent running task belongs to another package.
     * An empty task list or any exception, such as a missing permission, gives false, so in those
     * cases button5 still opens the editor.
     */
    public boolean isAppInBackground(final Context context) {
        try{
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
            if (!task.isEmpty()) {
                ComponentName topActivity = task.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }catch (Exception e){}
        return false;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * It returns false when the service or the list is missing or nothing is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
        {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
        }
        return false;
    }


    /**
     * Asks for any image through a chooser with request code 2; the picked Uri comes back as
     * data.getData() in onActivityResult. The pictures-folder Uri only serves as a starting hint.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(
                Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()),
                "image/*");
        Intent chooserIntent = Intent.createChooser(intent, "Select Picture");
        startActivityForResult(chooserIntent,2);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Runs for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
        // Set before onRestart can run for this return, so the ad block is skipped; the task below
        // clears it 3 s later so a later restart shows ads again.
        returnedFromPicker = true;
        handler.postDelayed(new Runnable() {
            public void run() {
                returnedFromPicker = false;
            }
        }, 3000);

        // Set for every result, whatever the outcome of the pick.
        AdHolder.rewardedAdShowing  = true;

        // Camera branch: the picture was written to the imageUri field, so that Uri is loaded
        // rather than the result Intent.
        if (requestCode == 1&& resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = imageUri;
            System.out.println("#### selectedImageUri "+imageUri);
            if (selectedImageUri != null) {
                binding.topLayout.setVisibility(View.INVISIBLE);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                int bottomSpace = 50; // Desired space in dp

                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                float density = metrics.density;

                // Convert dp to pixels
                int bottomSpacePx = (int) (bottomSpace * density);

                // Calculate the available height for the image
                int availableHeight = screenHeight - bottomSpacePx;


                // Glide decodes off the main thread and calls the target back on the main thread,
                // so the callbacks below may touch views directly.
                com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(selectedImageUri) // Load the image from the uri
                        .apply(new RequestOptions()
                                .override(screenWidth, availableHeight)) // Resize the image

                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable placeholder) {
                                super.onLoadFailed(placeholder);
                                // On failure the crop view is hidden, so button5 can't be reached
                                // with a stale image from this load.
                                binding.cropContainer.setVisibility(View.INVISIBLE);
                                Toast.makeText(OutlineOptionActivity.this, "Incompatible image ", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                showBitmap(resource, transition);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                // Called when Glide releases the bitmap; it requests a collection
                                // and empties the cache folder, not the private "SketchO" folder
                                // that holds the saved crop.
                                Runtime.getRuntime().runFinalization();
                                Runtime.getRuntime().gc();
                                clearCache(OutlineOptionActivity.this);
                            }

                            public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                System.out.println("###@@##@@@#######@@@#  ffr233" + selectedImageUri.getPath());
                                binding.cropContainer.setVisibility(View.VISIBLE);

                                // A mutable copy is kept so the crop view owns its own pixels
                                // instead of the bitmap Glide may recycle.
                                sourceBitmap  = bitmap.copy(bitmap.getConfig(), true);

                                final ViewGroup.LayoutParams layoutParams = binding.cropImage.getLayoutParams();
                                // The crop view is sized to the bitmap in pixels; the new params
                                // are applied at the next layout pass.
                                layoutParams.width = sourceBitmap.getWidth();
                                layoutParams.height = sourceBitmap.getHeight();

                                System.out.println("###################" + sourceBitmap.getWidth() + " ### " + sourceBitmap.getHeight());
                                binding.cropImage.setImageBitmap(sourceBitmap);


                                // Caps the cropped output at 1080 × 1080 and resets to free aspect
                                // with the matching indicator colours, so each new image starts in
                                // the same mode button1 sets.
                                binding.cropImage.setMaxCropResultSize(1080, 1080);
                                binding.cropImage.setFixedAspectRatio(false);
                                findViewById(R.id.crop_bottom_resize).setBackgroundColor(getResources().getColor(R.color.bottom_double_arrow));
                                findViewById(R.id.right_arrow_layout).setBackgroundColor(getResources().getColor(R.color.right_arrow));

                            }
                        });
            }
            else
            {
                Toast.makeText(this,"No camera uri",Toast.LENGTH_SHORT).show();
            }

        }
        else if (requestCode == 2&& resultCode == Activity.RESULT_OK) {
            Uri selectedImageUri = data.getData();
            System.out.println("@@@@ uri "+selectedImageUri);
            if (selectedImageUri != null) {
                binding.topLayout.setVisibility(View.INVISIBLE);

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                int bottomSpace = 50; // Desired space in dp

                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                float density = metrics.density;

                // Convert dp to pixels
                int bottomSpacePx = (int) (bottomSpace * density);

                // Calculate the available height for the image
                int availableHeight = screenHeight - bottomSpacePx;
                // The override asks Glide to decode near screenWidth by availableHeight rather
                // than at full resolution.
                com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(selectedImageUri) // Load the image from the uri
                        .apply(new RequestOptions()
                                .override(screenWidth, availableHeight)) // Resize the image

                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable placeholder) {
                                super.onLoadFailed(placeholder);
                                binding.cropContainer.setVisibility(View.INVISIBLE);
                               Toast.makeText(OutlineOptionActivity.this, "Incompatible image ", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
                            {
                                showBitmap(resource, transition);

                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                Runtime.getRuntime().runFinalization();
                                Runtime.getRuntime().gc();
                                clearCache(OutlineOptionActivity.this);
                            }

                            public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                System.out.println("###@@##@@@#######@@@#  ffr233" + selectedImageUri.getPath());
                                binding.cropContainer.setVisibility(View.VISIBLE);
                                sourceBitmap  = bitmap.copy(bitmap.getConfig(), true);


                                final ViewGroup.LayoutParams layoutParams = binding.cropImage.getLayoutParams();
                                layoutParams.width = sourceBitmap.getWidth();
                                layoutParams.height = sourceBitmap.getHeight();

                                System.out.println("###################" + sourceBitmap.getWidth() + " ### " + sourceBitmap.getHeight());
                                binding.cropImage.setImageBitmap(sourceBitmap);
                                binding.cropImage.setMaxCropResultSize(1080, 1080);
                                binding.cropImage.setFixedAspectRatio(false);
                                findViewById(R.id.crop_bottom_resize).setBackgroundColor(getResources().getColor(R.color.bottom_double_arrow));
                                findViewById(R.id.right_arrow_layout).setBackgroundColor(getResources().getColor(R.color.right_arrow));

                            }
                        });
            }
        }
    }


    ////////////////////   Ads Showing  /////////////////////////////////////////////

    @Override
    protected void onRestart() {
        // Order of checks: skip ads right after a picker return; need stored consent set to true;
        // need a network. Missing consent preferences, or any exception, create a ConsentManager
        // instead of showing ads.
        super.onRestart();
        if(!returnedFromPicker)
        {
            try {
                SharedPreferences consentPreferences = ConsentManager.consentPreferences;
                if(consentPreferences!=null)
                {
                    if(consentPreferences.getBoolean("consent",false))
                    {

                        if(isNetworkConnected())
                        {
                            // loadNativeAd fills nativeAdFrame with a new request, while
                            // showNativeAd uses or preloads the shared ad for centerFrame.
                            loadNativeAd();
                            showNativeAd();

                            try{
                                if(InterstitialAdLoader.interstitialAd!=null)
                                {
                                    // centerFrame is shown for 1 s, then hidden, and the
                                    // interstitial is shown in its place.
                                    binding.centerFrame.setVisibility( View.VISIBLE);
                                    AdHolder.rewardedAdShowing = true;
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            binding.centerFrame.setVisibility(View.GONE);
                                            InterstitialAdLoader.interstitialAd.show(OutlineOptionActivity.this);
                                            AdHolder.rewardedAdShowing = true;
                                        }
                                    }, 1000);

                                    // Two of these callbacks clear rewardedAdShowing, hide centerFrame and
                                    // start a new InterstitialAdLoader. The third one nulls the
                                    // shared interstitialAd, so the next restart takes the else
                                    // branch and loads a fresh one.
                                    InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            AdHolder.rewardedAdShowing = false;
                                            binding.centerFrame.setVisibility(View.GONE );
                                            new InterstitialAdLoader(OutlineOptionActivity.this);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            binding.centerFrame.setVisibility(View.GONE );
                                            AdHolder.rewardedAdShowing = false;
                                            new InterstitialAdLoader(OutlineOptionActivity.this);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            super.onAdShowedFullScreenContent();
                                            InterstitialAdLoader.interstitialAd = null;
                                            AdHolder.rewardedAdShowing = true;
                                        }
                                    });

                                }else{
                                    // With no interstitial ready, the frame is hidden and a new
                                    // InterstitialAdLoader is started for a later restart; the
                                    // catch block below does the same on any error.
                                    binding.centerFrame.setVisibility(View.GONE);
                                    AdHolder.rewardedAdShowing = false;
                                    new InterstitialAdLoader(OutlineOptionActivity.this);
                                }
                            }catch (Exception e){
                                binding.centerFrame.setVisibility(View.GONE);
                                AdHolder.rewardedAdShowing = false;
                                new InterstitialAdLoader(OutlineOptionActivity.this);
                            }
                        }
                    }
                }else {
                    new ConsentManager(this);
                }
            }catch (Exception e)
            {
                new ConsentManager(this);
            }
        }

        // Runs on every restart, including picker returns, so a ConsentManager is created whenever
        // the shared consent preferences are still null.
        try {
            if(ConsentManager.consentPreferences==null)
            {
                new ConsentManager(this);
            }
        }catch (Exception e)
        {
            new ConsentManager(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
        // Save the camera image uri
        savedInstanceState.putParcelable("picUri",imageUri);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        // Restore state members from saved instance
        imageUri = savedInstanceState.getParcelable("picUri");
    }
}
