/*
 * Bottom-sheet dialog that invites others to register, either by copying an invite text to the
 * clipboard or by opening the one-key share screen for a chosen platform. Callers set the inviter
 * fields through one of the show overloads, and show then pins the window to the bottom at full
 * width. Each action first requests a key from the server via generatorCommand. Only when the
 * response arrives does it build the registration link from url, the current user's uid and that
 * key. onError is empty, so a failed request leaves the dialog as it was.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.mob.tools.utils.Strings;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.utils.OnClickUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewTeamShareDialog extends Dialog implements View.OnClickListener {

    private LinearLayout lineBottom;
    private TextView tvWeChat;
    private TextView tvMoments;
    private TextView tvQQ;
    private TextView tvQZone;
    private TextView tvReport;
    private TextView tvCancel;
    private TextView tvCaommand;
    Context mContext;
    /**
     * Base address the invite link is built on. Only the three-argument show sets it, so the
     * two-argument overload keeps whatever value it held before.
     */
    private String url;
    private String userId;
    private String userName;
    private String text;
    private String imgUrl;

    /**
     * The views are looked up in onCreate, which runs on the first show, so fields such as
     * tvWeChat are null until then.
     */
    public NewTeamShareDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_new_team);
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

    public void show(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
        show();
    }

    public void show(String url, String userId, String userName) {
        this.url = url;
        this.userId = userId;
        this.userName = userName;
        show();
    }

    /**
     * super.show() has to come first: it triggers onCreate on the first call and creates the
     * window's decor view, so the attributes set afterwards apply to a built window. Zeroing the
     * decor padding lets MATCH_PARENT reach both screen edges instead of keeping any padding from
     * the window background.
     */
    @Override
    public void show() {
        super.show();
        //在底部创建
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置对话框宽度为屏幕的宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置对话框高度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        // Returns early unless OnClickUtils.isFastClick() is true, so every action, cancel
        // included, is gated by that check.
        if (!OnClickUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_command:
                copyPassword();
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
            case R.id.tv_wechat:
                showShare(Wechat.NAME);
                break;
        }
    }

    /**
     * Asks the server for a key, passing the user's uid, avatar, name and the fixed argument 7,
     * then copies an invite sentence holding userName, userId and the registration link to the
     * clipboard. The link is url + "/biz/reg.html?uid=" + uid + "&key=" + key; for example, url U,
     * uid 5 and key k give U/biz/reg.html?uid=5&key=k.
     */
    private void copyPassword() {
        BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 7, null, null, null, null, null, null, null, null, null), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // getData holds the key returned by the server, which becomes the key query
                // parameter of the link.
                String taskKey = stringCommonEntity.getData();
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label",userName +
                        "(" + userId + ") 正在邀请您加入OK商城！新人注册，领取豪礼，福利多多，优惠多多，赶快加入我们吧！请复制以下地址在浏览器中打开（" +  url + "/biz/reg.html?uid=" + UserInfoUtil.getUserInfo().getUid() + "&key=" + taskKey +" ）"));
                // Opened with mContext while this dialog is not dismissed, so it appears on top of
                // the share dialog.
                new commandSucceededDialog(mContext, "推广").show();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Each call fetches a fresh key before opening the share UI, so the share screen appears only
     * after the response arrives. type is the platform NAME constant chosen in onClick, and
     * setPlatform below targets that single platform.
     */
    public void showShare(String type) {
        BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 7, null, null, null, null, null, null, null, null, null), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                String taskKey = stringCommonEntity.getData();
                OnekeyShare oks = new OnekeyShare();
                //指定分享的平台
                oks.setPlatform(type);
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // title标题
                oks.setTitle(" o k商城期待您的加入");
                // titleUrl是标题的网络链接
                oks.setTitleUrl(url + "/biz/reg.html?uid=" + UserInfoUtil.getUserInfo().getUid() + "&key=" + taskKey);
                // text是分享文本
                oks.setText("新人注册，领取豪礼！福利多多，优惠多多，赶快加入我们吧！ ---邀请人：" + UserInfoUtil.getUserInfo().getName());
                oks.setImageUrl("http://img.example/image/icon-start.png");
                oks.setUrl(url + "/biz/reg.html?uid=" + UserInfoUtil.getUserInfo().getUid() + "&key=" + taskKey);
                // comment是我对这条分享的评论
                oks.setComment("新人注册，领取豪礼！福利多多，优惠多多，赶快加入我们吧！ ---邀请人：" + UserInfoUtil.getUserInfo().getName());
                // site是分享此内容的网站名称
                oks.setSite(Strings.getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                oks.setSiteUrl(url + "/biz/reg.html?uid=" + UserInfoUtil.getUserInfo().getUid() + "&key=" + taskKey);

                // 启动分享GUI
                oks.show(mContext);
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
