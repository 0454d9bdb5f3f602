/*
 * Builds the contacts screen: a tab strip over a swipeable pager holding a friends list and a
 * group list, two header rows that open the new-friends and create-group screens, and an options
 * menu whose two items open the search screen in person or group mode. The fields are found in
 * initView and only used afterwards, so initView must run before initListener, or the click
 * listeners would be attached to null rows. Tab titles come from the tabs array by position,
 * matching the order fragments are added to the pager list.
 */
package com.elvatra.yychat.uiold.contact;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.common.SearchTypeEnum;
import com.elvatra.yychat.uiold.contact.friend.FriendsFragment;
import com.elvatra.yychat.uiold.contact.lately.ContactsPresenter;
import com.elvatra.yychat.uiold.creatGroup.CreatGroupActivity;
import com.elvatra.yychat.uiold.group.GroupFragment;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.uiold.search.SearchActivity;

import java.util.ArrayList;

public class ContactsListFragment extends BaseFragment<ContactsPresenter> {

    protected MyTabLayout tabLayout;
    private  RelativeLayout rl_newfriends, rl_creatgroup;
    protected ViewPager mViewPager;
    /**
     * Titles are paired with pages by index, so index 0 labels the friends page and index 1 the
     * group page; reordering one list without the other mislabels the tabs.
     */
    private String[] tabs = {"好友", "群聊"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ContactsPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_contacts_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        rl_newfriends = (RelativeLayout) findViewById(R.id.rl_newfriends);
        rl_creatgroup = (RelativeLayout) findViewById(R.id.rl_creatgroup);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(new FriendsFragment());
        fragmentList.add(new GroupFragment());

//创建适配器
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getFragmentManager(), fragmentList, tabs);
        // The adapter is built with getFragmentManager(), so the page fragments are managed by the
        // platform fragment manager, not a child manager of this fragment.
        mViewPager.setAdapter(fragmentPagerAdapter);
        // With only two pages, any limit of 1 or more keeps both pages alive, so switching tabs
        // does not tear down and rebuild the other list.
        mViewPager.setOffscreenPageLimit(2);

        // Must follow setAdapter, because the tab strip reads its labels and page count from the
        // adapter attached at that moment.
        tabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the items whose ids add_friends and add_group are matched in onOptionsItemSelected.
        inflater.inflate(R.menu.chat_add_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch starts the same search screen and differs only in the SearchTypeEnum passed
        // under the "type" extra.
        int i = item.getItemId();
        if (i == R.id.add_friends) {
            startActivity(new Intent(mContext, SearchActivity.class).putExtra("type", SearchTypeEnum.SEARCH_PEOPLE));

        } else if (i == R.id.add_group) {
            startActivity(new Intent(mContext, SearchActivity.class).putExtra("type", SearchTypeEnum.SEARCH_GROUP));
        }
        // Super is called even for the two handled items, so the return value comes from the base
        // class in every case.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {
        // Both rows open their screens with plain intents and no extras.
        rl_newfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewFriendsActivity.class);
                startActivity(intent);
            }
        });
        rl_creatgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create-group screen is started with no extras, so it gets no context from
                // this list.
                Intent intent= new Intent(getActivity(), CreatGroupActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty; the pages load their own data.
     */
    @Override
    protected void initData() {

    }

}
