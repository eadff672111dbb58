// Plain stand-in for the host's media provider (MediaStore), which Robolectric does not have:
// written for this project, only what the app calls. Tests and the start launcher register it
// for the "media" authority.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Keeps the images table in an in-memory database and each row's bytes in a real file. The
 * device path a row gets (/storage/emulated/0/RELATIVE_PATH/DISPLAY_NAME) is laid under this
 * app's own data folder, so the _data column ends with that device path and the file exists.
 */
public class MediaProvider extends ContentProvider {

    private static final String TABLE = "images";
    private SQLiteDatabase db;
    private File volume;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, relative_path TEXT, _data TEXT, date_added INTEGER)");
        volume = new File(getContext().getFilesDir().getParentFile(), "media");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            String relativePath = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            File file = new File(volume, "storage/emulated/0/" + relativePath + "/" + name);
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        long id = db.insert(TABLE, null, row);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (isRow(uri)) {
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor rows = query(uri, new String[] {MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        if (isRow(uri)) {
            return db.delete(TABLE, "_id = ?", new String[] {uri.getLastPathSegment()});
        }
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[] {MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor row = query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (row.moveToFirst()) {
                path = row.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }
}
