/*
 * A group chat screen that shows the message list and lets the user send text, emoji, voice, media
 * and a location, while the presenter loads and sends messages and calls back through the view
 * methods below. The contact and app instance reach it only through static fields that
 * startActivity fills before launching. initListener builds the adapter, maps message types to
 * view holders, wires the input controls and then hands the contact to the presenter. Opening the
 * emoji popup, the extra panel or the keyboard dismisses the others, and a touch on the list
 * closes all three. EventBus events, registered from onCreate to onDestroy, clear, reload or close
 * the screen.
 */
package com.elvatra.yychat.ui.bestieRangeChatGroup;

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
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.view.Toolbar;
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
import com.elvatra.yychat.holder.MsgCallVideoGroupHolder;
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
import com.elvatra.yychat.ui.bestieRangeGroupChatSet.BestieRangeGroupChatSetActivity;
import com.elvatra.yychat.ui.groupChat.moreUtil.ChatWithGroupMoreManage;
import com.elvatra.yychat.utils.MediaManager;
import com.elvatra.yychat.utils.db.GroupIdUtils;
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

public class BestieRangeChatGroupActivity extends BaseActivity<BestieRangeChatGroupPresenter>
        implements BestieRangeChatGroupView {
    protected ImageView ivBgList;
    private AudioRecordButton mBtn_holdToTalk;
    private ImageView mBtnMore;
    private View mBtnSend;
    private ImageView mBtnSwitchedSpeech;
    private EmojiEditText mEtSendContext;
    private RecyclerView mRecyclerView;
    private EmojiPopup emojiPopup;
    private ImageView ivEmoji;
    private View myRootView;
    private LinearLayoutManager linearLayoutManager;
    private ChatWithGroupMoreManage moreManage;
    private MsgListAdapter adapter;
    private Handler handler;
    private LinearLayout ll_edit_root;
    private LinearLayout ll_bottom;
    private LinearLayout ll_bottom_temp;
    /**
     * Static, so every instance reads the values from the most recent startActivity call; no
     * intent extras carry them.
     */
    private static YChatApp yChatApp;
    private static ContactEntity contactEntity;
    private String memberId;

    /**
     * A null entity is ignored and nothing is launched. The statics are set before the intent is
     * sent so that initListener and initData find them filled.
     */
    public static void startActivity(Context context, ContactEntity entity) {
        if (entity != null) {
            yChatApp = YChatApp.getInstance_1();
            contactEntity = entity;
            context.startActivity(new Intent(context, BestieRangeChatGroupActivity.class));
        }
    }

    @Override
    protected BestieRangeChatGroupPresenter createPresenter() {
        return new BestieRangeChatGroupPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bestie_range_chat_group;
    }

    @Override
    protected void initView() {
        myRootView = findViewById(R.id.myRootView);

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        mEtSendContext = (EmojiEditText) findViewById(R.id.et_send_context);
        ivEmoji = (ImageView) findViewById(R.id.iv_emoji);
        mBtnSwitchedSpeech = (ImageView) findViewById(R.id.btn_switched_speech);
        mBtnMore = (ImageView) findViewById(R.id.btn_more);
        mBtn_holdToTalk = (AudioRecordButton) findViewById(R.id.btn_holdToTalk);
        mBtnSend = findViewById(R.id.btn_send);
        ll_edit_root = (LinearLayout) findViewById(R.id.ll_edit_root);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom_temp = (LinearLayout) findViewById(R.id.ll_bottom_temp);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ivBgList = (ImageView) findViewById(R.id.iv_bg_list);
    }

    /**
     * Maps each message type to the holder class the adapter creates for it. A type with no entry
     * here has no holder mapped in this screen. The packet listeners are set through static
     * setters on the holder classes and forward taps to the presenter with the message and whether
     * the current user sent it.
     */
    private void initMsgType() {
        adapter.putHolder(MsgTypeEnum.MessageText, MsgTextViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageImage, MsgImageViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageVideo, MsgVideoViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCallGroupVideo, MsgCallVideoGroupHolder.class);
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
            public void onClick(MsgEntity entity, boolean isSelf) {
                mPresenter.openRedPack(entity, isSelf);
            }
        });
        MsgGoldPacketViewHolder.setOnGoldPackClickListener(new MsgGoldPacketViewHolder.OnGoldPackClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isSelf) {
                mPresenter.openGoldPack(entity, isSelf);
            }
        });
        MsgGoldPacketReceiveViewHolder.setOnGoldPackReceiveClickListener(new MsgGoldPacketReceiveViewHolder.OnGoldPackReceiveClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isSelf) {
                mPresenter.openGoldPackReceive(entity, isSelf);
            }
        });
    }

    @Override
    protected void initListener() {
        // Created on the thread running initListener, so the delayed scroll and icon updates
        // posted through it run on that thread.
        handler = new Handler();
        mPresenter.initBigEmoji();

        // The popup is attached to the text field, so emoji chosen in it are inserted into the
        // text being typed.
        emojiPopup = EmojiPopup.Builder.fromRootView(myRootView).build(mEtSendContext);
        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Must follow the adapter's creation, since it registers holders on that adapter.
        initMsgType();

        moreManage = new ChatWithGroupMoreManage(mContext, yChatApp, contactEntity, ll_bottom_temp);

        adapter.setOnHeadClickListener(new MsgBaseViewHolder.OnHeadClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isLeft) {
                // Opens the sender's profile, passing the sender id as "imid" and an empty
                // memberId.
                mContext.startActivity(new Intent(mContext, JumpClassContext.getBestieRangeUserInfoActivity())
                        .putExtra("imid", entity.getSenderId()).putExtra("memberId", ""));
            }
        });


        // The activity is the shared click listener; onClick tells these views apart by id.
        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);

        mEtSendContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                }

                // Tapping the field switches input to the keyboard, so the panel is closed and the
                // list is scrolled to the newest message.
                moreManage.dismiss();
                checkMoveEnd(false, true);

                setEmojiIconState();
            }
        });
        mEtSendContext.addTextChangedListener(new MyTextWatcherUtils(new MyTextWatcherUtils.Listener() {
            public void afterTextChanged(Editable s) {
                // An empty field shows the more button and a non-empty one shows send; INVISIBLE
                // keeps each button's space, so the swap does not shift the field.
                if (s.length() == 0) {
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
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    // Returns false in both cases, so the keyboard still does its own handling of
                    // the action.
                    return false;
                }
                return false;
            }
        });
        mEtSendContext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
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

        // When playback stops, the message's row is redrawn so it can show the stopped state.
        MediaManager.getInstance().setOnStop(new MediaManager.OnStop() {
            @Override
            public void onStop(MsgEntity entity) {
                notifyRefreshItem(entity);
            }
        });
        mBtn_holdToTalk.setAudioRecordFinishListener(new AudioRecordButton.AudioRecordFinishListener() {
            @Override
            public void onFinish(MsgAudioEntity entity) {
                mPresenter.sendAudio(entity);
            }
        });

        // Runs last because the presenter's callbacks such as setMessages use the adapter built
        // above.
        mPresenter.init(contactEntity, yChatApp);
    }

    /**
     * With isInit true it scrolls only when the last visible position equals the item count; every
     * call in this class passes false. It scrolls at once and again after 300 ms, so a layout
     * change still settling after the first scroll, such as the keyboard or panel opening, still
     * ends at the bottom.
     */
    private void checkMoveEnd(boolean isInit, final boolean isSmooth) {
        if (isInit) {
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
     * Targets the last index, for example position 4 with 5 items. Any exception from the scroll
     * is caught and printed, so it never reaches the caller.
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
     * Waits 200 ms so the check sees the popup after it has finished showing or hiding: keyboard
     * icon while the popup is open, emoji icon otherwise.
     */
    private void setEmojiIconState() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emojiPopup.isShowing()) {
                    ivEmoji.setImageResource(R.drawable.tab_btn_keyboard);
                } else {
                    ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                }
            }
        }, 200);
    }

    @Override
    protected void initData() {
        String title = contactEntity.getName();
        // TextUtils.isEmpty covers both null and "", so either gives the fixed fallback title.
        setTitle(TextUtils.isEmpty(title) ? "多人聊天" : title);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Taps on the hold-to-talk button do nothing here; a finished recording arrives through
        // its finish listener instead.
        if (i == R.id.btn_holdToTalk) {
        } else if (i == R.id.btn_more) {
            // Read before anything is dismissed, so the toggle acts on the state at the moment of
            // the tap.
            boolean isShow = moreManage.isShowing();
            XAppUtil.closeSoftInput(mContext);
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
            }
            if (isShow) {
                moreManage.dismiss();
            } else {
                moreManage.show();
                checkMoveEnd(false, false);
            }

        } else if (i == R.id.btn_switched_speech) {
            XAppUtil.closeSoftInput(mContext);

            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);

            // Swaps the voice button and the text field; the icon shows the mode a further tap
            // would switch to.
            if (mBtn_holdToTalk.getVisibility() == View.VISIBLE) {
                mBtn_holdToTalk.setVisibility(View.GONE);
                mEtSendContext.setVisibility(View.VISIBLE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_voice);
            } else {
                mBtn_holdToTalk.setVisibility(View.VISIBLE);
                mEtSendContext.setVisibility(View.GONE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_keyboard);
            }
        } else if (i == R.id.iv_emoji) {
            // Toggling the popup closes the panel; the icon is refreshed after the delay in
            // setEmojiIconState.
            emojiPopup.toggle();
            moreManage.dismiss();
            checkMoveEnd(false, false);

            setEmojiIconState();
        } else if (i == R.id.btn_send) {
            sendText();
        }
    }

    private void sendText() {
        // The text goes to the presenter as it stands, even when empty. Clearing the field then
        // fires the text watcher, which brings back the more button.
        mPresenter.sendText(mEtSendContext.getText().toString());
        mEtSendContext.setText("");
    }

    @Override
    public void receiveMessage(MsgEntity entity) {
        // A null entity means the presenter should reload the list. Otherwise the message is
        // appended and the list scrolls to it.
        if (entity != null) {
            adapter.addItemDataToEnd(entity);
            moveEnd(true);

            Object obj = entity.getContentObj();
            // A retract message points at an earlier message by id. That message is removed from
            // the list and deleted from the app's message store, while the retract message itself
            // stays appended.
            if (obj != null && obj instanceof MsgRetractEntity) {
                MsgRetractEntity item = (MsgRetractEntity) obj;
                final int position = adapter.getPositionByMsgId(item.getId());
                // A negative position means the target is not in the loaded list; the store
                // deletion below still runs.
                if (position >= 0) {
                    adapter.removeItemData(position);
                }
                yChatApp.getMessage().del(item.getId());
            }

        } else {
            mPresenter.refresh();
        }
    }

    @Override
    public void setMessages(List<MsgEntity> list) {
        // Replaces the whole list and scrolls smoothly to the newest message.
        adapter.setList(list);
        checkMoveEnd(false, true);
    }

    @Override
    public void addMessagesToStart(List<MsgEntity> list) {
        // Prepends older history without scrolling, so the user's place in the list is not moved
        // to the bottom.
        adapter.addMessagesToStart(list);
    }

    @Override
    public void delMessage(MsgEntity entity) {
        // Looked up by entity; a message not in the list is ignored.
        final int position = adapter.getPosition(entity);
        if (position >= 0) {
            adapter.removeItemData(position);
        }
    }

    @Override
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void notifyRefreshItem(MsgEntity entity) {
        final int position = adapter.getPosition(entity);
        if (position >= 0) {
            // Only that row is rebound, leaving the rest of the list and its scroll position
            // alone.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so events reach this screen
        // for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is released both here and in onPause, so no audio keeps playing once the screen
        // is left.
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may change views directly. A delete-group event closes this
     * screen only when its message equals this group's real id, after removing the local contact
     * record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        if (event.getType() == YChatMyEventType.CALL_FINISH_Delete_Group) {
            if (TextUtils.equals(event.getMsg(), contactEntity.getRealID())) {
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }
        } else if (event.getType() == YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG) {
            // The list is emptied first so cleared messages disappear before the reload returns.
            adapter.setList(new ArrayList<MsgEntity>());
            mPresenter.refreshData();
        } else if (event.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Upload_Video) {
            // Only a payload that is a message entity is refreshed; a row not in the list is
            // ignored by notifyRefreshItem.
            if (event.getData() != null && event.getData() instanceof MsgEntity) {
                notifyRefreshItem((MsgEntity) event.getData());
            }
        } else if (event.getType() == YChatMyEventType.CALL_Refresh_By_ChatHistoryMessageUpdateService) {
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is a fixed prefix plus the API group id, for example prefix + "42" for group 42.
        // Reading it on every resume lets a background chosen in another screen show on return.
        String url = X.prefer()
                .getString(MyContext.SP_KEY_ChatWithGroup_BgImg + GroupIdUtils.getApiGroupId(contactEntity.getId()));
        if (!TextUtils.isEmpty(url)) {
            X.image().loadCenterImage(mContext, url, ivBgList);
        }

        // Group info is fetched again on every resume, not only on first display.
        mPresenter.getGroupInfo(GroupIdUtils.getApiGroupId(contactEntity.getId()));
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.getInstance().release();
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer per press, in order: keyboard, emoji popup, extra panel, and only
        // then the screen.
        if (InputMethodManagerUtils.isOpen(mContext)) {
            XAppUtil.closeSoftInput(mContext);
        } else if (emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else if (moreManage.isShowing()) {
            moreManage.dismiss();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; the location result's intent is passed to the
        // presenter as is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mPresenter.sendMedia(selectList);
            } else if (requestCode == Configure.SELECT_POSTION_RESULT) {
                mPresenter.sendLocation(data);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the same id onOptionsItemSelected checks to open the group settings screen.
        MenuItem item = menu.add(Menu.NONE, 2, Menu.NONE, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.mipmap.ic_person);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            // Settings receive the API group id, the same id used for the background key and group
            // info.
            mContext.startActivity(new Intent(mContext, BestieRangeGroupChatSetActivity.class)
                    .putExtra("groupId", GroupIdUtils.getApiGroupId(contactEntity.getId())));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is first recorded in the shared motion context, so the check below can test
        // whether it falls inside the message list.
        YMotionEventContext.getInstance().setMotionEvent(event);
        // A touch on the list closes the keyboard, emoji popup and panel. The event is still
        // dispatched afterwards, so the list keeps scrolling and handling taps.
        if (YMotionEventContext.getInstance().isTouchPointInView(mRecyclerView)) {
            XAppUtil.closeSoftInput(mContext);

            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
        }
        return super.dispatchTouchEvent(event);
    }
}
