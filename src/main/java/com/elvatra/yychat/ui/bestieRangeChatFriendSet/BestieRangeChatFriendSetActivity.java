/*
 * Shows a settings screen for one chat contact, identified by the "imid" intent extra.
 * initListener asks the presenter to resolve that id to a member id. The presenter then fetches
 * profile data and returns it through setUserInfo, which fills the avatar and name. The three
 * switches are seeded from the stored ContactsSetUpEntity before their listeners are attached, and
 * each toggle reloads that entity, changes one flag and saves it. Row clicks either clear the
 * local message history and post a refresh event, or store a chosen image path as this contact's
 * chat background.
 */
package com.elvatra.yychat.ui.bestieRangeChatFriendSet;

import android.text.TextUtils;
import android.view.View;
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
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.BestieRangeFriendIdUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.BaseUiSwitch;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BestieRangeChatFriendSetActivity extends BaseActivity<BestieRangeChatFriendSetPresenter>
        implements BestieRangeChatFriendSetView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private String imId;
    private String memberId;
    private HashMap<String, Object> userInfo;
    protected ImageView ivLogo;
    protected TextView tvName;
    protected TextView tvNum;
    protected LinearLayout llZhiding;
    protected LinearLayout llMiandarao;
    protected LinearLayout llPingbi;
    protected LinearLayout llClearMsg;
    protected LinearLayout llSetBg;
    protected BaseUiSwitch switchZhiding;
    protected BaseUiSwitch switchMiandarao;
    protected BaseUiSwitch switchPingbi;

    @Override
    protected BestieRangeChatFriendSetPresenter createPresenter() {
        return new BestieRangeChatFriendSetPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bestie_range_chat_friend_set;
    }

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so this assigns a field inherited from
        // BaseActivity.
        toolbar = findViewById(R.id.toolbar);
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        tvNum = findViewById(R.id.tv_num);
        switchZhiding = findViewById(R.id.switch_zhiding);
        llZhiding = findViewById(R.id.ll_zhiding);
        switchMiandarao = findViewById(R.id.switch_miandarao);
        llMiandarao = findViewById(R.id.ll_miandarao);
        switchPingbi = findViewById(R.id.switch_pingbi);
        llPingbi = findViewById(R.id.ll_pingbi);
        llClearMsg = findViewById(R.id.ll_clearMsg);
        // Only the two action rows get click listeners here; the switches get their change
        // listeners in initListener, after their initial state is set.
        llClearMsg.setOnClickListener(this);
        llSetBg=findViewById(R.id.ll_set_bg);
        llSetBg.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Every later lookup, save and preference key is derived from this id through
        // BestieRangeFriendIdUtils.getDBId.
        imId = getIntent().getStringExtra("imid");

        mPresenter.getMemberId(imId);

        // The stored per-contact settings are read once here only to seed the switches;
        // onCheckedChanged reads them again for each change.
        ContactsSetUpEntity contactsSetUp = YChatApp.getInstance().getContacts().getContactsSetUp(BestieRangeFriendIdUtils.getDBId(imId));

        switchZhiding.setChecked(contactsSetUp.isStickTop());
        switchMiandarao.setChecked(contactsSetUp.isDisturb());
        switchPingbi.setChecked(contactsSetUp.isShield());

        // Listeners are attached after the setChecked calls, so seeding the initial state does not
        // trigger onCheckedChanged and re-save an unchanged entity.
        switchZhiding.setOnCheckedChangeListener(this);
        switchMiandarao.setOnCheckedChangeListener(this);
        switchPingbi.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The entity is fetched again on every toggle rather than kept in a field, so the save
        // writes the current stored values with just one flag changed.
        ContactsSetUpEntity contactsSetUp = YChatApp.getInstance().getContacts().getContactsSetUp(BestieRangeFriendIdUtils.getDBId(imId));
        // switchZhiding maps to setStickTop, switchMiandarao to setDisturb and switchPingbi to
        // setShield; any other view id falls through and the entity is saved unchanged.
        if (view.getId() == R.id.switch_zhiding) {
            contactsSetUp.setStickTop(isChecked);
        } else if (view.getId() == R.id.switch_miandarao) {
            contactsSetUp.setDisturb(isChecked);
        } else if (view.getId() == R.id.switch_pingbi) {
            contactsSetUp.setShield(isChecked);
        }
        YChatApp.getInstance().getContacts().saveOrUpdateContactsSetUp(contactsSetUp);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_clearMsg) {
            // Messages are cleared for the pair made of the current user's db id and this
            // contact's db id, both mapped through getDBId.
            YChatApp.getInstance().getMessage().clearFriendMsg(BestieRangeFriendIdUtils.getDBId(YChatApp.getInstance().getUser().getYChatImId()), BestieRangeFriendIdUtils.getDBId(imId));
            XToastUtil.showToast("已清空聊天记录");

            // The clear is announced as a CALL_REFRESH_CHAT_CLEAR_MSG event on the default
            // EventBus so that subscribers to that type can react to the emptied history.
            MyEventEntity entity = new MyEventEntity(YChatMyEventType.CALL_REFRESH_CHAT_CLEAR_MSG);
            EventBus.getDefault().post(entity);

        }else if (view.getId() == R.id.ll_set_bg) {
            X.rx().selectRadio(mContext, new RxUtils.RxCallbackMultiple() {

                @Override
                public void selectImage(List<String> urlList) {
                    // Nothing is saved when the picker delivers no image; otherwise only the first
                    // path in the list is used.
                    if (!EmptyUtils.isEmpty(urlList)) {
                        String url = urlList.get(0);
                        // The key is SP_KEY_ChatWithFriends_BgImg followed by the contact's db id,
                        // so each contact keeps its own background and a new choice overwrites the
                        // old one.
                        X.prefer().setString(MyContext.SP_KEY_ChatWithFriends_BgImg + BestieRangeFriendIdUtils.getDBId(imId),url);
                        XToastUtil.showToast("设置成功");
                    }
                }
            });

        }
    }

    /**
     * Fills the header from the profile map the presenter returns; a null map leaves the views
     * unchanged.
     */
    @Override
    public void setUserInfo(HashMap<String, Object> map) {
        userInfo = map;
        if (userInfo != null) {
            String nickName = HashMapUtils.getString(userInfo, "nickName");
            String name = "";
            // An empty nickname falls back to the memberId entry, so a map with nickName "" and
            // memberId "123" shows "123" as the name.
            if (TextUtils.isEmpty(nickName)) {
                nickName = HashMapUtils.getString(userInfo, "memberId");
            }
            name = nickName;
            String backgroundPicture = HashMapUtils.getString(userInfo, "backgroundPicture");
            // The avatar is the first image taken from backgroundPicture, drawn as a circle, with
            // default_head as the fallback drawable.
            X.image().loadCircleImage(mContext, YStringUtils.getFirstImg(backgroundPicture), ivLogo, R.mipmap.default_head);
            tvName.setText(name);
            tvNum.setText("");
        }
    }
}
