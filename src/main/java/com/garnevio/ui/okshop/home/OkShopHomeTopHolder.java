/*
 * Builds the top block of the shop home list: a banner, a grid of promoted goods capped at four,
 * and a flash-sale section with selectable time slots, a countdown and up to three goods for the
 * chosen slot. Each bind starts three independent network requests, and their callbacks fill the
 * views as they arrive. The slot request picks the slot whose window contains the current time, or
 * the first slot, then restarts the countdown, which in turn loads that slot's goods. When a
 * countdown ends, the slots are requested again. The countdown timer and slot list live on the
 * outer object, so cancelTimer must run when the view is torn down.
 */
package com.garnevio.ui.okshop.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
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
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.allextension.AllExtensionActivity;
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.home.data.OkShopSeckillBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;
import com.garnevio.ui.okshop.seckill.ShopSckillMainActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.ui.shop.virtualPopulationbuy.VirtualPopulationbuyActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;
import com.garnevio.utils.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Supplies the layout and creates Holder instances; because Holder is an inner class, every Holder
 * made by one instance shares that instance's timer and slot list.
 */
public class OkShopHomeTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_okshop_home_top_layout;
    }

    /**
     * The bound data object is ignored; every view here is filled from its own network request.
     */
    private class Holder extends XViewHolder<Object> {
        RelativeLayout extension_ll;
        RelativeLayout to_all_rl;
        private XRecyclerView extension_recycler;
        private BannerView bannerView;
        private ImageView img_equity;
        private TextView tv_time;
        private LinearLayout line_time;
        private TextView tv_hour;
        private TextView tv_minute;
        private TextView tv_second;
        private XRecyclerView recyclerView_title;
        private XRecyclerView recyclerView_goods;
        private OkShopHomeSeckillTitleHolder seckillTitelHolder;
        private LinearLayout ms_ll;
        private TextView tv_more;
        TextView ms_tv_more;

        public Holder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            extension_ll = (RelativeLayout) findViewById(R.id.extension_ll);
            to_all_rl = (RelativeLayout) findViewById(R.id.to_all_rl);
            extension_recycler = (XRecyclerView) findViewById(R.id.extension_recycler);
            bannerView = (BannerView) findViewById(R.id.bannerView);
            img_equity = (ImageView) findViewById(R.id.img_equity);
            tv_time = (TextView) findViewById(R.id.tv_time);
            line_time = (LinearLayout) findViewById(R.id.line_time);
            tv_hour = (TextView) findViewById(R.id.tv_hour);
            tv_minute = (TextView) findViewById(R.id.tv_minute);
            tv_second = (TextView) findViewById(R.id.tv_second);
            recyclerView_title = (XRecyclerView) findViewById(R.id.recyclerView_title);
            recyclerView_goods = (XRecyclerView) findViewById(R.id.recyclerView_goods);
            ms_ll = (LinearLayout) findViewById(R.id.newshop_ms_ll);
            tv_more = (TextView) findViewById(R.id.tv_more);
            ms_tv_more = (TextView) findViewById(R.id.ms_tv_more);
            // Slot titles scroll sideways in a single row.
            recyclerView_title.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            seckillTitelHolder = new OkShopHomeSeckillTitleHolder();
            // The title holder is kept in a field so the click listener and the slot response can
            // read and set the checked index.
            recyclerView_title.getAdapter().bindHolder(seckillTitelHolder, 0);
            recyclerView_goods.getAdapter().bindHolder(new OkShopHomeSeckillGoodsHolder(), 0);
            // Registers a fallback holder with an icon and an empty-list message for the goods
            // list.
            recyclerView_goods.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.shopcar_icon_404, "暂无秒杀商品哦~"));
            recyclerView_goods.getAdapter().onAttachedToRecyclerView(recyclerView_goods.getRecyclerView());
            extension_recycler.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
            // Promoted goods are laid out as a two-column grid.
            extension_recycler.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        }

        @Override
        protected void onBindData(Object data) {
            // The listeners below are reassigned on every bind, and all three requests are sent
            // again.
            getBannerData();
            getExtensionGoodsList();
            periods();
            // Selecting a slot marks only that slot as selected, records its index, restarts the
            // countdown for it (which also reloads its goods) and redraws the titles.
            seckillTitelHolder.onClikItem(new OkShopHomeSeckillTitleHolder.onClikItemListener() {
                @Override
                public void onClick(int postion) {
                    // Tapping the slot that is already checked does nothing, so its timer and
                    // goods are not reloaded.
                    if (seckillTitelHolder.getNowcheck() == postion) {
                        return;
                    }
                    for (int i = 0; i < titleData.size(); i++) {
                        if (postion == i) {
                            titleData.get(i).setSelect(true);
                            seckillTitelHolder.setNowcheck(i);
                        } else {
                            titleData.get(i).setSelect(false);
                        }
                    }
                    // The old timer is stopped first; otherwise two timers would write to the same
                    // hour, minute and second views.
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
                    Intent intent = new Intent(mContext, AllGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    // The goods list screen is opened with an empty "key" extra.
                    bundle.putString("key", "");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            ms_tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShopSckillMainActivity.class);
                    mContext.startActivity(intent);
                }
            });
            to_all_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, AllExtensionActivity.class));
                }
            });
        }

        /**
         * Loads the sale slots; an empty list hides the whole flash-sale section and sets the
         * checked index to -1.
         */
        private void periods() {
            BaseApi.request(BaseApi.createApi(Api.class).getSeckillTimeList(), new Observer<CommonEntity<List<OkShopSeckillTitleBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<OkShopSeckillTitleBean>> entity) {
                    if (entity.getData().size() == 0) {
                        seckillTitelHolder.setNowcheck(-1);
                        ms_ll.setVisibility(View.GONE);
                    } else {
                        ms_ll.setVisibility(View.VISIBLE);
                        // The server list replaces the shared slot list, which the click listener
                        // and setCountDowntimer both read.
                        titleData = entity.getData();
                        Date date = new Date(System.currentTimeMillis());
                        // Selects the first slot whose start is strictly before now and whose end
                        // is strictly after now, deselecting slot 0; while no slot matches, slot 0
                        // stays selected with index 0. Example: slots 10–12 and 12–14 at 13:00:
                        // i=0 misses and selects slot 0, then i=1 matches, so slot 0 is cleared,
                        // slot 1 is selected with index 1, and the loop stops. At 9:00 nothing
                        // matches and slot 0 stays selected.
                        for (int i = 0; i < titleData.size(); i++) {
                            Date startDate = TimeUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                            Date endDate = TimeUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                            if (startDate.getTime() < date.getTime() && date.getTime() < endDate.getTime()) {
                                entity.getData().get(0).setSelect(false);
                                titleData.get(i).setSelect(true);
                                seckillTitelHolder.setNowcheck(i);
                                break;
                            } else {
                                entity.getData().get(0).setSelect(true);
                                seckillTitelHolder.setNowcheck(0);
                            }
                        }
                        // Stops any running countdown before starting one for the newly selected
                        // slot.
                        cancelTimer();
                        setCountDowntimer();
                        recyclerView_title.getAdapter().setData(0, titleData);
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
         * Fetches banner entries; a null or empty list hides the banner view.
         */
        private void getBannerData() {
            BaseApi.request(BaseApi.createApi(Api.class).getNewShopBanner("1"), new Observer<CommonEntity<List<ShopBannerEntity>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<ShopBannerEntity>> entity) {
                    List<ShopBannerEntity> data = entity.getData();
                    if (data != null && data.size() > 0) {
                        BannerAdapter<ShopBannerEntity> adapter = new BannerAdapter<ShopBannerEntity>(data) {
                            @Override
                            public void bindTitle(TextView tv, ShopBannerEntity dataEntity) {

                            }

                            @Override
                            public void bindImage(ImageView img, ShopBannerEntity dataEntity) {
                                // Images are loaded with corners rounded by 4dp, converted to
                                // pixels for this screen.
                                X.image().loadRoundImage(mContext, dataEntity.getImg(), img, XScreenUtils.dip2px(mContext, 4));
                            }

                            @Override
                            public void onItemClicked(int position, ShopBannerEntity dataEntity) {
                                // Routing: an empty goods id opens the entry's link in a web page;
                                // "-1", "-2" and "-3" each open a dedicated screen; any other
                                // value opens the goods detail page with that id.
                                if (StringUtils.isEmpty(dataEntity.getGoodsId())) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("url", dataEntity.getLinkUrl());
                                    mContext.startActivity(intent);
                                } else {
                                    switch (dataEntity.getGoodsId()) {
                                        case "-1":
                                            Intent intent = new Intent(mContext, VirtualShopPrettyActivity.class);
                                            intent.putExtra("type", 0);
                                            mContext.startActivity(intent);
                                            break;
                                        case "-2":
                                            Intent intent2 = new Intent(mContext, VirtualPopulationbuyActivity.class);
                                            mContext.startActivity(intent2);
                                            break;
                                        case "-3":
                                            mContext.startActivity(new Intent(mContext, NobleListActivity.class));
                                            break;
                                        default:
                                            Intent intent1 = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                                            intent1.putExtra("goodsId", dataEntity.getGoodsId() + "");
                                            mContext.startActivity(intent1);
                                            break;
                                    }

                                }
                            }
                        };
                        bannerView.setAdapter(adapter);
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

        @Override
        public void onClick(View v) {

        }


        /**
         * Checks the current user's status with a loading dialog tied to the host screen. mContext
         * must be an XBaseActivity, or the cast throws.
         */
        private void isBuy() {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid()), new io.reactivex.Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> ret) {
                    // "0" opens the upgrade screen, "1" opens the team screen, and "2" shows a
                    // frozen-account toast; any other value or an unsuccessful reply does nothing.
                    if (ret.isSuccess()) {
                        if (ret.getData().equals("0")) {
                            Intent intent = new Intent(mContext, UpEquityActivity.class);
                            mContext.startActivity(intent);
                        } else if (ret.getData().equals("1")) {
                            Intent intent = new Intent(mContext, NewTeamActivity.class);
                            mContext.startActivity(intent);
                        } else if (ret.getData().equals("2")) {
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
            }, CustomDialogUtil.showLoadDialog(mContext, ""));
        }

        /**
         * Loads the goods for one slot id and shows at most the first three. For example, five
         * results display items 0–2.
         */
        private void spikeGoods(String ids) {
            BaseApi.request(BaseApi.createApi(Api.class).getSeckillDataList(ids), new Observer<CommonEntity<List<OkShopSeckillBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<OkShopSeckillBean>> entity) {
                    List<OkShopSeckillBean> dataBeans = entity.getData();
                    if (dataBeans != null && entity.getData().size() != 0) {
                        List<OkShopSeckillBean> data = new ArrayList<>();
                        if (dataBeans.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                data.add(dataBeans.get(i));
                            }
                        } else {
                            data.addAll(dataBeans);
                        }
                        recyclerView_goods.getAdapter().setData(0, data);
                        recyclerView_goods.getAdapter().notifyDataSetChanged();
                    } else {
                        // A null or empty result is passed to the adapter unchanged.
                        recyclerView_goods.getAdapter().setData(0, dataBeans);
                        recyclerView_goods.getAdapter().notifyDataSetChanged();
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
         * For each selected slot (the selection logic leaves one), sets the countdown label, then
         * loads that slot's goods whether or not the sale is running.
         */
        private void setCountDowntimer() {
            for (int i = 0; i < titleData.size(); i++) {
                if (titleData.get(i).isSelect()) {
                    line_time.setVisibility(View.VISIBLE);
                    tv_time.setText("距离结束还剩:");
                    Date date = new Date(System.currentTimeMillis());
                    Date StartDate = TimeUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    Date endDate = TimeUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    // A timer runs only while now lies strictly inside the slot's window. It
                    // counts the remaining milliseconds and ticks once per second.
                    if (endDate.getTime() > date.getTime() && StartDate.getTime() < date.getTime()) {
                        // The timer is stored in the shared field so cancelTimer can stop it
                        // later.
                        timer = new CountDownTimer(endDate.getTime() - date.getTime(), 1000) {
                            @Override
                            public void onTick(long l) {
                                // Formats the remaining milliseconds as a UTC time of day, so the
                                // fields read as hours, minutes and seconds left. Example:
                                // 3,725,000 ms gives 01:02:05. The hour field shows the remainder
                                // modulo 24.
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                                String time = sdf.format(l);
                                String[] strings = time.split(":");
                                tv_hour.setText(strings[0]);
                                tv_minute.setText(strings[1]);
                                tv_second.setText(strings[2]);
                            }

                            @Override
                            public void onFinish() {
                                line_time.setVisibility(View.GONE);
                                tv_time.setText("本场活动已结束");
                                // Asks for the slots again, so the selection moves to whichever
                                // slot is active now.
                                periods();
                            }
                        };
                        timer.start();
                    } else if (StartDate.getTime() < date.getTime()) {
                        line_time.setVisibility(View.GONE);
                        tv_time.setText("本场活动已结束");
                    } else if (StartDate.getTime() > date.getTime()) {
                        line_time.setVisibility(View.GONE);
                        tv_time.setText("本场活动尚未开始");
                    }
                    // The goods are loaded for every selected slot, including ones that have not
                    // started or have already ended.
                    spikeGoods(titleData.get(i).getId());
                }

            }
        }

        /**
         * Loads promoted goods into the grid, showing at most four. A null response or an empty
         * list hides the section, and request errors appear as a toast with the exception message.
         */
        public void getExtensionGoodsList() {
            BaseApi.request(BaseApi.createApi(Api.class).getNewShopExtensionList(), new Observer<CommonEntity<List<NewShopListBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<NewShopListBean>> goodsListBeanCommonEntity) {
                    if (goodsListBeanCommonEntity != null) {
                        List<NewShopListBean> dataBeans = goodsListBeanCommonEntity.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            extension_ll.setVisibility(View.VISIBLE);
                            List<NewShopListBean> data = new ArrayList<>();
                            // Example: six results display items 0–3; three results display all
                            // three.
                            if (dataBeans.size() > 4) {
                                for (int i = 0; i < 4; i++) {
                                    data.add(dataBeans.get(i));
                                }
                            } else {
                                data.addAll(dataBeans);
                            }
                            extension_recycler.getAdapter().setData(0, data);
                            extension_recycler.getAdapter().notifyDataSetChanged();
                        } else {
                            extension_ll.setVisibility(View.GONE);
                        }
                    } else {
                        extension_ll.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showError(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * A single countdown shared by the Holders; it is replaced on each restart and stopped by
     * cancelTimer.
     */
    private CountDownTimer timer;
    /**
     * Starts empty, so the click listener and setCountDowntimer find nothing to do before the
     * first slot response replaces the list.
     */
    private List<OkShopSeckillTitleBean> titleData = new ArrayList<>();

    /**
     * Stops the running countdown; the fragment calls this when its view goes.
     */
    public void cancelTimer() {
        // The timer stays null until the first countdown starts, so this can be called safely
        // before any slot has loaded.
        if (timer != null) {
            timer.cancel();
        }
    }

}
