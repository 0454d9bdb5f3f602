/*
 * Shows a bottom sheet of share targets for a live channel or an anchor's room. show(String,
 * String, NewLiveInfoEntity) stores the image, text and live info. Each click that passes the
 * click guard then asks the server, through Api.generatorCommand, for a command string built from
 * the current user and the channel. When that string comes back non-empty, it is kept in key and
 * the clicked view picks the action: an OnekeyShare to one platform, copying command text, copying
 * a ticket link, or dismissing. Because onClick reads liveInfoEntity, the three-argument show must
 * run before any click.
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
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.OnClickUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChannelShareDialog extends Dialog implements View.OnClickListener {
    private TextView tvWeChat;
    private TextView tvMoments;
    private TextView tvQQ;
    private TextView tvQZone;
    private TextView tvURL;
    private TextView tvPlane;
    private TextView tvChannel;

    /**
     * Context passed to the constructor; used to reach the clipboard service and to host the share
     * UI.
     */
    Context mContext;
    private String imgUrl;
    private String text;
    /**
     * Command string from the latest non-empty generatorCommand reply. showShare appends it to
     * every share link, so onNext sets it before showShare is called.
     */
    private String key;
    /**
     * Channel data supplied by the three-argument show. onClick, copyPassword and setClipboard
     * read it directly, so it has to be set before any click.
     */
    private NewLiveInfoEntity liveInfoEntity;

        public ChannelShareDialog(Context context) {
            super(context, R.style.MyDialog);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.channel_dialog_share);

            tvWeChat = findViewById(R.id.tv_wechat);
            tvMoments = findViewById(R.id.tv_moments);
            tvQQ = findViewById(R.id.tv_qq);
            tvQZone = findViewById(R.id.tv_qzone);
            tvURL = findViewById(R.id.tv_url);
            tvPlane = findViewById(R.id.tv_plane);
            tvChannel = findViewById(R.id.tv_channel);

            // All seven targets share this dialog as their listener. onClick tells them apart by
            // view id only after the server reply arrives.
            tvWeChat.setOnClickListener(this);
            tvMoments.setOnClickListener(this);
            tvQQ.setOnClickListener(this);
            tvQZone.setOnClickListener(this);
            tvURL.setOnClickListener(this);
            tvPlane.setOnClickListener(this);
            tvChannel.setOnClickListener(this);
        }

        /**
         * Stores the share payload before showing. The fields keep these values until the next
         * call, so showing again through plain show() reuses the previous channel.
         */
        public void show(String imgUrl, String text, NewLiveInfoEntity liveInfoEntity) {
            this.imgUrl = imgUrl;
            this.text = text;
            this.liveInfoEntity = liveInfoEntity;
            show();
        }

        @Override
        public void show() {
            super.show();
            // Window attributes are changed right after super.show(). This places the sheet at the
            // bottom, full width, with its height wrapping the content.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 设置对话框位置为屏幕底部
            lp.gravity = Gravity.BOTTOM;
            // 设置对话框宽度和高度
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Zeroing the decor view padding lets the content reach both screen edges, which
            // MATCH_PARENT alone does not do.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        }

        @Override
        public void onClick(View v) {

            // A click is handled only when OnClickUtils.isFastClick() returns true; otherwise it
            // returns here and no request is made.
            if (!OnClickUtils.isFastClick()) {
                return;
            }

            // A non-empty channel anchor id gives type 1 and passes that id on. A null or empty
            // one gives type 2 with a null anchor id; for example, an anchor id of "" counts as
            // absent and yields type 2.
            String channelAnchorId = null;
            int type = 0;
            if(!TextUtils.isEmpty(liveInfoEntity.getChannel_anchorId())){
                channelAnchorId = liveInfoEntity.getChannel_anchorId();
                type = 1;
            }else {
                type = 2;
            }
            // Arguments in order: the user's uid, head image and name, the type above, the guild
            // id and the channel id, then the anchor id among null slots. copyPassword builds the
            // identical call.
            BaseApi.request(BaseApi.createApi(Api.class)
                    .generatorCommand(UserInfoUtil.getUserInfo().getUid(),UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(),type, liveInfoEntity.getGuildId()
                            ,liveInfoEntity.getChannelId(),null,null, channelAnchorId, null, null, null, null),
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<String> listCommonEntity) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // A null or empty data field ends the click with no feedback. The view
                            // v is captured from onClick, so the switch acts on the view that was
                            // tapped even though the reply arrives later.
                            if(!TextUtils.isEmpty(listCommonEntity.getData())){
                                key = listCommonEntity.getData();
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
                                    // Copying issues a second generatorCommand request inside
                                    // copyPassword, and the clip text uses that reply's data
                                    // rather than key.
                                    case R.id.tv_url:
                                        copyPassword();
                                        break;
                                    // The ticket link is built from the live info alone; the
                                    // command in key is not part of it.
                                    case R.id.tv_plane:
                                        setClipboard();
                                        XToastUtil.showToast("飞机票已复制到粘贴板");
                                        break;
                                    // This target only closes the sheet; nothing is shared or
                                    // copied.
                                    case R.id.tv_channel:

                                        dismiss();
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only shows the exception message as a toast; key
                            // keeps its previous value.
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }

    /**
     * Requests a fresh command and places a shareable message containing it on the system
     * clipboard.
     */
    private void copyPassword() {
        String channelAnchorId = null;
        int type = 0;
        if(!TextUtils.isEmpty(liveInfoEntity.getChannel_anchorId())){
            channelAnchorId = liveInfoEntity.getChannel_anchorId();
            type = 1;
        }else {
            type = 2;
        }
        BaseApi.request(BaseApi.createApi(Api.class)
                        .generatorCommand(UserInfoUtil.getUserInfo().getUid(),UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(),type, liveInfoEntity.getGuildId()
                                ,liveInfoEntity.getChannelId(),null,null, channelAnchorId, null, null, null, null),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> listCommonEntity) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if(!TextUtils.isEmpty(listCommonEntity.getData())){
                            ClipData clip = null;
                            // Without an anchor id, the text names the channel and its number;
                            // with one, it names the anchor's live room. Each branch shows a
                            // commandSucceededDialog with its own label before the clip is set.
                            if(TextUtils.isEmpty(liveInfoEntity.getChannel_anchorId())){
                                // The command appears twice: between two marker characters inside
                                // the message, and as the key query parameter of the download
                                // link.
                                clip = ClipData.newPlainText("Label", "#在ok语音，体验精彩生活#"+liveInfoEntity.getChannel_name()+"("+liveInfoEntity.getChannel_number()+")正在分享精彩内容，快来加入一起听听吧！复制本条信息，打开【OK语音】直接进入频道！€" +listCommonEntity.getData()+"€"+"\n还没安装OK语音？点此下载安装，http://www.share-site.example/m/?key="+listCommonEntity.getData());
                                new commandSucceededDialog(mContext,"频道").show();


                            }else {
                                clip = ClipData.newPlainText("Label", "#在ok语音，体验精彩生活#"+liveInfoEntity.getChannel_anchor_name()+"正在直播，来和我一起支持TA吧！复制本条信息，打开【OK语音】直接观看直播！€" +listCommonEntity.getData()+"€"+"\n还没安装OK语音？点此下载安装，http://www.share-site.example/m/?key="+listCommonEntity.getData());
                                new commandSucceededDialog(mContext,"直播间").show();

                            }
                            // Reached only for a non-empty reply, so an empty response leaves the
                            // clipboard unchanged.
                            cmb.setPrimaryClip(clip);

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

    /**
     * Picks a branch from LiveRoomManage's isSon flag. Each branch copies a ticket link whose
     * query carries the guild id, channel number and channel id.
     */
    public void setClipboard(){

        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if(LiveRoomManage.getInstance().getLiveInfo().isSon()){
            ClipData clip = ClipData.newPlainText("Label", "http://api.share-site.example/biz/ticket.html?okchannel="+liveInfoEntity.getGuildId()+"&channelNumber="+liveInfoEntity.getChannel_number()+"&okchild="+liveInfoEntity.getChannelId());
            cmb.setPrimaryClip(clip);
        }else {
            ClipData clip = ClipData.newPlainText("Label", "http://api.share-site.example/biz/ticket.html?okchannel="+liveInfoEntity.getGuildId()+"&channelNumber="+liveInfoEntity.getChannel_number()+"&okchild="+liveInfoEntity.getChannelId());
            cmb.setPrimaryClip(clip);
        }
    }

        /**
         * Opens the OnekeyShare UI locked to the given platform name. The title link, link and
         * site link all append key to the same base address, while text and imgUrl come from show.
         */
        public void showShare(String platform) {

            final OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(platform);
            oks.disableSSOWhenAuthorize();

            oks.setTitle("分享ok语音");

            oks.setTitleUrl("http://www.share-site.example/m/?key="+key);

            oks.setText(text);

            oks.setImageUrl(imgUrl);

            oks.setUrl("http://www.share-site.example/m/?key="+key);
            oks.setComment("我正在使用OK语言");
            // The site name shown in the share comes from the app name string resource.
            oks.setSite(Strings.getString(R.string.app_name));
            oks.setSiteUrl("http://www.share-site.example/m/?key="+key);
            oks.show(mContext);
        }

}
