/*
 * onCreate copies the given UploadRes list into photos, which the pager adapter and deleteCurrent
 * both work on, then opens the pager at the requested item. The "n/total" title is kept in step
 * through the page listener. Deleting removes the current entry, posts its path and former index,
 * and then either finishes on an empty list or refreshes the pager. Because getItemPosition always
 * answers POSITION_NONE, that refresh rebuilds every page from the shortened list.
 */
package com.sollalor.photopicker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sollalor.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.event.PicRemoveEvent;
import de.greenrobot.event.EventBus;

/**
 * Pages through pictures, local files or server addresses. With power 0 the shown picture can be
 * deleted: PicRemoveEvent(path, index) is posted and the preview closes when none is left.
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    private final List<UploadRes> photos = new ArrayList<>();
    private ViewPager pager;
    private TextView txtTitle;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        List<UploadRes> given = (List<UploadRes>) getIntent().getSerializableExtra(PhotoPreviewIntent.EXTRA_PHOTOS);
        if (given != null) {
            photos.addAll(given);
        }
        // Defaults to 1 when absent, which hides the delete button; only 0 shows it.
        int power = getIntent().getIntExtra(PhotoPreviewIntent.EXTRA_POWER, 1);
        txtTitle = findViewById(R.id.txt_title);
        findViewById(R.id.ly_left).setOnClickListener(v -> finish());
        TextView delete = findViewById(R.id.txt_right);
        delete.setText("删除");
        delete.setVisibility(power == 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> deleteCurrent());
        pager = findViewById(R.id.vp);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(PhotoPreviewIntent.EXTRA_CURRENT_ITEM, 0));
        // Called directly because setCurrentItem to the page already showing, such as 0, fires no
        // onPageSelected.
        updateTitle();
    }

    private void updateTitle() {
        // Example: the third of five pictures shows 3/5.
        txtTitle.setText((pager.getCurrentItem() + 1) + "/" + photos.size());
    }

    private void deleteCurrent() {
        int index = pager.getCurrentItem();
        // Covers an empty list, where the current item is 0 but there is nothing to remove.
        if (index >= photos.size()) {
            return;
        }
        UploadRes removed = photos.remove(index);
        // The index is the position before removal, so a receiver can drop the same slot from its
        // own list.
        EventBus.getDefault().post(new PicRemoveEvent(removed.getPath(), index));
        if (photos.isEmpty()) {
            finish();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as gone so notifyDataSetChanged recreates them all, dropping the
            // deleted picture's page.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh ImageView per page with no recycling; destroyItem removes it from the
            // container.
            ImageView image = new ImageView(container.getContext());
            String path = photos.get(position).getPath();
            Glide.with(PhotoPreviewActivity.this)
                    .load(path != null && path.startsWith("http") ? path : "file://" + path)
                    .into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
