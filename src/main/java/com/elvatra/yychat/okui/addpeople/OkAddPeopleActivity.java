/*
 * Friend picker used either to start a new group or to invite friends into an existing one.
 * initView reads the groupid and type extras and creates an AddPeopleAdapter. initData asks the
 * presenter for the current user's friends. The result comes back through setFriends, which sorts
 * the list, hands it to the adapter and calls setUI to wire the sidebar, layout manager, adapter
 * and sticky headers. The invite button joins the ids of all checked rows into a comma-separated
 * string. It then either opens CreatGroupActivity with them or asks the presenter to invite them
 * into groupid.
 */
package com.elvatra.yychat.okui.addpeople;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.AddPeopleAdapter;
import com.elvatra.yychat.adapter.FriendsAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.okui.friend.OkFriendsPresenter;
import com.elvatra.yychat.okui.friend.OkFriendsView;
import com.elvatra.yychat.uiold.creatGroup.CreatGroupActivity;
import com.elvatra.yychat.widget.SideBar;
import com.elvatra.yychat.widget.expandRecyclerviewadapter.StickyRecyclerHeadersDecoration;
import com.elvatra.yychat.widget.pinyin.PinyinComparator;

import java.util.Collections;
import java.util.List;

/**
 *  创建群  获取好友
 */
public class OkAddPeopleActivity extends BaseActivity<OkFriendsPresenter> implements OkFriendsView, FriendsAdapter.OnClickContactsListener {

    protected View rootView;
    protected EditText edSearch;
    protected RecyclerView contactMember;
    protected TextView contactDialog;
    protected SideBar contactSidebar;
    private AddPeopleAdapter contactListAdapter;
    protected TextView tv_invit;
    private String groupid;//群id

    /**
     * 拼音比较器
     */
    private PinyinComparator pinyinComparator = new PinyinComparator();

    /**
     * Rebuilt on every invite click so that ids from an earlier click do not pile up.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.fragment_ok_addfriends;
    }

    @Override
    protected OkFriendsPresenter createPresenter() {
        return new OkFriendsPresenter();
    }


    /**
     * Counts how often the sticky header decoration was added. setUI runs after every setFriends,
     * and without this guard each call would stack another decoration and another observer.
     */
    int decorAdded = 0;

    @Override
    protected void initView() {
        groupid = getIntent().getStringExtra("groupid");
        type = getIntent().getStringExtra("type");
        edSearch = (EditText) findViewById(R.id.ed_search);
        contactMember = findViewById(R.id.contact_member);
        contactDialog = findViewById(R.id.contact_dialog);
        contactSidebar = findViewById(R.id.contact_sidebar);
        tv_invit = findViewById(R.id.tv_invit);
        contactListAdapter = new AddPeopleAdapter(this);
    }

    @Override
    protected void initListener() {
        tv_invit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stringBuilder = new StringBuilder();
                for (int i = 0; i < contactListAdapter.getData().size(); i++) {
                    if (contactListAdapter.getData().get(i).isCheck()) {
                        // Each checked id is preceded by a comma, so checked ids 3 and 7 give
                        // ",3,7".
                        stringBuilder.append("," + contactListAdapter.getData().get(i).getId());
                    }
                }
                if (stringBuilder.length() > 0) {
                    // Dropping the first character removes the leading comma, turning ",3,7" into
                    // "3,7".
                    String newString = stringBuilder.toString().substring(
                            1, stringBuilder.toString().length());

                    if (!TextUtils.isEmpty(newString)) {
                        // For type "1" the ids go to the group creation screen and this screen
                        // closes. For any other type the ids are invited into groupid.
                        if (type.equals("1")) {//创建群组
                            mContext.startActivity(new Intent(mContext, CreatGroupActivity.class).putExtra("friend_id", newString));
                            finish();
                        } else {
                            mPresenter.invit(newString, groupid);//邀请入群
                        }
                    }
                } else {
                    // An empty builder means no row was checked, so nothing is sent.
                    XToastUtil.showToast("请选择好友");
                }

            }
        });

    }


    private void setUI() {
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the first row whose section matches the touched letter's first
                // character. -1 means no friend falls under that letter, so the list does not
                // scroll.
                int position = contactListAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    contactMember.getLayoutManager().scrollToPosition(position);
                }
            }

            @Override
            public void onTouchingEndUp() {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


        contactMember.setLayoutManager(layoutManager);

        //设置Adapter
        contactMember.setAdapter(contactListAdapter);
        if (decorAdded == 0) {
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(contactListAdapter);

            contactMember.addItemDecoration(headersDecor);

            // Clears the decoration's cached headers whenever the adapter reports a full data
            // change, so the sticky headers match the new rows.
            contactListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
            decorAdded++;
        }
    }

    @Override
    protected void initData() {
        // Requests the friends of the logged-in user's IM id. The answer arrives asynchronously in
        // setFriends.
        mPresenter.getFriends(YChatApp.getInstance_1().getUser().getYChatImId());
    }

    @Override
    public void setList(List<FriendEntity> list) {

    }

    @Override
    public void setFriends(List<ContactEntity> list) {

        // Sorts the list in place by pinyin before the adapter sees it, so entries that share an
        // initial sit together for the section headers and the sidebar lookup.
        Collections.sort(list, pinyinComparator);

        contactListAdapter.setShowHead(false);
        contactListAdapter.setData(list);
        // Runs after the data is set. Repeat calls reassign the layout manager and adapter, but
        // decorAdded keeps a single decoration.
        setUI();
    }

    @Override
    public void setNewSmg(int newSmg, String newSmgContent) {

    }


    @Override
    public void onClickContacts(ContactEntity contactEntity) {
    }


}
