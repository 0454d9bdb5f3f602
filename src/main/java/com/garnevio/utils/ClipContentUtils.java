/*
 * Handles share codes passed through the system clipboard: text can be copied in, read back or
 * cleared, and a copied share code can be turned into a popup that leads into a live room, a
 * channel, a goods page, a shop or a spike goods page. ShowClicpShopDialog splits the pasted text
 * on the € sign and hands the second part to commandInfo, which fetches the share details from the
 * server and builds the whole dialog inside onNext. Every way out of the dialog calls
 * clearClipboard, and so does the case where the share belongs to the signed-in user. For share
 * types 1 and 2 the join button goes through checkChannelPwd, which asks the server whether the
 * channel has a password before entering the room.
 */
package com.garnevio.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.CommandInfoEntity;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.msgoodsinfo.ShopMsGoodsDetailInfoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ClipContentUtils {
    /**
     * 把文字放到剪切板
     */
    public static void saveInClip(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever clip is held with this plain text, and the toast (meaning
        // "copied successfully") confirms it to the user.
        clipboardManager.setText(content);
        XToastUtil.showToast("复制成功");
    }

    /**
     * 从应用外部复制会内部，获取内容
     *
     * @return 返回内容
     */
    public static String getClipContent(Context context) {
        // Gives the text of the first clip item only, or "" when there is no manager, no clip, no
        // items or no text, so callers can test the result with isEmpty instead of checking for
        // null.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClip().getItemCount() > 0) {

            // Only the first item is read. An item with no text gives "".
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            String clipContent = text == null ? "" : text.toString();
            if (!TextUtils.isEmpty(clipContent)) {
                return clipContent;
            }
        }
        return "";
    }

    /**
     * 清除剪贴板上得内容
     */
    public static void clearClipboard() {
        // Takes the application context instead of a parameter, so callers such as the dialog
        // listeners below need not pass one.
        Context context = X.app().getApplicationContext();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // Writes the current primary clip back and then sets its text to null, so a later
                // getClipContent finds no text and returns "". Any exception from the clipboard
                // service, including one for a null clip, is swallowed, so clearing never breaks
                // the caller's flow.
                ClipData ad = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(ad);
                clipboardManager.setText(null);
            } catch (Exception e) {
                //处理抛异常的情况
            }
        }
    }


    // 口令格式以 € 分隔，第二段为口令 id
    public static void ShowClicpShopDialog(Context context, String clipContent) {
        // For pasted text like "abc€42€xyz" the split gives ["abc", "42", "xyz"] and "42" is sent
        // as the command id. Text without a € has only one part, so index 1 throws
        // ArrayIndexOutOfBoundsException; callers must check for the € sign first.
        String[] splitText = clipContent.split("€");
        commandInfo(context,splitText[1]);
    }

    /**
     * Requests the share details for commandId. Nothing is shown on an error, and all dialog work
     * happens only when the response arrives.
     */
    private static void commandInfo(Context context,String commandId) {
        BaseApi.request(BaseApi.createApi(Api.class).commandInfo(commandId),  new Observer<CommonEntity<CommandInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<CommandInfoEntity> commandInfoEntityCommonEntity) {
                // The dialog and its views are built before the owner check, so for the user's own
                // share they are dropped without ever being shown.
                Dialog info_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_shareshop_byclip_layout, null);
                ImageView shareByclipShopBg = view.findViewById(R.id.share_byclip_shop_bg);
                ImageView shareByclipSharemanHeadImg  = view.findViewById(R.id.share_byclip_shareman_head_img);
                TextView shareByclipSharemanNameTv = view.findViewById(R.id.share_byclip_shareman_name_tv);
                TextView shareByclipContentTv = view.findViewById(R.id.share_byclip_content_tv);
                TextView shareByclipJoinBtn = view.findViewById(R.id.share_byclip_join_btn);
                ImageView shareByclipCloseBtn = view.findViewById(R.id.share_byclip_close_btn);
                // A share made by the signed-in user shows no dialog; only the clipboard is
                // cleared.
                if (commandInfoEntityCommonEntity.getData().getUserId().equals(UserInfoUtil.getUserInfo().getUid())){
                    //说明是自己的
                    clearClipboard();
                    return;
                }
                // The share type picks the dialog content: 1 is a live room shown by its live
                // name, 2 a channel by its channel name, 3 a goods item, 4 a shop by its owner's
                // name, 5 a spike goods item. Any other type leaves the layout's default views in
                // place and still shows the dialog.
                if (commandInfoEntityCommonEntity.getData().getShareType()==1){

                    shareByclipShopBg.setImageResource(R.drawable.order_icon_live);
                    X.image().loadCircleImage(shareByclipSharemanHeadImg,commandInfoEntityCommonEntity.getData().getImagePath());
                    shareByclipSharemanNameTv.setText(commandInfoEntityCommonEntity.getData().getName());
                    shareByclipContentTv.setText(commandInfoEntityCommonEntity.getData().getLiveName()+"的直播间");
                    shareByclipJoinBtn.setText("进入");

                }else if (commandInfoEntityCommonEntity.getData().getShareType()==2){
                    shareByclipShopBg.setImageResource(R.drawable.order_icon_live);
                    X.image().loadCircleImage(shareByclipSharemanHeadImg,commandInfoEntityCommonEntity.getData().getImagePath());
                    shareByclipSharemanNameTv.setText(commandInfoEntityCommonEntity.getData().getName());
                    shareByclipContentTv.setText(commandInfoEntityCommonEntity.getData().getChannelName());
                    shareByclipJoinBtn.setText("进入");
                }else if (commandInfoEntityCommonEntity.getData().getShareType()==3){
                    // Resource 0 clears the placeholder image before the goods logo is loaded into
                    // the same view, with a 12 dp value converted to pixels for the current
                    // screen.
                    shareByclipShopBg.setImageResource(0);
                    X.image().loadRoundImage(context,commandInfoEntityCommonEntity.getData().getGoodsLogo(),shareByclipShopBg, XScreenUtils.dip2px(context,12));
                    X.image().loadCircleImage(shareByclipSharemanHeadImg,commandInfoEntityCommonEntity.getData().getImagePath());
                    shareByclipSharemanNameTv.setText(commandInfoEntityCommonEntity.getData().getName());
                    shareByclipContentTv.setText(commandInfoEntityCommonEntity.getData().getGoodsName());
                    shareByclipJoinBtn.setText("打开");
                }else if (commandInfoEntityCommonEntity.getData().getShareType()==4){
                    shareByclipShopBg.setImageResource(R.drawable.order_icon_shop);
                    X.image().loadCircleImage(shareByclipSharemanHeadImg,commandInfoEntityCommonEntity.getData().getImagePath());
                    shareByclipSharemanNameTv.setText(commandInfoEntityCommonEntity.getData().getName());
                    shareByclipContentTv.setText(commandInfoEntityCommonEntity.getData().getShopsUserName()+"的店铺");
                    shareByclipJoinBtn.setText("打开");
                }else if (commandInfoEntityCommonEntity.getData().getShareType()==5){
                    shareByclipShopBg.setImageResource(0);
                    X.image().loadRoundImage(context,commandInfoEntityCommonEntity.getData().getSpikeGoodsLogo(),shareByclipShopBg, XScreenUtils.dip2px(context,12));
                    X.image().loadCircleImage(shareByclipSharemanHeadImg,commandInfoEntityCommonEntity.getData().getImagePath());
                    shareByclipSharemanNameTv.setText(commandInfoEntityCommonEntity.getData().getName());
                    shareByclipContentTv.setText(commandInfoEntityCommonEntity.getData().getSpikeGoodsName());
                    shareByclipJoinBtn.setText("打开");
                }
                // The close button clears the clipboard and then dismisses; the dismiss listener
                // below clears it once more.
                shareByclipCloseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearClipboard();
                        info_dialog.dismiss();
                    }
                });


                // Runs on every dismissal, including the back key and the close and join buttons,
                // so each way of leaving the dialog ends with the clipboard cleared.
                info_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        clearClipboard();
                    }
                });


                shareByclipJoinBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before any screen is opened; the branches below
                        // read the response object that this listener captured.
                        clearClipboard();
                        info_dialog.dismiss();
                        // Types 1 and 2 both enter a room by guild id and channel id, going
                        // through the password check.
                        if (commandInfoEntityCommonEntity.getData().getShareType()==1){
                            checkChannelPwd(context,commandInfoEntityCommonEntity.getData().getGuildId(),commandInfoEntityCommonEntity.getData().getChannelId());
                        }else if (commandInfoEntityCommonEntity.getData().getShareType()==2){
                            checkChannelPwd(context,commandInfoEntityCommonEntity.getData().getGuildId(),commandInfoEntityCommonEntity.getData().getChannelId());
                        }else if (commandInfoEntityCommonEntity.getData().getShareType()==3){
                            Intent intent = new Intent(context, ShopGoodsDetailInfoActivity.class);
                            Bundle bundle = new Bundle();
                            // Appending "" turns the goods id into its string form for the
                            // "goodsId" extra.
                            bundle.putString("goodsId",commandInfoEntityCommonEntity.getData().getGoodsId()+"");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else if (commandInfoEntityCommonEntity.getData().getShareType()==4){
                            AllUserInfoEntity info = new AllUserInfoEntity();
                            info.setName(commandInfoEntityCommonEntity.getData().getShopsUserName());
                            info.setImgPath(commandInfoEntityCommonEntity.getData().getShopsUserImage());
                            // parseInt throws NumberFormatException if the shop user id is not a
                            // plain integer. The shop screen receives the user as a JSON string
                            // under the "data" key.
                            info.setUserId(Integer.parseInt(commandInfoEntityCommonEntity.getData().getShopsUserId()));
                            Intent intent = new Intent(context, ShopwindowActivity.class);
                            intent.putExtra("data", JSON.toJSONString(info));
                            context.startActivity(intent);
                        }else if (commandInfoEntityCommonEntity.getData().getShareType()==5){
                            // Without a spike period id no screen is opened, although the dialog
                            // is already closed and the clipboard cleared.
                            if (!TextUtils.isEmpty(commandInfoEntityCommonEntity.getData().getSpikePeriodId())){
                                Intent intent0 = new Intent(context, ShopMsGoodsDetailInfoActivity.class);
                                intent0.putExtra("spikeGoodsId",commandInfoEntityCommonEntity.getData().getSpikeGoodsId()+"");
                                intent0.putExtra("periodId",commandInfoEntityCommonEntity.getData().getSpikePeriodId());
                                context.startActivity(intent0);
                            }
                        }
                    }
                });



                // The content view is set on the window, and the window is sized to wrap its
                // content and centred before show.
                Window dialogWindow = info_dialog.getWindow();
                dialogWindow.setContentView(view);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = lp.WRAP_CONTENT;
                lp.height = lp.WRAP_CONTENT;
                dialogWindow.setGravity(Gravity.CENTER);
                info_dialog.show();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public static void checkChannelPwd(Context context, String guildId, String channelId) {
        // The cast requires context to be an XBaseActivity, otherwise a ClassCastException is
        // thrown. A loading dialog is created and passed as the last argument of the request.
        BaseApi.request(((XBaseActivity) context),  BaseApi.createApi(ApiChannel.class).checkChannelPwd(guildId,channelId),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        // 有数据说明频道设置了密码，先输入密码
                        if (entity != null && entity.getData() != null) {
                            // In both branches the room is entered through
                            // InToLiveUtils.V1IntoLive with the same ids and the fixed "1" and "0"
                            // arguments; only the password differs, either the text the user
                            // entered or "".
                            DialogUtils.psd(context, new DialogUtilsOld.onPwdCheck() {
                                @Override
                                public void onCheckPwd(String s) {
                                    // The seventh argument is true only when LiveManager reports
                                    // NewLiveActivity as the current screen; a null or empty name
                                    // counts as any other screen.
                                    if (!StringUtils.isEmpty(LiveManager.getInstance().getNow_class())&&LiveManager.getInstance().getNow_class().equals("NewLiveActivity")){
                                        InToLiveUtils.V1IntoLive(context, guildId, channelId,"1","0", s,true,false,false);
                                    }else {
                                        InToLiveUtils.V1IntoLive(context, guildId, channelId,"1","0", s,false,false,false);
                                    }
                                }
                            }).show();
                        } else {
                            if (!StringUtils.isEmpty(LiveManager.getInstance().getNow_class())&&LiveManager.getInstance().getNow_class().equals("NewLiveActivity")){
                                InToLiveUtils.V1IntoLive(context, guildId, channelId,"1","0", "",true,false,false);
                            }else {
                                InToLiveUtils.V1IntoLive(context, guildId, channelId,"1","0", "",false,false,false);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                },CustomDialogUtil.showLoadDialog(context,""));
    }
}
