/*
 * Runs the one-to-one chat screen: the message list, the text, voice, emoji and "more" input
 * panels, and the routing of user actions to a ChatWithFriendsPresenter. The static startActivity
 * stores the contact and app instance in static fields, and initListener, initData and the
 * presenter all read them after launch. The presenter pushes results back through the view
 * callbacks (setMessages, receiveMessage, setUrl and others), and EventBus events refresh or close
 * the screen. A one-second timer drives dbHandler, which marks overdue pending sends as failed.
 * The shared Handler created in initListener is needed by every delayed scroll and icon update, so
 * those calls must not run before initListener.
 */
package com.elvatra.yychat.ui.chatWithFriends;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.view.PushCardLayout;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.context.MyContext;
import com.elvatra.yychat.context.YMotionEventContext;
import com.elvatra.yychat.dialog.FriendsConversationDialog;
import com.elvatra.yychat.entity.FriendsFileEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.holder.MsgBaseViewHolder;
import com.elvatra.yychat.holder.MsgCallVideoHolder;
import com.elvatra.yychat.holder.MsgCartViewHolder;
import com.elvatra.yychat.holder.MsgCollectionViewHolder;
import com.elvatra.yychat.holder.MsgFileViewHolder;
import com.elvatra.yychat.holder.MsgGoldPacketReceiveViewHolder;
import com.elvatra.yychat.holder.MsgGoldPacketViewHolder;
import com.elvatra.yychat.holder.MsgImageViewHolder;
import com.elvatra.yychat.holder.MsgLocationViewHolder;
import com.elvatra.yychat.holder.MsgNoticeViewHolder;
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
import com.elvatra.yychat.holder.MsgVoiceViewHolder;
import com.elvatra.yychat.ui.chatWithFriends.moreUtil.ChatWithFriendsMoreManage;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;
import com.elvatra.yychat.utils.FileDonlod;
import com.elvatra.yychat.utils.MediaManager;
import com.elvatra.yychat.utils.MsgStatus;
import com.elvatra.yychat.utils.SensitiveUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.data.MsgSendEvent;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity implementing the chat view; most fields are set in initView or initListener and used
 * only after both have run.
 */
public class ChatWithFriendsActivity extends BaseActivity<ChatWithFriendsPresenter>
        implements ChatWithFriendsView, View.OnClickListener {

    private RecyclerView mRecyclerView;

    private EmojiEditText mEtSendContext;
    private ImageView ivEmoji;
    private ImageView mBtnSwitchedSpeech;
    private ImageView mBtnMore;
    private AudioRecordButton mBtn_holdToTalk;
    private View mBtnSend;
    private LinearLayout ll_edit_root;
    private LinearLayout ll_bottom;
    private LinearLayout ll_bottom_temp;
    protected ImageView ivBgList;
    private ImageView tvPhone;
    private MsgListAdapter adapter;

    private PushCardLayout pclLayout;

    private EmojiPopup emojiPopup;
    private View myRootView;
    private ChatWithFriendsMoreManage moreManage;

    private TextView tvNewMsg;

    private List<MsgEntity> mDataList = new ArrayList<>();


    /**
     * Launch point: with a null entity nothing happens; otherwise the contact and app instance are
     * written into statics before the Intent is sent, because the new activity takes its contact
     * from these fields and not from Intent extras.
     */
    public static void startActivity(Context context, ContactEntity entity) {
        if (null != entity) {
            yChatApp = YChatApp.getInstance_1();
            contactEntity = entity;
            context.startActivity(new Intent(context, ChatWithFriendsActivity.class));
        }
    }

    /**
     * Shared statics: each launch overwrites them, so every open instance of this screen sees the
     * contact of the most recent launch.
     */
    private static YChatApp yChatApp;
    private static ContactEntity contactEntity;

    /**
     * Created in initListener and used by checkMoveEnd, setEmojiIconState and receiveMessage to
     * post delayed UI work.
     */
    private Handler handler;

    @Override
    protected ChatWithFriendsPresenter createPresenter() {
        return new ChatWithFriendsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_with_friends;
    }

    @Override
    protected void initView() {
        myRootView = findViewById(R.id.myRootView);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mEtSendContext = findViewById(R.id.et_send_context);
        ivEmoji = findViewById(R.id.iv_emoji);
        mBtnSwitchedSpeech = findViewById(R.id.btn_switched_speech);
        mBtnMore = findViewById(R.id.btn_more);
        mBtn_holdToTalk = findViewById(R.id.btn_holdToTalk);
        mBtnSend = findViewById(R.id.btn_send);
        ll_edit_root = findViewById(R.id.ll_edit_root);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom_temp = findViewById(R.id.ll_bottom_temp);

        toolbar = findViewById(R.id.toolbar);
        ivBgList = findViewById(R.id.iv_bg_list);

        pclLayout = findViewById(R.id.pcl_layout);
        tvPhone = findViewById(R.id.tv_phone);
        tvNewMsg = findViewById(R.id.tvNewMsg);

        // 设置顶部加载动画
        View view2 = View.inflate(mContext, com.elvatra.mvpframework.R.layout.footer_bga_dodo, null);
        ImageView iv = view2.findViewById(com.elvatra.mvpframework.R.id.image);
        Glide.with(mContext).load(com.elvatra.mvpframework.R.mipmap.jiazai).into(iv);

        pclLayout.setTopLayoutView(view2);
        // Pull-down on the card layout loads older history page by page; pull-up has nothing to
        // load and is cancelled at once.
        pclLayout.setDataListener(new PushCardLayout.PushCardDatalistener() {
            @Override
            public void onRefreshData() {
                // pageNum starts at 1, so the first pull asks the presenter for page 2 with 10
                // items; setMessages scrolls to the end only while pageNum is still 1.
                pageNum++;
                mPresenter.refresh(pageNum, pageSize);
            }

            @Override
            public void onLoadMoreData() {
                pclLayout.setCancel();
            }
        });


    }

    /**
     * Maps each message type to its view holder class and wires click callbacks; must run after
     * the adapter is created in initListener.
     */
    private void initMsgType() {
        adapter.setOnReSendListener(new MsgBaseViewHolder.OnReSendListener() {
            @Override
            public void onReSend(MsgEntity entity) {
                // Resending first removes the message from the pending-send store and the local
                // message store, so the resent copy does not sit beside the failed one.
                MsgSendUtils.getInstance().deleteMsg(entity.getMsgId());
                YChatApp.getInstance_1().getMessage().del(entity);
                SendChatMsgUtils.sendMsg(yChatApp, entity);
            }
        });


        adapter.putHolder(MsgTypeEnum.MessageText, MsgTextViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageTextC, MsgTextCViewHolder.class);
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

        // Several types reuse holders: reply messages show as plain text, the file-download type
        // as a notice and call records as a voice item.
        adapter.putHolder(MsgTypeEnum.MESSAGEFILEDOWNLOAD, MsgNoticeViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCallRecord, MsgVoiceViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageReply, MsgTextViewHolder.class);

        // These listeners are registered through static setters on the holder classes rather than
        // on this adapter instance.
        MsgRedPacketViewHolder.setOnRedPackClickListener(new MsgRedPacketViewHolder.OnRedPackClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isMi) {
                redMsg = entity;
                ChatWithFriendsActivity.this.isMi = isMi;
                MsgRedPacketEntity contentObj = (MsgRedPacketEntity) entity.getContentObj();
                // A packet the user sent is opened directly. For a received type-3 packet in state
                // 0, the note is placed in the input box and isRedPacket is set, so the next
                // sendText opens the packet with whatever text is then typed.
                if (isMi) {
                    mPresenter.openRedPack(entity, null, isMi);
                } else {
                    if (contentObj.getRedType() == 3) {//口令红包，直接输入口令
                        if (contentObj.getState() == 0 && !isMi) {
                            isRedPacket = true;
                            mEtSendContext.setText(contentObj.getNote());
                        } else {
                            mPresenter.openRedPack(entity, null, isMi);
                        }
                    } else {
                        mPresenter.openRedPack(entity, null, isMi);
                    }
                }

            }
        });

        MsgGoldPacketViewHolder.setOnGoldPackClickListener(new MsgGoldPacketViewHolder.OnGoldPackClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isMi) {
                mPresenter.openGoldPack(entity, isMi);
            }
        });

        MsgGoldPacketReceiveViewHolder.setOnGoldPackReceiveClickListener(new MsgGoldPacketReceiveViewHolder.OnGoldPackReceiveClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isMi) {
                mPresenter.openGoldPackReceive(entity, isMi);
            }
        });

        MsgTransferAccountsViewHolder.setOnTransferAccountsClickListener(new MsgTransferAccountsViewHolder.OnTransferAccountsClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isMi) {
                mPresenter.openTransferAccounts(entity, isMi);
            }
        });

        MsgTransferAccountsReceiveViewHolder.setOnTransferAccountsReceiveClickListener(new MsgTransferAccountsReceiveViewHolder.OnTransferAccountsReceiveClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isMi) {
                mPresenter.openTransferAccountsReceive(entity, isMi);
            }
        });
    }

    @Override
    protected void initListener() {
        // Polls every 1000 ms from a background Timer thread; dbHandler moves the work onto the
        // thread that created it, so the adapter is touched there.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dbHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        // Must exist before any checkMoveEnd or setEmojiIconState call, since both post on it.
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

                // Records the last fully visible row; receiveMessage compares it with the item
                // count to decide between auto-scrolling and showing the new-message banner. It
                // stays -1 until the first scroll.
                lastCanShowPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                Log.i("当前位置", "滑动" + lastCanShowPosition);
            }
        });

        // 绑定表情控件
        emojiPopup = EmojiPopup.Builder.fromRootView(myRootView).build(mEtSendContext);

        // Adapter and layout manager are created here, not in initView, so everything that uses
        // adapter or linearLayoutManager depends on this method having run.
        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusableInTouchMode(false);

        initMsgType();
        // The "more" panel is built over ll_bottom_temp with the current static contact.
        moreManage = new ChatWithFriendsMoreManage(mContext, yChatApp, contactEntity, ll_bottom_temp);


        adapter.setOnHeadClickListener(new MsgBaseViewHolder.OnHeadClickListener() {
            @Override
            public void onClick(MsgEntity entity, boolean isMi) {
            }
        });


        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        tvPhone.setOnClickListener(this);


        // Tapping the input closes the emoji popup and the more panel, then jumps to the latest
        // message so it stays visible above the keyboard.
        mEtSendContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                }
                if (null != moreManage) {
                    moreManage.dismiss();
                }
                checkMoveEnd(false, true);
                setEmojiIconState();
            }
        });
        mEtSendContext.addTextChangedListener(new MyTextWatcherUtils(new MyTextWatcherUtils.Listener() {
            @Override
            public void afterTextChanged(Editable s) {
                // With an empty box the more button shows and send is hidden; INVISIBLE rather
                // than GONE keeps the send button's space in the layout, so the row does not shift
                // as the user types.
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
                // The IME send key sends too; returning false lets the editor continue its default
                // handling.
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
                    if (null != moreManage) {
                        moreManage.dismiss();
                    }
                    checkMoveEnd(false, true);
                }
                setEmojiIconState();
            }
        });

        // When audio playback stops, the message's row is redrawn so its playing state is cleared.
        MediaManager.getInstance().setOnStop(new MediaManager.OnStop() {
            @Override
            public void onStop(MsgEntity entity) {
                notifyRefreshItem(entity);
            }
        });

        // A finished voice recording goes straight to the presenter to be sent.
        mBtn_holdToTalk.setAudioRecordFinishListener(new AudioRecordButton.AudioRecordFinishListener() {
            @Override
            public void onFinish(MsgAudioEntity audio) {
                mPresenter.sendAudio(audio);
            }
        });

        // Presenter setup comes after the adapter and listeners exist, since the presenter calls
        // back into view methods that use them.
        mPresenter.init(contactEntity, yChatApp);


        tvNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkMoveEnd(false, true);
            }
        });


        // Reaching the bottom (no further downward scroll possible) resets the unread counter and
        // hides the banner.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mRecyclerView.canScrollVertically(1)) {
                    //已经滚动到 底部
                    newMsgNum = 0;
                    tvNewMsg.setVisibility(View.GONE);
                }
                mRecyclerView.canScrollVertically(-1);
            }
        });
    }

    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * With end false the scroll always runs; with end true it runs only when lastCanShowPosition
     * equals the item count. It scrolls at once and again 300 ms later, so rows or layout changes
     * that arrive within that window still end on the last item.
     */
    private void checkMoveEnd(boolean end, boolean isSmooth) {
        if ((!end) || (lastCanShowPosition == linearLayoutManager.getItemCount())) {
            moveEnd(isSmooth);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveEnd(isSmooth);
                }
            }, 300);
        }
    }

    /**
     * Empty lists are skipped because the target would be -1; for 12 items the target position is
     * 11.
     */
    private void moveEnd(boolean isSmooth) {
        if (adapter.getItemCount() != 0) {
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
    }

    /**
     * Reads the popup state 200 ms later instead of at once, then shows the keyboard icon while
     * the emoji popup is open and the emoji icon otherwise.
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
        // Prefers the stored contact from the app's contact list; if none exists, the presenter is
        // asked to fetch the contact info.
        if (null != contactEntity) {
            ContactEntity cent = YChatApp.getInstance_1().getContacts().getContact(contactEntity.getId());
            if (null != cent) {
                contactEntity = cent;
            } else {
                mPresenter.getContactInfo(contactEntity.getId());
            }

            String title = null != cent ? cent.getRemarks() : null;
            // Title order is the stored contact's remark, then the launch contact's remark, then
            // the name, with a fixed fallback text when all are empty.
            title = YStringUtils.getReplaceNullStr(TextUtils.isEmpty(title) ? contactEntity.getRemarks() : title, contactEntity.getName());
            if (TextUtils.isEmpty(title)) {
                title = "好友聊天";
            }
            // Titles longer than 10 characters keep 8 plus "..."; a 12-character name becomes 11
            // characters, while one of exactly 10 stays whole.
            if (title.length() > 10) {
                title = title.substring(0, 8) + "...";
            }
            setTitle(title);
        }
    }

    /**
     * Copies the fetched name and image onto the shared static contact, so later reads of
     * contactEntity see them.
     */
    @Override
    public void setUser(AllUserEntity entity) {
        contactEntity.setName(entity.getName());
        contactEntity.setHeadImg(entity.getImgPath());
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switches between hold-to-talk and text input, hiding the keyboard and both panels first,
        // with the toggle icon showing the mode the next tap will switch to.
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
        } else if (id == R.id.btn_holdToTalk) {
            // 按住说话由录音按钮自身处理
        } else if (id == R.id.iv_emoji) {
            emojiPopup.toggle();
            moreManage.dismiss();
            checkMoveEnd(false, false);
            setEmojiIconState();
        } else if (id == R.id.btn_more) {
            // Reads whether the panel is showing before anything else changes, then toggles the
            // panel based on that value.
            boolean showing = moreManage.isShowing();
            XAppUtil.closeSoftInput(mContext);
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                ivEmoji.setImageResource(R.drawable.tab_btn_keyboard);
            }
            if (showing) {
                moreManage.dismiss();
            } else {
                moreManage.show();
                checkMoveEnd(false, false);
            }
        } else if (id == R.id.btn_send) {
            sendText(); // 发送消息
        } else if (id == R.id.tv_phone) { // 悬浮拨号
            // Without overlay permission, the system settings page opens with request code 0;
            // onActivityResult checks the permission again and opens the dialog if it is now
            // granted.
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
            } else {
                new FriendsConversationDialog(this).show(contactEntity);
            }
        }
    }

    private List<String> regex = new ArrayList<String>();

    @Override
    public void getSensitive(List<String> list) {
        regex = list;
    }

    /**
     * Sends the typed text and clears the box; when SensitiveUtils rejects the text, the method
     * returns and the text stays in place.
     */
    private void sendText() {
        String msgtext = mEtSendContext.getText().toString();
        boolean checkIsSensitive = SensitiveUtils.CheckIsSensitive(mEtSendContext.getText().toString(), mContext);
        if (!checkIsSensitive) {
            return;
        }
        // For a pending password packet, the typed text is used to open the packet and is still
        // sent as a normal text message afterwards; the flag is cleared so only one send uses it.
        if (isRedPacket) {
            isRedPacket = false;
            mPresenter.openRedPack(redMsg, msgtext, isMi);
        }
        mPresenter.sendText(msgtext);
        mEtSendContext.setText("");
    }

    /**
     * Appends each incoming or echoed message, then either follows it to the bottom or counts it
     * as unseen.
     */
    @Override
    public void receiveMessage(MsgEntity entity) {
        if (null != entity) {
            adapter.addItemDataToEnd(entity);
            // Two less than the count after the append; with 20 items, count is 18, and a last
            // visible row of 15 means the user has scrolled up, while 18 or 19 means they are at
            // the bottom.
            int count = linearLayoutManager.getItemCount() - 2;

            // The user's own messages always scroll into view; messages from others scroll only
            // when the list is already near the bottom or has never been scrolled.
            if (entity.getSenderId().equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                checkMoveEnd(false, true);
            } else {
                if ((lastCanShowPosition != -1) && lastCanShowPosition < count) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            newMsgNum++;
                            // The banner counts up to 99; the hundredth unseen message and beyond
                            // show "99+".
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


            //这里处理消息撤回
            Object content = entity.getContentObj();
            // A retraction message carries the id of the message it withdraws; that message is
            // deleted from the store and removed from the list when it is present, while the
            // retraction item itself stays.
            if (null != content && content instanceof MsgRetractEntity) {
                int posId = adapter.getPositionByMsgId(((MsgRetractEntity) content).getId());
                if (posId >= 0) {
                    yChatApp.getMessage().del(((MsgRetractEntity) content).getId());
                    adapter.removeItemData(posId);
                }
            }
        }
    }

    private int newMsgNum = 0;
    private int lastCanShowPosition = -1;
    private LinearLayoutManager linearLayoutManager;

    /**
     * History pages are prepended; only the first page scrolls to the newest message, so loading
     * older pages keeps the reading position.
     */
    @Override
    public void setMessages(List<MsgEntity> datas) {
        adapter.addMessagesToStart(datas);

        if (pageNum == 1) {
            checkMoveEnd(false, true);
        }
    }

    /**
     * Called by the presenter to end the pull-to-refresh animation.
     */
    @Override
    public void setView() {
        pclLayout.setCancel();
    }

    private void setData(int visibleItemCount, int totalItemCount) {
        checkMoveEnd(false, true);
    }

    @Override
    public void addMessagesToStart(List<MsgEntity> datas) {
        adapter.addMessagesToStart(datas);
    }

    /**
     * A message not found in the adapter (position below zero) is ignored.
     */
    @Override
    public void delMessage(MsgEntity entity) {
        int pos = adapter.getPosition(entity);
        if (pos >= 0) {
            adapter.removeItemData(pos);
        }
    }

    private String memberId;

    @Override
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Redraws a single row; messages no longer in the list are ignored.
     */
    @Override
    public void notifyRefreshItem(MsgEntity data) {
        int pos = adapter.getPosition(data);
        if (pos >= 0) {
            adapter.notifyItemChanged(pos);
        }
    }

    private String path;

    /**
     * Cancelled in onDestroy; until then it keeps posting to dbHandler every second.
     */
    private Timer timer;
    @SuppressLint("HandlerLeak")
    private Handler dbHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Each tick compares every stored pending send with the current time in
                // milliseconds.
                long time = new Date().getTime();
                List<MsgDbBean> data = MsgSendUtils.getInstance().getAllData();
                for (int i = 0; i < data.size(); i++) {
                    MsgDbBean bean = data.get(i);
                    try {
                        // End times are parsed as epoch milliseconds; a value that is not a number
                        // throws and that record is skipped for this tick.
                        long long1 = Long.parseLong(bean.getEndTime());
                        // A record in status "0" whose end time has passed is rewritten as
                        // STATUS_ERROR, and the whole list is redrawn so its row shows the
                        // failure.
                        if (long1 < time && bean.getStatus().equals("0")) {
                            MsgSendUtils.getInstance().updateMsg(bean.getMsgId(), bean.getReceiveId(), bean.getMsg(), bean.getStartTime(), bean.getEndTime(), MsgStatus.STATUS_ERROR);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    /**
     * EventBus registration here pairs with unregistration in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Stops the polling timer, releases audio playback and leaves EventBus so no callbacks reach a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // Deleting or blocking this contact removes the conversation record and closes the screen;
        // events for other contacts are ignored.
        if (event.getType() == YChatMyEventType.CALL_FINISH_Delete_Friends
                || event.getType() == YChatMyEventType.CALL_FINISH_Black_Friends) {
            if (TextUtils.equals(event.getMsg(), contactEntity.getId())) {
                // 删除后，更新聊天会话列表
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }
        } else if (event.getType() == YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG) {
            // Clearing chat and history updates both empty the list and reload from the presenter.
            adapter.setList(new ArrayList<>());
            mPresenter.refreshData();
        } else if (event.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Upload_Video) {
            if (null != event.getData() && event.getData() instanceof MsgEntity) {
                notifyRefreshItem((MsgEntity) event.getData());
            }
        } else if (event.getType() == YChatMyEventType.CALL_Refresh_By_ChatHistoryMessageUpdateService) {
            adapter.setList(new ArrayList<>());
            mPresenter.refreshData();
        }
    }

    /**
     * Runs on every return to the screen: it re-checks the friendship, loads a per-contact
     * background image stored under a key made of a prefix plus the contact id, and rebuilds the
     * title.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != contactEntity) {
            mPresenter.checkIsFriends(contactEntity.getId());

            final String bgPath = X.prefer().getString(MyContext.SP_KEY_ChatWithFriends_BgImg + contactEntity.getId());
            if (!TextUtils.isEmpty(bgPath)) {
                X.image().loadCenterImage(mContext, bgPath, ivBgList);
            }
        }


        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.getInstance().release();
    }

    /**
     * Back closes, in order, the soft keyboard, the emoji popup and the more panel, and leaves the
     * screen only when none of them is open.
     */
    @Override
    public void onBackPressed() {
        if (InputMethodManagerUtils.isOpen(mContext)) {
            XAppUtil.showSoftInput(mContext);
            XAppUtil.closeSoftInput(mContext);
        } else if (null != emojiPopup && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else if (null != moreManage && moreManage.isShowing()) {
            moreManage.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, except the overlay-permission page (0), which
        // never returns RESULT_OK.
        if (Activity.RESULT_OK != resultCode && requestCode != 0) {
            return;
        }
        // Each request code starts a different send through the presenter, with data as the Intent
        // returned by the picker.
        switch (requestCode) {
            case Configure.SELECT_POSTION_RESULT:
                mPresenter.sendLocation(data);
                break;
            case PictureConfig.CHOOSE_REQUEST: // 图片回调
                List<LocalMedia> selectListAlbum = PictureSelector.obtainMultipleResult(data);
                mPresenter.sendMedia(selectListAlbum);
                break;
            // Business card picker: the chosen friend arrives as a serializable "data" extra.
            case 100: // 发名片
                FriendEntity.DetailsListBean detailsListBean = (FriendEntity.DetailsListBean) data.getSerializableExtra("data");
                mPresenter.sendCard(detailsListBean);
                break;
            // 悬浮
            case 0:
                // Returned from the overlay settings page: permission is checked again, because
                // the result code says nothing about what the user chose.
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                    new FriendsConversationDialog(this).show(contactEntity);
                }
                break;
            case Configure.SELECT_FILE_RESULT: // 文件上传
                // The picked path is kept in a field because setUrl reads it when the presenter
                // reports the uploaded URL.
                path = PictureFileUtils.getPath(this, data.getData());
                mPresenter.UploadFile(path);
                break;
        }
    }

    /**
     * Builds the file message from the uploaded URL and the path saved in onActivityResult; path
     * must be set first, as new File(null) throws a NullPointerException.
     */
    @Override
    public void setUrl(String url) {
        File file = new File(path);
        FriendsFileEntity entity = new FriendsFileEntity();

        entity.setUrl(url);
        entity.setFileName(file.getName());
        entity.setLocalName(path);
        DecimalFormat df = new DecimalFormat("0.00");
        // The helper's size string is parsed and formatted with two decimals; a value of "1.5"
        // becomes "1.50MB", and a non-numeric value throws a NumberFormatException.
        String val = FileDonlod.ShowLongFileSzie(Long.valueOf(file.length()));
        double v = Double.parseDouble(val);
        String format = df.format(v);
        entity.setSize(format + "MB");

        mPresenter.sendFile(entity);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // A single icon-only toolbar item, identified by Menu.FIRST + 1, opens the friend
        // settings.
        MenuItem item = menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.nav_btn_data);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == Menu.FIRST + 1) {
            // Asks the server whether the two users are friends before opening settings; only the
            // exact string "true" counts as a friend, and on an error nothing opens.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verificationUserFriends(YChatApp.getInstance_1().getUser().getYChatImId(), contactEntity.getId()), new Observer<CommonEntity<String>>() {

                private boolean isFriend;

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                    if (TextUtils.equals("true", entity.getData())) {
                        isFriend = true;
                    } else {
                        isFriend = false;
                    }
                    mContext.startActivity(new Intent(mContext, FriendSettingActivity.class)
                            .putExtra("imid", contactEntity.getId())
                            .putExtra("data", contactEntity)
                            .putExtra("isFriend", isFriend));

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A contact event with msg value 1 for this contact's id closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEntity entity) {
        if (entity.getMsg() == 1 && TextUtils.equals(contactEntity.getId(), entity.getId())) {
            finish();
        }
    }


    /**
     * Stores each touch in a shared context; a touch inside the message list hides the keyboard,
     * emoji popup and more panel before normal dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        YMotionEventContext.getInstance().setMotionEvent(ev);
        if (YMotionEventContext.getInstance().isTouchPointInView(mRecyclerView)) {
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            if (null != moreManage) {
                moreManage.dismiss();
            }
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isRedPacket = false;
    private MsgEntity redMsg = null;
    private boolean isMi = false;

    private Object lock = new Object();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgSendSuccess(MsgSendEvent event) {//消息发送状态变化后刷新列表
        // Any send-status change redraws the whole list, since the event does not point to a
        // single row here.
        synchronized (lock) {
            if (event != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    //获取Activity内容区的根view
    private static View getRootView(Activity context) {
        // Returns the first child of the content frame, which is the root of the inflated layout.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }
}
