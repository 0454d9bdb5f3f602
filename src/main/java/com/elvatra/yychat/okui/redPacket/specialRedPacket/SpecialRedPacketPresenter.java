/*
 * Presenter for the special red packet screen: it loads the blessing list, sends a red packet and
 * fetches the user's balance, handing results to SpecialRedPacketView. Each request runs through
 * BaseApi.request with mContext cast to an activity type, and two of the three show a loading
 * dialog while in flight. A successful send either posts the new packet on EventBus (sourceType 3)
 * or sends it as a chat message, then closes the screen. A send that fails with code 202 shows a
 * toast and, for three known messages, a dialog. The dialog's buttons open other screens by class
 * name or call the view's retry().
 */
package com.elvatra.yychat.okui.redPacket.specialRedPacket;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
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
import com.elvatra.yychat.entity.SpecialRedPacketList;
import com.elvatra.yychat.utils.db.GroupIdUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialRedPacketPresenter extends BasePresenter<SpecialRedPacketView> {

    /**
     * Fetches the blessing list and passes it to setList only when the response reports success.
     * Failures and unsuccessful responses leave the view untouched.
     */
    public void findRedPacketBenedictionList(){

        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).findRedPacketBenedictionList(
                XUriUtil.getRedPacket_Url()+ "app/redPacket/operation/findRedPacketBenedictionList"),
     new Observer<CommonEntity<List<SpecialRedPacketList>>>() {
         @Override
         public void onSubscribe(Disposable d) {

         }

         @Override
         public void onNext(CommonEntity<List<SpecialRedPacketList>> listCommonEntity) {


             if(listCommonEntity.isSuccess()){

                 getView().setList(listCommonEntity.getData());
             }
         }

         @Override
         public void onError(Throwable e) {

         }

         @Override
         public void onComplete() {

         }
     }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }

    /**
     * The server gets apiSourceId, but the local chat message below still targets the original
     * sourceId. That way the packet shows up in the conversation the user sent it from.
     */
    public void senRedPacket(String payPassword, String blessing, int number, int sourceType, String amount,
                             String type, String remark, String receiveType, String sourceId, String specUserId,String name){

     // group chats are addressed by their API group id
     String apiSourceId = sourceId;
     // For sourceType 2 only, the id is translated through GroupIdUtils. All other source types
     // send sourceId unchanged.
     if(sourceType == 2){

         apiSourceId = GroupIdUtils.getApiGroupId(sourceId);
     }

     BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).sendRedPacket(XUriUtil.getRedPacket_Url()+
                     "app/redPacket/operation/sendRedPacket",payPassword,blessing,number,sourceType,amount,
                     type,remark,receiveType,apiSourceId,specUserId), new Observer<CommonEntity<Integer>>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onNext(CommonEntity<Integer> entity) {


                     if(entity.isSuccess()){

                         XToastUtil.showToast("发送成功");

                         // Builds the packet payload. Its id is the integer the server returned,
                         // turned into a string, for example 57 becomes "57". redType is fixed at
                         // 4 and state at 0 for every packet sent from here.
                         MsgRedPacketEntity payEntity = new MsgRedPacketEntity();
                         payEntity.setId(entity.getData()+"");
                         payEntity.setNote(remark);
                         payEntity.setRedType(4);
                         payEntity.setState(0);

                         // For sourceType 3 no chat message is built. The payload, with type 2, is
                         // only posted on the default EventBus for whatever subscriber handles it.
                         if(sourceType == 3){

                             payEntity.setType(2);
                             EventBus.getDefault().post(payEntity);

                         }else {

                             MsgEntity msg = new MsgEntity();
                             msg.setReceiveId(sourceId);
                             msg.setToUserName(name);
                             // The receive avatar and sender IM number both come from the
                             // logged-in user held by YChatApp.
                             msg.setReceiveAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
                             msg.setContentObj(payEntity);

                             msg.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
                                  YChatApp.getInstance_1().getMessage().send(msg);

                         }

                         // The screen closes only after a successful send. On failure it stays
                         // open, so the user can act on the dialog.
                         mContext.finish();
                     }
                 }

                 @Override
                 public void onError(Throwable e) {

                     // Only errors whose code is 202 get any feedback. Errors with any other code
                     // show nothing to the user.
                     HttpException httpException = (HttpException)e;
                      if(httpException.getCode() == 202){


                          // Each of the three exact server messages maps to a dialog type: 1 for
                          // an incorrect payment password, 2 for insufficient balance and 3 for no
                          // payment password set. Any other 202 message gets only a toast.
                          if(e.getMessage().equals("支付密码不正确")){

                              XToastUtil.showError("支付密码不正确");

                              showDialog(1);

                          }else if(e.getMessage().equals("余额不足")){

                              XToastUtil.showError("余额不足");

                              showDialog(2);

                          }else if(e.getMessage().equals("未设置支付密码")){

                              XToastUtil.showError("未设置支付密码");

                              showDialog(3);

                          }else {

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
     * Builds a one-off dialog from red_packet_dialog. The int type picks the text of the message
     * and both buttons. A type outside 1 to 3 leaves the layout's own texts in place and makes
     * both buttons only dismiss.
     */
    private void showDialog(int type){

        View view = LayoutInflater.from(mContext).inflate(R.layout.red_packet_dialog,null,false);

        AlertDialog dialog =  new AlertDialog.Builder(mContext).setView(view).create();

        TextView tv_content = view.findViewById(R.id.tv_content);

        TextView tv_forget = view.findViewById(R.id.tv_forget);

        TextView tv_retry = view.findViewById(R.id.tv_retry);

        if(type == 1){

            tv_content.setText("支付密码错误，请重试");

            tv_forget.setText("忘记密码");

            tv_retry.setText("重试");

        }else if(type == 2){

            tv_content.setText("余额不足");

            tv_forget.setText("取消");

            tv_retry.setText("去充值");

        }else if(type == 3){

            tv_content.setText("未设置支付密码");

            tv_forget.setText("取消");

            tv_retry.setText("去设置");
        }

        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only type 1 gives the left button an action: it opens the payment password
                // screen. For types 2 and 3 it acts as cancel.
                if(type == 1){

                    Class clazz = null;

                    try {

                        // The target activity is loaded by name through reflection. If the class
                        // is missing, the stack trace is printed and the dialog is still
                        // dismissed.
                        clazz = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");


                        Intent intent = new Intent(mContext, clazz);

                        mContext.startActivity(intent);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                }

                dialog.dismiss();
            }
        });

        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Type 1 asks the view to retry, and only if one is still attached. Type 2 opens
                // the accounting screen and type 3 opens the payment password screen.
                if(type == 1){

                    if(getView() != null){

                        getView().retry();
                    }

                }else if(type == 2){

                    Class clazz = null;

                    try {

                        clazz = Class.forName("com.garnevio.ui.my.accounting.AccountingActivity");


                        Intent intent = new Intent(mContext, clazz);

                        mContext.startActivity(intent);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }


                }else if(type == 3){

                    Class clazz = null;

                    try {

                        clazz = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");


                        Intent intent = new Intent(mContext, clazz);

                        mContext.startActivity(intent);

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
     * Requests the balance for the current user's uid with no loading dialog. onNext passes the
     * data to setMoney without checking isSuccess. An error only shows its message as a toast.
     */
    public void myMoney() {

        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).myMoney(YChatApp.getInstance_1().getUser().getUid()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> myMoney) {

                        getView().setMoney(myMoney.getData());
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
