/*
 * Lets the user turn charging for a sub-channel's chat room on or off and set its price, checked
 * against the guild's allowed range. The starting state comes from intent extras. The presenter
 * fetches the allowed range and stores it through setGuildFee. On confirm, the switch state and
 * price text are checked here and sent to the presenter, which closes the screen once the server
 * answers.
 */
package com.garnevio.ui.channel.chanlChargeSetting;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.kyleduo.switchbutton.SwitchButton;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.GuildFeeEntity;

@YContentView(R.layout.activity_chanl_charge_setting)
public class ChanlChargeSettingActivity extends BaseActivity<ChanlChargeSettingPresenter> implements ChanlChargeSettingView {


    private String guildId;
    private String sonChannelId;
    /**
     * Mirrors the switch; only isChatRoom is sent to the server.
     */
    private boolean isCharge = false;
    private int isChatRoom = 0;//是否开启收费聊天室
    /**
     * Prior price from the intent; 0 means none was set and the field stays empty.
     */
    private double moeny;

    private SwitchButton switchBtn;
    private TextView tvConfirm;
    private EditText edPrice;

    /**
     * Allowed price range. It is null until the fee request answers, and a typed price cannot be
     * submitted before then.
     */
    private GuildFeeEntity mData;
    @Override
    protected ChanlChargeSettingPresenter createPresenter() {
        return new ChanlChargeSettingPresenter();
    }

    @Override
    protected void initView() {
        guildId = getIntent().getStringExtra("guildId");
        sonChannelId = getIntent().getStringExtra("sonChannelId");
        isChatRoom = getIntent().getIntExtra("isChatRoom",0);
        moeny = getIntent().getDoubleExtra("moeny", 0);
        switchBtn = findViewById(R.id.switch_ts);
        edPrice = findViewById(R.id.ed_price);
        tvConfirm = findViewById(R.id.tv_confirm);

        // An isChatRoom extra of 1 turns the switch on; any other value, including the default 0
        // for a missing extra, leaves it off.
        if (isChatRoom == 1){
            isCharge = true;
        }else {
            isCharge = false;
        }

        // A double is appended to a string, so a stored price of 5 shows as "5.0".
        if (moeny != 0){
            edPrice.setText(moeny+"");
        }

        switchBtn.setChecked(isCharge);
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
        // Keeps isChatRoom and isCharge in step with the switch; the confirm handler reads
        // isChatRoom.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.e("---->>>",""+b);
                if (b){
                    isChatRoom=1;
                }else {
                    isChatRoom=0;
                }
                isCharge = b;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_confirm){
            String trim = edPrice.getText().toString().trim();
            // A typed price must parse as a double, the range must be loaded, and min <= price <=
            // max must hold. Example: with a range of 1 to 100, input 150 fails the max check,
            // while input "50" is sent as the typed text rather than the parsed number.
            if (!TextUtils.isEmpty(trim)) {
                double price;
                try {
                    price = Double.parseDouble(trim);
                } catch (NumberFormatException e) {
                    XToastUtil.showError("请输入收费数值");
                    return;
                }
                // If the range has not arrived yet, the tap only requests it again; the user must
                // confirm again after setGuildFee has run.
                if (mData == null){
                    mPresenter.getGuildFee();
                    return;
                }
                if (price < mData.getMinPrice()){
                    XToastUtil.showError("最小金额不能低于"+mData.getMinPrice());
                    return;
                }
                if (price > mData.getMaxPrice()){
                    XToastUtil.showError("最大金额不能高于"+mData.getMaxPrice());
                    return;
                }
                mPresenter.addOrUpdateCharge(guildId, sonChannelId, isChatRoom, trim);
            }else {
                // An empty price is accepted only when charging is off, and it is sent as an empty
                // string.
                if (isChatRoom == 0){
                    mPresenter.addOrUpdateCharge(guildId, sonChannelId, isChatRoom, trim);
                }else {
                    XToastUtil.showError("请输入收费数值");
                }
            }

        }
    }

    @Override
    protected void initData() {
        mPresenter.getGuildFee();
    }

    @Override
    public void setGuildFee(GuildFeeEntity guildFeeEntity) {
        mData = guildFeeEntity;
        // Shows the allowed range as the input hint; the same stored values bound the confirm
        // check.
        edPrice.setHint("请控制在"+guildFeeEntity.getMinPrice()+"~"+guildFeeEntity.getMaxPrice()+"之间");
    }
}
