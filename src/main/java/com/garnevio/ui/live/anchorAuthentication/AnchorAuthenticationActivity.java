/*
 * Collects a cover image, a video and a self-description for anchor certification, then submits
 * them. Picks arrive as local paths, either through selectImage for camera or album images or
 * through onActivityResult for picker results. In edit mode, signalled by the isRz extra, the
 * stored record is loaded via the presenter into setData, and its URLs fill in for any file the
 * user does not replace. The send button picks which presenter upload step to start, and the
 * presenter chains the uploads into addAnchor. The agreement text is fetched on start for
 * WebActivity.
 */
package com.garnevio.ui.live.anchorAuthentication;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.EditTitleView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.base.popup.select.images.SelectImagesMenuPopup;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AnchorAuthenticationEntity;
import com.garnevio.ui.WebActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The activity itself is the RxCallbackMultiple that receives camera and album image picks through
 * selectImage.
 */
@YContentView(R.layout.activity_anchor_authentication)
public class AnchorAuthenticationActivity extends BaseActivity<AnchorAuthenticationPresenter> implements AnchorAuthenticationView, RxUtils.RxCallbackMultiple {
    private TextView tvState;
    private RelativeLayout rlImg,rlVideo;
    private ImageView imgImg,imgVideo;
    private EditTitleView edContent;
    private PictureSelectionModel pictureSelectionModel,pictureCameraModel;
    /**
     * Agreement text from getagreement. It stays null until that request succeeds, and that null
     * is what WebActivity receives if tapped earlier.
     */
    private String doc;
    private boolean isRz;
    /**
     * Which slot the next picker result fills: 1 for the image, 2 for the video. It is set by the
     * row clicks and read in onActivityResult.
     */
    private int type;
    /**
     * Stored record in edit mode. It is null until setData runs, and never set outside edit mode.
     */
    private AnchorAuthenticationEntity mData;
    private TextView tvAgreement,tvSend;
    /**
     * Local file paths of new picks. imgPath starts null and videoPath empty, and
     * TextUtils.isEmpty treats both as not picked.
     */
    private String imgPath,videoPath = "";

    @Override
    protected AnchorAuthenticationPresenter createPresenter() {
        return new AnchorAuthenticationPresenter();
    }

    @Override
    protected void initView() {
        tvState = (TextView)findViewById(R.id.tv_state);
        rlImg = (RelativeLayout)findViewById(R.id.rl_img);
        imgImg = (ImageView)findViewById(R.id.img_img);
        rlVideo = (RelativeLayout)findViewById(R.id.rl_video);
        imgVideo = (ImageView)findViewById(R.id.img_video);
        edContent = (EditTitleView)findViewById(R.id.ed_content);
        tvAgreement = (TextView)findViewById(R.id.tv_agreement);
        tvSend = (TextView)findViewById(R.id.tv_send);
        // Read before initData, which uses it to decide whether to load the stored record.
        isRz = getIntent().getBooleanExtra("isRz",false);
        if (isRz){
            Drawable drawable= getResources().getDrawable(R.drawable.legalize_icon_talent_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvState.setCompoundDrawables(null,drawable,null,null);
            tvState.setTextColor(Color.parseColor("#0B59FF"));
            tvSend.setText("立即修改");
        }else {
            Drawable drawable= getResources().getDrawable(R.drawable.legalize_icon_talent_noe);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvState.setCompoundDrawables(null,drawable,null,null);
            tvState.setTextColor(Color.parseColor("#1d1d1d"));
        }
    }

    @Override
    protected void initListener() {
        rlImg.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The agreement is fetched in both modes. The stored record is fetched only when editing,
        // using the live ID cached by the anchor-centre screen.
        getagreement();
        if (isRz){
            mPresenter.anchorAuthentication(UserInfoUtil.getUserInfo().getLiveID());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_img:
                // Marks the image slot before the popup opens, so a later picker result in
                // onActivityResult lands in imgPath.
                type = 1;
                new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                    @Override
                    public void callBack(int position) {
                        // 1: camera, 2: photo album
                        switch (position) {
                            case 1:
                                X.rx().openCamera(mContext, AnchorAuthenticationActivity.this);
                                break;
                            case 2:
                                X.rx().selectRadio(mContext, AnchorAuthenticationActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                }).showSelect(v);
                break;
            case R.id.rl_video:
                type = 2;
                // On a video pick, the path is stored, then a new instance of this activity is
                // started with the path as the videoPath extra, and this one finishes.
                X.rx().selectVideo(AnchorAuthenticationActivity.this, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> list) {
                        Intent intent = null;
                        Class cls = null;
                        try {
                            cls = Class.forName("com.garnevio.ui.live.anchorAuthentication.AnchorAuthenticationActivity");
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        intent = new Intent(AnchorAuthenticationActivity.this, cls);
                        videoPath = list.get(0);
                        intent.putExtra("videoPath",list.get(0));

                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("content",doc);
                intent.putExtra("title","主播协议");
                mContext.startActivity(intent);
                break;
            // Routing when editing, where "new" means a local path: new image and new video
            // uploads both; image only reuses the stored video URL; video only reuses the stored
            // image URL; neither passes both stored values to upDataVideo.
            case R.id.tv_send:
                if (isRz){
                    // If mData is null and either path is missing, nothing is sent. So every
                    // branch below that reads mData can rely on it being non-null.
                    if (mData == null && (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(videoPath))){
                        return;
                    }
                    if (!TextUtils.isEmpty(imgPath)){
                        List<MultipartBody.Part> parts = new ArrayList<>(1);
                        File file = new File(imgPath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                        // The image goes up as a single multipart part named file, using the
                        // file's own name.
                        parts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
                        if (!TextUtils.isEmpty(videoPath)){
                            mPresenter.upDataImg(parts,videoPath,edContent.getText().toString().trim(),1);
                        }else {
                            // Type 2 tells the presenter that the second argument is already a
                            // URL, so it skips the video upload and registers directly.
                            mPresenter.upDataImg(parts,mData.getVideoDescription(),edContent.getText().toString().trim(),2);
                        }

                    }else if (!TextUtils.isEmpty(videoPath)){
                        mPresenter.upDataVideo(mData.getImgDescription(),videoPath,edContent.getText().toString().trim());
                    }else {
                        mPresenter.upDataVideo(mData.getImgDescription(),mData.getVideoDescription(),edContent.getText().toString().trim());
                    }
                }else {
                    List<MultipartBody.Part> parts = new ArrayList<>(1);
                    // A first certification needs both new files. Type 1 then uploads the image,
                    // then the video, then registers.
                    if (StringUtils.isEmpty(imgPath) || StringUtils.isEmpty(videoPath)) {
                        XToastUtil.showError("封面视频不能为空");
                        return;
                    }
                    File file = new File(imgPath);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                    parts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
                    mPresenter.upDataImg(parts,videoPath,edContent.getText().toString().trim(),1);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled. The first selected item fills the slot chosen by type;
        // an empty or null selection changes nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            String path = selectList.get(0).getPath();
            if (type == 1){
               imgPath = path;
               X.image().loadCenterImage(this, selectList.get(0).getPath(), imgImg);
            }else if (type == 2){
                videoPath = path;
                X.image().loadCenterImage(this, selectList.get(0).getPath(), imgVideo);
            }
        }
    }

    @Override
    public void selectImage(List<String> list) {
        // Camera or album callback: takes the first path as the cover and previews it.
        imgPath = list.get(0);
        X.image().loadCenterImage(this, imgPath, imgImg);
    }


    @Override
    public void setData(AnchorAuthenticationEntity mData) {
        this.mData = mData;
        // Previews only the stored URLs that are non-empty. imgPath and videoPath stay untouched,
        // so submit knows which files are new.
        if (!mData.getVideoDescription().isEmpty()){
            X.image().loadCenterImage(this,mData.getVideoDescription(),imgVideo);
        }
        if (!mData.getImgDescription().isEmpty()){
            X.image().loadCenterImage(this,mData.getImgDescription(),imgImg);
        }
        edContent.setText(mData.getSelfDescription());
    }

    public void getagreement(){
        // Fetches announcement 6 with 1 as the second argument. Only the payload is kept; failures
        // leave doc unchanged.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(6,1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                doc = entity.getData();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
