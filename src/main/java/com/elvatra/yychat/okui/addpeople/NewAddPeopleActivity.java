/*
 * Lets the user pick friends from a paged list, either to start a new group or to invite them into
 * an existing one, depending on the "type" extra. The presenter fetches pages and calls back
 * getList and then getPageTotl. Row taps and search taps send AddPeopleSelectEvent to event().
 * event() toggles the row's check flag and keeps selecetList, the horizontal strip and the
 * done-button count in step. Search filters the rows already loaded into a second list and swaps
 * which list is visible. The done button joins the chosen IM user ids, then either opens
 * CreatGroupActivity or asks the presenter to send the invites.
 */
package com.elvatra.yychat.okui.addpeople;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.AllFriendsList;
import com.elvatra.yychat.uiold.creatGroup.CreatGroupActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAddPeopleActivity extends BaseActivity<NewAddPeoplePresenter> implements NewAddPeopleView
        , BGARefreshLayout.BGARefreshLayoutDelegate {

    private NewAddPeopleSelectAdapter newAddPeopleSelectAdapter;
    private RecyclerView recyclerView_select;
    private XRecyclerView recyclerView_all;
    private GroupAddPeopleAllHolder groupAddPeopleAllHolder;
    private XRecyclerViewAdapter all_adapter;
    private EditText et_search;
    private XRecyclerView recyclerView_search;
    private GroupPeopleSearchHolder groupPeopleSearchHolder;
    private XRecyclerViewAdapter search_adapter;
    private TextView btn_right;
    /**
     * Chosen friends, in tap order. event() takes this list from the strip adapter, and getList
     * reads it to re-check rows when a page arrives.
     */
    private List<AllFriendsList> selecetList = new ArrayList<>();
    private StringBuilder stringBuilder;
    private String groupid, type;
    /**
     * Page being loaded, counted from 1. getPageTotl also reads it to decide whether to end a
     * refresh or a load-more.
     */
    private int page = 1;
    /**
     * Page count from the last response. It starts at 1, so load-more is refused until a response
     * reports more pages.
     */
    private int pagetotl = 1;


    @Override
    protected NewAddPeoplePresenter createPresenter() {
        return new NewAddPeoplePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so event() receives selection events only
        // while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_add_people;
    }

    @Override
    protected void initView() {
        // A type of "1" sends the selection to group creation when done is tapped; any other value
        // invites the friends into groupid.
        groupid = getIntent().getStringExtra("groupid");
        type = getIntent().getStringExtra("type");
        btn_right = findViewById(R.id.btn_right);
        recyclerView_select = (RecyclerView) findViewById(R.id.recyclerView_select);
        recyclerView_all = (XRecyclerView) findViewById(R.id.recyclerView_all);
        recyclerView_search = findViewById(R.id.recyclerView_search);
        et_search = findViewById(R.id.et_search);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_select.setLayoutManager(linearLayoutManager);

        newAddPeopleSelectAdapter = new NewAddPeopleSelectAdapter(NewAddPeopleActivity.this);
        recyclerView_select.setAdapter(newAddPeopleSelectAdapter);

        groupAddPeopleAllHolder = new GroupAddPeopleAllHolder();
        all_adapter = recyclerView_all.getAdapter();
        all_adapter.bindHolder(groupAddPeopleAllHolder);
        all_adapter.onAttachedToRecyclerView(recyclerView_all.getRecyclerView());

        // The search results stay hidden until the search box holds non-blank text.
        recyclerView_search.setVisibility(View.GONE);
        groupPeopleSearchHolder = new GroupPeopleSearchHolder();
        search_adapter = recyclerView_search.getAdapter();
        search_adapter.bindHolder(groupPeopleSearchHolder);
        search_adapter.onAttachedToRecyclerView(recyclerView_search.getRecyclerView());

        btn_right.setText("完成");
        btn_right.setTextColor(Color.parseColor("#888888"));
        btn_right.setVisibility(View.VISIBLE);
        // This activity handles both pull-to-refresh and load-more for the full list.
        recyclerView_all.setDelegate(this);

    }

    @Override
    protected void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed first. Blank text restores the full list and requests page 1
                // again, which replaces the list as a refresh does.
                if (et_search.getText().toString().trim().length() > 0) {
                    searchFriends(et_search.getText().toString().trim());
                } else {
                    recyclerView_search.setVisibility(View.GONE);
                    recyclerView_all.setVisibility(View.VISIBLE);
                    page = 1;
                    mPresenter.getList(page, groupid);

                }
            }
        });
        groupPeopleSearchHolder.searchItemOnClickListener(new GroupPeopleSearchHolder.searchItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // position is an index into the filtered search list. The person is therefore
                // found again in the full list by IM number, and the event is posted with the
                // full-list index.
                List datas = recyclerView_search.getAdapter().getData(0);
                AllFriendsList allFriendsList = (AllFriendsList) datas.get(position);

                recyclerView_search.setVisibility(View.GONE);
                recyclerView_all.setVisibility(View.VISIBLE);
                all_adapter.bindHolder(groupAddPeopleAllHolder);
                // Clearing the box fires afterTextChanged with blank text, which restores the full
                // list and requests page 1 again.
                et_search.setText(null);
                List datas_all = recyclerView_all.getAdapter().getData(0);
                // The loop does not stop at the first match, so every row sharing the IM number
                // gets its own event.
                for (int i = 0; i < datas_all.size(); i++) {
                    if (((AllFriendsList) datas_all.get(i)).getImNumber().equals(allFriendsList.getImNumber())) {

                        // A "0" row toggles; any other isGroup value shows the already-in-group
                        // toast. This matches the tap rule in the row holder.
                        if(((AllFriendsList) datas_all.get(i)).getIsGroup().equals("0")){
                            EventBus.getDefault().post(new AddPeopleSelectEvent(i, ((AllFriendsList) datas_all.get(i)).getImUserId()));
                        }else {
                            XToastUtil.showToast("已在该群");
                        }
                    }
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a list with a leading comma, e.g. ids a and b give ",a,b", and
                // substring(1) drops the first comma to send "a,b". An empty selection leaves
                // length 0, and a toast is shown instead.
                stringBuilder = new StringBuilder();
                for (int i = 0; i < selecetList.size(); i++) {
                    stringBuilder.append("," + selecetList.get(i).getImUserId());
                }
                if (stringBuilder.length() > 0) {
                    String friendimid = stringBuilder.toString().substring(1, stringBuilder.toString().length());
                    if (type.equals("1")) {
                        mContext.startActivity(new Intent(mContext, CreatGroupActivity.class).putExtra("friend_id", friendimid));
                        // The screen is finished here only on the create-group path. The invite
                        // path waits for the presenter, which finishes the screen once a response
                        // arrives.
                        NewAddPeopleActivity.this.finish();
                    } else {
                        mPresenter.invit(friendimid, groupid);
                    }
                } else {
                    XToastUtil.showToast("请选择邀请好友");
                }
            }
        });

    }


    /**
     * 搜索
     */
    private void searchFriends(String content) {
        // Matches only rows already loaded into the full list, never unloaded pages. A row matches
        // when its nickname contains the text or its IM number equals the text exactly. E.g. "an"
        // matches the nickname "Dana", but it does not match the IM number "an1".
        List<AllFriendsList> datas = recyclerView_all.getAdapter().getData(0);
        List<AllFriendsList> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getNickname().indexOf(content) != -1 || datas.get(i).getImNumber().equals(content)) {
                list.add(datas.get(i));
            }
        }
        search_adapter.setData(0, list);
        recyclerView_search.setVisibility(View.VISIBLE);
        recyclerView_all.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // First page load. page already starts at 1, so the reply replaces the list.
        mPresenter.getList(1, groupid);

    }

    @Override
    public void getList(List<AllFriendsList> list) {

        // Marks incoming rows whose IM user id is already chosen, so selections survive refresh,
        // paging and clearing the search. This loop only sets check to true and never clears it.
        List<AllFriendsList> datas = selecetList;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < datas.size(); j++) {
                if (list.get(i).getImUserId().equals(datas.get(j).getImUserId())) {
                    list.get(i).setCheck(true);
                }
            }
        }
        newAddPeopleSelectAdapter.setData(datas);

        // Page 1 replaces the full list. A later page is appended.
        if (page == 1) {
            recyclerView_all.getAdapter().setData(0, list);
        } else {
            recyclerView_all.getAdapter().addDataAll(0, list);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AddPeopleSelectEvent addPeopleSelectEvent) {
        List datas_all = recyclerView_all.getAdapter().getData(0);
        AllFriendsList allFriendsList = null;
        // selecetList is taken from the strip adapter before the toggle and handed back to it with
        // setData once the change is made.
        selecetList = newAddPeopleSelectAdapter.getData();
        for (int i = 0; i < datas_all.size(); i++) {
            // Flips the check flag of the first matching row and keeps that row so it can be added
            // below.
            if (addPeopleSelectEvent.getImUserId() == ((AllFriendsList) datas_all.get(i)).getImUserId()) {
                ((AllFriendsList) datas_all.get(i)).setCheck(!(((AllFriendsList) datas_all.get(i)).isCheck()));
                allFriendsList = (AllFriendsList) datas_all.get(i);
                break;
            }
        }
        // An id that is already chosen means deselect: the entry is removed and the method returns
        // at once, so the loop never continues over the changed list. Otherwise the row found
        // above is appended.
        for (AllFriendsList mAllFriendsList : selecetList) {
            if (mAllFriendsList.getImUserId().equals(addPeopleSelectEvent.getImUserId())) {
                selecetList.remove(mAllFriendsList);
                btn_right.setText("完成" + "(" + selecetList.size() + ")");
                newAddPeopleSelectAdapter.setData(selecetList);
                recyclerView_select.smoothScrollToPosition(selecetList.size());
                all_adapter.setData(0, datas_all);
                return;
            }
        }
        if (allFriendsList != null) {
            selecetList.add(allFriendsList);
        }

        // The label shows the count, e.g. three chosen friends give 完成(3). The strip scrolls
        // toward its end, and the full list is rebound so its icons follow the flipped flags.
        btn_right.setText("完成" + "(" + selecetList.size() + ")");
        newAddPeopleSelectAdapter.setData(selecetList);
        recyclerView_select.smoothScrollToPosition(selecetList.size());
        all_adapter.setData(0, datas_all);


    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView_all;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.e("----->>>>", "刷新");
        page = 1;
        mPresenter.getList(page, groupid);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is incremented before the check, e.g. with pagetotl 3 and page 3 it becomes 4 and
        // load-more is declined. Returning true means a request for the next page has gone out.
        page++;
        if (page <= pagetotl) {
            mPresenter.getList(page, groupid);
            return true;
        }
        return false;
    }

    @Override
    public void getPageTotl(int totl) {
        // Called after getList for each successful response, which makes it the place that ends
        // the spinner. page tells whether a refresh or a load-more was running.
        pagetotl = totl;
        if (page == 1) {
            recyclerView_all.endRefreshing();
        } else {
            recyclerView_all.endLoadingMore();
        }
    }
}
