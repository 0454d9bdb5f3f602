/*
 * Searches the contacts stored in the local database by name and lists the matches. A search runs
 * on every edit that leaves non-blank text, and again when the keyboard's search action is
 * pressed. Both paths go through search, which queries, filters and hands the result to
 * ContactListAdapter. The Cancel text closes the screen.
 */
package com.elvatra.yychat.okui.myFriendSearch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.elvatra.db.DbException;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.ContactListAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.db.ContactEntity;

import java.util.ArrayList;
import java.util.List;

public class MyFriendSearchActivity extends BaseActivity<MyFriendSearchPresenter> implements MyFriendSearchView{
    private ClearEditText edSearch;
    private TextView tvCancel;
    private RecyclerView recyclerView;
    /**
     * Reused for every search; search replaces its data each time.
     */
    private ContactListAdapter contactListAdapter;
    @Override
    protected MyFriendSearchPresenter createPresenter() {
        return new MyFriendSearchPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_friend_search;
    }

    @Override
    protected void initView() {
        edSearch = (ClearEditText) findViewById(R.id.edSearch);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        contactListAdapter = new ContactListAdapter(this);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(contactListAdapter);

        tvCancel.setOnClickListener(this);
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
                // Clearing the box returns early, so the last results stay listed.
                if (s.toString().trim().length() == 0) {
                    return;
                }
                // Searches with the trimmed text; for example, typing " ann " queries with ann.
                search(s.toString().trim());
            }
        });
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId , KeyEvent event) {
                // Only the search action is handled; returning false leaves other actions to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = edSearch.getText().toString();
                    // An empty box consumes the action without searching. Unlike the text watcher,
                    // this path does not treat whitespace-only text as empty and searches it
                    // untrimmed.
                    if (TextUtils.isEmpty(s)) {
                        return true;
                    }

                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the results are shown.
                    imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);

                    // 搜索
                    search(s);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tvCancel){
            finish();
        }
    }

    /**
     * Matches contacts whose name contains the text anywhere by wrapping it in % wildcards for a
     * SQL LIKE; for example, ann becomes %ann%.
     */
    private void search(String string) {
        try {
            List<ContactEntity> listData = new ArrayList<ContactEntity>();
            List<ContactEntity> list = YChatApp.getInstance_1().getDB().selector(ContactEntity.class).where("name", "like", "%" + string + "%").findAll();
            if (list.size() > 0) {
                //过滤官方好友
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getName().equals("系统消息")) {
                        if (!list.get(i).getId().startsWith("@")){
                            listData.add(list.get(i));
                        }
                    }
                }
            }
            contactListAdapter.setShowHead(false);
            contactListAdapter.setData(listData);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
