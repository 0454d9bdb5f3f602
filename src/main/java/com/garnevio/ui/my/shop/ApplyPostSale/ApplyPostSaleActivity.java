/*
 * Collects an after-sale refund request for one order and submits it. initView reads the request
 * type and the order from the launching Intent, fills in the price and phone, and wires up the
 * click handlers. onClick then drives a chain of picker dialogs for refund type, goods status and
 * reason, and each choice is kept only as text in its TextView and read back later as the form
 * state. On confirm the form is checked step by step. If images were added they are uploaded first
 * and onSuccess submits; otherwise the presenter is called at once.
 */
package com.garnevio.ui.my.shop.ApplyPostSale;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.InfoDialog;
import com.garnevio.dialog.OrderDialog;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.utils.DoubleUtils;
import com.garnevio.widget.AddImagesView;

import com.luck.picture.lib.config.PictureConfig;
import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_apply_post_sale)
public class ApplyPostSaleActivity extends BaseActivity<ApplyPostSalePresenter> implements ApplyPostSaleView, AddImagesView.OnUploadListener {


    private TextView tvType;
    private TextView tvReason;
    private TextView tvPrice;
    private TextView tvPhone;
    private EditText editExplain;
    private AddImagesView addImagesView;
    private TextView tvSure;
    /**
     * Reason options for the current dialog; cleared and refilled each time the reason picker
     * opens, so options from an earlier choice do not pile up.
     */
    private List<String> list = new ArrayList<>();
    private OrderDetailEntity data;
    /**
     * Intent extra "type", 0 if absent; 1 fixes the request to refund only, hides the goods-status
     * row and makes the type picker do nothing.
     */
    private int type;
    /**
     * Uploaded image path; it stays null until onSuccess sets it, and a submit without images
     * sends whatever value it holds.
     */
    private String path;
    private LinearLayout lineGoodsType;
    private TextView tvGoodsType;
    /**
     * Receiving-goods flag sent to the server: 1 for goods received, 2 for not received, set only
     * while the goods-status row is visible; otherwise it keeps its current value, 0 on a fresh
     * screen.
     */
    private int isGetGoods;


    @Override
    protected ApplyPostSalePresenter createPresenter() {
        return new ApplyPostSalePresenter();
    }

    @Override
    protected void initView() {

        type = getIntent().getIntExtra("type", 0);
        // The order extra is required: its total money is read below for the price, and its order
        // number and total are sent on submit.
        data = (OrderDetailEntity) getIntent().getSerializableExtra("data");

        tvType = findViewById(R.id.tv_type);
        tvReason = findViewById(R.id.tv_reason);
        tvPrice = findViewById(R.id.tv_price);
        tvPhone = findViewById(R.id.tv_phone);
        editExplain = findViewById(R.id.edit_explain);
        addImagesView = findViewById(R.id.addImagesView);
        tvSure = findViewById(R.id.tv_sure);
        lineGoodsType = findViewById(R.id.line_goods_type);
        tvGoodsType = findViewById(R.id.tv_goods_type);

        // The activity itself handles these clicks, and each of these ids is a case in onClick.
        tvGoodsType.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvReason.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        if (type == 1) {
            tvType.setText("仅退款");
            lineGoodsType.setVisibility(View.GONE);
        }

        // The order total is formatted by DoubleUtils and shown after a yuan sign; the same raw
        // total is sent as the refund amount.
        tvPrice.setText("￥" + DoubleUtils.getDoubleString(data.getTotalMoney()));

        tvPhone.setText(UserInfoUtil.getUserInfo().getPhone());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addImagesView.setOnUploadListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods_type:
                List<String> lists = new ArrayList<>();
                lists.add("已收到货");
                lists.add("未收到货");
                // Goods status can only be picked after a refund type is chosen; until then a
                // toast asks for the type.
                if (tvType.getText().toString().isEmpty()) {
                    XToastUtil.showToast("请选择退款类型");
                } else {
                    OrderDialog.select_type(ApplyPostSaleActivity.this, lists, new InfoDialog.OnDialogOperationListener() {

                        @Override
                        public void onDialogOperation(String result, int position) {
                            tvGoodsType.setText(result);
                        }

                        @Override
                        public void onDialogOperation(String result, int status, double money, double coupon) {

                        }
                    }).show();
                }
                break;
            case R.id.tv_type:

                // With type 1 the refund type is fixed to refund only, so tapping it opens no
                // dialog.
                if (type != 1) {
                    List<String> list = new ArrayList<>();
                    list.clear();
                    list.add("仅退款  (与卖家协商同意不用退货仅退款)");
                    list.add("退货退款  (已收到货，需要退货退款)");
                    OrderDialog.select_type(this, list, new InfoDialog.OnDialogOperationListener() {

                        @Override
                        public void onDialogOperation(String result, int position) {
                            tvType.setText(result);
                            if (type != 1) {
                                if (result.equals("仅退款")) {
                                    lineGoodsType.setVisibility(View.VISIBLE);
                                } else {
                                    lineGoodsType.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onDialogOperation(String result, int status, double money, double coupon) {

                        }
                    }).show();
                }
                break;
            case R.id.tv_reason:
                // A reason needs a refund type and, while the goods row is visible, a goods
                // status, because the reason options depend on both.
                if (tvType.getText().toString().isEmpty()) {
                    XToastUtil.showToast("请选择退款类型");
                } else if (lineGoodsType.getVisibility() == View.VISIBLE && tvGoodsType.getText().toString().isEmpty()) {
                    XToastUtil.showToast("请选择货物状态");
                } else {
                    list.clear();
                    // Refund only with type 1, or with goods not received, offers the
                    // not-yet-delivered reasons; refund only with goods received, and return and
                    // refund, offer the received-goods reasons. Type text matching neither leaves
                    // the list empty.
                    if (tvType.getText().toString().trim().equals("仅退款")) {
                        if (type == 1) {
                            list.add("多拍、错拍、不想要");
                            list.add("快递跟踪无记录");
                            list.add("缺货");
                            list.add("未按承诺时间发货");
                            list.add("其他");
                        } else {
                            if (tvGoodsType.getText().toString().equals("未收到货")) {
                                list.add("多拍、错拍、不想要");
                                list.add("快递跟踪无记录");
                                list.add("缺货");
                                list.add("未按承诺时间发货");
                                list.add("其他");
                            } else {
                                list.add("不喜欢效果不好");
                                list.add("货物与描述不符");
                                list.add("收到商品少件，破损、污渍等");
                                list.add("空包裹");
                                list.add("卖家发错货");
                                list.add("假冒品牌");
                                list.add("其他");
                            }
                        }
                    } else if (tvType.getText().toString().trim().equals("退货退款")) {
                        list.add("不喜欢效果不好");
                        list.add("货物与描述不符");
                        list.add("收到商品少件，破损、污渍等");
                        list.add("空包裹");
                        list.add("卖家发错货");
                        list.add("假冒品牌");
                        list.add("其他");
                    }
                    OrderDialog.select_type(this, list, new InfoDialog.OnDialogOperationListener() {

                        @Override
                        public void onDialogOperation(String result, int position) {
                            tvReason.setText(result);
                        }

                        @Override
                        public void onDialogOperation(String result, int status, double money, double coupon) {

                        }
                    }).show();
                }
                break;
            case R.id.tv_sure:
                // Checks run in order: reason, then goods status if its row is visible, then
                // explanation; the first gap shows a toast and stops the submit.
                if (tvReason.getText().toString().length() == 0) {
                    XToastUtil.showToast("请选择退款原因");
                } else {
                    if (lineGoodsType.getVisibility() == View.VISIBLE){
                        if (tvGoodsType.getText().toString().length() > 0){
                            if (tvGoodsType.getText().toString().equals("已收到货")){
                                isGetGoods = 1;
                            }else {
                                isGetGoods = 2;
                            }
                        }else {
                            XToastUtil.showToast("请选择货物状态");
                            return;
                        }
                    }
                    if (editExplain.getText().toString().trim().length() == 0) {
                        XToastUtil.showToast("请选择退款理由");
                    } else {
                        // With images the submit is deferred until the upload reports success;
                        // without images cancelOrder runs now.
                        if (addImagesView.getList().size() > 0) {
                            addImagesView.upload();
                        } else {
                            mPresenter.cancelOrder(type, tvReason.getText().toString(), data.getTotalMoney(), UserInfoUtil.getUserInfo().getPhone(), editExplain.getText().toString().trim(), data.getOrderNo(), UserInfoUtil.getUserInfo().getUid(), path,isGetGoods);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(int i, Exception e) {
        XToastUtil.showToast("图片上传失败");
        return false;
    }

    @Override
    public void onSuccess(String s) {
        path = s;
        mPresenter.cancelOrder(type, tvReason.getText().toString(), data.getTotalMoney(), UserInfoUtil.getUserInfo().getPhone(), editExplain.getText().toString().trim(), data.getOrderNo(), UserInfoUtil.getUserInfo().getUid(), path,isGetGoods);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // image picker result
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            addImagesView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
