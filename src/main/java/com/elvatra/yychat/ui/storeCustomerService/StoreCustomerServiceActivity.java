/*
 * Runs a customer-service chat screen with a single store contact: StoreCustomerServicePresenter
 * loads and sends messages, and this activity shows them in a RecyclerView through MsgListAdapter,
 * with a bottom bar for text, emoji, voice and an extra-actions panel. Callers go through the
 * static startActivity, which leaves the contact, phone and shop values in static fields that
 * initListener, initData, the phone dialog and the shop menu item read later. Presenter callbacks
 * such as setMessages, receiveMessage, delMessage and setUrl update the list. A timer marks
 * overdue pending sends as failed once a second, and EventBus events close the screen or reload
 * its history. Results from pickers and the overlay-permission page come back through
 * onActivityResult and are passed on to the presenter or the phone dialog.
 */
package com.elvatra.yychat.ui.storeCustomerService;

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
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.InputMethodManagerUtils;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.PushCardLayout;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.context.MyContext;
import com.elvatra.yychat.context.YMotionEventContext;
import com.elvatra.yychat.dialog.StoreCustomerServiceConversationDialog;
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
import com.elvatra.yychat.holder.MsgTextViewHolder;
import com.elvatra.yychat.holder.MsgTimeViewHolder;
import com.elvatra.yychat.holder.MsgTransferAccountsReceiveViewHolder;
import com.elvatra.yychat.holder.MsgTransferAccountsViewHolder;
import com.elvatra.yychat.holder.MsgVideoViewHolder;
import com.elvatra.yychat.holder.MsgVoiceViewHolder;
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

public class StoreCustomerServiceActivity extends BaseActivity<StoreCustomerServicePresenter> implements StoreCustomerServiceView, View.OnClickListener {

    /**
     * Replaced as a whole by getSensitive when the presenter delivers its list.
     */
    private List<String> regex = new ArrayList<>();

    private View myRootView;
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
    protected ImageView ivBgList;//列表背景图

    /**
     * Static so that startActivity can hand values to the instance it launches; the Intent carries
     * no extras, so these hold whatever the most recent startActivity call stored.
     */
    private static ContactEntity contactEntity;
    private static String phone;
    private static String shopId;
    private static String shopName;
    private ImageView  tvPhone;
    private EmojiPopup emojiPopup;
    private MsgListAdapter adapter;
    private StoreCustomerServiceMoreManage moreManage;

    private PushCardLayout pclLayout;
    /**
     * Set only in startActivity; later handed to the presenter, the more-actions panel, resend and
     * contact deletion.
     */
    private static YChatApp yChatApp;

    private List<MsgEntity> mDataList = new ArrayList<>();
    private Handler handler;
    /**
     * Set when the user taps an unclaimed password red packet sent by someone else; the next
     * sendText uses the typed text to open that packet and then clears the flag.
     */
    private boolean isRedPacket=false;
    private MsgEntity redMsg;
    private boolean isMi;

    /**
     * Path of the last file chosen through the file picker; setUrl reads it once the upload URL
     * comes back, so it must be set before the presenter calls setUrl.
     */
    private String path;

    private Timer timer;

    @SuppressLint("HandlerLeak")
    private Handler dbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 0 is the once-a-second tick from the timer started in initListener.
            if (msg.what == 0) {
                long currentTime = new Date().getTime();
                List<MsgDbBean> msgList = MsgSendUtils.getInstance().getAllData();
                for (int i = 0; i < msgList.size(); i++) {
                    MsgDbBean msgDbBean = msgList.get(i);
                    try {
                        // A record still in status "0" whose end time has passed is rewritten with
                        // the same fields but STATUS_ERROR. For example, an end time 1000 ms
                        // before now with status "0" is marked as an error on the next tick. An
                        // end time that is not a number, or a null status, throws, and the catch
                        // skips that record.
                        if (Long.parseLong(msgDbBean.getEndTime()) < currentTime &&
                                msgDbBean.getStatus().equals("0")) {
                            MsgSendUtils.getInstance().updateMsg(
                                    msgDbBean.getMsgId(),
                                    msgDbBean.getReceiveId(),
                                    msgDbBean.getMsg(),
                                    msgDbBean.getStartTime(),
                                    msgDbBean.getEndTime(),
                                    MsgStatus.STATUS_ERROR
                            );
                            // The full list is redrawn after each record that changes, so the
                            // holders pick up the new status.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    private TextView tvNewMsg;//来自底部的新消息

    /**
     * Starts at 1. onRefreshData raises it before asking for each older page, and setMessages
     * scrolls to the end only while it is still 1.
     */
    private int pageNum = 1;// 第几页
    private int pageSize = 10;//每页的个数

    /**
     * Nothing happens if targetFriendEntity is null. Otherwise the values go into static fields,
     * not into the Intent, and the new activity reads them during its own setup.
     */
    public static void startActivity(Context context, ContactEntity targetFriendEntity, String phone1, String shopId1, String shopName1) {
        if (targetFriendEntity != null) {
            yChatApp = YChatApp.getInstance_1();
            contactEntity = targetFriendEntity;
            phone = phone1;
            shopId = shopId1;
            shopName = shopName1;
            Intent intent = new Intent(context, StoreCustomerServiceActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 获取视图根布局
     **/
    private static View getRootView(Activity activity) {
        // Returns the first child of the window's content frame, which is the root of the layout
        // set by the activity.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_store_customer_service;
    }

    @Override
    protected StoreCustomerServicePresenter createPresenter() {
        return new StoreCustomerServicePresenter();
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
        tvPhone=findViewById(R.id.tv_phone);
        tvNewMsg = findViewById(R.id.tvNewMsg);

        // The pull header shows the framework's loading image, animated by Glide, while older
        // history loads.
        View headerView = View.inflate(mContext, com.elvatra.mvpframework.R.layout.footer_bga_dodo, null);
        ImageView imageView = headerView.findViewById(com.elvatra.mvpframework.R.id.image);
        Glide.with(mContext).load(com.elvatra.mvpframework.R.mipmap.jiazai).into(imageView);
        pclLayout.setTopLayoutView(headerView);

        pclLayout.setDataListener(new PushCardLayout.PushCardDatalistener() {
            @Override
            public void onLoadMoreData() {
                // Pushing up at the bottom has nothing more to load, so the gesture is just
                // cancelled.
                pclLayout.setCancel();
            }

            @Override
            public void onRefreshData() {
                // Pulling down asks for the next older page. The presenter reports back through
                // setMessages or addMessagesToStart, and setView cancels the pull animation.
                pageNum++;
                mPresenter.refresh(pageNum, pageSize);
            }
        });
    }

    /**
     * 给adapter 设置消息类型
     */
    private void initMsgType() {
        // Resending first deletes the pending database record and the stored message, then sends
        // the same entity again through SendChatMsgUtils.
        adapter.setOnReSendListener(new MsgBaseViewHolder.OnReSendListener() {
            @Override
            public void onReSend(MsgEntity msgEntity) {
                MsgSendUtils.getInstance().deleteMsg(msgEntity.getMsgId());
                YChatApp.getInstance_1().getMessage().del(msgEntity);
                SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
            }
        });
        // Each message type is mapped to the holder class the adapter builds for it. MessageReply
        // reuses the text holder, and MESSAGEFILEDOWNLOAD uses the notice holder.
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
        adapter.putHolder(MsgTypeEnum.MESSAGEFILEDOWNLOAD, MsgNoticeViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCallRecord, MsgVoiceViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageReply, MsgTextViewHolder.class);
        // These listeners are set through static setters on the holder classes, so they apply to
        // every holder of that type.
        MsgRedPacketViewHolder.setOnRedPackClickListener(new MsgRedPacketViewHolder.OnRedPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                redMsg = msgEntity;
                isMi = isMine;
                MsgRedPacketEntity msgRedPacketEntity = (MsgRedPacketEntity) msgEntity.getContentObj();   //用于区分口令红包
                // Only a password packet (type 3) that someone else sent and that is still
                // unclaimed (state 0) skips the immediate open. Its note is put into the input box
                // and isRedPacket is set, so the open happens when the user sends that text. Every
                // other case opens the packet at once with no password.
                if (!isMine) {
                    // 2.判断红包类型
                    if (msgRedPacketEntity.getRedType() == 3) {   //口令红包
                        // 3.判断红包是否被领取
                        if (msgRedPacketEntity.getState() == 0 && (!isMine)) {  //发送口令
                            isRedPacket = true;
                            mEtSendContext.setText(msgRedPacketEntity.getNote());
                        } else {
                            mPresenter.openRedPack(msgEntity, null, isMine);
                        }
                    } else {
                        mPresenter.openRedPack(msgEntity, null, isMine);
                    }
                } else {
                    mPresenter.openRedPack(msgEntity, null, isMine);
                }
            }
        });
        MsgGoldPacketViewHolder.setOnGoldPackClickListener(new MsgGoldPacketViewHolder.OnGoldPackClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                mPresenter.openGoldPack(msgEntity, isMine);
            }
        });
        MsgGoldPacketReceiveViewHolder.setOnGoldPackReceiveClickListener(new MsgGoldPacketReceiveViewHolder.OnGoldPackReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                mPresenter.openGoldPackReceive(msgEntity, isMine);
            }
        });
        MsgTransferAccountsViewHolder.setOnTransferAccountsClickListener(new MsgTransferAccountsViewHolder.OnTransferAccountsClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                mPresenter.openTransferAccounts(msgEntity, isMine);
            }
        });
        MsgTransferAccountsReceiveViewHolder.setOnTransferAccountsReceiveClickListener(new MsgTransferAccountsReceiveViewHolder.OnTransferAccountsReceiveClickListener() {
            @Override
            public void onClick(MsgEntity msgEntity, boolean isMine) {
                mPresenter.openTransferAccountsReceive(msgEntity, isMine);
            }
        });
    }

    private LinearLayoutManager linearLayoutManager;
    private int lastCanShowPosition = -1;
    private int newMsgNum = 0;

    private Object lock = new Object();
    private String memberId;

    @Override
    protected void initListener() {

        // Starts the overdue-send check at once and repeats it every 1000 ms on the Timer's own
        // thread; onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dbHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        // Used for the delayed scrolls, the new-message badge and the emoji icon update, all on
        // the main thread.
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
                // Remembers the last fully visible row. receiveMessage uses it to decide whether
                // the user is near the bottom; -1 means no scroll has been reported yet.
                lastCanShowPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                Log.i("当前位置", "滑动" + lastCanShowPosition);
            }
        });
        emojiPopup = EmojiPopup.Builder.fromRootView(myRootView).build(mEtSendContext);
        // The adapter and layout manager have to exist before initMsgType, the scroll callbacks
        // and the presenter callbacks, since all of these read them.
        adapter = new MsgListAdapter(mContext, contactEntity);
        mRecyclerView.setAdapter(adapter);
            linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 不获取焦点。就不会弹出键盘
        mRecyclerView.setFocusableInTouchMode(false);

        initMsgType();
        // The extra-actions panel is built into ll_bottom_temp and is shown and hidden through
        // show and dismiss.
        moreManage = new StoreCustomerServiceMoreManage(mContext, yChatApp,contactEntity, ll_bottom_temp);

        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        mEtSendContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the input closes the emoji popup and the extra panel so the keyboard can
                // take their place, then scrolls to the latest message.
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                }
                if (moreManage != null) {
                    moreManage.dismiss();
                }
                checkMoveEnd(false, true);
                setEmojiIconState();
            }
        });
        mEtSendContext.addTextChangedListener(new MyTextWatcherUtils(new MyTextWatcherUtils.Listener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // When the box is empty the more button shows. Once there is text the send button
                // shows instead. INVISIBLE keeps the hidden button's space, so the bar does not
                // shift.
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
                // The keyboard's send action sends the same way the send button does. Returning
                // false lets the default handling of the action go on as well.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                }
                return false;
            }
        });
        mEtSendContext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (emojiPopup.isShowing()) {
                        emojiPopup.dismiss();
                        ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
                    }
                    if (moreManage != null) {
                        moreManage.dismiss();
                    }
                    checkMoveEnd(false, true);
                }
                setEmojiIconState();
            }
        });
        // When playback stops, the matching row is redrawn so its playing state clears.
        MediaManager.getInstance().setOnStop(new MediaManager.OnStop() {
            @Override
            public void onStop(MsgEntity msgEntity) {
                notifyRefreshItem(msgEntity);
            }
        });
        mBtn_holdToTalk.setAudioRecordFinishListener(new AudioRecordButton.AudioRecordFinishListener() {
            @Override
            public void onFinish(MsgAudioEntity msgAudioEntity) {
                mPresenter.sendAudio(msgAudioEntity);
            }
        });

        // Runs after the adapter, the layout manager and the listeners are ready, because the
        // presenter's callbacks into this view use them.
        mPresenter.init(contactEntity,yChatApp);

        tvNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkMoveEnd(false, true);
            }
        });
        // A second scroll listener. Once the list cannot scroll down any further, the user has
        // reached the bottom, so the unread count resets and the badge hides.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mRecyclerView.canScrollVertically(1)) {
                    newMsgNum = 0;
                    tvNewMsg.setVisibility(View.GONE);
                }
                mRecyclerView.canScrollVertically(-1);
            }
        });
    }

    private void checkMoveEnd(boolean isFrist, final boolean isSmooth) {
        // Every call in this class passes false for isFrist, so the scroll always happens. With
        // true, it would happen only when lastCanShowPosition equals the item count.
        if (!isFrist || lastCanShowPosition == linearLayoutManager.getItemCount()) {
            moveEnd(isSmooth);
            // The second scroll 300 ms later goes to the end again after a keyboard, emoji popup
            // or panel has changed the list's height, or new rows have been laid out.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveEnd(isSmooth);
                }
            }, 300);
        }
    }

    private void moveEnd(boolean isSmooth) {
        // Returns early on an empty list, because position itemCount - 1 would be -1.
        if (adapter.getItemCount() == 0) {
            return;
        }
        try {
            if (isSmooth) {
                // 先直接定位到最底部
                mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                // 先直接定位到最底部
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        if (contactEntity != null) {
            // A contact kept locally replaces the one passed to startActivity. When there is none,
            // the presenter fetches the user and setUser fills in the name and head image.
            ContactEntity contactEntity1 = YChatApp.getInstance_1().getContacts().getContact(contactEntity.getId());
            if (contactEntity1 != null) {
                contactEntity = contactEntity1;
            } else {
                mPresenter.getContactInfo(contactEntity.getId());
            }
            String name = null;
            if (contactEntity1 != null) {
                name = contactEntity1.getRemarks();
            }
            // The title prefers the local contact's remarks and then the passed contact's remarks,
            // with the name given as the alternative. If all of them are empty it uses "客服聊天".
            name = YStringUtils.getReplaceNullStr(TextUtils.isEmpty(name) ? contactEntity.getRemarks() : name, contactEntity.getName());
            name = TextUtils.isEmpty(name) ? "客服聊天" : name;
            // Long titles are cut to 8 characters plus "...". For example, a 12-character name
            // becomes 8 characters followed by "...", while a 10-character name is kept whole.
            if (name.length() > 10) {
                name = name.substring(0, 8) + "...";
            }
            setTitle(name);
        }
    }

    @Override
    public void setUser(AllUserEntity allUserEntity) {
        // Changes the shared static contact in place, so later title updates and the menu extras
        // see the fetched name.
        contactEntity.setName(allUserEntity.getName());
        contactEntity.setHeadImg(allUserEntity.getImgPath());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_emoji) {
            // Toggles the emoji popup and always closes the panel. The icon updates after
            // setEmojiIconState's delay, once the toggle has taken effect.
            emojiPopup.toggle();
            moreManage.dismiss();
            checkMoveEnd(false, false);
            setEmojiIconState();
        } else if (id == R.id.btn_more) {
            // The panel's state is read before the keyboard is closed, so one tap hides an open
            // panel and shows a closed one.
            boolean isMoreVisibility = moreManage.isShowing();
            XAppUtil.closeSoftInput(mContext);
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                ivEmoji.setImageResource(R.drawable.tab_btn_keyboard);
            }
            if (isMoreVisibility) {
                moreManage.dismiss();
            } else {
                moreManage.show();
                checkMoveEnd(false, false);
            }
        } else if (id == R.id.btn_switched_speech) {
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            moreManage.dismiss();
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
            // Swaps between the hold-to-talk button and the text box, and the switch icon shows
            // the mode that the next tap will go to.
            if (mBtn_holdToTalk.getVisibility() == View.VISIBLE) {
                mBtn_holdToTalk.setVisibility(View.GONE);
                mEtSendContext.setVisibility(View.VISIBLE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_voice);
            } else {
                mBtn_holdToTalk.setVisibility(View.VISIBLE);
                mEtSendContext.setVisibility(View.GONE);
                mBtnSwitchedSpeech.setImageResource(R.drawable.tab_btn_keyboard);
            }
        } else if (id == R.id.btn_send) {
            sendText();
        } else if (id == R.id.tv_phone) {
            // Below API 23 the call feature is refused. From API 23 on, overlay permission is
            // required. Without it, the settings page opens with request code 0, and
            // onActivityResult checks the permission again and opens the dialog if it was granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //先判断有没有权限
                if (!Settings.canDrawOverlays(StoreCustomerServiceActivity.this)) {
                    Toast.makeText(StoreCustomerServiceActivity.this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
                } else {
                    new StoreCustomerServiceConversationDialog(StoreCustomerServiceActivity.this).show(contactEntity, phone);
                }
            } else {
                XToastUtil.showToast("手机版本过低暂不支持");
            }
        }
    }

    @Override
    public void getSensitive(List<String> reg) {
        regex = reg;
    }

    private void sendText() {

        String sendMsg = mEtSendContext.getText().toString();

        // If the text fails the sensitivity check the method stops, so the text stays in the box
        // and nothing is sent.
        if(!SensitiveUtils.CheckIsSensitive(mEtSendContext.getText().toString(),mContext)){
            return;
        }

        // A pending password packet is opened with the typed text as the password. The same text
        // is then still sent as an ordinary message below.
        if (isRedPacket) {
            isRedPacket=false;
            mPresenter.openRedPack(redMsg, sendMsg, isMi);
        }

        mPresenter.sendText(sendMsg);
        // The box is cleared only after the presenter has taken the text, and clearing it brings
        // the more button back through the text watcher.
        mEtSendContext.setText("");
    }

    @Override
    public void receiveMessage(MsgEntity msgEntity) {
        if (msgEntity != null) {
            // The message is added before the scroll decision, so the item count below already
            // includes it.
            adapter.addItemDataToEnd(msgEntity);
            // Rows from minPosition onward count as "at the bottom". For example, with 20 rows
            // after the add, minPosition is 18, so a last visible row of 18 or 19 scrolls to the
            // new message, while 15 shows the badge instead.
            int minPosition = linearLayoutManager.getItemCount() - 2;
            // Messages sent by the current user always scroll to the end, whatever the scroll
            // position.
            if (msgEntity.getSenderId().equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                checkMoveEnd(false, true);
            } else {
                if (lastCanShowPosition == -1 || lastCanShowPosition >= minPosition) {
                    checkMoveEnd(false, true);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The count only climbs until the user reaches the bottom or taps the
                            // badge. At 100 and above the text reads "99+条新消息".
                            newMsgNum++;
                            if (newMsgNum > 99) {
                                tvNewMsg.setText("99+条新消息");
                            } else {
                                tvNewMsg.setText(newMsgNum + "条新消息");
                            }
                            tvNewMsg.setVisibility(View.VISIBLE);
                        }
                    }, 30);
                }
            }

            Object object = msgEntity.getContentObj();
            // A retraction message names an earlier message. That message is deleted from storage
            // and removed from the list if it is still shown, while the retraction itself stays,
            // having been added above.
            if (object != null && object instanceof MsgRetractEntity) {
                MsgRetractEntity msgRetractEntity = (MsgRetractEntity) object;
                int position = adapter.getPositionByMsgId(msgRetractEntity.getId());
                if (position >= 0) {
                    yChatApp.getMessage().del(msgRetractEntity.getId());
                    adapter.removeItemData(position);
                }
            }
        }

    }

    @Override
    public void setMessages(List<MsgEntity> messages) {
        // History pages are added above the current rows. Only the first page scrolls to the end,
        // so loading older pages does not jump away from where the user is reading.
        adapter.addMessagesToStart(messages);
        // 刚进入页面时，滑动到底部
        if (pageNum == 1) {
            checkMoveEnd(false, true);
        }
    }

    @Override
    public void setView() {
        pclLayout.setCancel();
    }

    private void setData(int pageNum, int pageSize) {
        checkMoveEnd(false, true);
    }

    @Override
    public void addMessagesToStart(List<MsgEntity> msgEntityList) {
        adapter.addMessagesToStart(msgEntityList);
    }

    @Override
    public void delMessage(MsgEntity msgEntity) {
        // A negative position means the message is not in the list, and the call is then ignored.
        // The same check guards notifyRefreshItem.
        int position = adapter.getPosition(msgEntity);
        if (position >= 0) {
            adapter.removeItemData(position);
        }
    }

    @Override
    public void setMemberId(String id) {
        memberId = id;
    }

    @Override
    public void notifyRefreshItem(MsgEntity msgEntity) {
        int position = adapter.getPosition(msgEntity);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods only receive
        // events while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the once-a-second overdue check; without this the timer thread would keep posting
        // to dbHandler after the screen closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // A delete or block event whose message equals this contact's id removes the contact's
        // local record and closes the chat. Events for other contacts are ignored.
        if (event.getType() == YChatMyEventType.CALL_FINISH_Delete_Friends || event.getType() == YChatMyEventType.CALL_FINISH_Black_Friends) {
            if (TextUtils.equals(event.getMsg(), contactEntity.getId())) {
                YDbManagerUtils.delete(yChatApp, contactEntity);
                finish();
            }
        } else if (event.getType() == YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG) {
            // A clear event and a history-update event both empty the list and reload through the
            // presenter.
            adapter.setList(new ArrayList<>());
            mPresenter.refreshData();
        } else if (event.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Upload_Video) {
            if (event.getData() != null) {
                if (event.getData() instanceof MsgEntity) {
                    MsgEntity msgEntity = (MsgEntity) event.getData();
                    notifyRefreshItem(msgEntity);
                }
            }
        } else if(event.getType()==YChatMyEventType.CALL_Refresh_By_ChatHistoryMessageUpdateService){
            adapter.setList(new ArrayList<>());
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, friendship is checked again and the chat background is loaded from the
        // preference stored under this contact's id, if one is set.
        if (contactEntity != null) {
            mPresenter.checkIsFriends(contactEntity.getId());
            String imgBg = X.prefer().getString(MyContext.SP_KEY_ChatWithFriends_BgImg + contactEntity.getId());
            if (!TextUtils.isEmpty(imgBg)) {
                X.image().loadCenterImage(mContext, imgBg, ivBgList);
            }
        }
        // initData runs again so that remark changes made on other screens show up in the title.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground.
        MediaManager.getInstance().release();
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer per press, in this order: keyboard, emoji popup, extra panel, and
        // only then the activity.
        if (InputMethodManagerUtils.isOpen(mContext)) {
            XAppUtil.showSoftInput(mContext);
            XAppUtil.closeSoftInput(mContext);
        } else if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else if (moreManage != null && moreManage.isShowing()) {
            moreManage.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void setEmojiIconState() {
        // Waits 200 ms so that the popup's showing state has settled before the icon is chosen:
        // the keyboard icon while the popup is open, the emoji icon otherwise.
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

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and the overlay-permission page (0), which never
        // returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK || requestCode == 0) {


            // Data is read without a null check in the map, card, media and file cases, so those
            // cases expect an Intent with their extras.
            switch (requestCode) {
                case Configure.SELECT_POSTION_RESULT://地图
                    mPresenter.sendLocation(data);
                    break;
                // Request code 100 carries the chosen friend as a serializable extra under "data",
                // which is sent as a card message.
                case 100://给好友发送名片
                    FriendEntity.DetailsListBean entity= (FriendEntity.DetailsListBean) data.getSerializableExtra("data");
                    mPresenter.sendCard(entity);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    mPresenter.sendMedia(result);
                    break;
                case 0:
                    //检验是否获取权限
                    if (!Settings.canDrawOverlays(this)) {
                        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                        new StoreCustomerServiceConversationDialog(this).show(contactEntity, phone);
                    }
                    break;
                case Configure.SELECT_FILE_RESULT:
                    // The picked Uri is turned into a file path and stored in path, because setUrl
                    // needs the local name and size once the upload finishes.
                    path = PictureFileUtils.getPath(StoreCustomerServiceActivity.this, data.getData());
                    mPresenter.UploadFile(path);
                    break;
            }
        }
    }

    @Override
    public void setUrl(String url) {
        //发送文件消息
        File file = new File(path);
        FriendsFileEntity friendsFileEntity = new FriendsFileEntity();
        friendsFileEntity.setUrl(url);
        friendsFileEntity.setFileName(file.getName());
        friendsFileEntity.setLocalName(path);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The size text from FileDonlod is parsed and formatted to two decimals with "MB"
        // appended; for example, "1.5" becomes "1.50MB". Text that is not a number makes
        // parseDouble throw.
        String size = FileDonlod.ShowLongFileSzie(file.length());
        String sizeNum = decimalFormat.format(Double.parseDouble(size));
        size = sizeNum + "MB";
        friendsFileEntity.setSize(size);
        mPresenter.sendFile(friendsFileEntity);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds a single always-visible item with id 2, which onOptionsItemSelected handles.
        MenuItem add = menu.add(0, 2, 0, "");
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        add.setIcon(R.mipmap.nav_btn_myshop);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            try {
                // The shop screen is loaded by class name, and the shop and customer values are
                // passed as extras with these exact keys. If the class cannot be found, the stack
                // trace is printed and nothing opens.
                Class<?> cs = Class.forName("com.garnevio.ui.okshop.shop.ShopMainActivity");
                Intent intent = new Intent(mContext, cs);
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                bundle.putString("shopName", shopName);
                bundle.putString("coustomerId", contactEntity.getId());
                bundle.putString("coustomerName", contactEntity.getName());
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEntity bean) {
        // A contact event with msg equal to 1 and this contact's id closes the chat.
        if (bean.getMsg() == 1) {
            if (TextUtils.equals(contactEntity.getId(), bean.getId())) {
                finish();
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is recorded first. A touch inside the message list closes the keyboard, the
        // emoji popup and the panel. The event is always passed on, so the list still scrolls and
        // responds to taps.
        YMotionEventContext.getInstance().setMotionEvent(ev);
        if (YMotionEventContext.getInstance().isTouchPointInView(mRecyclerView)) {
            XAppUtil.closeSoftInput(mContext);
            emojiPopup.dismiss();
            if (moreManage != null) {
                moreManage.dismiss();
            }
            ivEmoji.setImageResource(R.drawable.tab_btn_phiz);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgSendSuccess(MsgSendEvent event) {
        // Called on the main thread. A send result redraws every row so that status marks change
        // from pending.
        synchronized (lock) {
            if (event != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
