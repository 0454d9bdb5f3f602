/*
 * Hosts a three-page chat screen: a tab strip and a swipeable pager showing a recent-contacts
 * list, a friends list and a group list, plus a header button that opens a dropdown menu. initView
 * builds the tabs and the pager's fragments, and initListener then attaches this fragment as the
 * tab, page and click listener, so it must run after initView. Tab taps drive the pager through
 * onTabSelect, and swipes drive the tabs through onPageSelected, which keeps both on the same
 * index. While the menu is open, setBackgroundAlpha fades the host activity's window, and the
 * window is restored when the menu is dismissed.
 */
package com.garnevio.ui.fragment.chat;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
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

import java.util.ArrayList;

public class ChatModularFragment extends BaseFragment<ChatModularPresenter> implements ChatModularView,
        OnTabSelectListener, ViewPager.OnPageChangeListener, View.OnClickListener {


    /**
     * The tab strip and the pager are index-aligned: tab i labels fragments.get(i).
     */
    private CommonTabLayout mMCommonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private XViewPager mMViewPager;
    private ImageView btnMessage;
    private MenuPopup menuPopup;
    private ImageView imgBack;
    private RelativeLayout statusBar;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        mMViewPager = findViewById(R.id.viewPager);
        btnMessage = findViewById(R.id.btnMessage);
        imgBack = findViewById(R.id.img_back);

        statusBar = view.findViewById(R.id.statusBar);
        // Sizes the statusBar spacer to the system status bar height so the header content starts
        // below it.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());


        // The list is replaced rather than reusing the field initializer, so each initView call
        // starts from exactly three tabs.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("消息", 0, 0));
        mTabEntities.add(new TabEntity("好友", 0, 0));
        mTabEntities.add(new TabEntity("群聊", 0, 0));

        mMCommonTabLayout.setTabData(mTabEntities);
        // Fragments are added in the same order as the tab titles; reordering one list without the
        // other would make a tab open the wrong page.
        fragments = new ArrayList<>();
        fragments.add(new ContactsFragment());
        fragments.add(new OkFriendsFragment());
        fragments.add(new OkGroupFragment());


        XFragmentPagerAdapter adapter;
        // getChildFragmentManager exists on android.app.Fragment only from API 17, so older
        // devices fall back to the fragment's own manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // API版本在17以上（含17）
            adapter = new XFragmentPagerAdapter(getChildFragmentManager(), fragments);
        } else {
            // API版本在17以下
            adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        }

        mMViewPager.setAdapter(adapter);
        // A limit of 3 keeps every page alive: from any page at most 2 others exist, both within
        // the limit, so switching tabs never recreates a list.
        mMViewPager.setOffscreenPageLimit(3);
        mMViewPager.setScrollble(true);

        menuPopup = new MenuPopup(mContext);


        Log.i("lpk","触发封装完成");
    }

    @Override
    protected void initListener() {
        // Requires the views assigned in initView; if these calls ran before it, they would
        // dereference null fields.
        mMCommonTabLayout.setOnTabSelectListener(this);
        mMViewPager.addOnPageChangeListener(this);
        btnMessage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The back arrow is hidden but keeps its space, because INVISIBLE still takes part in
        // layout, unlike GONE.
        imgBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabSelect(int position) {
        mMViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skips the update when the tab already matches, as happens when the page change itself
        // came from onTabSelect.
        if (mMCommonTabLayout.getCurrentTab() != position) {
            mMCommonTabLayout.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 菜单点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMessage) {
            // The x offset is the full screen width, measured from the button's left edge, which
            // pushes the popup toward the right.
            menuPopup.showAsDropDown(btnMessage, XScreenUtils.getScreenWidth(mContext), 0);
            // Each click installs a fresh listener; on dismiss the activity window returns to full
            // opacity.
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(mContext, 1f, 1f);
                }
            });
            // Fades the activity to 0.8 alpha while the menu is open; the dimAmount of 1 applies
            // because setBackgroundAlpha sets FLAG_DIM_BEHIND.
            setBackgroundAlpha(mContext, 0.8f, 1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha, float bgdimAmount) {
        // Edits the activity window's own attributes: alpha fades the window contents, and
        // dimAmount only has effect with FLAG_DIM_BEHIND, which is added on each call and not
        // cleared here.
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
        // Reads the platform's status bar height in pixels from the system resources.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
        int[] location = new int[2];
        v.getLocationInWindow(location);//返回视图在其窗口中的位置
        // The second call overwrites the array, so location ends up holding on-screen coordinates.
        v.getLocationOnScreen(location);//返回视图在屏幕中的位置
        // 如果设置未0 则表示图片右部对齐按钮右部，如果设置会负数 则图片发生偏移负数的距离
        params.x = 0;
        // Places the dialog's top at v's bottom edge minus the status bar height; for example, v
        // at screen y 200, 60 px tall, with a 50 px status bar gives y = 210.
        params.y = location[1] + v.getHeight() - statusBarHeight;
        // With RIGHT gravity, x counts inward from the right edge of the screen.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        bottomDialog.show();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_chat_main;
    }

    @Override
    protected ChatModularPresenter createPresenter() {
        return new ChatModularPresenter();
    }
}
