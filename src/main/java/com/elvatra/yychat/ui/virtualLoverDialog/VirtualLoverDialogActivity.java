/*
 * Shows a bottom-anchored panel that lets the user accept or decline a text-chat invitation,
 * described by the VirtualLoverMsgEntity passed as the "data" extra. Either button sends the
 * answer to the server through Api.callback. When the server answers, the activity builds a reply
 * message marked AGREE or CANCEL and publishes the same JSON through both Urlservice and
 * UrlserviceTwo. It then opens the chat screen if the user accepted, and closes. Between onCreate
 * and onDestroy it is registered on EventBus, and it closes itself when an EXIT message arrives.
 */
package com.elvatra.yychat.ui.virtualLoverDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.VirtualLoverMsgSourceType;
import com.elvatra.yychat.common.VirtualLoverMsgType;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.elvatra.yychat.entity.VirtualLoverMsgUser;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.garnevio.entity.VirtualLoverInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirtualLoverDialogActivity extends BaseActivity<VirtualLoverDialogPresenter> implements VirtualLoverDialogView {

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvAgree;
    private VirtualLoverMsgEntity data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges instead of
        // being inset by the window's default padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        // The panel takes 60% of the display height, so a 2000 px tall display gives a 1200 px
        // panel.
        lp.height = (int)((display.getHeight()) * 0.6);
        lp.gravity = Gravity.BOTTOM;
        // A dim amount of zero keeps whatever lies behind the panel fully visible.
        getWindow().setDimAmount(0);
        window.setAttributes(lp);

        // Registration here is paired with the unregister in onDestroy, so the event handler only
        // runs while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected VirtualLoverDialogPresenter createPresenter() {
        return new VirtualLoverDialogPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_virtual_lover_text_chat;
    }

    @Override
    protected void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvAgree = (TextView) findViewById(R.id.tv_agree);

        // The extra is required: without it the next line fails on null, and cancel reads the same
        // object later.
        data = (VirtualLoverMsgEntity) getIntent().getSerializableExtra("data");

        tvContent.setText(data.getSenderName() + "邀请你进行文字聊天");
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            cancel(false);
        } else if (id == R.id.tv_agree) {
            cancel(true);
        }
    }

    /**
     * Passing true accepts the invitation and false declines it. The message content is JSON
     * holding the virtual lover id, which the server call and the chat screen both need. The
     * loading dialog passed as the last request argument is shown while the call runs.
     */
    private void cancel(boolean operation) {
        VirtualLoverMsgUser msgUser = JSON.parseObject(data.getContent(), VirtualLoverMsgUser.class);
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class)
                        .callback(msgUser.getVirtualLoverId(), data.getSenderId(), operation),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> result) {
                        // The reply is addressed back to the original sender, with the current
                        // user as sender and the current time as timestamp.
                        VirtualLoverMsgEntity entity = new VirtualLoverMsgEntity();
                        entity.setSenderId(YChatApp.getInstance().getUser().getUid());
                        entity.setReceiveId(data.getSenderId());
                        entity.setSenderName(YChatApp.getInstance().getUser().getNickName());
                        entity.setType(VirtualLoverMsgType.TEXTMSG);
                        entity.setTime(System.currentTimeMillis());

                        if(operation){
                            entity.setSourceType(VirtualLoverMsgSourceType.AGREE);
                        }else {
                            entity.setSourceType(VirtualLoverMsgSourceType.CANCEL);
                        }
                        // A random UUID gives each reply its own message id.
                        entity.setMsgId(UUID.randomUUID().toString());
                        // The topic is built from the sender id, so sender "42" gives "/m/l/42".
                        entity.setTopic("/m/l/" + data.getSenderId());

                        String s = JSONObject.toJSONString(entity);
                        // The identical JSON string goes out through both services.
                        Urlservice.getinstace().sendMessage(s);
                        UrlserviceTwo.getinstace().sendMessage(s);

                        if(operation){
                            try {
                                // the chat screen lives in the app module, so it is resolved by name
                                Class clazz = Class.forName("com.garnevio.ui.virtualLover.virtualLoverChat.VirtualLoverChatActivity");
                                Intent intent = new Intent(mContext, clazz);

                                intent.putExtra("type", 1);
                                intent.putExtra("iSInitiate", false);
                                VirtualLoverInfoEntity virtualLoverInfoEntity = new VirtualLoverInfoEntity();
                                virtualLoverInfoEntity.setName(data.getSenderName());
                                virtualLoverInfoEntity.setVirtualLoverId(msgUser.getVirtualLoverId());
                                // The sender id must be numeric: a non-numeric id throws
                                // NumberFormatException, which the ClassNotFoundException catch
                                // below does not handle.
                                virtualLoverInfoEntity.setUserId(Integer.parseInt(data.getSenderId()));
                                intent.putExtra("data", virtualLoverInfoEntity);
                                mContext.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        // The panel closes on both accept and decline, after the chat screen has
                        // been started when it was accepted.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows its message and closes the panel, so the answer
                        // cannot be sent again from here.
                        XToastUtil.showError(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(VirtualLoverMsgEntity event){
        // Messages of any other source type are ignored, and only the other side leaving closes
        // the panel.
        if(event.getSourceType() == VirtualLoverMsgSourceType.EXIT){
            XToastUtil.showToast("对方已挂断");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
