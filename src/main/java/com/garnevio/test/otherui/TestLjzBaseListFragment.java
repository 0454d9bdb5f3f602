/*
 * A list page on BaseMvpListFragment that shows mock items in a two-column grid. Paging requests
 * go through the presenter. The DeftView request method builds ten items, the first of type 1 and
 * the rest of type 2, and hands them to refreshData. buildSpanSizeLookup makes type 1 items span
 * the whole row while other types take one column. buildItemDecoration spaces the items using the
 * same column count from buildColumnCount.
 */
package com.garnevio.test.otherui;

import android.graphics.Rect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.mvp.DeftPresenter;
import com.garnevio.baselibrary.mvp.DeftView;
import com.garnevio.baselibrary.ui.fragment.BaseMvpListFragment;
import com.garnevio.baselibrary.ui.item_decoration.ItemDecorationCommon;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.test.otherui.adapter.TestLjzBaseListAdapter;
import com.garnevio.test.otherui.data.OtherUiItemListBean;

import java.util.ArrayList;
import java.util.List;

public class TestLjzBaseListFragment extends BaseMvpListFragment<OtherUiItemListBean, DeftPresenter> implements DeftView {

    public TestLjzBaseListFragment() {
    }

    public static Fragment newInstance() {
        TestLjzBaseListFragment testOtherUIFragment = new TestLjzBaseListFragment();
        return testOtherUIFragment;
    }

    @Override
    protected void request(int page, int count) {
        // Because page and count are ignored, every load produces the same ten items.
        getPresenter().request();
    }

    @Override
    public void request() {
        List<OtherUiItemListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Only index 0 gets type 1, which gives one full-width item followed by nine
            // single-column items.
            if (i == 0) {
                OtherUiItemListBean itemListBean = new OtherUiItemListBean(1);
                list.add(itemListBean);
            } else {
                OtherUiItemListBean itemListBean = new OtherUiItemListBean(2);
                list.add(itemListBean);
            }
        }
        refreshData(list);
    }

    @Override
    protected DeftPresenter buildPresenter() {
        return new DeftPresenter();
    }

    @Override
    protected BaseMultiItemQuickAdapter<OtherUiItemListBean, BaseViewHolder> buildAdapter() {
        return new TestLjzBaseListAdapter();
    }

    @Override
    protected GridLayoutManager.SpanSizeLookup buildSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The item type decides the width: type 1 spans buildColumnCount columns (2), so
                // it fills the row, and every other type spans 1. With this data, position 0 takes
                // a whole row, and positions 1 to 9 fill rows of two, with the last row holding
                // just one item.
                int type = mAdapter.getItemViewType(position);
                if (type != 1) {
                    return 1;
                }
                return buildColumnCount();
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration buildItemDecoration() {
        // The 10 dp spacing values are converted to pixels for the current screen density. The
        // column count comes from buildColumnCount, so the decoration and the grid stay in
        // agreement.
        return new ItemDecorationCommon(
                buildColumnCount(),
                new Rect(
                        XScreenUtils.dip2px(getContext(), 10),
                        XScreenUtils.dip2px(getContext(), 10),
                        XScreenUtils.dip2px(getContext(), 10),
                        0
                ),
                XScreenUtils.dip2px(getContext(), 10),
                new Integer[]{2});
    }

    @Override
    protected int buildColumnCount() {
        return 2;
    }
}
