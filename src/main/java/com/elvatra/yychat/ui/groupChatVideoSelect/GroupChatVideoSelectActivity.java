/*
 * Screen for choosing group members to invite to a group video call. initListener reads the group
 * id, sets up the section list, side bar and selected-member strip, and asks the presenter for
 * group info. setGroupInfo splits the members into letter sections by the first character of their
 * pinyin name and installs the adapter. Selection changes arrive as EventBus events, which refresh
 * the strip and the count in the menu title. The confirm menu item calls setGroup, which builds a
 * call message from the selected members, serializes it to JSON and opens VideoWithGroupActivity.
 */
package com.elvatra.yychat.ui.groupChatVideoSelect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.MsgCallGroupVideoEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.groupChatVideoSelect.adapter.GroupChatVideoSelectAdapter;
import com.elvatra.yychat.ui.groupChatVideoSelect.holder.GroupChatVideoSelectHolder;
import com.elvatra.yychat.ui.videoWithGroup.VideoWithGroupActivity;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.widget.SideBar;
import com.elvatra.yychat.widget.stickyheaderlayout.MyStickyHeaderLayout;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.utils.ABCUtils;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.renvaren.base.utils.CharacterParser;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatVideoSelectActivity extends BaseActivity<GroupChatVideoSelectPresenter> implements GroupChatVideoSelectView {


    protected XRecyclerView xRecyclerView;
    protected RecyclerView rvList;
    protected MyStickyHeaderLayout stickyLayout;
    protected SideBar contactSidebar;
    private GroupChatVideoSelectAdapter adapter;
    /**
     * Raw group id from the intent. GroupIdUtils.getApiGroupId turns it into the id for the
     * request, and getDBId turns it into the message receiver id.
     */
    private String groupsId;

    /**
     * The "groupsId" extra key must match the one read in initListener.
     */
    public static void startActivity(Context context, String groupsId) {
        context.startActivity(new Intent(context, GroupChatVideoSelectActivity.class).putExtra("groupsId", groupsId));
    }

    @Override
    protected GroupChatVideoSelectPresenter createPresenter() {
        return new GroupChatVideoSelectPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_person_list_add;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        stickyLayout = (MyStickyHeaderLayout) findViewById(R.id.sticky_layout);
        contactSidebar = (SideBar) findViewById(R.id.contact_sidebar);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Read here because the getGroupInfo call at the end of this method needs it.
        groupsId=getIntent().getStringExtra("groupsId");
        ////选中的view///////////////////////////////////////////////////////////////////////////////
        xRecyclerView.getAdapter().bindHolder(new GroupChatVideoSelectHolder(xRecyclerView));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        ////列表/////////////////////////////////////////////////////////////////////////////////////
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // When the group pinned at the top changes, the side bar highlights that group's letter
        // via ABCUtils.getIndex.
        stickyLayout.setSticky(true);
        stickyLayout.setListener(new MyStickyHeaderLayout.Listener() {
            @Override
            public void onChangedGroup(int position) {
                GroupEntity groupEntity = adapter.getGroupEntity(position);
                if (groupEntity != null) {
                    int index = ABCUtils.getIndex(groupEntity.getHeader());
                    contactSidebar.setChoose(index);
                }
            }

            @Override
            public void onChangedHeader(BaseViewHolder holder) {
                holder.setTextColor(R.id.tv_header, getResources().getColor(R.color.text_blue));
                holder.itemView.setBackgroundResource(R.color.background_1);
            }
        });
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // adapter stays null until setGroupInfo succeeds, so side-bar touches before that,
                // or after an empty member list, do nothing.
                if (adapter == null) {
                    return;
                }
                // -1 means no section starts with that letter, and the list does not scroll.
                int position = adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    rvList.getLayoutManager().scrollToPosition(position);
                }
            }

            @Override
            public void onTouchingEndUp() {
                // After the finger lifts, re-reads the pinned group so the side bar matches where
                // the list stopped.
                stickyLayout.refreshOnChangedGroup();
            }
        });

        // Hidden until the first selection event reports at least one chosen member.
        xRecyclerView.setVisibility(View.GONE);
        mPresenter.getGroupInfo(GroupIdUtils.getApiGroupId(groupsId));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setGroupInfo(GroupInfoEntity entity) {
        // A null entity or an empty member list shows a "no members to invite" toast and leaves
        // adapter null.
        if(entity == null || EmptyUtils.isEmpty(entity.getUserList())){
            XToastUtil.showToast("暂无可邀请的成员");
            return;
        }

        List<GroupInfoEntity.UserListBean> listEt = entity.getUserList();
        if (!EmptyUtils.isEmpty(listEt)) {
            CharacterParser characterParser = new CharacterParser(mContext);
            Map<String, GroupEntity> map = new HashMap<>();
            for (GroupInfoEntity.UserListBean bean : listEt) {
                // The same name is used for section grouping, the row label and later the call's
                // join entry.
                String name = YStringUtils.getReplaceNullStr(bean.getGroupNickName(),bean.getNickname());
                String pinyin = characterParser.getSimpleSellingPolyphone(name);
                String key;
                // Key is the first character of the pinyin. An empty pinyin, or a character
                // ABCUtils.getIndex rejects with -1, puts the member in "#".
                if (TextUtils.isEmpty(pinyin)) {
                    key = "#";
                } else {
                    key = pinyin.substring(0, 1);
                    int index = ABCUtils.getIndex(key);
                    if (index == -1) {
                        key = "#";
                    }
                }
                // One GroupEntity per key; later members with the same key are appended to the
                // existing group.
                GroupEntity group = map.get(key);
                if (group == null) {
                    group = new GroupEntity(key, key, new ArrayList<>());
                }
                ChildEntity child = new ChildEntity(name);
                child.setItemData(bean);
                group.getChildren().add(child);
                map.put(key, group);
            }
            // HashMap iteration order is unspecified, so the groups are sorted next.
            ArrayList<GroupEntity> list = new ArrayList<>();
            for (Map.Entry<String, GroupEntity> entry : map.entrySet()) {
                list.add(entry.getValue());
            }

            // Keys are unique, so there is at most one "#" group, and it always sorts last. The
            // rest use String order, e.g. headers c, #, a become a, c, #.
            Collections.sort(list, new Comparator<GroupEntity>() {
                @Override
                public int compare(GroupEntity o1, GroupEntity o2) {
                    if (o1.getHeader().startsWith("#")) {
                        return 1;
                    } else if (o2.getHeader().startsWith("#")) {
                        return -1;
                    } else {
                        return o1.getHeader().compareTo(o2.getHeader());
                    }
                }
            });
            // A fresh adapter replaces any earlier one. It holds the selection state read by
            // getSelectListEntity.
            adapter = new GroupChatVideoSelectAdapter(this, list);
            rvList.setAdapter(adapter);
        } else {
            XToastUtil.showToast("暂无可邀请的成员");
        }
    }

    /**
     * Does nothing when nothing is selected. Otherwise each selected row's UserListBean becomes a
     * JoinEntity with its id, name and logo, and the list goes inside a MsgEntity addressed to the
     * group's DB id.
     */
    public void setGroup(String groupsId) {
        this.groupsId = groupsId;
        List<ChildEntity> selectList = getSelectListEntity();
        if (!EmptyUtils.isEmpty(selectList)) {

            //呼叫参数
            List<MsgCallGroupVideoEntity.JoinEntity> joinList=new ArrayList<>();
            for(ChildEntity child:selectList){
                GroupInfoEntity.UserListBean itemData=(GroupInfoEntity.UserListBean)child.getItemData();
                MsgCallGroupVideoEntity.JoinEntity joinEntity=new MsgCallGroupVideoEntity.JoinEntity();
                joinEntity.setImId(itemData.getId());
                joinEntity.setName(YStringUtils.getReplaceNullStr(itemData.getGroupNickName(),itemData.getNickname()));
                joinEntity.setHead(itemData.getLogo());
                joinList.add(joinEntity);
            }
            MsgCallGroupVideoEntity msgCallEntity=new MsgCallGroupVideoEntity();
            msgCallEntity.setJoinList(joinList);
            msgCallEntity.setType(0);

            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setReceiveId(GroupIdUtils.getDBId(groupsId));
            msgEntity.setContentObj(msgCallEntity);
            msgEntity.getMsgId();
            try {
                // The JSON string is passed as the start info for the call screen, with the
                // current user's IM id, the group id and false.
                String startInfo = XJsonUtils.getObjectMapper().writeValueAsString(msgEntity);
                VideoWithGroupActivity.startActivity(mContext,
                        YChatApp.getInstance_1().getUser().getYChatImId(),
                        groupsId,
                        false,
                        startInfo);
                // Finishes only after serialization and launch succeed. On an exception the trace
                // is printed and the screen stays open.
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard prevents a duplicate register, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so events stop arriving after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only the selection-change event type is handled. It redraws the
     * list, then rebuilds the strip from the current selection. The menu title shows the count,
     * e.g. three chosen gives "完成(3)", or reverts to menu_ok when none are chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        if (event.getType() == YChatMyEventType.CALL_Select_GroupChatPersonList_Friend) {
            adapter.notifyDataSetChanged();
            List<ChildEntity> entityList = getSelectListEntity();
            xRecyclerView.getAdapter().setData(0, entityList);
            xRecyclerView.getAdapter().notifyDataSetChanged();
            if (EmptyUtils.isEmpty(entityList)) {
                xRecyclerView.setVisibility(View.GONE);
                menu.getItem(0).setTitle(R.string.menu_ok);
            } else {
                xRecyclerView.setVisibility(View.VISIBLE);
                menu.getItem(0).setTitle("完成(" + entityList.size() + ")");
            }
        }

    }

    /**
     * Walks every group and child in section order and collects the selected children. Returns an
     * empty list, never null, when adapter is null or has no groups.
     */
    private List<ChildEntity> getSelectListEntity() {
        List<ChildEntity> listSelect = new ArrayList<>();
        if (adapter != null) {
            ArrayList<GroupEntity> list = adapter.getGroupsData();
            if (!EmptyUtils.isEmpty(list)) {
                for (GroupEntity group : list) {
                    if (!EmptyUtils.isEmpty(group.getChildren())) {
                        for (ChildEntity child : group.getChildren()) {
                            if (child.isSelect()) {
                                listSelect.add(child);
                            }
                        }
                    }
                }
            }
        }
        return listSelect;
    }

    /**
     * Kept so the EventBus handler can retitle the confirm item.
     */
    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        // Item id 2 is what onOptionsItemSelected checks for.
        MenuItem save = menu.add(0, 2, 0, getString(R.string.menu_ok));
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                List<ChildEntity> list = getSelectListEntity();
                // An empty selection shows a "members cannot be empty" toast instead of starting
                // the call.
                if (EmptyUtils.isEmpty(list)) {
                    XToastUtil.showToast("邀请成员不能为空");
                } else {
                    setGroup(groupsId);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
