/*
 * Shows a bottom-sheet dialog that either shares content to a chosen platform or copies a
 * server-made command to the clipboard. Callers pass the image url, text and optional shop details
 * through a show overload, which stores them in fields before showing. onClick then reads those
 * fields in showShare or copyPassword. copyPassword calls the API with the signed-in user and the
 * stored target, and on a non-empty reply writes a share message to the clipboard and opens a
 * success dialog.
 */
package com.garnevio.ui.newtask.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.elvatra.mvpframework.utils.XToastUtil;
import com.mob.tools.utils.Strings;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.commandSucceededDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskShareDialog extends Dialog implements View.OnClickListener {

    Context mContext;

    private TextView tvWeChat;
    private TextView tvMoments;
    private TextView tvQQ;
    private TextView tvQZone;
    private TextView tvReport;
    private TextView tvCancel;
    private TextView tvCaommand;
    private LinearLayout lineBottom;

    /**
     * These are the defaults used when the no-argument show() is called; a show overload replaces
     * them.
     */
    private String imgUrl = "http://static.voiceapp.example/image/icon-start.png";
    private String text = "O K语音";
    private String userId;//对方id
    private String userImg;//对方头像
    private String name;//店铺名称

    /**
     * Applies the MyDialog style; the Context is kept for the clipboard service, the success
     * dialog and the share panel.
     */
    public TaskShareDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views exist only after setContentView, so binding and listener setup must follow it; all
        // seven text views route to onClick.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_task);
        tvWeChat = findViewById(R.id.tv_wechat);
        tvMoments = findViewById(R.id.tv_moments);
        tvQQ = findViewById(R.id.tv_qq);
        tvQZone = findViewById(R.id.tv_qzone);
        tvReport = findViewById(R.id.tv_report);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCaommand = findViewById(R.id.tv_command);
        lineBottom = findViewById(R.id.line_bottom);
        tvWeChat.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvQZone.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCaommand.setOnClickListener(this);
    }

    public void show(String imgUrl, String text, String name, String userId, String userImg) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.name = name;
        this.userId = userId;
        this.userImg = userImg;
        show();
    }

    /**
     * Leaves name, userId and userImg as an earlier call set them, or null if none did, so
     * copyPassword may send nulls.
     */
    public void show(String imgUrl, String text) {
        this.imgUrl = imgUrl;
        this.text = text;
        show();
    }

    @Override
    public void show() {
        // Attributes are set after super.show(), so each showing re-applies bottom gravity, full
        // width and wrap-content height.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 宽度铺满屏幕，高度自适应
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置填满屏幕
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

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
            case R.id.tv_report:

                break;
            case R.id.tv_cancel:
                // Cancel only dismisses; the share and copy actions leave the dialog open.
                dismiss();
                break;
            case R.id.tv_command:
                copyPassword();
                break;
        }
    }

    private void copyPassword() {
        // Sends the current user's uid, head image and name with type 4, plus the stored userId,
        // name and userImg, and leaves the other parameters null.
        BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(),
                UserInfoUtil.getUserInfo().getName(), 4, null, null, null, userId, null, name, userImg, null, null)
                , new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // An empty or null reply does nothing: there is no clipboard write and no
                        // message to the user.
                        if (!TextUtils.isEmpty(entity.getData())) {
                            // The returned command sits between € marks inside the message; for
                            // example, data "abc" gives "…€abc€" followed by the download line.
                            cm.setPrimaryClip(ClipData.newPlainText("Label", name + "的店，商品多多，优惠多多，赶紧复制本条信息打开【OK语音】进入店铺开始买买买！€" + entity.getData() + "€\n还没安装OK语音？点此下载安装，http://www.voiceapp.example"));
                            new commandSucceededDialog(mContext, "店铺").show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures only show the exception message as a toast.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a one-key share for a single named platform, so the share goes straight to that
     * platform rather than to a picker.
     */
    public void showShare(String plantfrom) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(plantfrom);
        oks.disableSSOWhenAuthorize();
        //分享标题
        oks.setTitle("分享ok语音");
        oks.setTitleUrl("http://www.voiceapp.example/");
        //分享文字内容
        oks.setText(text);
        //图片网络地址
        oks.setImageUrl(imgUrl);
        oks.setUrl("http://www.voiceapp.example/");
        oks.setComment("我正在使用OK语言");
        // The site name is read from the app_name string resource.
        oks.setSite(Strings.getString(R.string.app_name));
        oks.setSiteUrl("http://www.voiceapp.example/");
        oks.show(mContext);
    }

}
