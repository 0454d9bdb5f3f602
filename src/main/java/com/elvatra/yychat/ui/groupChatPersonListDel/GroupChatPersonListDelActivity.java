/*
 * Removes members from a group chat. It lists every member except the current user, grouped by the
 * first letter of the nickname under a sticky header, with a letter sidebar to jump between
 * groups. Tapping a row flips its selection through an EventBus event. The handler then refreshes
 * the list, fills a horizontal strip of selected avatars and updates the menu count. Confirming in
 * the dialog sends the selected ids to the presenter, which calls the removal API and closes the
 * screen on success. The group data comes from a static field set by startActivity.
 */
package com.elvatra.yychat.ui.groupChatPersonListDel;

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
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.groupChatPersonListDel.adapter.GroupChatPersonListDelAdapter;
import com.elvatra.yychat.ui.groupChatPersonListDel.holder.GroupChatPersonListDelHolder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *群成员移除
 */
public class GroupChatPersonListDelActivity extends BaseActivity<GroupChatPersonListDelPresenter> implements GroupChatPersonListDelView {

    /**
     * A horizontal strip of the selected members, hidden whenever nothing is selected.
     */
    protected XRecyclerView xRecyclerView;
    protected RecyclerView rvList;
    protected SideBar contactSidebar;
    protected MyStickyHeaderLayout stickyLayout;

    /**
     * Set by startActivity because the intent carries no extras. It is read when the screen builds
     * and reset to null in onDestroy, unless a configuration change is recreating the screen.
     */
    private static  GroupInfoEntity groupInfoEntity = null;
    private GroupChatPersonListDelAdapter adapter;
    /**
     * Gives access to the logged-in user, whose IM id is left out of the list.
     */
    private YChatApp yChatApp = YChatApp.getInstance_1();
    /**
     * This menu is captured in onCreateOptionsMenu and used by the event handler to show the
     * selection count on item 0.
     */
    private Menu menu;
    /**
     * Taken from the group passed to startActivity. It is set again in setGroup just before the
     * request is sent.
     */
    private String groupsId;

    /**
     * The group is stored in the static field before launch, so it must be non-null for any
     * members to show.
     */
    public static void startActivity(Context context, GroupInfoEntity groupInfos) {
        groupInfoEntity = groupInfos;
        context.startActivity(new Intent(context, GroupChatPersonListDelActivity.class));
    }
    @Override
    protected GroupChatPersonListDelPresenter createPresenter() {
        return new GroupChatPersonListDelPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_person_list_del;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (XRecyclerView)findViewById(R.id.xRecyclerView);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        stickyLayout =(MyStickyHeaderLayout) findViewById(R.id.sticky_layout);
        contactSidebar = (SideBar)findViewById(R.id.contact_sidebar);
    }

    @Override
    protected void initListener() {
        // If no group was stored, groupsId stays null and setFriends builds nothing.
        if(groupInfoEntity != null){
            groupsId = groupInfoEntity.getId();
        }
        xRecyclerView.getAdapter().bindHolder(new GroupChatPersonListDelHolder(xRecyclerView));
        // The selected strip scrolls horizontally. Its adapter is attached to the inner
        // RecyclerView by hand after the layout manager is set.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false ));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        stickyLayout.setSticky(true);
        stickyLayout.setListener(new MyStickyHeaderLayout.Listener() {
            @Override
            public void onChangedGroup(int head) {
                // When the sticky header moves to another group, the sidebar highlights the
                // matching letter. Groups that ABCUtils cannot index give -1.
                GroupEntity groupEntity = adapter.getGroupEntity(head);
                if (groupEntity != null) {
                    int i = ABCUtils.getIndex(groupEntity.getHeader());
                    contactSidebar.setChoose(i);
                }
            }

            @Override
            public void onChangedHeader(BaseViewHolder headerHolder) {
                // The header that is currently stuck gets blue text and a different background
                // from the others.
                headerHolder.setTextColor(R.id.tv_header, getResources().getColor(R.color.text_blue));
                headerHolder.itemView.setBackgroundResource(R.color.background_1);
            }
        });

        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Until setFriends creates an adapter, touching the sidebar does nothing.
                if (adapter == null) {
                    return;
                }
                // Only the first character of the touched letter is used. A result of -1 means no
                // group has that letter, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    rvList.getLayoutManager().scrollToPosition(position);
                }
            }
            @Override
            public void onTouchingEndUp() {
                // Once the finger lifts, the sticky layout recomputes the current group, which
                // also updates the sidebar highlight.
                stickyLayout.refreshOnChangedGroup();
            }
        });
        // Hidden at start because nothing is selected yet.
        xRecyclerView.setVisibility(View.GONE);
        setFriends();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //按首字母分组构造群成员列表（不含自己）
    public void  setFriends(){
        // With no group, or an empty member list, no adapter is created.
        if(groupInfoEntity != null &&  !EmptyUtils.isEmpty(groupInfoEntity.getUserList())) {
            List<GroupInfoEntity.UserListBean> array = groupInfoEntity.getUserList();
            CharacterParser characterParser = new CharacterParser(mContext);

            Map<String, GroupEntity> groupEntityMap = new HashMap<>();
            for (GroupInfoEntity.UserListBean bean : array){
                // A member is skipped when their id equals the current user's IM id, so the user
                // cannot select themself.
                if( !TextUtils.equals(bean.getId(), yChatApp.getUser().getYChatImId())){
                    String nickName = YStringUtils.getReplaceNullStr(bean.getNickname(), bean.getNickname());
                    String letters = characterParser.getSimpleSellingPolyphone(nickName);

                    String header;
                    // A header comes from the first letter of the nickname's letters. If there are
                    // no letters, or ABCUtils.getIndex returns -1 for that letter, the header is
                    // "#" instead.
                    if (TextUtils.isEmpty(letters)) {
                        header = "#";
                    } else {
                        header = letters.substring(0, 1);
                        int index = ABCUtils.getIndex(header);
                        if (index == -1) {
                            header = "#";
                        }
                    }
                    // Members that share a header go into one GroupEntity, built the first time
                    // that header appears. Putting it back into the map again each time is
                    // harmless.
                    GroupEntity group = groupEntityMap.get(header);
                    if (group == null) {
                        group = new GroupEntity(header, header, new ArrayList<ChildEntity>());
                    }
                    //构造联系人选项数据
                    ChildEntity child = new ChildEntity(nickName);
                    child.setItemData(bean);
                    group.getChildren().add(child);
                    groupEntityMap.put(header, group);
                }
            }
            // HashMap order is unspecified, so the list must be sorted before it is shown.
            ArrayList<GroupEntity> list = new ArrayList<>();
            for (Map.Entry<String, GroupEntity> entry : groupEntityMap.entrySet()) {
                list.add(entry.getValue());
            }

            Collections.sort(list, new Comparator<GroupEntity>() {
                @Override
                public int compare(GroupEntity o1, GroupEntity o2) {
                    // The "#" group always sorts last, and the others sort by string order. For
                    // example, headers {"#", "C", "A"} become A, C, #. Map keys are unique, so
                    // there is at most one "#" group.
                    if (o1.getHeader().startsWith("#")) {
                        return 1;
                    }
                    if (o2.getHeader().startsWith("#")) {
                        return -1;
                    }
                    return o1.getHeader().compareTo(o2.getHeader());
                }
            });
            adapter = new GroupChatPersonListDelAdapter(this,list);
            rvList.setAdapter(adapter);
        }
    }
    /**
     * Builds a comma-separated list of the selected member ids and sends it for removal. With ids
     * "u1" and "u2", it sends "u1,u2". If nothing is selected, no request is made.
     */
    public void setGroup(String id){
        groupsId = id;
        List<ChildEntity> selectListEntity = getSelectListEntity();
        if(!EmptyUtils.isEmpty(selectListEntity)) {
            StringBuilder sb = new StringBuilder();
            for (ChildEntity childEntity : selectListEntity) {
                GroupInfoEntity.UserListBean itemData = (GroupInfoEntity.UserListBean) childEntity.getItemData();
                sb.append(itemData.getId() + ",");
            }
            // Removes the trailing comma added after the last id.
            if(sb.length()>0){
                sb.deleteCharAt(sb.length()-1);
            }
            //请求网络
            String userIds = sb.toString();
            mPresenter.delGroupPerson(groupsId,userIds);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check skips registering again if this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static group is cleared only when the screen is really leaving. During a
        // configuration change the new instance still needs it.
        if (!isChangingConfigurations()) {
            groupInfoEntity = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // The same event type is posted by row taps. The handler redraws the list so the tapped
        // row's state icon updates, then refills the strip from the current selection.
        if(event.getType() == YChatMyEventType.CALL_Select_GroupChatPersonList_Friend){
            adapter.notifyDataSetChanged();
            List<ChildEntity> selectListEntity = getSelectListEntity();
            xRecyclerView.getAdapter().setData(0,selectListEntity);
            xRecyclerView.getAdapter().notifyDataSetChanged();
            if(EmptyUtils.isEmpty(selectListEntity)){
                xRecyclerView.setVisibility(View.GONE);
                // The title shows the plain confirm text with no selection, and otherwise "完成(n)"
                // with n as the number of selected members.
                menu.getItem(0).setTitle(R.string.menu_ok);
            }else{
                xRecyclerView.setVisibility(View.VISIBLE);
                menu.getItem(0).setTitle("完成("+selectListEntity.size()+")");
            }
        }
    }

    /***
     * 获取选中的成员
     */
    private List<ChildEntity> getSelectListEntity() {
        // Walks every group and child in adapter order, so the ids sent follow the displayed
        // order. Returns an empty list when no adapter exists.
        List<ChildEntity> array = new ArrayList<>();
        if(adapter != null) {
            ArrayList<GroupEntity> groupsData = adapter.getGroupsData();
            if(!EmptyUtils.isEmpty(groupsData)) {
                for (GroupEntity groupEntity : groupsData) {
                    if(!EmptyUtils.isEmpty(groupEntity.getChildren())) {
                        for (ChildEntity childEntity : groupEntity.getChildren()) {
                            if (childEntity.isSelect()) {
                                array.add(childEntity);
                            }
                        }
                    }
                }
            }
        }
        return array;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        // Item id 2 is the single confirm action, shown as a text button in the toolbar.
        MenuItem menuItem = menu.add(0, 2, 0, getString(R.string.menu_ok));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                // An empty selection shows a toast. Otherwise a confirm dialog appears, and its
                // positive button sends the removal request.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    List<ChildEntity> selectListEntity = getSelectListEntity();
                    if (EmptyUtils.isEmpty(selectListEntity)) {
                        XToastUtil.showToast("删除成员不能为空");
                    } else {
                        BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, false, "",
                                "\n" + "确认是否移除选中群成员\n", R.color.color_33,
                                R.color.color_33, "取消", "确定",
                                R.color.color_33, R.color.text_blue,
                                null, new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                setGroup(groupsId);
                            }
                        }).show();
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
