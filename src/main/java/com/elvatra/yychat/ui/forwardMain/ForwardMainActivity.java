/*
 * Shows what is being forwarded above a list of recent main-type contacts. When one is picked, it
 * asks for confirmation in a popup that matches the forward type, then sends. The caller's type
 * and content arrive as extras. Section 0 of the list holds a single item carrying them, and
 * section 1 holds the filtered recent contacts from the presenter. A tap posts an event that send
 * handles; push then builds and sends the message through the app's message module, opens the
 * target chat and posts CALL_FINISH_By_Forward. send is public static so the group forward screen
 * can reuse it.
 */
package com.elvatra.yychat.ui.forwardMain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgCollectionEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgImageEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.forwardMain.holder.ForwardMainHolder;
import com.elvatra.yychat.ui.forwardMain.holder.ForwardMainTopHolder;
import com.elvatra.yychat.ui.forwardMain.popup.ChatForwardPopup;
import com.elvatra.yychat.ui.forwardMain.popup.CollectionForwardPopup;
import com.elvatra.yychat.ui.forwardMain.popup.ImageForwardPopup;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.utils.ImageInfoUtils;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForwardMainActivity extends BaseActivity<ForwardMainPresenter> implements ForwardMainView {

    //收藏
    public static final String Type_Collection = "1";
    //转发聊天信息
    public static final String Type_Chat = "2";
    //转发图片
    public static final String Type_Image = "3";

    protected ClearEditText editKey;
    protected XRecyclerView xRecyclerView;

    public static void startActivity(Context context, String type, String content) {
        context.startActivity(new Intent(context, ForwardMainActivity.class)
                .putExtra("type", type)
                .putExtra("content", content)
        );
    }

    @Override
    protected ForwardMainPresenter createPresenter() {
        return new ForwardMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forward_main;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editKey = (ClearEditText) findViewById(R.id.edit_key);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initData() {

    }

    /**
     * type holds one of the Type_ strings. content is read according to it: for Type_Chat it is
     * parsed as a JSON MsgEntity, for Type_Image it is an image location that is measured and sent
     * as the URL, and for Type_Collection it is wrapped as-is.
     */
    private String type;
    private String content;

    @Override
    protected void initListener() {
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        //创建适配器
        xRecyclerView.getAdapter().bindHolder(new ForwardMainTopHolder());
        // Section 0 receives the single forward item built below, and section 1 receives the
        // contacts in setLatelyContacts.
        xRecyclerView.getAdapter().bindHolder(new ForwardMainHolder());
        //设置纵向布局管理器
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        //设置-->转发内容
        List<BaseItemData> list = xRecyclerView.getAdapter().getData(0);
        // Cleared before adding, so the section always ends up with exactly one item describing
        // the forward.
        list.clear();
        BaseItemData itemData = new BaseItemData();
        itemData.setBaseName(type);
        itemData.setBaseData(content);
        list.add(itemData);
        xRecyclerView.getAdapter().notifyDataSetChanged();
        //监听联系人变化
        mPresenter.init();
    }

    @Override
    public void setLatelyContacts(List<ContactEntity> contactList) {
        //排除申请列表
        List<ContactEntity> datas = contactList;
        // Only a non-empty list is copied and filtered; a null or empty list goes straight to
        // setData.
        if (!EmptyUtils.isEmpty(datas)) {
            datas = new ArrayList<>();
            for (ContactEntity itemData : contactList) {
                if (itemData == null) {
                    continue;
                }
                String iid = itemData.getId();
                // Entries with these fixed ids stand for the friend and group application lists
                // rather than chat targets, so they are dropped: [FriendApplication, Alice, null]
                // becomes [Alice].
                if (TextUtils.equals("FriendApplication", iid)
                        || TextUtils.equals("GroupApplication", iid)) {
                    continue;
                }
                datas.add(itemData);
            }
        }
        //设置
        xRecyclerView.getAdapter().setData(1, datas);
        xRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on each resume; between resumes, the listener registered in initListener keeps
        // the list current.
        mPresenter.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // Only the Main variant is handled here, while the group screen calls send itself for the
        // Group variant.
        if (event.getType() == YChatMyEventType.CALL_Select_Forward_ContactEntity_Main) {
            if (event.getData() != null && event.getData() instanceof ContactEntity) {
                ContactEntity contacts = (ContactEntity) event.getData();
                send(contacts, type, content, mContext);
            }
        } else if (event.getType() == YChatMyEventType.CALL_FINISH_By_Forward) {
            finish();
        }
    }

    //发送消息
    public static void send(ContactEntity itemData, String fromType, String content, Context mContext) {
        // The popups take an Activity, so the context is converted first. A fromType matching none
        // of the three constants shows no popup and sends nothing.
        Activity activity = ActivityUtils.asActivity(mContext);
        if (TextUtils.equals(Type_Collection, fromType)) {
            new CollectionForwardPopup(activity, new CollectionForwardPopup.Listener() {
                @Override
                public void callBack(int type, String text) {
                    // push runs only when the popup reports type 2; any other value leaves the
                    // message unsent and the screen open.
                    if (type == 2) {
                        push(itemData, fromType, content, mContext, text);
                    }
                }
            }, itemData, content).showSelect(null);
        } else if (TextUtils.equals(Type_Chat, fromType)) {
            new ChatForwardPopup(activity, new ChatForwardPopup.Listener() {
                @Override
                public void callBack(int type, String text) {
                    if (type == 2) {
                        push(itemData, fromType, content, mContext, text);
                    }
                }
            }, itemData, content).showSelect(null);
        } else if (TextUtils.equals(Type_Image, fromType)) {
            new ImageForwardPopup(activity, new ImageForwardPopup.Listener() {
                @Override
                public void callBack(int type, String text) {
                    if (type == 2) {
                        push(itemData, fromType, content, mContext, text);
                    }
                }
            }, itemData, content).showSelect(null);
        }
    }

    //发送消息
    private static void push(ContactEntity itemData, String fromType, String content, Context mContext, String msg) {
        // Each branch builds a different message. A collection wraps content with the text typed
        // in the popup. A chat forward re-parses content and resends its text or image. An image
        // forward sends content as the URL with its measured size.
        if (TextUtils.equals(Type_Collection, fromType)) {
            sendCollection(itemData.getId(), content, msg);
        } else if (TextUtils.equals(Type_Chat, fromType)) {
            try {
                // Any exception in this branch, including a parse failure, shows the
                // unsupported-type toast and returns before the success toast, navigation and
                // close event.
                MsgEntity msgEntity = XJsonUtils.getObjectMapper().readValue(content, MsgEntity.class);
                if (msgEntity.getType() == MsgTypeEnum.MessageText) {
                    sendText(itemData.getId(), msgEntity.getContent());
                } else if (msgEntity.getType() == MsgTypeEnum.MessageImage) {
                    // The cast relies on getContentObj holding a MsgImageEntity whenever the type
                    // is MessageImage.
                    MsgImageEntity imageEntity = (MsgImageEntity) msgEntity.getContentObj();
                    if (msgEntity != null) {
                        sendImage(itemData.getId(), imageEntity.getUrl(), imageEntity.getWidth(), imageEntity.getHeight());
                    }
                } else {
                    // Message types other than text and image stop here, so no chat is opened and
                    // the forward screens stay open.
                    XToastUtil.showToast("此类型不支持转发");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                XToastUtil.showToast("此类型不支持转发");
                return;
            }
        } else if (TextUtils.equals(Type_Image, fromType)) {
            // The dimensions are measured from content, and sendImage later replaces a zero width
            // or height.
            int[] screenSize = ImageInfoUtils.getImageScreenSize(content);
            int width = screenSize[0];
            int height = screenSize[1];
            sendImage(itemData.getId(), content, width, height);
        }
        // Reached by every branch that did not return, before the target chat is opened.
        XToastUtil.showToast("转发成功");
        //群聊id以@开头
        if (itemData.getId().startsWith("@")) {
            GroupChatActivity.startActivity(mContext, itemData);
        } else {
            ChatWithFriendsActivity.startActivity(mContext, itemData);
        }
        MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_FINISH_By_Forward);
        // Both forward screens finish on this event, leaving the newly opened chat on top.
        EventBus.getDefault().post(eventEntity);
    }

    //收藏发送
    private static void sendCollection(String receiverId, String itemData, String msg) {
        // content is the original collection payload and msg is the text typed in the popup;
        // unlike sendText and sendImage, this method sets no message type.
        MsgCollectionEntity collectionEntity = new MsgCollectionEntity();
        collectionEntity.setContent(itemData);
        collectionEntity.setMsg(msg);
        MsgEntity message = new MsgEntity();
        message.setReceiveId(receiverId);
        message.setContentObj(collectionEntity);
        YChatApp.getInstance_1().getMessage().send(message);
    }

    //文本发送
    private static void sendText(String receiverId, String content) {
        // Trimming happens before the empty check, so whitespace-only text such as "  " sends
        // nothing.
        String sendText = content.trim();
        //小于等于0字符，则不发送消息
        if (TextUtils.isEmpty(sendText)) {
            return;
        }
        MsgEntity message = new MsgEntity();
        message.setType(MsgTypeEnum.MessageText);
        message.setContent(sendText);
        message.setReceiveId(receiverId);
        YChatApp.getInstance_1().getMessage().send(message);
    }

    //图片发送
    public static void sendImage(String receiverId, String url, int width, int height) {
        int w = width;
        int h = height;
        // A zero dimension falls back to 500 independently for each side, so 0x300 becomes
        // 500x300.
        if (w == 0) {
            w = 500;
        }
        if (h == 0) {
            h = 500;
        }
        MsgEntity message = new MsgEntity();
        message.setReceiveId(receiverId);
        MsgImageEntity imageEntity = new MsgImageEntity();
        imageEntity.setUrl(url);
        imageEntity.setWidth(w);
        imageEntity.setHeight(h);
        message.setContentObj(imageEntity);
        YChatApp.getInstance_1().getMessage().send(message);
    }

}
