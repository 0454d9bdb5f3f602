/*
 * Builds the shop top module: a banner carousel, an equity image button, a row of flash-sale
 * sessions and the goods for the selected session, with a live countdown. Binding sets up both
 * inner lists and fires the banner and session requests. The session response picks the session
 * running now, or the first one, and then setCountDowntimer starts the countdown and loads that
 * session's goods. Selection state lives on the PeriodsEntity objects in titleData, shared by the
 * fetch callback, the title click listener and the countdown. The CountDownTimer is kept in the
 * outer holder, so cancelTimer can stop it from outside the inner view holder.
 */
package com.garnevio.ui.fragment.shop;

import android.content.Intent;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.PeriodsEntity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.shop.allGoodsList.AllGoodsListActivity;
import com.garnevio.ui.shop.goodsDetail.GoodsDetailActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.ui.shop.virtualPopulationbuy.VirtualPopulationbuyActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;
import com.garnevio.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ShopTopHolder extends IViewHolder {
    /**
     * Flash-sale sessions; this reference is replaced wholesale by each periods response, and the
     * isSelect flag on each entry decides which session is counted down and loaded.
     */
    private List<PeriodsEntity> titleData = new ArrayList<>();
    /**
     * Only the most recently started countdown is referenced here; cancelTimer stops only that
     * one.
     */
    private CountDownTimer timer;

    /**
     * Stops the running countdown; the fragment calls this when its view goes.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_shop_top;
    }

    private class Holder extends XViewHolder<Object> {
        private BannerView bannerView;
        private ImageView img_equity;
        private XRecyclerView recyclerView_title, recyclerView_goods;
        private SeckillTitelHolder seckillTitelHolder;
        private TextView tv_more, tv_time, tv_hour, tv_minute, tv_second;
        private LinearLayout ms_ll, line_time;

        public Holder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            bannerView = (BannerView) findViewById(R.id.bannerView);
            img_equity = (ImageView) findViewById(R.id.img_equity);
            tv_time = (TextView) findViewById(R.id.tv_time);//倒计时
            line_time = (LinearLayout) findViewById(R.id.line_time);
            tv_hour = (TextView) findViewById(R.id.tv_hour);
            tv_minute = (TextView) findViewById(R.id.tv_minute);
            tv_second = (TextView) findViewById(R.id.tv_second);
            recyclerView_title = (XRecyclerView) findViewById(R.id.recyclerView_title);
            recyclerView_goods = (XRecyclerView) findViewById(R.id.recyclerView_goods);
            ms_ll = (LinearLayout) findViewById(R.id.newshop_ms_ll);
            tv_more = (TextView) findViewById(R.id.tv_more);
        }

        @Override
        protected void onBindData(Object o) {
            // All of this runs on every bind: the session row is horizontal, and a fresh title
            // holder and goods holder are bound each time, before both network requests start.
            recyclerView_title.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
            seckillTitelHolder = new SeckillTitelHolder();
            recyclerView_title.getAdapter().bindHolder(seckillTitelHolder, 0);
            getBannerData();
            periods();
            recyclerView_goods.getAdapter().bindHolder(new SeckillGoodsHolder());
            // A tap marks only the tapped index as selected, stops the old countdown, starts one
            // for the new session (which also reloads its goods), and then redraws the titles so
            // the highlight moves.
            seckillTitelHolder.onClikItem(new SeckillTitelHolder.onClikItemListener() {
                @Override
                public void onClick(int position) {
                    for (int i = 0; i < titleData.size(); i++) {
                        if (position == i) {
                            titleData.get(i).setSelect(true);
                        } else {
                            titleData.get(i).setSelect(false);
                        }
                    }
                    cancelTimer();
                    setCountDowntimer();
                    recyclerView_title.getAdapter().setData(0, titleData);
                }
            });

            img_equity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isBuy();
                }
            });

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AllGoodsListActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }


        private void periods() {//获取秒杀场次
            BaseApi.request(BaseApi.createApi(Api.class).periods(), new Observer<CommonEntity<List<PeriodsEntity>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<PeriodsEntity>> entity) {
                    // When the session list is empty, the whole flash-sale block is hidden and no
                    // timer or goods request starts.
                    if (entity.getData().size() != 0) {
                        ms_ll.setVisibility(View.VISIBLE);
                        titleData = entity.getData();
                        Date d1 = new Date(System.currentTimeMillis());
                        // Picks the session whose start and end bracket the current time. Any
                        // session that does not match re-marks entry 0 as selected, and a match
                        // clears entry 0 and marks itself. If no session is live, entry 0 stays
                        // selected. For example, sessions 10:00–12:00 and 14:00–16:00 at 15:00
                        // select the second; at 13:00 the first stays selected.
                        for (int i = 0; i < titleData.size(); i++) {
                            Date date_start = TimeUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                            Date date_end = TimeUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                            if (date_start.getTime() < d1.getTime() && d1.getTime() < date_end.getTime()) {
                                entity.getData().get(0).setSelect(false);
                                titleData.get(i).setSelect(true);
                                break;
                            } else {
                                entity.getData().get(0).setSelect(true);
                            }
                        }
                        // The old countdown is stopped before a new one starts, so a refetch
                        // (including the one from onFinish) does not leave two timers updating the
                        // same labels.
                        cancelTimer();
                        setCountDowntimer();
                        recyclerView_title.getAdapter().setData(0, titleData);
                    } else {
                        ms_ll.setVisibility(View.GONE);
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

        private void getBannerData() {
            BaseApi.request(BaseApi.createApi(Api.class).getShopBannerData("1"),
                    new Observer<CommonEntity<List<ShopBannerEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<List<ShopBannerEntity>> entity) {
                            List<ShopBannerEntity> bannerEntityList = entity.getData();
                            // A null or empty banner list hides the carousel instead of showing an
                            // empty one.
                            if (bannerEntityList != null && bannerEntityList.size() > 0) {
                                bannerView.setAdapter(new BannerAdapter<ShopBannerEntity>(bannerEntityList) {
                                    @Override
                                    public void bindImage(ImageView imageView, ShopBannerEntity model) {
                                        // Corners are rounded by 4 dp, converted to pixels for the
                                        // current screen density.
                                        X.image().loadRoundImage(mContext, model.getImg(), imageView, XScreenUtils.dip2px(mContext, 4));
                                    }

                                    @Override
                                    public void bindTitle(TextView textView, ShopBannerEntity model) {

                                    }

                                    @Override
                                    public void onItemClicked(int position, ShopBannerEntity model) {
                                        // A banner with no goods id opens its link URL in
                                        // WebActivity. The ids "-1", "-2" and "-3" each open a
                                        // fixed screen, and any other id opens the goods detail
                                        // for that id.
                                        if (StringUtils.isEmpty(model.getGoodsId())) {
                                            Intent intent = new Intent(mContext, WebActivity.class);
                                            intent.putExtra("url", model.getLinkUrl());
                                            mContext.startActivity(intent);
                                        } else {
                                            switch (model.getGoodsId()) {
                                                case "-1":
                                                    Intent intent1 = new Intent(mContext, VirtualShopPrettyActivity.class);
                                                    intent1.putExtra("type", 0);
                                                    mContext.startActivity(intent1);
                                                    break;
                                                case "-2":
                                                    Intent intent2 = new Intent(mContext, VirtualPopulationbuyActivity.class);
                                                    mContext.startActivity(intent2);
                                                    break;
                                                case "-3":
                                                    mContext.startActivity(new Intent(mContext, NobleListActivity.class));
                                                    break;
                                                default:
                                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                                    intent.putExtra("id", model.getGoodsId() + "");
                                                    mContext.startActivity(intent);
                                                    break;
                                            }
                                        }
                                    }
                                });
                            } else {
                                bannerView.setVisibility(View.GONE);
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

        private void isBuy(){
            // Routes the equity button by the server's status string: "0" opens UpEquityActivity,
            // "1" opens NewTeamActivity, and "2" shows a frozen-account toast. Any other value, a
            // failed response or an error does nothing. Like the presenter, it requires mContext
            // to be an XBaseActivity.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid()),
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<String> entity) {
                            if(entity.isSuccess()){
                                if(entity.getData().equals("0")){
                                    Intent intent = new Intent(mContext, UpEquityActivity.class);
                                    mContext.startActivity(intent);
                                }else if(entity.getData().equals("1")){
                                    Intent intent = new Intent(mContext, NewTeamActivity.class);
                                    mContext.startActivity(intent);
                                }else if(entity.getData().equals("2")){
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
                    });
        }

        private void spikeGoods(String id) {//获取秒杀商品
            // Asks for the goods of one session, filtered by the user's noble level and purchase
            // flag, and replaces the goods list with whatever comes back, even an empty list.
            BaseApi.request(BaseApi.createApi(Api.class).spikeGoods(id, UserInfoUtil.getUserInfo().getNobleLevel(), UserInfoUtil.getUserInfo().getIsBuy()),
                    new Observer<CommonEntity<List<SeckillGoodsEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<List<SeckillGoodsEntity>> entity) {
                            if (entity.getData().size() != 0) {
                                recyclerView_goods.getAdapter().setData(0, entity.getData());
                            } else {
                                recyclerView_goods.getAdapter().setData(0, entity.getData());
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

        private void setCountDowntimer() {
            // Handles every entry marked selected. For each one it sets the label and countdown
            // state, then loads that session's goods, whether the session is running, ended or not
            // yet started.
            for (int i = 0; i < titleData.size(); i++) {
                if (titleData.get(i).isSelect()) {
                    line_time.setVisibility(View.VISIBLE);
                    tv_time.setText("距离结束还剩:");
                    Date date_start, date_end;
                    Date d1 = new Date(System.currentTimeMillis());
                    date_start = TimeUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    date_end = TimeUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    // Counts down only while the current time lies strictly between start and end;
                    // the timer length is end minus now, ticking once per second.
                    if (date_end.getTime() > d1.getTime() && date_start.getTime() < d1.getTime()) {//当前时间大于开始时间，小于结束时间
                        timer = new CountDownTimer(date_end.getTime() - d1.getTime(), 1000) {
                            @Override
                            public void onTick(long l) {
                                // Remaining milliseconds are formatted as a time of day in GMT, so
                                // no local offset is added. For example, 3,725,000 ms formats as
                                // 01:02:05 and is split into the hour, minute and second labels.
                                // The hour field shows the hour of day, so spans of a day or more
                                // show hours modulo 24.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                                String hms = dateFormat.format(l);
                                String[] hmsArr = hms.split(":");
                                tv_hour.setText(hmsArr[0]);
                                tv_minute.setText(hmsArr[1]);
                                tv_second.setText(hmsArr[2]);
                            }

                            @Override
                            public void onFinish() {
                                line_time.setVisibility(View.GONE);
                                tv_time.setText("本场活动已结束");
                                // When the session ends, the sessions are fetched again, so the
                                // selection and countdown move on to whichever session is live
                                // then.
                                periods();
                            }
                        };
                        timer.start();
                    } else if (date_start.getTime() < d1.getTime()) {//开始时间小于当前时间
                        line_time.setVisibility(View.GONE);
                        tv_time.setText("本场活动已结束");
                    } else if (date_start.getTime() > d1.getTime()) {//开始时间大于当前时间
                        line_time.setVisibility(View.GONE);

                        tv_time.setText("本场活动尚未开始");
                    }
                    spikeGoods(titleData.get(i).getId());
                }
            }
        }

        @Override
        public void onClick(View view) {

        }
    }
}
