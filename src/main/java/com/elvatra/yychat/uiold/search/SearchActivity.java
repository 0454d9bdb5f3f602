/*
 * Searches for people or groups, depending on the SearchTypeEnum passed as the "type" extra.
 * initView binds the list holder and the label for that type. initListener starts a search
 * whenever an edit leaves the box non-empty. SearchPresenter hands the results back through
 * setSearchPeople or setSearchGroup. Any type other than SEARCH_PEOPLE, including a missing extra
 * that reads as null, is treated as a group search.
 */
package com.elvatra.yychat.uiold.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.SearchTypeEnum;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.SearchGroupEntity;
import com.elvatra.yychat.holder.SearchGroupHolder;
import com.elvatra.yychat.holder.SearchPeopleHolder;

import java.util.List;

/*
 * 添加朋友
 * 搜索结果
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {

    protected TextView tvType;
    protected ClearEditText edSearch;
    protected com.elvatra.mvpframework.view.recyclerView.XRecyclerView mXRecyclerView;


    /**
     * This value chooses both the holder bound to the list and the presenter method each edit
     * calls, so the two always agree.
     */
    SearchTypeEnum searchTypeEnum;//搜索类型

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        searchTypeEnum = (SearchTypeEnum) getIntent().getSerializableExtra("type");
        tvType = (TextView) findViewById(R.id.tv_type);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        edSearch = (ClearEditText) findViewById(R.id.ed_search);
        // The holder is bound once, here, so the result lists later given to the adapter must be
        // of the type this holder renders.
        if (searchTypeEnum == SearchTypeEnum.SEARCH_PEOPLE) {
            mXRecyclerView.getAdapter().bindHolder(new SearchPeopleHolder());
            tvType.setText("人");
        } else {
            mXRecyclerView.getAdapter().bindHolder(new SearchGroupHolder());
            tvType.setText("群");
        }
    }

    @Override
    protected void initListener() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A request is sent on every edit that leaves text: typing "abc" sends searches
                // for "a", "ab" and "abc". Clearing the box sends nothing and leaves the last
                // results on screen.
                if (edSearch.getText().toString().length() > 0) {
                    if (searchTypeEnum == SearchTypeEnum.SEARCH_PEOPLE) {
                        mPresenter.getSearchPeople(edSearch.getText().toString());
                    } else {
                        mPresenter.getSearchGroup(edSearch.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This rereads the extra that initView already stored, so the value is unchanged.
        searchTypeEnum = (SearchTypeEnum) getIntent().getSerializableExtra("type");
    }

    @Override
    public void setSearchPeople(List<SearchFriendEntity> data) {
        // Both setters give the list to the adapter with the same first argument 0; the holder
        // chosen in initView decides how entries appear.
        mXRecyclerView.getAdapter().setData(0, data);
    }

    @Override
    public void setSearchGroup(List<SearchGroupEntity> data) {
        mXRecyclerView.getAdapter().setData(0, data);
    }

}
