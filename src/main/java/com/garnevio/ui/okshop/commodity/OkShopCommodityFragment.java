/*
 * Shows a two-column grid for a key taken from the fragment arguments: a top holder built from key
 * and keyName, followed by goods rows. initView reads the arguments, binds both holders and seeds
 * data slot 0 with one entry. Loading then starts in one of two places: at once in initView if the
 * fragment is already visible, or later in setUserVisibleHint. The presenter reaches the list back
 * through getRecyclerView.
 */
package com.garnevio.ui.okshop.commodity;

import android.os.Bundle;
import android.view.View;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

public class OkShopCommodityFragment extends BaseFragment<OkShopCommodityPresenter> implements OkShopCommodityView {

    XRecyclerView recyclerView_commodity_content;
    private String key;

    /**
     * 是否显示
     */
    boolean isVisible;

    private String keyName;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // The visibility hint can arrive before initView, when key and the view are still unset.
        // The null and empty checks stop an early load in that case, and initView then loads by
        // itself if isVisible is already true.
        if (isVisibleToUser && mPresenter != null && !StringUtils.isEmpty(key) && getRecyclerView() != null) {
            mPresenter.LoadData(key);
        }
    }

    @Override
    protected OkShopCommodityPresenter createPresenter() {
        return new OkShopCommodityPresenter();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        key = getArguments().getString("key");
        keyName = getArguments().getString("keyName");

        // The list's content is never read here; its only job is to give data slot 0 a single
        // entry.
        List<String> lis = new ArrayList<>();
        lis.add("1");

        recyclerView_commodity_content = findViewById(R.id.recyclerView_commodity_content);
        recyclerView_commodity_content.getAdapter().bindHolder(new OkShopCommodityTopHolder(key, keyName), 2);
        recyclerView_commodity_content.getAdapter().bindHolder(new OkShopCommodityGoodsListHolder());

        recyclerView_commodity_content.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        recyclerView_commodity_content.getAdapter().onAttachedToRecyclerView(recyclerView_commodity_content.getRecyclerView());
        recyclerView_commodity_content.getAdapter().setData(0, lis);

        if (isVisible) {
            mPresenter.LoadData(key);
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView_commodity_content;
    }


    @Override
    public int getContentView() {
        return R.layout.fm_okshopcommodity_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
