/*
 * Shows the user's shop shipping addresses and keeps them in sync through EventBus. An
 * AddressDeleteEvent opens a confirmation dialog before the presenter deletes the address, and
 * both a successful delete and any AddressUpdateEvent reload the list. Each loaded list is checked
 * against the addressId passed in the intent. An AddressUseEvent then carries either the matching
 * address or null, so subscribers learn whether that address is still present.
 */
package com.velvotra.addressmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.addressmanager.adapter.AddressListAdapter;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteEvent;
import com.garnevio.ui.okshop.addressmanager.data.AddressUpdateEvent;
import com.velvotra.addressmanager.data.AddressUseEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.velvotra.addressmanager.info.NewShopAddressInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShopAddressManagerActivity extends BaseMvpActivity<NewShopAddressManagerPresenter> implements NewShopAddressView, View.OnClickListener {

    AddressListAdapter addressListAdapter;

    RelativeLayout base_back_rl;
    TextView title_tv;
    RecyclerView recyclerView;
    protected TextView tv_add_address;

    /**
     * Id of the address chosen by the caller, read from the intent; it is an empty string when
     * absent.
     */
    String addressId;

    /**
     * Kept so that a second delete event arriving while the dialog is open is ignored.
     */
    TipsDialog deleteDialog;

    /**
     * Intent extra passed unchanged to the adapter through setType.
     */
    private String type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration follows super.onCreate and is matched by unregister in onDestroy, so the
        // subscriber methods only receive events while this activity exists.
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless ClickFastUtils.isFastClick() returns true.
        if(!ClickFastUtils.isFastClick()) return;
        if(v.getId() == R.id.base_back_rl){
            finish();
        }else if(v.getId() == R.id.tv_add_address){//新增地址
            ActivityStartUtils.startActivity(this, NewShopAddressInfoActivity.class);
        }

    }

    @Override
    protected NewShopAddressManagerPresenter buildPresenter() {
        return new NewShopAddressManagerPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_list_layout;
    }

    @Override
    protected void initView() {
        //获取地址Id用于确定默认使用地址
        addressId = getIntent().getStringExtra("addressId");
        // Normalizing to an empty string keeps addressId non-null for the id comparison in
        // loadAddressSuccess.
        if(StrUtils.isEmpty(addressId)){
            addressId = "";
        }
        type = getIntent().getStringExtra("type");
        tv_add_address = findViewById(R.id.tv_add_address);
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        recyclerView = findViewById(R.id.recyclerView);


    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        tv_add_address.setOnClickListener(this);

        // The adapter starts with an empty list, so the empty layout shows until the presenter
        // delivers data.
        addressListAdapter = new AddressListAdapter(R.layout.holder_address_listitem_layout,new ArrayList<>());
        addressListAdapter.setType(type);
        recyclerView.setAdapter(addressListAdapter);
        //空布局页面
        addressListAdapter.setEmptyView(R.layout.holder_empty_match_layout);
    }

    @Override
    protected void initData() {
        title_tv.setText("地址管理");

        getPresenter().getAddressList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAddress(AddressDeleteEvent event){
        if(event!=null){
            // Returns early while a confirmation is already visible, so repeated events do not
            // stack dialogs.
            if(deleteDialog!=null && deleteDialog.isShowing()) return;

            //删除地址
            deleteDialog = new TipsDialog(this);
            deleteDialog.showListener("温馨提示", "确定删除该收货地址吗?", "取消", "删除", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    deleteDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    deleteDialog.dismiss();
                    // The dialog is dismissed before the request starts, and the id comes from the
                    // delete event captured by this listener.
                    getPresenter().deleteAddress(event.getId());
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressUpdate(AddressUpdateEvent event){
        if(event!=null){
            getPresenter().getAddressList();
        }
    }

    @Override
    public void loadAddressSuccess(List<NewShopAddressBean> addressList) {
        // A null list from the presenter is replaced by an empty one, so setList and the loop
        // below still run and the empty layout shows.
        if(addressList == null){
            addressList = new ArrayList<>();
        }

        addressListAdapter.setList(addressList);

        boolean bol = false;
        //判断列表中是否有传入的地址
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getId().equals(addressId)) {
                bol = true;
                AddressUseEvent e = new AddressUseEvent(addressList.get(i));
                EventBus.getDefault().post(e);
                break;
            }
        }
        if(!bol){
            AddressUseEvent e1 = new AddressUseEvent(null);
            EventBus.getDefault().post(e1);
        }
    }

    @Override
    public void deleteAddressSuccess() {
        //删除了地址刷新一次地址列表
        getPresenter().getAddressList();
    }
}
