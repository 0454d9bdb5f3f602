/*
 * Shows the user's friends, minus anyone already in the given group, as an alphabetic list with
 * sticky letter headers and a side letter bar, and lets the user pick some to invite. The
 * presenter fetches friends and calls back setFriends, which groups them by the first letter of
 * the name's pinyin and installs the adapter. Selection events from the list refresh a horizontal
 * strip of chosen people and the count in the menu title. Pressing the menu item either invites
 * into the known group, or first creates a group from details that come back as an event, and
 * setGroup then sends the invitation.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd;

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
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd.adapter.BestieRangeGroupChatPersonListAddAdapter;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd.holder.BestieRangeGroupChatPersonListAddHolder;
import com.elvatra.yychat.ui.groupChatPersonListAddInput.GroupChatPersonListAddInputActivity;
import com.elvatra.yychat.utils.HashMapUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BestieRangeGroupChatPersonListAddActivity extends BaseActivity<BestieRangeGroupChatPersonListAddPresenter>
        implements BestieRangeGroupChatPersonListAddView {

    /**
     * Holds the group passed to startActivity, since it is not put in the Intent; it is read in
     * initListener and setFriends and cleared in onDestroy, so a new screen needs a fresh
     * startActivity call.
     */
    private static BestieRangeGroupInfoEntity groupInfoEntity;

    /**
     * May be given null, in which case no members are filtered out and the menu item goes down the
     * create-group path.
     */
    public static void startActivity(Context context, BestieRangeGroupInfoEntity groupInfoEntity) {
        BestieRangeGroupChatPersonListAddActivity.groupInfoEntity = groupInfoEntity;
        context.startActivity(new Intent(context, BestieRangeGroupChatPersonListAddActivity.class));
    }

    private Menu menu;
    /**
     * Empty means no group exists yet, so confirming must create one first; filled from
     * groupInfoEntity in initListener or from the created group's id in setGroup.
     */
    private String groupsId;
    /**
     * Stays null until setFriends receives a non-empty list, which is why the sidebar listener and
     * getSelectListEntity check for null.
     */
    private BestieRangeGroupChatPersonListAddAdapter adapter;
    private YChatApp yChatApp = YChatApp.getInstance();


    protected XRecyclerView xRecyclerView;
    protected RecyclerView rvList;
    protected MyStickyHeaderLayout stickyLayout;
    protected SideBar contactSidebar;

    @Override
    protected BestieRangeGroupChatPersonListAddPresenter createPresenter() {
        return new BestieRangeGroupChatPersonListAddPresenter();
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
        // Reads the group id here, not in initData, so that it is set before the friend request
        // goes out below.
        if (groupInfoEntity != null)
            groupsId = groupInfoEntity.getId();


        // The top strip lists the selected people horizontally; it is bound to its own holder and
        // filled with setData in the event handler.
        xRecyclerView.getAdapter().bindHolder(new BestieRangeGroupChatPersonListAddHolder(xRecyclerView));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        rvList.setLayoutManager(new LinearLayoutManager(this));

        stickyLayout.setSticky(true);
        stickyLayout.setListener(new MyStickyHeaderLayout.Listener() {
            @Override
            public void onChangedGroup(int groupPosition) {
                // Keeps the side bar highlight in step with the group whose header is currently
                // stuck at the top.
                GroupEntity groupEntity = adapter.getGroupEntity(groupPosition);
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
                if (adapter == null) {
                    return;
                }
                // Jumps the list to the first row of the touched letter's section; -1 means no
                // friend falls under that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    rvList.getLayoutManager().scrollToPosition(position);
                }
            }

            @Override
            public void onTouchingEndUp() {
                // After the finger lifts, the sticky header is recomputed so that onChangedGroup
                // fixes the side bar highlight for the new scroll position.
                stickyLayout.refreshOnChangedGroup();
            }
        });


        // The friend list arrives asynchronously in setFriends; until then adapter is null.
        mPresenter.getFriends(yChatApp.getUser().getUid());


        // Hidden until at least one friend is selected.
        xRecyclerView.setVisibility(View.GONE);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static group so that a later screen does not reuse stale members.
        groupInfoEntity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // A selection changed in the list: redraw the rows, rebuild the selected strip and update
        // the menu title from the fresh selection.
        if (event.getType() == YChatMyEventType.CALL_Select_GroupChatPersonList_Friend) {
            adapter.notifyDataSetChanged();

            List<ChildEntity> selectListEntity = getSelectListEntity();
            xRecyclerView.getAdapter().setData(0, selectListEntity);
            xRecyclerView.getAdapter().notifyDataSetChanged();

            if (EmptyUtils.isEmpty(selectListEntity)) {
                xRecyclerView.setVisibility(View.GONE);
                // With nothing selected the title goes back to the plain confirm text; otherwise
                // it shows the count, e.g. three chosen friends give a count of 3 in parentheses.
                menu.getItem(0).setTitle(R.string.menu_ok);
            } else {
                xRecyclerView.setVisibility(View.VISIBLE);
                menu.getItem(0).setTitle("完成(" + selectListEntity.size() + ")");
            }
        } else if (event.getType() == YChatMyEventType.CALL_Input_Create_Group_Chat) {
            // Expects at least four strings, in the order name, icon, intro and member ids; they
            // are passed to creatGroup, which reports the new id through setGroup.
            List typeList = event.getDataList();
            if (!EmptyUtils.isEmpty(typeList)) {
                String groupName = (String) typeList.get(0);
                String groupIcon = (String) typeList.get(1);
                String groupIntro = (String) typeList.get(2);
                String memberIds = (String) typeList.get(3);

                mPresenter.creatGroup(yChatApp.getUser().getYChatImId(), groupName, groupIcon, groupIntro, memberIds, "2");
            }
        }

    }

    /**
     * Walks every group and child of the adapter and collects the ones marked selected, in display
     * order; it returns an empty list, never null, when the adapter is not set yet.
     */
    private List<ChildEntity> getSelectListEntity() {
        List<ChildEntity> list = new ArrayList<>();
        if (adapter != null) {
            ArrayList<GroupEntity> groupsData = adapter.getGroupsData();
            if (!EmptyUtils.isEmpty(groupsData)) {
                for (GroupEntity entity : groupsData) {
                    if (!EmptyUtils.isEmpty(entity.getChildren())) {
                        for (ChildEntity child : entity.getChildren()) {
                            if (child.isSelect()) {
                                list.add(child);
                            }
                        }
                    }
                }
            }

        }
        return list;
    }

    @Override
    public void setFriends(List<HashMap<String, Object>> list) {

        // When the group already has members, any friend whose imid matches a member's imid is
        // dropped, so only people outside the group can be invited.
        if (groupInfoEntity != null && !EmptyUtils.isEmpty(groupInfoEntity.getUserList()) && !EmptyUtils.isEmpty(list)) {
            List<BestieRangeGroupInfoEntity.UserListBean> userList = groupInfoEntity.getUserList();

            List<HashMap<String, Object>> arrayList = new ArrayList<>();

            for (HashMap<String, Object> map : list) {

                boolean flag = false;
                for (BestieRangeGroupInfoEntity.UserListBean userListBean : userList) {
                    String imid = HashMapUtils.getString(map, "imid");

                    if (TextUtils.equals(userListBean.getImid(), imid)) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    arrayList.add(map);
                }
            }

            list = arrayList;
        }
        // Builds one GroupEntity per header letter, using the map so that friends sharing a letter
        // land in the same group.
        if (!EmptyUtils.isEmpty(list)) {
            CharacterParser characterParser = new CharacterParser(mContext);

            Map<String, GroupEntity> map = new HashMap<>();
            for (HashMap<String, Object> item : list) {
                // The display name comes from nickName, with memberId passed to
                // YStringUtils.getReplaceNullStr as its replacement.
                String name = YStringUtils.getReplaceNullStr(HashMapUtils.getString(item, "nickName"),
                        HashMapUtils.getString(item, "memberId"));
                String pinyin = characterParser.getSimpleSellingPolyphone(name);
                String headerName;
                // An empty pinyin, or a first character that ABCUtils.getIndex does not know,
                // files the friend under "#".
                if (TextUtils.isEmpty(pinyin)) {
                    headerName = "#";
                } else {
                    headerName = pinyin.substring(0, 1);
                    if (ABCUtils.getIndex(headerName) == -1) {
                        headerName = "#";
                    }
                }
                GroupEntity entity = map.get(headerName);
                if (entity == null) {
                    entity = new GroupEntity(headerName, headerName, new ArrayList<ChildEntity>());
                }
                ChildEntity child = new ChildEntity(name);
                child.setItemData(item);
                entity.getChildren().add(child);
                map.put(headerName, entity);
            }
            ArrayList<GroupEntity> groups = new ArrayList<>();
            Iterator<Map.Entry<String, GroupEntity>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                groups.add(iterator.next().getValue());
            }
            // Puts "#" after every letter and sorts the rest by header text, so headers B, #, A
            // come out as A, B, #.
            Collections.sort(groups, new Comparator<GroupEntity>() {
                @Override
                public int compare(GroupEntity o1, GroupEntity o2) {
                    if (o1.getHeader().startsWith("#")) {
                        return 1;
                    }
                    if (o2.getHeader().startsWith("#")) {
                        return -1;
                    }
                    return o1.getHeader().compareTo(o2.getHeader());
                }
            });
            // A new adapter replaces any earlier one, which drops previous selections.
            adapter = new BestieRangeGroupChatPersonListAddAdapter(this, groups);
            rvList.setAdapter(adapter);
        } else {
            // Shown both when the user has no friends and when every friend is already in the
            // group.
            XToastUtil.showToast("暂无可邀请的好友");
        }
    }

    /**
     * Called after a group is created and directly from the menu when the group id is known; it
     * joins the selected imids and sends the invitation.
     */
    @Override
    public void setGroup(String groupsId) {

        this.groupsId = groupsId;

        List<ChildEntity> selectListEntity = getSelectListEntity();
        if (!EmptyUtils.isEmpty(selectListEntity)) {


            StringBuilder builder = new StringBuilder();
            for (ChildEntity childEntity : selectListEntity) {
                String imid = HashMapUtils.getString((HashMap<String, Object>) childEntity.getItemData(), "imid");
                if (!TextUtils.isEmpty(imid)) {
                    builder.append(imid + ",");
                }
            }
            // Removes the trailing comma, so imids a1 and b2 become "a1,b2"; children without an
            // imid are skipped.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            String memberIds = builder.toString();

            mPresenter.invitation(yChatApp.getUser().getYChatImId(), groupsId, memberIds);
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        this.menu = menu;
        // Item id 2 is the one onOptionsItemSelected checks, and item 0 is the one whose title the
        // event handler rewrites.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.menu_ok))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 2) {
            CharSequence title = item.getTitle();
            if (!TextUtils.isEmpty(title)) {

                // Refuses to go on with an empty selection, showing a toast.
                if (EmptyUtils.isEmpty(getSelectListEntity())) {
                    XToastUtil.showToast("邀请好友不能为空");
                } else {

                    // Without a group id, the input screen is opened to gather group details;
                    // otherwise the selected friends are invited into the existing group at once.
                    if (TextUtils.isEmpty(groupsId)) {
                        mContext.startActivity(new Intent(mContext, GroupChatPersonListAddInputActivity.class));
                    } else {
                        setGroup(groupsId);
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
