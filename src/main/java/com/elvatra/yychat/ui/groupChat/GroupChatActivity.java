/*
 * Runs the group chat screen: it shows a group's messages in a list and lets the user send text,
 * voice, pictures, cards, locations and files. Before any text, voice or media send reaches the
 * presenter, the screen checks the group's speaking rules (mute, owner-only or admin-only
 * speaking, and the minimum gap between sends). The presenter feeds group info, roles, rules,
 * history pages and incoming messages back through the GroupChatView callbacks, and EventBus
 * events clear, refresh or close the screen. Recurring group broadcasts are replayed by a
 * one-second timer that works from three maps keyed by second-resolution time strings and sender
 * id. Those maps and the broadcast list share one lock with receiveMessage. A second one-second
 * timer marks timed-out pending sends as failed.
 */
package com.elvatra.yychat.ui.groupChat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.PushCardLayout;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.context.MyContext;
import com.elvatra.yychat.context.YMotionEventContext;
import com.elvatra.yychat.entity.GroupBroadcastList;
import com.elvatra.yychat.entity.GroupFileConfiguration;
import com.elvatra.yychat.entity.GroupFileListEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.event.GroupTicketEvent;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.holder.MsgATHolder;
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
import com.elvatra.yychat.holder.MsgTextCViewHolder;
import com.elvatra.yychat.holder.MsgTextViewHolder;
import com.elvatra.yychat.holder.MsgTimeViewHolder;
import com.elvatra.yychat.holder.MsgTransferAccountsReceiveViewHolder;
import com.elvatra.yychat.holder.MsgTransferAccountsViewHolder;
import com.elvatra.yychat.holder.MsgVideoViewHolder;
import com.elvatra.yychat.okui.grouppeople.GroupPeopleActivity;
import com.elvatra.yychat.okui.groupset.GroupSetActivity;
import com.elvatra.yychat.okui.groupset.data.ClearGroupBean;
import com.elvatra.yychat.ui.groupChat.moreUtil.ChatWithGroupMoreManage;
import com.elvatra.yychat.uiold.friendSetting.IsFriendSettingActivity;
import com.elvatra.yychat.uiold.friendSetting.NoFriendSettingActivity;
import com.elvatra.yychat.utils.FileDonlod;
import com.elvatra.yychat.utils.MediaManager;
import com.elvatra.yychat.utils.MsgStatus;
import com.elvatra.yychat.utils.SensitiveUtils;
import com.elvatra.yychat.utils.data.MsgSendEvent;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.elvatra.yychat.utils.listener.MyTextWatcherUtils;
import com.elvatra.yychat.utils.newdb.MsgSendUtils;
import com.elvatra.yychat.utils.newdb.data.MsgDbBean;
import com.elvatra.yychat.widget.audioRecord.AudioRecordButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊天activity
 */
public class GroupChatActivity extends BaseActivity<GroupChatPresenter> implements GroupChatView {
    /**
     * Set only by startActivity before the activity is launched. The screen reads the chat from
     * these statics; the intent also carries the contact's id so the contact can be restored from
     * the contact store when the system recreates the activity. Opening it any other way leaves
     * them null or holding the previous chat.
     */
    private static YChatApp yChatApp;
    /**
     * The group being shown. Every group-level server call first passes its id through
     * GroupIdUtils.getApiGroupId, and the options menu shows the member icon only when this id
     * starts with "@".
     */
    private static ContactEntity contactEntity;
    protected ImageView ivBgList;
    private View myRootView, mBtnSend;
    private RecyclerView mRecyclerView;
    private AudioRecordButton mBtn_holdToTalk;
    private EmojiEditText mEtSendContext;
    private ImageView mBtnSwitchedSpeech, mBtnMore, ivEmoji;
    private EmojiPopup emojiPopup;
    private MsgListAdapter adapter;
    private ChatWithGroupMoreManage moreManage;
    private LinearLayout ll_edit_root, ll_bottom, ll_bottom_temp;
    private PushCardLayout pclLayout;
    /**
     * The group's per-file size limit from setGroupFileConfiguration. It is compared with the
     * number FileDonlod.ShowLongFileSzie gives for a picked file, so both must use the same unit.
     */
    private double fileSize;
    private List<GroupFileListEntity> fileList = new ArrayList<>();
    private List<String> regex = new ArrayList<>();
    private GroupFileConfiguration GroupFileData;
    /**
     * Set by setMemberId. It is appended to the invite link copied to the clipboard when a
     * GroupTicketEvent arrives.
     */
    private String memberId;
    private Dialog dialog;
    /**
     * Path of the last file picked for upload. setUrl reads it after the upload returns, so it
     * must not change between UploadFile and setUrl.
     */
    private String path;
    private boolean isAdmin;
    private boolean IsGroupOwner;//群主
    private List<GroupInfoEntity.UserListBean> groupList;
    /**
     * The red packet waiting for the user's typed text. It is set together with isMi and
     * isRedPacket by the red-packet click listener, and the next allowed sendText uses it.
     */
    private MsgEntity redMsg;
    private boolean isRedPacket, isMi;
    private LinearLayoutManager linearLayoutManager;
    private Handler handler;
    /**
     * Mention flag passed to the presenter with each text: -1 means no mention was picked, and 1
     * means one was chosen from the member picker. It goes back to -1 after each send.
     */
    private int isAT = -1;
    private GroupInfoEntity mData;
    private TextView tvNewMsg;
    /**
     * Count of messages from others that arrived while the list was scrolled up. It drives the
     * tvNewMsg badge and drops to 0 once the list reaches the bottom.
     */
    private int newMsgNum = 0;
    /**
     * Recurring broadcasts currently being replayed. Writes and timer reads are wrapped in lock,
     * and onDestroy swaps in a new empty list.
     */
    private List<MsgEntity> groupBroadcastList = new ArrayList<>();
    /**
     * Repeating timer that replays broadcasts. BroadCastManager cancels and replaces it, and
     * onDestroy cancels it and sets it to null.
     */
    private Timer broadCast_timer = new Timer();

    /**
     * @param context Activity 上下文
     */
    public static void startActivity(Context context, ContactEntity contactEntity1) {
        // With no contact there is nothing to show, so the screen is not opened at all.
        if (contactEntity1 == null) {
            return;
        }
        yChatApp = YChatApp.getInstance_1();
        contactEntity = contactEntity1;
        // Only the contact's id goes into the intent. onCreate uses it to reload the contact when
        // the static field is empty.
        context.startActivity(new Intent(context, GroupChatActivity.class).putExtra("id", contactEntity1.getId()));
    }

    @Override
    protected GroupChatPresenter createPresenter() {
        return new GroupChatPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void initView() {
        // Built first because initListener attaches it to the list, and the scroll tracking and
        // unread logic read positions from it.
        linearLayoutManager = new LinearLayoutManager(this);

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
        pclLayout = (PushCardLayout) findViewById(R.id.pcl_layout);
        tvNewMsg = (TextView) findViewById(R.id.tvNewMsg);
    }


    /**
     * Maps each message type to the view-holder class the adapter uses for it, installs the resend
     * and packet click handlers, and sets up pull-to-refresh for older history. It needs adapter
     * and pclLayout to exist, so initListener calls it right after creating the adapter.
     */
    private void initMsgType() {
        adapter.setOnReSendListener(new MsgBaseViewHolder.OnReSendListener() {
            @Override
            public void onReSend(MsgEntity data) {
                // A resend first removes the failed copy from the pending-send table and from
                // local message storage. The message is then sent again as it is.
                MsgSendUtils.getInstance().deleteMsg(data.getMsgId());//重发删表
                YChatApp.getInstance_1().getMessage().del(data);//重发删本地库
                SendChatMsgUtils.sendMsg(yChatApp, data);
            }
        });
        // The adapter picks a holder class by the message's type. A type with no entry here falls
        // to whatever the adapter does for unmapped types, and MessageCart is registered twice
        // with the same class.
        adapter.putHolder(MsgTypeEnum.MessageText, MsgTextViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageTextC, MsgTextCViewHolder.class);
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
        //金包
        adapter.putHolder(MsgTypeEnum.MessageGoldPacket, MsgGoldPacketViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageGoldPacketReceive, MsgGoldPacketReceiveViewHolder.class);
        //转账
        adapter.putHolder(MsgTypeEnum.MessageTransferAccounts, MsgTransferAccountsViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageTransferAccountsReceive, MsgTransferAccountsReceiveViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCollection, MsgCollectionViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRetract, MsgRetractViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageAT, MsgATHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCart, MsgCartViewHolder.class);

        // Red-packet taps are routed through a static setter on the holder class, not through the
        // adapter. The message and the isMe flag are saved so sendText can open the packet later.
        MsgRedPacketViewHolder.setOnRedPackClickListener(new MsgRedPacketViewHolder.OnRedPackClickListener() {
            @Override
            public void onClick(MsgEntity msg, boolean isMe) {
                redMsg = msg;
                isMi = isMe;
                MsgRedPacketEntity redPacketEntity = (MsgRedPacketEntity) msg.getContentObj();

                // A type-3 packet in state 0 is not opened straight away. Its note is put into the
                // input box and isRedPacket is set, so the user's next allowed send opens it with
                // the typed text. Any other packet, or a type-3 packet in another state, is opened
                // at once with no text.
                if (redPacketEntity.getRedType() == 3) {
                    if (redPacketEntity.getState() == 0) {
                        isRedPacket = true;
                        mEtSendContext.setText(redPacketEntity.getNote());
                    } else {
                        mPresenter.openRedPack(msg, null, isMe);
                    }
                } else {
                    mPresenter.openRedPack(msg, null, isMe);
                }
            }
        });

        MsgGoldPacketViewHolder.setOnGoldPackClickListener(new MsgGoldPacketViewHolder.OnGoldPackClickListener() {
            @Override
            public void onClick(MsgEntity msg, boolean isMe) {
                mPresenter.openGoldPack(msg, isMe);
            }
        });

        MsgGoldPacketReceiveViewHolder.setOnGoldPackReceiveClickListener(new MsgGoldPacketReceiveViewHolder.OnGoldPackReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msg, boolean isMe) {
                mPresenter.openGoldPackReceive(msg, isMe);
            }
        });

        View view = View.inflate(mContext, com.elvatra.mvpframework.R.layout.footer_bga_dodo, null);
        ImageView imageView = (ImageView) view.findViewById(com.elvatra.mvpframework.R.id.image);
        Glide.with(mContext).load(com.elvatra.mvpframework.R.mipmap.jiazai).into(imageView);
        pclLayout.setTopLayoutView(view);
        // Pulling down at the top loads older history. pageNum is increased before the request, so
        // the first pull asks for page 2 with 10 items per page and the next pull asks for page 3.
        // Pulling up only cancels the gesture.
        pclLayout.setDataListener(new PushCardLayout.PushCardDatalistener() {
            @Override
            public void onRefreshData() {
                pageNum = pageNum + 1;
                mPresenter.refresh(pageNum, pageSize);
            }

            @Override
            public void onLoadMoreData() {
                pclLayout.setCancel();
            }
        });


    }


    @Override
    protected void initListener() {
        // Every second the timer posts message 0 to dbHandler. The pending-send check therefore
        // runs on the main thread, where it can refresh the adapter.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dbHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        // Used for the short delayed UI posts: the scroll to the end, the emoji icon update and
        // the unread badge.
        handler = new Handler();
        mPresenter.initBigEmoji();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last fully visible row. receiveMessage and dbHandler compare it with
                // the item count to decide between scrolling to the end and raising the unread
                // badge. It stays -1 until the first scroll.
                lastCanShowPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                Log.i("当前位置", "滑动" + lastCanShowPosition);
            }
        });
        // 绑定布局
        emojiPopup = EmojiPopup.Builder.fromRootView(myRootView).build(mEtSendContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created here and not in initView. Every later callback that touches
        // adapter relies on this having run.
        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
        initMsgType();
        // Panel of extra send actions shown inside ll_bottom_temp. Several handlers close it so
        // that only one input panel is open at a time.
        moreManage = new ChatWithGroupMoreManage(mContext, yChatApp, contactEntity, ll_bottom_temp);

        // Tapping another member's avatar works only for admins and the group owner. The server is
        // then asked whether that member is a friend, and the matching settings screen opens.
        // Tapping your own avatar does nothing.
        adapter.setOnHeadClickListener(new MsgBaseViewHolder.OnHeadClickListener() {
            @Override
            public void onClick(MsgEntity msg, boolean isSelf) {
                if (!isSelf) {
                    if (!isAdmin && !IsGroupOwner) return;
                    findFriend(msg);
                }
            }
        });

        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mEtSendContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input box closes the emoji and more panels and scrolls to the newest
                // message. The icon is set at once and set again after the short delay in
                // setEmojiIconState.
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
                // An empty box shows the more button and hides send, and any text reverses this.
                // The two buttons take turns in the same spot.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send key goes through the same checks as the send button.
                // Returning false lets the editor also run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                }
                return false;
            }
        });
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
        MediaManager.getInstance().setOnStop(new MediaManager.OnStop() {
            @Override
            public void onStop(MsgEntity data) {
                notifyRefreshItem(data);
            }
        });
        // Finished voice recordings go through the same checks as sendText: the owner always
        // sends, a muted member (isAnExcuse 1) is blocked, and an admin is blocked only under
        // owner-only speaking. Other members are blocked by speakStatus 1 or 2 and must wait
        // speechInterval seconds since their last send.
        mBtn_holdToTalk.setAudioRecordFinishListener(new AudioRecordButton.AudioRecordFinishListener() {
            @Override
            public void onFinish(MsgAudioEntity audioData) {
                if (!IsGroupOwner) {
                    if (isAnExcuse == 1) {
                        XToastUtil.showToast("你已被禁止发言");
                    } else {
                        if (!isAdmin) {
                            if (speakStatus == 1) {
                                XToastUtil.showToast("当前只有群主可以发言");
                            } else if (speakStatus == 2) {
                                XToastUtil.showToast("当前只有管理员可以发言");
                            } else {
                                long day = new Date().getTime();
                                long days = day - timestamp;//两次发送时间间隔
                                //间隔超过群发言间隔才可以发送
                                if (days > (speechInterval * 1000)) {
                                    mPresenter.sendAudio(audioData);
                                    timestamp = new Date().getTime();//更新时间
                                } else {
                                    XToastUtil.showToast("还有" + (speechInterval - (days / 1000)) + "秒才能发言");
                                }
                            }
                        } else {
                            if (speakStatus == 1) {
                                XToastUtil.showToast("当前只有群主可以发言");
                            } else {
                                mPresenter.sendAudio(audioData);
                            }
                        }
                    }
                } else {
                    mPresenter.sendAudio(audioData);
                }
            }
        });
        // Starts the presenter only after the adapter and listeners exist, because its callbacks
        // write into them.
        mPresenter.init(contactEntity, yChatApp);
        mEtSendContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text ending in "@" (after trimming) opens the member picker with request code
                // 100. isGoToCheck stops a second picker from opening until onActivityResult
                // clears it. The extras read mData, so group info must have arrived first.
                if (s.toString().trim().endsWith("@")) {
                    if (isGoToCheck) {
                        return;
                    }
                    isGoToCheck = true;
                    Intent intent = new Intent(GroupChatActivity.this, GroupPeopleActivity.class);
                    intent.putExtra("groupId", GroupIdUtils.getApiGroupId(contactEntity.getId()));
                    intent.putExtra("privateChat", mData.getPrivateChat());
                    intent.putExtra("isFriends", mData.getIsFriends());
                    intent.putExtra("userData", mData.getUserList().get(0));
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 100);
                }
            }
        });

        tvNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkMoveEnd(false,true);
            }
        });
        // Second scroll listener. When the list can no longer scroll down, the user is at the
        // newest message, so the unread counter is reset and hidden.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(!mRecyclerView.canScrollVertically(1)){
                    //已经翻到最底部
                    newMsgNum = 0;
                    tvNewMsg.setVisibility(View.GONE);
                }
                mRecyclerView.canScrollVertically(-1);
            }
        });
    }

    /**
     * True while the @ member picker is open. It is cleared in onActivityResult for request code
     * 100.
     */
    boolean isGoToCheck = false;
    /**
     * History page counter. It starts at 1, pull-to-refresh increases it, and setMessages scrolls
     * to the end only while it is still 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int lastCanShowPosition = -1;

    /**
     * Scrolls to the newest message after 300 ms, which gives the keyboard, panels or a new item
     * time to change the layout. Every call in this screen passes false for onlyIfAtEnd, so each
     * call schedules the scroll.
     */
    private void checkMoveEnd(boolean onlyIfAtEnd, boolean isSmooth) {
        if (!onlyIfAtEnd || lastCanShowPosition == linearLayoutManager.getItemCount()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveEnd(isSmooth);
                }
            }, 300);
        }
    }

    /**
     * Scrolls to the last adapter position, animated or instantly. With an empty list nothing
     * happens, and any exception is only printed.
     */
    private void moveEnd(boolean isSmooth) {
        try {
            Log.e("----/>>", (adapter.getItemCount() - 1) + "");
            if (isSmooth) {
                if (adapter.getItemCount() > 0)
                    mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                if (adapter.getItemCount() > 0)
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询消息发送者是否为当前用户的好友
     */
    private void findFriend(MsgEntity msgEntity) {
        // Asks the server whether the current user and the message sender are friends. A data
        // value of exactly "true" opens the friend settings screen, and anything else opens the
        // non-friend screen. Both read the stored "admin" preference with Integer.parseInt, so a
        // non-numeric value throws there. Errors from the request are ignored.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .verificationUserFriends(YChatApp.getInstance_1().getUser().getYChatImId(), msgEntity.getSenderId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                boolean equals = TextUtils.equals("true", entity.getData());
                if (equals) {
                    Intent intent = new Intent(mContext, IsFriendSettingActivity.class);
                    intent.putExtra("imid", msgEntity.getSenderId());
                    intent.putExtra("imNumber", msgEntity.getSenderImNumber());
                    intent.putExtra("groupid", GroupIdUtils.getApiGroupId(contactEntity.getId()));
                    intent.putExtra("type", Integer.parseInt(X.prefer().getString("admin")));
                    intent.putExtra("privateChat", mData.getPrivateChat());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NoFriendSettingActivity.class);
                    intent.putExtra("imid", msgEntity.getSenderId());
                    intent.putExtra("imNumber", msgEntity.getSenderImNumber());
                    intent.putExtra("groupid", GroupIdUtils.getApiGroupId(contactEntity.getId()));
                    intent.putExtra("type", Integer.parseInt(X.prefer().getString("admin")));
                    intent.putExtra("privateChat", mData.getPrivateChat());
                    intent.putExtra("isFriends", mData.getIsFriends());
                    mContext.startActivity(intent);
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setEmojiIconState() {
        // Updates the emoji icon after 200 ms so it reflects the popup's state once a toggle or
        // dismiss has taken effect. The keyboard icon shows while the popup is open, and the emoji
        // icon otherwise.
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
        // Shows the contact name as the title, or "多人聊天" when the name is empty. setGroupList
        // later adds the member count.
        String name = contactEntity.getName();
        name = TextUtils.isEmpty(name) ? "多人聊天" : name;
        setTitle(name);


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switches between voice and text input. It first closes the keyboard and both panels so
        // none of them is left open behind the hold-to-talk button.
        if (id == R.id.btn_switched_speech) {
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
            if (mBtn_holdToTalk.getVisibility() == View.VISIBLE) {
                mBtn_holdToTalk.setVisibility(View.GONE);
                mEtSendContext.setVisibility(View.VISIBLE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_voice);
            } else {
                mBtn_holdToTalk.setVisibility(View.VISIBLE);
                mEtSendContext.setVisibility(View.GONE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_keyboard);
            }
        } else if (id == R.id.iv_emoji) {
            // Toggles the emoji popup, closes the more panel and scrolls to the end so the newest
            // message stays visible above the popup.
            emojiPopup.toggle();
            moreManage.dismiss();
            checkMoveEnd(false, false);
            setEmojiIconState();
        } else if (id == R.id.btn_more) {
            // Reads the panel state before the keyboard and emoji popup are closed, so the tap
            // toggles the more panel as it was when tapped.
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
        } else if (id == R.id.btn_send) {
            sendText();
        }
    }

    @Override
    public void getSensitive(List<String> allSensitive) {
        regex = allSensitive;
    }

    /**
     * Sends the typed text after the sensitive-word check passes, then applies the speaking rules
     * in order. The group owner may always send. A muted member is blocked. A non-admin is blocked
     * by owner-only (1) or admin-only (2) speaking and otherwise must wait out speechInterval. An
     * admin is blocked only by owner-only speaking. Only the non-admin path updates timestamp.
     */
    private void sendText() {
        String msg = mEtSendContext.getText().toString();
        if (!SensitiveUtils.CheckIsSensitive(mEtSendContext.getText().toString(), mContext)) {
            return;
        }
        if (!IsGroupOwner) {
            if (isAnExcuse == 1) {
                XToastUtil.showToast("你已被禁止发言");
            } else {
                if (!isAdmin) {
                    if (speakStatus == 1) {
                        XToastUtil.showToast("当前只有群主可以发言");
                    } else if (speakStatus == 2) {
                        XToastUtil.showToast("当前只有管理员可以发言");
                    } else {
                        // Example: speechInterval is 10 and the last send was 4 s ago. days is
                        // 4000, which is not above 10000, so the send is refused and the toast
                        // reads 10 - 4 = 6 seconds. A send 10.5 s after the last one goes through.
                        long day = new Date().getTime();
                        long days = day - timestamp;//两次发送时间间隔
                        //间隔超过群发言间隔才可以发送
                        if (days > (speechInterval * 1000)) {
                            // A waiting red packet is opened with the typed text before the text
                            // itself is sent, and the flag is cleared so the packet is opened only
                            // once.
                            if (isRedPacket) {
                                isRedPacket = false;
                                mPresenter.openRedPack(redMsg, msg, isMi);
                            }
                            mPresenter.sendText(msg, isAT, mEtSendContext.getUserIdString());
                            mEtSendContext.setText("");
                            isAT = -1;
                            timestamp = new Date().getTime();//更新时间
                        } else {
                            XToastUtil.showToast("还有" + (speechInterval - (days / 1000)) + "秒才能发言");
                        }
                    }
                } else {
                    if (speakStatus == 1) {
                        XToastUtil.showToast("当前只有群主可以发言");
                    } else {
                        if (isRedPacket) {
                            isRedPacket = false;
                            mPresenter.openRedPack(redMsg, msg, isMi);
                        }
                        mPresenter.sendText(msg, isAT, mEtSendContext.getUserIdString());
                        mEtSendContext.setText("");
                        isAT = -1;
                    }
                }
            }
        } else {
            if (isRedPacket) {
                isRedPacket = false;
                mPresenter.openRedPack(redMsg, msg, isMi);
            }
            mPresenter.sendText(msg, isAT, mEtSendContext.getUserIdString());
            mEtSendContext.setText("");
            isAT = -1;
        }

    }

    @Override
    public void setGroupBroadcast(List<GroupBroadcastList> groupBroadcastList2) {
        synchronized (lock) {
        groupBroadcastList.clear();
        for (GroupBroadcastList item : groupBroadcastList2) {
            try {
                MsgEntity msgEntity = XJsonUtils.getObjectMapper().readValue(item.getMsg(), MsgEntity.class);
                groupBroadcastList.add(msgEntity);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        BroadCastManager(groupBroadcastList);
        }
    }

    //map时间到ID 的映射
    private HashMap<String, List<String>> time_toid_map = new HashMap<>();
    //map的不同广播
    private HashMap<String, MsgEntity> id_todata_map = new HashMap<>();
    /**
     * Broadcasts still inside their show window, keyed by sender id. iniMap adds and removes
     * entries here.
     */
    private HashMap<String, MsgEntity> id_toshow_map = new HashMap<>();

    //广播处理
    public void BroadCastManager(final List<MsgEntity> list) {
        for (int i = 0; i < groupBroadcastList.size(); i++) {
            MsgEntity entity = groupBroadcastList.get(i);
            iniMap(entity);
        }
        if (broadCast_timer != null) {
            broadCast_timer.cancel();
            broadCast_timer = null;
        }
        broadCast_timer = new Timer();
        broadCast_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (lock) {
                long time = System.currentTimeMillis();
                // Rounds the time down to a whole second through the format and parse pair.
                // Lookups then use the same string form that iniMap used as the key.
                time = timeToLong(longToTime(time));
                List<String> strings = time_toid_map.get(longToTime(time));

                if (strings != null && strings.size() > 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        String id = strings.get(i);
                        MsgEntity dd = id_todata_map.get(id);
                        // The stored copy takes the content, type and sender/receiver fields but a
                        // fresh time, so storage records the replay time. The list shows the
                        // original object.
                        MsgEntity msgEntity = new MsgEntity();
                        if (dd != null) {
                            msgEntity.setContent(dd.getContent());
                            msgEntity.setType(dd.getType());
                            msgEntity.setTime(System.currentTimeMillis());
                            msgEntity.setReceiveAvatar(dd.getReceiveAvatar());
                            msgEntity.setReceiveId(dd.getReceiveId());
                            msgEntity.setReceiveName(dd.getReceiveName());
                            msgEntity.setSenderName(dd.getSenderName());
                            msgEntity.setSenderImNumber(dd.getSenderImNumber());
                            msgEntity.setSenderId(dd.getSenderId());
                            msgEntity.setSenderAvatar(dd.getSenderAvatar());
                            YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = dd;
                            if (dbHandler != null) {
                                dbHandler.sendMessage(message);
                            }
                        }
                    }
                    // The second's entry is removed once handled, so a broadcast fires only once
                    // for that second.
                    time_toid_map.remove(longToTime(time));
                }
                // Runs iniMap again for every broadcast after each tick, so the next due second is
                // added to the map before it arrives.
                for (int i = 0; i < GroupChatActivity.this.groupBroadcastList.size(); i++) {
                    MsgEntity entity = GroupChatActivity.this.groupBroadcastList.get(i);
                    iniMap(entity);
                }
                }

            }
        }, 0, 1000);
    }

    /**
     * Schedules a broadcast's next appearance. It looks one second ahead: if that second falls a
     * whole number of intervals after startTime, the sender id is added under it. Example: start
     * 10:00:00 with appInterval "60" gives SleepTime 60000, and at 10:00:59 the next second,
     * 10:01:00, is exactly one interval in, so it is keyed. A broadcast past endTime, or within
     * one interval of it, is dropped from id_toshow_map and not scheduled. A non-numeric
     * appInterval throws NumberFormatException.
     */
    public void iniMap(MsgEntity entity) {
        id_todata_map.put(entity.getSenderId(), entity);
        long time = System.currentTimeMillis();
        time = timeToLong(longToTime(time + 1000));
        long startTime = timeToLong(entity.getStartTime());
        long endTime = timeToLong(entity.getEndTime());
        long SleepTime = Integer.parseInt(entity.getAppInterval()) * 1000;
        Log.i("lpk时间", "对象开始" + startTime + "对象结束" + endTime + "对象间隔" + SleepTime + "当前时间" + time);
        if ((time > endTime) || (endTime - SleepTime < time)) {
            if (id_toshow_map.get(entity.getSenderId()) != null) {
                id_toshow_map.remove(entity.getSenderId());
            }
            return;
        }
        id_toshow_map.put(entity.getSenderId(), entity);
        if ((time - startTime) % SleepTime == 0) {
            List<String> stringList = time_toid_map.get(longToTime(time));
            if (stringList == null) {
                stringList = new ArrayList<>();
            }
            if (!stringList.contains(entity.getSenderId())) {
                stringList.add(entity.getSenderId());
            }
            time_toid_map.put(longToTime(time), stringList);
        }


    }

    @SuppressLint("SimpleDateFormat")
    public String longToTime(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return df.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public long timeToLong(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentTime = 0L;
        try {
            currentTime = df.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * Shared by receiveMessage, setGroupBroadcast, the broadcast timer task and onMsgSendSuccess,
     * so the broadcast list and maps are never read and changed at once.
     */
    private Object lock = new Object();

    @Override
    public void receiveMessage(MsgEntity msgEntity) {
        synchronized (lock) {
            if (msgEntity != null) {
                // Messages from shielded senders are dropped before anything else. The comparison
                // uses each entry's string form; before mData is set nothing is dropped.
                List isShielding = mData != null ? mData.getIsShielding() : new ArrayList();
                for (int i = 0; i < isShielding.size(); i++) {
                    if (msgEntity.getSenderId().equals(isShielding.get(i) + "")) {
                        return;
                    }
                }
                if (msgEntity.getType() == MsgTypeEnum.MessageGroupBroadcast) {
                    // Category "2" broadcasts are recurring: they join the replay list and the
                    // timer shows them. Other broadcasts are shown at once, and a copy with the
                    // current time is saved to the local store.
                    if (msgEntity.getCategory().equals("2")) {
                        if (broadCast_timer != null) {
                            groupBroadcastList.add(msgEntity);
                        }
                    } else {
                        adapter.addItemDataToEnd(msgEntity);
                        //群公告广播群最后一条消息更新
                        MsgEntity msgEntity2 = new MsgEntity();
                        msgEntity2.setContent(msgEntity.getContent());
                        msgEntity2.setType(msgEntity.getType());
                        msgEntity2.setTime(System.currentTimeMillis());
                        msgEntity2.setReceiveAvatar(msgEntity.getReceiveAvatar());
                        msgEntity2.setReceiveId(msgEntity.getReceiveId());
                        msgEntity2.setReceiveName(msgEntity.getReceiveName());
                        msgEntity2.setSenderName(msgEntity.getSenderName());
                        msgEntity2.setSenderImNumber(msgEntity.getSenderImNumber());
                        msgEntity2.setSenderId(msgEntity.getSenderId());
                        msgEntity2.setSenderAvatar(msgEntity.getSenderAvatar());
                        YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity2);
                    }

                } else if (msgEntity.getType() == MsgTypeEnum.MessageGroupBroadcastSTop) {
                    // A stop message removes the first queued broadcast from the same sender and
                    // then returns early. No scrolling or retraction handling follows, and nothing
                    // happens when the list is empty.
                    int size = groupBroadcastList.size();
                    if (size <= 0) return;
                    Log.e("TL----", msgEntity.getType() + "-1-" + msgEntity.getContent());
                    for (int i = 0; i < groupBroadcastList.size(); i++) {
                        MsgEntity broadcast = groupBroadcastList.get(i);
                        String id1 = broadcast.getSenderId();
                        String id2 = msgEntity.getSenderId();
                        if (id1.equals(id2)) {
                            groupBroadcastList.remove(i);
                            return;
                        }
                    }

                } else {
                    Log.e("TL----", msgEntity.getType() + "-2-" + msgEntity.getContent());
                    adapter.addItemDataToEnd(msgEntity);
                }
                // Example: with 20 rows the limit is 18. If the last fully visible row is 15, a
                // message from someone else raises the unread badge and the view stays put. Your
                // own messages, or a view that has never scrolled (-1), always scroll to the end.
                int showLimit = linearLayoutManager.getItemCount() - 2;
                Log.i("当前位置", lastCanShowPosition + "\t" + showLimit);
                if (msgEntity.getSenderId().equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                    checkMoveEnd(false, true);
                } else {
                    if (lastCanShowPosition != -1 && lastCanShowPosition < showLimit) {
                        //不自动跳到底部
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                newMsgNum = newMsgNum + 1;
                                // The badge count keeps rising but shows "99+" beyond 99. The
                                // update is delayed 30 ms and runs on the main thread through
                                // handler.
                                if (newMsgNum > 99) {
                                    tvNewMsg.setText("99+条新消息");
                                } else {
                                    tvNewMsg.setText(newMsgNum + "条新消息");
                                }
                                tvNewMsg.setVisibility(View.VISIBLE);
                            }
                        }, 30);
                    } else {
                        checkMoveEnd(false, true);
                    }
                }
                Object contentObj = msgEntity.getContentObj();
                // A retraction message carries the id of the message it withdraws. That row is
                // removed from the list if present, and the message is deleted from local storage
                // whether or not it was in the list.
                if (contentObj != null && contentObj instanceof MsgRetractEntity) {
                    MsgRetractEntity retract = (MsgRetractEntity) contentObj;
                    int position = adapter.getPositionByMsgId(retract.getId());
                    if (position >= 0) {
                        adapter.removeItemData(position);
                    }
                    yChatApp.getMessage().del(retract.getId());
                }
            }
        }
    }

    /**
     * Mute flag from setIsAnExcuse: 1 blocks every send except the group owner's.
     */
    private int isAnExcuse;
    /**
     * Group speaking mode from setIsSpeak: 1 means owner-only and 2 means admin-only. Any other
     * value lets members send, subject to speechInterval.
     */
    private int speakStatus;
    /**
     * Time in epoch milliseconds of this user's last send that the speaking rules let through. It
     * starts at 0, so the first send always passes the interval check.
     */
    private long timestamp;
    /**
     * Minimum seconds between sends for ordinary members, set by setGroupSpeechInterval.
     */
    private int speechInterval;
    private Timer timer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMsg(ClearGroupBean clearUserBean) {
        if (clearUserBean != null) {
            adapter.setNoData();
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler dbHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    long now = new Date().getTime();
                    List<MsgDbBean> allData = MsgSendUtils.getInstance().getAllData();
                    for (int i = 0; i < allData.size(); i++) {
                        MsgDbBean msgDbBean = allData.get(i);
                        try {
                            if (Long.parseLong(msgDbBean.getEndTime()) < now && msgDbBean.getStatus().equals("0")) {
                                MsgSendUtils.getInstance().updateMsg(msgDbBean.getMsgId(), msgDbBean.getReceiveId(), msgDbBean.getMsg(), msgDbBean.getStartTime(), msgDbBean.getEndTime(), MsgStatus.STATUS_ERROR);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 1:
                    if (broadCast_timer != null) {
                        if (broadCast_timer != null) {
                            MsgEntity obj = (MsgEntity)message.obj;
                            Log.e("TL----", obj.getType() + "-3-" + obj.toString());
                            adapter.addItemDataToEnd(obj);
                            int showLimit = linearLayoutManager.getItemCount() - 2;
                            Log.i("当前位置", lastCanShowPosition + "\t" + showLimit);
                            if ( obj.getSenderId().equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                                checkMoveEnd(false, true);
                            } else {
                                if (lastCanShowPosition != -1 && lastCanShowPosition < showLimit) {
                                    //不自动跳到底部
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            newMsgNum = newMsgNum + 1;
                                            if (newMsgNum > 99) {
                                                tvNewMsg.setText("99+条新消息");
                                            } else {
                                                tvNewMsg.setText(newMsgNum + "条新消息");
                                            }
                                            tvNewMsg.setVisibility(View.VISIBLE);
                                        }
                                    }, 30);
                                } else {
                                    checkMoveEnd(false, true);
                                }
                            }
                        }


                    }

                    break;
            }
        }
    };


    @Override
    public void setGroupList(GroupInfoEntity data) {
        groupList = data.getUserList();
        mData = data;
        if (mData != null) {
            String name = contactEntity.getName();
            name = TextUtils.isEmpty(name) ? "多人聊天" : name;
            setTitle(name + "(" + mData.getGroupUserNum() + ")");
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
    public void setView() {
        pclLayout.setCancel();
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
    public void setMemberId(String okgroupNumber) {
        memberId = okgroupNumber;
    }

    @Override
    public void notifyRefreshItem(MsgEntity data) {
        int position = adapter.getPosition(data);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    @Override
    public void setIsSpeak(int status) {
        speakStatus = status;
    }

    @Override
    public void setIsGroupOwner(boolean IsGroupOwner) {
        this.IsGroupOwner = IsGroupOwner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (contactEntity == null && getIntent().hasExtra("id")) {
            yChatApp = YChatApp.getInstance_1();
            contactEntity = yChatApp.getContacts().getContact(getIntent().getStringExtra("id"));
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        groupBroadcastList.clear();
        groupBroadcastList = new ArrayList<>();
        if(broadCast_timer != null){
            broadCast_timer.cancel();
            broadCast_timer = null;
        }
        if (dbHandler != null) {
            dbHandler = null;
        }
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity data) {
        if (data.getType() == YChatMyEventType.CALL_FINISH_Delete_Group) {
            if (TextUtils.equals(data.getMsg(), contactEntity.getRealID())) {
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }

        } else if (data.getType() == YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG) {
            adapter.setList(new ArrayList<MsgEntity>());
            mPresenter.refreshData();
        } else if (data.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Upload_Video) {
            if (data.getData() != null && data.getData() instanceof MsgEntity) {
                notifyRefreshItem((MsgEntity) data.getData());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBuss(String s) {
        if (s.equals("群设置") && contactEntity != null && contactEntity.getId() != null) {
            mPresenter.getGroupInfo(GroupIdUtils.getApiGroupId(contactEntity.getId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBuss(GroupTicketEvent s) {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", "http://api.chatgroup.example/biz/group.html?okgroupId=" + GroupIdUtils.getApiGroupId(contactEntity.getId()) + "&okgroupNumber=" + memberId + " ");
        manager.setPrimaryClip(clipData);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (contactEntity != null) {
            String key = MyContext.SP_KEY_ChatWithGroup_BgImg + GroupIdUtils.getApiGroupId(contactEntity.getId());
            String value = X.prefer().getString(key);
            if (!TextUtils.isEmpty(value)) {
                X.image().loadCenterImage(mContext, value, ivBgList);
            }
            mPresenter.getGroupInfo(GroupIdUtils.getApiGroupId(contactEntity.getId()));
            mPresenter.getFileLimit(GroupIdUtils.getApiGroupId(contactEntity.getId()));
            mPresenter.getFileList(GroupIdUtils.getApiGroupId(contactEntity.getId()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.getInstance().release();
    }

    @Override
    public void setGroupFileConfiguration(GroupFileConfiguration fileConfiguration) {
        fileSize = fileConfiguration.getFileSize();
        GroupFileData = fileConfiguration;
    }

    @Override
    public void setList(List<GroupFileListEntity> list) {
        fileList = list;
    }


    @Override
    public void onBackPressed() {
        // 点击系统后退为一个动作
        if (InputMethodManagerUtils.isOpen(mContext)) {
            XAppUtil.closeSoftInput(mContext);
        } else if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else if (moreManage != null && moreManage.isShowing()) {
            moreManage.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    private GroupUserListEntity data1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            isGoToCheck = false;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(intent);
                    if (!IsGroupOwner) {
                        if (isAnExcuse == 1) {
                            XToastUtil.showToast("你已被禁止发言");
                        } else {
                            if (!isAdmin) {
                                if (speakStatus == 1) {
                                    XToastUtil.showToast("当前只有群主可以发言");
                                } else if (speakStatus == 2) {
                                    XToastUtil.showToast("当前只有管理员可以发言");
                                } else {
                                    long day = new Date().getTime();
                                    long days = day - timestamp;//两次发送时间间隔
                                    //间隔超过群发言间隔才可以发送
                                    if (days > (speechInterval * 1000)) {
                                        mPresenter.sendMedia(localMedia);
                                        timestamp = new Date().getTime();//更新时间
                                    } else {
                                        XToastUtil.showToast("还有" + (speechInterval - (days / 1000)) + "秒才能发言");
                                    }
                                }
                            } else {
                                if (speakStatus == 1) {
                                    XToastUtil.showToast("当前只有群主可以发言");
                                } else {
                                    mPresenter.sendMedia(localMedia);
                                }
                            }
                        }
                    } else {
                        mPresenter.sendMedia(localMedia);
                    }
                    break;
                //名片
                case 100: {
                    FriendEntity.DetailsListBean card = (FriendEntity.DetailsListBean) intent.getSerializableExtra("data");
                    mPresenter.sendCard(card);
                }
                break;
                case Configure.SELECT_POSTION_RESULT:
                    mPresenter.sendLocation(intent);
                    break;
                case Configure.SELECT_FILE_RESULT:
                    // A picked file is checked against the group's size limit and then its
                    // file-count limit before uploading. The path is kept so that setUrl can
                    // record the uploaded file afterwards.
                    Uri uri = intent.getData();
                    if (!TextUtils.isEmpty(uri + "")) {
                        path = PictureFileUtils.getPath(this, uri);
                        File file = new File(path);
                        long fileSize1 = file.length();
                        double fileSize2 = Double.parseDouble(FileDonlod.ShowLongFileSzie(fileSize1));
                        if (fileSize2 > fileSize) {
                            XToastUtil.showToast("文件大小不能超过2MB");
                            return;
                        }
                        if (fileList.size() >= GroupFileData.getAmount()) {
                            XToastUtil.showToast("文件数量已达群上限");
                            return;
                        }
                        mPresenter.UploadFile(path);
                    }
                    break;
            }
        } else if (requestCode == 100 && resultCode == 100) {
            // Inserts the chosen member as a mention span. It uses the group nickname when set and
            // the account nickname otherwise, and marks the next text as containing a mention.
            isAT = 1;
            data1 = (GroupUserListEntity) intent.getSerializableExtra("data");
            if (data1.getGroupNickName() == null) {
                mEtSendContext.addAtSpan(" ", data1.getNickname(), data1.getUserId());
            } else {
                mEtSendContext.addAtSpan(" ", data1.getGroupNickName(), data1.getUserId());
            }
        }
    }

    @Override
    public void setUrl(String URL) {
        File yourFile = new File(path);
        try {
            // 确认文件可读
            new FileInputStream(yourFile).close();
            mPresenter.setGroupFile(GroupIdUtils.getApiGroupId(contactEntity.getId()), YChatApp.getInstance_1().getUser().getYChatImId(), Double.parseDouble(FileDonlod.ShowLongFileSzie(yourFile.length())), FileDonlod.getFileNameNoEx(yourFile.getName()), URL, FileDonlod.getExtensionName(yourFile.getName()));
        } catch (IOException e) {
            Log.e("--->>", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem action_search = menu.add(Menu.NONE, 2, 0, "");
        action_search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (contactEntity != null && contactEntity.getId().startsWith("@")) {
            action_search.setIcon(R.drawable.group_btn_member);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 2 opens group settings with the user's admin and owner flags, but only for ids
        // starting with "@".
        int itemId = item.getItemId();
        if (itemId == 2) {
            if (contactEntity.getId().startsWith("@")) {
                mContext.startActivity(new Intent(mContext, GroupSetActivity.class).putExtra("isAdmin", isAdmin).putExtra("IsGroupOwner", IsGroupOwner).putExtra("data", contactEntity).putExtra("groupId", GroupIdUtils.getApiGroupId(contactEntity.getId())));
            }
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
    public void setGroupSpeechInterval(int groupSpeechInterval) {
        speechInterval = groupSpeechInterval;
    }

    @Override
    public void setIsAnExcuse(int isanexcuse) {
        isAnExcuse = isanexcuse;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgSendSuccess(MsgSendEvent event) {
        synchronized (lock) {
            if (event != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
