/*
 * Builds the shop's tabbed main screen and rotates a small banner announcing recent shop openers.
 * initData asks ShopMainPresenter for the category list and the recent equity list, and the
 * presenter answers through the ShopMainView callbacks. The category answer fills the title and
 * page lists, which back the ViewPager and tab bar. A non-empty equity answer starts a Timer whose
 * ticks reach a Handler that alternately shows the banner with the next entry and hides it.
 * onDestroy cancels the timer and drops pending messages.
 */
package com.velvotra.main;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.velvotra.R;
import com.velvotra.alltab.OkShopAllTypeActivity;
import com.velvotra.commodity.NewShopCommodityFragment;
import com.velvotra.home.ShopHomeFragment;
import com.garnevio.ui.okshop.home.data.LastEquityBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;
import com.velvotra.manager.UserCanGoTeamManager;
import com.velvotra.search.ShopSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShopMainFragment extends BaseMvpFragment<ShopMainPresenter> implements ShopMainView, View.OnClickListener {

    public static final String TAG = "ShopHomeFragment";

    XTabLayout  okshopmain_tab;
    ViewPager shopmain_viewpager;
    RelativeLayout do_search_rl;
    RelativeLayout to_all_type_rl;

    /**
     * Parallel lists in which index k holds the tab title and the page for tab k; the adapter
     * reads both directly by position.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    private LinearLayout show_enquity_ll;
    private ImageView enquity_imgs;
    private TextView enquity_name_tv;
    private Timer equity_timer;

    /**
     * True while the banner is on screen; each handler tick flips it, so ticks alternate between
     * showing and hiding.
     */
    boolean isShow;

    /**
     * Replaced by the presenter's list; the handler indexes it modulo its size, so it must be
     * non-empty once the timer runs.
     */
    private List<LastEquityBean> equity_list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_shopmain_layout;
    }

    @Override
    protected void initView() {
        okshopmain_tab       = findViewById(R.id.okshopmain_tab);
        shopmain_viewpager   = findViewById(R.id.shopmain_viewpager);
        do_search_rl         = findViewById(R.id.do_search_rl);
        to_all_type_rl       = findViewById(R.id.to_all_type_rl);

        show_enquity_ll      = findViewById(R.id.show_enquity_ll);
        enquity_imgs         = findViewById(R.id.enquity_imgs);
        enquity_name_tv      = findViewById(R.id.enquity_name_tv);

    }

    @Override
    protected void initListener() {
        to_all_type_rl.setOnClickListener(this);
        do_search_rl.setOnClickListener(this);
        show_enquity_ll.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests are independent, and their answers may arrive in either order.
        getPresenter().getMainType();
        getPresenter().getLastEnquityList();
    }

    @Override
    protected ShopMainPresenter buildPresenter() {
        return new ShopMainPresenter();
    }

    @Override
    public void loadTypeSuccess(List<OkShopMainTypeBean> datas) {
        // On null nothing is added and the pager gets no adapter.
        if(datas!=null){

            // The first page is always a ShopHomeFragment with an empty key and keyName, titled
            // home, so category k from the response ends up at position k+1.
            ShopHomeFragment llxfragment = new ShopHomeFragment();
            Bundle llxbundle = new Bundle();
            llxbundle.putString("key","");
            llxbundle.putString("keyName","");
            llxfragment.setArguments(llxbundle);
            titles.add("首页");
            fragments.add(llxfragment);

            for(int i=0;i<datas.size();i++){
                OkShopMainTypeBean bean = datas.get(i);
                NewShopCommodityFragment fragment = new NewShopCommodityFragment();

                Bundle bundle = new Bundle();
                bundle.putString("key",bean.getId());
                bundle.putString("keyName",bean.getCategoryName());
                fragment.setArguments(bundle);

                titles.add(bean.getCategoryName());
                fragments.add(fragment);

            }

            // From API 17 on, pages are managed by this fragment's child fragment manager; below
            // that, by the host's manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tabPageAdapter = new ShopTabPageAdapter(getChildFragmentManager(), fragments, titles);
            } else {
                tabPageAdapter = new ShopTabPageAdapter(getFragmentManager(), fragments, titles);
            }
            shopmain_viewpager.setAdapter(tabPageAdapter);
            // The limit equals the page count, so every page stays created; for example 5
            // categories give 6 pages and a limit of 6.
            shopmain_viewpager.setOffscreenPageLimit(fragments.size());
            okshopmain_tab.setupWithViewPager(shopmain_viewpager);

        }

    }

    ShopTabPageAdapter tabPageAdapter;

    /**
     * getCount follows the fragment list, so the title list must be at least as long, or
     * getPageTitle would fail for the extra positions.
     */
    public class ShopTabPageAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;
        private ArrayList<String> mTitles;

        public ShopTabPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.mFragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void loadLastEquityListSuccess(List<LastEquityBean> datas) {
        if(datas!=null){
            this.equity_list = datas;
            // The timer starts only for a non-empty list, which the modulo in the handler depends
            // on.
            if(equity_list.size()>0){
                startShowHideTimer();
            }

        }

    }

    /**
     * Rotation counter; it is raised before each show, so the first entry shown is index 1.
     */
    int i = 0;

    /**
     * Message 0 is the only message handled; the timer sends it from its background thread, and
     * the view changes happen here on the handler's looper thread.
     */
    private Handler view_changehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what==0){

                if(!isShow){
                    i++;

                    // With 3 entries, successive shows use i = 1, 2, 3, 4, which give indexes 1,
                    // 2, 0, 1.
                    LastEquityBean bean = equity_list.get(i%equity_list.size());

                    GarneVioManager.image().loadCircleImage(enquity_imgs,bean.getAvatarUrl());

                    if(bean.getNickname()!=null){
                        // Names longer than two characters are cut to their first two, so "Alice"
                        // becomes "Al**…"; shorter names are kept whole before the asterisks.
                        if(bean.getNickname().length()>2){
                            enquity_name_tv.setText(bean.getNickname().substring(0,2)+"**已开店挣钱啦!");
                        }else{
                            enquity_name_tv.setText(bean.getNickname()+"**已开店挣钱啦!");
                        }
                    }else{
                        enquity_name_tv.setText("用户**已开店挣钱啦!");
                    }

                    showEnquityLL();
                    isShow = true;
                }else{
                    isShow = false;
                    hideEnquityLL();
                }

            }

        }
    };

    /**
     * Resets the counter and flag and creates a new Timer; its first tick comes after 3000 ms and
     * then one every 3000 ms, so the banner shows at 3 s, hides at 6 s and shows the next entry at
     * 9 s.
     */
    private void startShowHideTimer(){
        i = 0;
        isShow = false;

        equity_timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // Only posts a message, leaving all view work to the handler.
                view_changehandler.sendEmptyMessage(0);

            }
        };
        //3秒后执行TimeTask的run方法
        equity_timer.schedule(task,3000,(3000));//3秒后循环执行run方法

    }

    public void showEnquityLL(){
        Animation animation = AnimationUtils.loadAnimation(GarneVioManager.app(),
                R.anim.view_alpha0to1);
        // The view is made visible before the fade-in starts, so the animation plays on a visible
        // view.
        show_enquity_ll.setVisibility(View.VISIBLE);
        show_enquity_ll.startAnimation(animation);
    }

    public void hideEnquityLL(){
        Animation animation = AnimationUtils.loadAnimation(GarneVioManager.app(),
                R.anim.view_alpha1to0);
        // Visibility is set to GONE first and the fade-out animation is started afterwards.
        show_enquity_ll.setVisibility(View.GONE);
        show_enquity_ll.startAnimation(animation);

    }

    @Override
    public void onClick(View v) {

        // The click goes on only when isFastClick returns true; otherwise it is dropped.
        if(!ClickFastUtils.isFastClick()){
            return;
        }

        if(v.getId()==R.id.to_all_type_rl){

            Bundle bundle = new Bundle();
            bundle.putString("id","");
            // The all-category screen gets an empty id and the position "0" as strings.
            bundle.putString("position","0");
            ActivityStartUtils.startActivityWithBundle(getActivity(), OkShopAllTypeActivity.class,bundle);


        }else if(v.getId()==R.id.do_search_rl){

            Bundle bundle = new Bundle();
            bundle.putString("key","");
            ActivityStartUtils.startActivityWithBundle(getActivity(), ShopSearchActivity.class,bundle);

        }else if(v.getId() == R.id.show_enquity_ll){

            // When the tourist check returns true, the click stops here.
            if(TouristManager.checkIsTourist(getContext())){
                return;
            }

            // The next screen is chosen by the server's answer inside UserCanGoTeamManager.
            UserCanGoTeamManager.checkCanGoShopManagaer(getContext());

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and nulling the field marks that no timer is running.
        if(equity_timer!=null){
            equity_timer.cancel();
            equity_timer = null;
        }
        // Passing null removes every queued message, so no tick reaches the views after destroy.
        view_changehandler.removeCallbacksAndMessages(null);
    }
}
