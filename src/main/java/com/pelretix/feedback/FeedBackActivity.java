/*
 * Collects a feedback report and sends it: a type chosen from a server-supplied list, free text
 * and up to three images. Taps go to the presenter, which either fetches the types into
 * loadTypeSuccess or posts the report and then calls saveSuccess. The chosen type and the
 * image-row actions arrive as EventBus events on the main thread while the activity is registered.
 * Submitting first uploads any local images, then joins their returned URLs with the remote ones
 * into one comma-separated string. canSumit keeps the submit button enabled only while a type is
 * chosen and the text is not blank.
 */
package com.pelretix.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.baselibrary.adapter.ImageListBigAdapter;
import com.garnevio.baselibrary.data.ImageStringList;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.FileDownUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.StringTools;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.widget.NomalDecoration;
import com.pelretix.R;
import com.pelretix.feedback.data.FeedBackToNetWorkBean;
import com.pelretix.feedback.data.FeedBackTypeListShowBean;
import com.pelretix.feedback.dialog.FeedBackTypeCheckDialog;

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

public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenter> implements FeedBackView, View.OnClickListener {

    RelativeLayout back_rl,typecheck_rl;
    TextView typecheck_tv,typecheck_title_tv,
    feed_title_tv,num_tv,submit_feed_tv;

    EditText content_ed;

    RecyclerView recyclerView;

    FeedBackTypeCheckDialog typeCheckDialog;
    private PictureSelectionModel pictureSelectionModel;
    /**
     * Selected media, shared by the grid adapter, the picker's preselection and submit.
     * onActivityResult replaces this list, so each new list is handed to the adapter through
     * setData.
     */
    private List<LocalMedia> imageList = new ArrayList<>();
    ImageListBigAdapter bigAdapter;
    TipsDialog delete_img_dialog;

    /**
     * Id of the chosen feedback type. It stays empty until onTypeCheck sets it, and an empty value
     * blocks submission.
     */
    private String typeId;


    /**
     * URLs for the current submission. submit rebuilds this list so entries from an earlier
     * attempt are not sent twice.
     */
    private List<String> imageUrlList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy set the window in which imgListEvent and
        // onTypeCheck receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected FeedBackPresenter buildPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initView() {
        // Starts with no type, so the first canSumit call in initData leaves the submit button
        // disabled.
        typeId = "";
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        typecheck_rl = (RelativeLayout) findViewById(R.id.typecheck_rl);
        typecheck_tv = (TextView) findViewById(R.id.typecheck_tv);
        typecheck_title_tv = (TextView) findViewById(R.id.typecheck_title_tv);
        feed_title_tv = (TextView) findViewById(R.id.feed_title_tv);
        content_ed = (EditText) findViewById(R.id.content_ed);
        num_tv = (TextView) findViewById(R.id.num_tv);
        submit_feed_tv = (TextView) findViewById(R.id.submit_feed_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        typecheck_rl.setOnClickListener(this);
        submit_feed_tv.setOnClickListener(this);
        // The adapter limit of 3 matches the grid's three columns and the picker's maxSelectNum in
        // imgListEvent.
        bigAdapter = new ImageListBigAdapter(imageList);
        bigAdapter.setMaxlenth(3);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new NomalDecoration());
        recyclerView.setAdapter(bigAdapter);
        content_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the untrimmed text, so spaces raise the counter even though blank input
                // still keeps submit disabled.
                String content = content_ed.getText().toString();
                if(!StrUtils.isEmpty(content)){
                    updateNum(content.length());
                }else {
                    updateNum(0);
                }
                canSumit();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Checks the type first and then the trimmed text; each failure shows a toast and stops before
     * any network work.
     */
    public void submit(){

        if(StrUtils.isEmpty(typeId)){
            ToastUtils.show("请选择反馈类型");
            return;
        }
        if(StrUtils.isEmpty(content_ed.getText().toString().trim())){
            ToastUtils.show("请输入反馈内容");
            return;
        }

        // A loading dialog that is still showing means a submission is in progress, so a second
        // tap is dropped. The dialog is made non-cancelable so it stays up until upImage or an
        // upload error dismisses it.
        if (loading_dialog != null && loading_dialog.isShowing()) return;
        loading_dialog = LoadingUtil.showLoadDialog(getContext());
        loading_dialog.setCancelable(false);
        loading_dialog.setCanceledOnTouchOutside(false);
        loading_dialog.show();

        List<LocalMedia> tempList = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        //校验是否有选中图片，本地图片先上传，网络图片直接使用
        if(imageList!=null && imageList.size()>0){
            // Paths that are not http go to tempList to be uploaded. Http paths are already on the
            // server, so they pass through StringTools.getRealImg straight into imageUrlList. For
            // example, two local images and one remote one give one upload request with two parts.
            for(int i=0;i<imageList.size();i++){
                if(!FileDownUtils.isHttp(imageList.get(i).getPath())){
                    tempList.add(imageList.get(i));
                }else {
                    String showImg = StringTools.getRealImg(imageList.get(i).getPath());
                    imageUrlList.add(showImg);
                }
            }
            if(tempList.size()>0){
                uploadImage(tempList);
            }else {
                // With nothing to upload, upImage gets an empty list, so both branches end in the
                // same place.
                upImage(new ArrayList<>());
            }
        }else {
            upImage(new ArrayList<>());
        }
    }

    private Dialog loading_dialog;

    public void cancleDialog(){
        if(loading_dialog != null){
            loading_dialog.dismiss();
        }
    }


    /**
     * Closes the loading dialog, appends mData after the remote URLs already in imageUrlList, and
     * joins them with commas, dropping the trailing comma. For example, ["a","b"] builds "a,b,"
     * and ends as "a,b"; an empty imageUrlList leaves images as "".
     */
    public void upImage(List<String> mData){
        cancleDialog();
        imageUrlList.addAll(mData);
        String images =  "";
        if(imageUrlList!=null && imageUrlList.size()>0){
            for(int i=0;i<imageUrlList.size();i++){
                images = images + imageUrlList.get(i)+",";
            }
            images = images.substring(0, images.length() - 1);
        }
        FeedBackToNetWorkBean bean = new FeedBackToNetWorkBean(typeId,content_ed.getText().toString().trim(),images);
        // The presenter posts the bean and calls saveSuccess when a response comes back.
        getPresenter().toSubmit(bean);
    }


    //更新圖片
    public void uploadImage(List<LocalMedia> list) {
        List<MultipartBody.Part> files = new ArrayList<>(list.size());
        for (LocalMedia media : list) {
            if (media != null) {
                File file;
                // 作为公共属性，压缩、裁剪、原图不会同时存在
                if (media.isCompressed()) {
                    // The compressed file is preferred, then the cropped one, then the original
                    // path; the picker in imgListEvent is opened with compression on.
                    file = new File(media.getCompressPath());
                } else if (media.isCut()) {
                    file = new File(media.getCutPath());
                } else {
                    file = new File(media.getPath());
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                // key值为"file"
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                files.add(part);
            }
        }
        // Sends all parts in one HostApi.uploadFeedBack request. When the entity reports success,
        // its list of URLs goes to upImage, which goes on to submit the report.
        BaseApi.request(BaseApi.createApi(HostApi.class).uploadFeedBack(files), new HttpObserver<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> commonEntity) {
                if(commonEntity.isSuccess()){
                    List<String> datas = commonEntity.getData();
                    upImage(datas);
                }
            }

            @Override
            public void onErrorCode(Throwable error) {
                // An error code shows its message and closes the loading dialog, leaving the form
                // filled so submit can be tapped again.
                ToastUtils.show(error.getMessage());
                cancleDialog();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // BaseApi has already shown the message; the dialog goes so the user can retry.
                cancleDialog();
            }
        });
    }


    /**
     * Applies the same rule as submit's checks. The button is enabled with the solid background
     * only when typeId is set and the trimmed text is not empty; otherwise it is disabled with the
     * alpha_30 background. Called after every text change, on load and after a type is picked.
     */
    public void canSumit(){
        if(StrUtils.isEmpty(typeId)){
            submit_feed_tv.setEnabled(false);
            submit_feed_tv.setBackgroundResource(R.drawable.bg_fb7262tofc55b8_radius_25_alpha_30);
        }else {
            //判断反馈内容
            if(StrUtils.isEmpty(content_ed.getText().toString().trim())){
                submit_feed_tv.setEnabled(false);
                submit_feed_tv.setBackgroundResource(R.drawable.bg_fb7262tofc55b8_radius_25_alpha_30);
            }else {
                submit_feed_tv.setEnabled(true);
                submit_feed_tv.setBackgroundResource(R.drawable.bg_fb7262tofc55b8_radius_25);
            }
        }
    }

    /**
     * Builds the counter from the count in dark grey followed by a lighter fixed "/200"; for
     * example, 12 shows as "12/200".
     */
    public void updateNum(int num){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString(num+"");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#555555"));
        spannableString1.setSpan(foregroundColorSpan1, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString1);

        SpannableString spannableString2 = new SpannableString("/200");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#A9A9A9"));
        spannableString2.setSpan(foregroundColorSpan2, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString2);
        num_tv.setText(builder);
    }

    /**
     * Puts a red asterisk before the type and content labels, marking the two fields that submit
     * requires.
     */
    public void initFkTitleAndContent(){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString("*");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#F24349"));
        spannableString1.setSpan(foregroundColorSpan1, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString1);


        SpannableString spannableString2 = new SpannableString("反馈类型");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#222222"));
        spannableString2.setSpan(foregroundColorSpan2, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString2);
        typecheck_title_tv.setText(builder);

        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        SpannableString spannableString1_2 = new SpannableString("*");
        ForegroundColorSpan foregroundColorSpan1_2 = new ForegroundColorSpan(Color.parseColor("#F24349"));
        spannableString1_2.setSpan(foregroundColorSpan1_2, 0, spannableString1_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(spannableString1_2);


        SpannableString spannableString2_2 = new SpannableString("反馈内容");
        ForegroundColorSpan foregroundColorSpan2_2 = new ForegroundColorSpan(Color.parseColor("#222222"));
        spannableString2_2.setSpan(foregroundColorSpan2_2, 0, spannableString2_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(spannableString2_2);
        feed_title_tv.setText(builder2);

    }

    @Override
    protected void initData() {
        // Relies on the views found in initView. typeCheckDialog is created here so
        // loadTypeSuccess can reuse it.
        updateNum(0);
        initFkTitleAndContent();
        typeCheckDialog = new FeedBackTypeCheckDialog(this);
        canSumit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // An empty result keeps the current images. A non-empty one replaces the whole
                // list, which works because the picker is opened with imageList preselected.
                if(PictureSelector.obtainMultipleResult(data).size()>0){
                    imageList = PictureSelector.obtainMultipleResult(data);
                    bigAdapter.setData(imageList);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgListEvent(ImageStringList imageStringList) {
        // Type 1 opens the picker, type 2 asks to remove the image at getPosition(), and any other
        // type opens the viewer on all current paths, starting at getPosition().
        int type = imageStringList.getType();
        if(type==1){
            // forResult returns the choice to onActivityResult under CHOOSE_REQUEST.
            // maxSelectNum(3) is set with the existing images passed as preselected, matching the
            // adapter's limit.
            pictureSelectionModel = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(com.garnevio.R.style.picture_default_style)
                    .compress(true)
                    .maxSelectNum(3)
                    .selectionMedia(imageList)
                    .cropCompressQuality(1)
                    .selectionMode(PictureConfig.MULTIPLE);
            pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
        }else if(type==2){
            // Ignores a second delete request while a confirmation is still showing, so dialogs do
            // not stack.
            if (delete_img_dialog != null &&
                    delete_img_dialog.isShowing()) return;
            delete_img_dialog = new TipsDialog(this);
            delete_img_dialog.showListener("温馨提示", "确认放弃上传这张图片吗?", "取消", "确认",
                    2, "", "", new TipsDialog.TipsDialogListener() {
                        @Override
                        public void sureClick() {
                            delete_img_dialog.dismiss();
                            // The list is changed in place and handed to the adapter again to
                            // redraw the grid.
                            imageList.remove(imageStringList.getPosition());
                            bigAdapter.setData(imageList);

                        }

                        @Override
                        public void cancelClick() {
                            delete_img_dialog.dismiss();
                        }
                    });
        }else {
            List<String> imgUrlList = new ArrayList<>();
            for(LocalMedia localMedia : imageList){
                String path = localMedia.getPath();
                imgUrlList.add(path);
            }

            ShowImageDetailsActivity.startActivity(this, imgUrlList.toArray(new String[imageList.size()]), imageStringList.getPosition());
        }
    }

    //通过EventBus监听反馈类型的选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypeCheck(FeedBackTypeListShowBean typeListShowBean){
        // Closes the type dialog, records the id that submit and canSumit check, and shows the
        // type name in the row.
        if(typeListShowBean != null){
            if(typeCheckDialog!=null){
                typeCheckDialog.dismiss();
            }
            typeId = typeListShowBean.getTypeId();
            typecheck_tv.setText(typeListShowBean.getTypeName());
            canSumit();
        }
    }

    @Override
    public void loadTypeSuccess(List<FeedBackTypeListShowBean> list) {
        // A null or empty list only shows a toast, so the dialog never opens without choices.
        if (list == null || list.size() == 0) {
            ToastUtils.show("暂无类型");
            return;
        }
        if (typeCheckDialog != null) {
            typeCheckDialog.show(list);
        } else {
            typeCheckDialog = new FeedBackTypeCheckDialog(this);
            typeCheckDialog.show(list);
        }
    }

    @Override
    public void saveSuccess() {
        // Reached from the presenter once the report post returns; closing the screen ends the
        // flow.
        ToastUtils.show("提交成功");
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every tap is dropped unless ClickFastUtils.isFastClick() returns true. The type row asks
        // the presenter for the list, which comes back through loadTypeSuccess.
        if (!ClickFastUtils.isFastClick()) return;
        if (view.getId() == R.id.typecheck_rl) {
            getPresenter().getTypeList();
        } else if (view.getId() == R.id.back_rl) {
            finish();
        } else if(view.getId() == R.id.submit_feed_tv){
            submit();
        }
    }
}
