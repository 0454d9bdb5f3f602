/*
 * Bottom share sheet for goods or a shop. A show overload stores the image, the text and either
 * shop details (name, userId, userImg) or goods details (id, period, spike id, title) in fields,
 * then show() pins the window to the bottom. The command row is shown only when a user id or a
 * goods title is set. Taps go through onClick either to showShare, which builds a single-platform
 * OnekeyShare from imgUrl and text, or to copyPassword, which asks the server for a share command
 * and copies promo text holding it to the clipboard. Fields persist between calls, so values from
 * an earlier overload stay until overwritten.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.mob.tools.utils.Strings;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private TextView tvWeChat, tvMoments, tvQQ, tvQZone, tvReport, tvCaommand, tvCancel;
    private LinearLayout lineBottom;
    private String imgUrl;
    private String text;
    private String userId;
    private String name;
    private String userImg;


    /**
     * These goods fields are set only by show2. A non-empty nomral_goods_id selects the
     * regular-goods command; periodId together with spikeGoodsId selects the spike-goods command.
     */
    private String nomral_goods_id;
    private String periodId;
    private String spikeGoodsId;
    private String goods_name;

    /**
     * Kept for the clipboard service, the success dialog and OnekeyShare.show, so it must stay
     * usable while a request is pending.
     */
    Context mContext;

    public ShareDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    /**
     * Runs on the first show() call. Views are bound here, so no view field is non-null before the
     * dialog has been shown once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        tvWeChat = (TextView) findViewById(R.id.tv_wechat);
        tvMoments = (TextView) findViewById(R.id.tv_moments);
        tvQQ = (TextView) findViewById(R.id.tv_qq);
        tvQZone = (TextView) findViewById(R.id.tv_qzone);
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCaommand = (TextView) findViewById(R.id.tv_command);
        lineBottom = (LinearLayout) findViewById(R.id.line_bottom);
        tvWeChat.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvQZone.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCaommand.setOnClickListener(this);
    }

    /**
     * Shop-style share that sets the name, userId and userImg used by the shop branch of
     * copyPassword. Goods fields from an earlier show2 are not cleared, and copyPassword checks
     * them first.
     */
    public void show(String img, String content, String name, String userId, String userImg) {
        this.imgUrl = img;
        this.text = content;
        this.name = name;
        this.userId = userId;
        this.userImg = userImg;
        show();
    }

    /**
     * Sets only the image and text. The command row's visibility then depends on userId or
     * goods_name left over from earlier calls.
     */
    public void show(String img, String content) {
        this.imgUrl = img;
        this.text = content;
        show();
    }

    /**
     * Goods share. The title becomes goods_name, which makes the command row visible and prefixes
     * the copied promo text.
     */
    public void show2(String title, String img, String content
            , String id, String periodId, String spikeGoodsId) {
        this.imgUrl = img;
        this.text = content;
        this.nomral_goods_id = id;
        this.periodId = periodId;
        this.spikeGoodsId = spikeGoodsId;
        this.goods_name = title;
        show();
    }

    /**
     * super.show() must come first: on the first call it triggers onCreate, which assigns
     * lineBottom, so touching lineBottom earlier would throw a NullPointerException. Zeroing the
     * decor view's padding lets MATCH_PARENT span the full screen width.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        // Example: after only show(img, text), with no userId or goods title ever set, the command
        // row is hidden.
        if (TextUtils.isEmpty(userId) && StringUtils.isEmpty(goods_name)) {
            lineBottom.setVisibility(View.GONE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The four share buttons differ only in the platform name passed to showShare. Sharing and
     * copying leave the dialog open; only cancel dismisses it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat:
                showShare(Wechat.NAME);
                break;
            case R.id.tv_moments:
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_qq:
                showShare(QQ.NAME);
                break;
            case R.id.tv_qzone:
                showShare(QZone.NAME);
                break;
            case R.id.tv_command:
                copyPassword();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Picks one command kind by priority: regular goods (kind 3), then spike goods (kind 5, which
     * needs both ids), then shop (kind 4, which needs a name). Each request also sends the current
     * user's uid, avatar and name. Example: nomral_goods_id "" with periodId "7" and spikeGoodsId
     * "9" takes the kind 5 branch.
     */
    private void copyPassword() {
        if (!StringUtils.isEmpty(nomral_goods_id)){
            //内部商品
            BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 3, null, null, nomral_goods_id, userId, null, name, userImg, null, null), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(CommonEntity<String> entity) {
                    // 获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // If the returned command is empty, nothing is copied and no message is shown.
                    // The success dialog appears only after the clipboard has been set.
                    if (!TextUtils.isEmpty(entity.getData())) {
                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clipData = ClipData.newPlainText("Label", goods_name+"正在超值热卖中，赶紧复制本条信息打开【OK语音】进入商城抢购吧！€" + entity.getData() + "€\n还没安装OK语音？点此下载安装，http://www.voiceapp.example");
                        // 把数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clipData);
                        new commandSucceededDialog(mContext, "商品").show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows a toast with the exception message; the
                    // clipboard is left unchanged.
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        }else if(!StringUtils.isEmpty(periodId)&&!StringUtils.isEmpty(spikeGoodsId)){
            //秒杀商品
            BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 5, null, null, null, userId, null, name, userImg, periodId, spikeGoodsId), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    // 获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (!TextUtils.isEmpty(entity.getData())) {
                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clipData = ClipData.newPlainText("Label", goods_name+"正在超值热卖中，赶紧复制本条信息打开【OK语音】进入商城抢购吧！€" + entity.getData() + "€\n还没安装OK语音？点此下载安装，http://www.voiceapp.example");
                        // 把数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clipData);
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
        }else{
            //店铺
            if (!StringUtils.isEmpty(name)) {
                BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 4, null, null, null, userId, null, name, userImg, null, null), new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // 获取系统剪贴板
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (!TextUtils.isEmpty(entity.getData())) {
                            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                            ClipData clipData = ClipData.newPlainText("Label", name + "的店，商品多多，优惠多多，赶紧复制本条信息打开【OK语音】进入店铺开始买买买！€" + entity.getData() + "€\n还没安装OK语音？点此下载安装，http://www.voiceapp.example");
                            // 把数据集设置（复制）到剪贴板
                            clipboard.setPrimaryClip(clipData);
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
    }


    /**
     * Sets a single target platform. The shared text and image come from the last show overload
     * and are null if only the plain show() was ever used. The title, link and site values are
     * fixed.
     */
    public void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("分享ok语音");
        oks.setTitleUrl("http://www.voiceapp.example/");
        // text是分享文本
        oks.setText(text);
        oks.setImageUrl(imgUrl);
        oks.setUrl("http://www.voiceapp.example/");
        // comment是我对这条分享的评论
        oks.setComment("我正在使用OK语言");
        // site是分享此内容的网站名称
        oks.setSite(Strings.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.voiceapp.example/");
        // 启动分享GUI
        oks.show(mContext);
    }

}
