/*
 * Sends red packets through the HTTP API, loads the user's balance and a sensitive word list, and
 * passes results to the attached OrdinaryRedPacketView. After a successful send it builds a
 * MsgRedPacketEntity. For source type 3 it posts that entity on the EventBus. For other source
 * types it wraps the entity in a MsgEntity, sends it through the app's message channel, and
 * finishes the activity in either case. A send error with code 202 and a known message opens a
 * payment dialog. Its buttons can open the password or top-up screen, or call the view's retry.
 * The request calls cast mContext to BaseActivity or XBaseActivity.
 */
package com.elvatra.yychat.okui.redPacket.ordinaryRedPacket;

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

public class OrdinaryRedPacketPresenter extends BasePresenter<OrdinaryRedPacketView> {

    /**
     * 发送
     * @param money
     * @param payPassword
     * @param number
     * @param sourceType
     * @param redPacketType
     * @param command
     * @param remark
     * @param cover
     * @param sourceId
     * @param toId
     * @param name
     */
    public void senRedPacket(String money, String payPassword, int number, int sourceType, String redPacketType, String command, String remark, String cover, String sourceId, String toId, String name){
        // 群红包接口需要转换后的群id
        String apiSourceId = sourceId;
        // Only source type 2 has its id converted for the API. The local message built below still
        // uses the unconverted sourceId as its receiver.
        if (sourceType == 2) {
            apiSourceId = GroupIdUtils.getApiGroupId(sourceId);
        }
        // The URL is the red packet base URL plus a fixed path. The loading dialog passed as the
        // last argument covers the request while it runs.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).sendRedPacket(XUriUtil.getRedPacket_Url()+ "app/redPacket/operation/sendRedPacket",
                money, payPassword, number, sourceType, redPacketType, command, remark, cover, apiSourceId, toId), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Integer> commonEntity) {
                // A response that is not successful falls through silently: no toast, no message
                // sent, and the screen stays open.
                if (commonEntity.isSuccess()){
                    XToastUtil.showToast("发送成功");
                    MsgRedPacketEntity msgRedPacketEntity = new MsgRedPacketEntity();
                    // The Integer data returned by the server is the new packet id, turned into a
                    // string by concatenation.
                    msgRedPacketEntity.setId(""+commonEntity.getData());
                    msgRedPacketEntity.setNote(remark);
                    // A null or empty command marks an ordinary packet, red type 2. Otherwise it
                    // is a command packet, red type 3, and the command text replaces the remark as
                    // the note.
                    if (TextUtils.isEmpty(command)){
                        //普通
                        msgRedPacketEntity.setRedType(2);
                    } else {
                        //口令
                        msgRedPacketEntity.setRedType(3);
                        msgRedPacketEntity.setNote(command);
                    }
                    // Every newly sent packet starts at state 0.
                    msgRedPacketEntity.setState(0);
                    // Source type 3 skips the chat message path. The entity is marked type 2 and
                    // goes to whatever EventBus subscriber takes MsgRedPacketEntity.
                    if (sourceType == 3){
                        msgRedPacketEntity.setType(2);
                        EventBus.getDefault().post(msgRedPacketEntity);
                    } else {
                        // Other source types send the packet inside a MsgEntity addressed to the
                        // original sourceId. It carries the current user's avatar and IM number
                        // from the app instance.
                        MsgEntity msgEntity = new MsgEntity();
                        msgEntity.setReceiveId(sourceId);
                        msgEntity.setToUserName(name);
                        msgEntity.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg());
                        msgEntity.setContentObj(msgRedPacketEntity);
                        msgEntity.setSenderImNumber(YChatApp.getInstance().getUser().getImNumber());
                        YChatApp.getInstance().getMessage().send(msgEntity);
                    }
                    // The screen closes only after success, so after any failure the user stays on
                    // the filled form.
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only errors with code 202 reach the user; others are dropped. The three known
                // messages are matched by exact text, and each opens its dialog type. Any other
                // 202 message is only shown as an error toast.
                if (((HttpException) e).getCode() == 202){
                    if (e.getMessage().equals("支付密码不正确")){
                        XToastUtil.showError("支付密码不正确");
                        showDialog(1);
                    } else if (e.getMessage().equals("余额不足")){
                        XToastUtil.showError("余额不足");
                        showDialog(2);
                    } else if (e.getMessage().equals("未设置支付密码")){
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
                }, CustomDialogUtil.showLoadDialog(mContext,"发送中"));
    }

    /**
     * 支付失败提示：1 密码错误，2 余额不足，3 未设置支付密码
     */
    private void showDialog(int type) {
        // All three cases share one layout; only the texts and button actions change by type. A
        // type other than 1 to 3 keeps the layout's default texts.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.red_packet_dialog, null, false);
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).setView(mView).create();
        TextView tv_content = mView.findViewById(R.id.tv_content);
        TextView tv_forget = mView.findViewById(R.id.tv_forget);
        TextView tv_retry = mView.findViewById(R.id.tv_retry);
        if(type == 1) {
            tv_content.setText("支付密码错误，请重试");
            tv_forget.setText("忘记密码");
            tv_retry.setText("重试");
        }else if(type == 2){
            tv_content.setText("余额不足");
            tv_forget.setText("取消");
            tv_retry.setText("去充值");
        }else if (type == 3){
            tv_content.setText("未设置支付密码");
            tv_forget.setText("取消");
            tv_retry.setText("去设置");
        }
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button opens the password change screen only for a wrong password. It
                // closes the dialog in every case.
                if(type == 1) {
                    try {
                        // The activity class is loaded by name at runtime. If it is not found, the
                        // stack trace is printed and no screen opens.
                        Class<?> aClass = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");
                        mContext.startActivity(new Intent(mContext, aClass));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                mAlertDialog.dismiss();
            }
        });
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button depends on type. Type 1 asks the view to resend, type 2 opens
                // the accounting screen, and type 3 opens the password change screen.
                if(type == 1) {
                    // The view may have detached by the time the button is tapped, so retry is
                    // only called while one is attached.
                    if (getView() != null) {
                        getView().retry();
                    }
                }else if(type == 2){
                    try {
                        Class<?> aClass = Class.forName("com.garnevio.ui.my.accounting.AccountingActivity");
                        mContext.startActivity(new Intent(mContext, aClass));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }else if(type == 3){
                    try {
                        Class<?> aClass = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");
                        mContext.startActivity(new Intent(mContext, aClass));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * 获取我的金额
     */
    public void myMoney(){
        // The balance is fetched for the current user's uid. It reaches the view as the raw string
        // from the response.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myMoney(YChatApp.getInstance().getUser().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                getView().setMoney(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Every failure is shown as a toast with the exception's message.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getSensitive() {
        // Fetches the sensitive word list. Failures are ignored, so the view keeps whatever list
        // it had.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> commonEntity) {
                // A response arriving after the view detached is dropped instead of delivered.
                if (getView() != null) {
                    getView().getSensitive(commonEntity.getData());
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
