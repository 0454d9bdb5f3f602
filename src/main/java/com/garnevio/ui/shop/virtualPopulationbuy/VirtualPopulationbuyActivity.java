/*
 * Form for buying virtual members for a guild. The user picks a guild in ChannelSearchActivity
 * (request 100) and, once a guild is set, an optional sub-channel in PublishChanlActivity (request
 * 102). A role comes from two toggles, then a count and an expiry date. Whenever both count and
 * date are filled, the presenter is asked for a price, which comes back through setPrice. Buy
 * validates the form and asks the presenter to create an order; setOrder then forwards the order
 * plus the form state (id, number, jumpId, role, timeSelect) to VirtualShopPayActivity.
 */
package com.garnevio.ui.shop.virtualPopulationbuy;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ChannelVirtualNumberEntity;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.ui.live.publishTask.PublishChanlActivity;
import com.garnevio.ui.shop.virtualShopPay.VirtualShopPayActivity;

@YContentView(R.layout.activity_virtual_population_buy)
public class VirtualPopulationbuyActivity extends BaseActivity<VirtualPopulationbuyPresenter> implements VirtualPopulationbuyView {

    private TextView tvID, tvIDSelect, tvSubChannel, tvSubChannelSelect,
            tvLan, tvBai, tvTime, tvTimeSelect, tvPrice, tvBuy;
    private EditText etNikeName, etNumber;
    private LinearLayout ll;

    /**
     * timeSelect holds the full "year-month-day hour:minute:second" string sent to the server,
     * while tvTime shows only the date part; it stays null until a date is picked. id, name and
     * number come from the guild search result.
     */
    private String timeSelect, id, name, number;

    /**
     * role starts at 7 to match tvLan's default highlight, and tvBai switches it to 10. A jumpId
     * of 0 means no sub-channel is chosen.
     */
    private int role = 7, jumpId;

    @Override
    protected VirtualPopulationbuyPresenter createPresenter() {
        return new VirtualPopulationbuyPresenter();
    }

    @Override
    protected void initView() {
        tvID = findViewById(R.id.tvID);
        tvIDSelect = findViewById(R.id.tvIDSelect);
        tvSubChannel = findViewById(R.id.tvSubChannel);
        tvSubChannelSelect = findViewById(R.id.tvSubChannelSelect);
        etNikeName = findViewById(R.id.etNikeName);
        etNumber = findViewById(R.id.etNumber);
        tvLan = findViewById(R.id.tvLan);
        tvBai = findViewById(R.id.tvBai);
        tvTime = findViewById(R.id.tvTime);
        tvTimeSelect = findViewById(R.id.tvTimeSelect);
        tvPrice = findViewById(R.id.tvPrice);
        ll = findViewById(R.id.ll);
        tvBuy = findViewById(R.id.tvBuy);

    }

    @Override
    protected void initListener() {
        // Passing this works because the activity's onClick below overrides a View.OnClickListener
        // method from BaseActivity; all the form's taps arrive there.
        tvID.setOnClickListener(this);
        tvIDSelect.setOnClickListener(this);
        tvSubChannel.setOnClickListener(this);
        tvSubChannelSelect.setOnClickListener(this);
        tvLan.setOnClickListener(this);
        tvBai.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvTimeSelect.setOnClickListener(this);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty()) {
                    // A price needs both fields, so it is requested here only when a date is
                    // already shown. The date picker callback covers the other order, so the price
                    // refreshes whichever field is filled last.
                    if (!tvTime.getText().toString().trim().isEmpty()) {
                        mPresenter.channelVirtualNumberPrice(etNumber.getText().toString().trim(),
                                timeSelect);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvLan:
                // The role value and the two toggle styles change together, so the highlighted
                // toggle always matches what gets sent to the payment screen.
                role = 7;
                tvLan.setBackgroundResource(R.drawable.bg_btn_oval_bai_lan);
                tvLan.setTextColor(getResources().getColor(R.color.color_tab_layout_indicator));
                tvBai.setBackgroundResource(R.drawable.btn_grey_oval_frame);
                tvBai.setTextColor(getResources().getColor(R.color.colorText));
                break;
            case R.id.tvBai:
                role = 10;
                tvLan.setBackgroundResource(R.drawable.btn_grey_oval_frame);
                tvLan.setTextColor(getResources().getColor(R.color.colorText));
                tvBai.setBackgroundResource(R.drawable.bg_btn_oval_bai_lan);
                tvBai.setTextColor(getResources().getColor(R.color.color_tab_layout_indicator));
                break;
            case R.id.tvID:
            case R.id.tvIDSelect:
                Intent intent = new Intent(mContext, ChannelSearchActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 100);
                break;
            case R.id.tvSubChannel:
            case R.id.tvSubChannelSelect:
                // Sub-channels are listed per guild, so the guild id from request 100 must exist
                // before that screen can open.
                if (TextUtils.isEmpty(id)) {
                    XToastUtil.showError("请先选择公会");
                    return;
                }
                Intent intents = new Intent(this, PublishChanlActivity.class);
                intents.putExtra("INTENT_KEY_CHANNEL_ID", id);
                intents.putExtra("type", 2);
                startActivityForResult(intents, 102);
                break;
            case R.id.tvTimeSelect:
                timeSelect();
                break;
            case R.id.tvBuy:
                // tvID is filled only by a guild search result, so an empty label means no guild
                // has been chosen.
                if (tvID.getText().toString().isEmpty()) {
                    XToastUtil.showError("请选择公会");
                    return;
                }
                if (etNikeName.getText().toString().trim().trim().isEmpty()) {
                    XToastUtil.showError("请输入昵称格式");
                    return;
                }
                if (etNumber.getText().toString().trim().isEmpty()) {
                    XToastUtil.showError("请输入购买人数");
                    return;
                }
                if (tvTime.getText().toString().trim().isEmpty()) {
                    XToastUtil.showError("请选择到期时间");
                    return;
                }
                // Only the count and time string go to the order call; the nickname, role and
                // sub-channel are read back from the form in setOrder once the order exists.
                mPresenter.buildChannelVirtualNumberOrders(etNumber.getText().toString().trim(),
                        timeSelect);
                break;
        }
    }

    @Override
    public void setPrice(Double price) {
        // The Double is joined to the yuan sign by string concatenation, so 12.5 is shown as
        // "￥12.5".
        tvPrice.setText("￥" + price);
    }

    @Override
    public void setOrder(ChannelVirtualNumberEntity data) {

        Intent intent = new Intent(this, VirtualShopPayActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("orderNo", data.getOrderNo());
        // The server price is passed as a String extra, and so are role and channelId below.
        intent.putExtra("price", "" + data.getPrice());
        intent.putExtra("guildNum", number);
        // A jumpId of 0 sends empty channel fields instead of "0" and any stale label.
        if (jumpId == 0) {
            intent.putExtra("channelId", "");
            intent.putExtra("channelName", "");
        } else {
            intent.putExtra("channelId", "" + jumpId);
            intent.putExtra("channelName", tvSubChannel.getText().toString().trim());
        }
        intent.putExtra("userName", etNikeName.getText().toString().trim());
        intent.putExtra("number", etNumber.getText().toString().trim());
        intent.putExtra("role", "" + role);
        intent.putExtra("minutes", timeSelect);
        startActivity(intent);
    }

    /**
     * Opens a date picker that runs from tomorrow to January 1 ten years ahead. The picked date is
     * combined with the time of day at which the picker was opened.
     */
    private void timeSelect() {
        // earliest selectable date is one day from now
        long time = System.currentTimeMillis() + 1000 * 60 * 60 * 24;

        Time t = new Time();
        t.set(time);
        Log.e("----->>", t.toString());
        int year = t.year;
        int month = t.month;
        int day = t.monthDay;
        // These are captured once as finals for the listener, so every date picked in this dialog
        // carries the same time of day.
        final int hour = t.hour;
        final int minute = t.minute;
        final int sec = t.second;

        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(year + 10, 1, 1);
        // Time.month counts from 0, so it is shifted by one for the picker's 1-based months; for
        // example, a month value of 0 becomes month 1.
        picker.setRangeStart(year, month + 1, day);
        picker.setSelectedItem(year, month + 1, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The hour, minute and second ints are not zero-padded, so a picker opened at
                // 9:05:07 gives a suffix of "9:5:7".
                timeSelect = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + sec;
                tvTime.setText(year + "-" + month + "-" + day);
                if (!TextUtils.isEmpty(etNumber.getText().toString().trim())) {
                    mPresenter.channelVirtualNumberPrice(etNumber.getText().toString().trim(),
                            timeSelect);
                }
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A guild is accepted only with resultCode 101. Choosing a new guild clears the
        // sub-channel label and jumpId, because the old sub-channel belonged to the previous
        // guild.
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                id = data.getStringExtra("id");
                name = data.getStringExtra("name");
                number = data.getStringExtra("number");
                tvID.setText(name + "(" + number + ")");
                tvSubChannel.setText(null);
                jumpId = 0;
            }
        } else if (requestCode == 102) {
            if (data != null) {
                tvSubChannel.setText(data.getStringExtra("name"));
                jumpId = data.getIntExtra("id", 0);
            }
        }
    }
}
