/*
 * A form that collects a new shop's name, owner, shipping region, phone, SMS code and contact
 * details, then submits them to the server. The send-code button validates the phone and asks the
 * presenter for a code. On success the presenter calls loadCodeSuccess, which starts a 60-second
 * countdown that blocks resending. The finish button runs doSave, which validates every field
 * before the presenter submits the form. A successful save calls saveSuccess, which closes the
 * screen.
 */
package com.velvotra.newteam.fillinfo;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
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
import com.garnevio.ui.okshop.fillinfo.SaveOpenShopInfoToNetWork;

public class NewShopFillInfoActivity extends BaseMvpActivity<NewShopFillInfoPresenter> implements NewShopFillInfoView, View.OnClickListener {
    TextView title_tv;
    RelativeLayout base_back_rl;
    private EditText shopname_ed;
    private EditText name_ed;
    private TextView address_ed;
    private EditText phone_ed;
    private EditText code_ed;
    private EditText tel_ed;
    private TextView sendcode_tv;
    private TextView finish_tv;
    private CountDownTimer code_timer;
    /**
     * Id taken from the launching intent's "id" extra; it becomes an empty string when absent and
     * is sent as the record id on save.
     */
    private String id_2;

    @Override
    protected NewShopFillInfoPresenter buildPresenter() {
        return new NewShopFillInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newshopfillinfo_layout;
    }

    @Override
    protected void initView() {
        title_tv=(TextView)findViewById(R.id.title_tv);
        base_back_rl=(RelativeLayout)findViewById(R.id.base_back_rl);
        id_2=getIntent().getStringExtra("id");
        if (StrUtils.isEmpty(id_2)){
            id_2="";
        }
        shopname_ed=(EditText)findViewById(R.id.shopname_ed);
        name_ed=(EditText)findViewById(R.id.name_ed);
        address_ed=(TextView)findViewById(R.id.address_ed);
        phone_ed=(EditText)findViewById(R.id.phone_ed);
        code_ed=(EditText)findViewById(R.id.code_ed);
        tel_ed=(EditText)findViewById(R.id.tel_ed);
        sendcode_tv=(TextView)findViewById(R.id.sendcode_tv);
        finish_tv=(TextView)findViewById(R.id.finish_tv);
    }

    @Override
    protected void initListener() {
        sendcode_tv.setOnClickListener(this);
        finish_tv.setOnClickListener(this);
        address_ed.setOnClickListener(this);
        base_back_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("店主信息录入");
    }
    /**
     * Cancelling the countdown stops it from updating the button after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (code_timer != null) {
            code_timer.cancel();
        }
    }
    /**
     * Checks the fields in form order and stops at the first failure with its own toast. The phone
     * must be both non-empty and accepted by MatchUtils. Only when every check passes is the
     * request object built and handed to the presenter.
     */
    public void doSave(){
        String shopName = shopname_ed.getText().toString();
        if (StrUtils.isEmpty(shopName)) {
            ToastUtils.show("店铺名称不能为空");
            return;
        }
        String userName = name_ed.getText().toString();
        if (StrUtils.isEmpty(userName)) {
            ToastUtils.show("姓名不能为空");
            return;
        }
        String sendAddress = address_ed.getText().toString();
        if (StrUtils.isEmpty(sendAddress)) {
            ToastUtils.show("发货地址不能为空");
            return;
        }
        String userPhone = phone_ed.getText().toString();
        if (StrUtils.isEmpty(userPhone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (!MatchUtils.matchPhoneNumber(userPhone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        String captcha = code_ed.getText().toString();
        if (StrUtils.isEmpty(captcha)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        String contactWay = tel_ed.getText().toString();
        if (StrUtils.isEmpty(contactWay)) {
            ToastUtils.show("联系方式不能为空");
            return;
        }
        SaveOpenShopInfoToNetWork saveOpenShopInfoToNetWork=new SaveOpenShopInfoToNetWork();
        saveOpenShopInfoToNetWork.setId(id_2);
        saveOpenShopInfoToNetWork.setCaptcha(captcha);
        saveOpenShopInfoToNetWork.setShopName(shopName);
        saveOpenShopInfoToNetWork.setUserName(userName);
        saveOpenShopInfoToNetWork.setUserPhone(userPhone);
        saveOpenShopInfoToNetWork.setSendAddress(sendAddress);
        saveOpenShopInfoToNetWork.setContactWay(contactWay);
        getPresenter().finishInfo(saveOpenShopInfoToNetWork);
    }
    /**
     * Clears any old code, cancels a running countdown and disables the send button. Example: the
     * timer runs for 60000 ms and ticks every 1000 ms, so at 59400 ms left the button reads
     * 59秒后重发, because integer division drops the fraction.
     */
    @Override
    public void loadCodeSuccess(String date) {
        code_ed.setText("");
        if (code_timer != null) {
            code_timer.cancel();
        }
        sendcode_tv.setEnabled(false);
        code_timer = new CountDownTimer(1000L * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                NewShopFillInfoActivity.this.sendcode_tv.setText(millisUntilFinished / 1000  + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Re-enables sending and puts back the original button text once the full minute
                // has run out.
                sendcode_tv.setEnabled(true);
                if (code_timer != null) {
                    code_timer.cancel();
                }
                sendcode_tv.setText("获取验证码");
            }
        };
        code_timer.start();
    }

    @Override
    public void saveSuccess() {
        ToastUtils.show("保存成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId()==R.id.base_back_rl){
            finish();
        }else if (v.getId()==R.id.address_ed){
            // The picker hides the county level, so the field holds only "province city", joined
            // by a space.
            AddressPickTask task = new AddressPickTask(this);
            task.setHideCounty(true);
            task.setCallback(new AddressPickTask.Callback() {
                @Override
                public void onAddressInitFailed() {
                    ToastUtils.show("数据初始化失败");
                }
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    NewShopFillInfoActivity.this.address_ed.setText(province.getAreaName()+" "+city.getAreaName());
                }
            });
            // The two arguments set the picker's initial province and city.
            task.execute("四川", "成都");
        }else if (v.getId()==R.id.sendcode_tv){
            // The phone is validated here as well, so no code request goes out for an empty or
            // malformed number.
            String s1 = phone_ed.getText().toString();
            if (StrUtils.isEmpty(s1)) {
                ToastUtils.show("手机号不能为空");
                return;
            }
            if (!MatchUtils.matchPhoneNumber(s1)) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            getPresenter().getCode(s1,"12");
        }else if (v.getId()==R.id.finish_tv){
            doSave();
        }
    }
}
