/*
 * Drives a chat session with a virtual lover over the network. It fetches the string passed to
 * setTrtcSig, starts the session, reports text, voice and video use, ends or cancels the session,
 * and relays sent messages. Each method builds an RxJava Observer and passes it, with an Api or
 * ApiChannel call, to BaseApi.request; only initiate also passes the activity and a loading
 * dialog. The methods are linked through end. When words, voice or video fail with error data
 * "205", the session is ended, either at once with type 2 or with type 1 after the user closes a
 * dialog. Results reach VirtualLoverChatView callbacks, and mContext serves as the Activity for
 * dialogs, navigation and finishing.
 */
package com.garnevio.ui.virtualLover.virtualLoverChat;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.ui.live.KBAdministration.KBAdministrationActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VirtualLoverChatPresenter extends BasePresenter<VirtualLoverChatView> {

    /**
     * Asks the ApiChannel service, not Api, for a string for ussrId and passes it straight to
     * setTrtcSig; failures are ignored.
     */
    public void getDisabled(String  ussrId){

        Observer<CommonEntity<String>> entityBaseObserver = new Observer<CommonEntity<String>>() {
            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setTrtcSig(entity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getDisabled(ussrId), entityBaseObserver);
    }

    /**
     * Starts a session with the given acceptType behind a loading dialog; the returned string is
     * discarded, and setInitiate only signals success.
     */
    public void initiate(int  virtualLoverId, int  acceptType){

        Observer<CommonEntity<String>> entityBaseObserver = new Observer<CommonEntity<String>>() {
            @Override
            public void onNext(CommonEntity<String> entity) {
                if(getView()!=null){
                    getView().setInitiate();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).initiate( virtualLoverId,  acceptType), entityBaseObserver, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Ends the session for virtualLoverId, and type chooses what follows. Type 2, sent by voice
     * and video after a "205" error, calls chatEnd2 and then shows a dialog. Any other type, such
     * as the 1 sent from words, only calls chatEnd.
     */
    public void end(int  virtualLoverId, int type){

        Observer<CommonEntity<String>> entityBaseObserver = new Observer<CommonEntity<String>>() {
            @Override
            public void onNext(CommonEntity<String> entity) {
                if(type == 2){
                    if(getView()!=null){
                        getView().chatEnd2();
                    }
                    // A dialog needs a live window, so it is skipped once the activity is
                    // finishing or destroyed, while chatEnd2 above has still run.
                    if(mContext.isFinishing() || mContext.isDestroyed()){
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyDialog);
                    View view = mContext.getLayoutInflater().inflate(R.layout.dialog_virtual_lover_money_chat, null);
                    TextView tv_content = view.findViewById(R.id.tv_content);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    TextView tv_agree = view.findViewById(R.id.tv_agree);
                    builder.setView(view);
                    AlertDialog dialog = builder.create();
                    tv_content.setText("您的K豆余额不足,自动结束聊天,如要继续请兑换后再次发起");
                    // Both buttons close the chat screen; cancel just dismisses the dialog and
                    // finishes the activity.
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            mContext.finish();
                        }
                    });
                    // Agree opens KBAdministrationActivity before finishing, so the user lands
                    // there instead of going back to the chat.
                    tv_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, KBAdministrationActivity.class);
                            mContext.startActivity(intent);
                            dialog.dismiss();
                            mContext.finish();
                        }
                    });
                    dialog.show();
                }else{
                    if(getView()!=null){
                        getView().chatEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        // Unlike initiate, no activity or loading dialog is passed to BaseApi.request here, and
        // the same holds for voice, video, words, cancleByUser and send.
        BaseApi.request(BaseApi.createApi(Api.class).end( virtualLoverId), entityBaseObserver);
    }

    /**
     * Reports voice use for virtualLoverId. Success needs no view update, and only an error whose
     * data equals "205" has an effect: end with type 2.
     */
    public void voice(int  virtualLoverId){

        Observer<CommonEntity<Object>> entityBaseObserver = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {

            }

            @Override
            public void onError(Throwable e) {
                // Any other error data leaves the session running and shows no message.
                if(((HttpException) e).getData().equals("205")){
                    //自动结束
                    end( virtualLoverId, 2);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request(BaseApi.createApi(Api.class).voice( virtualLoverId), entityBaseObserver);
    }

    /**
     * Same flow as voice, for video: a "205" error ends the session with type 2, which finishes
     * the activity once the user answers the dialog.
     */
    public void video(int  virtualLoverId){

        Observer<CommonEntity<Object>> entityBaseObserver = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {

            }

            @Override
            public void onError(Throwable e) {
                if(((HttpException) e).getData().equals("205")){
                    end( virtualLoverId, 2);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request(BaseApi.createApi(Api.class).video( virtualLoverId), entityBaseObserver);
    }


    /**
     * Reports a text message; success calls setWords, while a "205" error shows the same dialog as
     * end type 2 but keeps the activity open.
     */
    public void words(int  virtualLoverId){

        Observer<CommonEntity<Object>> entityBaseObserver = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {
                if(getView()!=null){
                    getView().setWords();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(((HttpException) e).getData().equals("205")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyDialog);
                    View view = mContext.getLayoutInflater().inflate(R.layout.dialog_virtual_lover_money_chat, null);
                    TextView tv_content = view.findViewById(R.id.tv_content);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    TextView tv_agree = view.findViewById(R.id.tv_agree);
                    builder.setView(view);
                    AlertDialog dialog = builder.create();
                    tv_content.setText("您的K豆余额不足,自动结束聊天,如要继续请兑换后再次发起");
                    // The buttons only dismiss the dialog, and agree first opens
                    // KBAdministrationActivity; ending the session is left to the dismiss listener
                    // below.
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    tv_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, KBAdministrationActivity.class);
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    // Runs on every dismissal, from a button or otherwise, so end is called with
                    // type 1 however the dialog closes; that leads to chatEnd rather than a second
                    // dialog.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            end( virtualLoverId, 1);
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request(BaseApi.createApi(Api.class).words( virtualLoverId), entityBaseObserver);
    }

    /**
     * Sends the cancel request for virtualLoverId, here a String; neither success nor failure is
     * reported anywhere.
     */
    public void cancleByUser(String  virtualLoverId) {
        Observer<CommonEntity<Object>> entityBaseObserver = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request(BaseApi.createApi(Api.class).cancleByUserInLover( virtualLoverId), entityBaseObserver);
    }

    /**
     * Copies the fields of msgEntity into sendVirtualLoverMessage in the order that method
     * declares, with false fixed as the second argument; any result is ignored.
     */
    public void send(VirtualLoverMsgEntity msgEntity){
        Observer<CommonEntity<Object>> entityBaseObserver = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request(BaseApi.createApi(Api.class).sendVirtualLoverMessage(

                msgEntity.getContent(), false, msgEntity.getReceiveAvatar(), msgEntity.getReceiveId(),
                msgEntity.getSenderAvatar(), msgEntity.getSenderId(), msgEntity.getSenderImNumber(), msgEntity.getSenderName(),
                msgEntity.getToUserName(),  msgEntity.getTopic(),  msgEntity.getType(), msgEntity.getSourceType(),
                msgEntity.getMsgId(),  msgEntity.getChannelId()
        ), entityBaseObserver);
    }
}
