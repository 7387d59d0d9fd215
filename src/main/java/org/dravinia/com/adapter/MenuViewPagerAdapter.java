/*
 * Wraps a caller-built list of page views, held without copying. Each page is added to the pager
 * when instantiated and removed when destroyed, and the view itself serves as the page key. The
 * context argument is not kept.
 */
package org.dravinia.com.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of the home menu, one grid of entries each.
 */
public class MenuViewPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    public MenuViewPagerAdapter(Context context, List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so a page must be removed before it is added again;
        // destroyItem does this when the pager lets a page go.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
