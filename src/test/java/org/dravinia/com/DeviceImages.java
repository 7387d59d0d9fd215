/*
 * Answers queries under the MediaStore authority with the paths of picture files: hold replaces
 * the static path list, writes one small PNG per name into the app's files directory and registers
 * this provider with Robolectric. Every query returns those paths in one DATA column; inserts,
 * deletes and updates change nothing.
 */
package org.dravinia.com;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's picture store (MediaStore), holding the picture files a test gives it.
 */
public class DeviceImages extends ContentProvider {
    /**
     * Static, so the provider instance Robolectric creates reads the list hold filled.
     */
    static final List<String> paths = new ArrayList<>();

    /** Pictures on the device under these names, newest last; their paths. */
    public static List<String> hold(String... names) throws IOException {
        // Cleared first, so each hold replaces the pictures of any earlier call.
        paths.clear();
        for (String name : names) {
            File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(picture.getAbsolutePath());
        }
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        // A copy, so callers cannot change the rows the provider returns.
        return new ArrayList<>(paths);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and sort order are ignored, so the cursor always has just the DATA
        // column, one row per path in hold order.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
