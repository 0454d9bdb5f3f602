/*
 * Shows the message history of one conversation, passed in as a serialized contact, and lets the
 * user search it and pull older pages. The activity asks the presenter for the first page and
 * receives it through setList, which parses each stored message, reverses the batch, replaces the
 * adapter contents and scrolls to the bottom. A pull at the top requests the next page through
 * getList2, and setList2 adds the result above the current rows. A search action in the text field
 * goes out through EventBus and returns to this activity, which resets paging and reloads the
 * first page with the keyword.
 */
package com.elvatra.yychat.uiold.chatRecord;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.PushCardLayout;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.EventSearchEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SelectMessageEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.holder.MsgCallVideoHolder;
import com.elvatra.yychat.holder.MsgCartViewHolder;
import com.elvatra.yychat.holder.MsgCollectionViewHolder;
import com.elvatra.yychat.holder.MsgFileViewHolder;
import com.elvatra.yychat.holder.MsgGoldPacketReceiveViewHolder;
import com.elvatra.yychat.holder.MsgGoldPacketViewHolder;
import com.elvatra.yychat.holder.MsgImageViewHolder;
import com.elvatra.yychat.holder.MsgLocationViewHolder;
import com.elvatra.yychat.holder.MsgOtherViewHolder;
import com.elvatra.yychat.holder.MsgRecordViewHolder;
import com.elvatra.yychat.holder.MsgRedPacketReceiveViewHolder;
import com.elvatra.yychat.holder.MsgRedPacketViewHolder;
import com.elvatra.yychat.holder.MsgRetractViewHolder;
import com.elvatra.yychat.holder.MsgTextViewHolder;
import com.elvatra.yychat.holder.MsgTimeViewHolder;
import com.elvatra.yychat.holder.MsgTransferAccountsReceiveViewHolder;
import com.elvatra.yychat.holder.MsgTransferAccountsViewHolder;
import com.elvatra.yychat.holder.MsgVideoViewHolder;
import com.elvatra.yychat.utils.db.GroupIdUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天记录
 */
public class ChatRecordActivity extends BaseActivity<ChatRecordPresenter> implements ChatRecordView, TextView.OnEditorActionListener {

    private RecyclerView mRecyclerView;
    private PushCardLayout pcl_layout;
    private EditText et_search;

    private MsgListAdapter adapter;
    /**
     * Conversation being browsed, read from the "data" extra. Its isGroup flag picks chat type 2
     * with the API group id, or chat type 1 with the current user's IM id and the contact id, for
     * every request.
     */
    private ContactEntity contactEntity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created in initListener and used by checkMoveEnd for the delayed scroll.
     */
    private Handler handler;
    /**
     * Page last requested. search resets it to 1, and each top pull increments it before asking
     * for that page. It is not rolled back when a page comes back empty or fails.
     */
    private int pageNum = 1;

    @Override
    protected ChatRecordPresenter createPresenter() {
        return new ChatRecordPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEcent receive search events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_record;
    }

    @Override
    protected void initView() {
        contactEntity = (ContactEntity) getIntent().getSerializableExtra("data");

        mRecyclerView = findViewById(R.id.mRecyclerView);
        pcl_layout = findViewById(R.id.pcl_layout);
        et_search = findViewById(R.id.et_search);
        // Keyboard actions in the search field go to onEditorAction.
        et_search.setOnEditorActionListener(this);

        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Runs after the adapter exists, because it registers the holder class for each message
        // type on it.
        initMsgType();

        TextView textView = new TextView(this);
        textView.setText("上拉加载更多数据");
        textView.setTextSize(20);
        textView.setBackgroundColor(Color.YELLOW);
        View view = View.inflate(mContext, com.elvatra.mvpframework.R.layout.footer_bga_dodo, null);
        ImageView image = (ImageView) view.findViewById(com.elvatra.mvpframework.R.id.image);
        Glide.with(mContext).load(com.elvatra.mvpframework.R.mipmap.jiazai).into(image);

        // The inflated loading view appears during the pull at the top, and the plain text view
        // during the pull at the bottom.
        pcl_layout.setTopLayoutView(view);
        pcl_layout.setBottomLayoutView(textView);
        pcl_layout.setDataListener(new PushCardLayout.PushCardDatalistener() {
            @Override
            public void onRefreshData() {
                // Incremented before the request, so the first top pull after a fresh load asks
                // for page 2. The current field text is sent as the keyword.
                pageNum++;
                String search = et_search.getText().toString().trim();
                if (contactEntity.isGroup()){
                    mPresenter.getList2(2, search, null, GroupIdUtils.getApiGroupId(contactEntity.getId()), null, pageNum);
                } else {
                    mPresenter.getList2(1, search, YChatApp.getInstance_1().getUser().getYChatImId(), null, contactEntity.getId(), pageNum);
                }
            }

            @Override
            public void onLoadMoreData() {
                // A bottom pull has nothing to load, so it is closed at once.
                pcl_layout.setCancel();
            }

        });
    }

    /**
     * Any message type not mapped here has no holder registered for it in this screen.
     */
    private void initMsgType() {
        adapter.putHolder(MsgTypeEnum.MessageText, MsgTextViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageImage, MsgImageViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageVideo, MsgVideoViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCallVideo, MsgCallVideoHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageLocation, MsgLocationViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRecord, MsgRecordViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRedPacket, MsgRedPacketViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRedPacketReceive, MsgRedPacketReceiveViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCart, MsgCartViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageTime, MsgTimeViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageElse, MsgOtherViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageGoldPacket, MsgGoldPacketViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageGoldPacketReceive, MsgGoldPacketReceiveViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageTransferAccounts, MsgTransferAccountsViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageTransferAccountsReceive, MsgTransferAccountsReceiveViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCollection, MsgCollectionViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRetract, MsgRetractViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageFile, MsgFileViewHolder.class);
    }

    @Override
    protected void initListener() {
        handler = new Handler();
        // Red packet taps in this history only show an error toast and open nothing.
        MsgRedPacketViewHolder.setOnRedPackClickListener(new MsgRedPacketViewHolder.OnRedPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isGoldPacket) {
                XToastUtil.showError("消息记录不能操作红包消息");
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses an empty keyword, and getList always asks for page 1.
        if (contactEntity.isGroup()){
            mPresenter.getList(2, "", null, GroupIdUtils.getApiGroupId(contactEntity.getId()), null);
        } else {
            mPresenter.getList(1, "", YChatApp.getInstance_1().getUser().getYChatImId(), null, contactEntity.getId());
        }
    }

    @Override
    public void setList(List<SelectMessageEntity> list) {
        // Each row stores its message as JSON. Rows that fail to parse are logged and dropped, so
        // the result can be shorter than the input.
        List<MsgEntity> list2 = new ArrayList<>();
        for (SelectMessageEntity entity: list) {
            try {
                list2.add(XJsonUtils.getObjectMapper().readValue(entity.getMessageContent(), MsgEntity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reverses the order in which the rows arrived before they are handed to the adapter.
        Collections.reverse(list2);


        // Replaces any earlier content, so a new search does not keep the rows of a previous one.
        adapter.setNoData();
        adapter.setList(list2);
        // With listIsEnd false, the visibility check is skipped and the list always scrolls to its
        // last row.
        checkMoveEnd(false, true);
    }

    @Override
    public void setList2(List<SelectMessageEntity> list) {
        List<MsgEntity> list2 = new ArrayList<>();
        for (SelectMessageEntity entity: list) {
            try {
                list2.add(XJsonUtils.getObjectMapper().readValue(entity.getMessageContent(), MsgEntity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The same parse-and-reverse steps as setList are used so that pages are ordered
        // consistently.
        Collections.reverse(list2);
        // The older page goes above the rows already shown, and the scroll position is not moved.
        adapter.addMessagesToStart(list2);
    }

    @Override
    public void setView() {
        // Called by the presenter when a page is empty or fails, to close the pull animation.
        pcl_layout.setCancel();
    }

    /*切换数据后是否移动到最底部*/
    private void checkMoveEnd(boolean listIsEnd, boolean isSmooth) {
        if (listIsEnd && linearLayoutManager.findLastVisibleItemPosition() != linearLayoutManager.getItemCount()) {
            return;
        }

        moveEnd(isSmooth);
        // The list scrolls at once and again 300 ms later, on the main-thread handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveEnd(isSmooth);
            }
        }, 300);

    }

    private void moveEnd(boolean isSmooth) {
        try {
            if (isSmooth) {
                // Targets index count - 1. With an empty adapter that index is -1, and any
                // exception thrown is caught and printed.
                mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is consumed. Other actions return false so the field keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The event comes back to onEcent on the main thread. Any other registered subscriber
            // of this event type also receives it.
            EventBus.getDefault().post(new EventSearchEntity(et_search.getText().toString()));
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcent(EventSearchEntity eventSearchEntity){
        search();
    }

    private void search(){
        // Reads the field again and trims it. The text carried in the event is not used.
        String search = et_search.getText().toString().trim();
        // Resets paging so the next top pull asks for page 2 of the new results.
        pageNum = 1;
        if (contactEntity.isGroup()){
            mPresenter.getList(2, search, null, GroupIdUtils.getApiGroupId(contactEntity.getId()), null);
        } else {
            mPresenter.getList(1, search, YChatApp.getInstance_1().getUser().getYChatImId(), null, contactEntity.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering search events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
