/*
 * Shares a goods item, flash-sale item or store to a social platform, or copies a share command to
 * the clipboard. Callers set the fields through one of the show variants; onCreate binds the views
 * once, and show() places the sheet at the bottom and sets whether the bottom row is visible. A
 * non-cancel tap calls copyPassword, which picks a request type from the ids that are set, asks
 * for a key and stores it in key. It then either calls showShare for the tapped platform or copies
 * text built from the key. showShare reads the same fields to build the title, text and link, so
 * it depends on copyPassword having stored the key first.
 */
package com.garnevio.baselibrary.dialog;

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

import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * Bottom share sheet for a normal item, a flash-sale item or a store. Cancel dismisses at once;
 * every other tap first asks the server for a share key. The response then drives a platform share
 * or a copied command text.
 */
public class H5ShopShareDialog extends Dialog implements View.OnClickListener {

    //微信
    private TextView tvWeChat;
    //朋友圈
    private TextView tvMoments;
    //qq
    private TextView tvQQ;
    //Qzone
    private TextView tvQZone;
    //举报
    private TextView tvReport;
    //取消
    private TextView tvCancel;
    /**
     * Image URL passed to the share SDK as the picture for every platform.
     */
    private String imgUrl;
    private String text;
    Context mContext;
    /**
     * Store owner id sent with every key request; together with goods_name it also decides whether
     * the bottom row is shown.
     */
    private String userId;
    /**
     * copyPassword checks these in order: a non-empty goods id selects type 3, and otherwise a
     * non-empty periodId and spikeGoodsId together select type 5.
     */
    private String nomral_goods_id,periodId,spikeGoodsId;
    /**
     * Store name and image; a non-empty name with no goods ids selects type 4, and name becomes
     * the share title for stores.
     */
    private String name,userImg;
    private LinearLayout lineBottom;
    private TextView tvCaommand;
    /**
     * key holds the latest share key from the server and is read by showShare; goods_name is the
     * goods title used in shares and in the copied text.
     */
    private String key,goods_name;

    public H5ShopShareDialog(Context context) {
        // Views are looked up in onCreate, which runs on the first show, so the show variants set
        // their fields before calling show().
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every clickable view except cancel leads to copyPassword; the report view matches no
        // branch in onNext, so tapping it only requests a key.
        setContentView(R.layout.dialog_h5shopshare_layout);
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

    /**
     * Store variant: sets the store name, owner id and image before showing; copyPassword takes
     * the type 4 branch when no goods ids are set.
     */
    public void show(String imgUrl, String text,String name,String userId,String userImg) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.name = name;
        this.userId = userId;
        this.userImg = userImg;
        show();
    }
    /**
     * Sets only the image and text. If no goods id, flash-sale ids or name are set, copyPassword
     * sends no request and taps other than cancel have no effect.
     */
    public void show(String imgUrl, String text) {
        this.imgUrl = imgUrl;
        this.text = text;
        show();
    }

    /**
     * Goods variant: a non-empty nomral_goods_id gives a normal item share, and otherwise periodId
     * and spikeGoodsId together give a flash-sale share. No variant clears fields set by another,
     * so values from earlier calls on the same instance stay in place.
     */
    public void show2(String goods_name,String imgUrl, String text,String nomral_goods_id,String periodId,String spikeGoodsId) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.nomral_goods_id = nomral_goods_id;
        this.periodId = periodId;
        this.spikeGoodsId = spikeGoodsId;
        this.goods_name = goods_name;
        show();
    }


    @Override
    public void show() {
        // super.show() must come first because it runs onCreate on first use, and lineBottom is
        // null until then.
        super.show();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //两边间隔
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
        // The bottom row is hidden only when both userId and goods_name are empty. For example,
        // show(img, text) on a new dialog hides it, while show2 with a goods name shows it.
        if (TextUtils.isEmpty(userId) && StrUtils.isEmpty(goods_name)){
            lineBottom.setVisibility(View.GONE);
        }else{
            lineBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel dismisses at once; every other tap goes through the key request.
        if (view.getId() == R.id.tv_cancel){
            dismiss();
            return;
        }
        // Placed after the cancel check so cancel is never throttled; other taps that
        // ClickFastUtils rejects send no request.
        if (!ClickFastUtils.isFastClick()){
            return;
        }
        copyPassword(view);

    }
    /**
     * Each branch sends the current user's id, image path and name, a type code and the ids that
     * type needs, with null in the other slots. The branches are checked in order, so a goods id
     * wins over the flash-sale pair and both win over a store name.
     */
    private void copyPassword(final View v){
        if (!StrUtils.isEmpty(nomral_goods_id)){
            // Type 3 normal-goods request: the goods id goes in the seventh slot and the two
            // flash-sale slots are null.
            BaseApi.request(BaseApi.createApi(HostApi.class)
                            .generatorCommand(UserInfoManager.getUserInfo().getId(),UserInfoManager.getUserInfo().getImgPath(),UserInfoManager.getUserInfo().getName(),3,null,null,nomral_goods_id,userId, null,name,userImg,null,null),
                    new HttpObserver<CommonEntity<String>>() {
                        @Override
                        public void onNext(CommonEntity<String> basicResp) {
                            // Stored before dispatching so that showShare, called right after,
                            // builds its link from this key; a null key still reaches showShare
                            // and appears in the link as the text "null".
                            key = basicResp.getData();
                            // Platform taps go straight to the share SDK; only the command tap
                            // checks that the key is non-empty before copying.
                            if(v.getId() == R.id.tv_wechat){
                                showShare(Wechat.NAME);
                            } else if(v.getId() == R.id.tv_moments){
                                showShare(WechatMoments.NAME);
                            }else if(v.getId() == R.id.tv_qq){
                                showShare(QQ.NAME);
                            }else if(v.getId() == R.id.tv_qzone){
                                showShare(QZone.NAME);
                            } else if (v.getId() == R.id.tv_command){
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // With an empty key nothing is copied and no success dialog
                                // appears.
                                if (!TextUtils.isEmpty(basicResp.getData())){
                                    // 创建普通字符型ClipData
                                    ClipData mClipData =
                                            ClipData.newPlainText("Label", goods_name+"["+ GarneVioManager.user().getUserInfo().getName()+"]我在OK商城发现了一个不错的商品，赶快来看看吧！http://app.example/shop/#/?key="+basicResp.getData());
                                    // 将ClipData内容放到系统剪贴板里。
                                    cm.setPrimaryClip(mClipData);
                                    // The label tells the success dialog that a goods command was
                                    // copied.
                                    new commandSucceededDialog(mContext,"商品").show();
                                }
                            } else if (v.getId()== R.id.tv_cancel){
                                dismiss();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Failures reported through onError show the exception message as a
                            // toast; the onErrorCode path does nothing here.
                            ToastUtils.show(e.getMessage());
                        }
                        @Override
                        public void onComplete() {
                        }
                        @Override
                        public void onErrorCode(Throwable e) {
                        }
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }else if (!StrUtils.isEmpty(periodId) && !StrUtils.isEmpty(spikeGoodsId)){
            // Type 5 flash-sale request: the goods id slot is null and periodId and spikeGoodsId
            // fill the last two slots.
            BaseApi.request(BaseApi.createApi(HostApi.class)
                            .generatorCommand(UserInfoManager.getUserInfo().getId(),UserInfoManager.getUserInfo().getImgPath(),UserInfoManager.getUserInfo().getName(),5,null,null,null,userId, null,name,userImg,periodId,spikeGoodsId),
                    new HttpObserver<CommonEntity<String>>() {
                        @Override
                        public void onNext(CommonEntity<String> basicResp) {
                            // Same dispatch as the goods branch, with the same goods text and
                            // success label for the command copy.
                            key = basicResp.getData();
                            if(v.getId() == R.id.tv_wechat){
                                showShare(Wechat.NAME);
                            } else if(v.getId() == R.id.tv_moments){
                                showShare(WechatMoments.NAME);
                            }else if(v.getId() == R.id.tv_qq){
                                showShare(QQ.NAME);
                            }else if(v.getId() == R.id.tv_qzone){
                                showShare(QZone.NAME);
                            }  else if (v.getId() == R.id.tv_command){
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                if (!TextUtils.isEmpty(basicResp.getData())){
                                    // 创建普通字符型ClipData
                                    ClipData mClipData =
                                            ClipData.newPlainText("Label", goods_name+"["+ GarneVioManager.user().getUserInfo().getName()+"]我在OK商城发现了一个不错的商品，赶快来看看吧！http://app.example/shop/#/?key="+basicResp.getData());
                                    // 将ClipData内容放到系统剪贴板里。
                                    cm.setPrimaryClip(mClipData);
                                    new commandSucceededDialog(mContext,"商品").show();
                                }
                            }  else if (v.getId()== R.id.tv_cancel){
                                dismiss();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(e.getMessage());
                        }
                        @Override
                        public void onComplete() {
                        }
                        @Override
                        public void onErrorCode(Throwable e) {
                        }
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }else if (!StrUtils.isEmpty(name)){
            // Type 4 store request, reached only when no goods id is set and the flash-sale pair
            // is not both present.
            BaseApi.request(BaseApi.createApi(HostApi.class)
                            .generatorCommand(UserInfoManager.getUserInfo().getId(),UserInfoManager.getUserInfo().getImgPath(),UserInfoManager.getUserInfo().getName(),4,null,null,null,userId, null,name,userImg,null,null),
                    new HttpObserver<CommonEntity<String>>() {
                        @Override
                        public void onNext(CommonEntity<String> basicResp) {
                            key = basicResp.getData();
                            if(v.getId() == R.id.tv_wechat){
                                showShare(Wechat.NAME);
                            } else if(v.getId() == R.id.tv_moments){
                                showShare(WechatMoments.NAME);
                            }else if(v.getId() == R.id.tv_qq){
                                showShare(QQ.NAME);
                            }else if(v.getId() == R.id.tv_qzone){
                                showShare(QZone.NAME);
                            }  else if (v.getId() == R.id.tv_command){
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The store text includes the key twice: once between euro-sign
                                // markers and once in the download link along with type=1.
                                if (!TextUtils.isEmpty(basicResp.getData())){
                                    // 创建普通字符型ClipData
                                    ClipData mClipData =
                                            ClipData.newPlainText("Label", name+"的店，商品多多，优惠多多，赶紧复制本条信息打开【OK语音】进入店铺开始买买买！€"+basicResp.getData()+"€\n" +
                                                    "还没安装OK语音？点此下载安装，http://app.example/share/#/pages/jumpPage/jumpPage?key="+basicResp.getData()+"&type=1");
                                    // 将ClipData内容放到系统剪贴板里。
                                    cm.setPrimaryClip(mClipData);
                                    // Here the success dialog gets the store label; the other two
                                    // branches pass the goods label.
                                    new commandSucceededDialog(mContext,"店铺").show();
                                }
                            }  else if (v.getId()== R.id.tv_cancel){
                                dismiss();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(e.getMessage());
                        }
                        @Override
                        public void onComplete() {
                        }
                        @Override
                        public void onErrorCode(Throwable e) {
                        }
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        }
    }

    /**
     * Builds a share for one platform from the fields set by a show variant and the key stored by
     * copyPassword; pingTai is a platform NAME constant.
     */
    public void showShare(String pingTai) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(pingTai);
        oks.disableSSOWhenAuthorize();
        // Mirrors the branch order in copyPassword: the store branch runs when no goods ids are set.
        boolean isStore = StrUtils.isEmpty(nomral_goods_id) && (StrUtils.isEmpty(periodId) || StrUtils.isEmpty(spikeGoodsId));
        // Example: with nomral_goods_id empty, periodId set and spikeGoodsId empty, isStore is
        // true and the store link with type=1 is used, which matches copyPassword falling through
        // to the type 4 branch.
        String shareUrl = isStore ? "http://app.example/share/#/pages/jumpPage/jumpPage?key="+key+"&type=1" : "http://app.example/shop/#/?key="+key;
        // Both branches set the same title, so Moments gets the same title as every other
        // platform.
        if(pingTai.equals(WechatMoments.NAME)) {
            oks.setTitle(isStore ? name : goods_name);
            }else {
            oks.setTitle(isStore ? name : goods_name);
        }
        oks.setTitleUrl(shareUrl);
        // Unlike the copied command, this text holds no key; the key reaches the recipient only
        // through the links set here.
        oks.setText(isStore ? name+"的店，商品多多，优惠多多，赶紧进入店铺开始买买买！" : "["+ GarneVioManager.user().getUserInfo().getName()+"]我在OK商城发现了一个不错的商品，赶快来看看吧！");
        oks.setImageUrl(imgUrl);
        oks.setUrl(shareUrl);
        oks.setComment("我正在使用OK语言");
        // The site name comes from the app name resource, and the site URL uses the same share
        // link as the title and main URL.
        oks.setSite(getContext().getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);
        oks.show(mContext);
    }
}
