/*
 * Runs the app's home screen. It goes full-screen, shows the bound layout and, when consent and a
 * network are present, starts the ad loaders. It also downloads an XML list of promoted apps,
 * saves it to a private file and parses it on a second task; the parsed ids go into appIds, and
 * bindAppEntry fills up to four icon buttons whose images load on their own tasks. Below API 33,
 * buttons that open the editor or saved work first require both storage permissions. onStart,
 * onResume, onStop and updateListener run a flexible Play in-app update that ends in an install
 * snackbar.
 */
package com.dalladex.outline;

import app.binding.ShimmerCardBinding;

import review.ReviewHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OpenActivity extends AppCompatActivity {


    /**
     * Inflated in onCreate, and its root becomes the content view; the poster, retry, error,
     * watch, more, year, favorite and genre views are all reached through it.
     */
    ShimmerCardBinding binding;

    /**
     * Returns true only when read access is already granted. Otherwise it starts the system prompt
     * with the given request code and returns false at once, so a caller sees false even if the
     * user then allows it. onRequestPermissionsResult below only reacts to code 51.
     */
    private boolean requestReadStorage(int code) {
        boolean resultIfPermission = false;
        int storage_Permission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (storage_Permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, code);

        } else {
            resultIfPermission = true;
        }
        return resultIfPermission;
    }

    /**
     * Same pattern as requestReadStorage for write access. The answer to this request arrives
     * under code 51, the code onRequestPermissionsResult handles.
     */
    private boolean requestWriteStorage(int code) {
        boolean resultIfPermission = false;
        int storage_Permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storage_Permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);

        } else {
            resultIfPermission = true;
        }
        return resultIfPermission;
    }

    /**
     * Display size in pixels, read in onCreate; ImageLoadTask scales each promo icon to fit a box
     * a quarter of each dimension.
     */
    int screenWidth;
    int screenHeight;
    float density;
    /**
     * Empties the app cache directory through deleteRecursive, including the directory itself. Any
     * exception is swallowed, so onDestroy, the caller here, never fails on it.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }
    /**
     * Deletes depth-first because File.delete removes only empty directories. It stops at the
     * first child that fails and returns false, leaving the rest in place; a null or missing path
     * also returns false. For example, dir holding a.txt and sub/b.txt deletes a.txt, b.txt, sub
     * and then dir.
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
     * Set to true only when the code-51 permission result reports a grant.
     */
    boolean storagePermissionGranted;
    /**
     * Applied to the promoted app labels in bindAppEntry.
     */
    Typeface typeface;
    /**
     * Relative path that DownloadAppsTask appends to the server_base_url string resource to form
     * the download URL.
     */
    String firstScreenXmlUrl = "maneditor/firstscreen_Smarty.xml";
    String[] appNames = null;
    String exitAdXmlUrl = "http://203.0.113.10/promoad/exitad_new.xml";
    String[] exitAppNames = null;
    String[] exitAppImageUrls = null;
    /**
     * Set to true by ImageLoadTask after it hands a bitmap to a button.
     */
    boolean imageLoaded = false;
    /**
     * Looked up in onCreate; every ImageLoadTask result collapses its height to 0.
     */
    RelativeLayout adLayout;

    /**
     * Created while the activity is constructed on the main thread, so the delayed runnables
     * posted by the click handlers run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Given a plain instance in onCreate so onDestroy can call isShowing even when no button was
     * pressed; the favorite and genre handlers replace it with a shown dialog.
     */
    ProgressDialog progressDialog;

    /**
     * Positive action of the exit dialog: closes the dialog, then finishes the activity.
     */
    private void confirmExit(DialogInterface dialog, int id) {
        dialog.cancel();
        finish();
    }
    /**
     * Holds whichever snackbar was built last, either the update-ready one or the storage
     * permission one.
     */
    Snackbar snackbar;
    /**
     * Recreated in every onStart; onResume and onStop use that instance, and the lifecycle runs
     * onStart before onResume.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Called from onResume. If a flexible update finished downloading while the screen was away,
     * it shows the install snackbar again.
     */
    private void handleDownloadedUpdate(final AppUpdateInfo appUpdateInfoTask) {
        if (appUpdateInfoTask.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            showUpdateReadySnackbar();

        }
    }
    /**
     * Called from onStart. It starts the flexible update flow when an update exists and that type
     * is allowed, shows the install snackbar when one is already downloaded, and otherwise only
     * logs. Request code 11 tags the flow's result.
     */
    private void handleUpdateAvailability(final AppUpdateInfo appUpdateInfoTask) {
        // if update is available
        if (appUpdateInfoTask.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                // if updateType flexible is allowed
                && appUpdateInfoTask.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

            // If the update intent cannot be sent, the error is only printed; the next onStart
            // queries and tries again.
            try {
                // request for update using appUpdateManager instance
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfoTask, AppUpdateType.FLEXIBLE, OpenActivity.this, 11 );

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
            // update is downloaded
        } else if (appUpdateInfoTask.installStatus() == InstallStatus.DOWNLOADED) {
            // user is notified
            showUpdateReadySnackbar();
        } else
            Log.e(TAG, "checkForAppUpdateAvailability: something else");
    }

    /**
     * Called from the snackbar's Install action. completeUpdate installs the downloaded flexible
     * update and restarts the app; the view argument is not used.
     */
    private void startInstallUpdate(View view) {
        // To install update
        // required call when flexible update
        // is downloaded
        if (appUpdateManager != null)

            appUpdateManager.completeUpdate();

    }
    /**
     * Indefinite length keeps the prompt visible until the user taps Install. Each call builds a
     * new snackbar and stores it in the shared field.
     */
    private void showUpdateReadySnackbar()
    {
        // create snackbar ui object
        // stays until the user acts on it
        snackbar =
                Snackbar.make(
                                findViewById(android.R.id.content),
                                "New app is ready!",
                                Snackbar.LENGTH_INDEFINITE)
                        .setAction("Install", view -> startInstallUpdate(view));

        snackbar.setActionTextColor(
                getResources().getColor(R.color.white));
        snackbar.show();
    }


    /**
     * Requests one native ad using the home_native_id resource. When it arrives, it inflates
     * new_native_ad_layout, lets NativeAdBinder fill the view and puts the view into ad_frame.
     * Video starts muted, and the listener callbacks only call super. onCreate calls this with
     * consent and network, onRestart with consent.
     */
    public void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.home_native_id));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                ViewGroup frameLayout = (FrameLayout) OpenActivity.this.findViewById(R.id.ad_frame);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.new_native_ad_layout, null);
                // Clearing the frame before adding means a later load, such as one from onRestart,
                // replaces the earlier ad instead of stacking a second one.
                if (nativeAd != null) {
                    new NativeAdBinder(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }
        };
        AdLoader adLoader = builder.withAdListener(adListener).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }


    /**
     * Requests finalization and garbage collection; the runtime treats both as hints, so nothing
     * is guaranteed to be freed by return.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Scans each network from getAllNetworkInfo and returns true at the first one in CONNECTED
     * state. It returns false when the service or the list is missing. A connected network does
     * not prove the server is reachable.
     */
    public boolean isNetworkConnected() {
        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }

        return connected;
    }
    /**
     * Fits the bitmap inside the box, keeping its aspect ratio by using the smaller of the two
     * ratios; smaller images are enlarged. For example, 400x200 into 270x480 gives scaleX 0.675
     * and scaleY 2.4, so the result is 270x135. On any exception, such as a null input, the input
     * is returned unchanged.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int boundingWidth,int boundingHeight) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float scale = 1;

            // fit the input into the bounding dimensions, keeping its aspect ratio
            if( h != boundingHeight || w != boundingWidth ) {
                float scaleX = boundingWidth / (float) w;
                float scaleY = boundingHeight / (float) h;
                scale = scaleX < scaleY ? scaleX : scaleY;
            }

            //do the actual scaling
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int)(scale * w),
                    (int)(scale * h),
                    true);
        } catch (Exception e) {
        }


        return bitmap;
    }

    /**
     * Runs the download in the background, then hands off to ParseAppsTask on the UI thread. The
     * parse starts whether or not the download worked, so it reads whatever file is on disk.
     */
    public class DownloadAppsTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Connects, deletes any saved Demo_apps.xml, recreates it and copies the response into it
         * in 1024-byte chunks. It returns null on every path; the result exists only on disk. If
         * connect throws, the old file is never deleted, so the parser falls back to the last
         * saved list.
         */
        protected URLConnection downloadAppsXml(String... params) {
            URLConnection conn = null;

            try {
                URL url = new URL(getString(R.string.server_base_url) + firstScreenXmlUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                int lenghtOfFile = conn.getContentLength();

                //path where u want to store this file
                File dir = new ContextWrapper(getApplicationContext()).getDir("2131886118", Context.MODE_PRIVATE);
                File file = new File(dir, "Demo_apps.xml");

                // Deleting first makes the new download start from an empty file rather than
                // writing over older, longer content.
                if (file.exists())
                {
                    if (file.delete())
                    {System.out.println("******* file Deleted :" );}
                    else
                    {System.out.println("******* file not Deleted :" );}
                }

                file.createNewFile();

                // this will be used to write the downloaded data into the file we created
                try (FileOutputStream fileOutput = new FileOutputStream(file);

                     // this will be used in reading the data from the internet
                     InputStream inputStream = conn.getInputStream()) {

                    // create a buffer...
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;

                    // read returns -1 at end of stream, which ends the copy; each pass writes only
                    // the bytes actually read.
                    while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }

                    //both streams are closed when complete, or on an error //
                }
                return null;
            } catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }

            return null;
        }
        /**
         * The argument is ignored; parsing works from the saved file, not from the connection.
         */
        protected void startParsing(URLConnection xmlDoc) {


            ParseAppsTask parseTask = new ParseAppsTask();
            parseTask.execute();
        }

        @Override
        protected Object doInBackground(Object[] params)
        {
            return downloadAppsXml();
        }

        /**
         * Runs on the UI thread after doInBackground, so the parse task is started from the main
         * thread.
         */
        @Override
        protected void onPostExecute(Object result) {
            startParsing((URLConnection) result);
        }
    }

    /**
     * Parses the saved list in the background, then binds the entries on the UI thread.
     */
    public class ParseAppsTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }
        /**
         * Parses the saved file into a DOM, collects every application element and sizes appIds to
         * match. A missing file or bad XML is printed and yields null, and appIds is left as it
         * was.
         */
        protected NodeList parseXml(String... urls) {

            try {

                //path where u want to store this file
                File dir = new ContextWrapper(getApplicationContext()).getDir("2131886118", Context.MODE_PRIVATE);
                File file = new File(dir, "Demo_apps.xml");
                FileInputStream fstream = new FileInputStream(file.getPath());

                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                // the file comes from the network, so refuse DOCTYPEs and external entities where the parser allows it
                try {
                    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                dbFactory.setExpandEntityReferences(false);
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(new InputSource(fstream));
                fstream.close();

                // Normalizing merges adjacent text nodes, so item(0) of each field element below
                // holds its whole text.
                doc.getDocumentElement().normalize();
                NodeList nList = doc.getElementsByTagName("application");
                System.out.println("Node"+nList.getLength());
                // Sized here on the background thread, filled by displayApps on the UI thread and
                // read by openStore.
                appIds = new String[nList.getLength()];
                return nList;

            } catch (final Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
            }

            return null;

        }

        /**
         * For each entry it takes the text of the first apkid, appname and imageurl elements,
         * stores the id at the same index and binds it. A null list or a missing tag throws and is
         * swallowed silently; entries bound before the failure stay on screen.
         */
        protected void displayApps(NodeList nList) {

            try {
                for(int temp = 0; temp < nList.getLength(); temp++) {
                    Node nNode = nList.item(temp);

                    Element eElement = (Element) nNode;
                    NodeList idList = eElement.getElementsByTagName("apkid");
                    Element apkElement = (Element) idList.item(0);
                    NodeList apkList = apkElement.getChildNodes();
                    String appId = apkList.item(0).getNodeValue();
                    System.out.println("value"+appId);
                    // The index in appIds matches the button index, and openStore relies on that
                    // pairing.
                    appIds[temp] = appId;

                    NodeList nameList = eElement.getElementsByTagName("appname");
                    Element appElement = (Element) nameList.item(0);
                    NodeList appList = appElement.getChildNodes();
                    String appName = appList.item(0).getNodeValue();
                    System.out.println("value"+appName);

                    NodeList urlList = eElement.getElementsByTagName("imageurl");
                    Element urlElement = (Element) urlList.item(0);
                    NodeList uList = urlElement.getChildNodes();
                    String imageUrl = uList.item(0).getNodeValue();
                    System.out.println("value"+imageUrl);

                    bindAppEntry(temp,appId,imageUrl,appName);
                }

            } catch (final Exception ex) {
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return parseXml();
        }

        @Override
        protected void onPostExecute(Object result) {
            displayApps((NodeList) result);
        }
    }

    ImageView reviewButton;
    ImageView privacyButton;

    /**
     * Loads one promo icon for one button. doInBackground returns null on any failure.
     * onPostExecute collapses adLayout, scales the image and sets it, even when the bitmap is
     * null.
     */
    public class ImageLoadTask extends AsyncTask<String, String, Bitmap> {
        private ImageButton button;
        private String imageUrl;
        /**
         * Private, so only code in OpenActivity, namely bindAppEntry, creates these tasks.
         */
        private ImageLoadTask(String imageUrl,ImageButton button){
            this.imageUrl=imageUrl;
            this.button=button;
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                URL url = new URL(imageUrl);
                URLConnection connection = url.openConnection();
                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null for data it cannot decode; the stream is closed only
                // after decoding finishes.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            } catch (Exception e) {
            }
            return null;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            adLayout.getLayoutParams().height=0;
            try {
                // On a 1080x1920 screen the box is 270x480, and scaleBitmap fits the icon inside
                // it.
                Bitmap scaledBitmap=scaleBitmap(bitmap,screenWidth/4,screenHeight/4);
                button.setImageBitmap(scaledBitmap);
                imageLoaded = true;
            } catch (Exception e) {
            }


        }

    }

    /**
     * Maps index 0 to 3 onto fixed button and label pairs, sets the label text and font, gives the
     * button's parent the oval background and starts the image download. The button's parent must
     * be a RelativeLayout or the cast throws.
     */
    public void bindAppEntry(int index,final String appId,String imageUrl,String appName)
    {
        int btnId = 0;
        int textId = 0;

        // Any index outside 0 to 3 leaves both ids at 0.
        switch(index) {
            case 0:
                btnId = R.id.imageButton1;
                textId = R.id.textView5;
                break;
            case 1:
                btnId = R.id.imageButton2;
                textId = R.id.textView6;
                break;
            case 2:
                btnId = R.id.imageButton3;
                textId = R.id.textView7;
                break;
            case 3:
                btnId = R.id.imageButton4;
                textId = R.id.textView8;
                break;
        }

        ImageButton btn = findViewById(btnId);
        TextView appText = findViewById(textId);
        appText.setText(appName);
        appText.setTypeface(typeface);
        RelativeLayout squareLayout = (RelativeLayout)btn.getParent();
        squareLayout.setBackgroundResource(R.drawable.oval);

        ImageLoadTask imgLoad = new ImageLoadTask(imageUrl,btn);
        imgLoad.execute();
    }

    /**
     * Replaces the default back behavior with a confirmation dialog. Making it non-cancelable
     * means back or an outside touch cannot dismiss it; Yes goes through confirmExit, and No just
     * closes it.
     */
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(OpenActivity.this);
        alertDialog.setMessage("Do you want to Exit ?");
        alertDialog.setTitle("Alert");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", (dialog, id) -> {
            confirmExit(dialog, id);
        });
        alertDialog.setNegativeButton("No", (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog2 = alertDialog.create();
        alertDialog2.show();
    }
    /**
     * Builds the screen in order: window flags, content, consent, ads, promo download, font,
     * screen size, permissions, then click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ShimmerCardBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Created before the static ConsentManager.consentPreferences is read below; onRestart
        // also constructs one when that field is null.
        ConsentManager consentManager = new ConsentManager(this);

        progressDialog = new ProgressDialog(this);
        MobileAds.initialize(OpenActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });


        // Ads load only when the stored consent flag is true and a network is up; a missing flag
        // counts as false.
        if(ConsentManager.consentPreferences.getBoolean("consent", false) == true)
        {
            if (isNetworkConnected())
            {
                new InterstitialAdLoader(OpenActivity.this);
                loadNativeAd();
                new    NativeAdPreloader(OpenActivity.this).loadNativeAd(OpenActivity.this);
                new RewardedInterstitialLoader(OpenActivity.this);
                new RewardedAdLoader(OpenActivity.this);
            }
        }

        // The promo list needs only a network, not ad consent.
        if (isNetworkConnected()) {
            DownloadAppsTask downTask = new DownloadAppsTask();
            downTask.execute();
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");

        binding.reviewText.setTypeface(typeface);

        // Stored for ImageLoadTask, which may run later on the UI thread and reads these fields.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        density = getResources().getDisplayMetrics().density ;

        // Installs a VM policy built with no detections or penalties, replacing any earlier
        // policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Below API 33 both storage permissions are requested at startup; results arrive later in
        // onRequestPermissionsResult.
        try {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion < Build.VERSION_CODES.TIRAMISU) {

                requestWriteStorage(51);
                requestReadStorage(1);
            }
        } catch (Exception e) {

        }
        MobileAds.initialize(OpenActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        adLayout = findViewById(R.id.relativeLayout2);

        // Below API 33 this opens OutlineOptionActivity only if both permissions are already
        // granted. Because of the short-circuit &&, read access is requested only once write
        // access is granted, so a new user may need several taps. REORDER_TO_FRONT reuses an
        // existing instance of that activity.
        binding.posterImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion < Build.VERSION_CODES.TIRAMISU)
                {
                    try
                    {
                        if((requestWriteStorage(51)==true) && (requestReadStorage(1)==true))
                        {
                            startActivity(new Intent(OpenActivity.this,OutlineOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        }
                    }
                    catch (Exception exception)
                    {

                    }
                }
                else
                {
                    startActivity(new Intent(OpenActivity.this,OutlineOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }


            }
        });
        // Same permission gate and target as the poster image.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion < Build.VERSION_CODES.TIRAMISU)
                {
                    try
                    {
                        if((requestWriteStorage(51)==true) && (requestReadStorage(1)==true))
                        {
                            startActivity(new Intent(OpenActivity.this,OutlineOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        }
                    }
                    catch (Exception exception)
                    {

                    }
                }
                else
                {
                    startActivity(new Intent(OpenActivity.this,OutlineOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }


            }
        });
        // Same permission gate and target as the poster image.
        binding.errorText.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion < Build.VERSION_CODES.TIRAMISU)
                {
                    try
                    {
                        if((requestWriteStorage(51)==true) && (requestReadStorage(1)==true))
                        {
                            startActivity(new Intent(OpenActivity.this,OutlineOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        }
                    }
                    catch (Exception exception)
                    {

                    }
                }
                else
                {
                    startActivity(new Intent(OpenActivity.this,OutlineOptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }


            }
        });
        // Starts the blink animation on the retry button, drawing attention to it.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        binding.retryButton.startAnimation(myAnim);

        // Opens the developer's store page in a browser or the Play app through ACTION_VIEW.
        binding.watchButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en")));
                }
            }
        });

        // Tries the Play Store app's market scheme first and falls back to the web page if no app
        // handles it. Without a network the tap does nothing.
        binding.moreButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                if (isNetworkConnected()) {

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dalladex.outline")));

                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ "com.dalladex.outline")));
                    }
                }

            }
        });

        // Same store link and fallback as the more button.
        binding.yearText.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                if (isNetworkConnected()) {

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dalladex.outline")));

                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ "com.dalladex.outline")));
                    }
                }

            }
        });

        // Shows a wait dialog, then after 500 ms runs the same permission gate to open SavedWork,
        // and after 1000 ms dismisses the dialog if it is still up. Both delays count from the
        // tap, so the dialog stays 500 ms past the launch attempt.
        binding.favoriteButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                progressDialog = ProgressDialog.show(OpenActivity.this, "Please Wait", "loading");


                handler.postDelayed(new Runnable() {

                    public void run() {
                        int currentapiVersion = Build.VERSION.SDK_INT;
                        if (currentapiVersion < Build.VERSION_CODES.TIRAMISU) {
                            try {
                                if ((requestWriteStorage(51) == true) && (requestReadStorage(1) == true)) {
                                    startActivity(new Intent(OpenActivity.this, SavedWork.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                                }
                            } catch (Exception exception) {

                            }
                        } else {
                            startActivity(new Intent(OpenActivity.this, SavedWork.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        }

                    }
                }, 500);

                handler.postDelayed(new Runnable() {

                    public void run() {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                    }
                }, 1000);
            }
        });

        // Same delayed SavedWork launch and dialog timing as the favorite button.
        binding.genreText.setOnClickListener(new OnClickListener() {

            public void onClick(View v)
            {
                progressDialog = ProgressDialog.show(OpenActivity.this, "Please Wait", "loading");


                handler.postDelayed(new Runnable() {

                    public void run() {
                        int currentapiVersion = Build.VERSION.SDK_INT;
                        if (currentapiVersion < Build.VERSION_CODES.TIRAMISU) {
                            try {
                                if ((requestWriteStorage(51) == true) && (requestReadStorage(1) == true)) {
                                    startActivity(new Intent(OpenActivity.this, SavedWork.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                                }
                            } catch (Exception exception) {

                            }
                        } else {
                            startActivity(new Intent(OpenActivity.this, SavedWork.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        }

                    }
                }, 500);

                handler.postDelayed(new Runnable() {

                    public void run() {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                    }
                }, 1000);
            }
        });

        // Invisible views receive no clicks, so this listener only fires once something makes the
        // button visible.
        reviewButton = findViewById(R.id.reviewButton);
        reviewButton.setVisibility(View.INVISIBLE);

        reviewButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isNetworkConnected())
                {
                    // The completion callback ignores the result.
                    ReviewHelper.launchReview(OpenActivity.this, task -> {
                    });
                } else {
                    Toast.makeText(OpenActivity.this,"Please connect to Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Opens the privacy policy page under server_base_url; if no app can show it, the error is
        // swallowed.
        privacyButton = findViewById(R.id.privacyButton);
        privacyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.server_base_url) + "privacypolicynew.php")));

                    } catch (android.content.ActivityNotFoundException e) {

                    }
                } else {
                    Toast.makeText(OpenActivity.this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Dismisses the dialog before the window goes away, then clears the cache directory and
     * requests collection. This runs on every destroy, including recreation for a configuration
     * change.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(OpenActivity.this);
        forceGarbageCollection();
        super.onDestroy();
    }

    /**
     * Handles only code 51, the write request. Empty results mean the prompt was cancelled, and
     * nothing happens. A grant sets the flag. A denial shows a snackbar whose ENABLE action opens
     * this app's settings page through a package URI, as a new task kept out of history and
     * recents.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 51: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {

                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The canWrite result is discarded.
                    Environment.getExternalStorageDirectory().canWrite();
                    storagePermissionGranted = true;
                }  else {

                    snackbar = Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_LONG).setAction("ENABLE", new OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        }
                    });
                    snackbar.show();
                }
                return;
            }
        }
    }
    /**
     * Opens the store page for the app bound to the tapped button, falling back to a built-in id
     * when the list is shorter. For example, with two parsed entries, imageButton3 checks length 2
     * > 2, which fails, so it opens the default id. Before any list is parsed, it opens a
     * publisher search instead.
     */
    public void openStore(View v)
    {
        String appID = "com.dalladex.echonatureeditor";

        int id = v.getId();
        // appIds stays null until parseXml succeeds at least once.
        if(appIds != null)
        {
            switch(id)
            {
                case R.id.imageButton1:
                    appID = appIds.length > 0 ? appIds[0] : appID;
                    break;
                case R.id.imageButton2:
                    appID = appIds.length > 1 ? appIds[1] : appID;
                    break;
                case R.id.imageButton3:
                    appID = appIds.length > 2 ? appIds[2] : appID;
                    break;
                case R.id.imageButton4:
                    appID = appIds.length > 3 ? appIds[3] : appID;
                    break;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appID)));
            }
        }
        else
        {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Example Studio")));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/search?q=pub:Example Studio")));
            }
        }

    }
    /**
     * Rebuilds ConsentManager when its static preferences are gone, then reloads the native ad if
     * consent is stored. Any exception also rebuilds it so the log line below can read the
     * preferences.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if (ConsentManager.consentPreferences == null) {
                new ConsentManager(OpenActivity.this);
            }
            if (ConsentManager.consentPreferences.getBoolean("consent", false) == true) {
                loadNativeAd();
            }
        } catch (Exception e) {

            new ConsentManager(OpenActivity.this);
        }
        System.out.println("############ sharedPreferences.getBoolean(\"consent\", false) -- rest  " + ConsentManager.consentPreferences.getBoolean("consent", false));
    }

    /**
     * Tag used by the update logging.
     */
    private static final String TAG = "ContentValues";
    /**
     * Uses the manager created in onStart; it checks only for a finished download, so an update
     * completed in the background gets its snackbar on return.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        appUpdateManager
                .getAppUpdateInfo().addOnSuccessListener(
                        appUpdateInfo -> {

                            handleDownloadedUpdate((AppUpdateInfo) appUpdateInfo );
                        });
    }
    /**
     * Makes a new manager each start and registers the listener before querying, so download
     * progress reported after the flow starts reaches updateListener; onStop unregisters it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        appUpdateManager = AppUpdateManagerFactory.create(OpenActivity.this);
        appUpdateManager.registerListener(updateListener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            handleUpdateAvailability((AppUpdateInfo) appUpdateInfo );
        });
    }

    /**
     * Shows the install snackbar when a download finishes and unregisters itself once installed;
     * other states are only logged. Inside the lambda, this is the activity, so
     * this.updateListener is this same field.
     */
    InstallStateUpdatedListener updateListener = state -> {

        if (state.installStatus() == InstallStatus.DOWNLOADED)
            showUpdateReadySnackbar();

        else if (state.installStatus() == InstallStatus.INSTALLED) {
            if (appUpdateManager != null)
                appUpdateManager
                        .unregisterListener(this.updateListener);

        } else
            Log.i(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
    };

    /**
     * Pairs with the registration in onStart so a stopped screen gets no install events.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (appUpdateManager != null)
            appUpdateManager
                    .unregisterListener(updateListener);
    }
    /**
     * Package ids from the promo list, in button order; written by ParseAppsTask and read by
     * openStore.
     */
    String appIds[];

}
