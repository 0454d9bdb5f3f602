/*
 * Shows the signed-in user's friends in letter groups with a sticky header and a side index bar,
 * lets the user tick friends, and then either creates a new group with them or invites them into
 * an existing group. startActivity puts the group type and group info in static fields.
 * initListener reads those fields and asks the presenter for friends. setFriends drops current
 * members and builds sorted letter groups. Selection events refresh the selected strip and the
 * menu title. The menu button opens the input screen or calls setGroup, and after the input screen
 * posts its result, the presenter creates the group and calls setGroup back with the new id.
 */
package com.elvatra.yychat.ui.groupChatPersonListAdd;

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
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.groupChatPersonListAdd.adapter.GroupChatPersonListAddAdapter;
import com.elvatra.yychat.ui.groupChatPersonListAdd.holder.GroupChatPersonListAddHolder;
import com.elvatra.yychat.ui.groupChatPersonListAddInput.GroupChatPersonListAddInputActivity;
import com.elvatra.yychat.utils.YStringUtils;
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

/**
 * 邀请好友页面
 */
public class GroupChatPersonListAddActivity extends BaseActivity<GroupChatPersonListAddPresenter> implements GroupChatPersonListAddView {

    public static final String Type_Main = "1";    // 主群
    public static final String Type_BestieRange = "2"; // 密友群

    /**
     * These are static, not Intent extras, so startActivity must set them before the screen
     * starts. onDestroy resets groupInfoEntity to null, but type keeps its last value until the
     * next startActivity call or the normalization in initListener.
     */
    private static String type;
    private static GroupInfoEntity groupInfoEntity = null;

    private YChatApp yChatApp = YChatApp.getInstance_1();

    private GroupChatPersonListAddAdapter adapter;

    protected SideBar contactSidebar; // 右侧索引栏

    protected MyStickyHeaderLayout stickyLayout;

    protected XRecyclerView xRecyclerView;

    protected RecyclerView rvList;


    private Menu menu;

    /**
     * An empty value means no group exists yet, so the menu button leads to creating one. It is
     * filled from groupInfoEntity in initListener, or by setGroup once a group id is known.
     */
    private String groupsId;

    /**
     * @param mContext 上下文
     * @param type     主群：1  密友群：2
     */
    public static void startActivity(Context mContext, String type, GroupInfoEntity entity) {
        // The statics are written before startActivity so that initListener in the new instance
        // can read them.
        GroupChatPersonListAddActivity.type = type;
        GroupChatPersonListAddActivity.groupInfoEntity = entity;
        Intent intent = new Intent(mContext, GroupChatPersonListAddActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected GroupChatPersonListAddPresenter createPresenter() {
        return new GroupChatPersonListAddPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_person_list_add;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        rvList = findViewById(R.id.rv_list);
        stickyLayout = findViewById(R.id.sticky_layout);
        contactSidebar = findViewById(R.id.contact_sidebar);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Any value other than "2", including null or "3", becomes "1", so later code only ever
        // sends one of the two known types.
        if (TextUtils.isEmpty(type) || !TextUtils.equals(type, Type_BestieRange)) {
            type = Type_Main;
        }

        if (groupInfoEntity != null) {
            groupsId = groupInfoEntity.getId();
        }

        // This is the horizontal strip of selected friends. Its holder is bound and its layout
        // manager is set before the adapter's onAttachedToRecyclerView is invoked directly.
        GroupChatPersonListAddHolder holder = new GroupChatPersonListAddHolder(xRecyclerView);
        xRecyclerView.getAdapter().bindHolder(holder);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        rvList.setLayoutManager(new LinearLayoutManager(this));

        //粘性头部相关
        stickyLayout.setSticky(true);
        stickyLayout.setListener(new MyStickyHeaderLayout.Listener() {

            @Override
            public void onChangedGroup(int position) {
                // Maps the group now under the sticky header to its letter's index in ABCUtils, so
                // the side bar highlights the same letter.
                GroupEntity groupEntity = adapter.getGroupEntity(position);//获得当前组
                if(groupEntity!=null)
                {
                    int index = ABCUtils.getIndex(groupEntity.getHeader());
                    contactSidebar.setChoose(index);
                }
            }

            @Override
            public void onChangedHeader(BaseViewHolder headHolder) {
                headHolder.setTextColor(R.id.tv_header, getResources().getColor(R.color.text_blue));
                headHolder.itemView.setBackgroundResource(R.color.background_1);
            }


        });

        //索引栏点击滚动RecyclerView
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null)
                    return;
                // A value of -1 means no group exists for the touched letter, and then the list
                // does not scroll.
                int sectionPosition = adapter.getPositionForSection(s.charAt(0));//根据字母来获取位置
                if (sectionPosition != -1)
                    rvList.getLayoutManager().scrollToPosition(sectionPosition);//滚动到指定位置
            }

            @Override
            public void onTouchingEndUp() {
                // When the finger lifts, the current group is worked out again so the side bar
                // highlight matches where the list stopped.
                stickyLayout.refreshOnChangedGroup();
            }
        });

        // The strip stays hidden until the first selection event makes it visible.
        mPresenter.getFriends(yChatApp.getUser().getYChatImId());
        xRecyclerView.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setFriends(List<FriendEntity.DetailsListBean> friendList) {

        //排除已经存在的用户

        if (groupInfoEntity != null && !EmptyUtils.isEmpty(groupInfoEntity.getUserList()) && !EmptyUtils.isEmpty(friendList)) {

            // Friends whose userId equals the id of any group member are dropped. For example,
            // friends with ids 1, 2 and 3 and a member with id 2 leave 1 and 3. This runs only
            // when both lists are non-empty.
            List<GroupInfoEntity.UserListBean> users = groupInfoEntity.getUserList();
            List<FriendEntity.DetailsListBean> list = new ArrayList<>();
            for (FriendEntity.DetailsListBean item : friendList)
            {
                boolean include = false;
                for (GroupInfoEntity.UserListBean userItem : users)
                {
                    if (TextUtils.equals(userItem.getId(), item.getUserId())) {
                        include = true;
                        break;
                    }
                }
                if (!include) {
                    list.add(item);
                }
            }

            friendList = list;
        }

        if (!EmptyUtils.isEmpty(friendList)) {
            CharacterParser characterParser = new CharacterParser(mContext);

            Map<String, GroupEntity> map = new HashMap<>();
            for (FriendEntity.DetailsListBean item : friendList)
            {
                // The chosen name serves both as the child label and as the source of the pinyin
                // letter.
                String name = YStringUtils.getReplaceNullStr(item.getMemoName(), item.getNickName());
                String pinyin = characterParser.getSimpleSellingPolyphone(name);
                // The letter is the first character of the pinyin. It falls back to "#" when the
                // pinyin is empty or ABCUtils.getIndex does not recognize that character.
                String letter;
                if (TextUtils.isEmpty(pinyin)) {
                    letter = "#";
                }
                else {
                    letter = pinyin.substring(0, 1);
                    if (ABCUtils.getIndex(letter) == -1)
                        letter = "#";
                }

                // The map holds one group per letter, and that letter is both the header and the
                // footer text. Writing the group back after each add also stores groups created on
                // first use.
                GroupEntity group = map.get(letter);
                if (group == null) {
                    group = new GroupEntity(letter, letter, new ArrayList<>());
                }
                ChildEntity entity = new ChildEntity(name);

                entity.setItemData(item);
                group.getChildren().add(entity);
                map.put(letter, group);
            }
            // The HashMap gives no order, so the sort below decides the final order of the groups.
            ArrayList<GroupEntity> groupList = new ArrayList<>();
            for (Map.Entry<String, GroupEntity> entity : map.entrySet()) {
                groupList.add(entity.getValue());
            }

            //排序，"#"组排在最后
            Collections.sort(groupList, new Comparator<GroupEntity>() {

                @Override
                public int compare(GroupEntity o1, GroupEntity o2) {
                    // The map keys are unique, so only one "#" group can exist. Forcing it after
                    // every other group turns headers b, #, a into a, b, #.
                    if (o1.getHeader().startsWith("#"))
                        return 1;

                    if (o2.getHeader().startsWith("#"))
                        return -1;

                    return o1.getHeader().compareTo(o2.getHeader());
                }
            });

            //初始化并设置Adapter
            adapter = new GroupChatPersonListAddAdapter(this, groupList);
            // The adapter is only created when at least one friend remains. Otherwise it stays
            // null, and getSelectListEntity returns an empty list.
            rvList.setAdapter(adapter);
        } else
        {
            XToastUtil.showToast("暂无可邀请的好友");
        }
    }

    @Override
    public void setGroup(final String groupId) {
        // Both paths use this: the menu calls it with an existing id, and the presenter calls it
        // with a newly created id. Storing the id means a later menu tap invites people instead of
        // creating a second group.
        this.groupsId = groupId;
        //走群邀请
        List<ChildEntity> list = getSelectListEntity();
        if (!EmptyUtils.isEmpty(list)) {

            // Builds a comma-joined id string, so users 5 and 9 give "5,9" once the trailing comma
            // is removed.
            StringBuilder ids = new StringBuilder();
            for (ChildEntity entity : list)
            {
                FriendEntity.DetailsListBean item = (FriendEntity.DetailsListBean) entity.getItemData();
                ids.append(item.getUserId() + ",");
            }
            if (ids.length() > 0)
                ids.deleteCharAt(ids.length() - 1);
            String userIds = ids.toString();

            mPresenter.invitation(yChatApp.getUser().getYChatImId(), groupId, userIds);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus register throws if the same subscriber is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static group info so that a later launch without an entity does not reuse a
        // stale group.
        groupInfoEntity = null;
    }

    /**
     * This runs on the main thread because both branches touch views or the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // A selection change repaints the checkmarks, places the selected children in slot 0 of
        // the strip, and updates the menu title with the count, for example "完成(3)" for three
        // picks. It relies on onCreateOptionsMenu having already stored the menu.
        if (event.getType() == YChatMyEventType.CALL_Select_GroupChatPersonList_Friend) {
            adapter.notifyDataSetChanged();//更新列表选中状态
            List<ChildEntity> list = getSelectListEntity();
            xRecyclerView.getAdapter().setData(0, list);
            xRecyclerView.getAdapter().notifyDataSetChanged();//更新已选列表
            if (EmptyUtils.isEmpty(list)) {
                xRecyclerView.setVisibility(View.GONE);
                menu.getItem(0).setTitle(R.string.menu_ok);
            } else {
                xRecyclerView.setVisibility(View.VISIBLE);
                menu.getItem(0).setTitle("完成(" + list.size() + ")");
            }
        } else if (event.getType() == YChatMyEventType.CALL_Input_Create_Group_Chat) {
            // The input screen's data list is read in a fixed order: name, image URL,
            // introduction, destination. The current type is passed along with them.
            List list = event.getDataList();
            if (!EmptyUtils.isEmpty(list)) {
                String name = (String) list.get(0); // 组名
                String imgUrl = (String) list.get(1); // 组头头像
                String description = (String) list.get(2); // 群介绍
                String groupDesc = (String) list.get(3); // 去向
                mPresenter.creatGroup(yChatApp.getUser().getYChatImId(), name, imgUrl, description, groupDesc, type);
            }
        }
    }

    /**
     * Walks every group and child in adapter order and collects the ticked children. It returns an
     * empty list before the friends have loaded.
     */
    private List<ChildEntity> getSelectListEntity() {
        List<ChildEntity> listSelect = new ArrayList<>();
        if (adapter != null) {
            ArrayList<GroupEntity> groupList = adapter.getGroupsData();
            if (!EmptyUtils.isEmpty(groupList)) {
                for (GroupEntity group : groupList)
                {
                    if (!EmptyUtils.isEmpty(group.getChildren())) {
                        for (ChildEntity item : group.getChildren())
                        {
                            if (item.isSelect()) {
                                listSelect.add(item);
                            }
                        }
                    }
                }
            }
        }

        return listSelect;
    }

    /**
     * toolbar上添加txt
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        // The item id 2 is the one onOptionsItemSelected checks for.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.menu_ok)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With nothing ticked, it only shows a toast. With no group id, it opens the input screen,
        // whose result comes back as CALL_Input_Create_Group_Chat. Otherwise it invites straight
        // into the known group.
        if (item.getItemId() == 2) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                if (EmptyUtils.isEmpty(getSelectListEntity())) {
                    XToastUtil.showToast("邀请好友不能为空");
                } else if (TextUtils.isEmpty(groupsId)) { // 群id为空 则创建群
                    mContext.startActivity(new Intent(mContext, GroupChatPersonListAddInputActivity.class));
                } else {// 群id不为空  走原群邀请
                    setGroup(groupsId);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


}
