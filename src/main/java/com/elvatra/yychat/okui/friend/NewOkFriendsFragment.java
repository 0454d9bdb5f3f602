/*
 * Friend-list tab showing contacts in a vertical list, with name search against the local database
 * and a badge counting new friend requests. The presenter fetches friends in initData and again on
 * each onResume, right after the contact store syncs its friends, and delivers them through
 * setFriends. getSysMessageList reports the request count and ids through setNewSmg. EventBus
 * events, registered in onCreate and unregistered in onDestroy, trigger a refresh, remove one
 * contact or refetch the request count.
 */
package com.elvatra.yychat.okui.friend;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.db.DbException;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.ContactListAdapter;
import com.elvatra.yychat.adapter.FriendsAdapter;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.widget.SideBar;
import com.elvatra.yychat.widget.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOkFriendsFragment extends BaseFragment<OkFriendsPresenter> implements OkFriendsView, FriendsAdapter.OnClickContactsListener {
    protected View rootView;
    protected EditText edSearch;
    protected RecyclerView contactMember;
    protected TextView contactDialog;
    protected SideBar contactSidebar;
    private ContactListAdapter contactListAdapter;
    private PinyinComparator pinyinComparator = new PinyinComparator();
    private RelativeLayout RlContain;
    private TextView magicRedDotView;


    /**
     * Ids from the latest setNewSmg call, handed to NewFriendsActivity as the "ids" extra; null
     * until the presenter first reports.
     */
    private String isReadId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the @Subscribe methods below
        // receiving events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected OkFriendsPresenter createPresenter() {
        return new OkFriendsPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_ok_friends;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        edSearch = (EditText) view.findViewById(R.id.ed_search);
        contactMember = (RecyclerView) view.findViewById(R.id.contact_member);
        contactDialog = (TextView) view.findViewById(R.id.contact_dialog);
        contactSidebar = (SideBar) view.findViewById(R.id.contact_sidebar);
        RlContain = (RelativeLayout) view.findViewById(R.id.rl_contain);
        magicRedDotView = (TextView) view.findViewById(R.id.magicRedDotView);

        // The adapter is created here but attached to the RecyclerView only in setUI, which
        // setFriends calls.
        contactListAdapter = new ContactListAdapter(getActivity());
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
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
                // Every edit runs a new search with the full current text; empty text becomes the
                // pattern "%%", which matches every name.
                search(edSearch.getText().toString());
            }
        });

        RlContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewFriendsActivity.class);
                intent.putExtra("ids", isReadId);
                mContext.startActivity(intent);
            }
        });
    }
    private void search(String keyword)
    {

        try {
            List<ContactEntity>  all_list=new ArrayList<>();
            // LIKE with the keyword on both sides matches names that contain it anywhere, e.g.
            // "an" matches "Dan" and "Anna"; % or _ typed by the user act as wildcards.
            List<ContactEntity> list=YChatApp.getInstance().getDB().selector(ContactEntity.class).where("name","like","%"+keyword+"%").findAll();
            if (list.size()>0){
                for (int i = 0; i < list.size(); i++) {
                    // Drops the entry whose name equals the system-message literal and any contact
                    // whose id starts with "@".
                    if (!list.get(i).getName().equals("系统消息")&&!list.get(i).getId().startsWith("@"))
                    all_list.add(list.get(i));
                }
            }
            // Replaces the adapter data even when nothing matched, so the list shows empty; on a
            // database error the stack trace is printed and the list keeps its previous contents.
            contactListAdapter.setData(all_list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncing first means the presenter's friend fetch can pick up changes made while the
        // screen was hidden.
        YChatApp.getInstance().getContacts().syncFriends();
        mPresenter.getFriends(YChatApp.getInstance().getUser().getYChatImId());
        mPresenter.getSysMessageList();
    }

    @Override
    protected void initData() {
        // Runs once before the first fetch, so the presenter is set up before it delivers results.
        mPresenter.init();
        mPresenter.getFriends(YChatApp.getInstance().getUser().getYChatImId());
        mPresenter.getSysMessageList();
    }

    private void setUI() {

        // Each setFriends call creates a new layout manager and attaches the adapter again.
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        contactMember.setLayoutManager(manager1);
        contactMember.setAdapter(contactListAdapter);

    }


    int i = 0;

    @Override
    public void onClickContacts(ContactEntity entity) {
        ChatWithFriendsActivity.startActivity(getActivity(), entity);
    }

    @Override
    public void setFriends(final List<ContactEntity> list_friend) {


        this.list_friend = list_friend;
        // Rows are shown without headers.
        contactListAdapter.setShowHead(false);
        contactListAdapter.setData(list_friend);
        setUI();
    }

    List<ContactEntity> list_friend;

    @Override
    public void setList(List<FriendEntity> list) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEntity entity) {
        // Msg 0 asks the presenter to refresh, msg 1 removes a contact, and any other value is
        // ignored.
        if (entity.getMsg() == 0)
        {
            mPresenter.refresh();
        }
        else if (entity.getMsg() == 1)
        {
            List<ContactEntity> list = contactListAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                // TextUtils.equals treats two null ids as equal and never throws on null.
                if (TextUtils.equals(list.get(i).getId(), entity.getId()))
                {
                    // Removes the first row with a matching id from the list getData returned,
                    // tells the adapter to redraw, and stops, so only one row goes per event.
                    list.remove(i);
                    contactListAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvents(String id) {
        // Only this exact string event refetches the friend-request count; other strings are
        // ignored.
        if (id.equals("好友申请"))
            mPresenter.getSysMessageList();
    }

    @Override
    public void setNewSmg(int count, String ids) {
        isReadId = ids;
        // A count of 0 hides the badge with INVISIBLE, which keeps its space in the layout; any
        // other count shows the number, e.g. 3 shows "3".
        if (count == 0) {
            magicRedDotView.setVisibility(View.INVISIBLE);
        } else {
            magicRedDotView.setVisibility(View.VISIBLE);
            magicRedDotView.setText(count + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
