/*
 * Recharges K coins. The screen shows the balance passed in as the money extra, a three-column
 * grid of eight preset amounts, a field for a custom amount and a choice between Alipay and
 * WeChat. Confirming sends the amount, payment type and user id to the presenter, which creates
 * the order. For Alipay, the presenter calls setPay, which pays off the main thread and reports
 * back through mHandler; a WeChat result arrives instead as a PayResult event. Success closes the
 * screen, and failure only shows a toast.
 */
package com.garnevio.ui.my.rechargeK;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.RechargeEntity;
import com.garnevio.holder.RechargeHolder;
import com.garnevio.wxapi.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * K币充值
 */
@YContentView(R.layout.activity_recharge_k)
public class RechargeKActivity extends BaseActivity<RechargeKPresenter> implements RechargeKView, View.OnClickListener {
    protected TextView tvMoney;
    private TextView tv_sure;
    protected XRecyclerView recyclerView;
    private EditText ed_number;
    private String money;
    protected TextView tvWx;
    protected TextView tvZfb;
    /**
     * Payment type sent with the order: "1" for Alipay, which is the default, and "2" for WeChat;
     * the presenter routes any value other than "2" to Alipay.
     */
    private String type="1";
    /**
     * Amount to charge as plain digits, set either from a selected preset or from the typed text
     * on confirm; it stays null until one of these happens.
     */
    private String recharge_money;

    @Override
    protected RechargeKPresenter createPresenter() {
        return new RechargeKPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RechargeEntity and PayResult events
        // are delivered only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(RechargeEntity entity) {
        // Marks only the item whose index equals the event's position as checked and keeps its
        // amount minus the two-character suffix. For example, position 3 holds "100K币", so
        // recharge_money becomes "100".
        List<RechargeEntity> list = recyclerView.getAdapter().getData(0);
        for (int i = 0; i < list.size(); i++) {
            if (entity.getPosition() == i) {
                list.get(i).setCheck(true);
                recharge_money = list.get(i).getMoney().substring(0,list.get(i).getMoney().length()-2);
            }else{
                list.get(i).setCheck(false);
            }
        }
        // Writing the same list back refreshes the grid so the new check marks show.
        recyclerView.getAdapter().setData(0, list);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(PayResult result) {
        // Code 0 counts as success and closes the screen; any other code leaves it open for
        // another try.
        if(result.getCode()==0){
            XToastUtil.showToast("充值成功");
            finish();
        }else{
            XToastUtil.showToast("充值失败");
        }

    }

    @Override
    protected void initView() {
        money = getIntent().getStringExtra("money");
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        ed_number = (EditText) findViewById(R.id.ed_number);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        tvWx = (TextView) findViewById(R.id.tv_wx);
        tvWx.setOnClickListener(this);
        tvZfb = (TextView) findViewById(R.id.tv_zfb);
        tvZfb.setOnClickListener(this);

        recyclerView.getAdapter().bindHolder(new RechargeHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());

        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        ed_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a custom amount clears every preset's check mark, so only one choice
                // appears selected. recharge_money keeps the old preset until confirm replaces it
                // with the typed text.
                if(ed_number.getText().toString().length()>0){
                    List<RechargeEntity> list = recyclerView.getAdapter().getData(0);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(false);
                    }
                    recyclerView.getAdapter().setData(0, list);
                }
            }


        });
    }

    @Override
    protected void initData() {
        tvMoney.setText("" + money);

        // Preset amounts keep the "K币" suffix on screen; the RechargeEntity handler strips it to
        // get the number sent with the order.
        List<RechargeEntity> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (i == 0) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("10K币");
                list.add(entity);
            } else if (i == 1) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("25K币");
                list.add(entity);
            } else if (i == 2) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("50K币");
                list.add(entity);
            } else if (i == 3) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("100K币");
                list.add(entity);
            } else if (i == 4) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("300K币");
                list.add(entity);
            } else if (i == 5) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("500K币");
                list.add(entity);
            } else if (i == 6) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("800K币");
                list.add(entity);
            } else if (i == 7) {
                RechargeEntity entity = new RechargeEntity();
                entity.setMoney("1000K币");
                list.add(entity);
            }

        }
        recyclerView.getAdapter().setData(0, list);
    }

    @Override
    public void onClick(View view) {
        // The two payment buttons act as a toggle: the chosen one gets the bg_channel_tag_lan
        // background and white text, and the other gets the bg_cancle_lan background and the
        // indicator colour.
        if (view.getId() == R.id.tv_wx) {
            type = "2";
            tvWx.setBackground(getResources().getDrawable(R.drawable.bg_channel_tag_lan));
            tvWx.setTextColor(getResources().getColor(R.color.color_white));

            tvZfb.setTextColor(getResources().getColor(R.color.color_tab_layout_indicator));
            tvZfb.setBackground(getResources().getDrawable(R.drawable.bg_cancle_lan));
        } else if (view.getId() == R.id.tv_zfb) {
            type = "1";
            tvZfb.setBackground(getResources().getDrawable(R.drawable.bg_channel_tag_lan));
            tvWx.setBackground(getResources().getDrawable(R.drawable.bg_cancle_lan));
            tvZfb.setTextColor(getResources().getColor(R.color.color_white));

            tvWx.setTextColor(getResources().getColor(R.color.color_tab_layout_indicator));
        }else if(view.getId()==R.id.tv_sure){
            // A non-empty typed amount always overrides a previously chosen preset.
            if(ed_number.getText().toString().length()>0){
                recharge_money = ed_number.getText().toString();
            }

            // Neither a preset nor a typed amount was given, so no order is created.
            if(recharge_money==null||recharge_money.length()==0){
                XToastUtil.showToast("请选择或输入金额");
                return;
            }
            mPresenter.creatorder(recharge_money,type, UserInfoUtil.getUserInfo().getUid());
        }
    }

    @Override
    public void setPay(final String data) {
        // The Alipay call runs on a new thread and sends its result map back as a message, because
        // the toast and finish in the handler need the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the activity on the main thread, so handleMessage runs there; SDK_PAY_FLAG
     * identifies the Alipay result posted by setPay.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        XToastUtil.showToast("支付成功");
                        finish();
                    } else {
                        XToastUtil.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();



    }
}
