/*
 * Sends a red packet to the server and, on success, turns the returned id into a local red-packet
 * entity, which is either posted on the EventBus or sent as a chat message before the screen
 * closes. Payment errors with code 202 map to a three-way dialog whose buttons open password or
 * account screens or ask the view to retry. Two more requests load the user's balance and a list
 * of sensitive words for the view. Every call goes through BaseApi.request with the presenter's
 * context cast to an activity type.
 */
package com.elvatra.yychat.okui.redPacket.luckRedPacket;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.utils.db.GroupIdUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LuckRedPacketPresenter extends BasePresenter<LuckRedPacketView> {
    /**
     * 发送红包
     */
    public void senRedPacket(String money, String num, int redType, int packetType, String payPassword,
                             String note, String remark, String verify, String receiveId, String source, String name) {
        // The server needs a converted id for group packets, but the local message built on
        // success keeps the original receiveId.
        String apiReceiveId = receiveId;
        if (packetType == 2){//2是群红包
            apiReceiveId = GroupIdUtils.getApiGroupId(receiveId);
        }
        // The loading dialog titled "发送中" is passed to the request along with the observer. The
        // URL is the red-packet base URL plus the send path, and only this call uses apiReceiveId
        // in place of receiveId.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class)
                        .sendRedPacket(XUriUtil.getRedPacket_Url() + "app/redPacket/operation/sendRedPacket", money, num, redType, packetType, payPassword, note, remark, verify,
                                apiReceiveId, source),
                new Observer<CommonEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Integer> entity) {
                        // Only a successful entity triggers the local follow-up. An unsuccessful
                        // one falls through silently and the screen stays open.
                        if (entity.isSuccess()) {
                            XToastUtil.showToast("发送成功");
                            MsgRedPacketEntity redPacketEntity = new MsgRedPacketEntity();
                            // The Integer returned by the server becomes the packet's string id.
                            redPacketEntity.setId("" + String.valueOf(entity.getData()));
                            redPacketEntity.setNote(remark);
                            // The local red type depends on the note alone, not on the redType
                            // argument. An empty note gives type 1 with the remark as the note;
                            // for example, note "" and remark "Best wishes" yield type 1 with note
                            // "Best wishes". A non-empty note gives type 3 and overwrites the
                            // remark.
                            if (TextUtils.isEmpty(note)) {
                                redPacketEntity.setRedType(1);
                            } else {
                                redPacketEntity.setRedType(3);
                                redPacketEntity.setNote(note);
                            }
                            // New packets start in state 0.
                            redPacketEntity.setState(0);
                            // A packetType of 3 is not sent as a chat message: the entity is
                            // marked type 2 and posted on the default EventBus. Every other
                            // packetType, including 2 for groups, goes out through the app's
                            // message sender.
                            if (packetType == 3) {
                                redPacketEntity.setType(2);
                                EventBus.getDefault().post(redPacketEntity);
                            }else {
                                MsgEntity msgEntity = new MsgEntity();
                                msgEntity.setReceiveId(receiveId);
                                msgEntity.setToUserName(name);
                                msgEntity.setContentObj(redPacketEntity);
                                // The avatar and the IM number both come from the logged-in user
                                // held by YChatApp.
                                msgEntity.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                                msgEntity.setSenderImNumber(YChatApp.getInstance().getUser().getImNumber());
                                YChatApp.getInstance().getMessage().send(msgEntity);
                            }
                            // The screen closes in both branches, so it ends only after a
                            // successful send and stays open after any failure so the user can
                            // retry.
                            mContext.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors with code 202 give feedback, and the message text picks the
                        // dialog: a wrong password opens type 1, insufficient balance type 2, no
                        // password set type 3. Any other 202 message is only toasted, and other
                        // codes produce nothing.
                        HttpException exception = (HttpException) e;
                        if (exception.getCode() == 202) {
                            if (e.getMessage().equals("支付密码不正确")) {
                                XToastUtil.showError("支付密码不正确");
                                showDialog(1);
                            } else if (e.getMessage().equals("余额不足")) {
                                XToastUtil.showError("余额不足");
                                showDialog(2);
                            } else if (e.getMessage().equals("未设置支付密码")) {
                                XToastUtil.showError("未设置支付密码");
                                showDialog(3);
                            } else {
                                XToastUtil.showError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "发送中"));
    }

    /**
     * Builds a two-button dialog from red_packet_dialog whose texts and actions depend on type. A
     * type outside 1 to 3 keeps the layout's default texts, and both of its buttons only dismiss.
     */
    private void showDialog(int type) {

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.red_packet_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(dialogView)
                .create();
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView tvForget = (TextView) dialogView.findViewById(R.id.tv_forget);
        TextView tvRetry = (TextView) dialogView.findViewById(R.id.tv_retry);
        if (type == 1) {
            tvContent.setText("支付密码错误，请重试");
            tvForget.setText("忘记密码");
            tvRetry.setText("重试");
        } else if (type == 2) {
            tvContent.setText("余额不足");
            tvForget.setText("取消");
            tvRetry.setText("去充值");
        } else if (type == 3) {
            tvContent.setText("未设置支付密码");
            tvForget.setText("取消");
            tvRetry.setText("去设置");
        }


        // For type 1 the left button opens the payment-password screen. For types 2 and 3 it acts
        // as cancel, and in every case it dismisses the dialog.
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    try {
                        // The target activity is loaded by class name. If the class is not found,
                        // the stack trace is printed and the dialog still closes.
                        Class<?> qr = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");
                        mContext.startActivity(new Intent(mContext, qr));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });

        // The right button makes type 1 ask an attached view to retry the send, type 2 open the
        // account screen and type 3 open the payment-password screen. It always dismisses
        // afterwards.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    if (getView() != null) {
                        getView().retry();
                    }
                } else if (type == 2) {
                    try {
                        Class<?> qr = Class.forName("com.garnevio.ui.my.accounting.AccountingActivity");
                        mContext.startActivity(new Intent(mContext, qr));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (type == 3) {
                    try {
                        Class<?> qr = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");
                        mContext.startActivity(new Intent(mContext, qr));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fetches the balance for the current user's uid and hands the returned string to the view.
     * Errors are shown as a toast with their message.
     */
    public void myMoney() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).myMoney(YChatApp.getInstance().getUser().getUid()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        getView().setMoney(entity.getData());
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
     * Loads the sensitive-word list and passes it to the view only while one is attached. Failures
     * are ignored.
     */
    public void getSensitive() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                        .getSensitive(),
                new Observer<CommonEntity<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> entity) {
                        if (getView() != null) {
                            getView().getSensitive(entity.getData());
                        }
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
