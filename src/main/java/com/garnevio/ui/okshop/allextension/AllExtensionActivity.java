/*
 * Shows a pull-to-refresh list of goods fetched by AllExtensionPresenter, with a back button that
 * closes the screen. initData and every pull-down call the presenter's loadData. The presenter
 * answers through loadDataSuccess, which puts the items into the list adapter, or through onError,
 * and both end the refresh indicator. Rows are drawn by AllExtensionHolder, which initView binds
 * to the adapter.
 */
package com.garnevio.ui.okshop.allextension;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.okshop.NewShopListBean;

import java.util.List;

@YContentView(R.layout.activity_allextension_layout)
public class AllExtensionActivity extends BaseActivity<AllExtensionPresenter> implements AllExtensionView {

    RelativeLayout back_rl;
    XRecyclerView xRecyclerView;

    @Override
    protected AllExtensionPresenter createPresenter() {
        return new AllExtensionPresenter();
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        xRecyclerView.getAdapter().bindHolder(new AllExtensionHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        xRecyclerView.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down fetches the whole list again, and loadDataSuccess puts the result
                // into the adapter.
                mPresenter.loadData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadData();
    }

    @Override
    public void loadDataSuccess(List<NewShopListBean> data) {
        // Reached only when the response body is non-null, but data itself is passed unchecked and
        // may be null. A failed request ends the refresh in onError.
        xRecyclerView.getAdapter().setData(0, data);
        xRecyclerView.endRefreshing();
    }

    @Override
    public void onError(Throwable e) {
        // Without this call the refresh indicator would keep running after a failed request.
        xRecyclerView.endRefreshing();
    }

}
