/*
 * Runs one conversation screen for a ContactEntity, which must be given through setContacts before
 * the view is built. It wires the input bar (text field, emoji popup, hold-to-talk recording and a
 * more-panel). It forwards text, audio, picked media and location to ChatPresenter, and shows the
 * messages the presenter pushes back through ChatView in a MsgListAdapter keyed by message type. A
 * contact id starting with "@" marks a group, which changes the top-right button's icon and the
 * screen it opens. The fragment also registers as MediaManager's stop listener so it can redraw
 * the message whose playback ended.
 */
package com.elvatra.yychat.uiold.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.chat.view.MoreManage;
import com.elvatra.yychat.common.Configure;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgLocationEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.holder.MsgCartViewHolder;
import com.elvatra.yychat.holder.MsgImageViewHolder;
import com.elvatra.yychat.holder.MsgLocationViewHolder;
import com.elvatra.yychat.holder.MsgOtherViewHolder;
import com.elvatra.yychat.holder.MsgRecordViewHolder;
import com.elvatra.yychat.holder.MsgRedPacketReceiveViewHolder;
import com.elvatra.yychat.holder.MsgRedPacketViewHolder;
import com.elvatra.yychat.holder.MsgTextViewHolder;
import com.elvatra.yychat.holder.MsgTimeViewHolder;
import com.elvatra.yychat.holder.MsgVideoViewHolder;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;
import com.elvatra.yychat.uiold.group.groupInfo.GroupInfoActivity;
import com.elvatra.yychat.utils.MediaManager;
import com.elvatra.yychat.widget.audioRecord.AudioRecordButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.List;

/**
 * 聊天详情
 */
public class ChatFragment extends BaseFragment<ChatPresenter> implements ChatView, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener, AudioRecordButton.AudioRecordFinishListener , MediaManager.OnStop {



    /**
     * Refers to the same view as mMRecyclerView, since both are looked up by R.id.mRecyclerView;
     * this reference is the one used for scrolling.
     */
    RecyclerView mRecyclerView;

    protected TextView btnRight;
    protected FrameLayout flMore;
    protected View rootView;
    private RecyclerView mMRecyclerView;
    private RelativeLayout mRlCendBox;
    private EmojiEditText mEtSendContext;
    private ImageView mBtnExpression;
    private ImageView mBtnSwitchedSpeech;
    private ImageView mBtnMore;
    private AudioRecordButton mBtn_holdToTalk;
    private View mBtnSend;
    private MsgListAdapter adapter;

    private EmojiPopup emojiPopup;
    private RelativeLayout mRlMore;
    private TextView btn_right;
    /**
     * Must be set through setContacts before initView, because initView, getTitle, onClick and
     * initData all dereference it.
     */
    private ContactEntity contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so MediaManager reports a stopped playback through
        // onStop(MsgEntity).
        MediaManager.getInstance().setOnStop(this);
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.chat_fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        btn_right = findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mMRecyclerView = findViewById(R.id.mRecyclerView);
        mRlCendBox = findViewById(R.id.rl_cend_box);
        mEtSendContext = findViewById(R.id.et_send_context);
        mBtnExpression = findViewById(R.id.btn_expression);
        mBtnSwitchedSpeech = findViewById(R.id.btn_switched_speech);
        mBtnMore = findViewById(R.id.btn_more);
        mBtn_holdToTalk = findViewById(R.id.btn_holdToTalk);
        mRlMore = findViewById(R.id.rl_more);
        mBtn_holdToTalk.setAudioRecordFinishListener(this);
        mBtnSend = findViewById(R.id.btn_send);

        // The popup is built for mEtSendContext, so the emoji picked in it go into the message
        // field.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView).build(mEtSendContext);


        // The adapter takes contacts when it is built, which is another reason setContacts must
        // come first.
        adapter = new MsgListAdapter(mContext, contacts);
        mMRecyclerView.setAdapter(adapter);
        mMRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Holders are registered before any messages are loaded, so the adapter can map each
        // MsgTypeEnum to a view holder class.
        initMsgType();
        // The more-panel manager also takes contacts and the rl_more container it toggles.
        moreManage = new MoreManage(getActivity(), YChatApp.getInstance_1(), contacts, mRlMore);

        btn_right.setOnClickListener(this);
        // "@123" is treated as a group and gets the group icon; an id without the "@" prefix gets
        // the person icon.
        if (contacts.getId().startsWith("@")) {
            //群

            btn_right.setText("");
            btn_right.setBackgroundResource(R.mipmap.ic_zhaoqun);

        } else {
            btn_right.setText("");
            btn_right.setBackgroundResource(R.mipmap.ic_zhaoren);

        }

    }

    private void initMsgType() {
        adapter.putHolder(MsgTypeEnum.MessageText, MsgTextViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageImage, MsgImageViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageVideo, MsgVideoViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageLocation, MsgLocationViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRecord, MsgRecordViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRedPacket, MsgRedPacketViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageRedPacketReceive, MsgRedPacketReceiveViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageCart, MsgCartViewHolder.class);

        adapter.putHolder(MsgTypeEnum.MessageTime, MsgTimeViewHolder.class);
        adapter.putHolder(MsgTypeEnum.MessageElse, MsgOtherViewHolder.class);
    }

    @Override
    public String getTitle() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the contact's name; the activity must be an AppCompatActivity with a
        // support action bar, or the cast or call fails.
        return contacts.getName();
    }

    @Override
    protected void initListener() {
        mBtnSwitchedSpeech.setOnClickListener(this);
        mBtn_holdToTalk.setOnClickListener(this);
        mBtnExpression.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        mEtSendContext.addTextChangedListener(this);
        mEtSendContext.setOnClickListener(this);
        mEtSendContext.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        // Starting the presenter here loads history and subscribes to new messages for this
        // contact.
        mPresenter.init(contacts);

    }

    MoreManage moreManage;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opening the more-panel closes the emoji popup and resets the emoji button icon, so only
        // one panel stays open.
        if (id == R.id.btn_more) {
            moreManage.toggle();
            emojiPopup.dismiss();
            mBtnExpression.setImageResource(R.mipmap.ic_biaoqing);
        } else if (id == R.id.btn_switched_speech) {
            // Switching between voice and text closes both panels and the soft keyboard, then
            // swaps which of the hold-to-talk button and the text field is visible.
            emojiPopup.dismiss();
            moreManage.dismiss();
            XAppUtil.closeSoftInput(getActivity());
            if (mBtn_holdToTalk.getVisibility() == View.VISIBLE) {
                mBtn_holdToTalk.setVisibility(View.GONE);
                mEtSendContext.setVisibility(View.VISIBLE);
                mBtnExpression.setImageResource(R.mipmap.ic_biaoqing);
            } else {
                mBtn_holdToTalk.setVisibility(View.VISIBLE);
                mEtSendContext.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_expression) {
            // While the emoji popup may be open the button shows a keyboard icon; the other
            // branches reset it to the emoji icon.
            mBtnExpression.setImageResource(R.mipmap.ic_jianpan);
            emojiPopup.toggle();
            moreManage.dismiss();
        } else if (id == R.id.btn_send) {
            sendText();
        } else if (id == R.id.et_send_context) {
            // Tapping the text field closes the emoji popup and the more-panel, leaving only the
            // keyboard.
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                mBtnExpression.setImageResource(R.mipmap.ic_biaoqing);
            }
            moreManage.dismiss();
        } else if (id == R.id.btn_right) {
            // A group opens GroupInfoActivity with its real id under "groupId"; a person opens
            // FriendSettingActivity with the plain id under "id".
            if (contacts.getId().startsWith("@")) {
                //群
                Intent intent = new Intent(getActivity(), GroupInfoActivity.class);
                intent.putExtra("groupId", "" + contacts.getRealID());
                startActivity(intent);

            } else {
                mContext.startActivity(new Intent(mContext, FriendSettingActivity.class).putExtra("id", "" + contacts.getId()));

            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text shows the more button and hides send; any text does the reverse.
        if (s.length() == 0) {
            mBtnMore.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.INVISIBLE);
        } else {
            mBtnMore.setVisibility(View.INVISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendText();
        }
        // Returning false leaves the editor action to its default handling too.
        return false;
    }

    public void setContacts(ContactEntity contacts) {
        this.contacts = contacts;
    }

    /**
     * The current text is passed even when empty, and the field is cleared straight after.
     */
    private void sendText() {
        mPresenter.sendText(mEtSendContext.getText().toString());
        mEtSendContext.setText("");
    }

    @Override
    public void receiveMessage(MsgEntity message) {
        // Appends the message and animates to the new last item; with one item in the list that is
        // position 0.
        adapter.addItemDataToEnd(message);
        mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);

    }

    @Override
    public void setMessages(List<MsgEntity> list) {
        adapter.setList(list);
        // After a full reload, jumps to the newest message without animation.
        mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void addMessagesToStart(List<MsgEntity> msg) {
        // Puts an older history page in front; nothing is scrolled here.
        adapter.addMessagesToStart(msg);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for the next older page.
        mPresenter.refresh();
    }

    @Override
    public void onFinished() {
        super.onFinished();
    }

    @Override
    public void onFinish(MsgAudioEntity audio) {
        // A finished recording is sent through the presenter as an audio message.
        mPresenter.sendAudio(audio);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MediaManager is released on both pause and destroy.
        MediaManager.getInstance().release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Every selected item is sent as its own message by the presenter.
                    mPresenter.sendMedia(selectList);
                    break;
                case Configure.SELECT_POSTION_RESULT:
                    // 位置选择结果回调
                    MsgLocationEntity location = new MsgLocationEntity();
                    location.setAddress("地址");
                    location.setLat("1");
                    location.setLon("1");
                    location.setPic("");
                    // The location sent here is filled with fixed fields, not read from data.
                    mPresenter.sendLocation(location);
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release();
    }

    @Override
    public void onStop(MsgEntity entity) {
        // A position below zero means the entity is not in the list, for example after a reload;
        // only an item that is found is redrawn.
        int position = adapter.getPosition(entity);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected boolean getStatusBar() {
        // Tells the base fragment not to handle the status bar for this screen.
        return false;
    }

}
