/*
 * onCreate reads the mode, camera flag, maximum and earlier picks from the intent, fills photos
 * from the media store and binds the grid. When the camera cell is shown every grid position is
 * shifted by one, so position 0 opens the camera and any other position maps to photos[position -
 * 1]. Taps go through onPhotoClick, which either finishes at once with one picture or toggles the
 * shared selected list and refreshes the marks and the counter. A camera shot is put at the head
 * of photos and then handled like a tap.
 */
package com.sollalor.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.sollalor.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.event.PicSelectgResult;
import de.greenrobot.event.EventBus;

/**
 * Lists the device's pictures, newest first, with a camera cell when asked. In SINGLE mode a tap
 * picks that picture; in MULTI mode taps select up to the maximum, the pictures chosen before
 * included, and "完成" picks them. The pick is posted as PicSelectgResult.
 */
public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the camera's answer.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Paths from the media store, newest first; both the adapter and the click listener index into
     * it with the camera offset.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * MULTI selection in tap order, matched by path through indexOf; its size is checked against
     * maxTotal before each add.
     */
    private final ArrayList<UploadRes> selected = new ArrayList<>();
    private SelectModel selectModel;
    private boolean showCamera;
    private int maxTotal;
    /**
     * Target file of the latest camera launch, kept so onActivityResult can find the picture the
     * camera wrote.
     */
    private File cameraFile;
    private TextView txtSure;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Intent intent = getIntent();
        // A missing mode extra falls back to SINGLE.
        selectModel = (SelectModel) intent.getSerializableExtra(PhotoPickerIntent.EXTRA_SELECT_MODE);
        if (selectModel == null) {
            selectModel = SelectModel.SINGLE;
        }
        showCamera = intent.getBooleanExtra(PhotoPickerIntent.EXTRA_SHOW_CAMERA, false);
        // Defaults to 1 when the extra is absent.
        maxTotal = intent.getIntExtra(PhotoPickerIntent.EXTRA_MAX_TOTAL, 1);
        List<UploadRes> before = (List<UploadRes>) intent.getSerializableExtra(PhotoPickerIntent.EXTRA_SELECTED);
        // Earlier picks are kept only in MULTI mode and count toward the limit, e.g. maxTotal 3
        // with 2 given leaves room for one more.
        if (before != null && selectModel == SelectModel.MULTI) {
            selected.addAll(before);
        }
        // Back closes without posting any event.
        findViewById(R.id.ly_left).setOnClickListener(v -> finish());
        txtSure = findViewById(R.id.txt_sure);
        txtSure.setVisibility(selectModel == SelectModel.MULTI ? View.VISIBLE : View.GONE);
        // Posts whatever is selected at that moment, an empty list included.
        txtSure.setOnClickListener(v -> pick(selected));
        loadPhotos();
        GridView grid = findViewById(R.id.gridview);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (showCamera && position == 0) {
                openCamera();
            } else {
                // Example: with the camera shown, grid position 3 maps to photos[2].
                onPhotoClick(photos.get(position - (showCamera ? 1 : 0)));
            }
        });
        // Sets the counter even in SINGLE mode, where the button is hidden.
        updateSure();
    }

    /**
     * Reads only the file path column, sorted by DATE_ADDED descending, and skips rows whose path
     * is null or whose file no longer exists. try-with-resources closes the cursor, and a null
     * cursor leaves photos empty.
     */
    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        }
    }

    /**
     * SINGLE posts a one-item list and finishes, leaving selected untouched. MULTI toggles: a
     * selected path is removed, an unselected one is added unless the limit is reached, in which
     * case a toast shows the maximum. Example: maxTotal 2 with [a, b] selected: tapping c only
     * toasts, while tapping a leaves [b].
     */
    private void onPhotoClick(String path) {
        if (selectModel == SelectModel.SINGLE) {
            ArrayList<UploadRes> one = new ArrayList<>();
            one.add(toUploadRes(path));
            pick(one);
            return;
        }
        int index = indexOf(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= maxTotal) {
            Toast.makeText(this, "最多选择" + maxTotal + "张", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(toUploadRes(path));
        }
        // Redraws the grid so the check marks follow the selection.
        adapter.notifyDataSetChanged();
        updateSure();
    }

    /**
     * Linear search by path equality; returns the first matching index, or -1.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: 2 picked of at most 9 shows 完成(2/9).
     */
    private void updateSure() {
        txtSure.setText("完成(" + selected.size() + "/" + maxTotal + ")");
    }

    /**
     * Only the path is filled in; every other field of UploadRes keeps its default.
     */
    private static UploadRes toUploadRes(String path) {
        UploadRes res = new UploadRes();
        res.setPath(path);
        return res;
    }

    /**
     * The event gets its own copy of the list, and the result code is always RESULT_OK.
     */
    private void pick(ArrayList<UploadRes> result) {
        PicSelectgResult event = new PicSelectgResult();
        event.setResultCode(RESULT_OK);
        event.setResultList(new ArrayList<>(result));
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Names the file after the current time in the app's external pictures folder. getUriForFile
     * throws if no FileProvider with the package name plus ".fileprovider" as authority covers
     * that folder.
     */
    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requiring the file to exist skips a success reply that left no picture behind.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // Inserted first to keep the newest-first order. The shot is then treated as a tap:
            // SINGLE picks it at once, and MULTI selects it if there is still room.
            photos.add(0, cameraFile.getAbsolutePath());
            onPhotoClick(cameraFile.getAbsolutePath());
        }
    }

    /**
     * Grid adapter over photos plus one leading camera cell; items and ids are just positions.
     */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, so each branch sets both the image and the check
            // visibility, clearing whatever the previous cell left.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
            ImageView image = view.findViewById(R.id.imageView);
            View check = view.findViewById(R.id.img_check);
            if (showCamera && position == 0) {
                image.setImageResource(R.mipmap.icon_camera);
                check.setVisibility(View.GONE);
            } else {
                String path = photos.get(position - (showCamera ? 1 : 0));
                Glide.with(PhotoPickerActivity.this).load(new File(path)).into(image);
                // The mark shows only in MULTI mode for selected paths; indexOf scans the
                // selection once per drawn cell.
                check.setVisibility(selectModel == SelectModel.MULTI && indexOf(path) >= 0 ? View.VISIBLE : View.GONE);
            }
            return view;
        }
    }
}
