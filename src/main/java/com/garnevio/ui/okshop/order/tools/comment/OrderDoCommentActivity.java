/*
 * Lets the user rate one item from an order with one to five stars, a required text review and up
 * to nine photos, then submits the review. initView reads the order number from the intent, binds
 * the views and sets up a three-column photo grid over imageList. initListener asks the presenter
 * for the order detail, and loadOrderDetailSuccess fills the goods header from it. ImageStringList
 * events from the bus open the photo source dialog, remove a photo or preview one. onSubmit checks
 * the input, shows a loading dialog, uploads any photos, then sends the review through the
 * presenter; evaluteSuccess refreshes the order lists and opens the success page.
 */
package com.garnevio.ui.okshop.order.tools.comment;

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
import com.garnevio.entity.event.ImageStringList;
import com.garnevio.ui.dynamic.dynamicVideo.DynamicVideoActivty;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.detail.pjsuccess.OrderEvaluateSuccessActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.ui.okshop.order.tools.adapter.NewShopPjImageListAdapter;
import com.garnevio.ui.okshop.order.tools.comment.data.NewShopGoodsEvaluteToNetWork;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;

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

/**
 * 订单详情的评价页面
 */
@YContentView(R.layout.activity_order_docomment_layout)
public class OrderDoCommentActivity extends BaseActivity<OrderDoCommentPresener> implements OrderDoCommentView {
    TextView submit_tv;
    ImageView goods_icon_img;
    TextView goods_name_tv;
    TextView goods_num_tv;
    TextView goods_spec_tv;
    ImageView pj_score_one;
    ImageView pj_score_two;
    ImageView pj_score_three;
    ImageView pj_score_four;
    ImageView pj_score_five;
    TextView pj_result_tv;

    EditText comment_ed;

    RecyclerView recyclerView;

    /**
     * Holds the five star views in order, so index i shows i+1 stars. initView fills the array and
     * initListener reads it, so the stars must be bound before the listeners are attached.
     */
    ImageView[] score_imgs=new ImageView[5];
    /**
     * -1 means no rating yet, and onSubmit refuses to send while it is -1. After any star tap it
     * is 1 to 5.
     */
    private int now_score=-1;

    /**
     * Stays null until the order detail arrives. onSubmit and the goods icon click both check it
     * before use.
     */
    NewShopOrderDetailBean now_data;
    private String orderNo;

    private Dialog loading_dialog;

    /**
     * Photos shown in the grid and uploaded on submit. Picker results replace this reference, so
     * the adapter must be given the list again after every change.
     */
    private List<LocalMedia> imageList = new ArrayList<>();
    private NewShopPjImageListAdapter myAdapter;

    private PictureSelectionModel pictureSelectionModel;
    private PictureSelectionModel pictureCameraModel;

    /**
     * Chooses how a preview tap is shown: 2 opens the image viewer over all photos, and any other
     * value plays the first item as a video.
     */
    private int now_type = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so imgListEvent only gets events while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected OrderDoCommentPresener createPresenter() {
        return new OrderDoCommentPresener();
    }

    @Override
    protected void initView() {
        // A missing order number becomes an empty string, so the detail request and the submitted
        // review never get null.
        orderNo=getIntent().getStringExtra("orderNo");
        if (StringUtils.isEmpty(orderNo)){
            orderNo="";
        }

        submit_tv=findViewById(R.id.submit_tv);
        goods_icon_img=findViewById(R.id.goods_icon_img);
        goods_name_tv=findViewById(R.id.goods_name_tv);
        goods_num_tv=findViewById(R.id.goods_num_tv);
        goods_spec_tv=findViewById(R.id.goods_spec_tv);
        pj_score_one=findViewById(R.id.pj_score_one);
        pj_score_two=findViewById(R.id.pj_score_two);
        pj_score_three=findViewById(R.id.pj_score_three);
        pj_score_four=findViewById(R.id.pj_score_four);
        pj_score_five=findViewById(R.id.pj_score_five);
        score_imgs[0]=pj_score_one;
        score_imgs[1]=pj_score_two;
        score_imgs[2]=pj_score_three;
        score_imgs[3]=pj_score_four;
        score_imgs[4]=pj_score_five;
        pj_result_tv=findViewById(R.id.pj_result_tv);
        comment_ed=findViewById(R.id.comment_ed);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView = findViewById(R.id.recyclerView);
        myAdapter = new NewShopPjImageListAdapter(imageList, this);
        // Three photo tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyDecoration());//添加间距
        recyclerView.setAdapter(myAdapter);

        // Both views go through onClick below, which also applies the fast-click gate.
        submit_tv.setOnClickListener(this);
        goods_icon_img.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {
        // Starts the detail request; until it returns, now_data is null and submit shows the
        // load-failed toast.
        mPresenter.getOrderDetail(orderNo);

        for (int i=0;i<score_imgs.length;i++){
            // A per-iteration copy of i that the listener captures, so each star passes its own
            // index.
            int nowcheck=i;
            score_imgs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheck(nowcheck);
                }
            });
        }
    }

    /**
     * Takes a zero-based star index. For position 2, stars 0 to 2 get the selected icon and stars
     * 3 and 4 the normal one, now_score becomes 3 and the label shows the middle grade.
     */
    public void updateCheck(int position){
        for (int i=0;i<score_imgs.length;i++){
            if (i<=position){
                score_imgs[i].setImageResource(R.drawable.evaluate_btn_star_sel);
            }else {
                score_imgs[i].setImageResource(R.drawable.evaluate_btn_star_nor);
            }
        }
        now_score=position+1;
        if (position==4){
            pj_result_tv.setText("非常好");
        }else if (position==3){
            pj_result_tv.setText("好");
        }else if (position==2){
            pj_result_tv.setText("一般");
        }else if (position==1){
            pj_result_tv.setText("差");
        }else if (position==0){
            pj_result_tv.setText("非常差");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps for which OnClickUtils.isFastClick() returns false are dropped before any action
        // runs.
        if(!OnClickUtils.isFastClick()) return;
        switch (v.getId()){
            case R.id.submit_tv:
                onSubmit();
                break;
            case R.id.goods_icon_img:
                if (now_data!=null)
                    NewShopToCoustomerUtils.orderToShopInfo(this,now_data.getGoodsId());
                break;
        }
    }

    /**
     * The checks run in order: order detail loaded, a score set, non-empty review text, and no
     * submission already in progress. Only then is the loading dialog shown.
     */
    public void onSubmit(){

        if (now_data==null){
            XToastUtil.showToast("信息加载失败");
            return;
        }

        if (now_score==-1){
            XToastUtil.showToast("请打分");
            return;
        }

        if (StringUtils.isEmpty(comment_ed.getText().toString())){
            XToastUtil.showToast("请填写对应的评价内容");
            return;
        }

        // While the loading dialog from an earlier submit is showing, a second tap does nothing,
        // so the review is not sent twice.
        if (loading_dialog!=null&&loading_dialog.isShowing()){
            return;
        }
        loading_dialog= CustomDialogUtil.showLoadDialog(this,"");
        // The dialog cannot be cancelled, so the user cannot dismiss it while the upload and
        // review requests are still running. It closes only through cancleDialog or
        // evaluteSuccess.
        loading_dialog.setCancelable(false);
        loading_dialog.setCanceledOnTouchOutside(false);
        loading_dialog.show();

        // With photos, upload runs first and its callback calls upImage with the returned URLs.
        // Without photos, upImage gets an empty list and sends an empty image path.
        if (imageList != null && imageList.size() > 0) {
            uploadImage();
        } else {
            upImage(new ArrayList<>());
        }
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean entity) {
        // Cleared first, so a null entity leaves the screen unloaded and submit blocked.
        now_data=null;
        if (entity!=null){
            now_data=entity;
            X.image().loadCenterImage(goods_icon_img,entity.getGoodsLogo());
            goods_name_tv.setText(entity.getGoodsName());
            // Shows the quantity with a leading x, for example 2 becomes "x2".
            goods_num_tv.setText("x"+entity.getGoodsNum());
            goods_spec_tv.setText(entity.getKeyName());
        }
    }

    @Override
    public void evaluteSuccess() {
        cancleDialog();
        // Tells OrderListChangeEvent subscribers to refresh, then finishes this screen so back
        // does not return to the submitted form.
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        Intent intent=new Intent(OrderDoCommentActivity.this,OrderEvaluateSuccessActivity.class);
        startActivity(intent);
        OrderDoCommentActivity.this.finish();
    }

    @Override
    public void cancleDialog() {
        if (loading_dialog!=null){
            loading_dialog.dismiss();
        }
    }

    /**
     * Runs on the main thread because each branch touches views. Type 1 opens the source dialog,
     * type 2 removes the photo at the given position, and any other type previews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgListEvent(ImageStringList entity){
        int type=entity.getType();
        if(type==1){
            showDilag();
        }else if(type==2){
            imageList.remove(entity.getPosition());
            myAdapter.setData(imageList);
        }else {
            if (now_type==2){
                // This local list shadows the field, so the field is reached through the qualified
                // OrderDoCommentActivity.this.imageList.
                List<String> imageList = new ArrayList<>();
                for (LocalMedia localMedia : OrderDoCommentActivity.this.imageList) {
                    imageList.add(localMedia.getPath());
                }
                String[] images = imageList.toArray(new String[OrderDoCommentActivity.this.imageList.size()]);
                // Opens the image viewer over every selected path, starting at the tapped
                // position.
                ShowImageDetailsActivity.startActivity(mContext, images, entity.getPosition());
            }else {
                Intent videointent=new Intent(mContext, DynamicVideoActivty.class);
                videointent.putExtra("videoPath",imageList.get(0).getPath());
                mContext.startActivity(videointent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The gallery was seeded with the current list, so a non-empty result replaces the
            // whole list; the camera returns only the new photo, which is added to it. An empty
            // result leaves the list unchanged.
            if (selectList.size() > 0) {
                if (requestCode == PictureConfig.REQUEST_CAMERA) {
                    // Puts the existing photos ahead of the new one. For example, a list of [a, b]
                    // and a camera result of [c] gives [a, b, c].
                    selectList.addAll(0, imageList);
                }
                imageList = selectList;
                myAdapter.setData(imageList);
            }
        }
    }

    /**
     * 选择图片来源（相册或拍照）的底部弹窗
     */
    private void showDilag() {
        // Bottom-anchored dialog stretched to the screen width for choosing between album and
        // camera.
        final Dialog dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        Window window =  dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_newshop_upload_layout);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(this);
            window.setAttributes(lp);

            TextView tv_album = window.findViewById(R.id.tv_album);
            TextView tv_photo = window.findViewById(R.id.tv_photo);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);

            tv_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type=2;
                    // Multi-select gallery for images only, capped at nine. It is seeded with the
                    // current list, so its result is the full new selection.
                    pictureSelectionModel = PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum(9);
                    pictureSelectionModel.selectionMedia(imageList).forResult(PictureConfig.CHOOSE_REQUEST);
                    dialog.dismiss();
                }
            });

            tv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type=2;
                    // The camera result comes back under REQUEST_CAMERA, which onActivityResult
                    // merges into the current list.
                    pictureCameraModel = PictureSelector.create(mContext).openCamera(PictureMimeType.ofImage());
                    pictureCameraModel.selectionMedia(imageList).forResult(PictureConfig.REQUEST_CAMERA);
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
            // Without a window the layout cannot be set, so the dialog is closed instead of shown.
            dialog.dismiss();
        }
    }

    /**
     * Joins the uploaded URLs with commas and drops the trailing comma, so ["u1", "u2"] becomes
     * "u1,u2" and an empty list gives "". Sends the rating as text, such as "4". It reads
     * now_data, which onSubmit has already checked.
     */
    public void upImage(List<String> myImgList) {
        String img = "";
        if (myImgList != null && myImgList.size() > 0) {
            for (int i = 0; i < myImgList.size(); i++) {
                String s = myImgList.get(i);
                img = img + s + ",";
            }
            img = img.substring(0, img.length() - 1);
        }
        NewShopGoodsEvaluteToNetWork network=new NewShopGoodsEvaluteToNetWork();
        network.setContent(comment_ed.getText().toString());
        network.setImgPath(img);
        network.setLevel(""+now_score);
        network.setOrderId(now_data.getId());
        network.setOrderNo(orderNo);
        mPresenter.DoOrderEvalute(network);
    }

    /**
     * Builds one multipart part named "file" per non-null photo from its local path, sends them
     * all in one upload request, and passes the returned URLs on to upImage.
     */
    public void uploadImage() {
        List<MultipartBody.Part> parts = new ArrayList<>(imageList.size());
        for (LocalMedia localMedia : imageList) {
            if (localMedia != null) {
                File file = new File(localMedia.getPath());
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                parts.add(part);
            }
        }
        BaseApi.request(BaseApi.createApi(Api.class).upload(parts,0), new Observer<CommonEntity<List<String>>>() {
            // BaseApi hands onNext only code-200 replies; a code it drops ends in onComplete alone.
            boolean answered;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> commonEntity) {
                answered = true;
                if (commonEntity.isSuccess()) {
                    List<String> myImgList = commonEntity.getData();
                    // The URL list goes straight into the review request, and the loading dialog
                    // stays open until the presenter reports back.
                    upImage(myImgList);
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
                // Reached only when onNext never ran, so the failure toast shows once and the
                // dialog is closed.
                if (!answered) {
                    XToastUtil.showToast("图片上传失败");
                    cancleDialog();
                }
            }
        });
    }

    /**
     * Adds 10 px on every side of each tile, so neighbouring tiles sit 20 px apart.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(10, 10, 10, 10);
        }
    }

}
