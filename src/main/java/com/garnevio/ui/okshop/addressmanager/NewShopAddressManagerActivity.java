/*
 * Screen that lists the user's shop addresses and reports which one is currently in use. An
 * optional "addressId" extra names the address in use. After the layout is set up, initListener
 * starts the first load through the presenter. Every load fills the list and then posts an
 * AddressUseEvent with the matching bean, or with null when that id is missing. EventBus events
 * from the rows and from elsewhere drive the rest: a delete event opens a confirm dialog, a
 * confirmed delete reloads the list, and an update event also reloads it. The screen registers on
 * the bus in onCreate and unregisters in onDestroy.
 */
package com.garnevio.ui.okshop.addressmanager;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.okshop.addressmanager.addressinfo.NewShopAddressInfoActivity;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteEvent;
import com.garnevio.ui.okshop.addressmanager.data.AddressUpdateEvent;
import com.garnevio.ui.okshop.addressmanager.data.AddressUseEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_newshopaddressmanager_layout)
public class NewShopAddressManagerActivity extends BaseActivity<NewShopAddressManagerPresenter> implements NewShopAddressManagerView {

    protected TextView tv_add_address;

    protected XRecyclerView xRecyclerView;

    /**
     * Id of the address in use, or "" when the intent carries none.
     */
    String addressId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscribe methods below to receive events; onDestroy
        // unregisters so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected NewShopAddressManagerPresenter createPresenter() {
        return new NewShopAddressManagerPresenter();
    }

    @Override
    protected void initView() {

        addressId=getIntent().getStringExtra("addressId");
        // Normalising to "" keeps the equals test in loadAddressSuccess from ever matching a
        // missing id.
        if(StringUtils.isEmpty(addressId)){
            addressId="";
        }

        xRecyclerView=findViewById(R.id.xRecyclerView);
        tv_add_address=findViewById(R.id.tv_add_address);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Binds the row holder, whose initView expects this activity as its context.
        xRecyclerView.getAdapter().bindHolder(new NewShopAddressHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.shopcar_icon_404,"一个地址也没有"));
    }

    @Override
    protected void initListener() {
        tv_add_address.setOnClickListener(this);
        // The first load runs here; it needs xRecyclerView, so initView must already have run.
        mPresenter.getAddressList();
    }

    /**
     * Kept in a field so a second delete event, while the dialog is open, is ignored instead of
     * stacking another dialog.
     */
    TipsDialog deleteDialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAddress(AddressDeleteEvent event){
        if(event!=null){
            if(deleteDialog!=null&&deleteDialog.isShowing()){
                return;
            }
            deleteDialog=new TipsDialog(this);
            deleteDialog.showListener("温馨提示", "确定删除该收货地址吗?", "取消", "删除",2,
                    new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    deleteDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    deleteDialog.dismiss();
                    // The id captured from the event is sent; on success deleteAddressSuccess
                    // reloads the list.
                    mPresenter.deleteAddress(event.getId());
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressUpdate(AddressUpdateEvent event){
        if(event!=null){
            // Any address change reloads the full list from the server rather than patching the
            // one row.
            mPresenter.getAddressList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Adding opens the info screen with no extras, unlike editing from a row, which passes the
        // bean under "address".
        if(v.getId()==R.id.tv_add_address){
            Intent intent=new Intent(NewShopAddressManagerActivity.this,NewShopAddressInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadAddressSuccess(List<NewShopAddressBean> addressBeanList) {
        // A null list from the server is treated as empty, so the adapter is cleared and
        // AddressUseEvent(null) is posted.
        if(addressBeanList==null){
            addressBeanList=new ArrayList<>();
        }
        xRecyclerView.getAdapter().setData(0,addressBeanList);
        boolean containsUsed=false;
        // Stops at the first bean whose id equals addressId; for addressId "7" and ids ["3","7"]
        // it posts the bean at index 1.
        for (int i = 0; i <addressBeanList.size(); i++) {
            if(addressBeanList.get(i).getId().equals(addressId)){
                containsUsed=true;
                EventBus.getDefault().post(new AddressUseEvent(addressBeanList.get(i)));
                break;
            }
        }

        // No match happens when no id was passed or the address in use was deleted; null then
        // tells subscribers to drop their current address.
        if(!containsUsed){
            EventBus.getDefault().post(new AddressUseEvent(null));
        }
    }

    @Override
    public void deleteAddressSuccess() {
        // Reloading after a delete also posts the AddressUseEvent again, so removing the address
        // in use produces a null event.
        mPresenter.getAddressList();
    }
}
