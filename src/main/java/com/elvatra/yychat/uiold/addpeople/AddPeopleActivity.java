/*
 * Lists the main-type contact groups with checkable entries and sends the checked contacts as
 * invitations to the group whose id arrives in the "groupid" extra. AddPeoplePresenter fills the
 * adapter through setData at startup and again whenever contacts change, so setData depends on the
 * adapter created in initView. The toolbar's confirm button gathers the checked contact ids into a
 * comma-separated string. It then hands that string and the group id to the presenter, which posts
 * the invitation.
 */
package com.elvatra.yychat.uiold.addpeople;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.AddFriendsAdapter;
import com.elvatra.yychat.adapter.FriendsAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.uiold.contact.friend.FriendsView;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

import java.util.List;

public class AddPeopleActivity extends BaseActivity<AddPeoplePresenter> implements FriendsView,
        FriendsAdapter.OnClickContactsListener, View.OnClickListener, AddFriendsAdapter.OnClickContactsListener {
    private ClearEditText edSearch;
    private TextView tvSearch;
    protected TextView btnRight;
    protected RecyclerView mRecyclerView;
    private AddFriendsAdapter adapter;
    protected StickyHeaderLayout stickyLayout;
    private String groupid;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_add_people;
    }

    @Override
    protected AddPeoplePresenter createPresenter() {
        return new AddPeoplePresenter();
    }


    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected void initView() {
        // A missing extra leaves groupid null, and it is passed on to the presenter as it is.
        groupid = getIntent().getStringExtra("groupid");
        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("确定");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stickyLayout = findViewById(R.id.sticky_layout);
        // The adapter keeps each contact's checked state, and the confirm handler reads it back.
        adapter = new AddFriendsAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickContactsListener(this);

        if (tvSearch != null) {
            tvSearch.setOnClickListener(this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setData(List<ContactGroupEntity> entities) {
        adapter.setData(entities);
    }

    @Override
    public void onClickContacts(ContactEntity entity) {

    }


    private StringBuilder stringBuilder;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            // A fresh builder on every click stops ids from an earlier press from piling up.
            stringBuilder = new StringBuilder();
            for (int i = 0; i < adapter.getData().size(); i++) {
                for (int j = 0; j < adapter.getData().get(i).getChildren().size(); j++) {
                    if (adapter.getData().get(i).getChildren().get(j).isCheck()) {
                        // Each checked contact adds a comma and its id: checking ids 5 and 9
                        // yields ",5,9", which becomes "5,9" once the first character is dropped.
                        stringBuilder.append("," + adapter.getData().get(i).getChildren().get(j).getId());
                    }
                }
            }
            // drop the leading comma; nothing selected gives an empty string
            String substring = stringBuilder.length() > 0
                    ? stringBuilder.toString().substring(1, stringBuilder.toString().length()) : "";
            // With nothing checked the string is empty and no request is made.
            if (!TextUtils.isEmpty(substring)) {
                mPresenter.refresh(substring, groupid);
            }
        }
    }
}
