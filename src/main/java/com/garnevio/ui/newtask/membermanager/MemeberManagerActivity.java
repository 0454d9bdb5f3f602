/*
 * Shows a task list whose rows expand and collapse, plus a slide-in side drawer with its own
 * search box and list. Taps on the activity's views go to one onClick that gates repeated taps and
 * routes back, team member navigation and drawer show or hide. Row toggles come back through
 * EventBus: rows post MemberEventBean, and onOpenCloseChange flips the bean in the adapter's data
 * group 0 and rebinds that row, so the activity stays registered from onCreate until onDestroy.
 */
package com.garnevio.ui.newtask.membermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.newtask.membermanager.event.MemberEventBean;
import com.garnevio.ui.newtask.membermanager.teammember.TaskTeamMemberActivity;
import com.garnevio.utils.OnClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout resource is named by the YContentView annotation, and every id looked up in initView
 * is expected in that layout.
 */
@YContentView(R.layout.activity_newtaskmembermanager_layout)
public class MemeberManagerActivity extends BaseActivity<MemberManagerPresenter> implements MemberManagerView {

    RelativeLayout back_rl, teammmembermanager_rl, drawer_memeber_rl;
    LinearLayout nomemeber_ll, havememeber_ll, drawer_layout;
    TextView to_share_tv, do_search_tv, all_memeber_number, gray_tv, drawer_do_search_tv;
    ClearEditText search_ed,drawer_search_ed;
    XRecyclerView xRecyclerView, drawer_recycler;

    @Override
    protected MemberManagerPresenter createPresenter() {
        return new MemberManagerPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; the @Subscribe method below receives toggle events only
        // while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the default bus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        teammmembermanager_rl = (RelativeLayout) findViewById(R.id.teammmembermanager_rl);
        nomemeber_ll = (LinearLayout) findViewById(R.id.nomemeber_ll);
        to_share_tv = (TextView) findViewById(R.id.to_share_tv);
        havememeber_ll = (LinearLayout) findViewById(R.id.havememeber_ll);
        drawer_memeber_rl = (RelativeLayout) findViewById(R.id.drawer_memeber_rl);
        do_search_tv = (TextView) findViewById(R.id.do_search_tv);
        search_ed=(ClearEditText) findViewById(R.id.search_ed);
        all_memeber_number = (TextView) findViewById(R.id.all_memeber_number);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        gray_tv = (TextView) findViewById(R.id.gray_tv);
        drawer_layout = (LinearLayout) findViewById(R.id.drawer_layout);
        drawer_do_search_tv = (TextView) findViewById(R.id.drawer_do_search_tv);
        drawer_search_ed=(ClearEditText)findViewById(R.id.drawer_search_ed);
        drawer_recycler = (XRecyclerView) findViewById(R.id.drawer_recycler);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        teammmembermanager_rl.setOnClickListener(this);
        to_share_tv.setOnClickListener(this);
        drawer_memeber_rl.setOnClickListener(this);
        do_search_tv.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        // The layout manager and MemberTaskHolder are set before setData, so rows are bound
        // through MemberTaskHolder.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new MemberTaskHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        // Placeholder items for the task list
        List<MemberTaskBean> datalist = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datalist.add(new MemberTaskBean());
        }
        // The list goes into data group 0, the same group onOpenCloseChange reads when toggling a
        // row.
        xRecyclerView.getAdapter().setData(0, datalist);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Runs after super.onClick; the routing below happens only when OnClickUtils.isFastClick
        // returns true.
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.teammmembermanager_rl:
                startActivity(new Intent(this, TaskTeamMemberActivity.class));
                break;
            case R.id.drawer_memeber_rl:
                showDrawer();
                break;
            case R.id.gray_tv:
                dismissDrawer();
                break;
        }

    }

    //显示抽屉，从左向右进入
    public void showDrawer() {
        // gray_tv is made visible first so that a tap on it reaches dismissDrawer while the drawer
        // is open.
        gray_tv.setVisibility(View.VISIBLE);
        Animation animation= AnimationUtils.loadAnimation(this, R.anim.view_left_in);
        drawer_layout.startAnimation(animation);
        drawer_layout.setVisibility(View.VISIBLE);
    }

    //隐藏抽屉，从右向左退出
    public void dismissDrawer() {
        gray_tv.setVisibility(View.GONE);
        // The exit animation is started before the drawer is set to GONE, in the same order
        // showDrawer uses.
        Animation animation= AnimationUtils.loadAnimation(this, R.anim.view_left_out);
        drawer_layout.startAnimation(animation);
        drawer_layout.setVisibility(View.GONE);
        // Hides the keyboard in case drawer_search_ed still has it open.
        hideSoft(gray_tv);

    }

    /**
     * 隐藏输入法
     */
    private void hideSoft(View view) {
        // Focus moves to the given view first so no search field keeps it, then that view's window
        // token names the window to hide the input method from; flag 0 adds no extra hide
        // conditions.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Runs on the main thread because it changes adapter data and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCloseChange(MemberEventBean event) {
        // Stores the negation of the posted flag: event (4, true) sets row 4 closed, then
        // notifyItemChanged makes MemberTaskHolder rebind it with the new visibility.
        if (event != null) {
            ((MemberTaskBean) xRecyclerView.getAdapter().getData(0).get(event.getPosition())).setOpen(!event.isOpen());
            xRecyclerView.getAdapter().notifyItemChanged(event.getPosition());
        }
    }
}
