// Replacement for gcssloop's pager-layoutmanager (not served): a grid of pages of rows x columns items. It is laid
// out as a grid along the orientation (rows high when horizontal, columns wide when vertical), tells the page
// listener the page count after each layout and the current page as the list scrolls, and scrolls to a page.
package com.gcssloop.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends GridLayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int pageItems;
    private PageListener pageListener;
    private boolean changeSelectInScrolling = true;
    private int pageCount = -1;
    private int page = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        super(null, orientation == HORIZONTAL ? rows : columns, orientation, false);
        pageItems = Math.max(1, rows * columns);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
        pageCount = -1;
        page = -1;
    }

    public void setChangeSelectInScrolling(boolean b) {
        changeSelectInScrolling = b;
    }

    public void scrollToPage(int pageIndex) {
        scrollToPosition(pageIndex * pageItems);
        selectPage(pageIndex);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = (state.getItemCount() + pageItems - 1) / pageItems;
        if (count != pageCount) {
            pageCount = count;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(count);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE || changeSelectInScrolling) {
            int first = findFirstCompletelyVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) {
                first = findFirstVisibleItemPosition();
            }
            if (first != RecyclerView.NO_POSITION) {
                selectPage(first / pageItems);
            }
        }
    }

    private void selectPage(int index) {
        if (index != page) {
            page = index;
            if (pageListener != null) {
                pageListener.onPageSelect(index);
            }
        }
    }
}
