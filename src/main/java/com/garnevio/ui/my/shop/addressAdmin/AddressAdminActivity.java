/*
 * Lists the signed-in user's saved addresses and opens the screen for adding a new one.
 * AddressAdminPresenter fetches the list and passes it back through setData, which fills section 0
 * of the adapter with AddressHolder rows. A fetch starts from initData, from every onResume, and
 * from each AddressEntity event whose type is "2".
 */
package com.garnevio.ui.my.shop.addressAdmin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AddressEntity;
import com.garnevio.holder.AddressHolder;
import com.garnevio.ui.my.shop.addAddress.AddAddressActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_address_admin)
public class AddressAdminActivity extends BaseActivity<AddressAdminPresenter> implements AddressAdminView, View.OnClickListener {

    protected XRecyclerView recyclerView;
    protected TextView btnRight;
    protected TextView tvAddAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so the subscriber below only
        // gets events while the activity exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The handler runs on the main thread, so the refresh it starts can update the list directly.
     * Events with any type other than "2" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(AddressEntity userEntity)
    {
        if (TextUtils.equals("2",userEntity.getType()))
        {
            mPresenter.getOrder();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on return from AddAddressActivity, so a newly added address appears
        // without waiting for an event.
        mPresenter.getOrder();
    }
    @Override
    protected AddressAdminPresenter createPresenter() {
        return new AddressAdminPresenter();
    }

    @Override
    protected void initView() {
        btnRight=findViewById(R.id.btn_right);
        toolbar    = (Toolbar) findViewById(R.id.toolbar);
        recyclerView  = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new AddressHolder());
        tvAddAddress=findViewById(R.id.tv_add_address);
        tvAddAddress.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getOrder();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_add_address)
        {
            startActivity(new Intent(AddressAdminActivity.this,AddAddressActivity.class));
        }
    }

    @Override
    public void setData(List<AddressEntity> data) {
        // This replaces all of section 0 with the fetched list rather than appending to it, so
        // repeated fetches do not duplicate rows.
        recyclerView.getAdapter().setData(0,data);
    }
}
