/*
 * Runs a one-to-one chat against the contact held in a static field, and switches to a
 * recent-contacts list when that contact has no id. ChatWithFriendsPresenter does the loading and
 * media sending. It reports back through the ChatWithFriendsView callbacks, which write into
 * MsgListAdapter. Text is masked for sensitive words and sent directly through ChatMsgFactory and
 * SendChatMsgUtils. A one-second timer hands off to dbHandler, which marks overdue pending sends
 * as failed. EventBus events, registered in onCreate and dropped in onDestroy, reload, redraw or
 * close the screen. The adapter is created in initListener, so initMsgType and the view callbacks
 * need that method to have run first.
 */
package com.garnevio.ui.im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.PushCardLayout;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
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
import com.elvatra.yychat.utils.MsgStatus;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.data.MsgSendEvent;
import com.elvatra.yychat.utils.db.ChatTypeUtils;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.elvatra.yychat.utils.listener.MyTextWatcherUtils;
import com.elvatra.yychat.utils.newdb.MsgSendUtils;
import com.elvatra.yychat.utils.newdb.data.MsgDbBean;
import com.elvatra.yychat.widget.audioRecord.AudioRecordButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.holder.PrivateChatRecordHolder;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen with two states. With a contact set, it shows that conversation and the input bar.
 * Otherwise it shows the list of recent contacts. The contact comes only through the static field
 * set by startActivity(Context, ContactEntity); opened without one, it shows the recent contacts.
 */
@YContentView(R.layout.activity_private_chat)
public class PrivateChatActivity extends BaseActivity<ChatWithFriendsPresenter> implements
        ChatWithFriendsView, View.OnClickListener {
    /**
     * Page counter for history paging: it starts at 1 and each top pull in onRefreshData adds one.
     * setMessages scrolls to the bottom only while it is still 1.
     */
    private int pageNum = 1;
    /**
     * Page size passed with pageNum to mPresenter.refresh.
     */
    private int pageSize = 10;
    private String type = "1";
    private LinearLayoutManager linearLayoutManager;
    private EmojiPopup emojiPopup;


    //消息发送者ID
    private String memberId;
    // 自定义消息UI
    private MsgListAdapter adapter;
    // 表情
    private ImageView ivEmoji;
    // 语音
    private ImageView mBtnSwitchedSpeech;
    // 更多按钮
    private ImageView mBtnMore;
    private AudioRecordButton mBtn_holdToTalk;
    // 发送按钮
    private View mBtnSend;
    private EmojiEditText mEtSendContext;
    private RecyclerView mRecyclerView;
    private LinearLayout ll_bottom;
    private LinearLayout ll_edit_root;
    private LinearLayout ll_bottom_temp;
    /**
     * One-second timer created in initListener and cancelled in onDestroy. Its only job is to post
     * what == 0 to dbHandler.
     */
    private Timer timer;
    private  Handler handler;
    /**
     * Receives the timer's ticks. Each tick reads every stored pending send and compares its end
     * time, parsed as epoch milliseconds, with now. A row with status "0" whose end time is
     * already past is rewritten with STATUS_ERROR and the list is redrawn. For example, an end
     * time 500 ms before now turns that row into an error. The try sits inside the loop, so a row
     * whose end time fails to parse is skipped and the remaining rows are still checked.
     */
    private Handler dbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
               long curCount  =new Date().getTime();
                List<MsgDbBean> list = MsgSendUtils.getInstance().getAllData();
               for(int i=0;i<list.size();i++){
                   try {
                       MsgDbBean dbBean = list.get(i);
                       if (Long.parseLong(dbBean.getEndTime())<curCount&&dbBean.getStatus().equals("0")){
                           MsgSendUtils.getInstance()
                                   .updateMsg(dbBean.getMsgId(),dbBean.getReceiveId(),dbBean.getMsg(),dbBean.getStartTime(),dbBean.getEndTime(), MsgStatus.STATUS_ERROR);
                           adapter.notifyDataSetChanged();
                       }
                   }catch (Exception e){

                   }
               }

            }
        }
    };

    private ChatWithFriendsMoreManage moreManage;
    private XRecyclerView mRvPrivateChatRecord;
    private LinearLayout ll_msg;
    private View mBtnClose;
    private View mCardView;
    private TextView tv_title;

    /**
     * Alternation pattern of quoted sensitive words, built by getSensitive. While it is null or
     * empty, sendText sends text unchanged.
     */
    private String regex;
    private ImageView btn_back;

    /**
     * A null entity launches nothing. The contact and app instance are stored in static fields
     * before the launch because the activity reads them from there rather than from the Intent. A
     * later call overwrites the contact of an earlier one.
     */
    public static void startActivity(Context context, ContactEntity entity) {
        if (entity != null) {
            yChatApp = YChatApp.getInstance_1();
            contactEntity = entity;
            context.startActivity(new Intent(context, PrivateChatActivity.class));
        }
    }

    private static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Shared by every instance and read throughout. onCreate replaces null with an empty
     * ContactEntity, so later dereferences such as contactEntity.getId() do not meet null.
     */
    private static ContactEntity contactEntity;

    private static YChatApp yChatApp;
    private View myRootView;
    private PushCardLayout pclLayout;
    @Override
    protected ChatWithFriendsPresenter createPresenter() {
        return new ChatWithFriendsPresenter();
    }

    /**
     * Adapter of the recent-contacts list. It is bound to PrivateChatRecordHolder here and again
     * in initData, and is filled from the contact store in initData and on chat-type "2" contact
     * events.
     */
    private XRecyclerViewAdapter mAdaptr;

    @Override
    protected void initView() {
        ll_msg = (LinearLayout) findViewById(R.id.ll_msg);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mEtSendContext = (EmojiEditText) findViewById(R.id.et_send_context);
        ivEmoji = (ImageView) findViewById(R.id.iv_emoji);
        mBtnSwitchedSpeech = (ImageView) findViewById(R.id.btn_switched_speech);
        mBtnMore = (ImageView) findViewById(R.id.btn_more);
        mBtn_holdToTalk = (AudioRecordButton) findViewById(R.id.btn_holdToTalk);
        mRvPrivateChatRecord = findViewById(R.id.rv_privateChatRecord);
        mBtnSend = findViewById(R.id.btn_send);
        ll_edit_root = (LinearLayout) findViewById(R.id.ll_edit_root);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom_temp = (LinearLayout) findViewById(R.id.ll_bottom_temp);
        toolbar = findViewById(R.id.toolbar);

        mBtnClose = findViewById(R.id.btn_close);
        mCardView = findViewById(R.id.cardView);
        myRootView = findViewById(R.id.rootview);
        tv_title = findViewById(R.id.tv_title);
        btn_back = findViewById(R.id.btn_back);


        mBtnClose.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
        findViewById(R.id.btn_close_top).setOnClickListener(this);
        setFinishOnTouchOutside(true);
        mCardView.setOnClickListener(this);

        tv_title.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        pclLayout = findViewById(R.id.pcl_layout);

        // The recent-contacts list gets its row holder and a vertical layout before its data
        // arrives in initData.
        mAdaptr = mRvPrivateChatRecord.getAdapter();
        mAdaptr.bindHolder(new PrivateChatRecordHolder());
        mRvPrivateChatRecord.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(mRvPrivateChatRecord.getRecyclerView());

        mRvPrivateChatRecord.setVisibility(View.GONE);

        // A contact with a non-empty id selects the conversation state: title, input bar, message
        // area and back button are shown and the contact list is hidden. The else branch is the
        // reverse, and btn_back in onClick restores that state later.
        if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getId())){
            //有聊天对象时，标题显示聊天对象的名字
            tv_title.setText(contactEntity.getName());
            ll_edit_root.setVisibility(View.VISIBLE);
            ll_msg.setVisibility(View.VISIBLE);
            mRvPrivateChatRecord.setVisibility(View.GONE);
            btn_back.setVisibility(View.VISIBLE);
        }else {
            tv_title.setText("消息");
            ll_edit_root.setVisibility(View.GONE);
            ll_msg.setVisibility(View.GONE);
            mRvPrivateChatRecord.setVisibility(View.VISIBLE);
            btn_back.setVisibility(View.GONE);
        }


        View footerView = View.inflate(mContext, R.layout.footer_bga_dodo, null);
        ImageView ivLoading = (ImageView) footerView.findViewById(R.id.image);
        Glide.with(mContext).load(R.mipmap.jiazai).into(ivLoading);
        pclLayout.setTopLayoutView(footerView);
        // The top view is a loading footer with an animated image. Pulling at the top loads the
        // next page of history. Pulling at the bottom only cancels the gesture, because
        // onLoadMoreData loads nothing.
        pclLayout.setDataListener(new PushCardLayout.PushCardDatalistener() {
            @Override
            public void onLoadMoreData() {
                pclLayout.setCancel();

            }

            @Override
            public void onRefreshData() {
                pageNum++;
                // pageNum is bumped before the request, so the first pull asks for page 2. setView
                // later cancels the pull indicator.
                mPresenter.refresh(pageNum,pageSize);

            }
        });
    }

    /**
     * Maps each message type to the holder class the adapter inflates for it, so a new type needs
     * a putHolder line here. It uses adapter and must run after initListener creates it.
     */
    private void initMsgType() {
        // text
        adapter.putHolder(MsgTypeEnum.MessageText, MsgTextViewHolder.class);

        adapter.putHolder(MsgTypeEnum.MessageImage, MsgImageViewHolder.class);

        adapter.putHolder(MsgTypeEnum.MessageVideo, MsgVideoViewHolder.class);

        adapter.putHolder(MsgTypeEnum.MessageCallVideo, MsgCallVideoHolder.class);

        // location
        adapter.putHolder(MsgTypeEnum.MessageLocation, MsgLocationViewHolder.class);

        adapter.putHolder(MsgTypeEnum.MessageRecord, MsgRecordViewHolder.class);

        // 发送的红包
        adapter.putHolder(MsgTypeEnum.MessageRedPacket, MsgRedPacketViewHolder.class);

        // 领取的红包
        adapter.putHolder(MsgTypeEnum.MessageRedPacketReceive, MsgRedPacketReceiveViewHolder.class);

        // 卡片
        adapter.putHolder(MsgTypeEnum.MessageCart, MsgCartViewHolder.class);

        // 时间
        adapter.putHolder(MsgTypeEnum.MessageTime, MsgTimeViewHolder.class);

        // 其他
        adapter.putHolder(MsgTypeEnum.MessageElse, MsgOtherViewHolder.class);

        // 金包
        adapter.putHolder(MsgTypeEnum.MessageGoldPacket, MsgGoldPacketViewHolder.class);

        // 领取金包
        adapter.putHolder(MsgTypeEnum.MessageGoldPacketReceive, MsgGoldPacketReceiveViewHolder.class);

        // 转账
        adapter.putHolder(MsgTypeEnum.MessageTransferAccounts, MsgTransferAccountsViewHolder.class);

        // 转账接收
        adapter.putHolder(MsgTypeEnum.MessageTransferAccountsReceive, MsgTransferAccountsReceiveViewHolder.class);

        //收藏
        adapter.putHolder(MsgTypeEnum.MessageCollection, MsgCollectionViewHolder.class);

        // 消息撤回
        adapter.putHolder(MsgTypeEnum.MessageRetract, MsgRetractViewHolder.class);

        // Click listeners for packets and transfers are set through static setters on the holder
        // classes rather than on the adapter. Each one forwards the clicked message and whether it
        // is the user's own to the matching presenter method.
        MsgRedPacketViewHolder.setOnRedPackClickListener(new MsgRedPacketViewHolder.OnRedPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                // 点击红包
                mPresenter.openRedPack(msgEntity, null, isMine);
            }
        });

        MsgGoldPacketViewHolder.setOnGoldPackClickListener(new MsgGoldPacketViewHolder.OnGoldPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                // 点击金包
                mPresenter.openGoldPack(msgEntity, isMine);
            }
        });

        MsgGoldPacketReceiveViewHolder.setOnGoldPackReceiveClickListener(new MsgGoldPacketReceiveViewHolder.OnGoldPackReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                // 点击领取金包消息
                mPresenter.openGoldPackReceive(msgEntity, isMine);
            }
        });

        MsgTransferAccountsViewHolder.setOnTransferAccountsClickListener(new MsgTransferAccountsViewHolder.OnTransferAccountsClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                // 点击转账
                mPresenter.openTransferAccounts(msgEntity, isMine);
            }
        });

        MsgTransferAccountsReceiveViewHolder.setOnTransferAccountsReceiveClickListener(new MsgTransferAccountsReceiveViewHolder.OnTransferAccountsReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                // 点击转账接收消息
                mPresenter.openTransferAccountsReceive(msgEntity, isMine);
            }
        });
    }

    @Override
    protected void initListener() {
        // 每秒检查发送超时的消息
        timer = new Timer();
        // Zero delay and a 1000 ms period. run() executes on the Timer's own thread, so it only
        // sends an empty message and dbHandler does the database and adapter work.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dbHandler.sendEmptyMessage(0);
            }
        },0,1000);


        // Used by checkMoveEnd and setEmojiIconState for their delayed posts, so it must exist
        // before any listener that calls them can fire.
        handler = new Handler();
        mPresenter.initBigEmoji();
        // The popup is anchored to the activity's root view and types into the message field.
        emojiPopup = EmojiPopup.Builder.fromRootView(myRootView).build(mEtSendContext);

        // Built with the current contact and shared by every view callback, initMsgType and the
        // scroll helpers. None of them can run safely before this line.
        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        initMsgType();
        // The More panel is shown and hidden inside ll_bottom_temp and acts for the current
        // contact.
        moreManage = new ChatWithFriendsMoreManage(mContext, yChatApp, contactEntity, ll_bottom_temp);
        // 头像点击监听
        adapter.setOnHeadClickListener(new MsgBaseViewHolder.OnHeadClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isPersonalCenter) {
                // The user's own avatar opens their own profile using the app user's ids. The
                // contact's avatar opens the contact's profile only after the presenter has
                // supplied memberId through setMemberId; until then the tap does nothing.
                if (isPersonalCenter) {
                    mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class).putExtra("imid", yChatApp.getUser().getYChatImId()).putExtra("memberId", yChatApp.getUser().getUid()));
                } else {
                    if(!TextUtils.isEmpty(memberId)){
                        mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoActivity.class).putExtra("imid", contactEntity.getId()).putExtra("memberId", memberId));
                    }

                }
            }
        });

        // 重新发送监听
        adapter.setOnReSendListener(new MsgBaseViewHolder.OnReSendListener() {
            @Override
            public void onReSend(MsgEntity entity) {
                //停止发送
                MsgSendUtils.getInstance().deleteMsg(entity.getMsgId());
                YChatApp.getInstance_1().getMessage().del(entity);
                SendChatMsgUtils.sendMsg(yChatApp, entity);
            }
        });


        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);

        // Tapping the field closes the emoji popup and More panel, restores the emoji icon and
        // scrolls smoothly to the latest message.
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
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mBtnSend.setVisibility(View.VISIBLE);
                } else {
                    mBtnSend.setVisibility(View.VISIBLE);
                }
                checkMoveEnd(false, false);
                setEmojiIconState();
            }
        }));

        // Returning false leaves the IME action to its default handling after the text is sent.
        mEtSendContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                }
                return false;
            }
        });

        // Gaining focus closes the panels just as a tap does. Losing focus only refreshes the
        // emoji icon.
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

        // When audio playback stops, only that message's row is redrawn.
        MediaManager.getInstance().setOnStop(new MediaManager.OnStop() {
            @Override
            public void onStop(MsgEntity entity) {
                notifyRefreshItem(entity);
            }
        });

        mBtn_holdToTalk.setAudioRecordFinishListener(new AudioRecordButton.AudioRecordFinishListener() {
            @Override
            public void onFinish(MsgAudioEntity msgAudioEntity) {
                // 录音完毕
                mPresenter.sendAudio(msgAudioEntity);
            }
        });

        // Runs last, after the adapter and panels exist, because the presenter reports back
        // through callbacks such as setMessages that write to the adapter.
        mPresenter.init(contactEntity, yChatApp);
    }

    // 检测是否移动动到最下面
    private void checkMoveEnd(boolean checkLastItemIs, boolean moveSmooth) {
        if (checkLastItemIs) {
            if (linearLayoutManager.findLastVisibleItemPosition() != linearLayoutManager.getItemCount()) {
                return;
            }
        }
        // 移动到底部
        moveEnd(moveSmooth);
        // 延迟后再次移动到底部
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveEnd(moveSmooth);
            }
        }, 300);
    }

    /**
     * The target is getItemCount() - 1, so with 12 items the list scrolls to index 11. Any
     * exception thrown by the scroll is printed and ignored.
     */
    private void moveEnd(boolean moveSmooth) {
        try {
            if (moveSmooth) {
                mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置表情按钮状态
    private void setEmojiIconState() {
        // The 200 ms delay lets a toggle or dismiss take effect before the state is read. The
        // keyboard icon shows while the emoji popup is open, and the emoji icon shows otherwise.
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
        // For the title, the stored contact's remark comes first and the passed contact's remark
        // second. Both are given to getReplaceNullStr together with the contact name, and an empty
        // result falls back to a fixed title.
        ContactEntity entity = YChatApp.getInstance_1().getContacts().getContact(contactEntity.getId());
        String remark = null;
        if (entity != null) {
            remark = entity.getRemarks();
        }
        if (TextUtils.isEmpty(remark)) {
            remark = contactEntity.getRemarks();
        }
        String title = YStringUtils.getReplaceNullStr(remark, contactEntity.getName());
        setTitle(TextUtils.isEmpty(title) ? "好友聊天" : title);

        // Loads the recent contacts of one chat type into the contact list, then asks for
        // sensitive words, which arrive in getSensitive.
        List<ContactEntity> set = YChatApp.getInstance_1().getContacts().getLatelyContacts(ChatTypeUtils.TYPE_BESTIERANGE);
        mAdaptr.bindHolder(new PrivateChatRecordHolder());
        mAdaptr.setData(0, set);

        mPresenter.getSensitive();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_switched_speech) {
            // 切换语音文字
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
            // The input toggles between the hold-to-talk button and the text field. The switch
            // icon shows the mode the next tap will bring up.
            if (mBtn_holdToTalk.getVisibility() == View.VISIBLE) {
                mBtn_holdToTalk.setVisibility(View.GONE);
                mEtSendContext.setVisibility(View.VISIBLE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_keyboard);
            } else {
                mBtn_holdToTalk.setVisibility(View.VISIBLE);
                mEtSendContext.setVisibility(View.GONE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_voice);
            }
        } else if (v.getId() == R.id.btn_more) {
            // 更多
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
        } else if (v.getId() == R.id.iv_emoji) {
            // 表情
            emojiPopup.toggle();
            moreManage.dismiss();
            checkMoveEnd(false, false);
            setEmojiIconState();
        } else if (v.getId() == R.id.btn_send) {
            // 发送
            sendText();
        } else if (v.getId() == R.id.btn_close) {
            finish();
        }else if (R.id.btn_close_top==v.getId()){
            finish();
        }else if (R.id.btn_back==v.getId()){
            //返回按钮，回到最近联系人列表
            tv_title.setText("消息");
            ll_edit_root.setVisibility(View.GONE);
            ll_msg.setVisibility(View.GONE);
            mRvPrivateChatRecord.setVisibility(View.VISIBLE);
        }
    }

    // 发送文本
    private void sendText() {
        // Empty text sends nothing. A contact without an id shows a toast and also sends nothing.
        if (mEtSendContext.getText().length() == 0) {
            return;
        }

        if (TextUtils.isEmpty(contactEntity.getId())) {
            XToastUtil.showToast("请选择私信对象");
            return;
        }
        String msgContent = mEtSendContext.getText().toString();
        // 屏蔽敏感词
        if (!TextUtils.isEmpty(regex)) {
            // Each match is replaced case-insensitively with "**". For example, with regex
            // "(bad|worse)" the text "Bad day" becomes "** day".
            msgContent = msgContent.replaceAll("(?i)"+regex, "**");
        }
        // The message is filled with the contact's name and avatar and the current user's name and
        // avatar, then sent. The field is cleared only after sendMsg returns.
        MsgEntity msgEntity = ChatMsgFactory.createMsgText(contactEntity.getId(), msgContent);
        msgEntity.setChannelId("1");
        msgEntity.setToUserName(contactEntity.getName());
        msgEntity.setReceiveAvatar(contactEntity.getHeadImg());
        msgEntity.setSenderName(UserInfoUtil.getUserInfo().getName());
        msgEntity.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());

        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
        mEtSendContext.setText("");
    }

    @Override
    public void receiveMessage(MsgEntity entity) {
        if (entity == null) {
            return;
        }
        // Every non-null message is appended and scrolled to, including a retraction notice.
        adapter.addItemDataToEnd(entity);
        moveEnd(true);
        Object obj = entity.getContentObj();
        // For a retraction, the original message is removed from the list when present and deleted
        // from the message store by its id. For example, if the retracted id sits at position 3,
        // row 3 is dropped and the notice stays appended.
        if (obj != null && obj instanceof MsgRetractEntity) {
            MsgRetractEntity retractEntity = (MsgRetractEntity) obj;
            int position = adapter.getPositionByMsgId(retractEntity.getId());
            if (position >= 0) {
                adapter.removeItemData(position);
            }
            yChatApp.getMessage().del(retractEntity.getId());
        }
    }

    @Override
    public void setMessages(List<MsgEntity> lst) {
        // Replaces the whole list. Only the first page scrolls to the bottom, so loading older
        // pages keeps the reader's place.
        adapter.setList(lst);
        if (pageNum == 1) {
            checkMoveEnd(false, true);
        }
    }

    @Override
    public void addMessagesToStart(List<MsgEntity> lst) {
        adapter.addMessagesToStart(lst);
    }

    @Override
    public void delMessage(MsgEntity entity) {
        // A negative position means the message is not in the list, and nothing is removed.
        // notifyRefreshItem follows the same rule.
        int position = adapter.getPosition(entity);
        if (position >= 0) {
            adapter.removeItemData(position);
        }
    }

    @Override
    public void setMemberId(String s) {
        // Until this is set, tapping the contact's avatar does nothing.
        this.memberId = s;
    }

    @Override
    public void notifyRefreshItem(MsgEntity entity) {
        int position = adapter.getPosition(entity);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setUser(AllUserEntity entity) {

    }

    @Override
    public void getSensitive(List<String> list) {
        // Reset first, so an empty list leaves filtering off instead of keeping the previous
        // pattern.
        regex = "";
        //如果只有一条敏感词，则不去循环添加
        if (list.size() == 1) {
            // Builds one alternation group from the words. ["a"] gives "(a)", ["a","b"] gives
            // "(a|b)", and ["a","b","c"] gives "(a|b|c)". An empty list leaves "", which turns
            // filtering off. Each word is quoted, so it matches literally.
            regex = "(" + Pattern.quote(list.get(0)) + ")";
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    regex += "(" + Pattern.quote(list.get(i)) + "|";
                } else if (i == 0 || i == list.size() - 1) {

                } else {
                    regex += Pattern.quote(list.get(i)) + "|";
                }
                // The last word closes the group here, and the middle branch skips it so it is not
                // added twice. A single word is handled by the branch above.
                if (i == list.size() - 1) {
                    regex += Pattern.quote(list.get(i)) + ")";
                }
            }
        }
    }

    @Override
    public void setUrl(String url) {

    }

    @Override
    public void setView() {
        // Ends the pull indicator started by onRefreshData.
        pclLayout.setCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recreated after the process was killed, the static contact is gone: the screen opens
        // on the recent contacts list, as for a contact without an id.
        if (contactEntity == null) {
            contactEntity = new ContactEntity();
            yChatApp = YChatApp.getInstance_1();
        }
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy. The @Subscribe methods
        // below receive events only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops dbHandler from receiving ticks after the screen is gone.
        if (timer!=null){
            timer.cancel();
            timer = null;
        }
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity eventEntity) {
        // A delete event whose message equals this contact's id deletes the contact locally and
        // closes the screen. A clear event empties the list before reloading. A video upload event
        // redraws that one message. A history update event reloads.
        if (eventEntity.getType() == YChatMyEventType.CALL_FINISH_Delete_Friends) {
            if (TextUtils.equals(eventEntity.getMsg(), contactEntity.getId())) {
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }
        } else if (eventEntity.getType() == YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG) {
            adapter.setList(new ArrayList<>());
            mPresenter.refreshData();
        } else if (eventEntity.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Upload_Video) {
            if (eventEntity.getData() != null && eventEntity.getData() instanceof MsgEntity) {
                MsgEntity msgEntity = (MsgEntity) eventEntity.getData();
                notifyRefreshItem(msgEntity);
            }
        } else if (eventEntity.getType() == YChatMyEventType.CALL_Refresh_By_ChatHistoryMessageUpdateService) {
            mPresenter.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ContactEntity entity) {
        // Type "1" closes the screen. Chat type "2" reloads the recent contacts. getChatType() +
        // "" turns any value, including null, into a string before the comparison.
        if (TextUtils.equals("1", entity.getType())) {
            finish();
        } else if (TextUtils.equals("2", entity.getChatType() + "")) {
            List<ContactEntity> set = YChatApp.getInstance_1().getContacts().getLatelyContacts(ChatTypeUtils.TYPE_BESTIERANGE);
            mAdaptr.setData(0, set);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEventEntity eventEntity) {
        if (eventEntity.getType() == YChatMyEventType.CALL_FINISH_Delete_Friends) {
            if (TextUtils.equals(eventEntity.getMsg(), contactEntity.getId())) {
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否是好友
        mPresenter.checkIsFriends(contactEntity.getId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the player here stops playback whenever the screen leaves the foreground, not
        // only on destroy.
        MediaManager.getInstance().release();
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one layer, in this order: keyboard, emoji popup, More panel. Only
        // when none is open does the activity handle back.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // Results are routed by request code: a location pick goes to sendLocation, and picked
            // images or videos go to sendMedia as a list.
            if (requestCode == Configure.SELECT_POSTION_RESULT) {
                // 选中定位成功
                mPresenter.sendLocation(data);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片，视频选择成功
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mPresenter.sendMedia(selectList);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Icon-only item with id 2, always shown in the action bar. onOptionsItemSelected matches
        // that id.
        MenuItem item = menu.add(0, 2, 0, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.mipmap.ic_zhaoren);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 右边点击事件
        if (item.getItemId() == 2) {
           // Opens friend settings for the current contact's id.
           mContext.startActivity(new Intent(mContext, FriendSettingActivity.class).putExtra("imid",contactEntity.getId()));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is recorded before dispatch. A touch inside the message list closes the
        // keyboard and both panels. The event is still passed on, so the list keeps scrolling and
        // handling clicks.
        YMotionEventContext.getInstance().setMotionEvent(ev);
        if (YMotionEventContext.getInstance().isTouchPointInView(mRecyclerView)) {
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
        }
        return super.dispatchTouchEvent(ev);
    }


    private Object lock = new Object();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgSend(MsgSendEvent event){
        // Any send-status event redraws the whole list, but only while the send button exists and
        // is visible.
        synchronized(lock) {
            if(mBtnSend != null) {
                if(mBtnSend.getVisibility() == View.VISIBLE) {
                    //更新消息状态
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
