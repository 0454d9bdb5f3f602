/*
 * Shows a bottom sheet that shares a group-buying product to WeChat, WeChat Moments, QQ or QZone,
 * copies a share command to the clipboard, or opens a QR-code poster. The caller passes the
 * product details to show(String...), which stores them in fields before the dialog appears, and
 * onCreate wires every button to onClick. Any button except cancel first asks
 * ShopApi.getGroupWorkGenerator for a share key and stores it in key. Only after that does it act
 * on the clicked view, so showShare and showShareToWechatApplet read a key set by that request.
 * The type given at construction picks between two wordings and two target pages throughout.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.commandSucceededDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.api.ShopApi;
import com.velvotra.dialog.QRCodeShareDialog;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 拼团分享dialog
 */
public class GroupBuyingShareDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private TextView tvWeChat;
    private TextView tvMoments;
    private TextView tvQQ;
    private TextView tvQZone;
    private TextView tvCancel;
    private TextView tvCaommand;
    private TextView tvImg;
    /**
     * A value of 1 selects the product-detail wording and page. Any other value selects the
     * wording that mentions remaining slots and the page addressed by the generated share key.
     */
    private int type = 0;

    private String imgUrl;
    private String text;
    private String name;
    private String goodsId;
    private String cooperateId;
    private String privice;
    private String spurls_number;
    private String cashBack;
    /**
     * Share key returned by the generator request. It is set in onNext before any share method
     * runs and is placed in every jump-page link, and in the mini-program and QR paths when type
     * is not 1.
     */
    private String key;

    public GroupBuyingShareDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_buying_share_layout);

        tvWeChat = findViewById(R.id.tv_wechat);
        tvMoments = findViewById(R.id.tv_moments);
        tvQQ = findViewById(R.id.tv_qq);
        tvQZone = findViewById(R.id.tv_qzone);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCaommand = findViewById(R.id.tv_command);
        tvImg = findViewById(R.id.tv_img);

        tvWeChat.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvQZone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCaommand.setOnClickListener(this);
        tvImg.setOnClickListener(this);
    }

    /**
     * Stores the values used for titles, links and posters, then calls show(). Calling the plain
     * show() instead leaves these fields at their earlier values, which are null the first time.
     */
    public void show(String imgUrl, String text, String name, String goodsId, String cooperateId, String privice, String spurls_number,String cashBack) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.name = name;
        this.goodsId = goodsId;
        this.cooperateId = cooperateId;
        this.privice = privice;
        this.spurls_number = spurls_number;
        this.cashBack = cashBack;
        show();
    }

    @Override
    public void show() {
        super.show();
        // The attributes are applied after super.show(), when the window exists. Width -1 is
        // MATCH_PARENT and height -2 is WRAP_CONTENT, which gives a full-width sheet pinned to the
        // bottom with the decor padding removed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = -1;
        params.height = -2;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Cancel is checked before the fast-click guard, so it closes the dialog without going
        // through that check.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // Other buttons go on only when ClickFastUtils.isFastClick() returns true; otherwise the
        // click is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        copyPassword(v);
    }

    //先获取分享口令，再按点击的按钮处理
    private void copyPassword(View v) {
        if (!StrUtils.isEmpty(goodsId)) {
            // Nothing happens when goodsId is empty: no request is made. Every button other than
            // cancel acts only after this request succeeds.
            BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkGenerator(cooperateId, 9,
                    GarneVioManager.user().getUserInfo().getImgPath(), GarneVioManager.user().getUserInfo().getId(), GarneVioManager.user().getUserInfo().getName(), goodsId, ""), new HttpObserver<CommonEntity<String>>() {
                @Override
                public void onErrorCode(Throwable e) {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> commonEntity) {
                    // The key is saved before the dispatch because the share methods read this
                    // field instead of taking the key as an argument.
                    key = commonEntity.getData();
                    if (v.getId() == R.id.tv_wechat) {
                        showShareToWechatApplet(Wechat.NAME);
                    } else if (v.getId() == R.id.tv_moments) {
                        showShare(WechatMoments.NAME);
                    } else if (v.getId() == R.id.tv_qq) {
                        showShare(QQ.NAME);
                    } else if (v.getId() == R.id.tv_qzone) {
                        showShare(QZone.NAME);
                    } else if (v.getId() == R.id.tv_command) {
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clipboard is written only when the returned data is non-empty. For
                        // type 1 the text gives price, name and cash back; otherwise it also gives
                        // the remaining slots from spurls_number.
                        if (!TextUtils.isEmpty(commonEntity.getData())) {
                            ClipData clipData = type == 1 ? ClipData.newPlainText("Label", "【" + privice + "元】" + name + "正在参加拼团活动，失败立返" + cashBack + "元，赶紧来开团吧~" + "http://share.example/share/#/pages/jumpPage/jumpPage?key=" + commonEntity.getData() + "&type=1") :
                                    ClipData.newPlainText("Label", "【失败立返" + cashBack + "元，仅剩" + spurls_number + "个名额】我 " + privice + "元 拼了 " + name + "http://share.example/share/#/pages/jumpPage/jumpPage?key=" + commonEntity.getData() + "&type=1");
                            clipboardManager.setPrimaryClip(clipData);
                            new commandSucceededDialog(mContext, "商品").show();
                        }
                    } else if (v.getId() == R.id.tv_img) {
                        // For type 1 the QR code points to the product page by goodsId with poster
                        // style 3. For other types it points to the page addressed by the share
                        // key with style 4.
                        if (type == 1) {
                            String url = "http://share.example?path=/pages/activity/ptZhuan/goodDetails/goodDetails&goodsId=" + goodsId;
                            new QRCodeShareDialog(mContext).show(3, name, imgUrl, url, null, privice, "", cashBack, "", spurls_number);
                        } else {
                            String s = "http://share.example?path=/pages/activity/ptZhuan/tuxedo/tuxedo&encrypt=" + key;
                            new QRCodeShareDialog(mContext).show(4, name, imgUrl, s, null, privice, "", cashBack, "", spurls_number);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows the exception message as a toast, and nothing is
                    // retried.
                    ToastUtils.show(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    //分享到微信小程序
    public void showShareToWechatApplet(String platformName) {
        // Sends a WeChat mini-program card instead of a web link. Title, image and fallback URL
        // are set on OnekeyShare, and the callback switches the share type and fills in the
        // mini-program path just before sending.
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        if (type == 1) {
            oks.setTitle("【" + privice + "元】" + name + "失败立返" + cashBack + "元，赶紧来开团吧！");
        } else {
            oks.setTitle("【失败立返" + cashBack + "元，仅剩" + spurls_number + "个名额】我 " + privice + "元 拼了" + name);
        }
        oks.setImageUrl(imgUrl);
        oks.setUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                paramsToShare.setWxMiniProgramType(0);
                paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_USERNAME");

                // The path follows the QR-code pages: goodsId for type 1, the share key otherwise.
                // When goodsId is empty, no path is set.
                if (!StrUtils.isEmpty(goodsId)) {
                    if (type == 1) {
                        paramsToShare.setWxPath("/pages/activity/ptZhuan/goodDetails/goodDetails" + "?goodsId=" + goodsId);
                    } else {
                        paramsToShare.setWxPath("/pages/activity/ptZhuan/tuxedo/tuxedo" + "?encrypt=" + key);
                    }
                }
            }
        });
        // 启动分享GUI
        oks.show(mContext);
    }

    //分享
    public void showShare(String platformName) {
        // Builds a regular link share. titleUrl, url and siteUrl all point to the same jump page
        // carrying key.
        final OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        oks.disableSSOWhenAuthorize();
        if (type == 1) {
            oks.setTitle("【" + privice + "元】" + name);
            oks.setText("失败立返" + cashBack + "元，赶紧来开团吧！");
        } else {
            oks.setTitle("【失败立返" + cashBack + "元，仅剩" + spurls_number + "个名额】我 " + privice + "元 拼了 " + name);
            // For types other than 1, the text names the current user as the inviter, read from
            // GarneVioManager when the share is made.
            oks.setText("[" + GarneVioManager.user().getUserInfo().getName() + "]邀请您参与拼团【" + name + "】");
        }
        oks.setTitleUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");  // 标题的超链接

        oks.setImageUrl(imgUrl);

        oks.setUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");

        oks.setComment("我正在使用OK语言");
        oks.setSite(getContext().getString(R.string.app_name));
        oks.setSiteUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");
        oks.show(mContext);
    }

    /**
     * URL-encodes the content twice, so "a b" becomes "a+b" and then "a%2Bb". If UTF-8 is
     * rejected, the input is returned unchanged.
     */
    private String encode(String content) {
        try {
            return URLEncoder.encode(URLEncoder.encode(content, "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return content;
        }
    }
}
