/*
 * Form for creating or editing a shipping address. Existing values arrive as intent extras and are
 * copied into the fields, and the area is chosen with AddressPickTask rather than typed. The right
 * toolbar button checks that address, area, name and phone are filled, then sends them through
 * AddAddressPresenter, which calls getMoren for the default-address flag while building the
 * request. A non-empty "id" extra makes the save update that record; without it, a new address is
 * created.
 */
package com.garnevio.ui.my.shop.addAddress;

import android.graphics.Color;
import com.google.android.material.textfield.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.widget.AddressPickTask;

@YContentView(R.layout.activity_add_address)
public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressView,View.OnClickListener{
    protected TextView btnRight;
    protected EditText edName;
    protected EditText edPhone;
    protected TextInputLayout rlLoacation;
    protected EditText edAddress;
    protected TextView tvSure;
    protected TextView tvarea;
    protected TextView tv_save;
    private CheckBox check;
    private String name;
    /**
     * Non-empty only when editing an existing record; it decides which changeAddress overload
     * runs.
     */
    private String id;
    private String phone;
    private String area;
    private String add;
    /**
     * The value "1" starts the checkbox checked; any other value leaves it as the layout sets it.
     */
    private String ischeck;

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }
    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        ischeck= getIntent().getStringExtra("ischeck");
        area = getIntent().getStringExtra("area");
        add = getIntent().getStringExtra("add");
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edName = (EditText) findViewById(R.id.ed_name);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        rlLoacation = (TextInputLayout) findViewById(R.id.rl_loacation);
        rlLoacation.setOnClickListener(this);
        edAddress = (EditText) findViewById(R.id.ed_address);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        tvarea = findViewById(R.id.tv_area);
        check = findViewById(R.id.check);
        // A passed name is taken as the sign of edit mode and switches the title.
        if (!TextUtils.isEmpty(name)) {
            setTitle("编辑地址");

        }
        if(TextUtils.equals("1",ischeck)){
            check.setChecked(true);
        }
        btnRight.setOnClickListener(this);
        btnRight.setText("保存");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        btnRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {
        // Relies on initView having already read the extras; an extra that was not passed leaves
        // its field empty.
        edName.setText(name);
        edPhone.setText(phone);
        edAddress.setText(add);
        tvarea.setText(area);

    }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.rl_loacation){
            AddressPickTask task = new AddressPickTask(this);
            task.setCallback(new AddressPickTask.Callback() {
                @Override
                public void onAddressInitFailed() {
                    XToastUtil.showToast("数据初始化失败");
                }

                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The three picked names are joined with single spaces, province first, then
                    // city, then county.
                    tvarea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                }
            });
            // These three names are the picker's starting selection.
            task.execute("四川", "成都", "成华区");
        }else if(view.getId()==R.id.btn_right){
            // With no id, the form creates a new record; with an id, the same checks run and the
            // id is passed so the existing record is updated.
            if(TextUtils.isEmpty(id)){
                if(!TextUtils.isEmpty(edAddress.getText().toString())&&!TextUtils.isEmpty(tvarea.getText().toString())
                        &&!TextUtils.isEmpty(edName.getText().toString())&&!TextUtils.isEmpty(edPhone.getText().toString())
                        &&!TextUtils.isEmpty(edPhone.getText().toString())){
                    mPresenter.changeAddress(edAddress.getText().toString(),tvarea.getText().toString(),edName.getText().toString(),edPhone.getText().toString());
                }else {
                    // Any blank field blocks the save and shows a prompt to complete the form.
                    XToastUtil.showToast("请填写完整信息");
                }

            }else {
                if(!TextUtils.isEmpty(edAddress.getText().toString())&&!TextUtils.isEmpty(tvarea.getText().toString())
                        &&!TextUtils.isEmpty(edName.getText().toString())&&!TextUtils.isEmpty(edPhone.getText().toString())
                        &&!TextUtils.isEmpty(edPhone.getText().toString())){
                    mPresenter.changeAddress(edAddress.getText().toString(),tvarea.getText().toString(),edName.getText().toString(),edPhone.getText().toString(),id);
                }else {
                    XToastUtil.showToast("请填写完整信息");
                }
            }

        }
    }

    @Override
    public String getMoren() {
        // Converts the checkbox into the "1"/"0" flag that the presenter sends with every save.
        if(check.isChecked()){
            return "1";

        }else {
            return "0";
        }

    }
}
