/*
 * Shows a bottom-anchored share sheet for a goods item, a flash-sale item or a shop, and sends the
 * user's choice to a share target. show2 stores the item data and builds a colored title, then
 * shows the sheet. A tap in onClick asks the server for a share key, picking the request kind from
 * whichever identifiers are set. That request's callback stores the key and then calls showShare
 * for a social platform, copyPassword for the clipboard, or opens a QR-code dialog. All three read
 * the shared fields, so show2 must run before any tap for the links and texts to be filled.
 */
package com.velvotra.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.Strings;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.commandSucceededDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;

import io.reactivex.disposables.Disposable;

/**
 * The dialog is its own click listener, so every share button created in init goes through the
 * single onClick method below.
 */
public class GoodsShareDialog extends Dialog implements View.OnClickListener {
    /**
     * These views are looked up once in init and are only usable after setContentView has inflated
     * the layout there.
     */
    private TextView tvWeChat, tvMoments, tvReport, tvCancel, tvCaommand,tv_qq,tv_qzone;
    private TextView title_tv;
    private RelativeLayout banner_container_baidu;
    private FrameLayout banner_container_tx;
    private FrameLayout banner_container_bloom;
    Context mContext;
    /**
     * Holds the item data shared between show2, onClick, copyPassword and showShare. key is not
     * passed in: it is set only from the server response in onClick, and every share link is built
     * from it.
     */
    private String imgUrl, text, name, nomral_goods_id, userId, userImg, key, goodsLogo, goods_name, price, periodId;
    private String spikeGoodsId;
    private String endTime;
    private String goods_price;

    /**
     * Calls init from the constructor so the views exist before show2 writes the title or show
     * changes banner visibility.
     */
    public GoodsShareDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        init();
    }

    /**
     * Inflates the layout, binds the buttons and banner containers, and registers this dialog as
     * listener on seven buttons. This includes tv_cancel, which is still handled through the
     * network path in onClick.
     */
    public void init() {
        setContentView(R.layout.dialog_shop_goods_share_layout);
        tvWeChat = findViewById(R.id.tv_wechat);
        title_tv = findViewById(R.id.title_text);
        tvMoments = findViewById(R.id.tv_moments);
        tv_qq = findViewById(R.id.tv_qq);
        tv_qzone = findViewById(R.id.tv_qzone);

        tvReport = findViewById(R.id.tv_img);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCaommand = findViewById(R.id.tv_command);

        banner_container_baidu = findViewById(R.id.banner_container_baidu);
        banner_container_tx = findViewById(R.id.banner_container_tx);
        banner_container_bloom = findViewById(R.id.banner_container_bloom);

        //分享点击
        tvWeChat.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCaommand.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qzone.setOnClickListener(this);
    }

    /**
     * Must be called instead of plain show for a share to work, because it fills the fields that
     * onClick uses to choose a request and that showShare and copyPassword use to build texts.
     */
    public void show2(String goods_name, String imgUrl, String text, String nomral_goods_id, String goodsLogo, String periodId, String spikeGoodsId,
                      String price, String status, String endTime, String goods_price) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.nomral_goods_id = nomral_goods_id;
        this.goodsLogo = goodsLogo;
        this.periodId = periodId;
        this.spikeGoodsId = spikeGoodsId;
        this.goods_name = goods_name;
        this.price = price;
        this.endTime = endTime;
        this.goods_price = goods_price;
        // status must be non-null because equals is called on it. Exactly "0" selects the first
        // wording, and any other value selects the second.
        if (status.equals("0")) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString s1 = new SpannableString("成为店主分享好友下单可赚");
            builder.append(s1);
            // The price is inserted as given, with no formatting. For example, price "12.5" gives
            // "¥12.5", and the whole of that part is colored.
            SpannableString s2 = new SpannableString("¥" + price);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F66348"));
            s2.setSpan(colorSpan, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(s2);
            title_tv.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString s1 = new SpannableString("现在立刻分享好友下单 ");
            builder.append(s1);
            SpannableString s2 = new SpannableString("最高赚¥" + price);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F66348"));
            s2.setSpan(colorSpan, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(s2);
            title_tv.setText(builder);
        }
        // Goes through the overridden show below, so the window layout and banner hiding apply
        // here too.
        this.show();
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show, once the dialog window is set up.
        // They are then written back with setAttributes so the new gravity and size take effect.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        // 横幅广告默认不可见
        banner_container_baidu.setVisibility(View.GONE);
        banner_container_tx.setVisibility(View.GONE);
        banner_container_bloom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The tap goes on only when ClickFastUtils.isFastClick returns true. A false result drops
        // the tap with no request and no dismiss.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        // The branches are tried in a fixed order. A non-empty nomral_goods_id wins, then periodId
        // together with spikeGoodsId, then name. If none is set, no request is made and the dialog
        // is only dismissed.
        if (!StrUtils.isEmpty(nomral_goods_id)) {
            // The goods branch sends request type 3 with nomral_goods_id. The current user's id,
            // image path and name come from UserInfoManager at tap time.
            BaseApi.request(BaseApi.createApi(HostApi.class).generatorCommand(UserInfoManager.getUserInfo().getId(), UserInfoManager.getUserInfo().getImgPath(), UserInfoManager.getUserInfo().getName(),
                    3, null, null, nomral_goods_id, userId, null, name, userImg, null, null), new HttpObserver<CommonEntity<String>>() {
                @Override
                public void onNext(CommonEntity<String> stringCommonEntity) {
                    // key is stored before the button is dispatched, because showShare,
                    // copyPassword and the QR link all read the field rather than a parameter.
                    key = stringCommonEntity.getData();
                    if (v.getId() == R.id.tv_wechat) {
                        showShare(Wechat.NAME);
                    } else if (v.getId() == R.id.tv_moments) {
                        showShare(WechatMoments.NAME);
                    } else if(v.getId() == R.id.tv_qq){
                        showShare(QQ.NAME);
                    } else if(v.getId() == R.id.tv_qzone){
                        showShare(QZone.NAME);
                    } else if (v.getId() == R.id.tv_command) {
                        copyPassword();
                    } else if (v.getId() == R.id.tv_img) {
                        // In this branch nomral_goods_id is known to be non-empty, so the QR
                        // dialog is always opened with mode 1.
                        if (!StrUtils.isEmpty(nomral_goods_id)) {
                            String jumUrl = "http://shop-share.example/shop/#/?key=" + key;
                            new QRCodeShareDialog(mContext).show(1, goods_name, goodsLogo, jumUrl, endTime, goods_price, "", "", "", "");
                        } else {
                            String jumUrl = "http://shop-share.example/shop/#/?key=" + key;
                            new QRCodeShareDialog(mContext).show(2, goods_name, goodsLogo, jumUrl, endTime, goods_price, "", "", "", "");
                        }
                    } else if (v.getId() == R.id.tv_cancel) {
                        dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Request failures only show the exception message as a toast. key keeps its
                    // earlier value, and nothing is shared.
                    ToastUtils.show(e.getMessage());
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onErrorCode(Throwable t) {
                }
            });
        } else if (!StrUtils.isEmpty(periodId) && !StrUtils.isEmpty(spikeGoodsId)) {
            // The flash-sale branch sends request type 5 and passes periodId and spikeGoodsId in
            // the last two positions instead of a goods id.
            BaseApi.request(BaseApi.createApi(HostApi.class).generatorCommand(UserInfoManager.getUserInfo().getId(), UserInfoManager.getUserInfo().getImgPath(), UserInfoManager.getUserInfo().getName(),
                    5, null, null, null, userId, null, name, userImg, periodId, spikeGoodsId), new HttpObserver<CommonEntity<String>>() {
                @Override
                public void onNext(CommonEntity<String> stringCommonEntity) {
                    key = stringCommonEntity.getData();
                    if (v.getId() == R.id.tv_wechat) {
                        showShare(Wechat.NAME);
                    } else if (v.getId() == R.id.tv_moments) {
                        showShare(WechatMoments.NAME);
                    }else if(v.getId() == R.id.tv_qq){
                        showShare(QQ.NAME);
                    } else if(v.getId() == R.id.tv_qzone){
                        showShare(QZone.NAME);
                    } else if (v.getId() == R.id.tv_command) {
                        copyPassword();
                    } else if (v.getId() == R.id.tv_img) {
                        // This branch is reached only when nomral_goods_id is empty, so the QR
                        // dialog here opens with mode 2.
                        if (!StrUtils.isEmpty(nomral_goods_id)) {
                            String jumUrl = "http://shop-share.example/shop/#/?key=" + key;
                            new QRCodeShareDialog(mContext).show(1, goods_name, goodsLogo, jumUrl, endTime, goods_price, "", "", "", "");
                        } else {
                            String jumUrl = "http://shop-share.example/shop/#/?key=" + key;
                            new QRCodeShareDialog(mContext).show(2, goods_name, goodsLogo, jumUrl, endTime, goods_price, "", "", "", "");
                        }
                    } else if (v.getId() == R.id.tv_cancel) {
                        dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show(e.getMessage());
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onErrorCode(Throwable t) {
                }
            });
        } else if (!StrUtils.isEmpty(name)) {
            // The shop branch runs when only name is set, and sends request type 4 with no goods
            // or period identifiers.
            BaseApi.request(BaseApi.createApi(HostApi.class).generatorCommand(UserInfoManager.getUserInfo().getId(), UserInfoManager.getUserInfo().getImgPath(), UserInfoManager.getUserInfo().getName(),
                    4, null, null, null, userId, null, name, userImg, null, null), new HttpObserver<CommonEntity<String>>() {
                @Override
                public void onNext(CommonEntity<String> stringCommonEntity) {
                    key = stringCommonEntity.getData();
                    // Only WeChat, Moments, command, image and cancel are handled in this
                    // callback. A QQ or QZone tap still fetches a key but does nothing with it.
                    if (v.getId() == R.id.tv_wechat) {
                        showShare(Wechat.NAME);
                    } else if (v.getId() == R.id.tv_moments) {
                        showShare(WechatMoments.NAME);
                    } else if (v.getId() == R.id.tv_command) {
                        copyPassword();
                    } else if (v.getId() == R.id.tv_img) {
                        if (!StrUtils.isEmpty(nomral_goods_id)) {
                            String jumUrl = "http://shop-share.example/shop/#/?key=" + key;
                            new QRCodeShareDialog(mContext).show(1, goods_name, goodsLogo, jumUrl, endTime, goods_price, "", "", "", "");
                        } else {
                            String jumUrl = "http://shop-share.example/shop/#/?key=" + key;
                            new QRCodeShareDialog(mContext).show(2, goods_name, goodsLogo, jumUrl, endTime, goods_price, "", "", "", "");
                        }
                    } else if (v.getId() == R.id.tv_cancel) {
                        dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show(e.getMessage());
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onErrorCode(Throwable t) {
                }
            });
        }

        // The dialog is dismissed right after the request is sent, before any response. The
        // callbacks then act on mContext, not on this sheet.
        dismiss();
    }

    /**
     * Uses the same branch order as onClick to choose the clipboard text. It copies nothing and
     * shows no confirmation while key is empty, for example when the request failed on the first
     * tap.
     */
    private void copyPassword() {
        if (!StrUtils.isEmpty(nomral_goods_id)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            if (!TextUtils.isEmpty(key)) {
                // The goods text is goods_name, the current user's name in brackets, a fixed
                // message, and the shop link ending in the key.
                cm.setPrimaryClip(ClipData.newPlainText("Label", goods_name + "[" + GarneVioManager.user().getUserInfo().getName() + "]我在OK商城发现了一个不错的商品，赶快来看看吧！" + "http://shop-share.example/shop/#/?key=" + key));
                new commandSucceededDialog(mContext, "商品").show();
            }
        } else if (!StrUtils.isEmpty(periodId) && !StrUtils.isEmpty(spikeGoodsId)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            if (!TextUtils.isEmpty(key)) {
                cm.setPrimaryClip(ClipData.newPlainText("Label", goods_name + "[" + GarneVioManager.user().getUserInfo().getName() + "]我在OK商城发现了一个不错的商品，赶快来看看吧！" + "http://shop-share.example/shop/#/?key=" + key));
                new commandSucceededDialog(mContext, "商品").show();
            }
        } else if (!StrUtils.isEmpty(name)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            if (!TextUtils.isEmpty(key)) {
                // The shop text differs from the goods one. It embeds the key twice, once between
                // € marks and once in the share-page link with type=1, and it labels the
                // confirmation dialog differently.
                cm.setPrimaryClip(ClipData.newPlainText("Label", name + "的店，商品多多，优惠多多，赶紧复制本条信息打开【OK语音】进入店铺开始买买买！€" + key + "€\n还没安装OK语音？点此下载安装，" + "http://shop-share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1"));
                new commandSucceededDialog(mContext, "店铺").show();
            }
        }
    }

    /**
     * Builds a one-platform OnekeyShare from goods_name, imgUrl, the user's name and the stored
     * key, then shows it on mContext. If key is still null, string concatenation makes every link
     * end in "key=null".
     */
    public void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // Setting the platform sends the share straight to that target instead of showing a
        // platform picker.
        oks.setPlatform(platform);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题
        if (platform.equals(WechatMoments.NAME)) {

            //        微信朋友圈显示商品文字
            oks.setTitle(goods_name);
        } else {
            // The Moments branch and this branch set the same title, so every platform gets
            // goods_name as the title. The title URL, URL and site URL are all the same shop link
            // with the key.
            oks.setTitle(goods_name);
        }

// titleUrl是标题的网络链接
        oks.setTitleUrl("http://shop-share.example/shop/#/?key=" + key);
// text是分享文本
        oks.setText("[" + GarneVioManager.user().getUserInfo().getName() + "]我在OK商城发现了一个不错的商品，赶快来看看吧！");
// imageUrl是图片的网络路径
        oks.setImageUrl(imgUrl);
// url是分享的网络链接
        oks.setUrl("http://shop-share.example/shop/#/?key=" + key);
// comment是对这条分享的评论
        oks.setComment("[" + GarneVioManager.user().getUserInfo().getName() + "]我在OK商城发现了一个不错的商品，赶快来看看吧！");
// site是分享此内容的网站名称
        oks.setSite(Strings.getString(com.garnevio.R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://shop-share.example/shop/#/?key=" + key);
// 启动分享GUI
        oks.show(mContext);
    }
}
