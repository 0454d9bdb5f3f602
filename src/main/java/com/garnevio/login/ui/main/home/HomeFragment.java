/*
 * Shows a home screen made of two lists, both filled with locally built HomeItemBean items and not
 * with data from HomePresenter. The base list fragment gets the layout, the presenter and a
 * HomeAdapter through the build hooks. initView lays out the inherited list as a two-column
 * staggered grid and sets up a second, one-column list with HomeExtAdapter. request(page,
 * pageSize) rebuilds that second list on page 1 only and passes each page of generated items to
 * refreshData. initView must therefore run before request, or mHomeExtAdapter is still null when
 * page 1 arrives.
 */
package com.garnevio.login.ui.main.home;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.ui.fragment.BaseMvpListFragment;
import com.garnevio.login.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpListFragment<HomeItemBean, HomePresenter> {

    public static final String TAG = "HomeFragment";

    /**
     * Adapter of ext_list_rv. It is created in initView, and on page 1 request replaces all of its
     * items.
     */
    HomeExtAdapter mHomeExtAdapter;
    /**
     * Second list, looked up by id in the fragment layout. Its contents are set only when page 1
     * is requested, so later pages leave it as it is.
     */
    RecyclerView ext_list_rv;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected HomePresenter buildPresenter() {
        return new HomePresenter();
    }

    @Override
    protected BaseMultiItemQuickAdapter<HomeItemBean, BaseViewHolder> buildAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        // libs_list_rv is inherited from the base fragment. A vertical staggered grid with two
        // columns lets the long and short text items built in request keep their own heights.
        libs_list_rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        ext_list_rv = (RecyclerView) findViewById(R.id.ext_list_rv);
        // A span count of 1 makes the grid a plain single-column vertical list.
        ext_list_rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mHomeExtAdapter = new HomeExtAdapter();
        ext_list_rv.setAdapter(mHomeExtAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void request(int page, int pageSize) {
        // Logs each load under the tag txf.
        Log.i("txf", "加载数据");
        // Only page 1 rebuilds the second list. setNewInstance replaces its items with 1 banner, 1
        // viewPager and 10 commodityList items, 12 in all, none of them carrying data.
        if (page == 1) {
            List<HomeItemBean> mList = new ArrayList<>();
            mList.add(new HomeItemBean(HomeItemBean.banner, null));
            mList.add(new HomeItemBean(HomeItemBean.viewPager, null));
            for (int i = 0; i < 10; i++) {
                mList.add(new HomeItemBean(HomeItemBean.commodityList, null));
            }
            mHomeExtAdapter.setNewInstance(mList);
        }

        // pageSize is not used, because the count per page is fixed. Pages 1 to 3 give 20 items
        // each, so page 3 ends at 60 generated items, and any later page gives 6.
        List<HomeItemBean> list = new ArrayList<>();
        if (page < 4) {
            for (int i = 0; i < 20; i++) {
                HomeExtListBean extListBean;
                // Even indexes get the long text and odd indexes the short one, so item heights
                // alternate in the staggered grid. Every item has the commodityList type.
                if (i % 2 == 0) {
                    extListBean = new HomeExtListBean("\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9");
                } else {
                    extListBean = new HomeExtListBean("\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9");
                }
                list.add(new HomeItemBean(HomeItemBean.commodityList, extListBean));
            }
        } else {
            for (int i = 0; i < 6; i++) {
                HomeExtListBean extListBean;
                // Same alternation over 6 items: indexes 0, 2 and 4 are long, and 1, 3 and 5 are
                // short.
                if (i % 2 == 0) {
                    extListBean = new HomeExtListBean("\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9");
                } else {
                    extListBean = new HomeExtListBean("\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9\u6587\u5b57\u5185\u5bb9");
                }
                list.add(new HomeItemBean(HomeItemBean.commodityList, extListBean));
            }
        }
        // Hands this page's items to the base fragment. The second list, if this is page 1, was
        // already set above.
        refreshData(list);
    }
}
