/*
 * Add-or-edit form for a shop shipping address. A bean passed as the "address" intent extra
 * switches the screen to edit mode and prefills the form; without it the form starts empty and the
 * save button is dimmed. The text watchers on name, phone and detail address, and the area picker
 * callback, all call isShowSave, so save is enabled only while all four fields hold text. Tapping
 * save checks the fields again, builds an AddressInfoBean and hands it to the presenter. The
 * presenter answers through addAddressSuccess or updateAddressSuccess, which post an
 * AddressUpdateEvent and close the screen.
 */
package com.garnevio.ui.okshop.addressmanager.addressinfo;

import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.okshop.addressmanager.addressinfo.data.AddressInfoBean;
import com.garnevio.ui.okshop.addressmanager.data.AddressUpdateEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.widget.AddressPickTask;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_newshopaddressinfo_layout)
public class NewShopAddressInfoActivity extends BaseActivity<NewShopAddressInfoPresenter> implements NewShopAddressInfoView {
    @Override
    protected NewShopAddressInfoPresenter createPresenter() {
        return new NewShopAddressInfoPresenter();
    }
    CheckBox check;
    EditText ed_name;
    EditText ed_phone;
    /**
     * Tapping this layout opens the region picker; it is registered for clicks in initListener and
     * handled in onClick.
     */
    TextInputLayout rl_loacation;
    /**
     * Holds the picked province, city and county text. It has no text watcher, so the picker
     * callback calls isShowSave itself after filling it.
     */
    EditText tv_area;
    EditText ed_address;
    TextView tv_sure;

    @Override
    protected void initView() {
        ed_name=findViewById(R.id.ed_name);
        ed_phone=findViewById(R.id.ed_phone);
        rl_loacation=findViewById(R.id.rl_loacation);
        tv_area=findViewById(R.id.tv_area);
        ed_address=findViewById(R.id.ed_address);
        check=findViewById(R.id.check);
        tv_sure=findViewById(R.id.tv_sure);
        // A null extra selects create mode. A non-null bean selects edit mode and also supplies
        // the id used on save.
        addressBean = (NewShopAddressBean) getIntent().getSerializableExtra("address");
        if(addressBean==null){
            setTitle("新增地址");
            // Starts disabled because every field is empty; isShowSave enables it once all four
            // fields are filled.
            tv_sure.setEnabled(false);
            tv_sure.setAlpha(0.5f);
        }else {
            setTitle("修改地址");
            // The box is checked only when the stored flag is "1".
            check.setChecked(addressBean.getIsDefault().equals("1"));
            ed_phone.setText(addressBean.getTel());
            ed_name.setText(addressBean.getConsignee());
            ed_address.setText(addressBean.getAddress());
            tv_area.setText(addressBean.getArea());
            // In edit mode the button is enabled without checking the prefilled values; the next
            // isShowSave call recomputes it from the actual text.
            tv_sure.setEnabled(true);
            tv_sure.setAlpha(1f);
        }

    }
    @Override
    protected void initListener() {
        // Both clicks go to onClick below, which switches on the view id.
        rl_loacation.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isShowSave();
            }
        });
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isShowSave();
            }
        });
        ed_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isShowSave();
            }
        });
    }

    @Override
    protected void initData() {

    }
    /**
     * Set once in initView from the intent and read again in onClick to choose between the update
     * and add calls.
     */
    NewShopAddressBean addressBean;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click goes on only when OnClickUtils.isFastClick returns true; otherwise it is
        // dropped before either branch runs.
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_loacation:
                AddressPickTask task = new AddressPickTask(this);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        XToastUtil.showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Joins the three names with single spaces, so names A, B and C become "A
                        // B C".
                        tv_area.setText(province.getAreaName()+" "+city.getAreaName()+" "+county.getAreaName());
                        isShowSave();
                    }
                });
                // Opens the picker with a fixed province, city and district preselected as its
                // starting values.
                task.execute("四川", "成都", "成华区"); // 设置默认值
                break;
            case R.id.tv_sure:
                String strName=ed_name.getText().toString();
                String strPhone=ed_phone.getText().toString();
                String strArea=tv_area.getText().toString();
                String strAddress=ed_address.getText().toString();
                // The same emptiness checks as isShowSave, run in field order so the toast names
                // the first empty field.
                if(StringUtils.isEmpty(strName)){
                    XToastUtil.showToast("名称不能为空");
                    return;
                }
                if(StringUtils.isEmpty(strPhone)){
                    XToastUtil.showToast("手机号不能为空");
                    return;
                }
                if(StringUtils.isEmpty(strArea)){
                    XToastUtil.showToast("省市区不能为空");
                    return;
                }
                if(StringUtils.isEmpty(strAddress)){
                    XToastUtil.showToast("详细地址不能为空");
                    return;
                }
                // The default flag is sent as "1" when checked and "2" otherwise, which matches
                // the "1" test used when prefilling the checkbox.
                String isDefault = check.isChecked() ? "1" : "2";
                AddressInfoBean bean = new AddressInfoBean(strName,strPhone,strAddress,strArea,isDefault,"");
                // Edit mode copies the original id onto the new bean before calling updateAddress;
                // create mode leaves the id unset and calls addAddress.
                if(addressBean!=null){
                    bean.setId(addressBean.getId());
                    mPresenter.updateAddress(bean);
                }else {
                    mPresenter.addAddress(bean);
                }
                break;

        }
    }

    /**
     * Recomputes the save button from the current text of all four fields. Any empty field
     * disables it at half opacity; otherwise it is enabled at full opacity.
     */
    public void isShowSave() {
        String strName=ed_name.getText().toString();
        String strPhone=ed_phone.getText().toString();
        String strArea=tv_area.getText().toString();
        String strAddress=ed_address.getText().toString();
        if(StringUtils.isEmpty(strName)|| strName.length()<=0||
                StringUtils.isEmpty(strPhone)|| strPhone.length()<=0||
                StringUtils.isEmpty(strArea)|| strArea.length()<=0||
                StringUtils.isEmpty(strAddress)|| strAddress.length()<=0){
            tv_sure.setEnabled(false);
            tv_sure.setAlpha(0.5f);
        }else {
            tv_sure.setEnabled(true);
            tv_sure.setAlpha(1f);
        }
    }

    @Override
    public void addAddressSuccess() {
        XToastUtil.showToast("新增成功");
        // Posted on the default EventBus so subscribers elsewhere can react; the "add" tag tells
        // them a record was created rather than updated.
        AddressUpdateEvent event = new AddressUpdateEvent("add");
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void updateAddressSuccess() {
        XToastUtil.showToast("修改成功");
        // Same sequence as the create path, but with the "update" tag.
        AddressUpdateEvent event = new AddressUpdateEvent("update");
        EventBus.getDefault().post(event);
        finish();
    }
}
