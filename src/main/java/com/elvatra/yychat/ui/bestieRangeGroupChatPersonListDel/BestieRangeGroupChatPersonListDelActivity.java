/*
 * Lets the user pick members of a group and remove them, with a confirmation step. Before launch,
 * startActivity stores the group in a static field. initListener wires a hidden horizontal strip
 * of picks, a sticky-header list and a letter side bar, then setFriends sorts every member except
 * the signed-in user into letter groups. Each selection event redraws the list, refills the strip
 * and updates the menu title with the count. Confirming the menu action sends the picked members'
 * imids, joined by commas, to the presenter. The event handler uses menu, so onCreateOptionsMenu
 * must already have run.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel;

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
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel.adapter.BestieRangeGroupChatPersonListDelAdapter;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel.holder.BestieRangeGroupChatPersonListDelHolder;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.SideBar;
import com.elvatra.yychat.widget.stickyheaderlayout.MyStickyHeaderLayout;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.utils.ABCUtils;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.CharacterParser;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BestieRangeGroupChatPersonListDelActivity extends BaseActivity<BestieRangeGroupChatPersonListDelPresenter> implements BestieRangeGroupChatPersonListDelView {

    /**
     * The group is handed over through this static field, not the Intent. It is shared by every
     * instance, set in startActivity and cleared in onDestroy unless a configuration change is
     * recreating the screen.
     */
    private static BestieRangeGroupInfoEntity groupInfoEntity;
    /**
     * Used only to read the signed-in user's IM id so that user is left out of the list.
     */
    private YChatApp yChatApp = YChatApp.getInstance_1();
    /**
     * Stays null until setFriends builds it; it stays null if the group has no users.
     */
    private BestieRangeGroupChatPersonListDelAdapter adapter;
    /**
     * Set in onCreateOptionsMenu; the event handler renames item 0, the single item added there.
     */
    private Menu menu;

    /**
     * Sets the static entity before launching, so the new instance can read it in initListener.
     */
    public static void startActivity(Context mContext, BestieRangeGroupInfoEntity groupInfoEntity1) {
        groupInfoEntity = groupInfoEntity1;
        Intent intent = new Intent(mContext, BestieRangeGroupChatPersonListDelActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected BestieRangeGroupChatPersonListDelPresenter createPresenter() {
        return new BestieRangeGroupChatPersonListDelPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_person_list_del;
    }

    /**
     * Found in initView: the strip of picked members, the grouped list, its sticky header wrapper
     * and the letter side bar.
     */
    protected XRecyclerView xRecyclerView;
    protected RecyclerView rvList;
    protected MyStickyHeaderLayout stickyLayout;
    protected SideBar contactSidebar;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        stickyLayout = (MyStickyHeaderLayout) findViewById(R.id.sticky_layout);
        contactSidebar = (SideBar) findViewById(R.id.contact_sidebar);
    }

    /**
     * Copied from the entity in initListener, and overwritten by setGroup with whatever value it
     * is passed.
     */
    private String groupsId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The entity is null if the screen was opened without startActivity or after onDestroy
        // cleared it; groupsId then stays null.
        if (groupInfoEntity != null) {
            groupsId = groupInfoEntity.getId();
        }

        // The picked-members strip lays out horizontally and uses the same holder type as the add
        // screen.
        xRecyclerView.getAdapter().bindHolder(new BestieRangeGroupChatPersonListDelHolder(xRecyclerView));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        rvList.setLayoutManager(new LinearLayoutManager(this));
        stickyLayout.setSticky(true);
        stickyLayout.setListener(new MyStickyHeaderLayout.Listener() {
            @Override
            public void onChangedGroup(int groupPosition) {
                GroupEntity mGroup = adapter.getGroupEntity(groupPosition);
                if (mGroup != null) {
                    int position = ABCUtils.getIndex(mGroup.getHeader());
                    contactSidebar.setChoose(position);
                }
            }

            @Override
            public void onChangedHeader(BaseViewHolder headerHolder) {
                headerHolder.setTextColor(R.id.tv_header, BestieRangeGroupChatPersonListDelActivity.this.getResources().getColor(R.color.text_blue));
                headerHolder.itemView.setBackgroundResource(R.color.background_1);
            }
        });
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                // Only the first character of the touched letter is used; -1 means no group has
                // that header, so the list does not scroll.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    rvList.getLayoutManager().scrollToPosition(position);
                }
            }

            @Override
            public void onTouchingEndUp() {
                // When the finger lifts, the sticky group is recomputed so the side bar matches
                // where the list stopped.
                stickyLayout.refreshOnChangedGroup();
            }
        });
        // Hidden until the first selection event brings in a non-empty list of picks.
        xRecyclerView.setVisibility(View.GONE);

        setFriends();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setFriends() {
        // Returning here leaves adapter null, so the side bar listener ignores touches.
        if (groupInfoEntity == null || EmptyUtils.isEmpty(groupInfoEntity.getUserList())) {
            return;
        }
        List<BestieRangeGroupInfoEntity.UserListBean> beans = groupInfoEntity.getUserList();
        CharacterParser characterParser = new CharacterParser(mContext);
        HashMap<String, GroupEntity> map = new HashMap<>();
        for (BestieRangeGroupInfoEntity.UserListBean bean : beans) {
            // The signed-in user is skipped, so that user can never be picked for removal.
            if (TextUtils.equals(bean.getImid(), yChatApp.getUser().getYChatImId())) {
                continue;
            }

            String name = YStringUtils.getReplaceNullStr(bean.getGroupNickName(), bean.getNickName());
            // The first character of this result becomes the group header. An empty result, or a
            // character ABCUtils.getIndex rejects with -1, puts the person under "#".
            String tel = characterParser.getSimpleSellingPolyphone(name);
            String header;
            if (TextUtils.isEmpty(tel)) {
                header = "#";
            } else {
                header = tel.substring(0, 1);
                int index = ABCUtils.getIndex(header);
                if (index == -1) {
                    header = "#";
                }
            }
            // The map keeps one group per header. The first person with a header creates the
            // group, and later people with the same header are appended to it.
            GroupEntity groupEntity = map.get(header);
            if (groupEntity == null) {
                groupEntity = new GroupEntity(header, header, new ArrayList<ChildEntity>());
            }
            ChildEntity childEntity = new ChildEntity(name);
            // Each child keeps the UserListBean itself, which setGroup later casts back to read
            // the imid.
            childEntity.setItemData(bean);
            groupEntity.getChildren().add(childEntity);
            map.put(header, groupEntity);
        }
        // HashMap iteration order is undefined, so the groups are sorted below.
        ArrayList<GroupEntity> list = new ArrayList<>();
        Set<Map.Entry<String, GroupEntity>> entries = map.entrySet();
        for (Map.Entry<String, GroupEntity> entry : entries) {
            list.add(entry.getValue());
        }
        Collections.sort(list, new Comparator<GroupEntity>() {
            @Override
            public int compare(GroupEntity o1, GroupEntity o2) {
                // Headers are single characters or "#", and the map holds one group per header, so
                // at most one group starts with "#". That group always sorts last, and the others
                // sort by String.compareTo.
                if (o1.getHeader().startsWith("#")) {
                    return 1;
                } else if (o2.getHeader().startsWith("#")) {
                    return -1;
                }
                return o1.getHeader().compareTo(o2.getHeader());
            }
        });
        // A new adapter replaces any earlier one each time this runs.
        adapter = new BestieRangeGroupChatPersonListDelAdapter(this, list);
        rvList.setAdapter(adapter);
    }

    /**
     * Removes the picked members. The selected children's imids are joined with commas, so picks
     * "a1" and "b2" become "a1,b2". With nothing selected, no request is sent.
     */
    public void setGroup(String groupsId) {
        this.groupsId = groupsId;
        List<ChildEntity> listEntity = getSelectListEntity();
        if (EmptyUtils.isEmpty(listEntity)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ChildEntity entity : listEntity) {
            BestieRangeGroupInfoEntity.UserListBean bean = (BestieRangeGroupInfoEntity.UserListBean) entity.getItemData();
            sb.append(bean.getImid() + ",");
        }
        if (sb.length() > 0) {
            // Drops the trailing comma left by the loop.
            sb.deleteCharAt(sb.length() - 1);
        }
        String imIds = sb.toString();

        mPresenter.delGroupPerson(groupsId, imIds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        // Clears the static entity so a later launch does not see this group. A rotation keeps it
        // for the instance recreated next.
        if (!isChangingConfigurations()) {
            groupInfoEntity = null;
        }
    }

    /**
     * 配置页面刷新
     *
     * @param eventEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity eventEntity) {
        // Runs on the main thread because the subscription sets ThreadMode.MAIN.
        switch (eventEntity.getType()) {
            case YChatMyEventType.CALL_Select_GroupChatPersonList_Friend:
                // The adapter changed the flag in place, so the whole list is redrawn to show the
                // new icon.
                adapter.notifyDataSetChanged();
                List<ChildEntity> listEntity = getSelectListEntity();
                // Section 0 of the strip is replaced with a fresh list of the current picks.
                xRecyclerView.getAdapter().setData(0, listEntity);
                xRecyclerView.getAdapter().notifyDataSetChanged();
                // With no picks, the strip hides and the title goes back to the plain string.
                // Otherwise the title shows the count, so 3 picks give "完成(3)".
                if (EmptyUtils.isEmpty(listEntity)) {
                    xRecyclerView.setVisibility(View.GONE);
                    menu.getItem(0).setTitle(R.string.menu_ok);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    menu.getItem(0).setTitle("完成(" + listEntity.size() + ")");
                }
                break;
        }
    }

    /**
     * Walks every group and every child in list order and collects the selected ones. It returns
     * an empty list, never null, when the adapter or the groups are missing.
     */
    private List<ChildEntity> getSelectListEntity() {
        List<ChildEntity> listEntity = new ArrayList<>();
        if (adapter != null) {
            ArrayList<GroupEntity> groups = adapter.getGroupsData();
            if (!EmptyUtils.isEmpty(groups)) {
                for (GroupEntity groupEntity : groups) {
                    if (!EmptyUtils.isEmpty(groupEntity.getChildren())) {
                        for (ChildEntity childEntity : groupEntity.getChildren()) {
                            if (childEntity.isSelect()) {
                                listEntity.add(childEntity);
                            }
                        }
                    }
                }
            }
        }
        return listEntity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        MenuItem item;
        // Item id 2 is the id onOptionsItemSelected checks for.
        item = menu.add(0, 2, 0, getString(R.string.menu_ok));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action runs only for item 2 with a non-empty title.
        if (item.getItemId() == 2 && !TextUtils.isEmpty(item.getTitle())) {
            List<ChildEntity> listEntity = getSelectListEntity();
            // With nothing picked, a toast is shown and no dialog opens.
            if (EmptyUtils.isEmpty(listEntity)) {
                XToastUtil.showToast("删除成员不能为空");
            } else {
                // Confirmation dialog; only its confirm callback calls setGroup, with the groupsId
                // read in initListener.
                BaseUiDialog.createBaseChoiceDialog(mContext, true, true,
                        true, false, "",
                        "\n确认是否移除选中群成员\n", R.color.color_33,
                        R.color.color_33, "取消",
                        "确定", R.color.color_33,
                        R.color.text_blue, null,
                        new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                BestieRangeGroupChatPersonListDelActivity.this.setGroup(groupsId);
                            }
                        }).show();
            }
        }
        // The super call runs for every item, including item 2.
        return super.onOptionsItemSelected(item);
    }

}
