/*
 * Draws one small dot per page of a ViewPager in a row, and moves the highlight to the dot of the
 * selected page. setupWithViewPager reads the adapter count once, rebuilds the dots and registers
 * a page-change listener. That listener swaps the highlighted and plain backgrounds. lastPostion
 * carries the highlighted index between callbacks.
 */
package cn.cyveren.com.liblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.cyveren.com.liblibrary.R;

public class Indicator extends LinearLayout {
    /**
     * Used as a countdown while the dots are built, so it ends at 0 rather than holding the page
     * count.
     */
    private int itemCount;
    private int lastPostion;
    private Context context;

    public Indicator(Context context) {
        super(context);
        this.context=context;

    }

    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;

    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;

    }
    /**
     * Requires an adapter. The dot count is fixed at call time, so pages added later get no dot.
     * Each call adds another page listener without removing earlier ones.
     */
    public void setupWithViewPager(final ViewPager viewPager){
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("viewPager adapter not be null");
        }
        itemCount=viewPager.getAdapter().getCount();
        // Dots are rebuilt from scratch on every call, with the first one highlighted.
        lastPostion=0;
        if(getChildCount()>0){
            removeAllViews();
        }

        // One params object is shared by all dots: each is px_to_dip_18 wide and px_to_dip_5 high,
        // with a px_to_dip_4 margin on each side.
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_to_dip_18), (int) getResources().getDimension(R.dimen.px_to_dip_5));
        lp.leftMargin= (int) getResources().getDimension(R.dimen.px_to_dip_4);
        lp.rightMargin= (int) getResources().getDimension(R.dimen.px_to_dip_4);
        while (itemCount>0){
            View v=new View(context);
            v.setLayoutParams(lp);
            // Only the first dot is highlighted, on the iteration where the countdown still equals
            // the page count; with 3 pages the dots come out highlighted, plain, plain.
            v.setBackgroundResource(itemCount==viewPager.getAdapter().getCount()? R.drawable.bg_circular_0084ff:R.drawable.bg_circular_cdcfd8);
            addView(v);
            itemCount--;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions without a dot are ignored. lastPostion is 0 after each setup, which
                // matches the dot highlighted there.
                if(position<getChildCount()){
                    getChildAt(lastPostion).setBackgroundResource(R.drawable.bg_circular_cdcfd8);
                    getChildAt(position).setBackgroundResource(R.drawable.bg_circular_0084ff);
                    lastPostion=position;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
