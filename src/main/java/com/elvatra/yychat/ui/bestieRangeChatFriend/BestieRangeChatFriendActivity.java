/*
 * Runs a one-to-one chat screen for one contact: a message list, and an input bar with text entry,
 * voice recording, an emoji popup and a "more" panel. The contact and app object reach the
 * activity through static fields that startActivity sets before launching it. User actions go to
 * the presenter, which answers through the view callbacks (setMessages, receiveMessage,
 * delMessage, setMemberId, notifyRefreshItem) that update the adapter. EventBus events, received
 * between onCreate and onDestroy, handle friend removal, history clearing and list refreshes. The
 * keyboard, emoji popup and more panel are closed against each other, and most of these changes
 * also scroll the list to its last message.
 */
package com.elvatra.yychat.ui.bestieRangeChatFriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.context.JumpClassContext;
import com.elvatra.yychat.context.MyContext;
import com.elvatra.yychat.context.YMotionEventContext;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.holder.MsgBaseViewHolder;
import com.elvatra.yychat.holder.MsgCallVideoHolder;
import com.elvatra.yychat.holder.MsgCartViewHolder;
import com.elvatra.yychat.holder.MsgCollectionViewHolder;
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
import com.elvatra.yychat.ui.bestieRangeChatFriendSet.BestieRangeChatFriendSetActivity;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.ChatWithFriendsMoreManage;
import com.elvatra.yychat.utils.MediaManager;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.BestieRangeFriendIdUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.elvatra.yychat.utils.listener.MyTextWatcherUtils;
import com.elvatra.yychat.widget.audioRecord.AudioRecordButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BestieRangeChatFriendActivity extends BaseActivity<BestieRangeChatFriendPresenter> implements BestieRangeChatFriendView, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private EmojiEditText mEtSendContext;
    private LinearLayout ll_edit_root;

    private LinearLayout ll_bottom;
    private LinearLayout ll_bottom_temp;

    private ImageView ivEmoji;
    private ImageView mBtnSwitchedSpeech;

    private View mBtnSend;
    private ImageView mBtnMore;
    private AudioRecordButton mBtn_holdToTalk;

    /**
     * Holds the displayed messages; created in initListener, so every method that touches it must
     * run after initListener.
     */
    private MsgListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    protected ImageView ivBgList;

    /**
     * Created in initListener with the calling thread's looper; the delayed scroll and emoji icon
     * updates are posted to it.
     */
    private Handler handler;
    /**
     * Member id of the other side, stored by setMemberId after the presenter answers getMemberId;
     * it stays null until then, so code that reads it must handle an empty value.
     */
    private String memberId;
    private ChatWithFriendsMoreManage moreManage;


    private EmojiPopup emojiPopup;
    private View myRootView;

    /**
     * Shared by all instances and set only by startActivity; launching the activity any other way
     * leaves it null or holding the previous contact, and initListener, initData and onResume
     * dereference it.
     */
    private static ContactEntity contactEntity;
    private static YChatApp yChatApp;

    /**
     * Stores the contact and app instance in the static fields, then starts the activity; a null
     * contact is ignored and nothing is launched.
     */
    public static void startActivity(Context mContext, ContactEntity contactEntity) {
        if (contactEntity != null) {
            yChatApp = YChatApp.getInstance_1();
            BestieRangeChatFriendActivity.contactEntity = contactEntity;
            mContext.startActivity(new Intent(mContext, BestieRangeChatFriendActivity.class));
        }
    }

    private static View getRootView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected BestieRangeChatFriendPresenter createPresenter() {
        return new BestieRangeChatFriendPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bestie_range_chat_friend;
    }

    @Override
    protected void initView() {
        myRootView = findViewById(R.id.myRootView);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mEtSendContext = (EmojiEditText) findViewById(R.id.et_send_context);
        ivEmoji = findViewById(R.id.iv_emoji);
        mBtnSwitchedSpeech = (ImageView) findViewById(R.id.btn_switched_speech);
        mBtnMore = (ImageView) findViewById(R.id.btn_more);
        mBtn_holdToTalk = (AudioRecordButton) findViewById(R.id.btn_holdToTalk);
        mBtnSend = findViewById(R.id.btn_send);
        ll_edit_root = (LinearLayout) findViewById(R.id.ll_edit_root);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom_temp = findViewById(R.id.ll_bottom_temp);
        toolbar = (com.elvatra.mvpframework.view.Toolbar) findViewById(R.id.toolbar);

        ivBgList = (ImageView) findViewById(R.id.iv_bg_list);
    }

    /**
     * Registers the view holder class used for each message type, then wires the clicks on red
     * packet, gold packet and transfer messages to the matching presenter calls; the listeners are
     * set through the holder classes rather than through this adapter instance.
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

        MsgRedPacketViewHolder.setOnRedPackClickListener(new MsgRedPacketViewHolder.OnRedPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isFormMine) {
                mPresenter.openRedPack(msgEntity, isFormMine);
            }
        });

        MsgGoldPacketViewHolder.setOnGoldPackClickListener(new MsgGoldPacketViewHolder.OnGoldPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isFormMine) {
                mPresenter.openGoldPack(msgEntity, isFormMine);
            }
        });

        MsgGoldPacketReceiveViewHolder.setOnGoldPackReceiveClickListener(new MsgGoldPacketReceiveViewHolder.OnGoldPackReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isFormMine) {
                mPresenter.openGoldPackReceive(msgEntity, isFormMine);
            }
        });

        MsgTransferAccountsViewHolder.setOnTransferAccountsClickListener(new MsgTransferAccountsViewHolder.OnTransferAccountsClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isFormMine) {
                mPresenter.openTransferAccounts(msgEntity, isFormMine);
            }
        });

        MsgTransferAccountsReceiveViewHolder.setOnTransferAccountsReceiveClickListener(new MsgTransferAccountsReceiveViewHolder.OnTransferAccountsReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isFormMine) {
                mPresenter.openTransferAccountsReceive(msgEntity, isFormMine);
            }
        });
    }

    /**
     * Order matters here: the handler must exist before any scroll or icon update is posted, the
     * adapter must exist before initMsgType registers holders on it, and the presenter is
     * initialised only after all views and listeners are ready.
     */
    @Override
    protected void initListener() {
        handler = new Handler();
        mPresenter.initBigEmoji();

        emojiPopup = EmojiPopup.Builder.fromRootView(myRootView).build(mEtSendContext);

        // The adapter receives the contact so it can build its rows for this conversation.
        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        initMsgType();

        // The more panel is built inside ll_bottom_temp and is shown, hidden and checked through
        // moreManage.
        moreManage = new ChatWithFriendsMoreManage(mContext, yChatApp, contactEntity, ll_bottom_temp);

        // A tap on an avatar opens the configured user info screen, which is skipped entirely when
        // none is configured; your own avatar passes your uid, the other side passes memberId, and
        // nothing opens while memberId is still empty.
        adapter.setOnHeadClickListener(new MsgBaseViewHolder.OnHeadClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                if (JumpClassContext.getBestieRangeUserInfoActivity() != null) {
                    if (isMine) {
                        mContext.startActivity(
                                new Intent(mContext, JumpClassContext.getBestieRangeUserInfoActivity())
                                        .putExtra("memberId", yChatApp.getUser().getUid())
                        );
                    } else {
                        if (!TextUtils.isEmpty(memberId)) {
                            mContext.startActivity(
                                    new Intent(mContext, JumpClassContext.getBestieRangeUserInfoActivity())
                                            .putExtra("memberId", memberId)
                            );
                        }
                    }
                }
            }
        });

        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        // Tapping the text field closes the emoji popup and more panel so the keyboard takes their
        // place, then scrolls smoothly to the newest message.
        mEtSendContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                }
                moreManage.dismiss();
                checkMoveEnd(false, true);
                setEmojiIconState();
            }
        });
        mEtSendContext.addTextChangedListener(new MyTextWatcherUtils(new MyTextWatcherUtils.Listener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field shows the more button, any text shows the send button; INVISIBLE
                // keeps the hidden button's space so the bar does not shift.
                if (editable.length() == 0) {
                    mBtnMore.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.INVISIBLE);
                } else {
                    mBtnMore.setVisibility(View.INVISIBLE);
                    mBtnSend.setVisibility(View.VISIBLE);
                }
                checkMoveEnd(false, false);
                setEmojiIconState();
            }
        }));

        mEtSendContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's send action sends like the send button; returning false leaves
                // the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                }
                return false;
            }
        });
        mEtSendContext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the popup and panel as a tap does; the icon is updated on
                // every focus change.
                if (hasFocus) {
                    if (emojiPopup.isShowing()) {
                        emojiPopup.dismiss();
                        ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                    }
                    moreManage.dismiss();
                    checkMoveEnd(false, true);
                }
                setEmojiIconState();
            }
        });

        // When playback of a message stops, its row is redrawn so the list matches the playback
        // state.
        MediaManager.getInstance().setOnStop(new MediaManager.OnStop() {
            @Override
            public void onStop(MsgEntity msgEntity) {
                notifyRefreshItem(msgEntity);
            }
        });
        // A finished recording is handed to the presenter as an audio message.
        mBtn_holdToTalk.setAudioRecordFinishListener(new AudioRecordButton.AudioRecordFinishListener() {
            @Override
            public void onFinish(MsgAudioEntity msgAudioEntity) {
                mPresenter.sendAudio(msgAudioEntity);
            }
        });

        // The presenter's answer to getMemberId arrives later through setMemberId.
        mPresenter.init(contactEntity, yChatApp);
        mPresenter.getMemberId(BestieRangeFriendIdUtils.getApiImId(contactEntity.getId()));
    }

    /**
     * Scrolls to the last item now and again 300 ms later, so the list still ends at the bottom if
     * the layout changes after the first scroll; with ifLastVisible set, the scroll happens only
     * when the last visible position equals the item count.
     */
    private void checkMoveEnd(boolean ifLastVisible, final boolean isSmooth) {
        if (ifLastVisible) {
            if (linearLayoutManager.findLastVisibleItemPosition() != linearLayoutManager.getItemCount()) {
                return;
            }
        }
        moveEnd(isSmooth);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveEnd(isSmooth);
            }
        }, 300);
    }

    /**
     * With an empty adapter the target position is -1; any exception from scrolling is caught and
     * printed instead of ending the activity.
     */
    private void moveEnd(boolean isSmooth) {
        try {
            if (isSmooth) {
                mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 200 ms before reading the popup state so a toggle that has just been started has taken
     * effect; a showing popup gets tab_btn_phiz, a hidden one tab_btn_keyboard.
     */
    private void setEmojiIconState() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emojiPopup.isShowing()) {
                    ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                } else {
                    ivEmoji.setImageResource(R.drawable.tab_btn_keyboard);
                }
            }
        }, 200);
    }

    @Override
    protected void initData() {
        // The title is built from the contact's remarks and name through YStringUtils; when the
        // result is empty, a fixed default title is shown.
        String name = YStringUtils.getReplaceNullStr(contactEntity.getRemarks(), contactEntity.getName());
        setTitle(TextUtils.isEmpty(name) ? "好友聊天" : name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The hold-to-talk button is handled by its own recording listener, so a plain click on it
        // does nothing here.
        if (id == R.id.btn_holdToTalk) {
            return;
        }
        if (id == R.id.btn_send) {// 发送文本
            sendText();
        } else if (id == R.id.btn_switched_speech) {// 语音和键盘切换
            // Switching between voice and keyboard first closes the keyboard, emoji popup and more
            // panel, then toggles which of the record button and the text field is visible.
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
            if (mBtn_holdToTalk.getVisibility() == View.VISIBLE) {
                mBtn_holdToTalk.setVisibility(View.GONE);
                mEtSendContext.setVisibility(View.VISIBLE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_keyboard);
            } else {
                mBtn_holdToTalk.setVisibility(View.VISIBLE);
                mEtSendContext.setVisibility(View.GONE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_voice);
            }
        } else if (id == R.id.iv_emoji) {// 点击表情
            // The popup is toggled before setEmojiIconState reads its state after the delay.
            emojiPopup.toggle();
            moreManage.dismiss();
            checkMoveEnd(false, false);
            setEmojiIconState();
        } else if (id == R.id.btn_more) {// 更多 点击
            // The panel state is read before anything is closed, so the click toggles the panel
            // from the state the user saw.
            boolean isShowing = moreManage.isShowing();

            XAppUtil.closeSoftInput(mContext);
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
            }

            if (isShowing) {
                moreManage.dismiss();
            } else {
                moreManage.show();
                checkMoveEnd(false, false);
            }
        }
    }

    // 发送文本
    private void sendText() {
        // Empty text is ignored; clearing the field afterwards fires the text watcher, which
        // brings back the more button.
        String text = mEtSendContext.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            mPresenter.sendText(text);
            mEtSendContext.setText("");
            // Uses the current memberId, which is null until setMemberId has run.
            mPresenter.addUserFriendsById(yChatApp.getUser().getUid(), memberId);
        }
    }

    /**
     * A null message means the presenter should reload everything; otherwise the message is
     * appended and the list scrolled to it.
     */
    @Override
    public void receiveMessage(MsgEntity msgEntity) {
        if (msgEntity == null) {
            mPresenter.refresh();
        } else {
            adapter.addItemDataToEnd(msgEntity);
            moveEnd(true);
            Object contentObj = msgEntity.getContentObj();
            // A retract message carries the id of the message it withdraws: the notice itself
            // stays in the list, while the withdrawn message is removed from the list when present
            // and deleted from the message store. For example, a retract with id 42 appends the
            // notice, looks up the position of message 42, removes that row, and calls del(42).
            if (contentObj != null && contentObj instanceof MsgRetractEntity) {
                MsgRetractEntity entity = (MsgRetractEntity) contentObj;
                int position = adapter.getPositionByMsgId(entity.getId());
                if (position >= 0) {
                    adapter.removeItemData(position);
                }

                yChatApp.getMessage().del(entity.getId()); // 删除数据库中的消息记录
            }
        }
    }

    /**
     * Replaces the whole list and scrolls smoothly to the newest message.
     */
    @Override
    public void setMessages(List<MsgEntity> msgEntities) {
        adapter.setList(msgEntities);
        checkMoveEnd(false, true);
    }

    /**
     * Older messages are put in front without scrolling.
     */
    @Override
    public void addMessagesToStart(List<MsgEntity> msgEntities) {
        adapter.addMessagesToStart(msgEntities);
    }

    /**
     * A position below zero means the message is not in the list, and then nothing is removed.
     */
    @Override
    public void delMessage(MsgEntity msgEntity) {
        int position = adapter.getPosition(msgEntity);
        if (position >= 0) {
            adapter.removeItemData(position);
        }
    }

    @Override
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Redraws only the row of this message; a message that is not in the list is ignored.
     */
    @Override
    public void notifyRefreshItem(MsgEntity msgEntity) {
        int position = adapter.getPosition(msgEntity);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Registration is paired with the unregister in onDestroy, so events are received only while
     * the activity exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Playback is released both here and in onPause.
        MediaManager.getInstance().release(); // 释放播放
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode makes each handled event run on the UI thread, so the adapter can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity eventEntity) {
        if (eventEntity.getType() == YChatMyEventType.CALL_FINISH_Delete_Friends) {// 好友被移除
            // The event's message carries the id of the removed friend; only a match with this
            // contact deletes the local contact record and closes the screen.
            if (TextUtils.equals(eventEntity.getMsg(), contactEntity.getId())) {
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }
        } else if (eventEntity.getType() == YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG) {
            // The list is cleared at once, then the presenter reloads whatever data remains.
            adapter.setList(new ArrayList<>());
            mPresenter.refreshData();
        } else if (eventEntity.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Upload_Video) {// 刷新单条消息
            // The event data must be a MsgEntity; anything else is ignored.
            if (eventEntity.getData() != null && eventEntity.getData() instanceof MsgEntity) {
                MsgEntity entity = (MsgEntity) eventEntity.getData();
                notifyRefreshItem(entity);
            }
        } else if (eventEntity.getType() == YChatMyEventType.CALL_Refresh_By_ChatHistoryMessageUpdateService) {// 刷新消息列表
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The background image is stored under a key made of a fixed prefix plus this contact's
        // database id, so each conversation has its own setting; an empty value leaves the
        // background unchanged.
        String bgImg = X.prefer().getString(MyContext.SP_KEY_ChatWithFriends_BgImg + BestieRangeFriendIdUtils.getDBId(contactEntity.getId()));
        if (!TextUtils.isEmpty(bgImg)) {
            X.image().loadCenterImage(mContext, bgImg, ivBgList);
        }
    }

    /**
     * Stops and releases any message audio when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        MediaManager.getInstance().release(); // 释放播放
    }

    /**
     * Each back press closes only one layer, in this order: keyboard, emoji popup, more panel; the
     * activity closes only when none of them is open.
     */
    @Override
    public void onBackPressed() {
        boolean flag = InputMethodManagerUtils.isOpen(mContext);
        if (flag) {
            XAppUtil.closeSoftInput(mContext);
        } else {
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            } else {
                if (moreManage.isShowing()) {
                    moreManage.dismiss();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are dropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Configure.SELECT_POSTION_RESULT:// 选择地址
                    mPresenter.sendLocation(data);
                    break;
                case PictureConfig.CHOOSE_REQUEST:// 图片/视频选择
                    // The picked images and videos are passed to the presenter as one list to
                    // send.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    mPresenter.sendMedia(list);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds one always-visible icon item with id 2 and an empty title; onOptionsItemSelected
     * matches that id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem addItem1 = menu.add(Menu.NONE, 2, 0, "");
        addItem1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        addItem1.setIcon(R.mipmap.ic_person);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                // Opens the settings screen for this conversation, passing the id converted by
                // getApiImId as "imid".
                mContext.startActivity(new Intent(mContext, BestieRangeChatFriendSetActivity.class)
                        .putExtra("imid", BestieRangeFriendIdUtils.getApiImId(contactEntity.getId()))
                );
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every touch is recorded in YMotionEventContext before the check; a touch inside the message
     * list closes the keyboard, emoji popup and more panel, and the event is still dispatched so
     * the list scrolls and responds to taps as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        YMotionEventContext.getInstance().setMotionEvent(ev);
        if (YMotionEventContext.getInstance().isTouchPointInView(mRecyclerView)) {// 触摸点在消息列表内
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
        }
        return super.dispatchTouchEvent(ev);
    }
}
