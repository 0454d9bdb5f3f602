/*
 * Collects an appeal for one order. The order number and amount arrive as intent extras and are
 * shown read-only, while the user adds evidence images and a description. Tapping publish checks
 * both inputs, then uploads the images behind a loading dialog. The upload reports back through
 * onSuccess or onError, and on success the returned string goes with the order number, user id,
 * description and amount to the presenter's appeal request. Picker results must pass through
 * onActivityResult for the image view to receive them.
 */
package com.garnevio.ui.my.shop.orderAppeal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.widget.AddImagesView;
import com.luck.picture.lib.config.PictureConfig;

@YContentView(R.layout.activity_order_appleal)
public class OrderApplealActivity extends BaseActivity<OrderApplealPresenter> implements OrderApplealView, AddImagesView.OnUploadListener {


    private Dialog dialog;
    private AddImagesView addImagesView;
    private TextView tvNumber;
    private ClearEditText edRemark;
    private TextView tvPublish;
    private TextView tvMoney;

    /**
     * Amount from the "money" extra, read with getDoubleExtra, so it is 0 when that extra is
     * absent; it is sent unchanged with the appeal.
     */
    private double money;
    @Override
    protected OrderApplealPresenter createPresenter() {
        return new OrderApplealPresenter();
    }

    @Override
    protected void initView() {
        tvNumber = (TextView) findViewById(R.id.tv_number);
        addImagesView = (AddImagesView) findViewById(R.id.addImagesView);
        edRemark = (ClearEditText) findViewById(R.id.ed_remark);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        String orderNo = getIntent().getStringExtra("orderNo");
        money= getIntent().getDoubleExtra("money",0);
        tvNumber.setText(orderNo);
        // Concatenating with an empty string turns the double into text, e.g. 12.5 shows as "12.5"
        // and a missing extra as "0.0".
        tvMoney.setText(money+"");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addImagesView.setOnUploadListener(this);
        tvPublish.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only request code CHOOSE_REQUEST is forwarded to the image picker view; results with
            // other codes are ignored here.
            addImagesView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_publish) {
            // Images are checked before the description, so with both missing only the image
            // prompt appears.
            if(addImagesView.getList().size() == 0){
                XToastUtil.showToast("请上传图片凭证");
                return;
            }
            // Trimming means a description made only of spaces counts as empty.
            if ("".equals(edRemark.getText().toString().trim())) {
                XToastUtil.showToast("请输入描述信息");
                return;
            }

            // This dialog is dismissed in onSuccess or onError.
            dialog = CustomDialogUtil.showLoadDialog(this, "图片上传中");
            dialog.show();
            // The upload result arrives asynchronously through onSuccess or onError below, which
            // close the dialog opened here.
            addImagesView.upload();
        }
    }

    @Override
    public boolean onError(int i, Exception e) {
        dialog.dismiss();
        XToastUtil.showToast("图片上传失败");
        return false;
    }

    @Override
    public void onSuccess(String s) {
        dialog.dismiss();
        // The order number is read back from the label filled in initView, and the upload's result
        // string s is passed as the picture argument.
        mPresenter.appeal("" + tvNumber.getText().toString(), UserInfoUtil.getUserInfo().getUid(),edRemark.getText().toString().trim(),money,s);

    }
}
