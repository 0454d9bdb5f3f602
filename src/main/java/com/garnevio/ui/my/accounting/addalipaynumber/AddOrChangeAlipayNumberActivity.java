/*
 * Lets the user add a frequently used Alipay account, or replace the saved one, by typing it
 * twice. initData asks the presenter for the saved accounts, and getOftenAlipayNumber switches the
 * screen into update mode when any exist, recording the entry id in zfbId. Text watchers keep the
 * submit button enabled only while both fields are non-empty. A tap validates the pair in
 * isOknumber and then calls add or update, depending on whether zfbId is empty. The presenter's
 * success callbacks close the screen.
 */
package com.garnevio.ui.my.accounting.addalipaynumber;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_addorchangealipaynumber_layout)
public class AddOrChangeAlipayNumberActivity extends BaseActivity<AddOrChangeAlipayNumberPresenter> implements AddOrChangeAlipayNumberView {
    TextView error_tv;
    Button add_btn;
    ClearEditText one_ed;
    ClearEditText two_ed;
    /**
     * Set by the text watchers, each flag is true while its field holds at least one character.
     */
    boolean is_one_finish;
    boolean is_two_finish;
    private TextView tip_tv;
    private LinearLayout update_ll;
    private TextView now_user_tv;
    /**
     * Id of the saved entry being edited. It is set to "" when none exists, which sends the submit
     * down the add branch.
     */
    private String zfbId;
    @Override
    protected AddOrChangeAlipayNumberPresenter createPresenter() {
        return new AddOrChangeAlipayNumberPresenter();
    }

    @Override
    protected void initView() {
        error_tv=findViewById(R.id.error_tv);
        add_btn=findViewById(R.id.add_btn);
        add_btn.setOnClickListener(this);
        one_ed=findViewById(R.id.ed_number_one_ed);
        two_ed=findViewById(R.id.ed_number_two_ed);
        tip_tv=findViewById(R.id.tip_tv);
        update_ll=findViewById(R.id.update_ll);
        now_user_tv=findViewById(R.id.now_alipay_number_tv);
    }

    @Override
    protected void initData() {
        mPresenter.getUserOftenAlipayNumber();
    }

    @Override
    protected void initListener() {
        one_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null){
                    if(!StringUtils.isEmpty(editable.toString())){
                        is_one_finish=true;
                    }else{
                        is_one_finish=false;
                    }
                }else{
                    is_one_finish=false;
                }

                updateOutBtn();
            }
        });
        two_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null){
                    if(!StringUtils.isEmpty(editable.toString())){
                        is_two_finish=true;
                    }else{
                        is_two_finish=false;
                    }
                }else{
                    is_two_finish=false;
                }

                updateOutBtn();
            }
        });

    }

    /**
     * This runs only from the watchers, so until the first edit the button keeps whatever state
     * the layout gives it. A disabled button is dimmed to 30% opacity.
     */
    public void updateOutBtn(){
        if(is_one_finish&&is_two_finish){
            add_btn.setAlpha(1f);
            add_btn.setEnabled(true);
        }else{
            add_btn.setAlpha(0.3f);

            add_btn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.add_btn:
                isOknumber(one_ed.getText().toString(),two_ed.getText().toString());
                break;
        }
    }

    public void isOknumber(String number_one,String number_two){
        // Both entries must pass the same check before they are compared. Because isEmail also
        // accepts phone numbers, a phone number paired with an email passes this test and then
        // fails as a mismatch, while "13812345678" typed twice goes on to add or update.
        if((matchPhoneNumber(number_one)&&matchPhoneNumber(number_two))||(isEmail(number_one)&&isEmail(number_two))){
            if(!TextUtils.equals(number_one,number_two)){
                error_tv.setVisibility(View.VISIBLE);
                error_tv.setText("两次输入不一致！");
            }else{
                error_tv.setVisibility(View.INVISIBLE);
                if(StringUtils.isEmpty(zfbId)){
                    mPresenter.addOftenAlipayNumber(number_one);
                }else{
                    mPresenter.updateOftenAlipayNumber(number_one,zfbId);
                }

            }

        }else{
            error_tv.setVisibility(View.VISIBLE);
            error_tv.setText("请输入正确的支付宝账号");
        }
    }
    public boolean matchPhoneNumber(String number){
        // Requires exactly 11 characters: a leading 1, one character from the bracketed set, then
        // nine digits, as in 13812345678.
        String ruler="^[1][3,4,5,7,8,9][0-9]{9}$";//匹配11位数字
        Pattern pattern = Pattern.compile(ruler);
        Matcher matcher = pattern.matcher(number);
        if (matcher.matches()) {
            return true;
        }else {
            return false;
        }
    }
    public static boolean isEmail(String email) {
        if ((email != null) && (!email.equals(""))) {
            String regex = "^(?:1[3-9]\\d{9}|[a-zA-Z\\d._-]*\\@[a-zA-Z\\d.-]{1,10}\\.[a-zA-Z\\d]{1,20})$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(email);
            if (m.matches()) {
                return true;
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    @Override
    public void addSuccess() {
        finish();
    }

    @Override
    public void updateSuccess() {
        // The entered account is posted as a plain String on the default EventBus before the
        // screen closes, so subscribers for String events receive the new value.
        EventBus.getDefault().post(one_ed.getText().toString());
        finish();
    }

    @Override
    public void getOftenAlipayNumber(List<UserAlipayBean> data) {
        if(data!=null&&data.size()!=0){
            update_ll.setVisibility(View.VISIBLE);
            tip_tv.setText("请修改常用支付宝账号");
            // Only the last entry in the list is used: its id becomes zfbId and its number is
            // shown as the current account.
            UserAlipayBean mBena=data.get(data.size()-1);
            zfbId=mBena.getId();
            now_user_tv.setText(mBena.getZfbNumber());
            add_btn.setText("立即修改");
        }else{
            update_ll.setVisibility(View.GONE);
            tip_tv.setText("请填写常用支付宝账号");
            // Clearing zfbId keeps the next submit on the add path.
            zfbId="";
            one_ed.setText("");
            add_btn.setText("立即添加");
        }

    }
}
