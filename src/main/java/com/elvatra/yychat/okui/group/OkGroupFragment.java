package com.elvatra.yychat.okui.group;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.entity.webMessage;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.elvatra.yychat.holder.DefaultNobleHolder;
import com.elvatra.yychat.holder.GroupMainHolder;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.elvatra.yychat.uiold.groupList.GroupListPresenter;
import com.elvatra.yychat.uiold.groupList.GroupListView;
import com.elvatra.yychat.uiold.newGroup.NewGroupActivity;
import com.elvatra.yychat.utils.db.GroupIdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Group tab that lists joined groups and filters them by name. It shows a badge for unread
 * group-verification messages and pushes the group ids to both socket services.
 */
public class OkGroupFragment extends BaseFragment<GroupListPresenter> implements GroupListView {

    protected View rootView;
    protected XRecyclerView recyclerView;
    protected EditText edSearch;

    @Override
    public int getContentView() {
        return R.layout.fragment_ok_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate to pair with the unregister in onDestroy. Events also arrive
        // while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        edSearch = view.findViewById(R.id.ed_search);
        recyclerView = view.findViewById(R.id.recyclerView);
        Rlcontaion = view.findViewById(R.id.rl_contain);
        ns = view.findViewById(R.id.show_have);
        no = view.findViewById(R.id.show_no);
        // Both panels stay hidden until getList decides which one applies.
        ns.setVisibility(View.GONE);
        no.setVisibility(View.GONE);
        magicRedDotView = view.findViewById(R.id.magicRedDotView);

        recyclerView.getAdapter().bindHolder(new GroupMainHolder());
        recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.group_vacant, "您还没有加入任何群聊哦~"));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private String isReadId;
    private RelativeLayout Rlcontaion, no;
    private NestedScrollView ns;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBuss(String msg) {
        // "群设置" resyncs grouping and re-inits the presenter. "群验证" only reloads the unread badge.
        // Any other string is ignored.
        if (msg.equals("群设置")) {
            //收到群设置的广播 刷新列表
            YChatApp.getInstance_1().getContacts().syncGrouping();
            mPresenter.init();
        } else if (msg.equals("群验证")) {
            mPresenter.getSysMessageList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus2(WebSocketGroupEvent event) {
        setWrbSocketGroups();
    }

    private void setWrbSocketGroups() {
        String groupId = "";
        // Builds a comma list of API group ids. Ids 3 and 8 give "3,8," here and "3,8" after the
        // trailing comma is cut.
        for (int i = 0; i < list.size(); i++) {
            groupId = groupId + GroupIdUtils.getApiGroupId(list.get(i).getGroupId() + "") + ",";
        }
        // Nothing is sent while logged out or with no groups. The length check also keeps
        // substring from getting an end of -1.
        if (YChatApp.getInstance().isLogin() && groupId.length() > 0) {
            Log.e("------>", "同步群");
            webMessage message = new webMessage();
            message.setSenderName(YChatApp.getInstance_1().getUser().getName());
            message.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
            message.setReceiveId(null);
            message.setSenderAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
            message.setTime(System.currentTimeMillis() + "");
            message.setTopic("/m/g/");
            message.setMsgId(UUID.randomUUID().toString());
            message.setType(999);
            message.setGroups(groupId.substring(0, groupId.length() - 1));
            String json = JSONObject.toJSONString(message);
            // The identical JSON goes to both socket services.
            Urlservice.getinstace().sendMessage(json);
            UrlserviceTwo.getinstace().sendMessage(json);
        }
    }

    @Override
    protected void initListener() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-sensitive substring match on the group name against the trimmed query. It
                // filters what the adapter holds now, so each keystroke narrows the previous
                // result. Only an empty query calls refresh() instead.
                if (!TextUtils.isEmpty(edSearch.getText().toString().trim())) {
                    List<UserGroupListEntity.DetailsListBean> listEntities = new ArrayList<>();
                    List<UserGroupListEntity.DetailsListBean> beans = recyclerView.getAdapter().getData(0);
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getGroupName().indexOf(edSearch.getText().toString().trim()) != -1) {
                            listEntities.add(beans.get(i));
                        }
                    }
                    recyclerView.getAdapter().setData(0, listEntities);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    mPresenter.refresh();
                }
            }
        });
        Rlcontaion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, NewGroupActivity.class);
                // isReadId is the comma-terminated unread id string from the last setNewSmg, or
                // null before the first response.
                in.putExtra("ids", isReadId);
                mContext.startActivity(in);
            }
        });
    }

    @Override
    protected void initData() {
        // init() runs first so the presenter is set up before the badge request and refresh.
        mPresenter.init();
        //获取群验证列表
        mPresenter.getSysMessageList();
        mPresenter.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("----->>>", hidden + "");
    }

    private List<UserGroupListEntity.DetailsListBean> list = new ArrayList<>();

    //群聊
    @Override
    public void getList(List<UserGroupListEntity> groupListEntities) {
        // The same list instance is passed to the adapter and read by setWrbSocketGroups, so
        // clearing it also empties adapter data.
        list.clear();
        for (int i = 0; i < groupListEntities.size(); i++) {
            if (groupListEntities.get(i).getDetailsList() != null && groupListEntities.get(i).getDetailsList().size() > 0) {
                for (int j = 0; j < groupListEntities.get(i).getDetailsList().size(); j++) {
                    list.add(groupListEntities.get(i).getDetailsList().get(j));
                }
            }
        }
        recyclerView.getAdapter().setData(0, list);
        //刷新数据
        if (list != null && list.size() > 0) {
            ns.setVisibility(View.VISIBLE);
            no.setVisibility(View.GONE);
        } else {
            ns.setVisibility(View.GONE);
            no.setVisibility(View.VISIBLE);
        }
        //同步群
        boolean bb = groupListEntities.containsAll(list);//返回true 则不需要同步
        boolean isWebSocket = Urlservice.getinstace().isLogoWebSocket;
        boolean isWebSocket2 = UrlserviceTwo.getinstace().isLogoWebSocket;
        // Group ids are pushed only when at least one socket service reports isLogoWebSocket and
        // bb is false.
        if ((isWebSocket || isWebSocket2) && !bb) {
            setWrbSocketGroups();
        }
    }

    @Override
    public void setData(List<ContactGroupEntity> list) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: grouping sync, badge reload and list refresh.
        YChatApp.getInstance_1().getContacts().syncGrouping();
        mPresenter.getSysMessageList();
        mPresenter.refresh();
    }

    private TextView magicRedDotView;

    @Override
    public void setNewSmg(int isReadSize, String ids) {
        isReadId = ids;
        if (isReadSize == 0) {
            // INVISIBLE rather than GONE keeps the badge's layout space when the count is 0.
            magicRedDotView.setVisibility(View.INVISIBLE);
        } else {
            magicRedDotView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
