/*
 * Lets the user pick one of five online statuses (1 to 5) and manage a list of automatic reply
 * texts. Tapping a status row marks it with its check image, and the right-hand button sends the
 * status through the presenter, which calls getData once a response arrives to broadcast the
 * status and close the screen. The reply list is loaded from storage under "list" and then changed
 * by EventBus events from the holder and the editor screen. After each change, the selected
 * entry's text is saved under "userMseeage", the list is stored again, and the adapter is
 * refreshed. Events are delivered only between register in onCreate and unregister in onDestroy.
 */
package com.garnevio.ui.my.onlineType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.webMessage;
import com.elvatra.yychat.service.Urlservice;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AutomaticRecoveryEntity;
import com.garnevio.entity.UserType;
import com.garnevio.entity.event.AddMseeageEntity;
import com.garnevio.entity.event.OnlineAutomaticEvent;
import com.garnevio.holder.AutomaticRecoveryHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_online_type)
public class OnlineTypeActivity extends BaseActivity<OnlineTypePresenter> implements OnlineTypeView {

    private TextView tvLeft;
    private TextView tvRight;
    private LinearLayout lineZX;
    private ImageView imgZX;
    private LinearLayout lineLK;
    private ImageView imgLK;
    private LinearLayout lineML;
    private ImageView imgML;
    private LinearLayout lineWR;
    private ImageView imgWR;
    private LinearLayout lineYS;
    private ImageView imgYS;
    private XRecyclerView recyclerView;
    private TextView tvAdd;


    /**
     * Current status sent to the server: 0 when the intent has no "type" extra, otherwise the last
     * value from 1 to 5 that setType accepted.
     */
    private int type;
    /**
     * Reply entries in display order; edit events address entries by index, passed as a decimal
     * string, so positions must match what the adapter shows.
     */
    private List<AutomaticRecoveryEntity> list = new ArrayList<>();

    @Override
    protected OnlineTypePresenter createPresenter() {
        return new OnlineTypePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册订阅
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, so setType(0) below leaves every check hidden.
        type = getIntent().getIntExtra("type", 0);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        lineZX = findViewById(R.id.line_zx);
        imgZX = findViewById(R.id.img_zx);
        lineLK = findViewById(R.id.line_lk);
        imgLK = findViewById(R.id.img_lk);
        lineML = findViewById(R.id.line_ml);
        imgML = findViewById(R.id.img_ml);
        lineWR = findViewById(R.id.line_wr);
        imgWR = findViewById(R.id.img_wr);
        lineYS = findViewById(R.id.line_ys);
        imgYS = findViewById(R.id.img_ys);
        recyclerView = findViewById(R.id.recyclerView);
        tvAdd = findViewById(R.id.tv_add);
        // The holder is bound here, before initData calls setData, so rows can be rendered.
        recyclerView.getAdapter().bindHolder(new AutomaticRecoveryHolder());
        setType(type);
    }

    /**
     * Hides all five checks first so at most one is ever visible; a value outside 1 to 5 leaves
     * all hidden and keeps the field's previous value.
     */
    private void setType(int type) {
        imgZX.setVisibility(View.INVISIBLE);
        imgLK.setVisibility(View.INVISIBLE);
        imgML.setVisibility(View.INVISIBLE);
        imgWR.setVisibility(View.INVISIBLE);
        imgYS.setVisibility(View.INVISIBLE);
        switch (type) {
            case 1:
                this.type = 1;
                imgZX.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.type = 2;
                imgLK.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.type = 3;
                imgML.setVisibility(View.VISIBLE);
                break;
            case 4:
                this.type = 4;
                imgWR.setVisibility(View.VISIBLE);
                break;
            case 5:
                this.type = 5;
                imgYS.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // All rows and buttons route to this activity's onClick.
        lineZX.setOnClickListener(this);
        lineLK.setOnClickListener(this);
        lineML.setOnClickListener(this);
        lineWR.setOnClickListener(this);
        lineYS.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Stored entries win only when non-empty; null or an empty list both fall back to the four
        // defaults, with the last one ("无") selected.
        List<AutomaticRecoveryEntity> list = SharedPreferencesUtil.getListData("list", AutomaticRecoveryEntity.class);
        if (list == null) {
            this.list.add(new AutomaticRecoveryEntity("您好，我现在有事不在，一会和您联系", false));
            this.list.add(new AutomaticRecoveryEntity("工作中，请勿打扰", false));
            this.list.add(new AutomaticRecoveryEntity("一会再联系", false));
            this.list.add(new AutomaticRecoveryEntity("无", true));
        } else {
            if (list.size() > 0) {
                this.list = list;
            } else {
                this.list.add(new AutomaticRecoveryEntity("您好，我现在有事不在，一会和您联系", false));
                this.list.add(new AutomaticRecoveryEntity("工作中，请勿打扰", false));
                this.list.add(new AutomaticRecoveryEntity("一会再联系", false));
                this.list.add(new AutomaticRecoveryEntity("无", true));
            }
        }
        SharedPreferencesUtil.putListData("list", this.list);
        // Saves the text of each selected entry, so if several are selected the last one wins; if
        // none is selected, the stored value is left as it was.
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).isSelection()) {
                SPUtils.save("userMseeage", this.list.get(i).getContent());
            }
        }
        SharedPreferencesUtil.putListData("list", this.list);
        recyclerView.getAdapter().setData(0, this.list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(AddMseeageEntity event) {
        // A null text skips the edit, but the list is still saved and redrawn below.
        if (event.getCoentent() != null) {
            if (event.getPosition() != null) {
                for (int i = 0; i < list.size(); i++) {
                    // The position is matched as a string, e.g. "2" matches i = 2; a position with
                    // no match changes nothing.
                    if (("" + i).equals(event.getPosition())) {
                        list.get(i).setContent(event.getCoentent());
                    }
                }
            } else {
                // Inserts before the last two entries: with the four defaults (size 4) the new
                // text goes to index 2, ahead of "一会再联系" and "无". For size 0 or 1, Math.max keeps
                // the index at 0.
                list.add(Math.max(0, list.size() - 2), new AutomaticRecoveryEntity(event.getCoentent(), false));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelection()) {
                SPUtils.save("userMseeage",  list.get(i).getContent());
            }
        }
        SharedPreferencesUtil.putListData("list", list);
        recyclerView.getAdapter().setData(0, list);
    }

    @Override
    public void getData() {
        //推送在线状态消息
        webMessage webMessage = new webMessage();
        //消息内容
        String json1;
        Gson gson1 = new Gson();
        // The status payload carries both the IM id and the user id along with the current type,
        // serialized as the message content.
        UserType userType = new UserType();
        userType.setImUserId(YChatApp.getInstance_1().getUser().getYChatImId());
        userType.setUserId(YChatApp.getInstance_1().getUser().getUid());
        userType.setStatus(type);
        json1 = gson1.toJson(userType);
        webMessage.setContent(json1);
        webMessage.setSenderName(UserInfoUtil.getUserInfo().getName());
        webMessage.setSenderId(UserInfoUtil.getUserInfo().getImUserId());
        webMessage.setReceiveId(null);
        webMessage.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());
        webMessage.setTime(System.currentTimeMillis() + "");
        webMessage.setTopic("/m/will/all");
        // Each broadcast gets a fresh random id and the current time in milliseconds as a string.
        webMessage.setMsgId(UUID.randomUUID().toString());
        webMessage.setType(103);
        String json = gson1.toJson(webMessage);
        Urlservice.getinstace().sendMessage(json);
        // The screen closes only after the message is handed to Urlservice; this runs from the
        // presenter's success callback.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OnlineAutomaticEvent event) {
        // Type 1 selects every entry whose text equals the event text and clears all others.
        if (event.getType() == 1) {
            for (AutomaticRecoveryEntity item : list) {
                if (event.getContent().equals(item.getContent())) {
                    item.setSelection(true);
                } else {
                    item.setSelection(false);
                }
            }
        } else if (event.getType() == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (event.getContent().equals(list.get(i).getContent())) {
                    // The "无" entry can't be edited; any other match opens the editor with its
                    // text and index as a string, which come back later as an AddMseeageEntity.
                    if (!event.getContent().equals("无")) {
                        Intent intent = new Intent(this, AddMseeageActvity.class);
                        intent.putExtra("content", event.getContent());
                        intent.putExtra("position", "" + i);
                        startActivity(intent);
                    } else {
                        XToastUtil.showToast("该条不能修改！");
                    }
                }
            }
        } else if (event.getType() == 3) {
            for (int i = 0; i < list.size(); i++) {
                if (event.getContent().equals(list.get(i).getContent())) {
                    // Deleting the selected entry leaves nothing selected, so "userMseeage" keeps
                    // its old text.
                    if (!event.getContent().equals("无")) {
                        list.remove(i);
                    } else {
                        XToastUtil.showToast("该条不能删除！");
                    }
                }
            }

        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelection()) {
                SPUtils.save("userMseeage", list.get(i).getContent());
            }
        }
        SharedPreferencesUtil.putListData("list", list);
        recyclerView.getAdapter().setData(0, list);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Sends the current type even if it is still 0 because no row was tapped.
                mPresenter.setType(UserInfoUtil.getUserInfo().getUid(), type);
                break;
            case R.id.line_zx:
                setType(1);
                break;
            case R.id.line_lk:
                setType(2);
                break;
            case R.id.line_ml:
                setType(3);
                break;
            case R.id.line_wr:
                setType(4);
                break;
            case R.id.line_ys:
                setType(5);
                break;
            case R.id.tv_add:
                // Opens the editor with no content or position extras, unlike the edit path in
                // event().
                startActivity(new Intent(this, AddMseeageActvity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
