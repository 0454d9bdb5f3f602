/*
 * Screen that files a refund request for one shop order. initListener asks the presenter for the
 * order detail, and loadOrderDetailSuccess fills the goods summary and keeps the detail in
 * now_data. The user then picks a goods status and a reason from choice dialogs and may attach up
 * to three images. On submit, checkCanBackMoney validates the form, shows a blocking loader and
 * uploads any images, then upImage joins the returned strings and sends the request through the
 * presenter, choosing the call by refund_type. Image picks reach this class both as EventBus
 * events from the grid adapter and as picker results in onActivityResult, and the success
 * callbacks post list-refresh events before leaving for the order list.
 */
package com.garnevio.ui.okshop.order.tools.applybackmoney;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.event.ImageStringList;
import com.garnevio.ui.dynamic.dynamicVideo.DynamicVideoActivty;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.dialog.CancleOrderDialog;
import com.garnevio.ui.okshop.order.dialog.OrderCancleResonBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.order.tools.adapter.NewShopImageListAdapter;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.ApplyBackMoneyToNetWork;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.OrderApplyBackMoneyEvent;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_order_applybackmoney_layout)
public class OrderApplyBackMoneyActivity extends BaseActivity<OrderApplyBackMoneyPresenter> implements OrderApplyBackMoneyView {
    ImageView goods_icon_img;
    TextView goods_name_tv, goods_num_tv, goods_spec_tv, submit_tv;

    LinearLayout check_goods_status_ll, check_back_reason_ll;
    TextView check_goods_status_tv, check_back_reason_tv, backmoney_price_tv, backmoney_msg_tv;
    EditText backmoney_remark_ed;

    RecyclerView recyclerView;

    /**
     * Order detail from loadOrderDetailSuccess. It stays null until a reply arrives, and
     * checkCanBackMoney refuses to submit while it is null because upImage reads its id and pay
     * money without a check.
     */
    NewShopOrderDetailBean now_data;

    /**
     * Holds the most recently opened choice dialog, whether for reasons or for goods status.
     * showCheckBackmoneyReason returns early while it is showing, so repeated taps do not stack
     * dialogs.
     */
    CancleOrderDialog backmoney_reason_dialog;
    CancleOrderDialog backmoney_goods_dialog;
    private String orderNumber;
    /**
     * Mode values read from the intent in initView. Empty values are replaced with defaults there
     * ("waitsend" and "0"), so every later equals branch works on a known mode.
     */
    private String type;
    private String refund_type;
    private NewShopImageListAdapter myAdapter;

    private Dialog loading_dialog;
    /**
     * Goods status sent with a refund_type "0" request. It is "0" for not received, "1" for
     * received, or empty while not chosen. Empty blocks both the reason dialog and submission for
     * shipped orders.
     */
    private String now_goods_status = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registration pairs with imgListEvent, which receives the grid's image events; onDestroy
        // unregisters so the bus stops delivering to a finished screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected OrderApplyBackMoneyPresenter createPresenter() {
        return new OrderApplyBackMoneyPresenter();
    }

    @Override
    protected void initView() {
        orderNumber = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");
        refund_type = getIntent().getStringExtra("refund_type");
        if (StringUtils.isEmpty(refund_type)) {
            refund_type = "0";
        }
        if (StringUtils.isEmpty(type)) {
            type = "waitsend";
        }
        // Reset before the mode branches, so only the waitsend branch below starts with a preset
        // status.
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
        // Three layouts. With refund_type "0" and type waitsend, the goods-status row is hidden
        // because nothing has shipped, and status is fixed to "0". With refund_type "0" and
        // another type, both rows show and the reason hint asks for the status first. With
        // refund_type "1", only the reason row shows and now_goods_status stays empty.
        if (refund_type.equals("0")) {
            if (type.equals("waitsend")) {
                check_goods_status_ll.setVisibility(View.GONE);
                check_back_reason_ll.setVisibility(View.VISIBLE);
                check_back_reason_tv.setHint("请选择退款原因");
                now_goods_status = "0";
            } else {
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
        check_goods_status_ll.setOnClickListener(this);
        check_back_reason_ll.setOnClickListener(this);
        goods_icon_img.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts with the empty imageList. Later code either changes that list or
        // replaces it, and in both cases calls setData so the grid matches the field.
        myAdapter = new NewShopImageListAdapter(imageList, this);

        // Three-column grid for the chosen images, matching the gallery limit of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        //添加分割线
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(myAdapter);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap goes on to the switch only when OnClickUtils.isFastClick returns true; otherwise
        // it is dropped after the base class has already seen it.
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.check_goods_status_ll:
                checkGoodsStatus();
                break;
            case R.id.check_back_reason_ll:
                showCheckBackmoneyReason();
                break;
            case R.id.goods_icon_img:
                if (now_data != null) {
                    NewShopToCoustomerUtils.orderToShopInfo(this, now_data.getGoodsId());
                }
                break;
            case R.id.submit_tv:
                checkCanBackMoney();
                break;
        }
    }

    //选择货物状态
    public void checkGoodsStatus() {
        if (backmoney_goods_dialog != null && backmoney_goods_dialog.isShowing()) {
            return;
        }
        // The goods-status dialog is kept in backmoney_reason_dialog, so the showing check in
        // showCheckBackmoneyReason also covers this dialog.
        backmoney_reason_dialog = new CancleOrderDialog(this);
        List<OrderCancleResonBean> list = new ArrayList<>();
        list.add(new OrderCancleResonBean("未收到货", true));
        list.add(new OrderCancleResonBean("已收到货", false));

        backmoney_reason_dialog.showDialog(new CancleOrderDialog.CancleDialogListener() {
            @Override
            public void cancelClick() {
                backmoney_reason_dialog.dismiss();
            }

            @Override
            public void sureClick(String reason) {
                backmoney_reason_dialog.dismiss();
                check_goods_status_tv.setText(reason);
                // Only a change of status clears the chosen reason, because the reason lists for
                // "0" and "1" differ; picking the same status again keeps it. Example: status "0"
                // with a reason chosen, then the user picks the received option, so status becomes
                // "1" and the reason text is emptied, and submission needs a new reason.
                if (reason.equals("未收到货")) {
                    if (!now_goods_status.equals("0")) {
                        now_goods_status = "0";
                        check_back_reason_tv.setText("");
                    }
                } else if (reason.equals("已收到货")) {
                    if (!now_goods_status.equals("1")) {
                        now_goods_status = "1";
                        check_back_reason_tv.setText("");
                    }
                }
            }
        }, list, "货物状态", "请选择退款商品货物状态");
    }

    /**
     * Builds the reason list from the order mode and writes the picked text into
     * check_back_reason_tv. checkCanBackMoney validates that text and upImage sends it as the
     * reason, so the TextView is the only store of the choice.
     */
    public void showCheckBackmoneyReason() {
        if (backmoney_reason_dialog != null && backmoney_reason_dialog.isShowing()) {
            return;
        }
        backmoney_reason_dialog = new CancleOrderDialog(this);
        // type is tested before refund_type, so an order with type waitsend gets the cancellation
        // list even when refund_type is "1".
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
                public void sureClick(String reason) {
                    backmoney_reason_dialog.dismiss();
                    check_back_reason_tv.setText(reason);
                }
            }, list, "退款原因", "请选择退款原因");
        } else {
            if (refund_type.equals("1")) {
                List<OrderCancleResonBean> list = new ArrayList<>();
                //退运费 大小/尺寸与商品描述不符 颜色/图案/款式与商品描述不符 材料面料与商品描述不符 日期/年份不符 质量问题  卖家发错货 其他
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
                    public void sureClick(String reason) {
                        backmoney_reason_dialog.dismiss();
                        check_back_reason_tv.setText(reason);
                    }
                }, list, "退款原因", "请选择退款原因");
            } else {
                // Shipped orders under refund_type "0" need a goods status first. Without one, a
                // toast is shown and the dialog created above is never displayed.
                if (StringUtils.isEmpty(now_goods_status)) {
                    XToastUtil.showError("请先选择货物状态");
                    return;
                }
                List<OrderCancleResonBean> list = new ArrayList<>();
                // Status "0" gives not-received reasons. Status "1" gives the same return reasons
                // as the refund_type "1" branch above.
                if (now_goods_status.equals("0")) {
                    list.add(new OrderCancleResonBean("不喜欢/不想要", true));
                    list.add(new OrderCancleResonBean("空包裹", false));
                    list.add(new OrderCancleResonBean("快递/物流一直未送出", false));
                    list.add(new OrderCancleResonBean("快递/物流无跟踪记录", false));
                    list.add(new OrderCancleResonBean("货物损坏已拒收", false));
                    list.add(new OrderCancleResonBean("其他", false));
                } else if (now_goods_status.equals("1")) {//已收到货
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
                    public void sureClick(String reason) {
                        backmoney_reason_dialog.dismiss();
                        check_back_reason_tv.setText(reason);
                    }
                }, list, "退款原因", "请选择退款原因");
            }
        }
    }

    //退款的判断
    public void checkCanBackMoney() {
        // Checks run before the loader appears, in the order data, status, reason, so any failed
        // check shows only a toast and leaves nothing to close.
        if (now_data == null) {
            XToastUtil.showToast("信息加载失败");
            return;
        }
        // A status is required only for refund_type "0" on a shipped order. The waitsend path
        // presets "0", and refund_type "1" never sends a status.
        if (refund_type.equals("0") && !type.equals("waitsend")) {
            if (StringUtils.isEmpty(now_goods_status)) {
                XToastUtil.showToast("请选择货物状态");
                return;
            }
        }
        // The hint set in initView is not part of getText, so an untouched reason row reads as
        // empty and fails here.
        if (StringUtils.isEmpty(check_back_reason_tv.getText().toString())) {
            XToastUtil.showToast("请选择退款原因");
            return;
        }
        // An open loader means a submission is already running, so a second tap returns here
        // instead of sending twice.
        if (loading_dialog != null && loading_dialog.isShowing()) {
            return;
        }
        // The loader cannot be cancelled by the user. Upload failures close it through
        // cancleDialog, and the success callbacks close it before leaving the screen.
        loading_dialog = CustomDialogUtil.showLoadDialog(this, "");
        loading_dialog.setCancelable(false);
        loading_dialog.setCanceledOnTouchOutside(false);
        loading_dialog.show();
        // With no images, the upload is skipped and upImage gets an empty list, which yields an
        // empty certificates string.
        if (imageList != null && imageList.size() > 0) {
            uploadImage();
        } else {
            upImage(new ArrayList<String>());
        }
    }

    //------------------------------------图片选择 --------------------------------------
    private PictureSelectionModel pictureSelectionModel;
    private PictureSelectionModel pictureCameraModel;

    /**
     * Current picks, shared by the adapter, the picker preselection, imgListEvent and uploadImage.
     * onActivityResult replaces the whole list rather than editing it.
     */
    private List<LocalMedia> imageList = new ArrayList<>();

    /**
     * Runs on the main thread, so it may touch the adapter and start activities. Event type 1
     * opens the source dialog, type 2 removes one pick, and any other type previews the picks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgListEvent(ImageStringList imglist) {
        int type = imglist.getType();
        if (type == 1) {
            showDilag();
        } else if (type == 2) {
            // Removes from the list in place and hands the same list back to the adapter so the
            // grid redraws.
            imageList.remove(imglist.getPosition());
            myAdapter.setData(imageList);
        } else {
            // When now_type is 2, every pick's path goes to the image viewer, which opens at the
            // tapped position. Otherwise the first pick's path is opened in the video screen.
            if (now_type == 2) {
                List<String> stringList = new ArrayList<>();
                for (LocalMedia e : imageList) {
                    stringList.add(e.getPath());
                }
                String[] urls = stringList.toArray(new String[imageList.size()]);
                ShowImageDetailsActivity.startActivity(mContext, urls, imglist.getPosition());
            } else {
                Intent intent = new Intent(mContext, DynamicVideoActivty.class);
                intent.putExtra("videoPath", imageList.get(0).getPath());
                mContext.startActivity(intent);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CHOOSE_REQUEST (the gallery) and REQUEST_CAMERA are the request codes given to forResult in
        // showDilag. An empty result keeps the previous selection, so backing out of the picker
        // does not clear the grid.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> dynamiaSelectList = PictureSelector.obtainMultipleResult(data);
            if (dynamiaSelectList.size() > 0) {
                // The gallery returns the full selection, not just the additions; the camera
                // returns only the new photo, which is added to the current picks. The list is
                // replaced and handed to the adapter again, because myAdapter still holds the old
                // list.
                if (requestCode == PictureConfig.REQUEST_CAMERA) {
                    dynamiaSelectList.addAll(0, imageList);
                }
                imageList = dynamiaSelectList;
                myAdapter.setData(imageList);

            }
        }
    }

    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Ten pixels on every side of each cell, so adjacent images sit 20 px apart and the
            // outer cells keep 10 px from the grid edge.
            outRect.set(10, 10, 10, 10);

        }
    }

    /**
     * Both picker buttons set this to 2 before opening; imgListEvent reads it to choose the
     * preview screen.
     */
    private int now_type = 2;//选择的类型，图片还是视频,1是视频，2是图片

    private void showDilag() {
        // Bottom sheet offering gallery, camera or cancel, built afresh for each type-1 event and
        // dismissed by whichever button is pressed.
        final Dialog mWeiboDialog = new Dialog(this, R.style.DialogThemeNoTitle);
        Window window = mWeiboDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_newshop_upload_layout);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // Screen width together with bottom gravity makes the sheet span the full width along
            // the bottom edge.
            lp.width = XScreenUtils.getScreenWidth(this);
            window.setAttributes(lp);
            TextView tv_album = window.findViewById(R.id.tv_album);
            TextView tv_photo = window.findViewById(R.id.tv_photo);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);

            tv_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type = 2;
                    // The gallery allows multiple images up to three in total and is preselected
                    // with the current picks. For that reason onActivityResult treats its result
                    // as the whole new selection.
                    pictureSelectionModel = PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum(3);
                    pictureSelectionModel.selectionMedia(imageList)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    mWeiboDialog.dismiss();
                }
            });

            tv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type = 2;
                    // Its own request code, so onActivityResult adds the photo to the picks.
                    pictureCameraModel = PictureSelector.create(mContext)
                            .openCamera(PictureMimeType.ofImage());
                    pictureCameraModel.selectionMedia(imageList)
                            .forResult(PictureConfig.REQUEST_CAMERA);
                    mWeiboDialog.dismiss();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWeiboDialog.dismiss();
                }
            });
            mWeiboDialog.show();
        } else {
            mWeiboDialog.dismiss();
        }
    }

    /**
     * Sends every non-null pick as a part named "file" in one multipart request. A successful
     * reply's string list feeds upImage, and the loader stays up, since upImage continues the
     * submission. Errors and unanswered completions close the loader through cancleDialog.
     */
    public void uploadImage() {

        List<MultipartBody.Part> parts = new ArrayList<>(imageList.size());
        for (LocalMedia e : imageList) {
            if (e != null) {
                File file = new File(e.getPath());
                RequestBody mfile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), mfile);
                parts.add(part);
            }
        }
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity<List<String>>> observable = api.upload(parts, 0);
        BaseApi.request(observable, new Observer<CommonEntity<List<String>>>() {
            // BaseApi hands onNext only code-200 replies; a code it drops ends in onComplete alone.
            boolean answered;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> result) {
                answered = true;
                if (result.isSuccess()) {
                    List<String> pictures = result.getData();
                    upImage(pictures);
                }
            }

            @Override
            public void onError(Throwable e) {
                answered = true;
                XToastUtil.showError(e.getMessage());
                cancleDialog();
            }

            @Override
            public void onComplete() {
                if (!answered) {
                    XToastUtil.showError("图片上传失败");
                    cancleDialog();
                }
            }
        });
    }

    @Override
    public void upImage(List<String> pictures) {
        String images = "";
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                String now_str = pictures.get(i);
                images = images + now_str + ",";
            }
            images = images.substring(0, images.length() - 1);
        }
        ApplyBackMoneyToNetWork work = new ApplyBackMoneyToNetWork();
        work.setExplain(backmoney_remark_ed.getText().toString());
        work.setOrderId(now_data.getId());
        work.setMoney(now_data.getPayMoney());
        work.setCertificates(images);
        work.setPhone(UserInfoUtil.getUserInfo().getPhone());
        work.setReason(check_back_reason_tv.getText().toString());
        // Goods status is set only on the refund_type "0" request. Each value of refund_type
        // selects a different presenter call, whose reply comes back through the matching success
        // callback.
        if (refund_type.equals("0")) {
            work.setGoodsStatus(now_goods_status);
            mPresenter.BackMonetWithOutGoods(work);
        } else if (refund_type.equals("1")) {
            mPresenter.backMoneyWithGoods(work);
        }

    }

    /**
     * Clears now_data first, so a null reply leaves submission blocked with the load-failed toast.
     * Both the amount label and the note show payMoney. The note adds the shipping fee from
     * getExpress only when hasExpress is "1"; otherwise it shows a fixed zero fee.
     */
    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        now_data = null;
        if (data != null) {
            now_data = data;
            X.image().loadCenterImage(goods_icon_img, data.getGoodsLogo());
            goods_name_tv.setText(data.getGoodsName());
            goods_spec_tv.setText(data.getKeyName());
            goods_num_tv.setText("x"+data.getGoodsNum());
            backmoney_price_tv.setText("￥"+data.getPayMoney());
            if (data.getHasExpress().equals("1")) {
                backmoney_msg_tv.setText("不可修改,最多退款￥" + data.getPayMoney() + ",含发货运费" + data.getExpress());
            } else {
                backmoney_msg_tv.setText("不可修改,最多退款￥" + data.getPayMoney() + ",含发货运费￥0.00");
            }

        }
    }

    /**
     * Closes the loader and posts the two events so other screens refresh. It then opens the order
     * list and finishes, so going back does not return to this filled form.
     */
    @Override
    public void backmoneywithGoodsSuccess() {
        loading_dialog.dismiss();
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        EventBus.getDefault().post(new OrderApplyBackMoneyEvent());
        startActivity(new Intent(this, NewShopAllOrderListActivity.class));
        finish();
    }

    /**
     * Same exit as the with-goods success, reached from the refund_type "0" request.
     */
    @Override
    public void backmoneywithoutGoodsSuccess() {
        loading_dialog.dismiss();
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        EventBus.getDefault().post(new OrderApplyBackMoneyEvent());
        startActivity(new Intent(this, NewShopAllOrderListActivity.class));
        finish();
    }

    @Override
    public void cancleDialog() {
        // Does nothing when no loader exists or it is already closed, so the upload callbacks can
        // call it without tracking the loader state.
        if (loading_dialog != null && loading_dialog.isShowing()) {
            loading_dialog.dismiss();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The detail request uses orderNumber read from the intent in initView. Its reply arrives
        // in loadOrderDetailSuccess, and submission stays blocked until then.
        mPresenter.getOrderDetail(orderNumber);
    }

}
