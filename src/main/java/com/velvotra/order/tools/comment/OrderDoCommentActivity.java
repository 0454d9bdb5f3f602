/*
 * Lets the user rate one order's goods from one to five stars, write a comment, attach pictures
 * and submit the evaluation. initData asks the presenter for the order detail, and
 * loadOrderDetailSuccess stores it in now_data, which onSubmit requires before anything is sent.
 * Picture actions arrive as ImageStringList EventBus events and picker results arrive in
 * onActivityResult; both update imageList, which the grid adapter shows. On submit the pictures
 * are uploaded first with UpLoadUtils, upImage joins their URLs, and the presenter posts the
 * evaluation; evaluteSuccess then broadcasts an order-list update and opens the success screen.
 */
package com.velvotra.order.tools.comment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.velvotra.order.detail.pjsuccess.OrderEvaluateSuccessActivity;
import com.velvotra.order.tools.adapter.NewShopPjImageListAdapter;
import com.garnevio.ui.okshop.order.tools.comment.data.NewShopGoodsEvaluteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDoCommentActivity extends BaseMvpActivity<OrderDoCommentPresener> implements OrderDoCommentView, View.OnClickListener{

    RelativeLayout base_back_rl;
    TextView title_tv;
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
     * Holds the five star views in order, so index i is the star for score i+1; updateCheck relies
     * on this order.
     */
    ImageView[] score_imgs = new ImageView[5];
    private int now_score = -1;//评分，-1为未打分


    NewShopOrderDetailBean now_data;
    TipsDialog order_fail_dialog;
    /**
     * Built over imageList in initListener; because onActivityResult replaces imageList with a new
     * list, every change is followed by setData so the grid shows the current list.
     */
    private NewShopPjImageListAdapter myAdapter;

    private PictureSelectionModel pictureSelectionModel;
    private PictureSelectionModel pictureCameraModel;
    /**
     * The selected pictures: seeded into the gallery picker, shown by the grid and uploaded on
     * submit.
     */
    private List<LocalMedia> imageList = new ArrayList<>();

    private int now_type = 2;//当前是选择图片还是选择视频

    private String orderNo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so imgListEvent receives ImageStringList
        // events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClick(View v) {
        // Handles a click only when ClickFastUtils.isFastClick() returns true; any click it
        // rejects does nothing, including back and submit.
        if(!ClickFastUtils.isFastClick()){
            return;
        }
        if(v.getId() == R.id.base_back_rl){
            finish();
        }else if(v.getId() == R.id.submit_tv){
            onSubmit();
        }else if(v.getId()==R.id.goods_icon_img){
            // The detail may not have loaded yet, or may have failed, in which case there is no
            // goods id to open.
            if(now_data==null){
                ToastUtils.show("订单信息不存在");
                return;
            }
            NewShopToCoustomerUtils.orderToShopInfo(this,now_data.getGoodsId());
        }
    }

    @Override
    protected OrderDoCommentPresener buildPresenter() {
        return new OrderDoCommentPresener();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_docomment_layout;
    }

    @Override
    protected void initView() {
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);

        // A missing or empty extra becomes an empty string, so later requests and setOrderNo get
        // "" instead of null.
        orderNo = getIntent().getStringExtra("orderNo");
        if(StrUtils.isEmpty(orderNo)){
            orderNo  = "";
        }
        submit_tv = findViewById(R.id.submit_tv);

        goods_icon_img = findViewById(R.id.goods_icon_img);
        goods_name_tv = findViewById(R.id.goods_name_tv);
        goods_num_tv = findViewById(R.id.goods_num_tv);
        goods_spec_tv = findViewById(R.id.goods_spec_tv);

        pj_score_one = findViewById(R.id.pj_score_one);
        pj_score_two = findViewById(R.id.pj_score_two);
        pj_score_three = findViewById(R.id.pj_score_three);
        pj_score_four = findViewById(R.id.pj_score_four);
        pj_score_five = findViewById(R.id.pj_score_five);

        score_imgs[0] = pj_score_one;
        score_imgs[1] = pj_score_two;
        score_imgs[2] = pj_score_three;
        score_imgs[3] = pj_score_four;
        score_imgs[4] = pj_score_five;

        pj_result_tv = findViewById(R.id.pj_result_tv);
        comment_ed = findViewById(R.id.comment_ed);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        goods_icon_img.setOnClickListener(this);

        myAdapter = new NewShopPjImageListAdapter(imageList,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new NomalDecoration());
        recyclerView.setAdapter(myAdapter);
        for(int i=0;i<score_imgs.length;i++) {
            // The loop index is copied because the anonymous listener needs an effectively final
            // value; each star's listener keeps its own index.
            int nowcheck = i;
            score_imgs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCheck(nowcheck);
                }
            });
        }

    }

    /**
     * Fills every star up to and including the tapped index and empties the rest, then sets
     * now_score and the label. Example: tapping the third star (nowcheck 2) fills stars 0 to 2,
     * sets now_score to 3 and shows 一般; tapping it again gives the same state.
     */
    public void updateCheck(int nowcheck){
        for(int i=0;i<score_imgs.length;i++){
            if(i<=nowcheck){
                score_imgs[i].setImageResource(R.mipmap.evaluate_btn_star_sel);
            }else{
                score_imgs[i].setImageResource(R.mipmap.evaluate_btn_star_nor);
            }
        }
        now_score = nowcheck+1;
        if(nowcheck==4){
            pj_result_tv.setText("非常好");
        }else if(nowcheck==3){
            pj_result_tv.setText("好");
        }else if(nowcheck ==2){
            pj_result_tv.setText("一般");
        }else if(nowcheck ==1){
            pj_result_tv.setText("差");
        }else if(nowcheck ==0){
            pj_result_tv.setText("非常差");
        }
    }


    @Override
    protected void initData() {
        title_tv.setText("评价");
        // The result comes back through loadOrderDetailSuccess, with null on any request failure.
        getPresenter().loadOrderDetail(orderNo);
    }





    /**
     * Checks run in order: detail loaded, a score chosen, a non-blank comment; the first failure
     * shows a toast and nothing is sent. Only the blank check trims the text, while upImage sends
     * it as typed.
     */
    public void onSubmit(){
        if(now_data==null){
            ToastUtils.show("信息加载失败");
            return;
        }
        if(now_score==-1){
            ToastUtils.show("请打分");
            return;
        }
        if(StrUtils.isEmpty(comment_ed.getText().toString().trim())){
            ToastUtils.show("请填写对应的评价内容");
            return;
        }
        // Pictures are uploaded before the evaluation so their URLs can go into it; if the upload
        // fails only a toast is shown and no evaluation is posted, leaving the form as it was.
        if(imageList!=null&&imageList.size()>0) {
            UpLoadUtils.UpLoadImge(this, imageList, new UpLoadListener() {
                @Override
                public void upLoadSuccess(List<String> images) {
                    upImage(images);
                }

                @Override
                public void upLoadError() {
                    ToastUtils.show("图片上传失败");
                }
            });
        }else{
            upImage(new ArrayList<>());
        }
    }

    /**
     * Builds the evaluation from the form and the loaded order and hands it to the presenter; it
     * receives the uploaded URLs, or an empty list when there are no pictures.
     */
    public void upImage(List<String> images){
        String path = "";
        if(images!=null&&images.size()>0){
            for(int i=0;i<images.size();i++){
                path = path+images.get(i)+",";
            }
            // Drops the trailing comma: for URLs a and b the loop builds "a,b," and this leaves
            // "a,b". With no URLs the path stays empty.
            path = path.substring(0,path.length()-1);
        }
        NewShopGoodsEvaluteToNetWork evaluteToNetWork = new NewShopGoodsEvaluteToNetWork();
        evaluteToNetWork.setContent(comment_ed.getText().toString());
        evaluteToNetWork.setImgPath(path);
        // The score goes as text, from "1" to "5"; onSubmit has already rejected -1.
        evaluteToNetWork.setLevel(""+now_score);
        evaluteToNetWork.setOrderId(now_data.getId());
        evaluteToNetWork.setOrderNo(orderNo);
        getPresenter().DoOrderEvalute(evaluteToNetWork);
    }

    @Override
    public void loadOrderDetailSuccess(NewShopOrderDetailBean data) {
        // Cleared first so a failed load leaves now_data null, which makes onSubmit and the goods
        // icon refuse to act.
        now_data = null;
        if(data!=null) {
            now_data = data;
            GarneVioManager.image().loadCenterImage(goods_icon_img, data.getGoodsLogo());
            goods_name_tv.setText(data.getGoodsName());
            goods_num_tv.setText("x"+data.getGoodsNum());
            goods_spec_tv.setText(data.getKeyName());
        }else{
            // Only one failure dialog is shown at a time; a second failure while it is open is
            // ignored.
            if(order_fail_dialog!=null&&order_fail_dialog.isShowing()){
                return;
            }
            order_fail_dialog = new TipsDialog(this);
            order_fail_dialog.showListener("温馨提示","订单信息不存在","","我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    order_fail_dialog.dismiss();
                }

                // Confirming posts the list update and closes the screen, while cancel only
                // dismisses the dialog and leaves the screen without order data.
                @Override
                public void sureClick() {
                    order_fail_dialog.dismiss();
                    EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
                    finish();
                }
            });
        }




    }


    /**
     * Posts the update event so order lists refresh, opens the success screen and closes this one.
     */
    @Override
    public void evaluteSuccess() {
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
        ActivityStartUtils.startActivity(this,OrderEvaluateSuccessActivity.class);
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgListEvent(ImageStringList mseEvent) {
        // Type 1 opens the picture source dialog, type 2 removes the picture at the given
        // position, and any other type opens a full-screen preview of the picture paths starting
        // at that position.
        if (mseEvent.getType() == 1) {
            showDilag();
        }else if (mseEvent.getType() == 2) {
            imageList.remove(mseEvent.getPosition());
            myAdapter.setData(imageList);
        } else {
            if (now_type == 2) {
                List<String> stringList = new ArrayList<>();
                for (LocalMedia media : imageList) {
                    stringList.add(media.getPath());
                }
                ShowImageDetailsActivity.startActivity(this,stringList.toArray(new String[imageList.size()]), mseEvent.getPosition());
            } else {
                ToastUtils.show("看视频");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // The gallery is seeded with imageList through selectionMedia, so its result replaces
            // the list; the camera returns only the new photo, which is added to it. An empty
            // result keeps the current list.
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked.size() > 0) {
                if (requestCode == PictureConfig.REQUEST_CAMERA) {
                    // Existing pictures go first, so the new photo ends up last: two pictures plus
                    // one photo give a list of three with the photo at index 2.
                    picked.addAll(0, imageList);
                }
                imageList = picked;
                myAdapter.setData(imageList);
            }

    }


    /**
     * Shows a full-width sheet at the bottom of the screen offering album, camera or cancel; each
     * choice dismisses it. If the dialog has no window it is dismissed without being shown.
     */
    private void showDilag() {
        Dialog dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_newshopupload_layout);
            final WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            wl.width = XScreenUtils.getScreenWidth(this);
            window.setAttributes(wl);
            TextView mAlbum = window.findViewById(R.id.tv_album);
            TextView mCamera = window.findViewById(R.id.tv_photo);
            TextView mCancel = window.findViewById(R.id.tv_cancel);

            mAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type = 2;
                    // The gallery allows multiple selection of up to nine images and starts with
                    // the current pictures selected, so its result is the whole new list.
                    PictureSelector.create(OrderDoCommentActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .theme(com.garnevio.R.style.picture_default_style)//设置主题样式
                            .compress(true)//压缩
                            .cropCompressQuality(1)//压缩的质量
                            .maxSelectNum(9)
                            .selectionMedia(imageList)
                            .forResult(PictureConfig.CHOOSE_REQUEST);

                    dialog.dismiss();
                }
            });
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    now_type = 2;
                    // The camera takes one compressed photo; its result is merged into imageList
                    // in onActivityResult under REQUEST_CAMERA.
                    PictureSelector.create(OrderDoCommentActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .theme(com.garnevio.R.style.picture_default_style)//设置主题样式
                            .cropCompressQuality(1)//压缩的质量
                            .selectionMedia(imageList)//给默认值
                            .forResult(PictureConfig.REQUEST_CAMERA);

                    dialog.dismiss();
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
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
}
