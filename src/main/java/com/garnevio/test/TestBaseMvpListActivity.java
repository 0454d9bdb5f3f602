/*
 * A demo list screen on BaseMvpListActivity that fills a list with mock items. The base class's
 * paging hook, request(page, count), ignores its arguments and goes through the presenter. The
 * DeftView request method builds ten beans that alternate between item types 2 and 1 and passes
 * them to refreshData. The adapter, presenter, divider decoration and title bar are each supplied
 * through a build method for the base class to use.
 */
package com.garnevio.test;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.mvp.DeftPresenter;
import com.garnevio.baselibrary.mvp.DeftView;
import com.garnevio.baselibrary.ui.activity.BaseMvpListActivity;
import com.garnevio.baselibrary.ui.data.DeftItemListBean;
import com.garnevio.baselibrary.ui.item_decoration.ItemDecorationGridDivider;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;

import java.util.ArrayList;
import java.util.List;

public class TestBaseMvpListActivity extends BaseMvpListActivity<DeftItemListBean, DeftPresenter> implements DeftView {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void request(int page, int count) {
        // Because page and count are ignored, every page load asks for the same mock data.
        getPresenter().request();
    }

    @Override
    public void request() {
        List<DeftItemListBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Even indexes get type 2 and odd ones type 1, so i=0 becomes an image row and i=1 a
            // text row, giving five of each.
            if(i %2 == 0){
                DeftItemListBean itemListBean = new DeftItemListBean(2);
                list.add(itemListBean);
            }else{
                DeftItemListBean itemListBean = new DeftItemListBean(1);
                list.add(itemListBean);
            }
        }
        refreshData(list);
    }

    @Override
    protected BaseMultiItemQuickAdapter<DeftItemListBean, BaseViewHolder> buildAdapter() {
        return new TestBaseMvpListAdapter();
    }

    @Override
    protected DeftPresenter buildPresenter() {
        return new DeftPresenter();
    }

    @Override
    protected RecyclerView.ItemDecoration buildItemDecoration() {
        return  new ItemDecorationGridDivider(2, Color.parseColor("#EEEEEE"));
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar titleBar = new DeftTitleBar(getContext());
        titleBar.setTitleText("测试标题");
        return titleBar;
    }

}
