/*
 * Hosts three channel lists (official, the current user's, recent) in a ViewPager driven by a tab
 * bar, plus a title button for creating a channel. Tab data and fragments are built in initView,
 * and initListener then binds the tab bar to the pager, so both views must already exist. A click
 * on the button first checks real-name status, then asks the server how many more channels may be
 * created, and opens CreateGuildActivity only when that answer allows it.
 */
package com.garnevio.ui.channel.myChanl;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.channel.createguild.CreateGuildActivity;
import com.garnevio.ui.fragment.lastchannel.LastChannelFragment;
import com.garnevio.ui.fragment.mychannel.MyChannelFragment;
import com.garnevio.ui.fragment.officialchannel.OffcialChannelFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

@YContentView(R.layout.activity_my_chanl)
public class MyChanlActivity extends BaseActivity {
    private CommonTabLayout tabLayout;
    /**
     * Parallel to channel_fms: tab i must match fragment i, so both lists must be added to in the
     * same order.
     */
    private ArrayList<CustomTabEntity> channel_entity = new ArrayList<>();
    private ArrayList<Fragment> channel_fms = new ArrayList<>();
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    private ViewPager viewPager;
    private TextView tv_right;

    @Override
    protected XBasePresenter createPresenter() {
        // No presenter; the one network call is made directly from this activity.
        return null;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.mCommonTabLayout);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        tv_right = (TextView) findViewById(R.id.btn_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("创建频道");
        tv_right.setTextColor(Color.parseColor("#222222"));
        tv_right.setOnClickListener(this);
        channel_entity.add(new TabEntity("官方", 0, 0));
        channel_entity.add(new TabEntity("我的", 0, 0));
        channel_entity.add(new TabEntity("最近", 0, 0));
        channel_fms.add(new OffcialChannelFragment());
        // Reads the uid when the screen is built, so user info must already be loaded before this
        // activity starts.
        channel_fms.add(new MyChannelFragment(UserInfoUtil.getUserInfo().getUid()));
        channel_fms.add(new LastChannelFragment());
        tabLayout.setTabData(channel_entity);
        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter( getFragmentManager(), channel_fms);
        viewPager.setAdapter(xFragmentPagerAdapter);
        // A limit of 4 exceeds the three pages, so every fragment stays alive while swiping.
        viewPager.setOffscreenPageLimit(4);

    }


    @Override
    protected void initListener() {
        tabLayoutBindViewPager = new TabLayoutBindViewPager(tabLayout, viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_right) {
            // An isRz of 0 shows the real-name dialog and skips the quota request entirely.
            if(UserInfoUtil.getUserInfo().getIsRz() == 0){
                new GoToRealNameAuthDialog(MyChanlActivity.this).show();
            }else{
                getSplushNum();

            }
        }
    }

    /**
     * Called only from the quota check, after the server reports that creation is still allowed.
     */
    public void toGo(){
        Intent intent = new Intent(MyChanlActivity.this, CreateGuildActivity.class);
        startActivity(intent);
    }

    public void getSplushNum() {

        // The loading dialog passed last is shown while the request runs.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getCanCreateNumberGuild(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // A null response, empty data or the string "0" all show the limit toast; any
                // other value, e.g. "2", opens the create screen.
                if(entity != null){
                    if(StringUtils.isEmpty(entity.getData())){
                        XToastUtil.showToast("您创建频道次数已达到上限");
                    }else{
                        if(entity.getData().equals("0")){
                            XToastUtil.showToast("您创建频道次数已达到上限");
                        }else{
                            toGo();
                        }

                    }
                }else{
                    XToastUtil.showToast("您创建频道次数已达到上限");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show a toast, so the user stays on this screen.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
