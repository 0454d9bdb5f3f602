/*
 * Runs the payment screen for one equity product. initView reads the intent extras, and initData
 * fills in the product name and price and asks the presenter for the current inviter. The user
 * picks a pay type (1, 2 or 3) and enters a receiver name, phone and address; confirming validates
 * these, then orders straight away for types 1 and 2, while type 3 first checks for and verifies a
 * payment password. Success can arrive in two ways: an Alipay SDK result passed through mHandler
 * after the presenter calls setPay, or an EquityPayResult posted on EventBus. Both lead to
 * updateLevel, finish and finisiPay. A second dialog looks up an inviter by account number and
 * sends the choice to the server.
 */
package com.garnevio.ui.shop.EquityPay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.entity.SuperiorUser;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.OpenEquitySuccessEvent;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.wxapi.EquityPayResult;
import com.garnevio.wxapi.PayResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 权益支付页面
 */

@YContentView(R.layout.activity_equity_pay)
public class EquityPayActivity extends BaseActivity<EquityPayPresenter> implements EquityPayView, View.OnClickListener {
    /**
     * Tag that setPay's worker thread puts on its Message and that mHandler checks before reading
     * the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private RelativeLayout btn_zfb;
    private RelativeLayout btn_wx;
    private RelativeLayout btn_kb;
    private RelativeLayout btn_UnionPay;
    private ImageView img_zfb;
    private ImageView img_wx;
    private ImageView img_kb;
    private ImageView img_unionPay;
    private EditText edName;
    private EditText edPhone;
    private EditText edAddress;
    private ImageView imType;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvSure;
    /**
     * Product entry from the "listDate" extra; initData reads its name and price and the order
     * calls read its id, so the extra must be present.
     */
    private EquityIdListEntity mDate;
    /**
     * Comes from the "type" extra, defaulting to 0; only 1 and 2 change the header image, and any
     * other value leaves the layout's image as it is.
     */
    private int type;

    private String goodsIds;
    private TextView recommend_user_tv;
    private LinearLayout recommend_user_ll;
    /**
     * Inviter lookup dialog; showSuperior dismisses any open one and replaces it on each call.
     */
    private AlertDialog dialog;
    private TextView tv_superior;
    /**
     * Set only by a successful lookup in getUserInfo, and cleared when the dialog opens, on each
     * new search and on a bad-length input; the dialog's confirm button acts only while it is
     * non-null.
     */
    private SuperiorUser superiorUser;
    private TextView recommend_user_number_tv;

    /**
     * Shared success tail for both payment paths: marks the cached user as bought ("2"),
     * broadcasts OpenEquitySuccessEvent, opens NewTeamActivity and closes this screen.
     */
    public void finisiPay() {
        UserInfoUtil.getUserInfo().setIsBuy("2");
        EventBus.getDefault().post(new OpenEquitySuccessEvent("otherpay"));
        //跳转团队里面
        Intent intent = new Intent(mContext, NewTeamActivity.class);

        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroy; the subscriber method gets
        // EquityPayResult events only between the two calls.
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected EquityPayPresenter createPresenter() {

        return new EquityPayPresenter();
    }

    @Override
    protected void initView() {
        // All three extras are read before the views are looked up; mDate and goodsIds are later
        // passed unchanged into the order request.
        type = getIntent().getIntExtra("type", 0);
        mDate = (EquityIdListEntity) getIntent().getSerializableExtra("listDate");
        goodsIds = getIntent().getStringExtra("goodsIds");
        btn_kb = findViewById(R.id.btn_kb);
        btn_UnionPay = findViewById(R.id.btn_UnionPay);
        btn_zfb = findViewById(R.id.btn_zfb);
        btn_wx = findViewById(R.id.btn_wx);
        img_kb = findViewById(R.id.img_kb);
        img_unionPay = findViewById(R.id.img_unionPay);
        img_zfb = findViewById(R.id.img_zfb);
        img_wx = findViewById(R.id.img_wx);
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edAddress = findViewById(R.id.ed_address);
        imType = findViewById(R.id.im_type);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvPrice = findViewById(R.id.tv_price);
        tvSure = findViewById(R.id.tv_sure);
        recommend_user_tv = findViewById(R.id.recommend_user_tv);
        recommend_user_ll = findViewById(R.id.recommend_user_ll);
        tv_superior = findViewById(R.id.tv_superior);
        // Value 1 shows the share-card image and value 2 the shop-owner image.
        if (type == 1) {
            //分享卡
            imType.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.fenxiangka));
        } else if (type == 2) {
            imType.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.kaidianzhu));
        }
    }

    @Override
    protected void initListener() {
        btn_zfb.setOnClickListener(this);
        btn_wx.setOnClickListener(this);
        btn_kb.setOnClickListener(this);
        btn_UnionPay.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tv_superior.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Price is shown with a yuan sign prefix, for example "￥199" when getPrice returns 199.
        tvGoodsName.setText(mDate.getProductName());
        tvPrice.setText("￥" + mDate.getPrice());

        // The presenter answers through getSuperSuccess, which fills recommend_user_tv.
        mPresenter.getSuperUser();
    }

    //收到EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EquityPayResult event) {
        if (event.getCode() == 0) {
            mPresenter.updateLevel();
            finish();
            XToastUtil.showToast("支付成功");
            finisiPay();

        } else {
            XToastUtil.showToast("支付失败");
        }
    }

    /**
     * Defaults to 3, so pressing confirm without picking a method takes the password-checked path.
     */
    private int payType = 3;

    @Override
    public void onClick(View v) {
        // Each pay-method branch sets payType and makes only its own check image visible, so
        // exactly one marker shows after a tap.
        switch (v.getId()) {
            case R.id.btn_zfb:
                payType = 1;
                img_kb.setVisibility(View.INVISIBLE);
                img_unionPay.setVisibility(View.INVISIBLE);
                img_zfb.setVisibility(View.VISIBLE);
                img_wx.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_wx:
                payType = 2;
                img_kb.setVisibility(View.INVISIBLE);
                img_unionPay.setVisibility(View.INVISIBLE);
                img_zfb.setVisibility(View.INVISIBLE);
                img_wx.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_kb:
                payType = 3;
                img_kb.setVisibility(View.VISIBLE);
                img_unionPay.setVisibility(View.INVISIBLE);
                img_zfb.setVisibility(View.INVISIBLE);
                img_wx.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_sure:
                //防止连点
                if (!OnClickUtils.isFastClick()) {

                    return;
                }
                // Inputs are trimmed first, so whitespace-only entries count as empty. Checks run
                // in order name, phone, address, then phone format, and the first failure shows
                // its toast and stops.
                String name = edName.getText().toString().trim();
                String phone = edPhone.getText().toString().trim();
                String address = edAddress.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    XToastUtil.showToast("请输入收货人姓名");
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    XToastUtil.showToast("请输入收货人联系方式");
                    return;
                }
                if (StringUtils.isEmpty(address)) {
                    XToastUtil.showToast("请输入收货地址");
                    return;
                }
                if (!matchPhoneNumber(phone)) {
                    XToastUtil.showToast("请输入正确的联系方式");
                    return;
                }
                // Type 3 orders only after the server confirms a payment password; types 1 and 2
                // order at once. The presenter's reply later drives setPay or the EventBus result.
                if (payType == 3) {
                    checkKbPwb(payType, address, name, phone, UserInfoUtil.getUserInfo().getUid(), mDate.getId(), goodsIds);
                } else {
                    mPresenter.addEquityGoodsOrder(payType, address, name, phone, UserInfoUtil.getUserInfo().getUid(), mDate.getId(), goodsIds);
                }

                break;
            case R.id.tv_superior:
                showSuperior();
                break;
        }
    }

    /**
     * Builds a fresh inviter dialog each time and clears any earlier lookup result, so confirm
     * cannot reuse a user found in a previous dialog.
     */
    private void showSuperior() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        superiorUser = null;
        View view = View.inflate(this, R.layout.dialog_layout_superior, null);
        EditText etContent = view.findViewById(R.id.et_content);
        TextView tvSearch = view.findViewById(R.id.tv_search);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_sure);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                // Length rule: four characters or fewer does nothing, five or six starts a lookup,
                // and seven or more clears the result and shows an error. For example "12345" is
                // looked up, "1234" is ignored and "1234567" is rejected.
                if (content.length() > 4) {
                    if (content.length() != 5 && content.length() != 6) {
                        tvName.setText("");
                        superiorUser = null;
                        XToastUtil.showError("ok账号输入错误,重新输入");
                    } else {
                        getUserInfo(content, tvName);
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Without a successful lookup the tap is ignored and the dialog stays open.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (superiorUser != null) {
                    dialog.dismiss();
                    updateParent(superiorUser);
                }
            }
        });
        // The zero spacing makes the inflated layout fill the dialog without extra padding.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Sends the chosen user's mall id to the server. On a response it shows the server's message
     * and sets the inviter label to "name(imNumber)"; on an error it shows the error message.
     */
    private void updateParent(SuperiorUser superiorUser) {
        BaseApi.request(BaseApi.createApi(Api.class).updateParent(superiorUser.getMallUserId()), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> data) {
                //设置接口成功
                XToastUtil.showToast(data.getMessage());
                recommend_user_tv.setText(superiorUser.getParentName() + "(" + superiorUser.getImNumber() + ")");
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Clears the field and the shown name before the request, so a stale match is never confirmed.
     * A reply that is not a success leaves both cleared.
     */
    private void getUserInfo(String content, TextView tvName) {
        superiorUser = null;
        tvName.setText("");
        BaseApi.request(BaseApi.createApi(Api.class).getUserNameByOKNumber(content), new Observer<CommonEntity<SuperiorUser>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SuperiorUser> data) {
                if (data.isSuccess()) {
                    superiorUser = data.getData();
                    tvName.setText(data.getData().getParentName());
                }
            }

            @Override
            public void onError(Throwable e) {
                tvName.setText("");
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes confirm tappable again each time the screen comes to the front; getTvSuer hands
        // this same view out through EquityPayView.
        tvSure.setClickable(true);
    }

    @Override
    public View getTvSuer() {
        return tvSure;
    }


    /**
     * 支付宝支付结果回调
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that built the activity and receives the map that
        // setPay's worker thread got from payV2.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mPresenter.updateLevel();
                        finish();
                        Toast.makeText(EquityPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finisiPay();
                    } else {
                        Toast.makeText(EquityPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void getSuperSuccess(EquitySuperEntity equitySuperEntity) {
        // Falls back to the no-inviter text when the entity is null or either the account number
        // or the name is empty; both must be present to show "name(number)".
        if (equitySuperEntity == null || StringUtils.isEmpty(equitySuperEntity.getImNumber()) || StringUtils.isEmpty(equitySuperEntity.getParentName())) {
            //没获取到ok账号
            recommend_user_tv.setText("您没有邀请人");
        } else {
            recommend_user_tv.setText(equitySuperEntity.getParentName() + "(" + equitySuperEntity.getImNumber() + ")");
        }

    }

    /**
     * Needs exactly 11 characters starting with 1, then one character from the class, then nine
     * digits. For example "13812345678" passes, while "12812345678" (second digit 2) and the
     * ten-digit "1381234567" fail.
     */
    public  boolean matchPhoneNumber(String number) {
        Pattern pattern = Pattern.compile("^[1][3,4,5,7,8,9][0-9]{9}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    @Override
    public void setPay(final String data) {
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

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void setUnionPay(String data) {

    }


    /**
     * Prompt asking the user to set a payment password; it is rebuilt on each check that finds
     * none.
     */
    TipsDialog pwd_check_dialog;

    /**
     * 验证是否设置过支付密码
     */
    public void checkKbPwb(int payType, String address, String name, String phone, String uid, int id, String goodsIds){


        BaseApi.request( (XBaseActivity)mContext, BaseApi.createApi(Api.class).checkHasPayPwd(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonEntity<String> data) {
                String haveKbPwd = data.getData();
                if (!StringUtils.isEmpty(haveKbPwd)) {
                    if (haveKbPwd.equals("1")) {
                        //有密码   弹窗输入密码
                        showPwdDialog(payType, address, name, phone, UserInfoUtil.getUserInfo().getUid(), id, goodsIds);
                    } else {
                        if (pwd_check_dialog != null && pwd_check_dialog.isShowing()) {
                            pwd_check_dialog.dismiss();
                        }
                        pwd_check_dialog = new TipsDialog(EquityPayActivity.this);
                        //提示前往设置支付密码
                        pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                pwd_check_dialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                pwd_check_dialog.dismiss();
                                Intent intent = new Intent(EquityPayActivity.this, ChangeMoneyPswActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                } else {
                    XToastUtil.showToast("支付密码查询错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }
    private Dialog pwd_dialog;
    /**
     * Password entry dialog that back and outside taps cannot close; only the close icon or a
     * finished input dismisses it. Any open instance is dismissed first so two never stack.
     */
    public void showPwdDialog(final int payType, final String address, final String name, final String phone, final String uid, final int id, final String goodsIds) {
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        pwd_dialog.setCancelable(false);//关闭返回键
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);
        ImageView ivClose = view.findViewById(R.id.dialog_close);
        final PayPsdInputView pwd_input = view.findViewById(R.id.pwd_input);


        // Clearing this flag lets the dialog window take keyboard input for the password field.
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//去除window属性

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//软键盘显示
        pwd_input.requestFocus();
        // The keyboard toggle runs 50 ms later on the Timer's thread, which is after show() at the
        // end of this method has been called.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);

        // The forgot-password link hides the keyboard and opens ChangeMoneyPswActivity but leaves
        // this dialog open.
        LinearLayout layout = view.findViewById(R.id.find_pwd);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imm.isActive()) {//输入法处于激活状态
                    //隐藏软键盘
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imm.isActive()) {//输入法处于激活状态
                    //隐藏软键盘
                    hideSoft(pwd_input);
                }
                Intent intent = new Intent(EquityPayActivity.this, ChangeMoneyPswActivity.class);
                startActivity(intent);
            }
        });

        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String password, String oldPassword) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {
                if (imm.isActive()) {//输入法处于激活状态
                    //隐藏软键盘
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                BaseApi.request( (XBaseActivity)mContext, BaseApi.createApi(Api.class).checkKbPwd(inputPsd), new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> data) {
                        // Only a non-null success reply places the order, using the values
                        // captured when the dialog opened. A failed reply does nothing here, and
                        // transport errors show a toast.
                        if (data!=null&&data.isSuccess()){
                           mPresenter.addEquityGoodsOrder(payType, address, name, phone, UserInfoUtil.getUserInfo().getUid(), id, goodsIds);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                },CustomDialogUtil.showLoadDialog(mContext,""));


            }
        });

        // Fixes the dialog at 268 dp wide, content height and centred, and keeps the layout still
        // when the keyboard appears.
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = XScreenUtils.dip2px(mContext, 268);//设置宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);//软键盘弹出时不调整布局
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        pwd_dialog.show();
    }

    /**
     * 隐藏软键盘
     * @param view
     */
    private void hideSoft(View view) {
        // Focus goes to the view first, and its window token tells the input method which window's
        // keyboard to hide.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
