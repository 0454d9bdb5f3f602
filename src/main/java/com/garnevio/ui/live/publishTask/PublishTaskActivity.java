/*
 * Collects a task's name, type, description, duration, K-coin reward, headcount, channel and
 * optional images, shows a computed deposit, and hands everything to PublishTaskPresenter.publis.
 * On start the presenter fetches task types and channels, which come back through setData and
 * setChanlList. The type dialog then supplies the minimum reward and the deposit rate that
 * setPrice and the publish checks use. Duration chips and the duration field keep each other in
 * sync through the EventBus subscriber and editTime's watcher. With images selected, tapping
 * publish first uploads them and the checks and request run in onSuccess; without images they run
 * straight from onClick.
 */
package com.garnevio.ui.live.publishTask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.InfoDialog;
import com.garnevio.entity.CenterTypeEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.entity.RechargeEntity;
import com.garnevio.entity.channel.ChannelEntity;
import com.garnevio.holder.RechargeHolder;
import com.garnevio.widget.AddImagesView;

import com.luck.picture.lib.config.PictureConfig;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_publish_task)
public class PublishTaskActivity extends BaseActivity<PublishTaskPresenter> implements PublishTaskView, View.OnClickListener, AddImagesView.OnUploadListener {

    private AddImagesView addImagesView;
    protected TextView btnRight;
    protected ClearEditText edName;
    protected TextView edType;
    protected ClearEditText edRemark;
    protected TextView tvChanl;
    protected RelativeLayout rlChanl;
    protected TextView tvSonChanl;
    protected RelativeLayout rlSonChanl;
    protected CheckBox cbMany;
    protected CheckBox cbOnly;
    private XRecyclerView recyclerView;
    protected ClearEditText edKb;
    protected ClearEditText edPhone;
    protected TextView tvCancle;
    protected TextView tvPublish;
    private String g_id;
    private String g_name;
    private String g_img;
    protected CheckBox cb_official;
    protected CheckBox cb_union;
    /**
     * "1" while the many-person box is checked and "0" for the single-person box; both setPrice
     * and the publish request read it.
     */
    private String ispublic = "1";
    /**
     * Sent unchanged as the order_type argument of every publish request.
     */
    private String reference = "2";
    private ClearEditText ed_num;
    private String img;
    private String name;
    private String type;
    private String content;
    private String phone;
    private String recharge_edtTime;
    private LinearLayout linePrice;// 底价

    private String order_start_time;// 预约开始时间
    private String order_end_time;// 预约结束时间

    private TextView tvTaskDeposit; // 保证金

    private final int REQUEST_CODE_SELECT_SHOPPING_GUIDES = 990;
    private String sub_channel = "";
    private String start_time;
    private String end_time;
    private String channel, reward;

    private EditText editTime;// 输入的 时间
    private ClearEditText edPrice;// 底价 输入框

    /**
     * Minimum K-coin reward of the chosen type; publishing is refused when the entered K coins
     * fall below it. It stays 0 until a type is picked, so any reward passes that check.
     */
    private double typePrice;//  类型 price

    /**
     * Deposit rate in percent, taken from the type dialog's last argument; setPrice divides it by
     * 100.
     */
    private double mTaskDeposit;// 保证金 价格

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, the duration chips'
        // RechargeEntity events reach EventBus(RechargeEntity).
        EventBus.getDefault().register(this);
    }

    @Override
    protected PublishTaskPresenter createPresenter() {
        return new PublishTaskPresenter();
    }

    @Override
    protected void initView() {
        // The channel id, name and image passed in are forwarded to the channel picker, and the id
        // also becomes the channel when none was picked.
        g_id = getIntent().getStringExtra("id");
        g_name = getIntent().getStringExtra("name");
        g_img = getIntent().getStringExtra("img");
        cb_official = findViewById(R.id.cb_official);
        cb_union = findViewById(R.id.cb_union);
        addImagesView = findViewById(R.id.addImagesView);
        btnRight = findViewById(R.id.btn_right);
        toolbar = findViewById(R.id.toolbar);
        edName = findViewById(R.id.ed_name);
        edPrice = findViewById(R.id.ed_price);
        edType = findViewById(R.id.ed_type);
        edType.setOnClickListener(this);
        edRemark = findViewById(R.id.ed_remark);
        tvChanl = findViewById(R.id.tv_chanl);
        rlChanl = findViewById(R.id.rl_chanl);
        rlChanl.setOnClickListener(this);
        tvSonChanl = findViewById(R.id.tv_son_chanl);
        rlSonChanl = findViewById(R.id.rl_son_chanl);
        rlSonChanl.setOnClickListener(this);
        cbMany = findViewById(R.id.cb_many);
        cbOnly = findViewById(R.id.cb_only);
        editTime = findViewById(R.id.edit_time);
        recyclerView = findViewById(R.id.recyclerView);
        edKb = findViewById(R.id.ed_kb);
        edPhone = findViewById(R.id.ed_phone);
        tvCancle = findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        tvPublish = findViewById(R.id.tv_publish);
        tvPublish.setOnClickListener(this);
        cbMany.setChecked(true);
        ed_num = findViewById(R.id.ed_num);
        linePrice = findViewById(R.id.line_price);
        tvTaskDeposit = findViewById(R.id.tv_task_deposit);

        // Duration chips are drawn by RechargeHolder, three to a row.
        recyclerView.getAdapter().bindHolder(new RechargeHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());

        ed_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A headcount of "0" or blank only warns and keeps the old deposit; any other
                // value recalculates it.
                if (s.toString().trim().equals("0") || s.toString().trim().isEmpty()) {
                    XToastUtil.showToast("人数不能少于1");
                } else {
                    setPrice();
                }
            }
        });
        edKb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals, so "1.234" becomes "1.23". The setText call fires
                // this watcher again with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edKb.setText(s);
                        edKb.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edKb.setText(s);
                    edKb.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to "0": "05" becomes "0" while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edKb.setText(s.subSequence(0, 1));
                        edKb.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Zero or blank K coins warn without recalculating the deposit.
                if (s.toString().trim().equals("0") || s.toString().trim().isEmpty()) {
                    XToastUtil.showToast("k 币 不能为0");
                } else {
                    setPrice();
                }
            }
        });
        editTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the typed hours with each preset label minus its last two characters,
                // trimmed: typing "4" checks the "4 小时" chip and unchecks the rest, while "3"
                // leaves none checked. Blank text leaves the chips as they were.
                if (editTime.getText().toString().length() > 0) {
                    List<RechargeEntity> arrayList = recyclerView.getAdapter().getData(0);
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getMoney().substring(0, arrayList.get(i).getMoney().length() - 2).trim().equals(editTime.getText().toString().trim())) {
                            arrayList.get(i).setCheck(true);
                        } else {
                            arrayList.get(i).setCheck(false);
                        }
                    }
                    recyclerView.getAdapter().setData(0, arrayList);
                }
            }
        });
    }

    /**
     * Deposit = K coins × rate ÷ 100, rounded half-up to two decimals, and in many-person mode
     * also multiplied by the headcount when one is entered. Example: 50 K coins, rate 10 and
     * headcount 3 give 50×10×3/100 = "15.00"; in single-person mode the same inputs give "5.00".
     * With no K coins, price stays null and the label is set to null.
     */
    public void setPrice() {
        String num = ed_num.getText().toString().trim();
        String k = edKb.getText().toString().trim();
        DecimalFormat df = new DecimalFormat("0.00");
        String price = null;
        if (ispublic.equals("0")) {
            if (!k.isEmpty()) {
                BigDecimal pay = new BigDecimal(k);
                BigDecimal rate = new BigDecimal(mTaskDeposit);
                BigDecimal priceRate = new BigDecimal(100);
                price = pay.multiply(rate).divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else {
                tvTaskDeposit.setText(price);
            }
        } else {
            if (!num.isEmpty() && !k.isEmpty()) {
                BigDecimal pay = new BigDecimal(k);
                BigDecimal rate = new BigDecimal(mTaskDeposit);
                BigDecimal priceRate = new BigDecimal(100);
                BigDecimal client_number = new BigDecimal(num);
                price = pay.multiply(rate).multiply(client_number).divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_HALF_UP).toString();
            } else if (num.isEmpty() && !k.isEmpty()) {
                BigDecimal pay = new BigDecimal(k);
                BigDecimal rate = new BigDecimal(mTaskDeposit);
                BigDecimal priceRate = new BigDecimal(100);
                price = pay.multiply(rate).divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_HALF_UP).toString();
            }

        }
        tvTaskDeposit.setText(price);
    }

    @Override
    protected void initListener() {
        addImagesView.setOnUploadListener(this);
        // The two boxes act as a pair: checking one unchecks the other and sets ispublic.
        // Unchecking a box by itself leaves ispublic as it was.
        cbMany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbOnly.setChecked(false);
                    ispublic = "1";
                    ed_num.setFocusableInTouchMode(true);
                    ed_num.setFocusable(true);
                    ed_num.requestFocus();
                }
            }
        });
        cbOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbMany.setChecked(false);
                    // ispublic is set before ed_num changes, so the headcount watcher's setPrice
                    // runs in single-person mode with the forced "1".
                    ispublic = "0";
                    ed_num.setText("1");
                    ed_num.setFocusable(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Pre-fills the contact field with the signed-in user's IM number; the user may still edit
        // it.
        edPhone.setText(UserInfoUtil.getUserInfo().getImNumber());
        // Both requests finish asynchronously; entityList stays null until the type list arrives.
        mPresenter.getchanlist();
        mPresenter.getType();
        List<RechargeEntity> arrayList = new ArrayList<>();
        // Builds the four duration presets 2, 4, 8 and 12. Each label ends in a space and a
        // two-character unit, which other code strips by dropping the last two characters.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                RechargeEntity rechargeEntity = new RechargeEntity();
                rechargeEntity.setMoney("2 小时");
                arrayList.add(rechargeEntity);
            } else if (i == 1) {
                RechargeEntity rechargeEntity = new RechargeEntity();
                rechargeEntity.setMoney("4 小时");
                arrayList.add(rechargeEntity);
            } else if (i == 2) {
                RechargeEntity rechargeEntity = new RechargeEntity();
                rechargeEntity.setMoney("8 小时");
                arrayList.add(rechargeEntity);
            } else if (i == 3) {
                RechargeEntity rechargeEntity = new RechargeEntity();
                rechargeEntity.setMoney("12 小时");
                arrayList.add(rechargeEntity);
            }
        }
        recyclerView.getAdapter().setData(0, arrayList);
    }

    /**
     * Receives a tapped chip on the main thread and reads only its position. That chip is checked,
     * the rest cleared, and its label minus the last two characters ("12 小时" gives "12 ") goes
     * into editTime, whose watcher then matches the chips again by trimmed value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(RechargeEntity rechargeEntity) {
        List<RechargeEntity> arrayList = recyclerView.getAdapter().getData(0);
        for (int i = 0; i < arrayList.size(); i++) {
            if (rechargeEntity.getPosition() == i) {
                arrayList.get(i).setCheck(true);
                recharge_edtTime = arrayList.get(i).getMoney().substring(0, arrayList.get(i).getMoney().length() - 2);
                editTime.setText(recharge_edtTime);
            } else {
                arrayList.get(i).setCheck(false);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Task types from the presenter, handed to the type dialog in onClick.
     */
    List<CenterTypeEntity> entityList;

    @Override
    public void setData(List<CenterTypeEntity> entityList) {
        this.entityList = entityList;
    }

    /**
     * Channel list from the presenter, stored as received.
     */
    List<MyChalEntity> listEntityPageEntity;

    @Override
    public void setChanlList(List<MyChalEntity> listEntityPageEntity) {
        this.listEntityPageEntity = listEntityPageEntity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. Request code 1 comes from the channel picker started
        // in onClick; code 0 carries a ChannelEntity as JSON.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片
                    addImagesView.onActivityResult(requestCode, resultCode, data);
                    break;
                case 0:// 子频道
                    channelEntity = JSON.parseObject(data.getStringExtra("data"), ChannelEntity.class);
                    tvSonChanl.setText("子频道：" + channelEntity.getName());
                    // The sub-channel id is sent as cate_id when publishing.
                    sub_channel = channelEntity.getId() + "";
                    break;
                case 1:
                    String name = data.getStringExtra("name");
                    tvChanl.setText(name);
                    // A result without an "id" extra yields the channel "0".
                    channel = data.getIntExtra("id", 0) + "";
                    break;
            }

        }
    }

    int pos;
    ChannelEntity channelEntity;
    Dialog dialog;

    @Override
    public void onClick(View view) {
        // The dialog's callback sets the type id, minimum reward and deposit rate and recalculates
        // the deposit. Type id 3 also shows the floor-price row, which makes that price required
        // on publish.
        if (view.getId() == R.id.ed_type) {// 任务类型
            InfoDialog.select_type(this, entityList, new InfoDialog.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(String options, int id, double price, double noSDKType) {
                    edType.setText(options);
                    type = id + "";
                    typePrice = price;// 类型小费费用
                    mTaskDeposit = noSDKType;
                    setPrice();

                    if (id == 3) {
                        linePrice.setVisibility(View.VISIBLE);// 开启底价
                    } else {
                        linePrice.setVisibility(View.GONE);// 关闭底价
                    }
                }

                @Override
                public void onDialogOperation(String options, int id) {

                }
            }).show();
        } else if (view.getId() == R.id.rl_chanl) {
            Intent intent = new Intent(this, PublishChanlActivity.class);
            // The picker's choice returns through onActivityResult with request code 1.
            intent.putExtra("INTENT_KEY_CHANNEL_ID", g_id);
            intent.putExtra("name", g_name);
            intent.putExtra("img", g_img);
            startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.rl_son_chanl) {
            // 子频道行点击不做处理
        } else if (view.getId() == R.id.tv_cancle) {
            finish();
        } else if (view.getId() == R.id.tv_publish) {
            // With images pending, only the upload starts here. The loading dialog stays up until
            // onSuccess or onError, and all checks and the request run in onSuccess.
            if (addImagesView.getList().size() > 0) {
                dialog = CustomDialogUtil.showLoadDialog(this, "图片上传中");
                dialog.show();
                addImagesView.upload();
            } else {
                // Checks stop at the first failure with a toast, in this order: name, type, floor
                // price when visible, description, duration, K coins, then K coins against the
                // type minimum.
                if (TextUtils.isEmpty(edName.getText().toString())) {
                    XToastUtil.showToast("请输入任务名称");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    XToastUtil.showToast("请选择任务类型");
                    return;
                }
                if (linePrice.getVisibility() == View.VISIBLE) {// 开启了底价
                    if (edPrice.getText().toString().trim().isEmpty()) {
                        XToastUtil.showToast("请输入任务本金");
                        return;
                    }
                }
                if (TextUtils.isEmpty(edRemark.getText().toString())) {
                    XToastUtil.showToast("请输入任务描述");
                    return;
                }

                if (editTime.getText().toString().trim().isEmpty()) {
                    XToastUtil.showToast("请选择或输入任务时长");
                    return;
                }

                if (TextUtils.isEmpty(edKb.getText().toString())) {
                    XToastUtil.showToast("请输入任务K币");
                    return;
                }
                // Example: with a type minimum of 5, a reward of 4.5 is rejected and 5 passes.
                if (Double.parseDouble(edKb.getText().toString().trim()) < typePrice) {
                    // 任务k币 不能低于最所类型的价格
                    XToastUtil.showToast("任务K币不能低于" + typePrice);
                    return;
                }
                double money;
                // A blank floor price is sent as 0; text left in it while its row is hidden is
                // still parsed and sent.
                String s = edPrice.getText().toString().trim();
                if (!s.isEmpty()) {
                    money = Double.parseDouble(s);
                } else {// 价格为空时
                    money = 0;
                }

                // Without a picked channel, the task goes to the channel passed in the intent.
                if (TextUtils.isEmpty(channel)) {
                    channel = g_id;
                }
                // img is null unless an upload has succeeded.
                mPresenter.publis(UserInfoUtil.getUserInfo().getUid(), edRemark.getText().toString(), ispublic, edName.getText().toString(), channel, reference, edKb.getText().toString(), type, edPhone.getText().toString(), ed_num.getText().toString(), img, money, sub_channel, editTime.getText().toString().trim());
            }
        }
    }

    @Override
    public void onSuccess(final String imgUrls) {
        // Runs on the UI thread because it dismisses the dialog and reads views. The uploaded URL
        // string is kept in img, then the same checks and request as the no-image path in onClick
        // follow.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                img = imgUrls;
                if (TextUtils.isEmpty(edName.getText().toString())) {
                    XToastUtil.showToast("请输入任务名称");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    XToastUtil.showToast("请选择任务类型");
                    return;
                }
                if (linePrice.getVisibility() == View.VISIBLE) {// 开启了底价
                    if (edPrice.getText().toString().trim().isEmpty()) {
                        XToastUtil.showToast("请输入任务本金");
                        return;
                    }
                }
                if (TextUtils.isEmpty(edRemark.getText().toString())) {
                    XToastUtil.showToast("请输入任务描述");
                    return;
                }

                if (editTime.getText().toString().trim().isEmpty()) {
                    XToastUtil.showToast("请选择或输入任务时长");
                    return;
                }

                if (TextUtils.isEmpty(edKb.getText().toString())) {
                    XToastUtil.showToast("请输入任务K币");
                    return;
                }
                if (Double.parseDouble(edKb.getText().toString().trim()) < typePrice) {
                    XToastUtil.showToast("任务K币不能低于" + typePrice);
                    return;
                }
                double money;
                String s = edPrice.getText().toString().trim();
                if (!s.isEmpty()) {
                    money = Double.parseDouble(s);
                } else {// 价格为空时
                    money = 0;
                }

                if (TextUtils.isEmpty(channel)) {
                    channel = g_id;
                }
                mPresenter.publis(UserInfoUtil.getUserInfo().getUid(), edRemark.getText().toString(), ispublic, edName.getText().toString(), channel, reference, edKb.getText().toString(), type, edPhone.getText().toString(), ed_num.getText().toString(), img, money, sub_channel,
                        editTime.getText().toString().trim());
            }
        });


    }

    @Override
    public boolean onError(int errorCode, Exception error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guards against an upload error before any publish tap created the dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                XToastUtil.showToast("图片上传失败");
            }
        });
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
