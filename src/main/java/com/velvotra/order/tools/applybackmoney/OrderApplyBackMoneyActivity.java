/*
 * Lets a user file a refund request for one order. The presenter loads the order detail, the
 * screen shows the goods and the amount paid, and the user picks a goods status and a reason,
 * types a remark and attaches images before submitting. The intent extras type and refund_type
 * decide which pickers appear. refund_type "0" goes to BackMonetWithOutGoods together with a goods
 * status, and "1" goes to backMoneyWithGoods. Image picks come back through onActivityResult,
 * while taps on the image grid arrive as ImageStringList events on EventBus.
 */
package com.velvotra.order.tools.applybackmoney;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.ImageStringList;
import com.garnevio.baselibrary.data.UpLoadListener;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.UpLoadUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.baselibrary.widget.NomalDecoration;
import com.velvotra.R;
import com.velvotra.order.NewShopOrderMainActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.velvotra.order.dialog.CancleOrderDialog;
import com.velvotra.order.dialog.OrderCancleResonBean;
import com.velvotra.order.tools.adapter.NewShopImageListAdapter;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.ApplyBackMoneyToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One activity handles every click through onClick and acts as the presenter's view callback for
 * the detail load and both refund submissions.
 */
public class OrderApplyBackMoneyActivity extends BaseMvpActivity<OrderApplyBackMoneyPresenter> implements OrderApplyBackMoneyView, View.OnClickListener {


    RelativeLayout base_back_rl;


    TextView title_tv;

    /**
     * Order number read from the intent; it is passed unchanged to the presenter's detail load in
     * initData.
     */
    private String orderNumber;
    /**
     * Order stage extra; an empty value defaults to "waitsend", which hides the goods status row
     * and selects the six-entry reason list.
     */
    private String type;
    /**
     * Refund kind; an empty value defaults to "0". Any value other than "0" or "1" leaves both
     * rows at their layout defaults, and upImage then calls neither presenter method.
     */
    private String refund_type;


    ImageView goods_icon_img;
    TextView goods_name_tv;
    TextView goods_num_tv;
    TextView goods_spec_tv;
    TextView submit_tv;
    LinearLayout check_goods_status_ll;
    TextView check_goods_status_tv;
    LinearLayout check_back_reason_ll;
    TextView check_back_reason_tv;
    TextView backmoney_price_tv;
    TextView backmoney_msg_tv;
    EditText backmoney_remark_ed;
    RecyclerView recyclerView;
    /**
     * Stays null until loadOrderDetailSuccess receives non-null data; submit and the goods icon
     * both refuse to proceed while it is null.
     */
    NewShopOrderDetailBean now_data;

    /**
     * Holds "" for no choice, "0" for the first status option and "1" for the second; upImage
     * sends it as the goods status only when refund_type is "0".
     */
    private String now_goods_status = "";

    /**
     * Grid contents: a gallery result replaces this list, a camera result is appended to it, and a
     * delete event removes one entry by position.
     */
    private List<LocalMedia> imageList = new ArrayList<>();
    private NewShopImageListAdapter myAdapter;

    /**
     * Starts at 2, and both picker buttons set it to 2 again; the preview event opens the image
     * viewer only while it is 2.
     */
    private int now_type = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for imgListEvent to receive the grid's add, delete and preview
        // events; onDestroy removes it so a finished activity gets no more events.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected OrderApplyBackMoneyPresenter buildPresenter() {
        return new OrderApplyBackMoneyPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderapplybackmoney_layout;
    }

    @Override
    protected void initView() {
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);
        // Reads all three extras before any visibility decision below, because those decisions
        // depend on them.
        orderNumber = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");
        refund_type = getIntent().getStringExtra("refund_type");

        // Example: launched with no extras, refund_type becomes "0" and type becomes "waitsend",
        // so only the reason row shows and the status is preset to "0".
        if (StrUtils.isEmpty(refund_type)) {
            refund_type = "0";
        }

        if (StrUtils.isEmpty(type)) {
            type = "waitsend";
        }

        // Reset before the branch so that only the waitsend case starts with a status; every other
        // case makes the user choose one.
        now_goods_status = "";

        goods_icon_img = findViewById(R.id.goods_icon_img);
        goods_name_tv = findViewById(R.id.goods_name_tv);
        goods_num_tv = findViewById(R.id.goods_num_tv);
        goods_spec_tv = findViewById(R.id.goods_spec_tv);
        submit_tv = findViewById(R.id.submit_tv);
        check_goods_status_ll = findViewById(R.id.check_goods_status_ll);
        check_goods_status_tv = findViewById(R.id.check_goods_status_tv);
        check_back_reason_ll = findViewById(R.id.check_back_reason_ll);
        check_back_reason_tv = findViewById(R.id.check_back_reason_tv);

        backmoney_price_tv = findViewById(R.id.backmoney_price_tv);
        backmoney_msg_tv = findViewById(R.id.backmoney_msg_tv);

        backmoney_remark_ed = findViewById(R.id.backmoney_remark_ed);
        recyclerView = findViewById(R.id.recyclerView);

        if (refund_type.equals("0")) {
            if (type.equals("waitsend")) {
                check_goods_status_ll.setVisibility(View.GONE);
                check_back_reason_ll.setVisibility(View.VISIBLE);
                check_back_reason_tv.setHint("请选择退款原因");
                // Preset because the status row is hidden here, yet upImage still sends this value
                // as the goods status.
                now_goods_status = "0";
            } else {
                // Status and reason are both shown, but the reason hint tells the user to pick the
                // status first, matching the check in showCheckBackmoneyReason.
                check_goods_status_ll.setVisibility(View.VISIBLE);
                check_back_reason_ll.setVisibility(View.VISIBLE);

                check_goods_status_tv.setHint("选择");
                check_back_reason_tv.setHint("请先选择货物状态");
            }
        } else if (refund_type.equals("1")) {
            check_goods_status_ll.setVisibility(View.GONE);
            check_back_reason_ll.setVisibility(View.VISIBLE);
            check_back_reason_tv.setHint("请选择退款原因");
        }


    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);

        check_goods_status_ll.setOnClickListener(this);
        check_back_reason_ll.setOnClickListener(this);

        goods_icon_img.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

        // The adapter is handed the same list object the activity holds; later changes are pushed
        // to it with setData.
        myAdapter = new NewShopImageListAdapter(imageList, this);

        // Thumbnails are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new NomalDecoration());
        recyclerView.setAdapter(myAdapter);

    }

    @Override
    protected void initData() {
        title_tv.setText("申请退款");
        // The result comes back in loadOrderDetailSuccess, which fills the goods views and sets
        // now_data.
        getPresenter().loadOrderDetail(orderNumber);
    }


    CancleOrderDialog backmoney_goods_dialog;

    //检测货物状态
    public void checkGoodsStatus() {
        // A second tap while the dialog is open does nothing, so two status dialogs never stack.
        if (backmoney_goods_dialog != null && backmoney_goods_dialog.isShowing()) {
            return;
        }
        backmoney_goods_dialog = new CancleOrderDialog(this);

        List<OrderCancleResonBean> list = new ArrayList<>();
        // Each list in this activity gives its first entry true and every other entry false.
        list.add(new OrderCancleResonBean("未收到货", true));
        list.add(new OrderCancleResonBean("已收到货", false));


        backmoney_goods_dialog.showDialog(new CancleOrderDialog.CancleDialogListener() {
            @Override
            public void cancelClick() {
                backmoney_goods_dialog.dismiss();
            }

            @Override
            public void sureClick(String checkdata) {
                backmoney_goods_dialog.dismiss();
                check_goods_status_tv.setText(checkdata);

                // Switching to a different status clears the chosen reason, because the reason
                // list depends on the status; picking the same status again keeps it. Example:
                // with status "0" and a reason already set, choosing the second option sets "1"
                // and blanks the reason.
                if (checkdata.equals("未收到货")) {
                    if (!now_goods_status.equals("0")) {
                        now_goods_status = "0";
                        check_back_reason_tv.setText("");
                    }
                } else if (checkdata.equals("已收到货")) {
                    if (!now_goods_status.equals("1")) {
                        now_goods_status = "1";
                        check_back_reason_tv.setText("");
                    }
                }
            }
        }, list, "货物状态", "请选择退款商品货物状态");
    }

    CancleOrderDialog backmoney_reason_dialog;

    //检测退款原因
    public void showCheckBackmoneyReason() {
        if (backmoney_reason_dialog != null && backmoney_reason_dialog.isShowing()) {
            return;
        }

        backmoney_reason_dialog = new CancleOrderDialog(this);

        // The list is chosen by type first. waitsend always gets the six-entry list whatever
        // refund_type is; otherwise refund_type "1" gets the eight-entry list, and refund_type "0"
        // picks its list from now_goods_status.
        if (type.equals("waitsend")) {
            List<OrderCancleResonBean> list = new ArrayList<>();
            list.add(new OrderCancleResonBean("订单信息拍错（规格/尺码/颜色等）", true));
            list.add(new OrderCancleResonBean("我不想要了", false));
            list.add(new OrderCancleResonBean("地址/电话信息填写错误", false));
            list.add(new OrderCancleResonBean("没用/少用优惠", false));
            list.add(new OrderCancleResonBean("缺货", false));
            list.add(new OrderCancleResonBean("其他", false));


            backmoney_reason_dialog.showDialog(new CancleOrderDialog.CancleDialogListener() {
                @Override
                public void cancelClick() {
                    backmoney_reason_dialog.dismiss();
                }

                @Override
                public void sureClick(String checkdata) {
                    backmoney_reason_dialog.dismiss();
                    check_back_reason_tv.setText(checkdata);
                }
            }, list, "退款原因", "请选择退款原因");
        } else {
            if (refund_type.equals("1")) {
                List<OrderCancleResonBean> list = new ArrayList<>();
                list.add(new OrderCancleResonBean("退运费", true));
                list.add(new OrderCancleResonBean("大小/尺寸与商品描述不符", false));
                list.add(new OrderCancleResonBean("颜色/图案/款式与商品描述不符", false));
                list.add(new OrderCancleResonBean("材料面料与商品描述不符", false));
                list.add(new OrderCancleResonBean("日期/年份不符", false));
                list.add(new OrderCancleResonBean("质量问题", false));
                list.add(new OrderCancleResonBean("卖家发错货", false));
                list.add(new OrderCancleResonBean("其他", false));


                backmoney_reason_dialog.showDialog(new CancleOrderDialog.CancleDialogListener() {
                    @Override
                    public void cancelClick() {
                        backmoney_reason_dialog.dismiss();
                    }

                    @Override
                    public void sureClick(String checkdata) {
                        backmoney_reason_dialog.dismiss();
                        check_back_reason_tv.setText(checkdata);
                    }
                }, list, "退款原因", "请选择退款原因");
            } else {

                // With refund_type "0" outside waitsend, the reason list depends on the status, so
                // the dialog is refused until a status is picked.
                if (StrUtils.isEmpty(now_goods_status)) {
                    ToastUtils.show("请先选择货物状态");
                    return;
                }


                List<OrderCancleResonBean> list = new ArrayList<>();

                // Status "0" gets six reasons; status "1" gets the same eight-entry list as
                // refund_type "1".
                if (now_goods_status.equals("0")) {
                    list.add(new OrderCancleResonBean("不喜欢/不想要", true));
                    list.add(new OrderCancleResonBean("空包裹", false));
                    list.add(new OrderCancleResonBean("快递/物流一直未送出", false));
                    list.add(new OrderCancleResonBean("快递/物流无跟踪记录", false));
                    list.add(new OrderCancleResonBean("货物损坏已拒收", false));
                    list.add(new OrderCancleResonBean("其他", false));
                } else if (now_goods_status.equals("1")) {
                    list.add(new OrderCancleResonBean("退运费", true));
                    list.add(new OrderCancleResonBean("大小/尺寸与商品描述不符", false));
                    list.add(new OrderCancleResonBean("颜色/图案/款式与商品描述不符", false));
                    list.add(new OrderCancleResonBean("材料面料与商品描述不符", false));
                    list.add(new OrderCancleResonBean("日期/年份不符", false));
                    list.add(new OrderCancleResonBean("质量问题", false));
                    list.add(new OrderCancleResonBean("卖家发错货", false));
                    list.add(new OrderCancleResonBean("其他", false));
                }

                backmoney_reason_dialog.showDialog(new CancleOrderDialog.CancleDialogListener() {
                    @Override
                    public void cancelClick() {
                        backmoney_reason_dialog.dismiss();
                    }

                    @Override
                    public void sureClick(String checkdata) {
                        backmoney_reason_dialog.dismiss();
                        check_back_reason_tv.setText(checkdata);
                    }
                }, list, "退款原因", "请选择退款原因");
            }
        }

    }


    /**
     * The checks run in order: detail loaded, then a status if needed, then a reason. It then
     * either uploads the images and submits with their URLs, or submits at once with an empty
     * list.
     */
    public void checkCanBackMoney() {
        if (now_data == null) {
            ToastUtils.show("信息加载失败");
            return;
        }


        if (refund_type.equals("0")) {
            // Only refund_type "0" outside waitsend needs an explicit status; waitsend is preset
            // to "0", and refund_type "1" sends none.
            if (!type.equals("waitsend")) {
                if (StrUtils.isEmpty(now_goods_status)) {
                    ToastUtils.show("请选择货物状态");
                    return;
                }
            }
        }


        // The check reads the TextView's text and not its hint, so an unpicked reason is an empty
        // string.
        if (StrUtils.isEmpty(check_back_reason_tv.getText().toString())) {
            ToastUtils.show("请选择退款原因");
            return;
        }


        if (imageList != null && imageList.size() > 0) {
            // On upload failure the user sees only a toast and nothing is submitted; on success
            // upImage receives the uploaded URLs.
            UpLoadUtils.UpLoadImge(this, imageList, new UpLoadListener() {
                @Override
                public void upLoadSuccess(List<String> urlList) {
                    ToastUtils.show("上传图片成功");
                    upImage(urlList);
                }

                @Override
                public void upLoadError() {
                    ToastUtils.show("图片上传失败");
                }
            });
        } else {
            upImage(new ArrayList<String>());
        }
    }


    /**
     * Event type 1 opens the picker dialog, type 2 deletes the image at the given position, and
     * any other type previews from that position. Example: a type 2 event at position 1 removes
     * the second thumbnail and refreshes the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgListEvent(ImageStringList imageStringList) {
        int type = imageStringList.getType();

        if (type == 1) {
            showDilag();
        } else if (type == 2) {
            imageList.remove(imageStringList.getPosition());
            myAdapter.setData(imageList);
        } else {
            if (now_type == 2) {
                List<String> list = new ArrayList<>();
                for (LocalMedia media : imageList) {
                    list.add(media.getPath());
                }
                // Paths are collected in grid order, so the event's position selects the same
                // image in the viewer.
                String[] string = list.toArray(new String[imageList.size()]);

                ShowImageDetailsActivity.startActivity(getContext(), string, imageStringList.getPosition());
            } else {
                ToastUtils.show("看视频");
            }

        }
    }


    private PictureSelectionModel pictureSelectionModel;
    private PictureSelectionModel pictureCameraModel;

    /**
     * Builds a bottom dialog as wide as the screen with three actions: album, camera and cancel;
     * if the dialog has no window it is dismissed without being shown.
     */
    private void showDilag() {
        final Dialog dialog = new Dialog(OrderApplyBackMoneyActivity.this, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_newshopupload_layout);
            WindowManager.LayoutParams attr = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            attr.width = XScreenUtils.getScreenWidth(OrderApplyBackMoneyActivity.this);

            window.setAttributes(attr);

            TextView tv_album = window.findViewById(R.id.tv_album);
            TextView tv_photo = window.findViewById(R.id.tv_photo);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);


            tv_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type = 2;
                    // The gallery allows at most 3 images and preselects the current ones. Its
                    // result replaces the list, while the camera result is added to it.
                    pictureSelectionModel = PictureSelector.create(OrderApplyBackMoneyActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(com.garnevio.R.style.picture_default_style)
                            .maxSelectNum(3)
                            .compress(true)
                            .selectionMedia(imageList)
                            .cropCompressQuality(1)
                            .selectionMode(PictureConfig.MULTIPLE);
                    // The gallery result arrives in onActivityResult under CHOOSE_REQUEST.
                    pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                    dialog.dismiss();
                }
            });

            tv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type = 2;
                    // The camera opens with the current picks passed in, like the gallery, but
                    // with no maximum count set.
                    pictureCameraModel = PictureSelector.create(OrderApplyBackMoneyActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(com.garnevio.R.style.picture_default_style)
                            .compress(true)
                            .selectionMedia(imageList)
                            .cropCompressQuality(1);
                    // The camera result arrives in onActivityResult under REQUEST_CAMERA.
                    pictureCameraModel.forResult(PictureConfig.REQUEST_CAMERA);
                    dialog.dismiss();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            dialog.dismiss();
        }

    }

    @Override
    public void upImage(List<String> list) {

        String imgString = "";

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                imgString += list.get(i) + ",";
            }

            imgString = imgString.substring(0, imgString.length() - 1);
        }

        ApplyBackMoneyToNetWork applyBackMoneyToNetWork = new ApplyBackMoneyToNetWork();
        applyBackMoneyToNetWork.setExplain(backmoney_remark_ed.getText().toString());
        // The order id and the full paid amount come from now_data, which checkCanBackMoney has
        // already verified is non-null.
        applyBackMoneyToNetWork.setOrderId(now_data.getId());
        applyBackMoneyToNetWork.setMoney(now_data.getPayMoney());
        applyBackMoneyToNetWork.setCertificates(imgString);
        // The phone number comes from the stored user info, not from this screen.
        applyBackMoneyToNetWork.setPhone(UserInfoManager.getUserInfo().getPhone());
        applyBackMoneyToNetWork.setReason(check_back_reason_tv.getText().toString());

        // refund_type "0" goes to the without-goods call with the goods status attached, and "1"
        // goes to the with-goods call without it.
        if (refund_type.equals("0")) {
            applyBackMoneyToNetWork.setGoodsStatus(now_goods_status);
            getPresenter().BackMonetWithOutGoods(applyBackMoneyToNetWork);
        } else if (refund_type.equals("1")) {
            getPresenter().backMoneyWithGoods(applyBackMoneyToNetWork);
        }
    }


    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        // Cleared first so that a null result leaves no earlier order usable for submitting.
        now_data = null;
        if (data != null) {
            now_data = data;
            GarneVioManager.image().loadCenterImage(goods_icon_img, data.getGoodsLogo());
            goods_name_tv.setText(data.getGoodsName());
            goods_spec_tv.setText(data.getKeyName());
            goods_num_tv.setText("x" + data.getGoodsNum());
            backmoney_price_tv.setText("¥" + data.getPayMoney());
            // When hasExpress is "1" the note includes the express value; otherwise it states zero
            // freight. Either way the limit shown is payMoney.
            if (data.getHasExpress().equals("1")) {
                backmoney_msg_tv.setText("不可修改,最多退款¥" + data.getPayMoney() + ",含发货运费" + data.getExpress());
            } else {
                backmoney_msg_tv.setText("不可修改,最多退款¥" + data.getPayMoney() + ",含发货运费¥0.00");
            }
        } else {
            // A missing order shows one tips dialog; a repeat result while that dialog is open is
            // ignored.
            if (order_fail_dialog != null && order_fail_dialog.isShowing()) {
                return;
            }

            order_fail_dialog = new TipsDialog(this);

            // Only the confirm button closes the screen: it tells the order lists to refresh and
            // finishes, while cancel just closes the dialog.
            order_fail_dialog.showListener("温馨提示", "订单信息不存在", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    order_fail_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    order_fail_dialog.dismiss();
                    EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                    finish();
                }
            });


        }
    }

    TipsDialog order_fail_dialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // An empty result, for example after backing out of the gallery, leaves the
                // current picks unchanged; otherwise the gallery's selection replaces the whole
                // list.
                if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                    imageList = PictureSelector.obtainMultipleResult(data);
                    myAdapter.setData(imageList);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:
                // The camera result holds only the new photo, so it is added to the current picks.
                List<LocalMedia> taken = PictureSelector.obtainMultipleResult(data);
                if (taken.size() > 0) {
                    // Copying into a new ArrayList first means addAll extends a list this activity
                    // created, whichever list imageList points to now.
                    imageList = new ArrayList<>(imageList);
                    imageList.addAll(taken);
                    myAdapter.setData(imageList);
                }
                break;


        }
    }

    @Override
    public void backmoneywithGoodsSuccess() {
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
        finish();
    }

    @Override
    public void backmoneywithoutGoodsSuccess() {
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        ActivityStartUtils.startActivity(this, NewShopOrderMainActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.base_back_rl) {
            finish();
        } else if (v.getId() == R.id.check_goods_status_ll) {
            checkGoodsStatus();
        } else if (v.getId() == R.id.check_back_reason_ll) {
            showCheckBackmoneyReason();
        } else if (v.getId() == R.id.submit_tv) {
            checkCanBackMoney();
        } else if (v.getId() == R.id.goods_icon_img) {
            // The goods page needs the goods id from the loaded detail, so the tap is refused
            // until the load has succeeded.
            if (now_data == null) {
                ToastUtils.show("订单信息不存在");
                return;
            }

            NewShopToCoustomerUtils.orderToShopInfo(this, now_data.getGoodsId());

        }
    }
}
