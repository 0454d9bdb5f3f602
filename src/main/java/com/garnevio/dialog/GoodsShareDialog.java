/*
 * Shows a bottom sheet for sharing a shop item or a store. Callers fill the share fields through
 * one of the show overloads. Each button then reads those fields to do one of four things: send a
 * WeChat mini program card, run a generic OnekeyShare share, open a QR-code poster dialog, or ask
 * the server for a share command and copy it to the clipboard. Fields persist between shows, so
 * values set by an earlier overload stay unless overwritten. Every show also calls AdRecordUtils
 * and randomly loads one of two banner ads into its container.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.common.utils.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.linkin.adsdk.AdSdk;
import com.mob.tools.utils.Strings;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.QRCodeShareDialog;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;

/**
 * All five buttons route to onClick. The four banner containers are looked up in init, although
 * their fields are declared further down next to the ad loaders.
 */
public class GoodsShareDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private TextView tvCancel;
    private TextView tvWeChat;
    private TextView tvMoments;
    private TextView tvReport;
    private TextView tvCaommand;
    private String imgUrl;
    private String text;
    /**
     * name, userId and userImg are set only by the five-argument show. copyPassword sends all
     * three to the server and uses name to pick the store-command branch.
     */
    private String name;
    private String userId;
    private String userImg;
    /**
     * When non-empty, this id selects the normal-item path in the QR link, copyPassword and the
     * mini program path, ahead of periodId and spikeGoodsId.
     */
    private String nomral_goods_id;
    private String goodsLogo;
    /**
     * spikeGoodsId and periodId identify a timed-sale item. copyPassword and the mini program path
     * require both, while the QR branch only checks that nomral_goods_id is empty.
     */
    private String spikeGoodsId;
    private String periodId;
    private String goods_name;
    private String goods_price;
    private String endTime;
    private TextView title_tv;
    /**
     * price is shown in the title by show2. goods_price is a separate value passed on to the QR
     * poster dialog.
     */
    private String price;

    public GoodsShareDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        // init runs inside the constructor, so every view is bound before any show overload
        // touches title_tv or the banner containers.
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_goods_share);
        tvWeChat = findViewById(R.id.tv_wechat);
        title_tv = findViewById(R.id.title_text);
        tvMoments = findViewById(R.id.tv_moments);
        tvReport = findViewById(R.id.tv_img);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCaommand = findViewById(R.id.tv_command);
        // show() switches the visibility of these containers on every call.
        banner_container_baidu = findViewById(R.id.banner_container_baidu);
        banner_container_csj = findViewById(R.id.banner_container_csj);
        banner_container_tx = findViewById(R.id.banner_container_tx);
        banner_container_bloom = findViewById(R.id.banner_container_bloom);
        tvWeChat.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCaommand.setOnClickListener(this);
    }

    /**
     * Store-share overload. It leaves the item ids untouched, so a dialog reused after show2 still
     * carries the earlier item fields into onClick.
     */
    public void show(String imgUrl, String text, String name, String userId, String userImg) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.name = name;
        this.userId = userId;
        this.userImg = userImg;
        show();
    }

    /**
     * Minimal overload. Only showShare reads imgUrl and text, so this suits the generic share
     * button.
     */
    public void show(String imgUrl, String text) {
        this.imgUrl = imgUrl;
        this.text = text;
        show();
    }

    /**
     * Item-share overload. Besides storing the fields, it rewrites the title line, so title must
     * be non-null or equals throws.
     */
    public void show2(String goods_name, String imgUrl, String text, String nomral_goods_id, String goodsLogo, String periodId, String spikeGoodsId, String price, String title, String endTime, String goods_price) {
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
        // A title of exactly "0" selects the first wording, and any other value selects the "up
        // to" wording. In both, only the appended ￥ part is colored: price "12.5" gives a colored
        // "￥12.5" after the plain prefix.
        if (title.equals("0")) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString str1 = new SpannableString("成为店主分享好友下单可赚");
            builder.append(str1);
            SpannableString str2 = new SpannableString("￥" + price);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F66348"));
            // The span covers index 0 to the full length of str2, so the whole amount is colored
            // and text inserted at its edges is not.
            str2.setSpan(span, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(str2);
            title_tv.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString str1 = new SpannableString("现在立刻分享好友下单 ");
            builder.append(str1);
            SpannableString str2 = new SpannableString("最高赚￥" + price);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F66348"));
            str2.setSpan(span, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(str2);
            title_tv.setText(builder);
        }

        show();
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), once the window exists. They pin
        // the sheet to the bottom at full width and content height, and the decor padding is
        // removed.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        AdRecordUtils.addAdRecord("商城分享", "2");
        // nextInt(2) yields only 0 or 1, so the baidu and tx containers are always hidden. Each
        // show issues a fresh request for either the csj or the bloom banner.
        switch (new Random().nextInt(2)) {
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

    public void finishTask() {
        // Passes task "6" with two empty strings. onClick calls this after every share action
        // except cancel.
        CircleBiz.instance().finishTask("6", "", "");
    }

    @Override
    public void onClick(View v) {
        // The click is ignored whenever OnClickUtils.isFastClick() returns false.
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            //微信
            case R.id.tv_wechat:
                showShareToWechatByShop(goods_name, nomral_goods_id, periodId, spikeGoodsId);
                finishTask();
                break;
            case R.id.tv_moments:
                showShare(WechatMoments.NAME);
                finishTask();
                break;
            case R.id.tv_img:
                // An empty nomral_goods_id selects the timed-sale link built from periodId and
                // spikeGoodsId. Both links append the uid after a comma, so id 42 with uid 7 gives
                // "42,7".
                if (!StringUtils.isEmpty(nomral_goods_id)) {
                    String url = "https://shop.voiceapp.example/good?id=" + nomral_goods_id + "," + UserInfoUtil.getUserInfo().getUid();
                    new QRCodeShareDialog(mContext).show(goods_name, goodsLogo, url, endTime, goods_price);
                } else {
                    String url = "https://shop.voiceapp.example/good?spikeGoodsId=" + periodId + "," + spikeGoodsId + "," + UserInfoUtil.getUserInfo().getUid();
                    new QRCodeShareDialog(mContext).show(goods_name, goodsLogo, url, endTime, goods_price);
                }
                finishTask();
                break;
            case R.id.tv_command:
                copyPassword();
                finishTask();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
        // This runs after every handled button, so the sheet closes after any action. The poster,
        // clipboard and share flows started above go on independently.
        dismiss();
    }


    /**
     * Asks the server for a share command. The type follows the first field set: 3 when
     * nomral_goods_id is present, 5 when both timed-sale ids are present, 4 when name is present.
     * If none applies, nothing is requested. Every failure only shows the exception message as a
     * toast.
     */
    private void copyPassword() {
        if (!StringUtils.isEmpty(nomral_goods_id)) {
            // The current user's uid, head image and name come first, then the type. Item and
            // store fields follow, with null for those this branch does not use.
            BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 3, null, null, nomral_goods_id, userId, null, name, userImg, null, null), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Activity.CLIPBOARD_SERVICE);
                    // An empty data string leaves the clipboard untouched and shows no dialog.
                    if (!TextUtils.isEmpty(entity.getData())) {
                        // The command is wrapped between € markers inside promotional text. In
                        // this branch the download link also carries the command as its key
                        // parameter.
                        ClipData mClipData = ClipData.newPlainText("Label", goods_name + "正在超值热卖中，赶紧复制本条信息打开【OK语音】进入商城抢购吧！€" + entity.getData() + "€\n" + "还没安装OK语音？点此下载安装，http://www.voiceapp.example/m/?key=" + entity.getData() + "");
                        cm.setPrimaryClip(mClipData);
                        new commandSucceededDialog(mContext, "商品").show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } else if (!StringUtils.isEmpty(periodId) && !StringUtils.isEmpty(spikeGoodsId)) {
            BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 5, null, null, null, userId, null, name, userImg, periodId, spikeGoodsId), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Activity.CLIPBOARD_SERVICE);
                    if (!TextUtils.isEmpty(entity.getData())) {
                        // Same text as the normal-item branch, but the trailing link carries no
                        // key parameter.
                        ClipData mClipData = ClipData.newPlainText("Label", goods_name + "正在超值热卖中，赶紧复制本条信息打开【OK语音】进入商城抢购吧！€" + entity.getData() + "€\n" + "还没安装OK语音？点此下载安装，http://www.voiceapp.example" + "");
                        cm.setPrimaryClip(mClipData);
                        new commandSucceededDialog(mContext, "商品").show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } else if (!StringUtils.isEmpty(name)) {
            BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 4, null, null, null, userId, null, name, userImg, null, null), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Activity.CLIPBOARD_SERVICE);
                    if (!TextUtils.isEmpty(entity.getData())) {
                        // The store text starts with name instead of goods_name, and the
                        // confirmation dialog gets a different label string.
                        ClipData mClipData = ClipData.newPlainText("Label", name + "的店，商品多多，优惠多多，赶紧复制本条信息打开【OK语音】进入店铺开始买买买！€" + entity.getData() + "€\n" + "还没安装OK语音？点此下载安装，http://www.voiceapp.example");
                        cm.setPrimaryClip(mClipData);
                        new commandSucceededDialog(mContext, "店铺").show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Builds a WeChat share from title and the goodsLogo field. The parameters goodsId, periodId
     * and spikeGoodsId shadow the fields of the same names. The callback turns the share into a
     * mini program card.
     */
    public void showShareToWechatByShop(String title, String goodsId, String periodId, String spikeGoodsId) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(Wechat.NAME);
        oks.setTitle(title);
        oks.setImageUrl(goodsLogo);
        oks.setUrl("http://www.voiceapp.example/");
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Parameters for any platform whose name isn't "Wechat" are left exactly as
                // OnekeyShare built them.
                if (platform.getName().equals("Wechat")) {
                    paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                    paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
                    // The path uses goodsId when it is set. Otherwise it uses both timed-sale ids,
                    // and if either is empty no path is set at all. Every path ends with the
                    // current uid as shareUserId.
                    if (!StringUtils.isEmpty(goodsId)) {
                        paramsToShare.setWxPath("/pages/goods/main?goodsId=" + goodsId + "&shareUserId=" + UserInfoUtil.getUserInfo().getUid());
                    } else {
                        if (!StringUtils.isEmpty(periodId) && !StringUtils.isEmpty(spikeGoodsId)) {
                            paramsToShare.setWxPath("/pages/goods/seckill?periodId=" + periodId + "&spikeGoodsId=" + spikeGoodsId + "&shareUserId=" + UserInfoUtil.getUserInfo().getUid());
                        }
                    }
                }
            }
        });

        oks.show(mContext);

    }

    /**
     * Runs a generic OnekeyShare share to the given platform using the text and imgUrl set by a
     * show overload. The tv_moments button passes WechatMoments.NAME here.
     */
    public void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setPlatform(platform);
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle("分享ok语音");
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://www.voiceapp.example/");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(text);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl(imgUrl);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://www.voiceapp.example/");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我正在使用OK语言");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(Strings.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://www.voiceapp.example/");
        // 启动分享GUI
        oks.show(mContext);
    }

    private NativeExpressADView nativeExpressADView;
    private RelativeLayout banner_container_baidu;
    /**
     * Holds the ad most recently delivered to bloomLoadAd.
     */
    private AdSdk.NativeExpressAd mNativeExpressAd;
    private NativeExpressAD nativeExpressAD;
    private FrameLayout banner_container_tx;
    private FrameLayout banner_container_csj;
    private FrameLayout banner_container_bloom;

    /**
     * mContext must be an Activity, because it is cast for the SDK call. Every callback except
     * onAdLoad only writes a log line.
     */
    private void bloomLoadAd() {
        // The width is the screen width minus 2 px, converted to dp. For example, a 1080 px screen
        // gives 1078 px, and px2dip turns that into the dp width argument.
        float cardWidthPx = XScreenUtils.getScreenWidth(mContext) - 2;
        float widthDps = XScreenUtils.px2dip(mContext, cardWidthPx);
        AdSdk.getInstance().loadNativeExpressAd((Activity) mContext, "n1", widthDps, 1, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> ads) {
                Log.d("TAG", "NativeExpressAd onAdLoad");
                // The first delivered ad is the one kept and rendered into banner_container_bloom.
                mNativeExpressAd = ads.get(0);
                // 渲染广告，banner_container_bloom为广告父布局
                mNativeExpressAd.render(banner_container_bloom);
            }

            @Override
            public void onAdShow(String channel) {
                Log.d("TAG", "NativeExpressAd onAdShow");
            }

            @Override
            public void onAdClose(String channel) {
                Log.d("TAG", "NativeExpressAd onAdClose");
            }

            @Override
            public void onAdClick(String channel) {
                Log.d("TAG", "NativeExpressAd onAdClick");
            }

            @Override
            public void onError(String channel, int code, String errorInfo) {
                Log.d("TAG", "NativeExpressAd onError: code=" + code + ", message=" + errorInfo);
            }
        });
    }

    /**
     * Requests a banner express ad and inserts its rendered view into banner_container_csj. The
     * container is cleared before the request, on error, and again before adding, so this flow
     * leaves at most one banner view in it.
     */
    private void showCSJ() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        banner_container_csj.removeAllViews();
        // Asks for a single ad with deep links allowed and an express view size of 600 by 130.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 130)
                .build();

        //请求广告, 对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                banner_container_csj.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns early and leaves the container as cleared before
                // the request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                // 30 * 1000 gives a slide interval of 30,000 ms for the banner.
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

                    // The view is attached only after rendering succeeds, so a render failure
                    // leaves the container empty.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        banner_container_csj.removeAllViews();
                        banner_container_csj.addView(view);
                    }
                });

                //调用render方法后sdk才会开始渲染bannerView
                mTTAd.render();
            }
        });

    }


    /**
     * 根据传入的类型返回视频播放策略：
     * 类型为0时，已连接WiFi返回1，否则返回2；类型为1或2时原样返回；其他类型返回0
     */
    public static int getVideoPlayPolicy(int type, Context context) {
        // The initial 0 is what any type other than 0, 1 or 2 returns.
        int canAutoPlay = 0;
        if (type == 1) {
            canAutoPlay = 1;
        } else if (type == 0) {
            // Only type 0 queries connectivity, so the context is used only then. A null Wi-Fi
            // NetworkInfo counts as not connected and gives 2.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                canAutoPlay = 1;
            } else {
                canAutoPlay = 2;
            }
        } else if (type == 2) {
            canAutoPlay = 2;
        }
        return canAutoPlay;
    }


}
