/*
 * Screen for creating a shop address or editing one passed in under the extra "address". initView
 * fills the title and fields from that bean, or leaves them blank. Text watchers and the area
 * picker call isShowSave, so the confirm button is enabled only while all four fields hold text.
 * The confirm click validates the input, builds an AddressInfoBean and hands it to the presenter.
 * When the presenter reports success, the activity shows a toast, posts an AddressUpdateEvent
 * tagged "add" or "update" and closes.
 */
package com.velvotra.addressmanager.info;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.MatchUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.widget.AddressPickTask;
import com.velvotra.R;
import com.garnevio.ui.okshop.addressmanager.data.AddressUpdateEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.garnevio.ui.okshop.addressmanager.addressinfo.data.AddressInfoBean;

import org.greenrobot.eventbus.EventBus;

public class NewShopAddressInfoActivity extends BaseMvpActivity<NewShopAddressInfoPresenter> implements NewShopAddressInfoView, View.OnClickListener {

    TextView title_tv;
    EditText tv_area;

    RelativeLayout base_back_rl;

    EditText ed_name;
    EditText ed_phone;
    LinearLayout rl_loacation;
    EditText ed_address;
    CheckBox check;
    TextView tv_sure;


   /**
    * Null when adding a new address; non-null means edit mode, and its id is later copied into the
    * update request.
    */
   NewShopAddressBean addressBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_addressinfo_layout;
    }

    @Override
    protected void initView() {

        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        ed_name = findViewById(R.id.ed_name);
        ed_phone = findViewById(R.id.ed_phone);
        rl_loacation = findViewById(R.id.rl_loacation);
        tv_area = findViewById(R.id.tv_area);
        ed_address = findViewById(R.id.ed_address);
        check = findViewById(R.id.check);
        tv_sure = findViewById(R.id.tv_sure);

        // The title, the default checkbox and the button state all follow from whether this extra
        // was supplied.
        addressBean = (NewShopAddressBean)getIntent().getSerializableExtra("address");
        if(addressBean==null)
        {
            title_tv.setText("新增地址");
            // In add mode the button starts disabled and half transparent until isShowSave finds
            // every field filled.
            tv_sure.setEnabled(false);
            tv_sure.setAlpha(0.5f);
        }
        else
        {
            title_tv.setText("修改地址");
            // A default flag of "1" checks the box; any other value leaves it unchecked.
            check.setChecked(addressBean.getIsDefault().equals("1")?true:false);
            ed_phone.setText(addressBean.getTel());
            ed_name.setText(addressBean.getConsignee());
            ed_address.setText(addressBean.getAddress());
            tv_area.setText(addressBean.getArea());
            // An edited address starts with every field filled from the bean, so the button starts
            // enabled.
            tv_sure.setEnabled(true);
            tv_sure.setAlpha(1f);
        }


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        rl_loacation.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // Name, phone and street each recheck the button after every edit; the area has no watcher
        // and is rechecked from the picker callback instead.
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isShowSave();
            }
        });
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isShowSave();
            }
        });

        ed_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isShowSave();
            }
        });

    }

    @Override
    protected NewShopAddressInfoPresenter buildPresenter() {
        return new NewShopAddressInfoPresenter();
    }

    @Override
    public void addAddressSuccess() {
        ToastUtils.show("新增成功");
        // Other screens learn of the change through this event; finish follows so the user goes
        // back to the previous screen.
        AddressUpdateEvent addressAddEvent = new AddressUpdateEvent("add");
        EventBus.getDefault().post(addressAddEvent);
        finish();
    }

    @Override
    public void updateAddressSuccess() {
        ToastUtils.show("修改成功");
        AddressUpdateEvent addressAddEvent = new AddressUpdateEvent("update");
        EventBus.getDefault().post(addressAddEvent);
        finish();
    }

    @Override
    public void onClick(View view) {

        // Handling goes on only when ClickFastUtils.isFastClick() returns true; otherwise the
        // click is dropped.
        if(!ClickFastUtils.isFastClick())return;

        if (view.getId() == R.id.base_back_rl) {
            finish();

        }
        else if(view.getId()==R.id.rl_loacation)
        {
            Context context = this;
            // The picker reports through the callback set below; the three names passed to execute
            // are the arguments the task starts with.
            AddressPickTask task = new AddressPickTask(context);

            AddressPickTask.Callback callback = new AddressPickTask.Callback()
            {
                @Override
                public void onAddressInitFailed()
                {
                    ToastUtils.show("数据初始化失败");
                }

                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // Area becomes the province, city and county names joined by single spaces;
                    // for example, picks A, B and C give "A B C".
                    tv_area.setText(province.getAreaName()+" "+city.getAreaName()+" "+county.getAreaName());
                    isShowSave();
                }
            };
            task.setCallback(callback);
            task.execute("四川", "成都", "成华区");
        }
        else if(view.getId()==R.id.tv_sure)
        {
            // Checks run in this order: name empty, phone empty, phone format, area empty, street
            // empty. The first failure shows a toast and returns, so nothing is sent.
            String name = ed_name.getText().toString();
            String phone = ed_phone.getText().toString();
            String area = tv_area.getText().toString();
            String address = ed_address.getText().toString();

            if(StrUtils.isEmpty(name))
            {
                ToastUtils.show("名称不能为空");
                return;
            }
            if(StrUtils.isEmpty(phone))
            {
                ToastUtils.show("手机号不能为空");
                return;
            }

            if (!MatchUtils.matchPhoneNumber(phone)) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }

            if(StrUtils.isEmpty(area))
            {
                ToastUtils.show("省市区不能为空");
                return;
            }

            if(StrUtils.isEmpty(address))
            {
                ToastUtils.show("详细地址不能为空");
                return;
            }


            // "1" marks the address as default and "2" as not default, matching the "1" test used
            // when an existing bean is loaded.
            String isDefault = "2";
            if(check.isChecked())
            {
                isDefault = "1";
            }

            AddressInfoBean addressInfoBean = new AddressInfoBean(name,phone,address,area,isDefault,"");

            // With an existing bean, the request carries that bean's id and goes to updateAddress;
            // otherwise addAddress creates a new record.
            if(addressBean!=null)
            {
                addressInfoBean.setId(addressBean.getId());
                getPresenter().updateAddress(addressInfoBean);
            }
            else
            {
                getPresenter().addAddress(addressInfoBean);
            }
        }
    }



    /**
     * Enables the button at full opacity only when name, phone, area and address are all
     * non-empty. The phone format is not checked here; that waits for the confirm click.
     */
    public void isShowSave()
    {
        String name = ed_name.getText().toString();
        String phone = ed_phone.getText().toString();
        String area = tv_area.getText().toString();
        String address = ed_address.getText().toString();

        if(StrUtils.isEmpty(name)||name.length()<=0||StrUtils.isEmpty(phone)||phone.length()<=0||StrUtils.isEmpty(area)||area.length()<=0||StrUtils.isEmpty(address)||address.length()<=0)
        {
            tv_sure.setEnabled(false);
            tv_sure.setAlpha(0.5f);
        }
        else
        {
            tv_sure.setEnabled(true);
            tv_sure.setAlpha(1f);
        }
    }
}
