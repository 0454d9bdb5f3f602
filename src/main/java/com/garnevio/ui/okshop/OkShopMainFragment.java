/*
 * Shop main screen: the presenter's category list becomes tabs in a ViewPager, with a fixed home
 * tab first and one commodity tab per category. The header buttons open the all-categories and
 * search screens. A fetched list of recent buyers feeds a banner that a Timer toggles every three
 * seconds through a main-thread Handler, showing one entry and then hiding it. Tapping the banner
 * checks the user's status and routes by the returned code. onDestroy stops the timer and clears
 * pending messages so no tick reaches destroyed views.
 */
package com.garnevio.ui.okshop;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.alltype.OkShopAllTypeActivity;
import com.garnevio.ui.okshop.commodity.OkShopCommodityFragment;
import com.garnevio.ui.okshop.home.OkShopHomeFragment;
import com.garnevio.ui.okshop.home.data.LastEquityBean;
import com.garnevio.ui.okshop.search.ShopSearchActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OkShopMainFragment extends BaseFragment<OkShopMainPresenter> implements OkShopMainView {

    XTabLayout okshopmain_tab;
    RelativeLayout statusBar;
    ViewPager shopmain_viewpager;
    RelativeLayout shopmain_type_rl, okshopmain_tosearch_rl;
    ImageView shopmain_type_img;
    /**
     * Parallel lists: the title at each index labels the fragment at the same index in the pager.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    PagerAdapter pagerAdapter;

    @Override
    protected OkShopMainPresenter createPresenter() {
        return new OkShopMainPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fm_okshopmain_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        okshopmain_tab = findViewById(R.id.okshopmain_tab);
        statusBar = findViewById(R.id.statusBar);
        shopmain_viewpager = findViewById(R.id.shopmain_viewpager);
        shopmain_type_rl = findViewById(R.id.shopmain_type_rl);
        shopmain_type_img = findViewById(R.id.shopmain_type_img);

        okshopmain_tosearch_rl = findViewById(R.id.okshopmain_tosearch_rl);
        // The placeholder view at the top is sized to the status bar height so content starts
        // below it.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        shopmain_type_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OkShopAllTypeActivity.class);
                // Both extras are strings: an empty key (the all-categories screen reads "key") and position "0".
                intent.putExtra("key", "");
                intent.putExtra("position", "0");
                getActivity().startActivity(intent);
            }
        });
        okshopmain_tosearch_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Categories arrive asynchronously through loadTypeSuccess, which builds the tabs.
        mPresenter.getMainType();
        show_enquity_ll = findViewById(R.id.show_enquity_ll);
        enquity_imgs = findViewById(R.id.enquity_imgs);
        enquity_name_tv = findViewById(R.id.enquity_name_tv);

        // equity_list starts as an empty list, so the first initView fetches; once a non-empty
        // response has replaced it, a later initView does not fetch again.
        if (equity_list != null && equity_list.size() == 0) {
            getLastEnquityList();
        }

    }

    private LinearLayout show_enquity_ll;
    private ImageView enquity_imgs;
    private TextView enquity_name_tv;

    /**
     * Makes the banner visible, then fades it in.
     */
    public void showEnquityLL() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.view_alpha0to1);
        show_enquity_ll.setVisibility(View.VISIBLE);
        show_enquity_ll.startAnimation(animation);
    }

    public void hideEnquityLL() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.view_alpha1to0);
        show_enquity_ll.setVisibility(View.GONE);
        show_enquity_ll.startAnimation(animation);
    }

    private Timer equity_timer;
    /**
     * Replaced wholesale by the response list; the handler indexes it modulo its size.
     */
    private List<LastEquityBean> equity_list = new ArrayList<>();

    @Override
    protected void initData() {

    }

    private void getLastEnquityList() {

        // Requested without a loading dialog, unlike the status check in isBuy.
        BaseApi.request(BaseApi.createApi(Api.class).getNewShopLastEquityList(10), new Observer<CommonEntity<List<LastEquityBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<LastEquityBean>> commonEntity) {
                if (commonEntity != null && commonEntity.getData() != null) {
                    equity_list = commonEntity.getData();
                    // The timer starts only for a non-empty list, which keeps the modulo in the
                    // handler from dividing by zero.
                    if (equity_list.size() > 0) {
                        startShowHideTimer();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resets the rotation so the first tick shows a banner; ticks come 3000 ms after start and
     * every 3000 ms after that.
     */
    private void startShowHideTimer() {
        i = 0;
        isShow = false;
        equity_timer = new Timer();
        equity_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the main thread, so it only posts a message and the Handler
                // does the view work.
                view_changehandler.sendEmptyMessage(0);
            }
        }, 3000, 3000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment, which
     * is where its view updates run.
     */
    private Handler view_changehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Ticks alternate: a hidden banner gets the next entry and is shown, a shown
                // banner is hidden, so each entry stays up about 3 s in a 6 s cycle.
                if (isShow == false) {

                    // i is incremented before indexing, so with 3 entries the order is index 1, 2,
                    // 0, 1 and so on.
                    i++;

                    LastEquityBean detailsBean = equity_list.get(i % equity_list.size());

                    X.image().loadCircleImage(enquity_imgs, detailsBean.getAvatarUrl());
                    if (detailsBean.getNickname() != null) {
                        // Nicknames longer than two characters are cut to their first two, so
                        // "abcdef" becomes "ab" followed by the fixed suffix; shorter names are
                        // kept whole, and a null name uses a fixed placeholder.
                        if (detailsBean.getNickname().length() > 2) {
                            enquity_name_tv.setText(detailsBean.getNickname().substring(0, 2) + "**已开店挣钱啦!");
                        } else {
                            enquity_name_tv.setText(detailsBean.getNickname() + "**已开店挣钱啦!");
                        }

                    } else {
                        enquity_name_tv.setText("用户**已开店挣钱啦!");
                    }
                    showEnquityLL();
                    isShow = true;
                } else {
                    isShow = false;
                    hideEnquityLL();
                }
            }

        }
    };

    /**
     * Rotation state shared by startShowHideTimer, which resets it, and the handler, which
     * advances it.
     */
    int i = 0;
    boolean isShow;

    @Override
    protected void initListener() {
        // show_enquity_ll is assigned in initView, so this listener relies on initView having run
        // first.
        show_enquity_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBuy();
            }
        });
    }

    //判断是会员  权益购买者
    private void isBuy(){
        // Needs a logged-in user, since getUserInfo().getUid() is read directly; a loading dialog
        // is shown while the request runs.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Routes on the status code: "0" opens the upgrade screen, "1" the team screen,
                // "2" shows a frozen-account toast, and any other code or a failed response does
                // nothing. A successful response must carry non-null data because equals is called
                // on it directly.
                if (stringCommonEntity.isSuccess()) {
                    if (stringCommonEntity.getData().equals("0")){  //普通用户 权益购买者
                        Intent intent = new Intent(mContext, UpEquityActivity.class);  //升级为代理权益
                        mContext.startActivity(intent);
                    }else if (stringCommonEntity.getData().equals("1")){  //会员 代理商界面
                        Intent intent = new Intent(mContext, NewTeamActivity.class);
                        mContext.startActivity(intent);
                    } else if (stringCommonEntity.getData().equals("2")){  //冻结
                        XToastUtil.showToast("账号被冻结，请联系管理员");
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }
    @Override
    public void loadTypeSuccess(List<OkShopMainTypeBean> data) {
        // Null data adds no tabs. The lists are cleared and refilled, and titles and fragments
        // must stay the same length.
        if (data != null) {
            titles.clear();
            fragments.clear();
            // The home tab gets an empty key, while each category tab gets its id as "key" and its
            // name as "keyName", and that name is also its tab title.
            OkShopHomeFragment okShopFragment0 = new OkShopHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", "");
            okShopFragment0.setArguments(bundle);
            titles.add("首页");
            fragments.add(okShopFragment0);
            for (int i = 0; i < data.size(); i++) {
                OkShopMainTypeBean bean = data.get(i);
                Bundle bundle1 = new Bundle();
                OkShopCommodityFragment okShopCommodityFragment = new OkShopCommodityFragment();
                bundle1.putString("key", bean.getId());
                bundle1.putString("keyName", bean.getCategoryName());
                okShopCommodityFragment.setArguments(bundle1);
                titles.add(bean.getCategoryName());
                fragments.add(okShopCommodityFragment);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                pagerAdapter = new PagerAdapter(getChildFragmentManager(), fragments, titles);
            } else {
                pagerAdapter = new PagerAdapter(getFragmentManager(), fragments, titles);
            }
            // The ViewPager is given its own adapter built on the child fragment manager over the
            // same two lists.
            shopmain_viewpager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments, titles));
            // The offscreen limit equals the page count, so every tab stays alive once created; a
            // home tab plus 5 categories gives a limit of 6.
            shopmain_viewpager.setOffscreenPageLimit(fragments.size());
            // Tab labels come from the adapter's getPageTitle, that is from titles.
            okshopmain_tab.setupWithViewPager(shopmain_viewpager);

        }
    }

    /**
     * Keeps references to the fragment's own lists rather than copies, so getCount follows
     * fragments and getPageTitle reads titles by the same index; titles must be at least as long
     * as fragments.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;
        private ArrayList<String> mTitles;

        public PagerAdapter(FragmentManager mFragmentManager, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(mFragmentManager);
            mFragments = fragments;
            mTitles = titles;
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
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops new ticks, and removing queued messages stops a tick already
        // posted from touching views after destruction.
        if (equity_timer != null) {
            equity_timer.cancel();
            equity_timer = null;

        }
        view_changehandler.removeCallbacksAndMessages(null);

    }


}
