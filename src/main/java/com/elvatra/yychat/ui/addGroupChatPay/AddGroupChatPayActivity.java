/*
 * Shows the entry fee for a group and, after a warning and a payment-password entry, submits a
 * paid request to join it. startActivity passes the group id, name and fee as intent extras.
 * initListener reads them, closes the screen when the id is empty, and fills the name and fee
 * views. Tapping the confirm button either sends a user with no payment password to the screen for
 * setting one, or opens a choice dialog whose pay action shows the password dialog. When the
 * password is entered in full, the dialog closes and the presenter's sendGroup sends the request,
 * using "balance" as the payment type.
 */
package com.elvatra.yychat.ui.addGroupChatPay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.JumpClassContext;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.NumberUtils;

public class AddGroupChatPayActivity extends BaseActivity<AddGroupChatPayPresenter> implements AddGroupChatPayView, View.OnClickListener {

    protected TextView tvName;
    protected TextView tvNum;
    protected Button btOk;

    private String groupId; //群组id
    private String groupName; //群组名
    private String cost; //费用

    /**
     * The extra keys "groupId", "groupName" and "cost" must match the keys that initListener reads
     * back.
     */
    public static void startActivity(Context mContext, String groupId, String groupName, String cost) {
        mContext.startActivity(new Intent(mContext, AddGroupChatPayActivity.class)
                .putExtra("groupId", groupId)
                .putExtra("groupName", groupName)
                .putExtra("cost", cost));
    }

    @Override
    protected AddGroupChatPayPresenter createPresenter() {
        return new AddGroupChatPayPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_chat_pay;
    }

    @Override
    protected void initView() {
        // toolbar is a field inherited from BaseActivity, so it is only assigned here and not
        // declared in this class.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        btOk = (Button) findViewById(R.id.bt_Ok);
        // The confirm button is the only view given this listener, so onClick only needs to check
        // for that one id.
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // The extras are read here rather than in initData, which is empty. An empty groupId
        // finishes the screen before either text view is filled.
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        cost = getIntent().getStringExtra("cost");
        if (TextUtils.isEmpty(groupId)) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        tvName.setText(groupName);
        // The fee is passed through NumberUtils.getNewDoubleStringSub with 2 each time it is
        // displayed, and the raw string is kept in cost.
        tvNum.setText(NumberUtils.getNewDoubleStringSub(cost, 2));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_Ok) { //确认支付
            // The branch depends on the current user's stored payment password: an empty one means
            // nothing can be paid yet.
            if (TextUtils.isEmpty(YChatApp.getInstance().getUser().getPayPwd())) { //没有设置支付密码
                XToastUtil.showToast("请先设置支付密码");
                // When JumpClassContext supplies no password-change screen class, the user gets
                // only the toast and stays on this screen.
                if (JumpClassContext.getChangePayPwdActivity() != null) { //存在修改支付密码界面
                    mContext.startActivity(new Intent(mContext, JumpClassContext.getChangePayPwdActivity()));
                }
            } else { //有支付密码
                // The listener passed last runs showPasswordDailog, so the request is never sent
                // from this dialog itself, only after a password has been entered.
                BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, false,
                        "提示", "入群费用直接转至群主账户，请自行确认可信度\n", R.color.color_33, R.color.color_66, "取消",
                        "支付", R.color.color_66, R.color.text_blue, null, new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                showPasswordDailog();
                            }
                        }).show();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 输入密码的弹窗
     */
    private void showPasswordDailog() {
        // Because the dialog is not cancelable, it closes only through the close icon or once the
        // password has been entered.
        final AlertDialog dialog = new AlertDialog.Builder(AddGroupChatPayActivity.this).create();
        dialog.setCancelable(false);
        View view = View.inflate(AddGroupChatPayActivity.this, R.layout.dialog_zfpwd_layout, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        LinearLayout llType = (LinearLayout) view.findViewById(R.id.ll_type);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The payment-type row only shows a toast, since balance is the only method and matches
        // the "balance" argument given to sendGroup.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XToastUtil.showToast("只能使用余额方式支付");
            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        tvTitle.setText("入群费");
        tvMoney.setText(NumberUtils.getNewDoubleStringSub(cost, 2));
        PayPsdInputView payPsdInputView = (PayPsdInputView) view.findViewById(R.id.ppi_password);
        // Only inputFinished does anything; the comparison callbacks are left empty because a
        // single password entry is all that is needed.
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void onEqual(String psd) {
            }

            @Override
            public void inputFinished(String psd) {
                // The dialog is dismissed before the request, so a failed request leaves the user
                // on the pay screen, where they can confirm again.
                dialog.dismiss();
                // The join message is "我是：" followed by YStringUtils.getReplaceNullStr applied to
                // the current user's nickname and uid.
                String content = "我是："+ YStringUtils.getReplaceNullStr(
                        YChatApp.getInstance().getUser().getNickName(), YChatApp.getInstance().getUser().getUid());
                mPresenter.sendGroup(groupId, content, psd, "balance");
            }
        });
        dialog.show();
    }

    /**
     * 选择支付方式的弹窗
     */
    private void showSelectPayType() {
        final AlertDialog dialog = new AlertDialog.Builder(AddGroupChatPayActivity.this).create();
        dialog.setCancelable(false);
        View view = View.inflate(AddGroupChatPayActivity.this, R.layout.dialog_select_pay_type, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout llSc = (LinearLayout) view.findViewById(R.id.ll_sc);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }


}
