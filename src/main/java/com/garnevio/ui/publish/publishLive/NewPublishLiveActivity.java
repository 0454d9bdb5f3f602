/*
 * Starts a live broadcast: a TXLivePusher shows the camera preview while the user sets a title, a
 * cover image, guide goods, a display option, beauty and camera side, and publish hands these to
 * PublishLivePresenter. The pusher is built in initView, its preview starts in initListener and it
 * stops in onDestroy. Opening info from the presenter arrives in setInfo, which can prefill title
 * and cover and which gates goods selection by user level. A cover with a remote URL is published
 * directly, a local path goes to the presenter's upData, and onSuccess publishes with the first
 * string it receives. Every resume refetches the agreement text and re-checks authorization, which
 * may show a dialog that closes the screen.
 */
package com.garnevio.ui.publish.publishLive;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.meihu.beautylibrary.utils.StringUtils;
import com.meihu.phonebeautyui.ui.views.BeautyDataModel;
import com.renvaren.base.popup.select.images.SelectImagesMenuPopup;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.AnchorCentreEntity;
import com.garnevio.entity.GuideShopEntity;
import com.garnevio.entity.LiveChannel;
import com.garnevio.entity.OpenInfoEntity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.live.MyLive.MyLiveActivity;
import com.garnevio.ui.publish.selectGuides.SelectGuidesActivity;
import com.garnevio.ui.publish.selectGuides.SelectNum;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.utils.OnClickUtils;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_new_publish_live)
public class NewPublishLiveActivity extends BaseActivity<PublishLivePresenter> implements PublishLiveView, RxUtils.RxCallbackMultiple {
    private EditText edTitle;
    private ImageView imgCamera;
    private RelativeLayout lineAddImg;
    private ImageView liveImg;
    private LinearLayout lineGoods;
    private RelativeLayout rlExhibition;
    private ImageView imgExhibition;
    private RelativeLayout rlNoShow;
    private ImageView imgShow;
    private TextView tvStart;
    private TextView tvChange;
    private TextView tvGoods;
    private TextView tvExhibition;
    private TextView tvNoShow;
    private RelativeLayout live_top;
    private ImageView imgClose;
    TXCloudVideoView live_show_view;
    private TextView tvAgreement;
    private Dialog live_dialog;
    private XPermissionUtil xPermissionUtil;
    /**
     * Request code for the goods-selection screen, matched in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT_SHOPPING_GUIDES = 990;
    /**
     * Sent to publishLive; only the two beauty buttons change it, and it starts true.
     */
    private boolean setBeauty = true;
    /**
     * 1 for the exhibition option, 2 for the no-show option; the exhibition option is the default.
     */
    private int dynamicType = 1;
    /**
     * Flips between 0 and 1 on every camera switch and is sent to publishLive with the other
     * options.
     */
    private int camera = 0;
    /**
     * Last value delivered to setInfo; while it is null, tapping the goods row does nothing.
     */
    private OpenInfoEntity openInfo;
    /**
     * Replaced from SelectNum when goods selection returns with result 200; its ids are joined
     * into one string for publishing.
     */
    private List<GuideShopEntity> listGoods = new ArrayList<>();
    private String channelId;
    private int type;
    private String openTimeToTask;
    TXLivePushConfig mLivePushConfig;
    TXLivePusher mLivePusher;
    /**
     * Either a remote URL from openInfo or a path from image selection; publish refuses to run
     * while it is empty.
     */
    private String imgPath;
    boolean isShowCheckMh;
    private TextView isBeauty_true;
    private TextView isBeauty_false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so it matches the lifetime of the
        // activity.
        EventBus.getDefault().register(this);
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
    }

    @Override
    protected PublishLivePresenter createPresenter() {
        return new PublishLivePresenter();
    }

    @Override
    protected void initView() {
        openTimeToTask = getIntent().getStringExtra("openTimeToTask");
        // A missing extra becomes an empty string, so publishLive never receives null for it.
        if (StringUtils.isEmpty(openTimeToTask)) {
            openTimeToTask = "";
        }
        isShowCheckMh = false;
        // The pusher must exist before initListener starts its preview and before onDestroy stops
        // it, which is why it is created here.
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        live_show_view = findViewById(R.id.live_show_view);
        live_top = (RelativeLayout) findViewById(R.id.live_top);
        edTitle = (EditText) findViewById(R.id.edTitle);
        lineAddImg = (RelativeLayout) findViewById(R.id.lineAddImg);
        liveImg = (ImageView) findViewById(R.id.liveImg);
        imgCamera = (ImageView) findViewById(R.id.img_camera);
        lineGoods = (LinearLayout) findViewById(R.id.lineGoods);
        tvGoods = (TextView) findViewById(R.id.tvGoods);
        rlExhibition = (RelativeLayout) findViewById(R.id.rlExhibition);
        tvExhibition = (TextView) findViewById(R.id.tvExhibition);
        imgExhibition = (ImageView) findViewById(R.id.imgExhibition);
        rlNoShow = (RelativeLayout) findViewById(R.id.rlNoShow);
        tvNoShow = (TextView) findViewById(R.id.tvNoShow);
        imgShow = (ImageView) findViewById(R.id.imgShow);
        isBeauty_true = (TextView) findViewById(R.id.isBeauty_true);
        isBeauty_false = (TextView) findViewById(R.id.isBeauty_false);
        tvStart = (TextView) findViewById(R.id.tvStart);
        tvChange = (TextView) findViewById(R.id.tvChange);
        tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        imgClose = (ImageView) findViewById(R.id.img_close);
        // Moves the top bar down by the status bar height so its controls are not drawn under the
        // status bar.
        live_top.setTop(XScreenUtils.getStatueBarHeight(this));
    }

    @Override
    protected void initListener() {
        liveImg.setOnClickListener(this);
        lineGoods.setOnClickListener(this);
        rlExhibition.setOnClickListener(this);
        rlNoShow.setOnClickListener(this);
        isBeauty_true.setOnClickListener(this);
        isBeauty_false.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        // The preview goes to live_show_view, found in initView, and the fixed beauty filter is
        // applied right after it starts.
        mLivePusher.startCameraPreview(live_show_view);
        setTxFilter();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click for which OnClickUtils.isFastClick returns false is dropped before dispatch.
        if (!OnClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.lineGoods:
                // ORDINARY-level users get an offer to buy equity instead of the goods list;
                // returning from that screen with request 201 reloads the opening info.
                if (openInfo != null && TextUtils.equals(openInfo.getLevel(), "ORDINARY")) {
                    TipsDialog dialog = new TipsDialog(this);

                    dialog.showListener("提示", "只有权益用户才能选择导购商品,是否购买权益?", "取消", "去购买", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            dialog.dismiss();
                            Intent intent1 = new Intent(mContext, UpEquityActivity.class);
                            mContext.startActivityForResult(intent1, 201);
                        }
                    });
                    return;
                }

                // Without opening info there is no level to pass to the selection screen, so the
                // tap is ignored.
                if (openInfo == null) {
                    break;
                }
                startActivityForResult(new Intent(mContext, SelectGuidesActivity.class).putExtra("level", openInfo.getLevel()), REQUEST_CODE_SELECT_SHOPPING_GUIDES);
                break;

            case R.id.liveImg:
                new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                    @Override
                    public void callBack(int position) {
                        // Popup position 1 opens the camera and 2 picks from the gallery; any
                        // other position does nothing.
                        switch (position) {
                            case 1:
                                X.rx().openCamera(mContext, NewPublishLiveActivity.this);
                                break;
                            case 2:
                                X.rx().selectRadio(mContext, NewPublishLiveActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                }).showSelect(v);
                break;
            case R.id.rlExhibition:
                // Choosing exhibition swaps the backgrounds and check marks so that exactly one of
                // the two options looks selected.
                dynamicType = 1;
                rlExhibition.setBackgroundResource(R.drawable.live_start_img_bg_no);
                imgExhibition.setVisibility(View.VISIBLE);
                rlNoShow.setBackgroundResource(R.drawable.live_start_img_bg);
                imgShow.setVisibility(View.GONE);
                break;
            case R.id.rlNoShow:
                dynamicType = 2;
                rlExhibition.setBackgroundResource(R.drawable.live_start_img_bg);
                imgExhibition.setVisibility(View.GONE);
                rlNoShow.setBackgroundResource(R.drawable.live_start_img_bg_no);
                imgShow.setVisibility(View.VISIBLE);

                break;
            case R.id.tvAgreement:
                Intent intent = new Intent(NewPublishLiveActivity.this, WebActivity.class);
                // doc holds whatever getagreement last fetched, so it can be null if no fetch has
                // finished yet.
                intent.putExtra("content", doc);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tvChange:
                // Kept in step with switchCamera so publishLive knows which side is in use.
                if (camera == 0) {
                    camera = 1;
                } else {
                    camera = 0;
                }
                mLivePusher.switchCamera();
                break;
            case R.id.tvStart:
                publish();
                break;
            // The beauty buttons only set the flag; the filter on the preview stays as setTxFilter
            // set it.
            case R.id.isBeauty_true:
                setBeauty = true;
                break;
            case R.id.isBeauty_false:
                setBeauty = false;
                break;
        }
    }

    @Override
    protected void initData() {
        // Type 1 asks setInfo to prefill the title and cover; the live-close request runs
        // alongside it.
        mPresenter.openinfo(1);
        mPresenter.liveClose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getagreement();
        // Runs on every resume, so coming back from the certification screen re-checks the user's
        // status.
        mPresenter.checkAuthority();
    }

    @Override
    public void setInfo(int type, OpenInfoEntity openInfo) {
        this.openInfo = openInfo;
        if (type == 1) {
            if (openInfo != null) {
                // An empty live image keeps the current cover; clearing the camera icon's
                // background hides the placeholder once an image is shown.
                if (!TextUtils.isEmpty(openInfo.getLiveImg())) {
                    imgPath = openInfo.getLiveImg();
                    imgCamera.setBackgroundResource(0);
                    X.image().loadCenterImage(this, imgPath, liveImg);
                }
                edTitle.setText(openInfo.getContent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LiveChannel data) {

    }


    /**
     * Checks run in order, title then cover, and the loading dialog appears only after both pass;
     * onComplete dismisses it.
     */
    private void publish() {

        if (edTitle.getText().length() == 0) {
            XToastUtil.showToast("请填写直播内容");
            return;
        }
        if (TextUtils.isEmpty(imgPath)) {
            XToastUtil.showToast("请选择封面");
            return;
        }

        live_dialog = CustomDialogUtil.showLoadDialog(mContext, "发布直播...");
        live_dialog.show();

        // a remote cover is published directly, a local one is uploaded first
        if (imgPath.indexOf("http") != -1) {
            // Joins the goods ids with commas and drops the trailing one: ids 3 and 7 give "3,7,"
            // and then "3,7", while no goods leave an empty string.
            String id = "";
            for (GuideShopEntity item : listGoods) {
                id = id + item.getId() + ",";
            }
            if (id.length() > 0) {
                id = id.substring(0, id.length() - 1);
            }
            mPresenter.publishLive(openTimeToTask, channelId, type, edTitle.getText().toString().trim(), imgPath, null,
                    id, null, null, dynamicType, setBeauty, camera);
        } else {
            mPresenter.upData(imgPath);
        }
    }

    @Override
    public void uncertified(AnchorCentreEntity entity) {
        if (TextUtils.isEmpty(entity.getAnchorId())) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.showListener("提示", "您需要通过主播认证后才可以开启直播权限,请先去主播认证吧~", "取消", "去认证", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void sureClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(NewPublishLiveActivity.this, MyLiveActivity.class);
                    startActivityForResult(intent, 201);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(entity.getGuildNumber())) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.showListener("提示", "需要签约频道才可以开启直播权限哦~", "取消", "去签约", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void sureClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(NewPublishLiveActivity.this, MyLiveActivity.class);
                    startActivityForResult(intent, 201);
                }
            });
            return;
        }
    }


    @Override
    public void onComplete() {
        if (live_dialog != null) {
            live_dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(List<String> list) {
        String id = "";
        for (GuideShopEntity item : listGoods) {
            id = id + item.getId() + ",";
        }
        if (id.length() > 0) {
            id = id.substring(0, id.length() - 1);
        }
        mPresenter.publishLive(openTimeToTask, channelId, type, edTitle.getText().toString().trim(), list.get(0), null,
                id, null, null, dynamicType, setBeauty, camera);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 is this app's success signal from child screens; other result codes skip this
        // block.
        if (resultCode == 200) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_SHOPPING_GUIDES:
                    listGoods = SelectNum.getList();
                    // For example three selected goods show "已选择3个商品", and an empty selection
                    // restores the prompt text.
                    if (listGoods.size() != 0) {
                        tvGoods.setText("已选择" + listGoods.size() + "个商品");
                    } else {
                        tvGoods.setText("选择导购的商品");
                    }
                    break;
                case 201:
                    mPresenter.openinfo(2);
                    break;

            }
        }
        // Request 201 reloads the opening info whatever the result code, since the user may have
        // bought equity or finished certification.
        switch (requestCode) {
            case 201:
                mPresenter.openinfo(2);
                break;

        }

    }


    @Override
    public void selectImage(List<String> list) {
        if (list.size() != 0) {
            imgPath = list.get(0);
            imgCamera.setBackgroundResource(0);
            X.image().loadCenterImage(this, imgPath, liveImg);
        }
    }

    /**
     * Agreement content shown by WebActivity; it stays null until the first fetch succeeds.
     */
    String doc;

    /**
     * Failures are ignored, so doc keeps its previous value.
     */
    public void getagreement() {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getAnnouncement(6, 1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<String> response) {
                doc = response.getData();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void checkIsSensitive(List<String> response) {

    }


    @Override
    protected void onDestroy() {
        // The preview and pusher are stopped before the base teardown, so the camera is released
        // while the view still exists.
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies fixed filter values to the pusher, whatever the setBeauty flag holds.
     */
    private void setTxFilter() {
        BeautyDataModel.getInstance().getCurrentBeautyMap();
        mLivePusher.setBeautyFilter(0, 3, 3, 3);
    }
}
