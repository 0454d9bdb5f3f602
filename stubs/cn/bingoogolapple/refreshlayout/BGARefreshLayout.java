// Replacement for BGARefreshLayout (the served build needs the old support library): a pull-to-refresh layout on
// androidx's SwipeRefreshLayout. Pulling down (or beginRefreshing) calls the delegate's refresh; scrolling a
// RecyclerView child to its end (or beginLoadingMore) calls its load-more, whose answer says whether it loads.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BGARefreshLayout extends SwipeRefreshLayout {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true when more is being loaded, so endLoadingMore will follow */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private boolean loadingMore;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (delegate != null) {
                    delegate.onBGARefreshLayoutBeginRefreshing(BGARefreshLayout.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    /**
     * Not bounded in height (a list inside a list's row): as tall as the list it holds, where SwipeRefreshLayout
     * alone would be of no height, its list never laid out.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        for (int i = 0; i < getChildCount() && mode == MeasureSpec.UNSPECIFIED; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                int padding = getPaddingTop() + getPaddingBottom();
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        heightMeasureSpec);
                setMeasuredDimension(getMeasuredWidth(), getChildAt(i).getMeasuredHeight() + padding);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void beginRefreshing() {
        setRefreshing(true);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void beginLoadingMore() {
        if (loadingMore || isRefreshing() || delegate == null) {
            return;
        }
        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }
}
