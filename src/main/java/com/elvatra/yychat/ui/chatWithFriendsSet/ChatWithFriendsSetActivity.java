/*
 * Chat settings screen for one friend, identified by the "imid" intent extra. Three switches, for
 * pin to top, do-not-disturb and message blocking, read from and write straight to the local
 * ContactsSetUpEntity for that friend, with no server call. Clearing history and choosing a
 * background also act here, while deleting, blocking and unblocking are handed to the presenter.
 * The presenter reports back through setUserInfo, which fills the header, and through
 * setBlackState, which swaps the delete and block buttons for an unblock button.
 */
package com.elvatra.yychat.ui.chatWithFriendsSet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.MyContext;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.BaseUiSwitch;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天设置
 */
public class ChatWithFriendsSetActivity extends BaseActivity<ChatWithFriendsSetPresenter> implements ChatWithFriendsSetView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * 头像
     */
    protected ImageView ivLogo;
    /**
     * 名称
     */
    protected TextView tvName;
    /**
     * 用户编号
     */
    protected TextView tvNum;
    /**
     * 置顶switch
     */
    protected BaseUiSwitch switchZhiding;
    /**
     * 置顶布局
     */
    protected LinearLayout llZhiding;
    /**
     * 免打扰switch
     */
    protected BaseUiSwitch switchMiandarao;
    /**
     * 免打扰布局
     */
    protected LinearLayout llMiandarao;
    /**
     * 消息屏蔽switch
     */
    protected BaseUiSwitch switchPingbi;
    /**
     * 消息屏蔽
     */
    protected LinearLayout llPingbi;
    /**
     * 清空聊天记录
     */
    protected LinearLayout llClearMsg;
    /**
     * 设置聊天背景
     */
    protected LinearLayout llSetBg;
    /**
     * 删除好友
     */
    protected Button btDel;
    /**
     * 拉黑
     */
    protected Button btLahei;
    /**
     * 取消拉黑
     */
    protected Button btLaheiCancel;
    /**
     * Last details received in setUserInfo; may be null.
     */
    private HashMap<String, Object> userInfo;
    private String imId;
    /**
     * Id passed to cancelBlack; setBlackState is the only code here that sets it.
     */
    private String blackId;
    private boolean isFriend;
    private String memberId;

    @Override
    protected ChatWithFriendsSetPresenter createPresenter() {
        return new ChatWithFriendsSetPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_with_friends_set;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        switchZhiding = (BaseUiSwitch) findViewById(R.id.switch_zhiding);
        llZhiding = (LinearLayout) findViewById(R.id.ll_zhiding);
        switchMiandarao = (BaseUiSwitch) findViewById(R.id.switch_miandarao);
        llMiandarao = (LinearLayout) findViewById(R.id.ll_miandarao);
        switchPingbi = (BaseUiSwitch) findViewById(R.id.switch_pingbi);
        llPingbi = (LinearLayout) findViewById(R.id.ll_pingbi);
        llClearMsg = (LinearLayout) findViewById(R.id.ll_clearMsg);
        llClearMsg.setOnClickListener(this);
        llSetBg = (LinearLayout) findViewById(R.id.ll_set_bg);
        llSetBg.setOnClickListener(this);
        btDel = (Button) findViewById(R.id.bt_del);
        btDel.setOnClickListener(this);
        btLahei = (Button) findViewById(R.id.bt_lahei);
        btLahei.setOnClickListener(this);
        btLaheiCancel = (Button) findViewById(R.id.bt_lahei_cancel);
        btLaheiCancel.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        imId = getIntent().getStringExtra("imid");
        mPresenter.getMemberId(imId);
        mPresenter.isFriend(imId);

        // Listeners are attached only after the stored states are applied, so these setChecked
        // calls cannot reach onCheckedChanged.
        ContactsSetUpEntity entity = YChatApp.getInstance().getContacts().getContactsSetUp(imId);
        switchZhiding.setChecked(entity.isStickTop());
        switchMiandarao.setChecked(entity.isDisturb());
        switchPingbi.setChecked(entity.isShield());
        switchZhiding.setOnCheckedChangeListener(this);
        switchMiandarao.setOnCheckedChangeListener(this);
        switchPingbi.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The entity is re-read from the contacts store on each toggle, so only the flag for the
        // switch that changed is modified before saving. For example, turning do-not-disturb on
        // calls setDisturb(true) and keeps the pin and block flags as stored.
        ContactsSetUpEntity entity = YChatApp.getInstance().getContacts().getContactsSetUp(imId);
        if (buttonView.getId() == R.id.switch_zhiding) {
            entity.setStickTop(isChecked);
        } else if (buttonView.getId() == R.id.switch_miandarao) {
            entity.setDisturb(isChecked);
        } else if (buttonView.getId() == R.id.switch_pingbi) {
            entity.setShield(isChecked);
        }
        YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(entity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_clearMsg) {
        /*
        清空消息
         */
            YChatApp.getInstance().getMessage().clearFriendMsg(YChatApp.getInstance().getUser().getYChatImId(), imId);
            // After the history between the logged-in user and this friend is cleared, the toast
            // and the CALL_REFRESH_CHAT_CLEAR_MSG event follow; the event lets any EventBus
            // subscriber refresh its chat view.
            XToastUtil.showToast("已清空聊天记录");
            MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG);
            EventBus.getDefault().post(myEventEntity);
        } else if (v.getId() == R.id.ll_set_bg) {
        /*
        设置聊天背景
         */
            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> list) {
                    if (!EmptyUtils.isEmpty(list)) {
                        String imgPath = list.get(0);
                        // The background is stored per friend by appending imId to the preference
                        // key prefix, so each friend keeps its own chat background. Only the first
                        // selected path is kept, and an empty selection changes nothing.
                        X.prefer().setString(MyContext.SP_KEY_ChatWithFriends_BgImg + imId, imgPath);
                        XToastUtil.showToast("设置成功");
                    }
                }
            });
        } else if (v.getId() == R.id.bt_del) {
        /*
        删除好友
         */
            mPresenter.deletFriend(imId);
        } else if (v.getId() == R.id.bt_lahei) {
            // Blocking is passed straight to the presenter with the friend's imId, with no
            // confirmation here.
            mPresenter.goblack(imId);
        } else if (v.getId() == R.id.bt_lahei_cancel) {
        /*
        取消拉黑
         */
            mPresenter.cancelBlack(blackId);
        }
    }

    @Override
    public void setUserInfo(HashMap<String, Object> info) {
        // The map is stored even when null, replacing any earlier details.
        userInfo = info;
        if (info != null) {
            String remarks = null;
            String id = HashMapUtils.getString(userInfo, "id");
            // The display name prefers the remark saved locally for the contact with the map's
            // "id" value; when that remark is missing or empty, the server's "nickname" is used.
            if (!TextUtils.isEmpty(id)) {
                ContactEntity contact = YChatApp.getInstance().getContacts().getContact(id);
                if (contact != null) {
                    remarks = contact.getRemarks();
                }
            }
            String name = TextUtils.isEmpty(remarks) ? HashMapUtils.getString(userInfo, "nickname") : remarks;
            // The logo loads into a circular view, with R.mipmap.default_head passed as the
            // default image.
            X.image().loadCircleImage(mContext, HashMapUtils.getString(userInfo, "logo"), ivLogo, R.mipmap.default_head);
            tvName.setText(YStringUtils.getReplaceNullStr(name, HashMapUtils.getString(this.userInfo, "memberId")));
            // The number line always shows the "memberId" value from the map.
            tvNum.setText(HashMapUtils.getString(this.userInfo, "memberId"));
        }
    }

    @Override
    public void setBlackState(Object blackId) {
        // A non-null id means the friend is blocked: delete and block are hidden and only unblock
        // remains. A null id leaves the buttons as they were.
        if (blackId != null) {
            this.blackId = blackId.toString();
            btDel.setVisibility(View.GONE);
            btLahei.setVisibility(View.GONE);
            btLaheiCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }
}
