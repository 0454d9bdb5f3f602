// Replacement for BannerViewPager (the library is not served): a banner on androidx ViewPager2. It shows the
// adapter's items as pages, and when auto play is on it moves to the next page every interval (back to the first
// after the last when looping). Indicator and page-style settings are kept but draw nothing.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Auto play is rescheduled by each tick, by refreshData and by create, and stopLoop leaves
 * autoPlay set, so a later refresh starts it again; setIndicatorHeight, setIndicatorMargin and
 * setIndicatorSliderWidth discard their values outright.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T, VH> adapter;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private int indicatorGravity;
    private int indicatorVisibility;
    private int pageStyle;
    private int pageMargin;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int item = pager.getCurrentItem() + 1;
                if (item < count || canLoop) {
                    // Past the last page the pager jumps to page 0 without a smooth scroll, where
                    // the library's looping banner keeps scrolling smoothly; with canLoop off it
                    // stays on the last page.
                    pager.setCurrentItem(item % count, item < count);
                }
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T, VH> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) { this.canLoop = canLoop; return this; }
    public BannerViewPager<T, VH> setInterval(int interval) { this.interval = interval; return this; }
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) { indicatorGravity = gravity; return this; }
    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) { indicatorVisibility = visibility; return this; }
    public BannerViewPager<T, VH> setIndicatorHeight(int height) { return this; }
    public BannerViewPager<T, VH> setIndicatorMargin(int l, int t, int r, int b) { return this; }
    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normal, int checked) { return this; }
    public BannerViewPager<T, VH> setPageStyle(int style) { pageStyle = style; return this; }
    public BannerViewPager<T, VH> setPageMargin(int margin) { pageMargin = margin; return this; }
    public BannerViewPager<T, VH> setRevealWidth(int width) { return setRevealWidth(width, width); }

    public BannerViewPager<T, VH> setRevealWidth(int left, int right) {
        pager.setPadding(left, 0, right, 0);
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
        return this;
    }

    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        pager.setAdapter(adapter);
        if (data != null) {
            refreshData(data);
        }
        schedule();
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) {
            return;
        }
        if (pager.getAdapter() != adapter) {
            pager.setAdapter(adapter);
        }
        adapter.setData(data);
        schedule();
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    public void startLoop() {
        autoPlay = true;
        schedule();
    }

    public void stopLoop() {
        removeCallbacks(next);
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
