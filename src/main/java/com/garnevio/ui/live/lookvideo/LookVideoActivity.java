/*
 * Plays short videos full screen in a vertical list that snaps one item at a time. A page
 * controller pulls pages through the presenter, and after the first load the list jumps to the
 * index passed in the Intent's "position" extra. When scrolling settles, every video is released
 * and the one in the snapped item starts; pausing the screen releases them all. A ShortVideoEntity
 * posted on the default EventBus reloads the list through the page controller's refresh.
 */
package com.garnevio.ui.live.lookvideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.Jzvd;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ShortVideoEntity;
import com.garnevio.holder.LookVideoHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 类描述：抖音看短视频
 * <p>
 */
@YContentView(R.layout.activity_look_video)
public class LookVideoActivity extends BaseActivity<LookVideoPresenter> implements LookVideView {
    protected XRecyclerView recyclerView;
    private BPageController pageController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        // Registered here and unregistered in onDestroy so the bus stops delivering events once
        // this activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected LookVideoPresenter createPresenter() {
        return new LookVideoPresenter();
    }

    /**
     * 设置内容延伸到状态栏，状态栏透明
     *
     * @param activity Activity
     */
    public static void fullScreen(Activity activity) {
        // On API 21 and up the layout extends under the status bar, which is drawn transparent; on
        // API 19 and 20 only the translucent-status flag is set; below 19 the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置系统栏属性
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);//状态栏透明
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShortVideoEntity shortVideoEntity) {//收到短视频事件后刷新列表
        pageController.refresh();
    }

    /**
     * Shared by initView, the scroll listener and success: the snap helper needs this manager to
     * find the snapped item, and success scrolls through it.
     */
    LinearLayoutManager linearLayoutManager;
    PagerSnapHelper pagerSnapHelper;
    private String position;
    private boolean scrolledToStart;

    @Override
    protected void initView() {
        position = getIntent().getStringExtra("position");
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        pagerSnapHelper = new PagerSnapHelper();
        // Attached to the inner RecyclerView so each fling stops on exactly one item, which makes
        // the snapped item the one whose video plays.
        pagerSnapHelper.attachToRecyclerView(recyclerView.getRecyclerView());
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        recyclerView.getAdapter().bindHolder(new LookVideoHolder());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; nothing in this class restarts it
        // until the next scroll settles.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initListener() {
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 0 is RecyclerView.SCROLL_STATE_IDLE: only once the snap has settled is the
                    // visible item known, so dragging and settling states do nothing.
                    case 0:
                        View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
                        // Releasing every player before starting the snapped one keeps at most one
                        // video playing, even when the list settles back on the same item.
                        Jzvd.releaseAllVideos();

                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(snapView);
                        // Only holders bound by LookVideoHolder have a player under R.id.video;
                        // any other holder type is skipped.
                        if (holder != null && holder instanceof LookVideoHolder.ViewHolder) {
                            ((Jzvd) holder.itemView.findViewById(R.id.video)).startVideo();
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void initData() {
        pageController = new BPageController(recyclerView);
        pageController.setType(0);
        // The presenter answers each page request in onRequest, and its second request calls
        // success once that page arrives.
        pageController.setRequest(mPresenter);
        pageController.refresh();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void success() {
        // This runs after every page load, but the list moves to the start index only the first time.
        // Offset 0 puts that item flush with the top; "3" shows the fourth video.
        if (scrolledToStart) {
            return;
        }
        scrolledToStart = true;
        // position must be a decimal integer string; a missing extra makes parseInt throw
        // NumberFormatException.
        recyclerView.getRecyclerView().scrollToPosition(Integer.parseInt(position));
        linearLayoutManager.scrollToPositionWithOffset(Integer.parseInt(position), 0);
    }
}
