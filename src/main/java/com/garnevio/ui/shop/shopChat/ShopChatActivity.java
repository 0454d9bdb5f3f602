/*
 * Runs a one-contact chat screen: a paged message list above an input bar for text, voice, emoji
 * and a "more" panel, with list data supplied by a ChatWithFriendsPresenter. The presenter reports
 * back through the ChatWithFriendsView overrides, which fill, prepend, append, redraw or remove
 * rows in the MsgListAdapter. Callers open the screen through startActivity, which leaves the
 * contact and app instance in static fields for onCreate to pick up before super.onCreate runs.
 * Outgoing text is masked against a sensitive-word pattern built from the presenter's word list.
 * EventBus is registered in onCreate and unregistered in onDestroy, so its handler only sees
 * events while the activity exists.
 */
package com.garnevio.ui.shop.shopChat;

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

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.PushCardLayout;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.context.YMotionEventContext;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;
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
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsPresenter;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsView;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.ChatWithFriendsMoreManage;
import com.elvatra.yychat.ui.chatWithFriendsInfo.ChatWithFriendsInfoActivity;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;
import com.elvatra.yychat.utils.MediaManager;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.elvatra.yychat.utils.listener.MyTextWatcherUtils;
import com.elvatra.yychat.widget.audioRecord.AudioRecordButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout is bound through the YContentView annotation, not an explicit setContentView call in
 * this class.
 */
@YContentView(R.layout.activity_private_chat_shop)
public class ShopChatActivity extends BaseActivity<ChatWithFriendsPresenter> implements View.OnClickListener, ChatWithFriendsView {

    private View mBtnClose;
    private LinearLayout ll_msg;
    private TextView tv_title;
    private ImageView btn_back;
    private RecyclerView mRecyclerView;
    private EmojiEditText mEtSendContext;
    private ImageView mBtnSwitchedSpeech;
    private AudioRecordButton mBtn_holdToTalk;
    private View mBtnSend;
    private ImageView mBtnMore;
    private View mCardView, myRootView;
    private EmojiPopup emojiPopup;
    private ImageView ivEmoji;
    private ChatWithFriendsMoreManage moreManage;
    private MsgListAdapter adapter;
    private Handler handler;
    /**
     * Static and shared by every instance; set by startActivity, and by onCreate when no pending
     * contact exists.
     */
    private static YChatApp yChatApp;
    /**
     * Taken in onCreate from the contact startActivity stored just before, or an empty one when
     * that is gone. initData, onResume, sendText and the event handler read its id without a null
     * check.
     */
    private ContactEntity contactEntity;
    /**
     * Handoff slot from startActivity to onCreate. It is never cleared after being read, so a
     * later onCreate with no new start picks up the last contact passed in.
     */
    private static ContactEntity pendingContactEntity;
    /**
     * Stays null until getSensitive runs; afterwards it holds one bracketed alternation of all
     * sensitive words, or "" for an empty list.
     */
    private String regex;
    private LinearLayoutManager linearLayoutManager;
    private PushCardLayout pclLayout;
    /**
     * Page counter for history loading; starts at 1 and goes up by one on each pull refresh.
     * setMessages only scrolls to the bottom while it is still 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Filled by the presenter through setMemberId; until then, tapping the other party's avatar
     * does nothing.
     */
    private String memberId;
    private LinearLayout ll_edit_root;
    private LinearLayout ll_bottom;
    private LinearLayout ll_bottom_temp;
    private String type = "1";

    /**
     * A null contact is ignored and nothing starts. The contact travels through the static field
     * rather than as an Intent extra.
     */
    public static void startActivity(Context context, ContactEntity contactEntity ) {
        if (contactEntity != null) {
            yChatApp = YChatApp.getInstance_1();
            pendingContactEntity = contactEntity;

            context.startActivity(new Intent(context, ShopChatActivity.class));
        }
    }

    /**
     * 获取顶层View
     */
    private static View getRootView(Activity activity) {
        // Returns the first child of the window's content frame, which is the root of the layout
        // inflated into it.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected ChatWithFriendsPresenter createPresenter() {
        return new ChatWithFriendsPresenter();
    }

    @Override
    protected void initView() {
        ll_msg = (LinearLayout) findViewById(R.id.ll_msg);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mEtSendContext = (EmojiEditText) findViewById(R.id.et_send_context);
        ivEmoji = (ImageView) findViewById(R.id.iv_emoji);
        mBtnSwitchedSpeech = (ImageView) findViewById(R.id.btn_switched_speech);
        mBtnMore = (ImageView) findViewById(R.id.btn_more);
        mBtn_holdToTalk = (AudioRecordButton) findViewById(R.id.btn_holdToTalk);
        mBtnSend = findViewById(R.id.btn_send);
        ll_edit_root=findViewById(R.id.ll_edit_root);
        ll_bottom=findViewById(R.id.ll_bottom);
        ll_bottom_temp=findViewById(R.id.ll_bottom_temp);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mBtnClose = findViewById(R.id.btn_close);
        mCardView = findViewById(R.id.cardView);
        myRootView = findViewById(R.id.rootview);
        tv_title=findViewById(R.id.tv_title) ;
        btn_back=findViewById(R.id.btn_back);
        mBtnClose.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
        findViewById(R.id.btn_close_top).setOnClickListener(this);
        // With this set, a touch outside the window's bounds finishes the activity when it is
        // shown as a floating window.
        setFinishOnTouchOutside(true);
        mCardView.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        pclLayout = (PushCardLayout) findViewById(R.id.pcl_layout);
        if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getId())) {
            tv_title.setText(contactEntity.getName());
            ll_edit_root.setVisibility(View.VISIBLE);
            ll_msg.setVisibility(View.VISIBLE);
            btn_back.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("消息");
            ll_edit_root.setVisibility(View.GONE);
            ll_msg.setVisibility(View.GONE);
            btn_back.setVisibility(View.GONE);
        }

        // Builds the pull-refresh header: an ImageView into which Glide loads the jiazai mipmap.
        // It becomes the PushCardLayout's top view.
        View inflate = View.inflate(mContext, R.layout.footer_bga_dodo, null);
        ImageView imageView = inflate.findViewById(R.id.image);
        Glide.with(mContext)
                .load(R.mipmap.jiazai)
                .into(imageView);

        pclLayout.setTopLayoutView(inflate);

        pclLayout.setDataListener(new PushCardLayout.PushCardDatalistener() {

            @Override
            public void onLoadMoreData() {
                // Loading from the bottom is not supported, so the gesture is cancelled at once.
                pclLayout.setCancel();
            }

            @Override
            public void onRefreshData() {
                // The counter is incremented before the request. The first pull asks for page 2
                // with size 10, the next for page 3, and so on. setView later cancels the refresh
                // state.
                pageNum=pageNum+1;
                mPresenter.refresh(pageNum,pageSize  );
            }
        });
    }

    /**
     * Registers one holder class per MsgTypeEnum value so the adapter can build the matching row
     * view. It must run after the adapter exists, as initListener arranges. The payment listeners
     * are set through static setters, so they act class-wide and each forwards the tapped message
     * to the presenter.
     */
    private void initMsgType() {
        adapter.putHolder(MsgTypeEnum.MessageText, MsgTextViewHolder.class);      //文字
        adapter.putHolder(MsgTypeEnum.MessageImage, MsgImageViewHolder.class);     //图片
        adapter.putHolder(MsgTypeEnum.MessageVideo, MsgVideoViewHolder.class);    //视频
        adapter.putHolder(MsgTypeEnum.MessageCallVideo, MsgCallVideoHolder.class);    //视频通话
        adapter.putHolder(MsgTypeEnum.MessageLocation, MsgLocationViewHolder.class);    //位置
        adapter.putHolder(MsgTypeEnum.MessageRecord, MsgRecordViewHolder.class);  //语音
        adapter.putHolder(MsgTypeEnum.MessageRedPacket, MsgRedPacketViewHolder.class);  //普通红包
        adapter.putHolder(MsgTypeEnum.MessageRedPacketReceive, MsgRedPacketReceiveViewHolder.class);  //普通红包接收消息
        adapter.putHolder(MsgTypeEnum.MessageCart, MsgCartViewHolder.class);  //订单消息
        adapter.putHolder(MsgTypeEnum.MessageTime, MsgTimeViewHolder.class);         //时间
        adapter.putHolder(MsgTypeEnum.MessageElse, MsgOtherViewHolder.class);         //除上面以外的其他消息

        adapter.putHolder(MsgTypeEnum.MessageGoldPacket, MsgGoldPacketViewHolder.class);  //金币红包
        adapter.putHolder(MsgTypeEnum.MessageGoldPacketReceive, MsgGoldPacketReceiveViewHolder.class);  //金币红包接收消息


        adapter.putHolder(MsgTypeEnum.MessageTransferAccounts, MsgTransferAccountsViewHolder.class);  //转账消息
        adapter.putHolder(MsgTypeEnum.MessageTransferAccountsReceive, MsgTransferAccountsReceiveViewHolder.class);  //转账收款消息
        adapter.putHolder(MsgTypeEnum.MessageCollection, MsgCollectionViewHolder.class);  //收款消息


        adapter.putHolder(MsgTypeEnum.MessageRetract, MsgRetractViewHolder.class);    //撤销消息

        MsgRedPacketViewHolder.setOnRedPackClickListener(new MsgRedPacketViewHolder.OnRedPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isSelf) {
                mPresenter.openRedPack(msgEntity, null, isSelf);
            }
        });

        MsgGoldPacketViewHolder.setOnGoldPackClickListener(new MsgGoldPacketViewHolder.OnGoldPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isSelf) {
                mPresenter.openGoldPack(msgEntity, isSelf);
            }
        });

        MsgGoldPacketReceiveViewHolder.setOnGoldPackReceiveClickListener(new MsgGoldPacketReceiveViewHolder.OnGoldPackReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isSelf) {
                mPresenter.openGoldPackReceive(msgEntity, isSelf);
            }
        });

        MsgTransferAccountsViewHolder.setOnTransferAccountsClickListener(new MsgTransferAccountsViewHolder.OnTransferAccountsClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isSelf) {
                mPresenter.openTransferAccounts(msgEntity, isSelf);
            }
        });

        MsgTransferAccountsReceiveViewHolder.setOnTransferAccountsReceiveClickListener(new MsgTransferAccountsReceiveViewHolder.OnTransferAccountsReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isSelf) {
                mPresenter.openTransferAccountsReceive(msgEntity, isSelf);
            }
        });



    }

    @Override
    protected void initListener() {
        handler = new Handler();

        mPresenter.initBigEmoji();

        // The emoji popup measures against myRootView and types into the text field.
        emojiPopup = EmojiPopup.Builder.fromRootView(myRootView)
                .build(mEtSendContext);


        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
        // The layout manager is kept in a field because checkMoveEnd queries it for the last
        // visible position.
        mRecyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(mContext));
        initMsgType();
        moreManage = new ChatWithFriendsMoreManage(mContext, yChatApp, contactEntity, ll_bottom_temp);



        // Tapping your own avatar opens the info screen with your own IM id and uid. Tapping the
        // contact's avatar opens it with the contact id and memberId, and only once memberId is
        // known.
        adapter.setOnHeadClickListener(new MsgBaseViewHolder.OnHeadClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isSelf) {
                if (isSelf) {
                    mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class).putExtra("imid", yChatApp.getUser().getYChatImId()).putExtra("memberId", yChatApp.getUser().getUid()));
                } else {
                    if (!TextUtils.isEmpty(memberId)) {
                        mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class).putExtra("imid", contactEntity.getId()).putExtra("memberId", memberId));
                    }
                }
            }
        });

        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        // Tapping the text field closes the emoji popup and the more panel so only the keyboard
        // remains. It then smoothly scrolls to the newest message.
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
        // After every edit the list jumps to the last message without animation, and the emoji
        // icon is resynced.
        mEtSendContext.addTextChangedListener(new MyTextWatcherUtils(new MyTextWatcherUtils.Listener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mBtnSend.setVisibility( View.VISIBLE);
                } else {
                    mBtnSend.setVisibility( View.VISIBLE);
                }
                checkMoveEnd(false, false);
                setEmojiIconState();
            }
        }));

        // The IME send key sends the text. Returning false leaves the editor's default action
        // handling in place.
        mEtSendContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                }
                return false;
            }
        });

        // Gaining focus clears the other input layers the same way a tap does. The icon is
        // resynced on both gain and loss of focus.
        mEtSendContext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        // When MediaManager stops playing a message, that message's row is redrawn.
        MediaManager.getInstance().setOnStop(new MediaManager.OnStop() {
            @Override
            public void onStop(MsgEntity msgEntity) {
                notifyRefreshItem(msgEntity);
            }
        });
        // A finished voice recording is handed to the presenter as a MsgAudioEntity for sending.
        mBtn_holdToTalk.setAudioRecordFinishListener(new AudioRecordButton.AudioRecordFinishListener() {
            @Override
            public void onFinish(MsgAudioEntity msgAudioEntity) {
                mPresenter.sendAudio(msgAudioEntity);
            }
        });
        mPresenter.init(contactEntity, yChatApp);
    }

    /**
     * Every caller in this class passes false for isInTop, so the early return is not taken and
     * the list scrolls to the end. It scrolls again after 300 ms, once the list has had time to
     * lay out again.
     */
    private void checkMoveEnd(boolean isInTop, boolean isSmooth) {
        if (isInTop && (linearLayoutManager.findLastVisibleItemPosition() != linearLayoutManager.getItemCount())) {
            return;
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
     * The target is the last adapter index, which is -1 for an empty list. Any exception from
     * scrolling is printed instead of propagating.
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
     * Waits 200 ms so the popup has finished showing or hiding before isShowing is read. It then
     * shows the keyboard icon while the popup is open and the face icon otherwise.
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
        String name = null;
        ContactEntity contact = YChatApp.getInstance_1().getContacts().getContact(contactEntity.getId());
        if (contact != null) {
            name = contact.getRemarks();
        }
        name = YStringUtils.getReplaceNullStr(TextUtils.isEmpty(name) ? contactEntity.getRemarks() : name, contactEntity.getName());
        setTitle(TextUtils.isEmpty(name) ? "好友聊天" : name);
        mPresenter.getSensitive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switched_speech://声音切换
                XAppUtil.closeSoftInput(mContext);
                emojiPopup.dismiss();
                moreManage.dismiss();
                ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                // Toggles between hold-to-talk and the text field, swapping the switch icon so it
                // shows the mode that a tap would switch to.
                if (mBtn_holdToTalk.getVisibility()==View.VISIBLE) {
                    mBtn_holdToTalk.setVisibility(View.GONE);
                    mEtSendContext.setVisibility(View.VISIBLE);
                    mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_voice);
                } else {
                    mBtn_holdToTalk.setVisibility(View.VISIBLE);
                    mEtSendContext.setVisibility(View.GONE);
                    mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_keyboard);
                }
                break;

            case R.id.iv_emoji:
                // toggle opens or closes the popup. The more panel is closed so the two never
                // stack, and the icon is fixed up after the delayed check.
                emojiPopup.toggle();
                moreManage.dismiss();
                checkMoveEnd(false, false);
                setEmojiIconState();
                break;
            case R.id.btn_more:
                // The panel state is read before the keyboard closes, so the toggle decision
                // follows what the user saw.
                boolean showing = moreManage.isShowing();
                XAppUtil.closeSoftInput(mContext);
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                }
                if (showing) {
                    moreManage.dismiss();
                } else {
                    moreManage.show();
                    checkMoveEnd(false, false);
                }
                break;
            case R.id.btn_send:
                sendText();
                break;
            // The record button handles its own touches; a plain click does nothing here.
            case R.id.btn_holdToTalk:
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_close_top:
                finish();
                break;
            case R.id.btn_back:
                // Returns to the bare state: title reset to "消息", with the input bar and message
                // area hidden.
                tv_title.setText("消息");
                ll_edit_root.setVisibility(View.GONE);
                ll_msg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An empty field sends nothing. Otherwise the text is masked, wrapped with receiver and sender
     * names and avatars, sent through SendChatMsgUtils, and the field is cleared.
     */
    private void sendText() {
        if (mEtSendContext.getText().length() == 0) {
            return;
        }
        String s = mEtSendContext.getText().toString();
        // 敏感词未加载或为空时不做替换
        if (!TextUtils.isEmpty(regex)) {
            // The "(?i)" prefix makes matching case-insensitive, and each match becomes "**". With
            // regex "(foo|bar)", "Foo and BAR" turns into "** and **".
            s = s.replaceAll("(?i)" + regex, "**");
        }
        MsgEntity msgEntity = ChatMsgFactory.createMsgText(contactEntity.getId(), s);
        msgEntity.setToUserName(contactEntity.getName());
        msgEntity.setReceiveAvatar(contactEntity.getHeadImg());
        msgEntity.setSenderName(UserInfoUtil.getUserInfo().getName());
        msgEntity.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());

        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
        mEtSendContext.setText("");
    }

    @Override
    public void receiveMessage(MsgEntity msgEntity) {
        if (msgEntity == null) {
            return;
        }
        adapter.addItemDataToEnd(msgEntity);
        moveEnd(true);
        Object contentObj = msgEntity.getContentObj();
        if (contentObj != null && contentObj instanceof MsgRetractEntity) {
            MsgRetractEntity entity = (MsgRetractEntity) contentObj;
            int position = adapter.getPositionByMsgId(entity.getId());
            if (position >= 0) {
                adapter.removeItemData(position);
            }
            yChatApp.getMessage().del(entity.getId());
        }
    }

    @Override
    public void setMessages(List<MsgEntity> list) {
        adapter.setList(list);
        if (pageNum == 1) {
            checkMoveEnd(false, true);
        }
    }

    @Override
    public void addMessagesToStart(List<MsgEntity> list) {
        adapter.addMessagesToStart(list);
    }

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

    @Override
    public void notifyRefreshItem(MsgEntity msgEntity) {
        int position = adapter.getPosition(msgEntity);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void getSensitive(List<String> list) {
        regex = "";
        if (list.size() == 1) {
            regex = "(" + list.get(0) + ")";
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    regex = regex + "(" + list.get(i) + "|";
                } else if (i != 0 && i != list.size() - 1) {
                    regex = regex + list.get(i) + "|";
                } else if (i == list.size() - 1) {
                    regex = regex + list.get(i) + ")";
                }
            }
        }
    }


    @Override
    public void setView() {
        pclLayout.setCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        contactEntity = pendingContactEntity;
        // Recreated after the process was killed, the pending contact is gone: the screen opens
        // with the "消息" title only, as for a contact without an id.
        if (contactEntity == null) {
            contactEntity = new ContactEntity();
            yChatApp = YChatApp.getInstance_1();
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity entity) {
        if (entity.getType() == YChatMyEventType.CALL_FINISH_Delete_Friends) {
            if (TextUtils.equals(entity.getMsg(), contactEntity.getId())) {
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }
        } else if (entity.getType() == YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG) {
            this.adapter.setList(new ArrayList<MsgEntity>());
            mPresenter.refreshData();
        } else if (entity.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Upload_Video) {
            if (entity.getData() != null && entity.getData() instanceof MsgEntity) {
                notifyRefreshItem((MsgEntity) entity.getData());
            }
        } else if (entity.getType() == YChatMyEventType.CALL_Refresh_By_ChatHistoryMessageUpdateService) {
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.checkIsFriends(contactEntity.getId());
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.getInstance().release();
    }

    @Override
    public void onBackPressed() {
        if (InputMethodManagerUtils.isOpen(mContext)) {
            XAppUtil.showSoftInput(mContext);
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
    public void setUrl(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:   //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    mPresenter.sendMedia(selectList);
                    break;
                case Configure.SELECT_POSTION_RESULT:   //位置选择结果回调
                    mPresenter.sendLocation(data);
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        //找人
        MenuItem find = menu.add(0, 2, 0, "");
        find.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        find.setIcon(R.mipmap.ic_zhaoren);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            mContext.startActivity(new Intent(mContext, FriendSettingActivity.class).putExtra("imid", contactEntity.getId()));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        YMotionEventContext.getInstance().setMotionEvent(ev);
        if (YMotionEventContext.getInstance().isTouchPointInView(mRecyclerView)) {
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void setUser(AllUserEntity allUserEntity) {

    }

}
