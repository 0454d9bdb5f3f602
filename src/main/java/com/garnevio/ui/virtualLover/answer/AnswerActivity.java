/*
 * Shows an incoming voice or video call invitation, passed as a serialized message entity in the
 * "data" extra, with the sender's avatar, name and call kind. Both buttons go through cancel,
 * which reports accept or decline to the server. On success, cancel builds a reply message, sends
 * it through both Urlservice and UrlserviceTwo, and opens the chat screen when the call was
 * accepted. Success and failure both close the screen. An EXIT message arriving over EventBus
 * while the screen is open closes it early with a toast.
 */
package com.garnevio.ui.virtualLover.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.VirtualLoverMsgSourceType;
import com.elvatra.yychat.common.VirtualLoverMsgType;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.elvatra.yychat.entity.VirtualLoverMsgUser;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.VirtualLoverInfoEntity;
import com.garnevio.ui.virtualLover.virtualLoverChat.VirtualLoverChatActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_answer)
public class AnswerActivity extends BaseActivity<AnswerPresenter> implements AnswerView {
    private ImageView imgHead;
    private TextView tvName;
    private TextView tvContent;
    private ImageView tvCancel;
    private ImageView tvAgree;

    /**
     * The invitation being answered; initView reads it and cancel uses it, so the "data" extra
     * must be present.
     */
    private VirtualLoverMsgEntity data;

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        imgHead = (ImageView) findViewById(R.id.imgHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvCancel = (ImageView) findViewById(R.id.tvCancel);
        tvAgree = (ImageView) findViewById(R.id.tvAgree);
        data = (VirtualLoverMsgEntity) getIntent().getSerializableExtra("data");
        X.image().loadCircleImage(mContext, data.getSenderAvatar(), imgHead,R.mipmap.default_head);
        tvName.setText(data.getSenderName());
        // Only VOICE gets the phone icon and voice text; every other type, not just VIDEO, is
        // shown as a video invitation.
        if(data.getType() == VirtualLoverMsgType.VOICE){
            tvAgree.setImageResource(R.drawable.call_answer_phone);
            tvContent.setText("邀请你语音通话");
        }else{
            tvAgree.setImageResource(R.drawable.call_answer_video);
            tvContent.setText("邀请你视频通话");

        }
    }

    @Override
    protected void initListener() {
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        tvCancel.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvCancel:
                cancel(false);
                break;
            case R.id.tvAgree:
                cancel(true);
                break;
        }
    }

    /**
     * operation true means accept and false means decline. The message content is parsed as JSON
     * to get the virtual lover id and image path, used both for the server callback and for the
     * chat screen.
     */
    private void cancel(boolean operation) {
        VirtualLoverMsgUser virtualLoverMsgUser = JSON.parseObject(data.getContent(), VirtualLoverMsgUser.class);
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).callback(virtualLoverMsgUser.getVirtualLoverId(), data.getSenderId(), operation), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                VirtualLoverMsgEntity entity = new VirtualLoverMsgEntity();
                // The reply goes from the current user back to the inviter, marked AGREE or CANCEL
                // so the other side learns the answer.
                entity.setSenderId(YChatApp.getInstance().getUser().getUid());
                entity.setReceiveId(data.getSenderId());
                entity.setSenderName(YChatApp.getInstance().getUser().getNickName());
                entity.setType(VirtualLoverMsgType.TEXTMSG);
                entity.setTime(System.currentTimeMillis());
                if(operation) {
                    entity.setSourceType(VirtualLoverMsgSourceType.AGREE);
                }else{
                    entity.setSourceType(VirtualLoverMsgSourceType.CANCEL);
                }

                // A random UUID gives each reply its own message id, and the topic is built from
                // the inviter's id, so sender 42 gives /m/l/42.
                entity.setMsgId(UUID.randomUUID().toString());
                entity.setTopic("/m/l/" + data.getSenderId());
                String json = JSONObject.toJSONString(entity);
                Urlservice.getinstace().sendMessage(json);//给聊天发消息
                UrlserviceTwo.getinstace().sendMessage(json);//给主页发消息
                if(operation) {
                    Intent intent = new Intent(mContext, VirtualLoverChatActivity.class);
                    // VOICE maps to type 2 and VIDEO to type 3; any other message type adds no
                    // type extra.
                    if(data.getType() == VirtualLoverMsgType.VOICE) {
                        intent.putExtra("type", 2);
                    }else if(data.getType() == VirtualLoverMsgType.VIDEO){
                        intent.putExtra("type", 3);
                    }
                    // Passes false for iSInitiate because this user is answering the call, not
                    // starting it.
                    intent.putExtra("iSInitiate",false);
                    VirtualLoverInfoEntity entityInfo = new VirtualLoverInfoEntity();
                    entityInfo.setName(data.getSenderName());
                    entityInfo.setVirtualLoverId(virtualLoverMsgUser.getVirtualLoverId());
                    // The sender id is a string, so parseInt throws if it is not a whole decimal
                    // number.
                    entityInfo.setUserId(Integer.parseInt(data.getSenderId()));
                    entityInfo.setImgPath(virtualLoverMsgUser.getImgPath());
                    intent.putExtra("data", entityInfo);
                    mContext.startActivity(intent);
                }
                // Closes the invitation after a successful callback, whether it was accepted or
                // declined.
                finish();
            }


            @Override
            public void onError(Throwable e) {
                // A failed callback shows the error and closes the screen without sending any
                // reply message.
                XToastUtil.showError(e.getMessage());
                finish();
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(VirtualLoverMsgEntity entity) {
        // Only the EXIT source type, meaning the caller hung up, closes the screen; all other
        // messages are ignored.
        if(entity.getSourceType() == VirtualLoverMsgSourceType.EXIT){
            XToastUtil.showToast("对方已挂断");
            finish();
        }
    }
}
