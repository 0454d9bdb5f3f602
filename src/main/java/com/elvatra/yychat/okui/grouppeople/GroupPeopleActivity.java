/*
 * Shows a group's members as a paged, searchable list and lets the caller pick "全体成员" as an
 * all-members result. Every reload path (start-up, pull-down refresh, adapter refresh, search tap,
 * a CloseEntity or "群设置" bus event) resets page to 1 and asks the presenter for that page with the
 * current search text. Load-more bumps page and stops once it passes the total the presenter
 * stored through setPagetotl. The presenter hands the ordered rows back to setList, which replaces
 * the data on page 1 or appends on later pages. When the search box is empty, setList pins the
 * current user's own row at the top.
 */
package com.elvatra.yychat.okui.grouppeople;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.CloseEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.holder.DefaultNobleHolder;
import com.elvatra.yychat.holder.GroupPeopleListHolder;
import com.elvatra.yychat.okui.addpeople.NewAddPeopleActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群全部成员
 */
public class GroupPeopleActivity extends BaseActivity<GroupPeoplePresenter> implements GroupPeopleView, BGARefreshLayout.BGARefreshLayoutDelegate {
    protected XRecyclerView recyclerView;
    private ClearEditText edSeach;
    private TextView tvSeach;
    private TextView tvAll;
    private String groupId;
    private TextView btnRight;
    private GroupUserListEntity data1;

  List<GroupInfoEntity.UserListBean> listBeans;
    /**
     * Current page number. Every refresh path sets it to 1 and load-more raises it; setList reads
     * it to choose between replacing and appending, so it must be set before getlist is called.
     */
    private int page=1;
    /**
     * Total page count reported by the presenter. Starting at 1 means a load-more before any
     * response moves page to 2, which is greater than 1, so nothing is requested.
     */
    private int pagetotl=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events only reach the activity
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEntity login) {
        if (mPresenter!=null){
            page = 1;
            Log.i("刷新列表","群成员CloseEntity");
            mPresenter.getlist(groupId, getName(), page);
        }
    }

    /**
     * Every String posted on the bus arrives here, but only "群设置" reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBuss(String str) {
        if (str.equals("群设置")){
            if (mPresenter!=null){
                page = 1;
                Log.i("刷新列表","群成员String");
                mPresenter.getlist(groupId, getName(), page);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Group info is fetched again each time the activity resumes, not only on creation.
        mPresenter.getGroupInfo(groupId);
        mPresenter.init();
    }

    @Override
    protected GroupPeoplePresenter createPresenter() {
        return new GroupPeoplePresenter();
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupId");
        // These extras default to 0 when absent and are only passed through to the row holder.
        int privateChat = getIntent().getIntExtra("privateChat",0);
        int isFriends = getIntent().getIntExtra("isFriends",0);
        int type = getIntent().getIntExtra("type",0);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        recyclerView = (XRecyclerView)findViewById(R.id.recyclerView);
        XRecyclerViewAdapter adapter = recyclerView.getAdapter();
        // Rows are bound as view type 0, and setList reads and writes the same type 0 through
        // getData and setData.
        adapter.bindHolder(new GroupPeopleListHolder(this,privateChat,isFriends,groupId,type),0);
        adapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
        // Shown in place of rows when the list is empty, for example after a search that matches
        // nobody.
        adapter.setDefaultHolder(new DefaultNobleHolder(R.drawable.group_vacant,"未搜索到成员"));
        edSeach = findViewById(R.id.ed_search);
        tvSeach = findViewById(R.id.tvSeach);
        tvAll = findViewById(R.id.tv_all);
        // Routed to this activity's onClick, which reloads page 1 using the search text.
        tvSeach.setOnClickListener(this);
        recyclerView.setDelegate(this);
        btnRight = findViewById(R.id.btn_right);
        btnRight.setText("邀请新成员");
        btnRight.setTextSize(16f);
        btnRight.setTextColor(Color.parseColor("#1e1e1e"));
        // The invite button is hidden when the stored "admin" preference equals "4" and shown for
        // any other value.
        if (X.prefer().getString("admin").equals("4")){
            btnRight.setVisibility(View.GONE);
        }else {
            btnRight.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_all_people;
    }

    @Override
    protected void initListener() {
        recyclerView.getAdapter().setOnRefreshListener(new XRecyclerViewAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("----->>>>","刷新1");
                page = 1;
                Log.i("刷新列表","刷新setOnRefreshListener");
                mPresenter.getlist(groupId, getName(), page);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupPeopleActivity.this, NewAddPeopleActivity.class);
                intent.putExtra("groupid", groupId);
                intent.putExtra("type", "2");

                startActivity(intent);
            }
        });
        // Returns a placeholder entity with nickname "全体成员" and userId "0000" to the caller under
        // result code 100, then closes.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupUserListEntity entity=new GroupUserListEntity();
                entity.setNickname("全体成员");
                entity.setUserId("0000");
                Intent intent = new Intent();
                intent.putExtra("data",entity);
                setResult(100, intent);
                finish();
            }
        });

    }




    @Override
    protected void initData() {
        page = 1;
        Log.i("刷新列表","initData");
        mPresenter.getlist(groupId, getName(), page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tvSeach) {
            page = 1;
            Log.i("刷新列表","onClick");
            mPresenter.getlist(groupId, getName(), page);
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getPagetotl() {
        return pagetotl;
    }

    @Override
    public void setPagetotl(int pagetotl) {
        this.pagetotl = pagetotl;
    }



    /**
     * Trimmed search text, sent to the server as the name filter. An empty string here also makes
     * setList pin the current user's row.
     */
    @Override
    public String getName() {
        return edSeach.getText().toString().trim();
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void setList(List<GroupUserListEntity> list){
        Log.i("加载时间开始二次",""+System.currentTimeMillis());
        // Row for the current user, passed in by the caller as "userData". It is the source of the
        // pinned top row, and it receives the admin status found in the server copy.
        GroupInfoEntity.UserListBean beans= (GroupInfoEntity.UserListBean) getIntent().getSerializableExtra("userData");
        if (page == 1) {
          // Pinning only happens without a search: the server copy of the current user is removed
          // (its admin status is copied into beans first), and a row rebuilt from beans is
          // inserted at index 0.
          if (TextUtils.isEmpty(edSeach.getText().toString().trim())){//如果编辑框内容为空
       for (int i = 0; i <list.size(); i++) {

         if (list.get(i).getUserId().equals(X.user().getUserInfo().getUid())){
             beans.setAdministratorsStatus(list.get(i).getAdministratorsStatus());

           list.remove(i);
         }
     }
      GroupUserListEntity beans2 = new GroupUserListEntity();
              beans2.setUserId(X.user().getUserInfo().getUid());
              beans2.setAdministratorsStatus(beans.getAdministratorsStatus());
              // The bean holds the online state as a string, so it is parsed to an int here; a
              // non-numeric value throws NumberFormatException.
              beans2.setOnLineState(Integer.parseInt(beans.getOnLineState()));
              beans2.setId(beans.getId());
              beans2.setGroupNickName(beans.getGroupNickName());
              beans2.setNickname(beans.getNickname());
              beans2.setImNumber(X.user().getUserInfo().getImNumber());
              beans2.setLogo(beans.getLogo());
              list.add(0, beans2);
          }
            recyclerView.endRefreshing();
            recyclerView.getAdapter().setData(0, list);

        } else {
            // Later pages merge the rows already shown with the new page before sorting again, so
            // the online ordering spans every page loaded so far.
            List<GroupUserListEntity> list1 = recyclerView.getAdapter().getData(0);
            list1.addAll(list);

            List<GroupUserListEntity> beans1=new ArrayList<>();
            List<GroupUserListEntity> beans3=new ArrayList<>();
            List<GroupUserListEntity> beans2=new ArrayList<>();

            // Same ordering as the presenter: states 1, 3 and 4 go first and all other states
            // after, each group keeping its order. For example, states [2,1,4] become [1,4,2].
            for (int i = 0; i <list1.size() ; i++) {
                if (list1.get(i).getOnLineState() == 1
                        || list1.get(i).getOnLineState() ==3
                         || list1.get(i).getOnLineState() == 4){

                    beans1.add(list1.get(i));
                    continue;
                }
                beans3.add(list1.get(i));

            }

            beans2.addAll(beans1);
            beans2.addAll(beans3);


            recyclerView.endLoadingMore();
            // The pinned row is placed again after sorting, because sorting can move it away from
            // index 0.
            if (TextUtils.isEmpty(edSeach.getText().toString().trim())){//如果编辑框内容为空

                for (int i = 0; i <beans2.size(); i++) {
                    if (beans2.get(i).getUserId().equals(X.user().getUserInfo().getUid())){

                        beans2.remove(i);
                    }
                }
                GroupUserListEntity beans4 = new GroupUserListEntity();
                beans4.setUserId(X.user().getUserInfo().getUid());
                beans4.setAdministratorsStatus(beans.getAdministratorsStatus());
                beans4.setOnLineState(Integer.parseInt(beans.getOnLineState()));
                beans4.setId(beans.getId());
                beans4.setGroupNickName(beans.getGroupNickName());
                beans4.setNickname(beans.getNickname());
                beans4.setImNumber(X.user().getUserInfo().getImNumber());
                beans4.setLogo(beans.getLogo());
                beans2.add(0, beans4);
            }
            // The merged, sorted list replaces the adapter data instead of only adding the new
            // page.
            recyclerView.getAdapter().setData(0, beans2);
        }

        Log.i("加载时间结束二次",""+System.currentTimeMillis());

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.e("----->>>>","刷新");
        page = 1;
        Log.i("刷新列表","onBGARefreshLayoutBeginRefreshing");
        mPresenter.getlist(groupId, getName(), page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        Log.e("----->>>>","加载更多");
        page++;
        if (page<=pagetotl) {
            Log.i("刷新列表","onBGARefreshLayoutBeginLoadingMore");
            mPresenter.getlist(groupId, getName(), page);
            return true;
        }else return false;
    }


    @Override
    public void getInfo(GroupInfoEntity entity) {

    }
}
