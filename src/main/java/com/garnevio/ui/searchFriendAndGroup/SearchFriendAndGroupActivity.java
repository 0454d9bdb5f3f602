/*
 * Screen with two tabs for searching people (tab 0) or groups (tab 1). The selected tab index is
 * kept in type. It is first read from the launching intent's "type" extra and then updated
 * whenever a tab is selected. Both the keyboard search action and the search button send the typed
 * text and type to the presenter. The presenter answers through setList or setGroup. Each of these
 * builds a fresh adapter and swaps it into the one shared RecyclerView, so only one kind of result
 * is shown at a time.
 */
package com.garnevio.ui.searchFriendAndGroup;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.adapter.SearchFriendAndGroupAdapter;
import com.garnevio.adapter.SearchFriendAndGroupGroupAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_search_friend_and_group)
public class SearchFriendAndGroupActivity extends BaseActivity<SearchFriendAndGroupPresenter> implements SearchFriendAndGroupView {

    private CommonTabLayout mCommonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ClearEditText edContent;
    private RecyclerView recyclerView;
    /**
     * Adapters for the two tabs; initView creates only the one for the starting tab, and setList
     * or setGroup replaces it with a new instance on every result.
     */
    private SearchFriendAndGroupAdapter searchFriendAndGroupAdapter;
    private SearchFriendAndGroupGroupAdapter searchFriendAndGroupGroupAdapter;
    /**
     * Search mode and tab index: 0 searches users, 1 searches groups; the value is passed
     * unchanged to the presenter.
     */
    private int type = 0;
    private TextView tvSearch;

    @Override
    protected void initView() {
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        edContent = findViewById(R.id.edContent);
        recyclerView = findViewById(R.id.recyclerView);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        // Gives the soft keyboard a search key, whose action is handled by the editor listener set
        // up in initListener.
        edContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        //初始化数据
        mTabEntities.add(new TabEntity("找人", 0, 0));
        mTabEntities.add(new TabEntity("找群", 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);
        // Falls back to the people tab when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        mCommonTabLayout.setCurrentTab(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the adapter for the starting tab is created here; the other stays null until a
        // result of its kind arrives in setList or setGroup.
        if (type == 0) {
            searchFriendAndGroupAdapter = new SearchFriendAndGroupAdapter(recyclerView);
            edContent.setHint("请输入ok账号/昵称");
            edContent.setText("");
        } else {
            edContent.setHint("请输入群号");
            edContent.setText("");
            searchFriendAndGroupGroupAdapter = new SearchFriendAndGroupGroupAdapter(recyclerView);
        }
    }

    @Override
    protected void initListener() {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.e("--->>>", "选择" + position);
                // Updating type here is what sends later searches to the matching endpoint; the
                // input text and hint are reset on every switch.
                type = position;
                recyclerView.removeAllViews();

                if (type == 0) {
                    edContent.setText("");
                    edContent.setHint("请输入ok账号/昵称");
                    recyclerView.swapAdapter(searchFriendAndGroupAdapter, false);
                } else {
                    edContent.setText("");
                    edContent.setHint("请输入群号");
                    recyclerView.swapAdapter(searchFriendAndGroupGroupAdapter, false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty text is consumed by returning true and
                // does nothing, whereas the button shows a toast. Any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    // The keyboard is hidden before the request is sent; the button path below
                    // does not hide it.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edContent.getWindowToken(), 0);
                    mPresenter.search(content, type);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Example: on the group tab, typing 123 and tapping the button calls search("123", 1),
        // which queries the group endpoint.
        if (v.getId() == R.id.tv_search) {
            String content = edContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                XToastUtil.showToast("请输入搜索内容");
                return;
            }
            mPresenter.search(content, type);
        }
    }


    @Override
    protected SearchFriendAndGroupPresenter createPresenter() {
        return new SearchFriendAndGroupPresenter();
    }

    @Override
    public void setList(List<SearchFriendEntity> data) {
        // A new adapter is built for every user result set and replaces whatever adapter is
        // attached, including a group adapter; an empty list still replaces the old rows.
        searchFriendAndGroupAdapter = new SearchFriendAndGroupAdapter(recyclerView);
        recyclerView.removeAllViews();
        recyclerView.swapAdapter(searchFriendAndGroupAdapter, false);
        searchFriendAndGroupAdapter.setData(data);
    }

    @Override
    public void setGroup(GroupInfoEntity data) {
        // Same replacement pattern for a single group result, which is shown instead of any people
        // list.
        searchFriendAndGroupGroupAdapter = new SearchFriendAndGroupGroupAdapter(recyclerView);
        recyclerView.removeAllViews();
        recyclerView.swapAdapter(searchFriendAndGroupGroupAdapter, false);
        searchFriendAndGroupGroupAdapter.setGroup(data);
    }
}
