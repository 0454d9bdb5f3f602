/*
 * Screen where an anchor enters the live content, cover, channel and goods, then starts a
 * broadcast through PublishLivePresenter. On each resume it fetches an announcement text, then
 * asks the presenter to check the anchor's status, so any dialog for an uncertified anchor is
 * built with that text. The cover arrives in selectImage, the channel through an EventBus
 * LiveChannel event, and the goods as a result from SelectGuidesActivity. publish() checks these
 * inputs and uploads the cover; the uploaded URL returns in onSuccess, which sends the open
 * request, and onComplete dismisses the loading dialog.
 */
package com.garnevio.ui.publish.publishLive;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ItemOptionView;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.renvaren.base.popup.select.images.SelectImagesMenuPopup;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.dialog.CommonlyDialog;
import com.garnevio.entity.AnchorCentreEntity;
import com.garnevio.entity.LiveChannel;
import com.garnevio.entity.OpenInfoEntity;
import com.garnevio.entity.SelectImageEntity;
import com.garnevio.ui.live.MyLive.MyLiveActivity;
import com.garnevio.ui.publish.liveChannel.LiveChannelActivity;
import com.garnevio.ui.publish.selectGuides.SelectGuidesActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RxUtils.RxCallbackMultiple so camera and gallery picks come back to selectImage.
 */
@YContentView(R.layout.activity_publish_live)
public class PublishLiveActivity extends BaseActivity<PublishLivePresenter> implements PublishLiveView, RxUtils.RxCallbackMultiple {

    /**
     * Loading dialog created in publish() and dismissed in onComplete(); null until a publish
     * passes its checks.
     */
    Dialog dialog;

    List<SelectImageEntity> list;

    private TextView mTvContent;
    private ImageView img;

    private ItemOptionView mItemSelectGoods;
    private ItemOptionView mItemSelectChannel;
    /**
     * Filled from the "idMap" result of SelectGuidesActivity; only its values are sent, joined in
     * onSuccess. Null until goods are picked.
     */
    private Map<String, String> goodsIds;

    private final int REQUEST_CODE_SELECT_SHOPPING_GUIDES = 990;
    private XPermissionUtil xPermissionUtil;
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    String doc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so a LiveChannel event posted while
        // LiveChannelActivity is on top still reaches event().
        EventBus.getDefault().register(this);
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
    }

    @Override
    protected PublishLivePresenter createPresenter() {
        return new PublishLivePresenter();
    }

    @Override
    protected void initData() {
        // The anchor's level decides which goods the picker offers.
        mPresenter.openinfo(0);
    }

    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
        img = findViewById(R.id.img);
        mItemSelectGoods = findViewById(R.id.item_select_goods);
        mItemSelectChannel = findViewById(R.id.item_select_channel);
    }

    @Override
    protected void initListener() {
        list = new ArrayList<>();
        SelectImageEntity selectImageEntity = new SelectImageEntity();
        selectImageEntity.setType("1");
        list.add(0, selectImageEntity);
        // Only the cover image is wired here; onClick routes each click by view id.
        img.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, so returning from MyLiveActivity repeats the anchor check;
        // getagreement starts checkAuthority only after doc is filled.
        getagreement();
        // Asks the server to close any open live; the result is ignored.
        mPresenter.liveClose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return (200) from SelectGuidesActivity updates goodsIds. A null or
        // empty map clears the label.
        if (resultCode == 200 && requestCode == REQUEST_CODE_SELECT_SHOPPING_GUIDES) {
            // A new selection replaces the old map rather than merging with it.
            goodsIds = (Map<String, String>) data.getSerializableExtra("idMap");
            if (goodsIds == null || goodsIds.size() == 0) {
                mItemSelectGoods.setContent("");

            } else {
                // For example, three picked goods give the label 已选择3个商品.
                mItemSelectGoods.setContent("已选择" + goodsIds.size() + "个商品");

            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_publish:
                publish();
                break;

            case R.id.img:
                // Both choices pass this activity as the callback, so the chosen path arrives in
                // selectImage.
                new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                    @Override
                    public void callBack(int choice) {
                        switch (choice) {
                            case 1:
                                //拍照
                                X.rx().openCamera(mContext, PublishLiveActivity.this);
                                break;
                            case 2:
                                //从相册选择
                                X.rx().selectRadio(mContext, PublishLiveActivity.this);
                                break;
                        }
                    }
                }).showSelect(v);
                break;
            case R.id.item_select_channel:
                // Started without a result; the chosen channel comes back through event().
                startActivity(new Intent(this, LiveChannelActivity.class));
                break;
            case R.id.item_select_goods:
                // The level comes from openinfo; if that response has not arrived yet, the extra
                // is null.
                startActivityForResult(new Intent(mContext, SelectGuidesActivity.class).putExtra("level", openInfo == null ? null : openInfo.getLevel()), REQUEST_CODE_SELECT_SHOPPING_GUIDES);
                break;
        }

    }

    /**
     * Stores the announcement text in doc, then runs checkAuthority. Errors are ignored, so a
     * failed request skips the anchor check for this resume.
     */
    public void getagreement() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getAnnouncement(6, 1), new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> s) {
                        doc = s.getData();
                        mPresenter.checkAuthority();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uncertified(AnchorCentreEntity entity) {
        // No anchor id means not certified; an anchor id without a guild number means not signed
        // to a channel; with both present no dialog appears. Confirming opens MyLiveActivity and
        // keeps this screen; any other choice finishes it.
        if (TextUtils.isEmpty(entity.getAnchorId())) {
            CommonlyDialog.twoButtonNotDisappear(this, "还不是主播,是否去主播中心认证?", "否", "是", doc, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        Intent intent = new Intent(PublishLiveActivity.this, MyLiveActivity.class);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }).show();

        } else if (TextUtils.isEmpty(entity.getGuildNumber())) {
            CommonlyDialog.twoButtonNotDisappear(this, "还没签约频道,是否去主播中心签约?", "否", "是", doc, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        Intent intent = new Intent(PublishLiveActivity.this, MyLiveActivity.class);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }).show();

        }
    }

    /**
     * Empty strings mean "not chosen" for publish(); channelId and type come from event(), imgPath
     * from selectImage.
     */
    private String channelId = "";
    private String imgPath = "";
    private int type;
    private OpenInfoEntity openInfo;

    /**
     * Stops at the first missing input in the order content, cover, channel. Length is checked
     * before trimming, so whitespace-only text passes and becomes an empty title in onSuccess.
     */
    private void publish() {
        if (mTvContent.getText().length() == 0) {
            XToastUtil.showToast("请填写直播内容");
            return;
        }
        if (TextUtils.isEmpty(imgPath)) {
            XToastUtil.showToast("请选择封面");
            return;
        }

        if (channelId.isEmpty()) {
            XToastUtil.showToast("请选择直播频道");
            return;
        }
        dialog = CustomDialogUtil.showLoadDialog(mContext, "发布直播...");
        dialog.show();
        mPresenter.upData(imgPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(List<String> s) {
        // Joins the goods values with commas: values 12 and 34 build ",12,34", and dropping the
        // first character gives "12,34". A null or empty map leaves an empty string.
        String strGoods = "";
        if (goodsIds != null) {
            for (Map.Entry<String, String> entry : goodsIds.entrySet()) {
                String value = entry.getValue();
                strGoods = strGoods + "," + value;
            }
            if (strGoods.length() > 0)
                strGoods = strGoods.substring(1, strGoods.length());
        }

        // The first uploaded URL becomes the cover, so the list must not be empty; 2, true and 1
        // fill orientation, isOpenBeauty and backLiveFrameType.
        mPresenter.publishLive("", channelId, type, mTvContent.getText().toString().trim(), s.get(0), null, strGoods, null, null, 2, true, 1);
    }

    @Override
    public void onComplete() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * MAIN thread mode lets this update the channel label directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LiveChannel entity) {
        channelId = entity.getChannelId();
        type = entity.getType();
        mItemSelectChannel.setContent(entity.getChannelName());
    }

    @Override
    public void checkIsSensitive(List<String> data) {

    }

    @Override
    public void selectImage(List<String> path) {
        // Only the first path is kept; upData later opens it as a File.
        imgPath = path.get(0);
        X.image().loadCenterImage(this, imgPath, img);
    }

    @Override
    public void setInfo(int type, OpenInfoEntity openInfoEntity) {
        this.openInfo = openInfoEntity;
    }
}
