/*
 * Shows a pull-to-refresh, paged list of group-buy goods under a header, above a strip of
 * right-to-left scrolling danmaku items that announce other users' group-buy activity. The
 * presenter's callbacks (setTotalPage, setData, loadFail, loadDanMuListSuccess,
 * loadRichSettingSuccess, loadRoleSuccess) fill the adapter and drive the refresh layout's loading
 * state through the shared nowPage and allPage counters. Danmaku entries are queued in dm_list,
 * released one at a time by a Timer, and handed to test_hander so they are built on the main
 * thread. Each item first shows a default avatar and is redrawn once Glide delivers the real one.
 * A GroupListToOrderEvent posted on EventBus leads to the order confirmation screen, with a
 * server-side goods check first for every type except "0".
 */
package com.velvotra.piecegroup.groupworkmain;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garnevio.baselibrary.dialog.ShowRoleDialog;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.NoTitleWebActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.allgoods.adapter.ImageSpanCentre;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.TouristManager;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.velvotra.api.ShopApi;
import com.velvotra.piecegroup.groupworkmain.adapter.GroupWorkListAdapter;
import com.velvotra.piecegroup.groupworkmain.data.DanmuShowBean;
import com.velvotra.piecegroup.groupworkmain.data.GroupListToOrderEvent;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.piecegroup.groupworkmain.data.RichListSettingBean;
import com.velvotra.piecegroup.mypiecegroup.MyPieceGroupActivity;
import com.velvotra.sureorder.SureOrderActivity;
import com.velvotra.sureorder.data.SureOrderGoodsBean;
import com.velvotra.utils.AcFunDanmakuParser;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupWorkMainActivity extends BaseMvpActivity<GroupWorkMainPresenter> implements GroupWorkMainView, View.OnClickListener {
    RelativeLayout back_rl;
    private DanmakuView mDanmakuView;
    TextView to_groupwork_role;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    GroupWorkListAdapter adapter;
    private DanmakuContext mContext;
    private AcFunDanmakuParser mParser;
    /**
     * Queue of danmaku entries not yet shown; the timer task takes from the front, and
     * loadDanMuListSuccess replaces the whole list.
     */
    List<DanmuShowBean> dm_list = new ArrayList<>();
    ShowRoleDialog showRoleDialog;
    ImageView to_my_groupwork_img;
    Timer dm_timer;
    /**
     * Kept so that a second error arriving while one tip is still showing is dropped instead of
     * stacking dialogs.
     */
    TipsDialog error_dialog;
    ImageView to_h5_rich_list;
    /**
     * Main-thread handler. Message 1 carries a DanmuShowBean from the timer thread to be turned
     * into a danmaku. Message 2 carries a BaseDanmaku whose real avatar must be fetched, since
     * Glide loads started from the activity need the main thread.
     */
    private Handler test_hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    DanmuShowBean bean = (DanmuShowBean) msg.obj;
                    addDanmaku(bean);
                    break;
                case 2:
                    BaseDanmaku danmaku = (BaseDanmaku) msg.obj;
                    DanmuShowBean showBean = (DanmuShowBean) danmaku.tag;
                    // The avatar is circle-cropped, with the default head icon as placeholder and
                    // error image. When it arrives, the danmaku text is rebuilt around it and the
                    // item is invalidated so the view redraws it in place of the default avatar.
                    Glide.with(GroupWorkMainActivity.this).load(showBean.getImgPath())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.head_icon_default)
                                    .placeholder(R.mipmap.head_icon_default)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transforms(new CircleCrop())).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource != null) {
                                SpannableStringBuilder spannable = createSpannable(resource, showBean);
                                danmaku.text = spannable;
                                // Checked because onDestroy releases and nulls the view, and an
                                // image can arrive afterwards.
                                if (mDanmakuView != null) {
                                    mDanmakuView.invalidateDanmaku(danmaku, false);
                                }
                            }


                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void setTotalPage(int allPage) {
        this.allPage = allPage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; it is needed for
        // onStartGroupWorkEvent to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected GroupWorkMainPresenter buildPresenter() {
        return new GroupWorkMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_groupworkmain_layout;
    }

    @Override
    protected void initView() {
        iniState();
        back_rl = findViewById(R.id.back_rl);
        mDanmakuView = findViewById(R.id.danmu_view);
        to_groupwork_role = findViewById(R.id.to_groupwork_role);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        to_my_groupwork_img = findViewById(R.id.to_my_groupwork_img);
    }

    /**
     * The rule text goes to the web screen under "content", together with a fixed title.
     */
    public void showRole(String rule) {
        Bundle bundle = new Bundle();
        bundle.putString("content", rule);
        bundle.putString("title", "活动规则");
        ActivityStartUtils.startActivityWithBundle(GroupWorkMainActivity.this, WebActivity.class, bundle);
    }

    @Override
    public void loadRoleSuccess(String content) {
        showRole(content);
    }

    @Override
    public void loadNoraml() {
        getPresenter().getRichListSetting();
        nowPage = 1;
        getPresenter().getGroupWorkList(nowPage);

    }

    @Override
    protected void initData() {
        // The danmaku feed is fetched only here, so pull-to-refresh does not restart it.
        getPresenter().getDanMuList();
        loadNoraml();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartGroupWorkEvent(GroupListToOrderEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType().equals("0")) {
            toSureOrder(event.getBean(), event.getType());
        } else {
            //检查商品状态
            BaseApi.request(BaseApi.createApi(ShopApi.class).checkCanStartGroupWork(event.getBean().getGoodsId()), new HttpObserver<CommonEntity<String>>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onErrorCode(Throwable e) {
                    // Only code 412 shows the server's message to the user; any other failure
                    // closes the loading dialog with no feedback.
                    HttpException error = (HttpException) e;
                    if (error.getCode() == 412) {
                        showErrorTips(error.getMessage());
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> commonEntity) {
                    //继续下一步
                    toSureOrder(event.getBean(), event.getType());
                }

                @Override
                public void onError(Throwable e) {

                }
            }, LoadingUtil.showLoadDialog(getContext()));

        }

    }

    /**
     * Both buttons only dismiss the dialog, so this is purely informational.
     */
    public void showErrorTips(String content) {
        if (error_dialog != null && error_dialog.isShowing()) {
            return;
        }
        error_dialog = new TipsDialog(this);
        error_dialog.showListener("提示", content, "", "我知道了", 1, "", "#222222", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                error_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                error_dialog.dismiss();
            }
        });
    }

    /**
     * Builds a one-item order for a quantity of "1" from the list bean, with an empty cart id and
     * profit price. The price is passed both as a string and as its raw value. shareUserId is null
     * for type "0" and "0" for type "1", and is not set at all for any other type.
     */
    public void toSureOrder(GroupWorkGoodsListBean bean, String type) {
        List<SureOrderGoodsBean> orderList = new ArrayList<>();
        SureOrderGoodsBean orderGoodsBean = new SureOrderGoodsBean();
        orderGoodsBean.setGoodsBuyCarId("");
        orderGoodsBean.setGoodsExpressPrice(bean.getNormalExpress());
        orderGoodsBean.setShopId(bean.getBusinessUserId());
        orderGoodsBean.setShopName(bean.getShopName());
        orderGoodsBean.setGoodsId(bean.getGoodsId());
        orderGoodsBean.setGoodsImg(bean.getLogo());
        orderGoodsBean.setGoodsName(bean.getName());
        orderGoodsBean.setGoodsPrice(bean.getPrice() + "");
        orderGoodsBean.setGoods_OldPrice(bean.getPrice());
        orderGoodsBean.setGoodsProfitPrice("");
        orderGoodsBean.setGoodsSepcKey(bean.getGoodsSepcKey());
        orderGoodsBean.setGoodsSpecName(bean.getGoodsSepcName());
        orderGoodsBean.setGoodsNum("1");
        orderList.add(orderGoodsBean);
        Bundle bundle = new Bundle();

        bundle.putString("isMember", "0");
        bundle.putString("isEquity", "0");
        if (type.equals("0")) {
            bundle.putString("shareUserId", null);
        } else if (type.equals("1")) {
            bundle.putString("shareUserId", "0");
        }
        bundle.putString("from", "groupwork");
        // The cast relies on ArrayList being Serializable; the elements must also be serializable
        // for the bundle to be written.
        bundle.putSerializable("orderData", (Serializable) orderList);
        ActivityStartUtils.startActivityWithBundle(GroupWorkMainActivity.this, SureOrderActivity.class, bundle);
    }


    @Override
    public void setData(List<GroupWorkGoodsListBean> list) {
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }

        // Assumes a page size of 20. For example, 13 items end paging; 20 items on page 3 of 3
        // also end it; 20 items on page 2 of 5, or more than 20, re-enable load-more.
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (list.size() < 20) {
                //直接无更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (list.size() == 20 && nowPage == allPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Clears a no-more-data state left by an earlier page, for instance after a
                // refresh brings back a full first page.
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }

    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadDanMuListSuccess(List<DanmuShowBean> list) {
        if (list != null) {
            dm_list = list;
            TestAddDanmu();
        }
    }

    @Override
    public void loadRichSettingSuccess(RichListSettingBean bean) {
        if (bean.getConfigStatus() == 1) {
            to_h5_rich_list.setVisibility(View.VISIBLE);
        } else {
            to_h5_rich_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dm_timer != null) {
            dm_timer.cancel();
            dm_timer = null;
        }
        test_hander.removeCallbacksAndMessages(null);
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }

    }

    @Override
    protected void initListener() {

        // The header is inflated with no parent, and to_h5_rich_list lives inside it, so it is
        // looked up on headerView. loadRichSettingSuccess relies on this field being set here.
        View headerView = LayoutInflater.from(this).inflate(R.layout.holder_groupwork_header_layout, null);
        to_h5_rich_list = headerView.findViewById(R.id.to_h5_rich_list);
        adapter = new GroupWorkListAdapter(R.layout.holder_groupworkmain_list_layout, new ArrayList<GroupWorkGoodsListBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(GroupWorkMainActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // Shown by the adapter when it has no goods items.
        adapter.setEmptyView(R.layout.holder_groupworklist_empty_layout);
        back_rl.setOnClickListener(this);
        to_groupwork_role.setOnClickListener(this);
        to_my_groupwork_img.setOnClickListener(this);
        to_h5_rich_list.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The next page is requested only while nowPage < allPage. For example, with
                // allPage 3 and nowPage 3, nothing is requested.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getGroupWorkList(nowPage);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();

            }
        });
        // Needs mDanmakuView, which initView finds, and uses mCacheStufferAdapter for avatar
        // loading.
        init();
    }

    @Override
    public void onClick(View v) {
        // A click goes ahead only when isFastClick() returns true; otherwise it is ignored.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) {
            GroupWorkMainActivity.this.finish();
        } else if (v.getId() == R.id.to_groupwork_role) {
            getPresenter().getGroupRole();
        } else if (v.getId() == R.id.to_my_groupwork_img) {//我的拼团
            // Tourists are stopped here from opening their group buys and the rich list.
            if (TouristManager.checkIsTourist(GroupWorkMainActivity.this)) {
                return;
            }
            ActivityStartUtils.startActivity(this, MyPieceGroupActivity.class);
        } else if (v.getId() == R.id.to_h5_rich_list) {
            if (TouristManager.checkIsTourist(GroupWorkMainActivity.this)) {
                return;
            }
            toH5List();
        }
    }

    /**
     * Appends the current user's token and avatar path as query parameters to a fixed page
     * address, and opens it in the untitled web screen.
     */
    public void toH5List() {
        Intent intent = new Intent(GroupWorkMainActivity.this, NoTitleWebActivity.class);
        String commonurl = "https://h5.shop.example/#/pages/activity-list/activity-list?";
        commonurl = commonurl + "token=" + UserInfoManager.getUserInfo().getToken() + "&photo=" + UserInfoManager.getUserInfo().getImgPath();
        intent.putExtra("url", commonurl);
        startActivity(intent);
    }


    /**
     * Cache stuffer used by the danmaku context. It keeps the spanned-text measuring of its
     * parent, draws no text outline, and paints a translucent rounded box behind each item.
     */
    class GrayBackGround extends SpannedCacheStuffer {
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setColor(Color.parseColor("#66000000"));
            // The box is inset by 2px on each side and starts 7dp below the item's top, ending at
            // its full paint height. It has 15dp corner radii and is filled with black at alpha
            // 0x66, about 40% opacity.
            canvas.drawRoundRect(new RectF(left + 2, XScreenUtils.dip2px(GroupWorkMainActivity.this, 7) + top, left + danmaku.paintWidth - 2, top + danmaku.paintHeight - XScreenUtils.dip2px(GroupWorkMainActivity.this, 0))
                    , XScreenUtils.dip2px(GroupWorkMainActivity.this, 15), XScreenUtils.dip2px(GroupWorkMainActivity.this, 15), paint);
        }

    }

    /**
     * Configures the danmaku view. Right-to-left scrolling items are limited to 3 lines, overlap
     * settings are given for the scrolling and top types, and the frame interval follows the
     * display. For example, a 60 Hz screen gives (int)(1000/60) = 16 ms.
     */
    private void init() {

        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mContext = DanmakuContext.create();

        // 设置更新率，按屏幕刷新率计算每帧间隔
        mContext.setFrameUpateRate((int) (1000f / getWindowManager().getDefaultDisplay().getRefreshRate()));
        // Merging of duplicates is off, scrolling runs at twice the speed, and items are 10dp
        // apart. GrayBackGround draws each item, and the proxy is told when an item is about to be
        // drawn so its avatar can be fetched.
        mContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(2f)
                .setDanmakuMargin(XScreenUtils.dip2px(this, 10))
                .setCacheStuffer(new GrayBackGround(), mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        mParser = new AcFunDanmakuParser();
        // Playback starts only from the prepared callback below, once the view reports that it is
        // ready.
        mDanmakuView.prepare(mParser, mContext);
        mDanmakuView.enableDanmakuDrawingCache(true);
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    mDanmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                    Log.d("弹幕文本", "danmakuShown text=" + danmaku.text);
                }

                @Override
                public void drawingFinished() {
                    // Rewinds the view's timeline to 0 each time drawing finishes.
                    mDanmakuView.seekTo(0L);
                }
            });
        }

    }


    /**
     * prepareDrawing can be called off the main thread, as its fromWorkerThread flag shows. It
     * only posts message 2, so the Glide load happens on the main thread.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            // The cast assumes every danmaku carries a DanmuShowBean tag, which addDanmaku always
            // sets.
            Log.i("lpk弹幕图片", "开始下载" + ((DanmuShowBean) danmaku.tag).getImgPath());
            Message message = new Message();
            message.obj = danmaku;
            message.what = 2;
            test_hander.sendMessage(message);
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
        }
    };

    /**
     * After a 100 ms delay, one entry is released every 500 ms. For example, 10 entries go out at
     * 100, 600, ... up to 4600 ms. Once the queue is empty the task keeps running but does nothing
     * until onDestroy cancels the timer.
     */
    private void TestAddDanmu() {
        dm_timer = new Timer();
        dm_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dm_list.size() <= 0) {//全部数据已经展示完了
                    return;
                }
                if (dm_list.size() > 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = dm_list.get(0);
                    dm_list.remove(0);
                    test_hander.sendMessage(message);
                }
            }
        }, 100, 500);
    }

    private void addDanmaku(DanmuShowBean bean) {
        // Nothing is added if the factory yields no item or the view has already been released in
        // onDestroy.
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        // The default avatar lets the item be shown at once. The real one is swapped in through
        // the proxy and message 2.
        Drawable defDrawable = getResources().getDrawable(R.mipmap.default_avatar_icon_def);
        danmaku.text = createSpannable(defDrawable, bean);
        danmaku.padding = 15;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        danmaku.setTag(bean);
        // The start time falls 100 to 599 ms after the view's current time, since nextInt(500)
        // yields 0 to 499. This staggers items that arrive close together.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 100 + new Random().nextInt(500));
        danmaku.textSize = XScreenUtils.dip2px(this, 10);
        danmaku.textColor = Color.GREEN;
        mDanmakuView.addDanmaku(danmaku);


    }

    /**
     * Builds one danmaku line: the avatar image, a masked nickname in yellow, then an action
     * phrase that depends on the bean type.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable, DanmuShowBean bean) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String text1 = " 图片  ";
        SpannableString spannableString = new SpannableString(text1);
        drawable.setBounds(0, 0, XScreenUtils.dip2px(this, 18), XScreenUtils.dip2px(this, 18));
        ImageSpanCentre span = new ImageSpanCentre(drawable, 2);
        // The image span covers every character between the first and the last space of text1, so
        // the drawable replaces them and leaves one space on each side. The drawable is first
        // sized to an 18dp square.
        spannableString.setSpan(span, 1, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        String nickName = bean.getNickname();
        // Names longer than 2 characters keep their first 2 and end in "***"; for example, "abcde"
        // becomes "ab***". Shorter names are kept as they are.
        if (nickName.length() > 2) {
            nickName = nickName.substring(0, 2) + "***";
        }
        String textName = nickName + " ";
        SpannableString spannableString_name = new SpannableString(textName);
        String proName = bean.getGoodsName();

        // Goods names longer than 10 characters are cut to 10 and end in "...". The result is then
        // padded with one space on each side.
        if (proName.length() > 10) {
            proName = proName.substring(0, 10) + "...";
        }
        proName = " " + proName + " ";
        spannableString_name.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCF5B")), 0, spannableString_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString_name);
        // Types 1 and 2 append a white action word, the yellow goods name and a white suffix. Type
        // 3 has no suffix. Type 4 shows the cash-back amount plus a unit in yellow instead of the
        // goods name. Any other type shows only the avatar and the nickname.
        if (bean.getType() == 1) {
            String text2 = "已发起";
            SpannableString spannableString_use = new SpannableString(text2);
            spannableString_use.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString_use.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString_use);

            SpannableString proSpan = new SpannableString(proName);
            proSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCF5B")), 0, proSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(proSpan);

            SpannableString spannableString_enter = new SpannableString("拼团 ");
            spannableString_enter.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString_enter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString_enter);

        } else if (bean.getType() == 2) {
            String text2 = "已参加";
            SpannableString spannableString_use = new SpannableString(text2);
            spannableString_use.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString_use.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString_use);
            SpannableString proSpan = new SpannableString(proName);
            proSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCF5B")), 0, proSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(proSpan);

            SpannableString spannableString_enter = new SpannableString("拼团 ");
            spannableString_enter.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString_enter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString_enter);
        } else if (bean.getType() == 3) {
            String text2 = "已抢购成功";
            SpannableString spannableString_use = new SpannableString(text2);
            spannableString_use.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString_use.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString_use);
            SpannableString proSpan = new SpannableString(proName);
            proSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCF5B")), 0, proSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(proSpan);
        } else if (bean.getType() == 4) {
            String text2 = "已返现";
            SpannableString spannableString_use = new SpannableString(text2);
            spannableString_use.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString_use.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString_use);
            SpannableString proSpan = new SpannableString(bean.getCashBack() + "元");
            proSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCF5B")), 0, proSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(proSpan);
            SpannableString proSpan2 = new SpannableString("补贴 ");
            proSpan2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, proSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(proSpan2);
        }

        return spannableStringBuilder;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is skipped until the view is prepared, and onResume resumes only a view that is
        // both prepared and paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }
}
