/*
 * Bottom-docked share panel for a group-buy item. A caller creates it with a type and then calls
 * show(...) with the goods details; these are stored in fields, and the plain show() lays out the
 * window. Every button except cancel first requests a key from ShopApi.getGroupWorkGenerator and
 * stores it in key. Only then does it run the chosen action: a mini-program card, a ShareSDK
 * OnekeyShare to moments, QQ or QZone, copying text to the clipboard, or opening a
 * QRCodeShareDialog. The type value picks between two wordings and link forms: 1 versus any other
 * value.
 */
package com.velvotra.groupworksave.groupworksavedetails.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.Strings;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.commandSucceededDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.api.ShopApi;
import com.velvotra.dialog.QRCodeShareDialog;

import io.reactivex.disposables.Disposable;

public class GroupWorkSaveShareDialog extends Dialog implements View.OnClickListener {

    private TextView tvWeChat;
    private TextView tv_qq;
    private TextView tv_qzone;

    private TextView tvMoments;

    private TextView tvReport;
    private TextView tvCancel;
    private TextView tvCaommand;
    private TextView title_tv;
    private String title = "";
    Context mContext;

    private String cooperateId;//活动id
    /**
     * Remaining-places text, used in the type-other titles and in the QR dialog. It stays "0"
     * unless show(...) supplies a value.
     */
    private String spurls_number = "0";
    private String goods_name = "";
    private String price = "";
    /**
     * Assigned only in the request's onNext. The share methods read it to build their links, so
     * they must run after a successful request, or they would use null or the key from an earlier
     * tap.
     */
    private String key; //链接
    private String goodsImg = "";
    private String oldPrice = "";
    private String cashBack = "";
    private String savePrice = "";
    private RelativeLayout banner_container_baidu;
    private FrameLayout banner_container_tx;
    private FrameLayout banner_container_bloom;
    /**
     * Fixed at construction. A value of 1 selects the goodsId/activityId paths and the
     * purchase-saving wording; any other value selects the encrypted-key paths and the
     * saved/places wording.
     */
    private int type;
    private String goodsId;
    private String activityId= "";

    public GroupWorkSaveShareDialog(@NonNull Context context, int typeStyle) {
        super(context, R.style.MyDialog);
        mContext = context;
        type = typeStyle;
        init();
    }

    /**
     * Called once from the constructor. It binds every share button and cancel to this dialog's
     * onClick.
     */
    public void init() {
        setContentView(R.layout.dialog_group_work_save_share_layout);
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

        tvWeChat.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCaommand.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qzone.setOnClickListener(this);

    }

    /**
     * Stores all goods details before showing, because onClick and the share builders read these
     * fields later instead of taking arguments.
     */
    public void show(String cooperateId,String spurls_number, String goods_name, String price, String goodsImg, String oldPrice, String cashBack, String savePrice, String goodsId ,String activityId) {
        this.cooperateId = cooperateId;
        this.goods_name = goods_name;
        this.price = price;
        this.spurls_number = spurls_number;
        this.goodsImg = goodsImg;
        this.oldPrice = oldPrice;
        this.cashBack = cashBack;
        this.savePrice = savePrice;
        this.goodsId = goodsId ;
        this.activityId = activityId ;
        show();
    }

    /**
     * The layout is applied after super.show(), once the window exists. It docks the dialog at the
     * bottom, spans the full width, removes decor padding and hides all three banner containers
     * each time.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        banner_container_baidu.setVisibility(View.GONE);
        banner_container_tx.setVisibility(View.GONE);
        banner_container_bloom.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Cancel is checked first, so closing is neither throttled nor tied to a network request.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // The other buttons continue only when ClickFastUtils.isFastClick() returns true.
        if (!ClickFastUtils.isFastClick()) return;

        // The tapped share button's action runs only after this key request succeeds. The current user's
        // avatar, id and name are sent with it, so a logged-in user is required. On error only a
        // toast appears and nothing else happens.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkGenerator(cooperateId,10,
                GarneVioManager.user().getUserInfo().getImgPath(),
                GarneVioManager.user().getUserInfo().getId(),
                GarneVioManager.user().getUserInfo().getName()
                , goodsId
                ,activityId
        ), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(CommonEntity<String> groupWorkGenerator) {
                key = groupWorkGenerator.getData();

                // The tapped view v is captured from onClick, so the response is routed to that
                // button's action.
                if (v.getId() == R.id.tv_wechat) {
                    showShareToWechatApplet(Wechat.NAME);
                }else if (v.getId() == R.id.tv_moments) {
                    showShare(WechatMoments.NAME);
                }else if (v.getId() == R.id.tv_qq) {
                    showShare(QQ.NAME);
                }else if (v.getId() == R.id.tv_qzone) {
                    showShare(QZone.NAME);
                } else if (v.getId() == R.id.tv_command) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // When the returned key is empty, nothing is copied and no confirmation dialog
                    // appears.
                    if (!TextUtils.isEmpty(groupWorkGenerator.getData())){
                        if (type==1){
                            // Both texts end with the same key link; the type only decides the
                            // wording in front of it.
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", "【"+ price + "元】" + goods_name + "正在参加拼团活动，购买立省" + savePrice + "元，开团最高可得" + cashBack + "元奖励，赶紧来开团吧~http://share.example/share/#/pages/jumpPage/jumpPage?key=" + groupWorkGenerator.getData() + "&type=1"));
                            new commandSucceededDialog(mContext, "商品").show();
                        }else {
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", "【已省" + savePrice + "元，仅剩" + spurls_number + "个名额】我 " + price + "元 拼了 " + goods_name + " 赶紧来参加吧~http://share.example/share/#/pages/jumpPage/jumpPage?key=" + groupWorkGenerator.getData() + "&type=1"));
                            new commandSucceededDialog(mContext, "商品").show();
                        }
                    }


                }else if (v.getId() == R.id.tv_img) {
                    // Type 1 builds the QR path from goodsId and activityId and passes 5. Any
                    // other type builds it from the encrypted key and passes 6.
                    if (type==1){
                        String path = "http://share.example?path=/pages/activity/ptSheng/goodDetails/goodDetails&goodsId="+goodsId+"&activityId="+activityId;
                        new QRCodeShareDialog(mContext).show(5, goods_name, goodsImg, path, null, price, oldPrice, cashBack, savePrice, spurls_number);
                    }else {
                        String path = "http://share.example?path=/pages/activity/ptSheng/goodDetails/goodDetails&encrypt="+key;
                        new QRCodeShareDialog(mContext).show(6, goods_name, goodsImg, path, null, price, oldPrice, cashBack, savePrice, spurls_number);
                    }

                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Shares to the given platform as a mini-program card. The URL is the key link, and the
     * callback switches the share type to Platform.SHARE_WXMINIPROGRAM. It also sets the page
     * path, which depends on type in the same way as the QR path.
     */
    public void showShareToWechatApplet(String name) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(name);

        if (type==1){
            oks.setTitle("【"+ price + "元】" + goods_name  + "购买立省" + savePrice + "元，开团最高可得" + cashBack + "元奖励，赶紧来开团吧！");
        }else {
            oks.setTitle("【已省" + savePrice + "元，仅剩" + spurls_number + "个名额】我 " + price + "元 拼了 " + goods_name);
        }


        oks.setImageUrl(goodsImg);

        oks.setUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                paramsToShare.setWxMiniProgramType(0);
                paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                if (type==1){
                    paramsToShare.setWxPath("/pages/activity/ptSheng/goodDetails/goodDetails?goodsId="+goodsId+"&activityId="+activityId); //小程序页面路径
                }else {
                    paramsToShare.setWxPath("/pages/activity/ptSheng/goodDetails/goodDetails?encrypt="+key); //小程序页面路径
                }

            }
        });
        oks.show(mContext);
    }


    /**
     * Generic ShareSDK share used for moments, QQ and QZone. The title URL, URL and site URL all
     * carry the same key link, so key must already be set.
     */
    public void showShare(String name) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(name);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        if (type==1){
            oks.setTitle("【"+ price + "元】" + goods_name);
        }else {
            oks.setTitle("【已省" + savePrice + "元，仅剩" + spurls_number + "个名额】我 " + price + "元 拼了 " + goods_name);
        }

        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");
        // text是分享文本，所有平台都需要这个字段
        if (type==1){
            oks.setText( "购买立省" + savePrice + "元，开团最高可得" + cashBack + "元奖励，赶紧来开团吧！");
        }else {
            // The type-other text names the logged-in user, read from GarneVioManager at the
            // moment of sharing.
            oks.setText("[" + GarneVioManager.user().getUserInfo().getName() + "]" + "邀请您参与拼团【" + goods_name + "】");
        }
        oks.setImageUrl(goodsImg);
        oks.setUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");
        oks.setComment("我正在使用OK语言");
        oks.setSite(Strings.getString(com.garnevio.R.string.app_name));
        oks.setSiteUrl("http://share.example/share/#/pages/jumpPage/jumpPage?key=" + key + "&type=1");
        oks.show(mContext);
    }
}
