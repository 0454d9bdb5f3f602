/*
 * Shows a two- or three-tab screen of room member lists, each tab backed by a fragment in a
 * ViewPager. onCreate copies the room, guild and channel ids from the launching intent into
 * fields, and initView passes them on to each fragment as arguments. initListener then links the
 * tab strip to the pager. The activity stays registered on EventBus from onCreate until onDestroy,
 * and closes itself on one specific grade-change message.
 */
package com.garnevio.ui.newlive.wheatandperson;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.TabEntity;
import com.garnevio.entity.event.GradeChangeEvent;
import com.garnevio.ui.newlive.wheatandperson.PersonSearchList.PersonSearchListActivity;
import com.garnevio.ui.newlive.wheatandperson.admin.AdministrationListFragment;
import com.garnevio.ui.newlive.wheatandperson.person.PersonListFragment;
import com.garnevio.ui.newlive.wheatandperson.wheat.WheatListFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 麦序  人员列表
* */
@YContentView(R.layout.activity_wheatandperson_layout)
public class LiveWheatAndPersonActivity extends BaseActivity {

    private CommonTabLayout mMCommonTabLayout;
    private ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Only the value "channel" adds the extra first tab; any other value, or null, leaves two
     * tabs.
     */
    private String type;//channel-频道进入
    private String channel_model;
    private String roomId;
    private String guildId;
    private String channelId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set before any
        // base-class setup that call performs. If the intent has no extras, every field stays null
        // and the fragments receive null ids.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            channel_model = extras.getString("channel_model");
            roomId = extras.getString("roomId");
            guildId = extras.getString("guildId");
            channelId = extras.getString("channelId");
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mMCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        mViewPager = findViewById(R.id.viewPager);

        // Tab titles and fragments are appended in the same order, so tab index i matches fragment
        // index i. With type "channel" the order is 0 for the wheat list, 1 for admins and 2 for
        // the audience. Otherwise it is 0 for admins and 1 for the audience.
        if ("channel".equals(type)){
            //频道进入时显示麦序
            mTabEntities.add(new TabEntity("麦序", 0, 0));
            Bundle bundle0 = new Bundle();
            bundle0.putString("type", type);
            bundle0.putString("channel_model", channel_model);
            bundle0.putString("roomId", roomId);
            bundle0.putString("guildId",guildId);
            bundle0.putString("channelId",channelId);
            WheatListFragment wheatListFragment = new WheatListFragment();
            wheatListFragment.setArguments(bundle0);
            fragments.add(wheatListFragment);
        }

        //管理员
        AdministrationListFragment administrationListFragment = new AdministrationListFragment();
        // The admin and audience fragments get no type or channel_model, only the three ids.
        Bundle bundle0 = new Bundle();
        bundle0.putString("roomId", roomId);
        bundle0.putString("guildId",guildId);
        bundle0.putString("channelId",channelId);
        administrationListFragment.setArguments(bundle0);
        fragments.add(administrationListFragment);

        mTabEntities.add(new TabEntity("管理员", 0, 0));

        //人员
        PersonListFragment personListFragment = new PersonListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("roomId", roomId);
        bundle1.putString("guildId",guildId);
        bundle1.putString("channelId",channelId);
        personListFragment.setArguments(bundle1);
        fragments.add(personListFragment);
        mTabEntities.add(new TabEntity("观众", 0, 0));

        // The tab strip is filled only after all titles are added, so it and the adapter see lists
        // of equal length.
        mMCommonTabLayout.setTabData(mTabEntities);


        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);



    }

    @Override
    protected void initListener() {
        // This has to run after initView, because it uses the tab layout and pager that initView
        // found and populated.
        tabLayoutBindViewPager = new TabLayoutBindViewPager(mMCommonTabLayout, mViewPager);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.btn_back){
            finish();
        }else if (id==R.id.img_search){
            // The search screen gets the same three ids as the list fragments, but not type.
            Intent intent = new Intent(mContext, PersonSearchListActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("guildId",guildId);
            intent.putExtra("channelId",channelId);
            startActivity(intent);


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(GradeChangeEvent gradeChangeEvent) {
        // The null and empty checks on the message content come before equals, so a missing entity
        // or content is ignored rather than throwing. The activity finishes only when the content
        // exactly matches the fixed text.
        if (gradeChangeEvent.getLiveMsgContentEntity() != null && !StringUtils.isEmpty( gradeChangeEvent.getLiveMsgContentEntity().getContent()) && gradeChangeEvent.getLiveMsgContentEntity().getContent().equals("本人移除")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the destroyed activity no longer
        // receives events or calls finish.
        EventBus.getDefault().unregister(this);
    }
}
