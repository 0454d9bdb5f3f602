/*
 * Lets the user turn coins into K coins: on start the presenter loads the coin balance and the
 * coins-per-K-coin rate, a text watcher keeps the typed amount well-formed and within what the
 * balance allows, and the exchange button sends it. After a successful exchange a confirm dialog
 * appears, balance and rate are fetched again and the input resets to zero.
 */
package com.garnevio.ui.circle.recovery.goldtokb;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.circle.CircleMainBean;
import com.garnevio.ui.circle.recovery.RecoveryGoldChangeEvent;
import com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.GoldExchangeRecordsListActivity;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_goldtokb_layout)
public class GoldToKbActivity extends BaseActivity<GoldToKbPresenter> implements GoldToKbView {

    TextView tv_right;
    private EditText num_ed;
    private TextView now_gold_tv;
    private Button do_exchange_btn;
    private TextView role_tv;

    private Dialog gold_to_kb_dialog;

    /**
     * Coins per K coin as text from the server; it is null until setGoldToKbNum runs, and while it
     * is null or empty the maximum-amount check is skipped.
     */
    private String proportion;

    @Override
    protected GoldToKbPresenter createPresenter() {
        return new GoldToKbPresenter();
    }

    @Override
    protected void initView() {

        tv_right = (TextView) findViewById(R.id.btn_right);
        tv_right.setText("兑换记录");
        tv_right.setTextColor(Color.parseColor("#4D4D4D"));
        tv_right.setVisibility(View.VISIBLE);
        num_ed=findViewById(R.id.num_ed);
        now_gold_tv=findViewById(R.id.now_gold_tv);
        do_exchange_btn=findViewById(R.id.do_exchange_btn);
        role_tv=findViewById(R.id.role_tv);
    }

    @Override
    protected void initListener() {

        tv_right.setOnClickListener(this);
        do_exchange_btn.setOnClickListener(this);

        num_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or exactly "0" disables the button; "0.0" still enables it, but the
                // click handler then ignores it as not positive.
                if (s.toString().length() > 0 && !s.toString().equals("0")) {
                    do_exchange_btn.setAlpha(1);
                    do_exchange_btn.setEnabled(true);
                } else {
                    do_exchange_btn.setAlpha(0.5f);
                    do_exchange_btn.setEnabled(false);
                }

                //保留两位小数
                String s1 = s.toString();
                int c = s.toString().length();
                // Drops a leading zero unless a decimal point follows, so "05" becomes "5" while
                // "0.5" stays; replace runs this watcher again on the new text, hence the return.
                if (c > 1 && s1.startsWith("0")) {
                    if (!s1.startsWith("0.")) {
                        s.replace(0, 1, "");
                        return;
                    }
                }
                // Keeps at most two digits after the point: "1.2345" has c 6 and the point at 1, 6
                // - 1 = 5 > 3, so characters from index 4 on are cut, leaving "1.23".
                if (s1.contains(".")) {
                    if ((c - s1.indexOf(".")) > 3) {
                        s.replace(s1.indexOf(".") + 3, c, "");
                    }
                }

                // Reads the length afresh because the replaces above may have changed s. With a
                // balance of 1000 and a rate of "3", 1000 / 3.0 = 333.33 truncates to 333, so
                // typing 400 shows the toast and resets the text to "333", which runs this watcher
                // again.
                if(s.toString().length() > 0&&!StringUtils.isEmpty(proportion)){
                    // Requires now_gold_tv to hold a whole number, as set from the loaded balance.
                    int maxGoldNum = Integer.parseInt(now_gold_tv.getText().toString());
                    int canExchangeGoldNum = (int)(maxGoldNum/Double.parseDouble(proportion));
                    if (parseAmount(s.toString()) > canExchangeGoldNum) {
                        XToastUtil.showToast("可兑换金额已达最大数目");
                        num_ed.setText(canExchangeGoldNum+"");
                    }
                }
            }
        });
        // Both loads run once at start; exchangeSuccess repeats them to refresh the figures.
        mPresenter.getInfoMsg();
        mPresenter.getGoldToKbNum();
    }

    @Override
    protected void initData() {

    }

    /**
     * Turns text that does not parse, such as a lone ".", into 0 instead of throwing.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setGoldToKbNum(String goldCount) {
        // Stores the rate that the watcher's maximum check divides by.
        role_tv.setText("1K币="+goldCount+"金币");
        proportion=goldCount;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_right:
                startActivity(new Intent(this, GoldExchangeRecordsListActivity.class));
                break;
            case R.id.do_exchange_btn:
                String kbNum=num_ed.getText().toString();
                // Only sends the typed text when it parses to more than zero; empty or unparseable
                // input does nothing.
                if(!StringUtils.isEmpty(kbNum)){
                    if(parseAmount(kbNum) > 0){
                        mPresenter.excuteGoldToKb(kbNum);
                    }
                }
                break;
        }
    }

    @Override
    public void loadInfoSuccess(CircleMainBean data) {
        if(data!=null){
            // Keeps the returned user id, shows the balance, then posts the new coin count on the
            // EventBus for other subscribers.
            UserInfoUtil.getUserInfo().setKcircleUserId(data.getKcircleUserId());
            now_gold_tv.setText(data.getCoin());
            EventBus.getDefault().post(new RecoveryGoldChangeEvent(data.getCoin()));
        }else{
            XToastUtil.showToast("金币获取失败");
        }
    }

    @Override
    public void exchangeSuccess() {
        // A dialog still showing blocks a second one; after dismissal a fresh dialog is built on
        // the next success.
        if(gold_to_kb_dialog!=null){
            if(gold_to_kb_dialog.isShowing()){
                return;
            }
        }
        gold_to_kb_dialog=new Dialog(this,R.style.DialogThemeNoTitle);
        View gold_to_kb_dialog_view= LayoutInflater.from(this).inflate(R.layout.gold_to_kb_dialog_view,null);
        TextView tv_sure=gold_to_kb_dialog_view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gold_to_kb_dialog.dismiss();
            }
        });
        final Window window = gold_to_kb_dialog.getWindow();
        window.setContentView(gold_to_kb_dialog_view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        window.setAttributes(params);
        gold_to_kb_dialog.show();
        // Fetches balance and rate again after the exchange, and setting "0" below disables the
        // button through the watcher.
        mPresenter.getInfoMsg();
        mPresenter.getGoldToKbNum();
        num_ed.setText("0");
    }
}
