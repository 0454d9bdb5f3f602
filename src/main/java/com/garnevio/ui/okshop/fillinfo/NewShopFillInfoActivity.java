/*
 * Collects the details for opening a new shop and submits them through NewShopFillInfoPresenter:
 * shop name, owner name, region, phone, SMS code and contact. initView reads the id, shop name and
 * contact from the launching Intent and prefills two fields. initListener routes clicks on the
 * send-code button, the address field and the finish button to onClick. Sending a code checks the
 * phone first, and the presenter's loadCodeSuccess callback starts a 60-second countdown that
 * locks the send button. doSave checks the fields one by one, stops with a toast at the first bad
 * one, and hands a filled SaveOpenShopInfoToNetWork to the presenter, whose saveSuccess callback
 * closes the screen.
 */
package com.garnevio.ui.okshop.fillinfo;

import android.os.CountDownTimer;
import android.view.View;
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
import com.garnevio.widget.AddressPickTask;

import java.util.regex.Pattern;

@YContentView(R.layout.activity_newshopfillinfo_layout)
public class NewShopFillInfoActivity extends BaseActivity<NewShopFillInfoPresenter> implements NewShopFillInfoView {


    private EditText shopname_ed,name_ed;
    private TextView address_ed;
    private EditText phone_ed,code_ed,tel_ed;
    private TextView sendcode_tv,finish_tv;
    /**
     * The running resend countdown, or null before the first code is sent; it is kept so that a
     * new send or onDestroy can cancel it.
     */
    private CountDownTimer code_timer;

    /**
     * Id from the launching Intent, sent unchanged as the save request's id; it is never null
     * after initView.
     */
    private String id;

    @Override
    protected NewShopFillInfoPresenter createPresenter() {
        return new NewShopFillInfoPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");

        // A missing extra becomes an empty string, so the request built in doSave always carries a
        // non-null id.
        if (StringUtils.isEmpty(id)){
            id = "";
        }

        shopname_ed = (EditText)findViewById(R.id.shopname_ed);
        name_ed = (EditText)findViewById(R.id.name_ed);
        address_ed = (TextView)findViewById(R.id.address_ed);
        phone_ed = (EditText)findViewById(R.id.phone_ed);
        code_ed = (EditText)findViewById(R.id.code_ed);
        tel_ed = (EditText)findViewById(R.id.tel_ed);
        sendcode_tv = (TextView)findViewById(R.id.sendcode_tv);
        finish_tv = (TextView)findViewById(R.id.finish_tv);
        // the team page hands on the shop's name and contact kept so far
        shopname_ed.setText(getIntent().getStringExtra("shopName"));
        tel_ed.setText(getIntent().getStringExtra("contactWay"));
    }

    @Override
    protected void initListener() {
        sendcode_tv.setOnClickListener(this);
        finish_tv.setOnClickListener(this);
        address_ed.setOnClickListener(this);
    }

    /**
     * True only for 11 characters: a leading 1, one character from the second class, then nine
     * digits. For example, 13812345678 matches, while 12812345678 and 1381234567 do not.
     */
    public boolean matchPhoneNumber(String phoneNumber) {
        String pattern = "^[1][3,4,5,6,7,8,9][0-9]{9}$";
        return Pattern.compile(pattern).matcher(phoneNumber).matches();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.sendcode_tv:
                String phoneStr = phone_ed.getText().toString();
                if (StringUtils.isEmpty(phoneStr)){
                    XToastUtil.showToast("手机号不能为空");
                    return;
                }

                if (!matchPhoneNumber(phoneStr)) {
                    XToastUtil.showToast("请输入正确的手机号");
                    return;
                }

                // The type code is passed as is. The presenter's success callback starts the
                // countdown, not this call, so a failed request leaves the button enabled.
                mPresenter.getCode(phoneStr,"12");

                break;
            case R.id.address_ed:
                AddressPickTask task = new AddressPickTask(NewShopFillInfoActivity.this);
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        XToastUtil.showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The county argument is ignored; the field shows the province and city
                        // names joined by one space, and doSave later sends that text as the
                        // address.
                        address_ed.setText(province.getAreaName() + " " + city.getAreaName());
                    }
                });
                task.execute("四川","成都");
                break;
            case R.id.finish_tv:
                doSave();
                break;
        }
    }

    @Override
    public void loadCodeSuccess(String code) {
        // Clears any earlier code so the user types the new one. Cancelling the old timer first
        // stops two countdowns from both writing the button text.
        code_ed.setText("");
        if(code_timer!=null){
            code_timer.cancel();
        }
        //防止用户重复点击发送短信
        sendcode_tv.setEnabled(false);
        //间隔1秒一个单位,总时间60秒.
        code_timer = new CountDownTimer(60*1000, 1000) {
            // Each tick, about once a second, shows the whole seconds left by integer division;
            // for example, 42500 ms left shows 42.
            @Override
            public void onTick(long millisUntilFinished) {
                //显示倒计时
                sendcode_tv.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                //倒计时结束还原用户可点击状态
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching the button after the activity is
        // destroyed.
        if(code_timer!=null){
            code_timer.cancel();
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, each with its own toast: shop
     * name, owner name, address (set only by the picker), phone presence and format, code, then
     * contact. The code is only checked for presence and is sent along as the captcha.
     */
    public void doSave(){
        String shopName = shopname_ed.getText().toString();
        if (StringUtils.isEmpty(shopName)){
            XToastUtil.showToast("店铺名称不能为空");
            return;
        }
        String name = name_ed.getText().toString();
        if (StringUtils.isEmpty(name)){
            XToastUtil.showToast("姓名不能为空");
            return;
        }

        String address = address_ed.getText().toString();
        if ( StringUtils.isEmpty(address)){
            XToastUtil.showToast("发货地址不能为空");
            return;
        }

        String phoneStr = phone_ed.getText().toString();
        if (StringUtils.isEmpty(phoneStr)){
            XToastUtil.showToast("手机号不能为空");
            return;
        }

        if (!matchPhoneNumber(phoneStr)) {
            XToastUtil.showToast("请输入正确的手机号");
            return;
        }

        if (!matchPhoneNumber(phoneStr)) {
            XToastUtil.showToast("请输入正确的手机号");
            return;
        }

        String codeStr = code_ed.getText().toString();
        if (StringUtils.isEmpty(codeStr)){
            XToastUtil.showToast("验证码不能为空");
            return;
        }

        String contactWay = tel_ed.getText().toString();
        if (StringUtils.isEmpty(contactWay)){
            XToastUtil.showToast("联系方式不能为空");
            return;
        }


        // Fields map one-to-one onto the request object; the id comes from the Intent and may be
        // empty.
        SaveOpenShopInfoToNetWork baen = new SaveOpenShopInfoToNetWork();
        baen.setId(id);
        baen.setCaptcha(codeStr);
        baen.setShopName(shopName);
        baen.setUserName(name);
        baen.setUserPhone(phoneStr);
        baen.setSendAddress(address);
        baen.setContactWay(contactWay);


        mPresenter.finishInfo(baen);

    }

    @Override
    public void saveSuccess() {
        XToastUtil.showToast("保存成功");
        // The screen closes only after the presenter reports success; on failure it stays open
        // with the input intact.
        finish();
    }
}
