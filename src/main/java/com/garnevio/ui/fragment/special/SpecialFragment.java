/*
 * Lists AlbumEntity items for one id. initData reads the "id" argument and asks SpecialPresenter
 * to load it. The presenter then calls back setData, which passes the list to the recycler adapter
 * under index 0. SpecialHolder, bound in initView, draws each item.
 */
package com.garnevio.ui.fragment.special;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.holder.SpecialHolder;

import java.util.List;

public class SpecialFragment extends BaseFragment<SpecialPresenter> implements SpecialView, View.OnClickListener {

    protected XRecyclerView recyclerView;
    protected View rootView;
    protected TextView tvSend;

    @Override
    protected void initListener() {

    }

    @Override
    protected SpecialPresenter createPresenter() {
        return new SpecialPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new SpecialHolder());
    }

    @Override
    protected void initData() {
        // Requires an arguments Bundle, because getArguments() returns null without one and this
        // line then throws NullPointerException. If the "id" key is missing, null is passed on.
        mPresenter.refresh(getArguments().getString("id"));
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_special;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setData(List<AlbumEntity> list) {
        // Hands the loaded list to the adapter under index 0, the same adapter that SpecialHolder
        // was bound to.
        recyclerView.getAdapter().setData(0, list);
    }

}
