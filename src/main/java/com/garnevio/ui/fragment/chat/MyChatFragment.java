/*
 * Shows the same three chat tabs and pages as ChatModularFragment, with the same dimming dropdown
 * menu, and shares its presenter and view contract. initView fills the tabs and the pager, and
 * initListener then registers this fragment as the tab, page and click listener. The two callbacks
 * keep the tab strip and the pager on one index. Unlike ChatModularFragment, it has no status bar
 * spacer and always builds the pager adapter with getFragmentManager.
 */
package com.garnevio.ui.fragment.chat;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.viewPager.XViewPager;
import com.elvatra.yychat.okui.friend.OkFriendsFragment;
import com.elvatra.yychat.okui.group.OkGroupFragment;
import com.elvatra.yychat.uiold.contact.lately.ContactsFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.dialog.MenuPopup;
import com.garnevio.entity.TabEntity;
import com.garnevio.widget.MainBottomTabView;

import java.util.ArrayList;

public class MyChatFragment extends BaseFragment<ChatModularPresenter> implements ChatModularView,
        OnTabSelectListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private CommonTabLayout mMCommonTabLayout;
    /**
     * Created with the instance; initView appends to this list rather than replacing it.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private XViewPager mMViewPager;
    private ImageView btnMessage;
    private MenuPopup menuPopup;
    private MainBottomTabView mMainBottomTabView;
    private ImageView imgBack;

    @Override
    public void onPageSelected(int position) {
        // Syncs the tab strip after a swipe; the check avoids re-setting a tab that is already
        // current.
        if (mMCommonTabLayout.getCurrentTab() != position) {
            mMCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMessage) {
            // Anchored below btnMessage with an x offset of one full screen width.
            menuPopup.showAsDropDown(btnMessage, XScreenUtils.getScreenWidth(mContext), 0);
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Restores full opacity when the popup closes, undoing the 0.8 alpha set just
                    // below.
                    setBackgroundAlpha(mContext, 1f, 1f);
                }
            });
            // Fades the activity window to 0.8 alpha while the menu is visible.
            setBackgroundAlpha(mContext, 0.8f, 1f);
        }
    }

    @Override
    protected ChatModularPresenter createPresenter() {
        return new ChatModularPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        mMViewPager = findViewById(R.id.viewPager);
        btnMessage = findViewById(R.id.btnMessage);
        imgBack = findViewById(R.id.img_back);

        // The titles must stay in the same order as the fragments added below, since tab i selects
        // page i.
        mTabEntities.add(new TabEntity("消息", 0, 0));
        mTabEntities.add(new TabEntity("好友", 0, 0));
        mTabEntities.add(new TabEntity("群聊", 0, 0));

        mMCommonTabLayout.setTabData(mTabEntities);
        fragments = new ArrayList<>();
        fragments.add(new ContactsFragment());
        fragments.add(new OkFriendsFragment());
        fragments.add(new OkGroupFragment());
        // Uses the fragment's own manager on every API level, unlike ChatModularFragment, which
        // picks the child manager from API 17 on.
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mMViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all of them attached, so tab switches never rebuild
        // a page.
        mMViewPager.setOffscreenPageLimit(3);
        mMViewPager.setScrollble(true);

        menuPopup = new MenuPopup(mContext);
    }

    @Override
    protected void initListener() {
        // Must follow initView, whose assignments these calls dereference.
        mMCommonTabLayout.setOnTabSelectListener(this);
        mMViewPager.addOnPageChangeListener(this);
        btnMessage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // INVISIBLE hides the back arrow while it still holds its place in the header layout.
        imgBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabSelect(int position) {
        // Moves the pager to the page at the tapped tab's index.
        mMViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha, float bgdimAmount) {
        // bgAlpha sets the activity window's alpha, and dimAmount takes effect only through the
        // FLAG_DIM_BEHIND flag added below.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        lp.dimAmount = bgdimAmount;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    private void showDialog(View v) {
        Dialog bottomDialog = new Dialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_im_add, null);
        bottomDialog.setCanceledOnTouchOutside(true); // 设置外部点击的时候，内容区域外弹窗消失
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        // Pixel height of the system status bar, looked up from the platform resources.
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
        int[] location = new int[2];
        v.getLocationInWindow(location);//返回视图在其窗口中的位置
        v.getLocationOnScreen(location);//返回视图在屏幕中的位置
        // 如果设置未0 则表示图片右部对齐按钮右部，如果设置会负数 则图片发生偏移负数的距离
        params.x = 0;
        // The dialog's top sits at v's bottom minus the status bar; for example, v at y 300, 40 px
        // tall, with a 60 px bar gives 280.
        params.y = location[1] + v.getHeight() - statusBarHeight;
        // With RIGHT gravity, x is an inset from the right edge, so 0 puts the dialog flush
        // against it.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        bottomDialog.show();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_chat_main;
    }
}
