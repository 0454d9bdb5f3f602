/*
 * Shows the shop message list and marks the messages named in the "ids" intent extra as read. The
 * presenter pages data into the recycler view it gets back through getRecyclerView, so that view
 * must be found before the presenter is initialised.
 */
package com.elvatra.yychat.okui.shopMsg;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.holder.ShopMsgHolder;

/**
 * 商城-消息
 */
public class ShopMsgActivity extends BaseActivity<ShopMsgPresenter> implements ShopMsgView {
    private XRecyclerView recyclerView;

    @Override
    protected ShopMsgPresenter createPresenter() {
        return new ShopMsgPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_msg;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new ShopMsgHolder());
    }


    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void initData() {
        // Must follow initView, because init reads the recycler view through getRecyclerView.
        mPresenter.init();

        String ids = getIntent().getStringExtra("ids");
        mPresenter.updateSysMessageIsread(ids);

    }

    @Override
    protected void initListener() {

    }
}
