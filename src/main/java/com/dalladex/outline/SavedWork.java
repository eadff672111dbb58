/*
 * Shows the pictures the app saved under the SketchO folder as a grid of thumbnails, each with
 * buttons to share or delete it, and runs banner, native and interstitial ads around that grid.
 * loadSavedImages rebuilds the shared paths and bitmaps lists and then hands them to a fresh
 * ImageAdapter. On Android 10 and up those lists come from MediaStore; on older releases they come
 * from the SketchO folder. The adapter's click handlers set selectedUri, which shareImage and the
 * delete path then read. On API 32 and up, sharing first writes a copy into SketchO/Temp.
 * onRestart and onDestroy empty that folder, and onRestart does so before reloading the grid.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;

import app.binding.GridLayoutBinding;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class SavedWork extends AppCompatActivity {
    /**
     * View binding for the grid layout, set in onCreate before loadSavedImages first reaches
     * binding.gridView.
     */
    GridLayoutBinding binding;
    /**
     * Single-column projection holding the file path, used by the full-table scans in
     * loadSavedImages, onDestroy and onRestart; the lookup helpers declare their own _ID
     * projection locally, which shadows this one.
     */
    String[] projection = {MediaStore.MediaColumns.DATA};
    private AdView adView;
    /**
     * Decoded thumbnails. ImageAdapter counts its rows from this list and reads paths at the same
     * index, so both lists have to match entry for entry.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Absolute file paths, indexed in step with bitmaps and used for the labels, for sharing and
     * for deleting.
     */
    ArrayList<String> paths = new ArrayList<>();
    /**
     * The picture the user last acted on. The share and delete handlers set it, saveBitmap's
     * result can replace it, and shareImage and deleteTempFile read it.
     */
    Uri selectedUri;
    /**
     * Created while the activity is being constructed, so it posts to the main thread; onCreate
     * uses it to delay showing the interstitial.
     */
    Handler handler = new Handler();

    // Method to delete the selected image using MediaStore API
    private void deleteImageFromMediaStore(File imagePath) {

        //Define projection for MediaStore Columns
        String[] projection = new String[]{MediaStore.Images.Media._ID};

        //Define Selection
        String selection = MediaStore.Images.Media.DATA + " = ?";

        //Defining Selection Arguments
        String[] selectionArgs = new String[]{imagePath.getAbsolutePath()};

        //Querying for the image
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        // Matches the row whose stored file path equals this path exactly. If no row matches, the
        // file is not indexed and nothing is deleted.
        Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            //Fetching Actual ID of Image
            //If file exists in MediaStore, we'll get it, therefore we can get its id
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            System.out.println("##### deleteUri " + uri);
            try {
                // Any Throwable, including a refusal by the media provider, lands in the catch and
                // is reported in a dialog instead of ending the activity. On success the grid is
                // rebuilt through loadSavedImages, so the picture disappears from it.
                contentResolver.delete(uri, null, null);
                Toast.makeText(getApplicationContext(), "selected image deleted", Toast.LENGTH_SHORT).show();
                loadSavedImages();
            } catch (Throwable e) {

                System.out.println("##### error  " + e + " e . " + e.getMessage());
                new AlertDialog.Builder(this).setTitle("Error").setMessage("This app doesn't have permission to delete this image ").setCancelable(false)
                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                System.out.println("##### e " + e + " e . " + e.getMessage());
            }

        }
        // Closed whether or not a row was found.
        cursor.close();


    }

    // Method to delete the selected image using MediaStore API
    private void deleteImageQuietly(File imagePath) {

        //Define projection for MediaStore Columns
        String[] projection = new String[]{MediaStore.Images.Media._ID};

        //Define Selection
        String selection = MediaStore.Images.Media.DATA + " = ?";

        //Defining Selection Arguments
        String[] selectionArgs = new String[]{imagePath.getAbsolutePath()};

        //Querying for the image
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            //Fetching Actual ID of Image
            //If file exists in MediaStore, we'll get it, therefore we can get its id
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            System.out.println("##### deleteUri " + uri);
            try {
                // Same lookup and delete as deleteImageFromMediaStore, but failures are only
                // logged and the grid is not reloaded. onDestroy and onRestart call this for each
                // Temp file they have just removed from disk, so the index row goes as well.
                contentResolver.delete(uri, null, null);
                Toast.makeText(getApplicationContext(), "selected image deleted", Toast.LENGTH_SHORT).show();

            } catch (Throwable e) {


                System.out.println("##### error  " + e + " e . " + e.getMessage());


                System.out.println("##### e " + e + " e . " + e.getMessage());

            }

        }
        cursor.close();


    }

    /**
     * For each path, finds its MediaStore row and decodes the picture through that row's content
     * Uri, appending the result to bitmaps. A path without a row, or whose stream cannot be
     * opened, is passed over.
     */
    private void loadBitmaps(ArrayList<String> imageFilesPath) {
        for (int i = 0; i < imageFilesPath.size(); i++) {
            InputStream imageStream = null;
            //Define projection for MediaStore Columns
            String[] projection = new String[]{MediaStore.Images.Media._ID};

            //Define Selection
            String selection = MediaStore.Images.Media.DATA + " = ?";
            File imagePath = new File(imageFilesPath.get(i));
            //Defining Selection Arguments
            String[] selectionArgs = new String[]{imagePath.getAbsolutePath()};

            //Querying for the image
            Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor  cursor = getContentResolver().query(queryUri, projection, selection, selectionArgs, null);
            if (cursor.moveToFirst()) {
                //Fetching Actual ID of Image
                //If file exists in MediaStore, we'll get it, therefore we can get its id
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                try {
                    imageStream = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (imageStream != null) {
                    // The sample factor is worked out from the sizes read straight from the file
                    // path, while the pixels come from the content stream.
                    bitmaps.add(BitmapFactory.decodeStream(imageStream, null, thumbnailOptions(imagePath.getAbsolutePath())));
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Each cursor is closed inside the loop, so only one is open at a time.
            cursor.close();
        }
    }

    /**
     * Options that decode the picture at path at a fraction of its size (inSampleSize), so that one
     * over 1023 pixels on its longer side is held at 512 to 1023: the grid keeps every picture in
     * memory at once, only to show it as a thumbnail.
     */
    private static BitmapFactory.Options thumbnailOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // For example, 3000 by 2000 gives 3000 / 512 = 5, and 900 by 600 gives 1. Anything under
        // 512 gives 0, which the outer max lifts to 1 (full size). A file that cannot be read
        // leaves the sizes at -1, which also ends at 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 512);
        return options;
    }

    public void showNativeAd() {
        System.out.println("!!!!!!!!!!! ------------------------ ");
        // Uses the ad kept in AdHolder only when both the loader and the ad are present. Otherwise
        // it starts a preload and shows nothing on this call.
        if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {
            try {
                FrameLayout adFrame = findViewById(R.id.nativeAdFrame);
                NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad_black, null);
                if (AdHolder.nativeAd != null) {
                    // Binds the ad's assets into the inflated view, then clears the frame before
                    // adding it so the frame holds only this ad. Any exception while inflating or
                    // binding is swallowed.
                    new NativeAdBinder(AdHolder.nativeAd, nativeAdView);

                    adFrame.removeAllViews();
                    adFrame.addView(nativeAdView);
                }

            } catch (Exception e) {

            }
        } else {
            System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection " );
            new NativeAdPreloader(SavedWork.this).loadNativeAd(SavedWork.this);
        }
    }

    public void shareImage() {
        // Sends selectedUri as a PNG stream through the system chooser. The grant flags let the
        // receiving app open a content Uri, and selectedUri has to be set before this runs.
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, selectedUri);
        intent.putExtra(Intent.EXTRA_TEXT, "" + getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Created by " + getResources().getString(R.string.app_name) + " App");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.outline");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "" + getResources().getString(R.string.app_name)));
    }


    /**
     * Writes the bitmap as a PNG under SketchO/Temp and returns a Uri for it. On Android 10 and up
     * that is the new MediaStore row's content Uri; on older releases it is a file Uri.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        final String APP_DIR_Name = "sketcho";
        final String APP_DIR_PATH = "SketchO/Temp";
        final String APP_File_Name = "sketcho";
        Random rand = new Random();
        int ranInt = rand.nextInt(10000);
        ranInt = 101;
// Save the image
        Uri savedImageUri = null;
        // From Android 10 the file is created through MediaStore with a relative path under
        // Pictures. The row is inserted first, then an output stream is opened on its Uri and the
        // PNG written into it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String folderPath = Environment.DIRECTORY_PICTURES + File.separator + APP_DIR_PATH;
            final String IMAGE_NAME = APP_File_Name + ranInt + ".png";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, IMAGE_NAME);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folderPath);
            savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri >Q " + savedImageUri);

            try {
                FileOutputStream os = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                // PNG is a lossless format, the compression factor (100) is ignored
                Objects.requireNonNull(os);
                os.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        } else {
            // Older releases write straight into the SketchO/Temp folder on external storage,
            // creating the folder on first use.
            File root = new File(Environment.getExternalStorageDirectory() + "/" + APP_DIR_PATH);
            if (!root.exists()) {
                root.mkdirs();
            }
            final String _path = root + "/" + String.format("%s_%d.png", APP_DIR_Name, ranInt);
            final File sdImageMainDirectory = new File(_path);

            try {
                FileOutputStream os = new FileOutputStream(sdImageMainDirectory);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
            } catch (Exception e) {
            }
            // Tell the media scanner about the new file so that it is
            // immediately available to the user.

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, APP_File_Name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATA, sdImageMainDirectory.getAbsolutePath());
            savedImageUri = Uri.fromFile(sdImageMainDirectory.getAbsoluteFile());
            // Records a MediaStore row holding the file's path, so path lookups such as the one in
            // the share handler can find it. The value returned is still the file Uri, not this
            // row's Uri.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);
        }
        return savedImageUri;
    }


    /**
     * The File is built on the calling thread from selectedUri; only the deletion and the media
     * rescan run in the background, and the lists are reloaded on the main thread afterwards.
     */
    public void deleteTempFile() {
        // selectedUri holds a plain path here, set by the delete handler, so getPath gives that
        // same path back.
        final File file = new File(selectedUri.getPath());
        AsyncTask<Void, Void, Void> deleteAsync = new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... param) {
                String path = selectedUri.getPath();
                //delete it
                if (file.exists()) {
                    // After the file is deleted, the path is handed to the media scanner so the
                    // media index catches up with the removal.
                    file.delete();
                    MediaScannerConnection.scanFile(
                            getApplicationContext(),
                            new String[]{path}, null,
                            null);
                }
                return null;
            }

            // onPostExecute runs on the main thread, which loadSavedImages needs because it sets
            // the grid's adapter.
            protected void onPostExecute(Void result) {
                loadSavedImages();
            }
        };

        deleteAsync.execute();
    }


    /**
     * Deletes the app's cache directory together with everything in it. Any exception is ignored.
     */
    public void clearCache(final Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {

        }
    }

    /**
     * Deletes children depth first, then the directory itself. It returns false at the first entry
     * that cannot be removed, leaving the rest in place. It also returns false for null or for a
     * path that is neither a file nor a directory, such as one that does not exist.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            }
            return fileOrDirectory.delete();
        }

        if (fileOrDirectory != null && fileOrDirectory.isFile())
            return fileOrDirectory.delete();
        return false;
    }

    /**
     * Only requests finalization and collection; the runtime decides whether either actually
     * happens.
     */
    public void forceGc() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }


    /**
     * Grid adapter that reads the activity's bitmaps and paths lists directly, so loadSavedImages
     * installs a new one after each rebuild.
     */
    public class ImageAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        private Context context;


        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bitmap at it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;
            Bitmap bitmap;
            String str;
            // A cell is inflated only when no recycled view is passed in; a recycled view is
            // reused, and its children are looked up again below.
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                vi = inflater.inflate(R.layout.single_image_grid_item, null);


            }
            // The holder is rebuilt on every call and never stored on the view as a tag, so it
            // only groups this call's lookups.
            holder = new ViewHolder();
            holder.container = vi.findViewById(R.id.single_item_container);
            holder.thumbnail = vi.findViewById(R.id.image);
            holder.label = vi.findViewById(R.id.label);
            holder.shareButton = vi.findViewById(R.id.shareButton);
            holder.deleteButton = vi.findViewById(R.id.deleteButton);
            System.out.println("#### bitmaps.posi --- " + position);
            bitmap = bitmaps.get(position);
            // Glide takes the already decoded thumbnail and sets it into the image view.
            com.bumptech.glide.Glide.with(SavedWork.this).asBitmap().load(bitmap).into(holder.thumbnail);
            str = paths.get(position);
            // The label is the text after the last slash; for example, .../SketchO/sketch_o_12.png
            // shows sketch_o_12.png.
            str = str.substring(str.lastIndexOf("/") + 1);
            System.out.println("#### str " + str);
            holder.label.setText("" + str);

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On API 32 and up the full-size file is decoded and saved again as a copy in
                    // SketchO/Temp, and that copy's Uri is what gets shared. The Temp cleanup in
                    // onRestart and onDestroy removes the copy later.
                    if (Build.VERSION.SDK_INT > 31) {
                        selectedUri = saveBitmap(BitmapFactory.decodeFile(paths.get(position)));
                        shareImage();
                    } else {

                        String str = paths.get(position);
                        str = str.substring(str.lastIndexOf("/") + 1);
                        str = paths.get(position);
                        // From API 24 another app may not be handed a file:// Uri, so the picture's
                        // media store Uri (the row saved with its path) is shared when it has one.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " = ?", new String[]{str}, null);
                        selectedUri = cursor.moveToFirst()
                                ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                                : Uri.parse("file://" + Uri.parse(str));
                        cursor.close();
                        shareImage();
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the plain path with no scheme, so deleteTempFile can read it back
                    // with getPath. The position is passed on because the Android 10 branch reads
                    // paths directly.
                    selectedUri = Uri.parse(paths.get(position));
                    confirmDelete(position);

                }
            });

            return vi;
        }

        public class ViewHolder {
            RelativeLayout container;
            TextView label;
            ImageView thumbnail;
            ImageButton shareButton, deleteButton;

        }

    }

    /**
     * Clears both lists and fills them again from scratch, then installs a fresh adapter. Callers
     * include onCreate, onRestart, deleteImageFromMediaStore and deleteTempFile's completion step.
     */
    public void loadSavedImages() {
        bitmaps.clear();
        paths.clear();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // This prefix is matched with contains, so it matches anywhere in a path, including
            // subfolders such as SketchO/Temp.
            String imagePath = "/storage/emulated/0/Pictures/SketchO";
            System.out.println("#### imagePath all " + imagePath);
            // No selection is passed, so every image row on external storage is read and filtered
            // in the loop below.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null);
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(cursor
                        .getColumnIndex(MediaStore.MediaColumns.DATA));
                System.out.println("#### absolutePathOfImage all " + absolutePathOfImage);
                if (absolutePathOfImage.trim().contains(imagePath)) {
                    File imgFile = new File(absolutePathOfImage);
                    // Rows whose file no longer exists are skipped, so stale index entries do not
                    // reach the grid.
                    if (imgFile.exists()) {
                        paths.add(absolutePathOfImage);
                    }
                    System.out.println("#### absolutePathOfImage true " + absolutePathOfImage);
                }
            }
            cursor.close();

            // Thumbnails are decoded only after all paths are collected, in the same order as the
            // paths.
            loadBitmaps(paths);
            System.out.println("#### bitmaps.array size --- " + bitmaps.size());
            // Set even when empty, so the grid drops the rows of a deleted last picture.
            binding.gridView.setAdapter(new ImageAdapter(SavedWork.this));
            if (bitmaps.size() > 0) {
                binding.gridView.smoothScrollToPosition(bitmaps.size() - 1);
            }


        } else {
            try {
                // Older releases first try to delete the Temp folder itself. File.delete removes a
                // directory only when it is empty.
                final String tempPath = Environment.getExternalStorageDirectory().getPath() + "/SketchO/Temp";
                File file = new File(tempPath);
                if (file.exists()) {
                    file.delete();
                    System.out.println("@@@@@@@@@ tempPath DELETED " );
                }
            } catch (Exception e) {

            }
            try {
                final String path = Environment.getExternalStorageDirectory().getPath() + "/SketchO";
                File file = new File(path);
                // listFiles returns null when the folder is missing or unreadable; in that case no
                // adapter is set at all.
                if (file.listFiles() != null) {
                    int length = file.listFiles().length;
                    System.out.println("@@@@@@@@@ path " + length);
                    for (int l = 0; l < length; l++) {
                        // An entry is kept only if its path avoids /Temp and contains sketch_o_. A
                        // bitmap and its path are appended together, and only when decoding
                        // succeeds, so the two lists stay aligned in this branch.
                        if (!file.listFiles()[l].getAbsolutePath().contains("/Temp")) {
                            if (file.listFiles()[l].getAbsolutePath().contains("sketch_o_")) {
                                Bitmap bm = BitmapFactory.decodeFile(file.listFiles()[l].getAbsolutePath(), thumbnailOptions(file.listFiles()[l].getAbsolutePath()));
                                System.out.println("########## path " + file.listFiles()[l].getAbsolutePath());
                                if (bm != null) {
                                    bitmaps.add(bm);
                                    paths.add(file.listFiles()[l].getAbsolutePath());
                                }

                            }
                        }
                    }
                    binding.gridView.setAdapter(new ImageAdapter(SavedWork.this));
                    if (bitmaps.size() > 0) {

                        binding.gridView.smoothScrollToPosition(bitmaps.size() - 1);
                    }
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * Asks before deleting the picture at position. The delete handler sets selectedUri first,
     * which the pre-Android 10 branch reads through deleteTempFile.
     */
    public void confirmDelete(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Delete Image !!!");

        alertDialog.setMessage("Do you want to delete image ?");


        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // API 29 is Android 10. From there the picture is removed through its MediaStore
                // row, and that method reloads the grid on success. If the file is already gone,
                // nothing happens.
                if (Build.VERSION.SDK_INT >= 29) {
                    File tempFile = new File(paths.get(position));
                    System.out.println("#### file " + tempFile.getAbsolutePath() + " po " + position);
                    System.out.println("#### file " + tempFile + " po " + position);
                    if (tempFile.exists()) {
                        deleteImageFromMediaStore(tempFile);
                    }
                } else {
                    deleteTempFile();
                }

            }
        });


        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave this screen, since super is not called. It only reveals topLayout,
        // whose buttons either hide it again or finish the activity.
        if (binding.topLayout.getVisibility() == View.INVISIBLE) {
            binding.topLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which runs two lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = GridLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The initialization listener is empty, and the ad requests below do not wait for it to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The banner loads only when consent was recorded as true. When no consent preferences
        // exist yet, a ConsentManager is created instead and no banner is requested this time.
        if (ConsentManager.consentPreferences != null) {
            if (ConsentManager.consentPreferences.getBoolean("consent",false)) {
            adView = findViewById(R.id.adView);
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
            }
        } else {
          new ConsentManager(this);
        }
        // The lists are loaded before the empty check below, which reads paths.
        loadSavedImages();
        if (paths.size() == 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("No saved images. Please Edit.");
            alertDialogBuilder.setTitle("Alert !");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else if (ConsentManager.consentPreferences.getBoolean("consent",false) && isNetworkConnected()) {
            showNativeAd();
            try {
                // A ready interstitial is shown after a one-second delay, with the progress frame
                // visible meanwhile. The content callback is attached straight away, before the
                // delayed show runs.
                if (InterstitialAdLoader.interstitialAd != null) {
                    binding.progressFrame.setVisibility(View.VISIBLE);
                    AdHolder.rewardedAdShowing = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressFrame.setVisibility(View.GONE);
                            InterstitialAdLoader.interstitialAd.show(SavedWork.this);
                            AdHolder.rewardedAdShowing = true;
                        }
                    }, 1000);

                    // Start listening for ad events.
                    InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Dismissal and failure both clear the flag, hide the progress frame
                            // and start loading the next interstitial.
                            AdHolder.rewardedAdShowing = false;
                            binding.progressFrame.setVisibility(View.GONE);
                          new InterstitialAdLoader(SavedWork.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            binding.progressFrame.setVisibility(View.GONE);
                            AdHolder.rewardedAdShowing = false;
                         new InterstitialAdLoader(SavedWork.this);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();

                            // Clears the shared static reference once the ad has shown, so the
                            // same ad is not shown twice.
                            InterstitialAdLoader.interstitialAd = null;
                            AdHolder.rewardedAdShowing = true;
                        }
                    });
                } else {
                    // No ad is ready, so one is requested for a later visit.
                    binding.progressFrame.setVisibility(View.GONE);
                    AdHolder.rewardedAdShowing = false;
                   new InterstitialAdLoader(SavedWork.this);
                }
            } catch (Exception e) {
                binding.progressFrame.setVisibility(View.GONE);
                AdHolder.rewardedAdShowing = false;
               new InterstitialAdLoader(SavedWork.this);
            }
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.topLayout.getVisibility() == View.INVISIBLE) {
                    binding.topLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // topLayout starts hidden and is shown only by back or by the back button.
        binding.topLayout.setVisibility(View.INVISIBLE);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.topLayout.setVisibility(View.INVISIBLE);
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.topLayout.setVisibility(View.INVISIBLE);
                // onBackPressed makes topLayout visible again just before finish closes the
                // activity.
                onBackPressed();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        bitmaps.clear();
        // On Android 10 and up, every image row is scanned. Each existing file under
        // Pictures/SketchO/Temp, where saveBitmap puts share copies, is deleted from disk and then
        // removed from the index.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            String imagePath = "/storage/emulated/0/Pictures/SketchO/Temp";
            System.out.println("#### imagePath all " + imagePath);
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null);
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(cursor
                        .getColumnIndex(MediaStore.MediaColumns.DATA));
                System.out.println("#### absolutePathOfImage all " + absolutePathOfImage);
                if (absolutePathOfImage.trim().contains(imagePath)) {
                    File imgFile = new File(absolutePathOfImage);
                    if (imgFile.exists()) {
                        imgFile.delete();
                        deleteImageQuietly(imgFile);
                    }
                    System.out.println("#### absolutePathOfImage true " + absolutePathOfImage);
                }
            }
            cursor.close();
        } else {
            try {
                final String tempPath = Environment.getExternalStorageDirectory().getPath() + "/SketchO/Temp";
                File file = new File(tempPath);
                if (file.exists()) {
                    file.delete();
                    System.out.println("@@@@@@@@@ tempPath DELETED " );
                }
            } catch (Exception e) {

            }
        }
        // Garbage-collection requests and the cache clear run before super.onDestroy, which is
        // called last.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(SavedWork.this);
        forceGc();
        super.onDestroy();
    }

    /**
     * Returns true when any network the manager reports is in the CONNECTED state. It returns
     * false when the service or the network list is unavailable.
     */
    public boolean isNetworkConnected() {
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return isConnected;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Same Temp cleanup as onDestroy. It runs before loadSavedImages so share copies, which
        // the Android 10 path filter would otherwise match, do not appear in the grid.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            String imagePath = "/storage/emulated/0/Pictures/SketchO/Temp";
            System.out.println("#### imagePath all " + imagePath);
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null);
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(cursor
                        .getColumnIndex(MediaStore.MediaColumns.DATA));
                System.out.println("#### absolutePathOfImage all " + absolutePathOfImage);
                if (absolutePathOfImage.trim().contains(imagePath)) {
                    File imgFile = new File(absolutePathOfImage);
                    if (imgFile.exists()) {
                        imgFile.delete();
                        deleteImageQuietly(imgFile);
                    }
                    System.out.println("#### absolutePathOfImage true " + absolutePathOfImage);
                }
            }
            cursor.close();
        } else {
            try {
                final String tempPath = Environment.getExternalStorageDirectory().getPath() + "/SketchO/Temp";
                File file = new File(tempPath);
                if (file.exists()) {
                    file.delete();
                    System.out.println("@@@@@@@@@ tempPath DELETED " );
                }
            } catch (Exception e) {

            }
        }
        loadSavedImages();
    }

}
