/*
 * Shows a user's K币 and K豆 balances on two tabs and lets them exchange K币 for money or convert
 * between K币 and K豆 in either direction. initView binds the views and opens the tab given by the
 * "type" intent extra. onResume asks the presenter for balances, and getKbAndKdMsgSuccess stores
 * them in now_data and refreshes the shown panel. Text watchers keep the paired K豆 fields in step
 * using the conversion scale and fee, and doChange validates input before calling the presenter.
 * The fields type, last_check, Kd_change_Type and the two focus flags hold state shared by all of
 * these handlers.
 */
package com.garnevio.ui.my.accounting.kbandkd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.KbAdminEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.my.accounting.ExChangeSuccessDialog;
import com.garnevio.ui.my.accounting.recharge.RechargeKbActivity;
import com.garnevio.utils.AndroidWorkaround;
import com.garnevio.utils.DoubleUtils;

import java.util.ArrayList;

@YContentView(R.layout.activity_kbandkd_layout)
public class MyKdAndKbActivity extends BaseActivity<MyKbAndKdPresenter> implements MyKdAndKbView {


    private RelativeLayout back_rl;

    private CommonTabLayout tabLayout;


    private RelativeLayout top_bg_rl;


    private RelativeLayout kb_top_rl;
    private TextView kb_top_blance_number_tv;
    private RelativeLayout kb_recharge_rl;


    private RelativeLayout kb_change_rl;
    private EditText kb_change_ed;
    private TextView kb_tomoney_tv;
    private TextView kb_canuse_tv;
    private TextView kb_blance_tv;
    private Button kb_dochange_btn;
    private TextView kb_role_tv;


    private RelativeLayout kd_top_rl;
    private TextView kd_top_blance_number_tv;


    private RelativeLayout kd_change_rl;
    private TextView kd_change_left_tv;
    private TextView kd_change_right_tv;
    private EditText kd_change_left_ed;
    private EditText kd_change_right_ed;
    private ImageView kd_change_img;
    private TextView kd_canuser_tv;
    private TextView kd_blance_tv;
    private TextView kd_change_service_tv;

    private Button kd_dochange_btn;
    private TextView kd_role_tv;

    /**
     * Index of the tab whose panel is shown (0 is K币, 1 is K豆). onTabSelect skips a repeat of it,
     * and getKbAndKdMsgSuccess uses it to pick which panel to refresh.
     */
    private int last_check;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Direction of the K豆 panel. In 0 the left field is K币 and the right is K豆, at 1 K币 = scale
     * K豆. In 1 the left is K豆 and the right is K币, with the fee percentage added on the K豆 side.
     * change_kd_img flips it.
     */
    private int Kd_change_Type;

    /**
     * Holds "0" or "1" for the panel currently shown. It starts from the intent extra, showKb and
     * showKd reset it, and it decides which branch doChange takes.
     */
    private String type;

    @Override
    protected MyKbAndKdPresenter createPresenter() {
        return new MyKbAndKdPresenter();
    }

    @Override
    protected void initData() {

    }


    /**
     * The navigation-bar adjustment is applied only when checkDeviceHasNavigationBar returns true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    @Override
    protected void initView() {
        // The starting intent must carry "type" as "0" or "1". It is parsed as the tab index at
        // setCurrentTab and compared below to choose the panel.
        type = getIntent().getStringExtra("type");
        tabLayout = findViewById(R.id.mCommonTabLayout);
        back_rl = findViewById(R.id.back_rl);
        back_rl.setOnClickListener(this);
        top_bg_rl = findViewById(R.id.kbandkd_top_bg_rl);
        kb_top_rl = findViewById(R.id.frame_kb_all_rl);
        kb_top_blance_number_tv = findViewById(R.id.frame_blance_kb_number_tv);
        kb_recharge_rl = findViewById(R.id.frame_kb_recharge_rl);
        kb_recharge_rl.setOnClickListener(this);


        kb_change_rl = findViewById(R.id.change_kb_rl);
        kb_change_ed = findViewById(R.id.change_kb_ed);
        kb_tomoney_tv = findViewById(R.id.change_tomoney_tv);
        kb_canuse_tv = findViewById(R.id.change_kb_canuse);
        kb_blance_tv = findViewById(R.id.change_kb_blance_tv);
        kb_dochange_btn = findViewById(R.id.kb_do_change_btn);
        kb_dochange_btn.setOnClickListener(this);
        kb_role_tv = findViewById(R.id.kb_role_tv);
        kb_role_tv.setOnClickListener(this);


        kd_top_rl = findViewById(R.id.frame_kd_all_rl);
        kd_top_blance_number_tv = findViewById(R.id.frame_blance_kd_number_tv);


        kd_change_rl = findViewById(R.id.change_kd_rl);
        kd_change_left_tv = findViewById(R.id.change_kd_title_left_tv);
        kd_change_right_tv = findViewById(R.id.change_kd_title_right_tv);
        kd_change_left_ed = findViewById(R.id.change_kd_left_ed);
        kd_change_right_ed = findViewById(R.id.change_kd_right_ed);
        kd_change_img = findViewById(R.id.change_kd_img);
        kd_change_img.setOnClickListener(this);
        kd_canuser_tv = findViewById(R.id.change_kd_canuse);
        kd_blance_tv = findViewById(R.id.change_kd_blance_tv);
        kd_change_service_tv = findViewById(R.id.kd_charge_sevice_tv);


        kd_dochange_btn = findViewById(R.id.kd_do_change_btn);
        kd_dochange_btn.setOnClickListener(this);
        kd_role_tv = findViewById(R.id.kd_role_tv);
        kd_role_tv.setOnClickListener(this);


        // Every visit starts in the K币-to-K豆 direction.
        Kd_change_Type = 0;

        // Tab order matters: position 0 is K币 and 1 is K豆, matching the switch below, last_check
        // and the type values.
        mTabEntities.add(new TabEntity("我的K币", 0, 0));
        mTabEntities.add(new TabEntity("我的K豆", 0, 0));

        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A repeated position returns early, so re-selecting the shown tab does not clear
                // its inputs.
                if (last_check == position) {
                    return;
                } else {
                    last_check = position;
                }
                // Hiding the keyboard also clears focus on both K豆 fields, so their watchers stay
                // idle while the new panel resets its text.
                hideInput();
                switch (position) {
                    case 0:
                        showKb();
                        break;
                    case 1:
                        showKd();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabLayout.setCurrentTab(Integer.parseInt(type));

        // The panel and last_check are set here directly, so the screen matches the starting tab
        // whether or not setCurrentTab notifies the listener.
        if (type.equals("0")) {
            showKb();
            last_check = 0;
        } else if (type.equals("1")) {
            showKd();
            last_check = 1;
        }


    }


    /**
     * Makes the K币 panel visible and hides every K豆 view. now_data is still null on the first call
     * from initView, so the balance texts are only filled here on later tab switches;
     * getKbAndKdMsgSuccess fills them after loading.
     */
    public void showKb() {
        type = "0";
        top_bg_rl.setBackgroundResource(R.mipmap.account_kb_bj);
        kb_top_rl.setVisibility(View.VISIBLE);
        kb_change_rl.setVisibility(View.VISIBLE);
        kb_dochange_btn.setVisibility(View.VISIBLE);
        kb_role_tv.setVisibility(View.VISIBLE);

        kd_top_rl.setVisibility(View.GONE);
        kd_change_rl.setVisibility(View.GONE);
        kd_change_service_tv.setVisibility(View.GONE);
        kd_dochange_btn.setVisibility(View.GONE);
        kd_role_tv.setVisibility(View.GONE);

        if (now_data != null) {
            kb_top_blance_number_tv.setText(DoubleUtils.getMoneyType(now_data.getKbMoney()));
            kb_change_ed.setText("");
            kb_tomoney_tv.setText("");
            kb_canuse_tv.setText("可用" + now_data.getKbMoney());
            kb_blance_tv.setText("余额" + now_data.getKbMoney());
        }
    }

    boolean isFocus_left;
    boolean isFocus_right;

    /**
     * Shows the K豆 panel in the current Kd_change_Type direction. The focus flags are cleared
     * first so that emptying both fields below does not make their watchers write into each other.
     */
    public void showKd() {
        type = "1";
        isFocus_left = false;
        isFocus_right = false;


        top_bg_rl.setBackgroundResource(R.mipmap.account_kd_bj);
        kb_top_rl.setVisibility(View.GONE);
        kb_change_rl.setVisibility(View.GONE);
        kb_dochange_btn.setVisibility(View.GONE);
        kb_role_tv.setVisibility(View.GONE);

        kd_top_rl.setVisibility(View.VISIBLE);
        kd_change_rl.setVisibility(View.VISIBLE);
        kd_dochange_btn.setVisibility(View.VISIBLE);
        kd_role_tv.setVisibility(View.VISIBLE);
        kd_change_service_tv.setVisibility(View.VISIBLE);
        if (now_data != null) {
            kd_top_blance_number_tv.setText(DoubleUtils.getMoneyType(now_data.getKdMoney()));
            kd_change_left_ed.setText("");
            kd_change_right_ed.setText("");
            // Labels follow the direction. In direction 0 the available amount is the K币 balance
            // and the service line shows 1K币 = scale K豆. In direction 1 it is the K豆 balance and
            // the line adds the fee percentage.
            switch (Kd_change_Type) {
                case 0:
                    kd_canuser_tv.setText("可用" + now_data.getKbMoney());
                    kd_blance_tv.setText("余额" + now_data.getKdMoney());
                    kd_change_service_tv.setText("1K币=" + now_data.getConversionScale() + "K豆");
                    break;
                case 1:
                    kd_canuser_tv.setText("可用" + now_data.getKdMoney());
                    kd_blance_tv.setText("余额" + now_data.getKbMoney());
                    kd_change_service_tv.setText(now_data.getConversionScale() + "k豆=1K币,手续费" + now_data.getDeductionProportion() + "%");
                    break;
            }
        }


    }

    /**
     * Each amount field gets the same afterTextChanged formatter. The two K豆 fields also mirror
     * each other, guarded by focus flags so that a setText from code on one field does not bounce
     * back.
     */
    @Override
    protected void initListener() {
        kb_change_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no loaded balances nothing can be checked, so only the result text is
                // cleared.
                if (s != null && now_data != null) {
                    // A lone "." is skipped because Double.parseDouble would reject it.
                    if (!StringUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                        double real_amount = Double.parseDouble(s.toString());
                        // An amount over the balance resets the field to the balance, which
                        // re-runs this watcher with a valid amount. For a balance of 50 and input
                        // 60 the field becomes "50.0".
                        if (real_amount > now_data.getKbMoney()) {
                            XToastUtil.showToast("兑换不能超过当前拥有K币总数");
                            kb_change_ed.setText("" + now_data.getKbMoney());
                            return;
                        }
                        // The money shown equals the K币 amount entered, and the balance label
                        // shows what would remain, e.g. 50 - 20 = 30.
                        kb_tomoney_tv.setText(DoubleUtils.getDoubleString(real_amount));
                        kb_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKbMoney() - real_amount));
                    } else {
                        kb_tomoney_tv.setText("");
                        kb_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKbMoney()));
                    }
                } else {
                    kb_tomoney_tv.setText("");
                }
            }

            // Normalises typing: "05" becomes "5", ".5" becomes "0.5", and "1.234" is cut to
            // "1.23" (length 5 minus dot index 1 is 4, over 3, so characters from index 4 go).
            // Each replace re-runs the watchers on the new text, which is why the first two rules
            // return at once.
            @Override
            public void afterTextChanged(Editable s) {
                String s2 = s.toString();
                int length = s.toString().length();
                if (length > 1) {

                    if (s2.startsWith("0") && !s2.startsWith("0.")) {
                        s.replace(0, 1, "");
                        return;
                    }
                }
                if (s2.startsWith(".")) {
                    s.replace(0, 1, "0.");
                    return;
                }
                if (s2.contains(".")) {
                    if (length - s2.indexOf(".") > 3) {
                        int index = s2.indexOf(".");
                        s.replace(index + 3, length, "");
                    }
                }
            }
        });

        // The focus flags record which K豆 field the user is typing in. Only that field's watcher
        // converts, so a value set on the other side by code is ignored.
        kd_change_left_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("焦点改变", "kd_change_left_ed" + hasFocus);
                isFocus_left = hasFocus;
            }
        });
        kd_change_right_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("焦点改变", "kd_change_right_ed" + hasFocus);
                isFocus_right = hasFocus;
            }
        });

        kd_change_left_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only while the left field has focus; otherwise the change came from code
                // and is ignored.
                if (isFocus_left) {
                    if (s != null && now_data != null) {
                        if (!StringUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                            String string = s.toString();
                            // The amount is rounded through getDoubleString and parsed back, so
                            // the conversion uses the same value that would be displayed.
                            double left_amount = Double.parseDouble(DoubleUtils.getDoubleString(Double.parseDouble(string)));
                            switch (Kd_change_Type) {
                                // Direction 0: the left field is K币 and is capped at the K币
                                // balance; otherwise right = left × scale, e.g. 2.5 at scale 10
                                // gives "25.0".
                                case 0:
                                    if (left_amount > now_data.getKbMoney()) {
                                        XToastUtil.showToast("输入已超过最大值");
                                        // The field keeps focus, so this clamp re-enters the
                                        // watcher with the balance, which then fills the right
                                        // field.
                                        kd_change_left_ed.setText("" + now_data.getKbMoney());
                                        return;
                                    } else {
                                        kd_change_right_ed.setText("" + left_amount * now_data.getConversionScale());

                                    }
                                    break;
                                // Direction 1: the left field is K豆 and is capped at the K豆
                                // balance. Right = left ÷ scale ÷ (1 + fee/100), e.g. 21 at scale
                                // 10 and fee 5 gives 21 / 10 / 1.05 = 2 K币.
                                case 1:
                                    if (left_amount > now_data.getKdMoney()) {
                                        XToastUtil.showToast("输入已超过最大值");
                                        kd_change_left_ed.setText("" + now_data.getKdMoney());
                                        return;
                                    } else {
                                        kd_change_right_ed.setText(DoubleUtils.getDoubleString(left_amount / now_data.getConversionScale() / (now_data.getDeductionProportion() / 100.0 + 1)));

                                    }
                                    break;
                            }

                        } else {
                            // Empty input or a lone "." clears the other field and restores the
                            // full balance label for the side being received.
                            kd_change_right_ed.setText("");
                            switch (Kd_change_Type) {
                                case 0:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKdMoney()));
                                    break;
                                case 1:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKbMoney()));
                                    break;
                            }

                        }
                    } else {
                        // Without loaded data only the other field is cleared.
                        kd_change_right_ed.setText("");
                        if (now_data != null) {
                            switch (Kd_change_Type) {
                                case 0:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKdMoney()));
                                    break;
                                case 1:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKbMoney()));
                                    break;
                            }
                        }

                    }
                } else {
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s2 = s.toString();
                int length = s.toString().length();
                if (length > 1) {

                    if (s2.startsWith("0") && !s2.startsWith("0.")) {
                        s.replace(0, 1, "");
                        return;
                    }
                }
                if (s2.startsWith(".")) {
                    s.replace(0, 1, "0.");
                    return;
                }
                if (s2.contains(".")) {
                    if (length - s2.indexOf(".") > 3) {
                        int index = s2.indexOf(".");
                        s.replace(index + 3, length, "");
                    }
                }
            }
        });
        kd_change_right_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the left watcher, acting only while the right field has focus.
                if (isFocus_right) {
                    if (s != null && now_data != null) {
                        if (!StringUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                            double right_amount = Double.parseDouble(DoubleUtils.getDoubleString(Double.parseDouble(s.toString())));
                            switch (Kd_change_Type) {
                                // Direction 0: the right field is K豆, capped at K币 balance ×
                                // scale. With 3 K币 at scale 10 the cap is 30, so typing 40 sets
                                // "30.0", and the re-run fills the left field with 30 / 10 = 3.0.
                                case 0:
                                    double max_kd = now_data.getKbMoney() * now_data.getConversionScale();
                                    if (right_amount > max_kd) {
                                        kd_change_right_ed.setText("" + max_kd);
                                        XToastUtil.showToast("输入已超过最大值");

                                    } else {
                                        kd_change_left_ed.setText("" + right_amount / now_data.getConversionScale());
                                    }
                                    break;
                                case 1:
                                    // In direction 1 the right field is K币. The limit is the K豆
                                    // balance divided by the scale and by (1 + fee%), rounded as
                                    // displayed.
                                    double max_kb = Double.parseDouble(DoubleUtils.getDoubleString(now_data.getKdMoney() / now_data.getConversionScale() / (now_data.getDeductionProportion() / 100.0 + 1)));
                                    if (right_amount > max_kb) {
                                        XToastUtil.showToast("输入已超过最大值");
                                        kd_change_right_ed.setText("" + max_kb);
                                    } else {
                                        // Otherwise the K豆 needed is right × scale × (1 +
                                        // fee/100), so 2 K币 at scale 10 and fee 5 needs 21 K豆.
                                        kd_change_left_ed.setText(DoubleUtils.getDoubleString(right_amount * now_data.getConversionScale() * (now_data.getDeductionProportion() / 100.0 + 1)));
                                    }
                                    break;
                            }

                        } else {
                            // Empty input clears the left field and restores the balance label for
                            // the direction.
                            kd_change_left_ed.setText("");
                            switch (Kd_change_Type) {
                                case 0:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKdMoney()));
                                    break;
                                case 1:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKbMoney()));
                                    break;
                            }

                        }
                    } else {
                        kd_change_left_ed.setText("");
                        if (now_data != null) {
                            switch (Kd_change_Type) {
                                case 0:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKdMoney()));
                                    break;
                                case 1:
                                    kd_blance_tv.setText("余额:" + DoubleUtils.getDoubleString(now_data.getKbMoney()));
                                    break;
                            }
                        }

                    }
                } else {
                    return;
                }
            }

            // Same formatting rules as the other amount fields.
            @Override
            public void afterTextChanged(Editable s) {
                String s2 = s.toString();
                int length = s.toString().length();
                if (length > 1) {

                    if (s2.startsWith("0") && !s2.startsWith("0.")) {
                        s.replace(0, 1, "");
                        return;
                    }
                }
                if (s2.startsWith(".")) {
                    s.replace(0, 1, "0.");
                    return;
                }
                if (s2.contains(".")) {
                    if (length - s2.indexOf(".") > 3) {
                        int index = s2.indexOf(".");
                        s.replace(index + 3, length, "");
                    }
                }
            }
        });


    }

    /**
     * Both rule links request the agreement from the presenter, and both exchange buttons go
     * through doChange, which branches on type.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_rl:
                this.finish();
                break;
            case R.id.kb_role_tv://交易规则
                mPresenter.getagreement();
                break;
            case R.id.kd_role_tv:
                mPresenter.getagreement();
                break;
            case R.id.frame_kb_recharge_rl:
                startActivity(new Intent(MyKdAndKbActivity.this, RechargeKbActivity.class));
                break;
            case R.id.kb_do_change_btn:
                doChange();
                break;
            case R.id.kd_do_change_btn:
                doChange();
                break;
            // Flips the K豆 direction. The keyboard and focus flags are cleared first so that the
            // setText calls below do not trigger the mirroring watchers. The left number is kept
            // but reread in the new unit, and the right field is recomputed from it.
            case R.id.change_kd_img:
                hideInput();
                isFocus_left = false;
                isFocus_right = false;
                if (now_data == null) {
                    break;
                }
                switch (Kd_change_Type) {
                    case 0://现在是k币转k豆，转换为k豆转k币
                        kd_canuser_tv.setText("可用" + now_data.getKdMoney());
                        Kd_change_Type = 1;
                        kd_change_left_tv.setText("K豆");
                        kd_change_right_tv.setText("K币");
                        kd_canuser_tv.setText("可用:" + now_data.getKdMoney());
                        kd_blance_tv.setText("余额:" + now_data.getKbMoney());
                        String string = kd_change_left_ed.getText().toString();
                        if (StringUtils.isEmpty(string)) {
                            kd_change_right_ed.setText("");
                        } else {
                            // The left amount is now K豆. It is capped at the K豆 balance, then
                            // converted with the fee: left 50 with 30 K豆, scale 10 and fee 0
                            // becomes left "30.0" and right 3.0.
                            double kd_left_amount = Double.parseDouble(DoubleUtils.getDoubleString(Double.parseDouble(string)));
                            if (kd_left_amount > now_data.getKdMoney()) {
                                XToastUtil.showToast("兑换不能超过最大值");
                                double its = now_data.getKdMoney();
                                kd_change_left_ed.setText(its + "");
                                kd_change_right_ed.setText(Double.parseDouble(DoubleUtils.getDoubleString(its / now_data.getConversionScale() / (now_data.getDeductionProportion() / 100.0 + 1))) + "");

                            } else {
                                kd_change_right_ed.setText(Double.parseDouble(DoubleUtils.getDoubleString(kd_left_amount / now_data.getConversionScale() / (now_data.getDeductionProportion() / 100.0 + 1))) + "");

                            }
                        }

                        kd_change_service_tv.setText(now_data.getConversionScale() + "k豆=1K币,手续费" + now_data.getDeductionProportion() + "%");
                        break;
                    case 1://现在是k豆转k币，转换为k币转k豆
                        Kd_change_Type = 0;
                        kd_change_left_tv.setText("K币");
                        kd_change_right_tv.setText("K豆");
                        kd_canuser_tv.setText("可用" + now_data.getKbMoney());
                        kd_blance_tv.setText("余额:" + now_data.getKdMoney());
                        String string2 = kd_change_left_ed.getText().toString();
                        if (StringUtils.isEmpty(string2)) {
                            kd_change_right_ed.setText("");
                        } else {
                            // The left amount is now K币. It is capped at the K币 balance and
                            // multiplied by the scale, so 4 at scale 10 gives 40.0.
                            double left_amount = Double.parseDouble(DoubleUtils.getDoubleString(Double.parseDouble(string2)));
                            if (left_amount > now_data.getKbMoney()) {
                                double k_its = now_data.getKbMoney();
                                kd_change_left_ed.setText(k_its + "");
                                kd_change_right_ed.setText(k_its * now_data.getConversionScale() + "");
                            } else {
                                kd_change_right_ed.setText(left_amount * now_data.getConversionScale() + "");
                            }
                        }

                        kd_change_service_tv.setText("1K币=" + now_data.getConversionScale() + "K豆");
                        break;
                }
                break;
        }
    }

    /**
     * Opens WebActivity with the given content under the title 交易规则.
     */
    @Override
    public void setDoc_content(String content) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "交易规则");
        startActivity(intent);
    }

    /**
     * Hides the soft keyboard when a focused view with a window token exists. It then clears focus
     * from both K豆 fields, which fires their focus listeners and sets both flags false.
     */
    public void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        kd_change_left_ed.clearFocus();
        kd_change_right_ed.clearFocus();
    }

    /**
     * Balances are reloaded each time the screen resumes, so a return from RechargeKbActivity
     * shows fresh values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getKbMsg();
    }

    /**
     * Latest balances, scale and fee from the presenter. It is null until the first load, and most
     * handlers skip their work while it is null.
     */
    KbAdminEntity now_data;

    /**
     * Only the panel at last_check is refreshed and its inputs cleared; the other panel is filled
     * by showKb or showKd on the next tab switch. A null entity shows a dialog whose confirm
     * button closes the screen, while cancel only dismisses it.
     */
    @Override
    public void getKbAndKdMsgSuccess(KbAdminEntity entity) {
        if (entity != null) {
            hideInput();
            now_data = entity;
            switch (last_check) {
                case 0:
                    kb_top_blance_number_tv.setText(DoubleUtils.getMoneyType(now_data.getKbMoney()));
                    kb_canuse_tv.setText("可用" + now_data.getKbMoney());
                    kb_blance_tv.setText("余额" + now_data.getKbMoney());
                    kb_change_ed.setText("");
                    kb_tomoney_tv.setText("");
                    break;
                case 1:
                    kd_top_blance_number_tv.setText(DoubleUtils.getMoneyType(now_data.getKdMoney()));

                    // Flags are cleared before emptying the fields so the watchers do not react.
                    isFocus_right = false;
                    isFocus_left = false;
                    kd_change_left_ed.setText("");
                    kd_change_right_ed.setText("");

                    switch (Kd_change_Type) {
                        case 0:
                            kd_canuser_tv.setText("可用:" + now_data.getKbMoney());
                            kd_blance_tv.setText("余额:" + now_data.getKdMoney());
                            kd_change_service_tv.setText("1K币=" + now_data.getConversionScale() + "K豆");

                            break;
                        case 1:
                            kd_canuser_tv.setText("可用:" + now_data.getKdMoney());
                            kd_blance_tv.setText("余额:" + now_data.getKbMoney());
                            kd_change_service_tv.setText(now_data.getConversionScale() + "k豆=1K币,手续费" + now_data.getDeductionProportion() + "%");
                            break;
                    }
                    break;
            }
        } else {
            TipsDialog tipsDialog = new TipsDialog(MyKdAndKbActivity.this);
            tipsDialog.showListener("温馨提示", "获取余额失败,请联系客服", "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                    MyKdAndKbActivity.this.finish();
                }
            });
        }


    }

    /**
     * Kept so that a dialog still showing from an earlier exchange can be dismissed before a new
     * one appears.
     */
    ExChangeSuccessDialog exChangeSuccessDialog;

    @Override
    public void changeSuccess() {
        if (exChangeSuccessDialog != null) {
            if (exChangeSuccessDialog.isShowing()) {
                exChangeSuccessDialog.dismiss();
            }
        }
        exChangeSuccessDialog = new ExChangeSuccessDialog(MyKdAndKbActivity.this);
        exChangeSuccessDialog.setCancelable(false);
        exChangeSuccessDialog.setCanceledOnTouchOutside(false);
        exChangeSuccessDialog.show();
        mPresenter.getKbMsg();
    }

    /**
     * Validates and submits the exchange for the panel given by type. Empty input and the literal
     * zeros "0", "0.0" and "0.00" are rejected with a toast; other strings go to the presenter
     * unchanged.
     */
    public void doChange() {
        if (type.equals("0")) {
            String string = kb_change_ed.getText().toString();
            if (StringUtils.isEmpty(string)) {
                XToastUtil.showToast("请输入兑换金额");
                return;
            }
            if (string.equals("0") || string.equals("0.0") || string.equals("0.00")) {
                XToastUtil.showToast("兑换金额不能0");
                return;
            }
            // The K币 amount is sent as typed.
            mPresenter.KbToMoney(string);
        } else {
            String kd_left_string = kd_change_left_ed.getText().toString();
            String kd_right_string = kd_change_right_ed.getText().toString();

            if (StringUtils.isEmpty(kd_left_string)) {
                XToastUtil.showToast("请输入兑换金额");
                return;
            }
            if (StringUtils.isEmpty(kd_right_string)) {
                XToastUtil.showToast("请输入兑换金额");
                return;
            }
            if (kd_left_string.equals("0") || kd_left_string.equals("0.0") || kd_left_string.equals("0.00")) {
                XToastUtil.showToast("兑换金额不能0");
                return;
            }
            if (kd_right_string.equals("0") || kd_right_string.equals("0.0") || kd_right_string.equals("0.00")) {
                XToastUtil.showToast("兑换金额不能0");
                return;
            }
            // Direction 0 confirms, then calls doExecute("2") with the K豆 amount from the right
            // field. Direction 1 calls doExecute("1") with the K币 amount in the third argument.
            switch (Kd_change_Type) {
                case 0:
                    TipsDialog tipsDialog = new TipsDialog(MyKdAndKbActivity.this);
                    tipsDialog.showListener("提示", "K币兑换成K豆将无法直接提现,确认兑换?", "不兑换", "立即兑换", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            tipsDialog.dismiss();
                            mPresenter.doExecute("2", kd_right_string, "");
                        }
                    });
                    break;
                case 1:
                    if (kd_to_kb_tips != null) {
                        if (kd_to_kb_tips.isShowing()) {
                            kd_to_kb_tips.dismiss();
                        }
                    }
                    kd_to_kb_tips = new TipsDialog(MyKdAndKbActivity.this);
                    // Fee part of the K豆 spent is left − left ÷ (1 + fee/100), so 21 K豆 at fee 5
                    // gives 21 − 20 = 1.
                    String its = DoubleUtils.getDoubleString(Double.parseDouble(kd_left_string) - (Double.parseDouble(kd_left_string) / (now_data.getDeductionProportion() / 100.0 + 1)));
                    kd_to_kb_tips.showListener("提示", "此次兑换将消耗" + kd_left_string + "K豆\n(含手续费" + its + ")是否兑换?", "取消", "是的", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            kd_to_kb_tips.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            kd_to_kb_tips.dismiss();
                            mPresenter.doExecute("1", "", kd_right_string);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Confirmation for K豆-to-K币, held in a field so that doChange can dismiss one still showing
     * before building another.
     */
    TipsDialog kd_to_kb_tips;


}
