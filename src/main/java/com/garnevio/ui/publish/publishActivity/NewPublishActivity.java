/*
 * Screen for writing a post made of text plus either pictures or one video, with two optional
 * flags (lover and channel). Grid taps arrive as ImageStringList events: they open a bottom dialog
 * of PictureSelector sources, remove an item, or open a preview. Picker results come back in
 * onActivityResult, which replaces imageList and copies pickType into type. On start the presenter
 * reports which flags may be offered (loadSendStatusSuccess). The confirm button validates the
 * draft, rejects an exact repeat of the last post, and hands the draft to NewDynamicEvent
 * subscribers as an Intent. A banner from one of two ad providers is chosen at random.
 */
package com.garnevio.ui.publish.publishActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.linkin.adsdk.AdSdk;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.adapter.ImagesListAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.CheckDyStatus;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.entity.event.ImageStringList;
import com.garnevio.ui.dynamic.dynamicVideo.DynamicVideoActivty;
import com.garnevio.ui.fragment.dynamicList.NewDynamicEvent;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.newcircle.main.TaskCheckBean;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.SensitiveUtils;
import com.garnevio.utils.newcircle.CommunityCache;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_new_publish_activity)
public class NewPublishActivity extends BaseActivity<PublishActivityPresenter> implements PublishActivityView {
    private EditText edContent;
    private TextView tvCancel;
    private TextView btnSure;
    private RecyclerView recyclerView;
    //告白
    private RelativeLayout to_lover_rl;
    private ImageView check_lover_img;
    private TextView lover_tv;
    //频道
    private RelativeLayout to_live_rl;
    private ImageView check_live_img;
    private TextView live_tv;

    /**
     * Both flags feed the repeat check and the posted Intent. loadSendStatusSuccess may set them
     * before the user touches anything.
     */
    private int check_lover_type;//0：不选择  1：选择
    private int check_live_type;//0：不选择  1：选择

    /**
     * Set from the dialog button whose picker last returned media. It picks both the preview path
     * and the value sent with the post.
     */
    private int type = 2;//1：视频；2：图片
    /**
     * Copied into type only in onActivityResult, and only when the picker returned at least one
     * item.
     */
    private int pickType = 2;//最近一次打开的选择器类型 1：视频；2：图片
    /**
     * Set only in pulishVideo. Before that it is null, and null goes into the repeat check and the
     * posted Intent.
     */
    private String videoUrl;
    private String videoCover = null;
    private String videoPath;

    private ImagesListAdapter myAdapter;//图片和视频
    /**
     * Given to myAdapter at creation. Each non-empty pick replaces it with a new list, which
     * setData then hands to the adapter.
     */
    private List<LocalMedia> imageList = new ArrayList<>();//上传图片的集合
    private PictureSelectionModel pictureSelectionModel;//视频、相册、照相查找对象
    private PictureSelectionModel pictureCameraModel;//视频、照相查找对象

    private FrameLayout banner_container_csj;
    private RelativeLayout banner_container_baidu;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private FrameLayout banner_container_tx;
    private AdSdk.NativeExpressAd mNativeExpressAd;
    private FrameLayout banner_container_bloom;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registering before super.onCreate puts both subscribers below in place before any setup
        // the base class runs there. onDestroy unregisters.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PublishActivityPresenter createPresenter()
    {
        return new PublishActivityPresenter();
    }

    @Override
    protected void initView() {
        to_lover_rl = (RelativeLayout) findViewById(R.id.show_chat_rl);
        check_lover_img = (ImageView) findViewById(R.id.chat_check_img);
        lover_tv = (TextView) findViewById(R.id.chat_tv);

        to_live_rl = (RelativeLayout) findViewById(R.id.show_channel_rl);
        check_live_img = (ImageView) findViewById(R.id.chat_channel_img);
        live_tv = (TextView) findViewById(R.id.channel_tv);

        edContent = (EditText) findViewById(R.id.et_content);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        btnSure = (TextView) findViewById(R.id.btnSure);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        banner_container_baidu = (RelativeLayout) findViewById(R.id.banner_container_baidu);
        banner_container_csj = findViewById(R.id.banner_container_csj);
        banner_container_tx = findViewById(R.id.banner_container_tx);
        banner_container_bloom = findViewById(R.id.banner_container_bloom);
        btnSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        myAdapter = new ImagesListAdapter(imageList);
        // Three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(myAdapter);

        AdRecordUtils.addAdRecord("发布动态","2");
        // nextInt(2) yields only 0 or 1. Each screen load therefore shows either the CSJ banner or
        // the Bloom banner, with the other containers hidden. This local shadows the field type,
        // which keeps its value.
        int type = new Random().nextInt(2);
        switch (type){
            case 0:
                banner_container_csj.setVisibility(View.VISIBLE);
                banner_container_baidu.setVisibility(View.GONE);
                banner_container_tx.setVisibility(View.GONE);
                banner_container_bloom.setVisibility(View.GONE);
                showCSJ();
                break;
            case 1:
                banner_container_csj.setVisibility(View.GONE);
                banner_container_baidu.setVisibility(View.GONE);
                banner_container_tx.setVisibility(View.GONE);
                banner_container_bloom.setVisibility(View.VISIBLE);
                bloomLoadAd();
                break;
        }
    }

    /**
     * Asks the Bloom SDK for one express ad sized to the screen width less 2 pixels, converted by
     * px2dip. For example, a 1080-pixel-wide screen gives 1078 before conversion.
     */
    private void bloomLoadAd() {
        float screenWidth = XScreenUtils.getScreenWidth(mContext);
        float dp = (screenWidth) - 2;
        float v = XScreenUtils.px2dip(mContext,dp);
        AdSdk.getInstance().loadNativeExpressAd(mContext, "n1", v, 1, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
                Log.d("TAG", "NativeExpressAd onAdLoad");

                // Only the first ad is rendered, into the Bloom container. It is kept in a field
                // so onDestroy can destroy it.
                mNativeExpressAd = list.get(0);
                mNativeExpressAd.render(banner_container_bloom);
            }

            @Override
            public void onAdShow(String s) {
                Log.d("TAG", "NativeExpressAd onAdShow");
            }

            @Override
            public void onAdClose(String adId) {
                Log.d("TAG", "NativeExpressAd onAdClose");
            }

            @Override
            public void onAdClick(String adId) {
                Log.d("TAG", "NativeExpressAd onAdClick");
            }

            @Override
            public void onError(String adId, int code, String message) {
                Log.d("TAG", "NativeExpressAd onError: code=" + code + ", message=" + message);
            }
        });
    }

    /**
     * Requests one express banner from the CSJ SDK with an accepted size of 600 by 200. The
     * container is emptied before the request and again on error.
     */
    private void showCSJ() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        banner_container_csj.removeAllViews();
        mTTAdNative.loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 200)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                banner_container_csj.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                // 30 * 1000 gives 30000 ms between banner slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container holds, so a repeated
                        // render success does not stack banners.
                        banner_container_csj.removeAllViews();
                        banner_container_csj.addView(view);
                    }
                });
                // The banner reaches the screen only through onRenderSuccess after this render
                // call.
                mTTAd.render();
            }
        });
    }

    /**
     * Runs on the main thread for taps from the media grid. Event type 1 opens the source dialog,
     * type 2 removes the item at the given position, and any other value opens a preview of the
     * tapped item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgListEvent(ImageStringList event) {
        int type = event.getType();
        if (type == 1) {
            //添加图片和视频
            showDilag();
        } else if (type == 2) {
            //删除图片或视频
            imageList.remove(event.getPosition());
            myAdapter.setData(imageList);
        } else {
            // The field this.type, not the event's type, picks the preview. Pictures open the
            // image viewer at the tapped position. A video opens the player on the first entry,
            // because video picks are limited to one item.
            if (this.type == 2) {
                //图片跳转到预览
                List<String> l = new ArrayList<>();
                for(LocalMedia media : imageList){
                    l.add(media.getPath());
                }
                String[] strings = l.toArray(new String[imageList.size()]);
                ShowImageDetailsActivity.startActivity(mContext, strings, event.getPosition());
            } else {
                //视频跳转到预览
                Intent intent = new Intent(mContext, DynamicVideoActivty.class);
                intent.putExtra("videoPath", imageList.get(0).getPath());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Adds 10 px on every side of each cell, so neighbouring cells end up 20 px apart.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(10, 10, 10, 10);
        }
    }

    //底部选择弹窗
    private void showDilag() {
        // Bottom dialog with four sources plus cancel. Each source records pickType, starts a
        // PictureSelector request and dismisses the dialog.
        final Dialog dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dynamic_dialog_upload);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // The dialog spans the full screen width and sits at the bottom.
            wl.width = XScreenUtils.getScreenWidth(this);
            window.setAttributes(wl);
            TextView tvAlbum = window.findViewById(R.id.tv_album);
            TextView tvPhoto = window.findViewById(R.id.tv_photo);
            TextView tvVideo = window.findViewById(R.id.tv_video);
            TextView tvVideoRecord = window.findViewById(R.id.tv_video_record);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            //从相册上传照片
            tvAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type changes only when the picker returns something.
                    pickType = 2;
                    //进入相册
                    pictureSelectionModel = PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.ofImage())//全部  图片  视频  音频
                            .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                            .maxSelectNum(9);//最大选择数
                    // Allows up to 9 pictures. Because the result replaces imageList as a whole,
                    // the current list is passed in as the starting selection.
                    pictureSelectionModel.selectionMedia(imageList).forResult(PictureConfig.CHOOSE_REQUEST);
                    dialog.dismiss();
                }
            });
            //拍照上传
            tvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickType = 2;
                    //调用照相机
                    pictureCameraModel = PictureSelector.create(mContext).openCamera(PictureMimeType.ofImage());//图片  视频
                    // REQUEST_CAMERA tells onActivityResult to add the shot to the existing
                    // pictures rather than replace them.
                    pictureCameraModel.selectionMedia(imageList).forResult(PictureConfig.REQUEST_CAMERA);
                    dialog.dismiss();
                }
            });
            //从相册上传视频
            tvVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickType = 1;
                    //进入相册
                    pictureSelectionModel = PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.ofVideo())//全部  图片  视频  音频
                            .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                            .maxSelectNum(1);//最大选择数
                    // Video picks start from an empty selection and are capped at one item.
                    pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
                    dialog.dismiss();
                }
            });

            //录制视频上传
            tvVideoRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickType = 1;
                    //调用照相机
                    pictureCameraModel = PictureSelector.create(mContext).openCamera(PictureMimeType.ofVideo());//图片  视频
                    // A recorded video returns under CHOOSE_REQUEST, so it replaces the current
                    // media instead of being appended.
                    pictureCameraModel.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
                    dialog.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Without a window the dialog is closed without being shown.
            dialog.dismiss();
        }
    }

    @Override
    protected void initListener()
    {
        // Asks which flags may be offered. The answer arrives in loadSendStatusSuccess, which is
        // also where the flag rows get their click listener.
        mPresenter.getTypeCanSend();
    }

    @Override
    protected void initData()
    {
        CircleBiz.instance().taskCheckWithOutRequest();
        // The answer arrives in showKfProgress.
        mPresenter.checkShowKfProgress();
    }
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // When isFastClick returns false the tap counts as a repeat. A toast is shown and no case
        // below runs.
        if (!OnClickUtils.isFastClick())
        {
            XToastUtil.showToast("请勿重复点击");
            return;
        }
        switch (v.getId())
        {
            case R.id.btnSure:
                // The button stays disabled while the checks run and is re-enabled on every exit
                // path, including success just before finish.
                btnSure.setEnabled(false);
                String content = edContent.getText().toString().trim();
                // Length is measured after trim. Nine letters padded with spaces therefore still
                // fails.
                if (content.length() < 10)
                {
                    btnSure.setEnabled(true);
                    XToastUtil.showToast("内容不能少于10个字");
                    return;
                }

                if (imageList.isEmpty()){
                    btnSure.setEnabled(true);
                    XToastUtil.showToast("请选择图片或视频");
                    return;
                }
                // A false result from the sensitive-word check stops the post. No toast is shown
                // from this method in that case.
                if (!SensitiveUtils.CheckIsSensitive(content, mContext)) {
                    btnSure.setEnabled(true);
                    return;
                }
                String lastDynamicMd5 = CommunityCache.getLastDynamicMd5();
                // The fingerprint covers type, media, videoUrl, both flags and the untrimmed text.
                // A match with the stored last fingerprint refuses the post.
                String currentMd5 = CommunityCache.generateMd5(type, imageList, videoUrl, check_live_type, check_lover_type, edContent.getText().toString());
                if (lastDynamicMd5 != null && lastDynamicMd5.equals(currentMd5)) {
                    btnSure.setEnabled(true);
                    XToastUtil.showToast("动态内容重复 发布失败");
                    return;
                }
                // The draft leaves as an Intent wrapped in NewDynamicEvent. The extra keys set
                // below are what a subscriber of that event has to read.
                Intent intent = new Intent();
                intent.putExtra("type",type);
                intent.putParcelableArrayListExtra("imgs", (ArrayList<? extends Parcelable>) imageList);
                intent.putExtra("videoUrl",videoUrl);
                intent.putExtra("check_live_type",check_live_type);
                intent.putExtra("check_lover_type",check_lover_type);
                // The text goes out untrimmed, even though the length check used the trimmed text.
                intent.putExtra("content",edContent.getText().toString());
                EventBus.getDefault().post(new NewDynamicEvent(intent));
                btnSure.setEnabled(true);
                finish();
                break;

            // Each flag row flips its flag between 0 and 1 and switches the text colour, check
            // icon and background together.
            case R.id.show_chat_rl:
                switch (check_lover_type){
                    case 0://不选择  ===》选择
                        check_lover_type = 1;
                        lover_tv.setTextColor(Color.parseColor("#2579FF"));
                        check_lover_img.setImageResource(R.drawable.release_btn_check_sel);
                        to_lover_rl.setBackgroundResource(R.drawable.bg_e4eeff_radius_3);
                        break;
                    case 1://选择 ===》不选择
                        check_lover_type = 0;
                        lover_tv.setTextColor(Color.parseColor("#AAAAAA"));
                        check_lover_img.setImageResource(R.drawable.release_btn_check);
                        to_lover_rl.setBackgroundResource(R.drawable.bg_f4f4f4_radius_3);
                        break;
                }
                break;

            case R.id.show_channel_rl:
                switch (check_live_type){
                    case 0://不选择  ===》选择
                        check_live_type = 1;
                        live_tv.setTextColor(Color.parseColor("#2579FF"));
                        check_live_img.setImageResource(R.drawable.release_btn_check_sel);
                        to_live_rl.setBackgroundResource(R.drawable.bg_e4eeff_radius_3);
                        break;
                    case 1://选择 ===》不选择
                        check_live_type = 0;
                        live_tv.setTextColor(Color.parseColor("#AAAAAA"));
                        check_live_img.setImageResource(R.drawable.release_btn_check);
                        to_live_rl.setBackgroundResource(R.drawable.bg_f4f4f4_radius_3);
                        break;
                }

                break;

            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick that returns no items leaves imageList, type and the grid untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            //显示选择过的内容集合
            List<LocalMedia> sList = PictureSelector.obtainMultipleResult(data);
            if (sList.size() > 0) {
                // A photo from the camera comes alone, so it is added to the pictures already there.
                if (requestCode == PictureConfig.REQUEST_CAMERA && type == 2) {
                    // Prepending keeps the earlier pictures first: three pictures plus one shot
                    // give p1, p2, p3, shot. When the current media is a video, the shot replaces
                    // it instead.
                    sList.addAll(0, imageList);
                }
                imageList = sList;
                // type follows the picker that produced this result. A video pick after pictures
                // therefore switches the preview and the posted type to video.
                type = pickType;
                myAdapter.setData(imageList);
            }
        }
    }

    /**
     * Joins the uploaded picture URLs with commas and inserts a picture post. For example, a and b
     * build "a,b," and the substring drops the last comma to give "a,b".
     */
    @Override
    public void upImage(List<String> photoImgUrls) {
        String thumbnail_url = "";
        for (int index = 0; index < photoImgUrls.size(); index++) {
            thumbnail_url += photoImgUrls.get(index) + ",";
        }

        String newStr = thumbnail_url.substring(0, thumbnail_url.length() - 1);
        mPresenter.dynamicInsert(edContent.getText().toString(), newStr, null, null, check_live_type, check_lover_type);
    }

    @Override
    public void loadSendStatusSuccess(CheckDyStatus checkDyStatus) {
        // A value of 0 hides a flag row and forces its flag to 0. A lover value of 1 shows the row
        // already selected. A channel value of 1 shows the row looking unselected but leaves
        // check_live_type unchanged. Other values change nothing.
        if (checkDyStatus != null) {
            //设置 告白按钮
            switch (checkDyStatus.getIsLover()){
                case 0://隐藏  不需要选
                    to_lover_rl.setVisibility(View.GONE);
                    check_lover_type = 0;
                    break;
                case 1://显示  可以选
                    // The listener is attached only here, so a row that was never offered never
                    // toggles.
                    to_lover_rl.setOnClickListener(this);
                    to_lover_rl.setVisibility(View.VISIBLE);
                    check_lover_type = 1;
                    lover_tv.setTextColor(Color.parseColor("#2579FF"));
                    check_lover_img.setImageResource(R.drawable.release_btn_check_sel);
                    to_lover_rl.setBackgroundResource(R.drawable.bg_e4eeff_radius_3);
                    break;
            }

            //设置 频道按钮
            switch (checkDyStatus.getIsInChannel()){
                case 0://隐藏  不需要选
                    //隐藏
                    to_live_rl.setVisibility(View.GONE);
                    //默认不选中
                    check_live_type = 0;
                    break;
                case 1://可以选择
                    //点击
                    to_live_rl.setOnClickListener(this);
                    //显示
                    to_live_rl.setVisibility(View.VISIBLE);
                    //默认不选中
                    live_tv.setTextColor(Color.parseColor("#AAAAAA"));
                    check_live_img.setImageResource(R.drawable.release_btn_check);
                    to_live_rl.setBackgroundResource(R.drawable.bg_f4f4f4_radius_3);
                    break;
            }
        }
    }

    @Override
    public void showKfProgress(WhiteStateEntity whiteStateEntity) {
        whiteStateEntity.getInWhiteList();
    }

    @Override//回调的视频地址
    public void pulishVideo(List<String> VideoUrl,List<String> VideoCoveUrl) {
        videoUrl = VideoUrl.get(0);
        videoCover = VideoCoveUrl.get(0);
        mPresenter.dynamicInsert(edContent.getText().toString(), null, videoUrl, videoCover, check_live_type, check_lover_type);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate. The Bloom ad is destroyed only if
        // one was loaded.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mNativeExpressAd != null) {
            mNativeExpressAd.destroy();
            mNativeExpressAd = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(TaskCheckBean bean) {

    }
}
