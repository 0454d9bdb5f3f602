/*
 * Screen for converting between the user's K币 and K豆 balances. initData fetches the balances and
 * rates through the presenter, and setKbMsg stores them in now_data and relabels the form. The tab
 * listener calls changeCheck to switch the direction in type, relabel the fields and clear the
 * amount field. A TextWatcher on that field recomputes the cost, the remaining balance and the
 * insufficient-balance tip on every edit. doexexute reads that tip's visibility before sending the
 * request, and executeAll writes its computed maximum into the same field so the watcher
 * recalculates it.
 */
package com.garnevio.ui.live.KBAdministration;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import com.google.android.material.tabs.TabLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.KbAdminEntity;
import com.garnevio.ui.live.kbexchange.KbExChangeActivity;
import com.garnevio.utils.DoubleUtils;

/**
 * K币K豆管理
 *
 */
@YContentView(R.layout.activity_kb_administration)
public class KBAdministrationActivity extends BaseActivity<KBAdministrationPresener> implements KBAdministrationView {
    /**
     * tab
     */
    private TabLayout tabLayout;
    /**
     * 右侧局部按钮
     */
    private TextView tv_top_right;
    /**
     * 底部按钮
     */
    private TextView mChange_all_tv, mExecute_change_tv;
    /**
     * 输入框
     */
    private ClearEditText mChange_num_ed;

    /**
     * K币展示
     */
    private TextView mKb_num_tv;
    /**
     * K豆
     */
    private TextView mKd_num_tv;
    /**
     * k豆对K币展示
     */
    private TextView mChange_rule_tv;
    /**
     * 兑换数量输入提示
     */
    private TextView mChange_type_tv;
    /**
     * 余额不足提示
     */
    private TextView mChange_nomore_tip_tv;
    /**
     * 将消耗 0KDB（含手续费0KDB）
     */
    private TextView mChange_tip_tv;
    /**
     * 兑换后剩余K币/K豆
     */
    private TextView mChange_after_type_tv;
    /**
     * 兑换后余量
     */
    private TextView mChange_after_num_tv;
    /**
     * k币/k豆
     */
    private TextView mChange_after_unit_tv;
    /**
     * 当前选择
     */
    private TextView now_check_type;

    //1 K豆转K币  2 K币转K豆
    private int type;
    /**
     * These values are sent to the server as the exchange type string in doexevute's request, so
     * they must match what the exchange API expects.
     */
    private final int TYPE_TO_KB = 1;
    private final int TYPE_TO_KD = 2;
    /**
     * Null until the first setKbMsg call; the text watcher and executeAll return early while it is
     * null, so no amounts are computed before the balances arrive.
     */
    KbAdminEntity now_data;
    @Override
    protected KBAdministrationPresener createPresenter() {
        return new KBAdministrationPresener();
    }

    /**
     * Binds every view, then hides the result rows until setKbMsg has data to show in them.
     */
    @Override
    protected void initView() {
        tabLayout=findViewById(R.id.top_table);

        tv_top_right = findViewById(R.id.btn_right);
        tv_top_right.setText("交易明细");
        tv_top_right.setTextColor(Color.parseColor("#1d1d1d"));
        tv_top_right.setVisibility(View.VISIBLE);

        mKb_num_tv = findViewById(R.id.kb_num_tv);
        mKd_num_tv = findViewById(R.id.kd_num_tv);
        mChange_rule_tv = findViewById(R.id.change_rule_tv);
        mChange_type_tv = findViewById(R.id.change_type_tv);
        mChange_num_ed = findViewById(R.id.change_num_ed);
        mChange_all_tv = findViewById(R.id.change_all_tv);
        mChange_nomore_tip_tv = findViewById(R.id.change_nomore_tip_tv);
        mChange_tip_tv = findViewById(R.id.change_tip_tv);
        mChange_after_type_tv = findViewById(R.id.change_after_type_tv);
        mChange_after_num_tv = findViewById(R.id.change_after_num_tv);
        mChange_after_unit_tv = findViewById(R.id.change_after_unit_tv);
        mExecute_change_tv = findViewById(R.id.execute_change_tv);
        now_check_type = findViewById(R.id.now_check_type);

        // INVISIBLE rather than GONE keeps the tip's space in the layout, so toggling it from the
        // watcher does not shift the rows below it.
        mChange_nomore_tip_tv.setVisibility(View.INVISIBLE);
        mChange_tip_tv.setVisibility(View.GONE);
        mChange_after_type_tv.setVisibility(View.GONE);
        mChange_after_num_tv.setVisibility(View.GONE);
        mChange_after_unit_tv.setVisibility(View.GONE);

        // Only styles the tabs here; the selection listener is attached later in initListener.
        iniTab();
    }

    public void iniTab(){
        // The first colour is for unselected tab text, the second for the selected tab, matching
        // the indicator colour below.
        tabLayout.setTabTextColors(Color.parseColor("#1D1D1D"),Color.parseColor("#0B69FF"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#0B69FF"));
        tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabIndicatorFullWidth(false);
    }


    @Override
    protected void initListener() {
        mChange_all_tv.setOnClickListener(this);
        mExecute_change_tv.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The direction is chosen by matching the tab's visible text literally; a tab with
                // any other text leaves type unchanged and does not reset the form.
                String text=tab.getText().toString();
                switch (text){
                    case "换K币" :
                        type = TYPE_TO_KB;
                        changeCheck(type);
                        break;
                    case  "换K豆" :
                        type = TYPE_TO_KD;
                        changeCheck(type);
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // All three clickable views share this activity as their listener, so the view id selects
        // the action.
        switch (v.getId()){
            case R.id.btn_right:  //交易明细
                startActivity(new Intent(this,KbExChangeActivity.class));
                break;
            case R.id.change_all_tv: //全部兑换
                executeAll();
                break;
            case R.id.execute_change_tv:  //点击立即兑换
                doexexute();
                break;
        }
    }

    /**
     * 点击执行兑换后的操作
     */
    public void doexexute(){
        // The text is checked as a string before any request, so an empty field or a literal "0"
        // never reaches the presenter.
        String num = mChange_num_ed.getText().toString();
        if (StringUtil.isEmpty(num)){
            XToastUtil.showToast("兑换数量不能为空");
            return;
        }else if (num.equals("0")){
            XToastUtil.showToast("兑换数量不能为0");
            return;
        }
        // The watcher sets this tip to VISIBLE whenever the computed cost exceeds the balance, so
        // its visibility serves as the over-balance flag here.
        if (mChange_nomore_tip_tv.getVisibility() == View.VISIBLE){
            XToastUtil.showToast("余额不足 无法兑换");
            return;
        }
        // The same entered amount is passed as both changeValue and balanceValue, and type is
        // turned into "1" or "2" by string concatenation.
        mPresenter.doExecute(type+"",mChange_num_ed.getText().toString(),mChange_num_ed.getText().toString());
    }

    /**
     * 点击全部兑换之后的操作
     */
    public void executeAll(){
        // Without fetched balances there is nothing to compute a maximum from.
        if (now_data == null){
            XToastUtil.showToast("获取K豆K币余额失败");
            return;
        }
        // Cleared first; the setText calls below trigger the watcher, which then sets the tip
        // again from the new amount.
        mChange_nomore_tip_tv.setVisibility(View.INVISIBLE);
        switch (type){
            case TYPE_TO_KB:
                // The result is truncated with (int) because the field takes whole numbers only.
                double kd = now_data.getKdMoney();
                // The deduction proportion is a percentage. For example, with 1100 K豆, a
                // proportion of 10 and a scale of 10, con is 0.1 and the result is 1100 / 1.1 / 10 = 100.
                double con = now_data.getDeductionProportion() / 100.0;
                double result = kd / (1 + con) / now_data.getConversionScale();
                mChange_num_ed.setText((int)result+"");
                break;
            case TYPE_TO_KD:
                // For K币 to K豆, all K币 times the scale gives the K豆 count; e.g. 12.5 K币 with a
                // scale of 10 gives 125, and the cast truncates any fraction.
                double kb = now_data.getKbMoney();
                double bi = now_data.getConversionScale();
                double result1 = kb * bi;
                mChange_num_ed.setText((int)result1+"");
                break;
        }

    }

    @Override
    protected void initData() {
        // Set before getKbMsg so that setKbMsg, through changeCheck, labels the form for K币 to K豆
        // when the data arrives.
        type = TYPE_TO_KD;  //默认兑换类型 为 k币兑换 K豆
        mPresenter.getKbMsg();

        //监听数量变化
        mChange_num_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits made before the balances load show no cost.
                if (now_data == null){
                    return;
                }
                String input = s.toString();
                // This branch also runs when changeCheck clears the field, resetting the cost line
                // and showing the full balance as the remaining amount.
                if (input == null || input.length() == 0){ //输入框被清空之后默认展示原值
                    mChange_nomore_tip_tv.setVisibility(View.INVISIBLE);
                    switch (type){
                        case TYPE_TO_KB:
                            mChange_tip_tv.setText("将消耗0K豆(含手续费0K豆)");
                            mChange_after_num_tv.setText(now_data.getKdMoney() + "");
                            break;
                        case TYPE_TO_KD:
                            mChange_tip_tv.setText("将消耗0K币");
                            mChange_after_num_tv.setText(now_data.getKbMoney() + "");
                            break;
                    }
                }else {
                    double input_int;
                    double input_do;
                    double input_kd_total;
                    switch (type){
                        case TYPE_TO_KB:
                            // Input is a K币 amount; cost in K豆 is amount × scale × (1 +
                            // proportion/100). E.g. 100 K币, scale 10, proportion 10: 1000 × 1.1 =
                            // 1100 K豆.
                            input_int = Double.parseDouble(input);
                            double input_kb_total = input_int * now_data.getConversionScale();
                            input_kd_total = input_kb_total * (1 + now_data.getDeductionProportion() / 100.0);
                            if (input_kd_total > now_data.getKdMoney()){
                                mChange_nomore_tip_tv.setVisibility(View.VISIBLE);
                            }else {
                                mChange_nomore_tip_tv.setVisibility(View.INVISIBLE);
                            }
                            if (mChange_tip_tv.getVisibility() != View.VISIBLE){
                                mChange_tip_tv.setVisibility(View.VISIBLE);
                            }
                            // The fee shown is amount × scale × proportion/100, i.e. 100 K豆 in the
                            // example above, and it is already included in the total.
                            mChange_tip_tv.setText("将消耗"+ DoubleUtils.getDoubleString(input_kd_total) + "K豆(含手续费" + DoubleUtils.getDoubleString(input_int * now_data.getConversionScale() * (now_data.getDeductionProportion() / 100.0)) + "K豆)");
                            // The remaining K豆 can go negative when the input exceeds the balance;
                            // the insufficient-balance tip is shown in that case.
                            mChange_after_num_tv.setText(DoubleUtils.getDoubleString(now_data.getKdMoney() - input_kd_total));
                            break;
                        case TYPE_TO_KD:
                            // Input is a K豆 amount; cost in K币 is amount / scale, e.g. 50 K豆 with
                            // a scale of 10 costs 5 K币, with no fee in this direction.
                            input_do = Double.parseDouble(input);
                            input_kd_total = input_do / now_data.getConversionScale();
                            if (input_kd_total > now_data.getKbMoney()){
                                mChange_nomore_tip_tv.setVisibility(View.VISIBLE);
                            }else {
                                mChange_nomore_tip_tv.setVisibility(View.INVISIBLE);
                            }
                            if (mChange_tip_tv.getVisibility() != View.VISIBLE){
                                mChange_tip_tv.setVisibility(View.VISIBLE);
                            }
                            mChange_tip_tv.setText("将消耗"+DoubleUtils.getDoubleString(input_kd_total)+"K币");
                            mChange_after_num_tv.setText(DoubleUtils.getDoubleString(now_data.getKbMoney() - input_kd_total));
                            break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setKbMsg(KbAdminEntity data) {

        // now_data must be assigned before changeCheck so that its now_data branch fills the rate
        // and remaining rows, and the watcher fired by the cleared field has data.
        now_data = data;
        changeCheck(type);
        mKb_num_tv.setText(data.getKbMoney()+"");
        mKd_num_tv.setText(data.getKdMoney()+"");
        // Writes the same rate text that changeCheck has just set for the current direction.
        switch (type){
            case TYPE_TO_KB:
                mChange_rule_tv.setText(data.getConversionScale() + "k豆=1K币");
                break;
            case TYPE_TO_KD:
                mChange_rule_tv.setText("1K币="+data.getConversionScale()+"K豆");
                break;
        }
        // These rows stay hidden from initView until the first balances arrive; after that they
        // remain visible.
        mChange_tip_tv.setVisibility(View.VISIBLE);
        mChange_after_type_tv.setVisibility(View.VISIBLE);
        mChange_after_num_tv.setVisibility(View.VISIBLE);
        mChange_after_unit_tv.setVisibility(View.VISIBLE);
    }

    /**
     * 兑换类型
     * @param type
     */
    public void changeCheck(int type){
        // Relabels the prompt, the remaining-balance label and the unit for the chosen direction;
        // both directions use a digits-only input type.
        switch (type){
            case TYPE_TO_KB:
                // Both directions take whole numbers only.
                mChange_num_ed.setInputType(InputType.TYPE_CLASS_NUMBER);
                now_check_type.setText("您当前选择的是 K豆 兑换 K币");
                mChange_type_tv.setText("请输入兑换的K币数量:");
                mChange_after_type_tv.setText("兑换后剩余K豆:");
                mChange_after_unit_tv.setText("K豆");
                break;
            case TYPE_TO_KD:
                mChange_num_ed.setInputType(InputType.TYPE_CLASS_NUMBER);
                now_check_type.setText("您当前选择的是 K币 兑换 K豆");
                mChange_type_tv.setText("请输入兑换的K豆数量:");
                mChange_after_type_tv.setText("兑换后剩余K币:");
                mChange_after_unit_tv.setText("K币");
                break;
        }
        // Skipped before the first fetch, so switching tabs early only changes the labels.
        if (now_data != null){
            switch (type){
                case TYPE_TO_KB:
                    mChange_rule_tv.setText(now_data.getConversionScale() + "k豆=1K币");
                    mChange_after_num_tv.setText(now_data.getKdMoney() + "");
                    break;
                case TYPE_TO_KD:
                    mChange_rule_tv.setText("1K币="+now_data.getConversionScale()+"K豆");
                    mChange_after_num_tv.setText(now_data.getKbMoney() + "");
                    break;
            }
        }
        mChange_nomore_tip_tv.setVisibility(View.INVISIBLE);
        // Clearing the field fires the TextWatcher with empty text, which resets the cost line for
        // the new direction; executeAll or the user must enter the amount again.
        mChange_num_ed.setText("");

    }

}
