/*
 * One tab of the records screen: a paged list of gold exchange records, filtered by the "type"
 * argument. initView reads the argument and sets up the XRecyclerView with a vertical layout, the
 * record row holder and an empty-state holder. It then passes the type to
 * ShowGoldExchangePresenter.init, which gets the same recycler back through getRecyclerView to run
 * its paging.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.def.DefaultNobleHolder;

public class ShowGoldExchangeFragment extends BaseFragment<ShowGoldExchangePresenter> implements ShowGoldExchangeView {

    @Override
    protected ShowGoldExchangePresenter createPresenter() {
        return new ShowGoldExchangePresenter();
    }

    XRecyclerView xRecyclerView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, type keeps its default of "0".
        if(bundle!=null){
            type = bundle.getString("type");
        }
        xRecyclerView = (XRecyclerView)findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.getAdapter().bindHolder(new  GoldExchangeRecordsListHolder());
        // Attaches the adapter's setup to the inner RecyclerView right away, after the layout
        // manager is set.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // Shown with a "no exchange records" message when the list has no rows.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404, "暂无兑换记录~"));
        // Must come after xRecyclerView is assigned, because init calls getRecyclerView straight
        // away.
        mPresenter.init(type);
    }

    /**
     * Used when no "type" argument is supplied.
     */
    private String type = "0";

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_showgoldexchange_layout;
    }

    @Override
    protected void initData() {

    }
}
