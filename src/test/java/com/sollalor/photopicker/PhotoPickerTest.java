package com.sollalor.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.event.PicSelectgResult;
import cn.branonex.com.uibase.provider.IPictureService;
import de.greenrobot.event.EventBus;

/**
 * The picker finds the device's pictures in MediaStore and posts the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** The device's picture store, holding the files it is given. */
    public static class DeviceImages extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    /** Hears what the picker posts. */
    public static class Listener {
        final List<PicSelectgResult> results = new ArrayList<>();

        public void onEventMainThread(PicSelectgResult result) {
            results.add(result);
        }
    }

    @Test
    public void singlePickPostsTheChosenPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "class.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        DeviceImages.paths.clear();
        DeviceImages.paths.add(picture.getAbsolutePath());
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation())
                .seletcSinglePicture(host, new ArrayList<>(), true, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        assertEquals("camera cell and one picture", 2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.results.size());
        List<UploadRes> chosen = listener.results.get(0).getResultList();
        assertEquals(1, chosen.size());
        assertEquals(picture.getAbsolutePath(), chosen.get(0).getPath());
        assertTrue(picker.isFinishing());
    }
}
