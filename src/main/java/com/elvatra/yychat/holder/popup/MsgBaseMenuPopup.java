/*
 * Shows a long-press action menu for one chat message, offering copy, forward, retract, collect
 * and delete. The constructor inflates the layout and hides every entry except the delete row.
 * Callers then chain the enable methods to reveal the entries that apply, and call showSelect to
 * place the window at the last recorded touch. Tapping an entry runs its action on the stored
 * message and contact, then dismisses the popup. Retract and delete go through the app's message
 * object, collect posts to the server, and forward opens ForwardMainActivity with the message as
 * JSON.
 */
package com.elvatra.yychat.holder.popup;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.context.YMotionEventContext;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgImageEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;
import com.elvatra.yychat.entity.MyCollectionEntity;
import com.elvatra.yychat.entity.PcCTextMsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.forwardMain.ForwardMainActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.data.MsgSendEvent;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 弹出菜单
 */
public class MsgBaseMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Each action has a row that receives clicks and a divider view above it, and the two are
     * always shown or hidden together.
     */
    protected View lineCopy;
    protected LinearLayout llCopy;
    protected View lineForward;
    protected LinearLayout llForward;
    protected View lineRetract;
    protected LinearLayout llRetract;
    protected View lineCollection;
    protected LinearLayout llCollection;
    protected View lineDel;
    protected LinearLayout llDel;
    protected LinearLayout llRoot;

    private View rootView;
    private Context context;

    /**
     * The message the menu acts on, and the conversation it belongs to; the contact id addresses
     * retract messages and decides whether the chat is a group.
     */
    private MsgEntity msgEntity;
    private ContactEntity contactEntity;

    /**
     * The popup has no size of its own and is sized by WRAP_CONTENT to whatever entries are
     * visible, so the enable calls must happen before showSelect.
     */
    public MsgBaseMenuPopup(Context context, MsgEntity msgEntity, ContactEntity contactEntity) {
        this.context = context;
        this.msgEntity = msgEntity;
        this.contactEntity = contactEntity;
        rootView = LayoutInflater.from(context).inflate(R.layout.chat_holder_menu_all, null);
        initView(rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    private void initView(View mContentView) {
        lineCopy = mContentView.findViewById(R.id.line_copy);
        llCopy = (LinearLayout) mContentView.findViewById(R.id.ll_copy);
        llCopy.setOnClickListener(this);
        lineForward = mContentView.findViewById(R.id.line_forward);
        llForward = (LinearLayout) mContentView.findViewById(R.id.ll_forward);
        llForward.setOnClickListener(this);
        lineRetract = mContentView.findViewById(R.id.line_retract);
        llRetract = (LinearLayout) mContentView.findViewById(R.id.ll_retract);
        llRetract.setOnClickListener(this);
        lineCollection = mContentView.findViewById(R.id.line_collection);
        llCollection = (LinearLayout) mContentView.findViewById(R.id.ll_collection);
        llCollection.setOnClickListener(this);
        lineDel = mContentView.findViewById(R.id.line_del);
        llDel = (LinearLayout) mContentView.findViewById(R.id.ll_del);
        llDel.setOnClickListener(this);

        llRoot = (LinearLayout) mContentView.findViewById(R.id.ll_root);
        // Everything starts hidden so that only enabled actions appear; llDel and its row are not
        // hidden here, so delete shows unless a caller hides it.
        lineCopy.setVisibility(View.GONE);
        llCopy.setVisibility(View.GONE);
        lineForward.setVisibility(View.GONE);
        llForward.setVisibility(View.GONE);
        lineRetract.setVisibility(View.GONE);
        llRetract.setVisibility(View.GONE);
        lineCollection.setVisibility(View.GONE);
        llCollection.setVisibility(View.GONE);
        lineDel.setVisibility(View.GONE);
    }

    /** 启用拷贝 */
    public MsgBaseMenuPopup enableCopy(){
        lineCopy.setVisibility(View.VISIBLE);
        llCopy.setVisibility(View.VISIBLE);
        return this;
    }

    /** 启用转发 */
    public MsgBaseMenuPopup enableForward(){
        lineForward.setVisibility(View.VISIBLE);
        llForward.setVisibility(View.VISIBLE);
        return this;
    }

    /** 启用撤回 */
    public MsgBaseMenuPopup enableRetract(){
        // Retract is offered only within 120,000 ms of the message time, and getTime is compared
        // with currentTimeMillis, so it must be epoch milliseconds. A message sent 90 s ago gives
        // 90,000 and shows the entry; one from 3 minutes ago gives 180,000 and leaves it hidden.
        long ms = System.currentTimeMillis() - msgEntity.getTime();
        if(ms < 120_000){
            lineRetract.setVisibility(View.VISIBLE);
            llRetract.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** 启用收藏 */
    public MsgBaseMenuPopup enableCollection(){
        lineCollection.setVisibility(View.VISIBLE);
        llCollection.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // A MessageTextC's content is PcCTextMsgEntity JSON, so its text is copied; any other
        // type's raw content is copied. Any exception shows the failure toast instead.
        if (v.getId() == R.id.ll_copy) {
            try {
                if (msgEntity.getType() != MsgTypeEnum.MessageTextC) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(msgEntity.getContent());
                } else {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    PcCTextMsgEntity textMsgEntity = new Gson().fromJson(msgEntity.getContent(), PcCTextMsgEntity.class);
                    cmb.setText(textMsgEntity.getText());
                }
                XToastUtil.showToast("复制成功");
            } catch (Exception e) {
                e.printStackTrace();
                XToastUtil.showToast("复制失败");
            }
        } else if (v.getId() == R.id.ll_forward) {
            forward(msgEntity);
        } else if (v.getId() == R.id.ll_retract) {
            retract(msgEntity);
        } else if (v.getId() == R.id.ll_collection) {
            addCollection(msgEntity);
        } else if (v.getId() == R.id.ll_del) {
            del(msgEntity);
        }
        // Reached after every branch, including failed copies and unsupported types, so the menu
        // always closes after one tap.
        this.dismiss();
    }

    /**
     * Centres the window horizontally and places its top 60 dp above the raw Y of the touch held
     * by YMotionEventContext. For example, a raw Y of 800 px at density 3 gives 800 - 180 = 620
     * px. That context must already hold a motion event when this runs.
     */
    public void showSelect(View root) {
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        this.showAtLocation(root, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) YMotionEventContext.getInstance().getMotionEvent().getRawY() - XScreenUtils.dip2px(context,60));
    }

    /** 撤回消息 */
    private void retract(MsgEntity entity){
        MsgRetractEntity retractEntity = new MsgRetractEntity();
        retractEntity.setId(entity.getMsgId());
        if(GroupIdUtils.isGroup(contactEntity.getId()))
            retractEntity.setUserName(entity.getSenderName());
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(contactEntity.getId());
        msgEntity.setContentObj(retractEntity);
        YChatApp.getInstance_1().getMessage().send(msgEntity);
    }

    /** 删除消息 */
    private void del(MsgEntity entity){
        // Removes the message locally, then posts its id on EventBus so subscribers can react to
        // the change.
        YChatApp.getInstance_1().getMessage().del(entity);
        EventBus.getDefault().post(new MsgSendEvent(entity.getMsgId()));
    }

    /** 添加收藏 */
    private void addCollection(MsgEntity entity){
        // Only plain text (type 0, the text as content) and images (type 1, empty content, image
        // URL in imgs) can be collected; any other type shows a toast and sends nothing.
        MyCollectionEntity collectionEntity = new MyCollectionEntity();
        if(entity.getType() == MsgTypeEnum.MessageText){
            collectionEntity.setContent(entity.getContent());
            collectionEntity.setType(0);
        } else if(entity.getType() == MsgTypeEnum.MessageImage){
            MsgImageEntity imageEntity = (MsgImageEntity) entity.getContentObj();
            collectionEntity.setContent("");
            collectionEntity.setImgs(imageEntity.getUrl());
            collectionEntity.setType(1);
        } else {
            XToastUtil.showToast("不支持收藏");
            return;
        }
        // The add time is stamped on the device in epoch milliseconds just before serialising.
        collectionEntity.setAddTime(System.currentTimeMillis());
        String s = "";
        try {
            s = XJsonUtils.getObjectMapper().writeValueAsString(collectionEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uid = YChatApp.getInstance_1().getUser().getUid();
        // The context is cast to XBaseActivity, so the popup must be built from such an activity
        // or this throws. The server's reply message, or the error's message, is shown as a toast,
        // and a wait dialog from DialogUtils is passed along with the request.
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).addCollection(s, uid), new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                XToastUtil.showToast(commonEntity.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getWait(context));
    }

    /** 消息转发 */
    private void forward(MsgEntity entity){
        // Text and image messages are both serialised whole and handed to ForwardMainActivity with
        // the mode string "2". Other types get a toast, and serialisation errors are only printed.
        try {
            String s;
            if(entity.getType() == MsgTypeEnum.MessageText){
                s = XJsonUtils.getObjectMapper().writeValueAsString(entity);
            } else if(entity.getType() == MsgTypeEnum.MessageImage){
                s = XJsonUtils.getObjectMapper().writeValueAsString(entity);
            } else {
                XToastUtil.showToast("不支持转发");
                return;
            }
            ForwardMainActivity.startActivity(context, "2", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
