/*
 * Builds the header cell of a commodity list: the section title, a five-column grid of up to ten
 * categories loaded from the server, a "more" link and an equity image. The outer holder only
 * stores the key and keyName given at construction and lets the recycler framework create the
 * inner TopHolder from the header layout. On each bind, TopHolder installs the grid's layout
 * manager and OkShopCommodityTypeHolder, then requests the category list for key, and the response
 * fills the grid. Tapping the equity image asks the server which page the current user may open
 * and routes there.
 */
package com.garnevio.ui.okshop.commodity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.OkShopMainTypeBean;
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.ui.shop.virtualPopulationbuy.VirtualPopulationbuyActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OkShopCommodityTopHolder extends IViewHolder {

    /**
     * Category key. It is sent in the list request, copied into every grid cell and put into the
     * intent for the all-goods screen.
     */
    private String key;
    /**
     * Title shown above the grid, also handed to each grid cell for its "more" tile.
     */
    private String keyName;

    public OkShopCommodityTopHolder(String key,String keyName){
        this.key = key;
        this.keyName = keyName;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new TopHolder(view,xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_okshop_commodity_top_layout;
    }

    /**
     * Non-static inner class, so it reads the enclosing holder's key and keyName directly.
     */
    class TopHolder extends XViewHolder<Object>{

        XRecyclerView type_re;
        TextView type_name_tv,tv_more;
        BannerView bannerView;

        private ImageView img_equity;


        public TopHolder(View itemView, XRecyclerViewAdapter recyclerViewAdapter) {
            super(itemView, recyclerViewAdapter);
        }

        @Override
        protected void initView(View itemView) {
            // Views are looked up once per holder here, and onBindData uses them without null
            // checks, so each id must exist in the header layout.
            type_re = findViewById(R.id.type_recyclerview);
            type_name_tv = findViewById(R.id.type_name_tv);
            bannerView = findViewById(R.id.bannerView);
            tv_more = findViewById(R.id.tv_more);


            img_equity = findViewById(R.id.img_equity);
        }


        @Override
        protected void onBindData(Object itemData) {
            type_name_tv.setText(keyName);

            // Five columns, so the at most ten cells that getTypeList passes on fill two full
            // rows.
            type_re.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext,5));

            // The grid cells get the same key and keyName so the tenth cell can open the full
            // category screen for this section.
            type_re.getAdapter().bindHolder(new OkShopCommodityTypeHolder(key,keyName));

            // A network request starts on every bind, and the grid keeps its old content until
            // onNext delivers the response.
            getTypeList(key);


            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AllGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    // Uses the same "key" extra name that a grid cell uses for a single category
                    // id, here carrying the whole section's key.
                    bundle.putString("key", key);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });





            img_equity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isBuy();
                }
            });
        }


        /*
         * 0：进入权益礼包页面 1：进入团队页面 2：账号被冻结
         */
        private void isBuy(){
            // The cast requires mContext to be an XBaseActivity, or a ClassCastException is
            // thrown. A loading dialog is created and passed as the last argument together with
            // the observer.
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid())
                    , new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(CommonEntity<String> t) {
                            // Only a successful response leads anywhere. The data string is
                            // compared with the codes listed above, and any other value does
                            // nothing.
                            if (t.isSuccess()) {
                                if(t.getData().equals("0")){
                                    Intent intent = new Intent(mContext, UpEquityActivity.class);
                                    mContext.startActivity(intent);
                                }else if(t.getData().equals("1")){
                                    Intent intent = new Intent(mContext, NewTeamActivity.class);
                                    mContext.startActivity(intent);
                                }else if(t.getData().equals("2")){
                                    // Code 2 opens no page and only shows a toast.
                                    XToastUtil.showToast("账号被冻结，请联系管理员");
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onComplete() {}
                    }, CustomDialogUtil.showLoadDialog(mContext,""));
        }



        private void getBannerData(){
            BaseApi.request(BaseApi.createApi(Api.class).getNewShopBanner("1"), new Observer<CommonEntity<List<ShopBannerEntity>>>() {
                @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<List<ShopBannerEntity>> t) {
                        List<ShopBannerEntity> bannerData = t.getData();
                        if (bannerData != null && bannerData.size() > 0) {
                            bannerView.setAdapter(new BannerAdapter<ShopBannerEntity>(bannerData) {
                                @Override
                                public void bindImage(ImageView imageView, ShopBannerEntity data) {
                                    X.image().loadRoundImage(mContext, data.getImg(), imageView, XScreenUtils.dip2px(mContext, 4));
                                }

                                @Override
                                public void bindTitle(TextView titleView, ShopBannerEntity data) {
                                }

                                @Override
                                public void onItemClicked(int position, ShopBannerEntity data) {
                                    if(StringUtils.isEmpty(data.getGoodsId())){
                                        Intent intent = new Intent(mContext, WebActivity.class);
                                        intent.putExtra("url", data.getLinkUrl());
                                        mContext.startActivity(intent);
                                    }else {
                                        switch (data.getGoodsId()) {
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
                                                intent1.putExtra("goodsId", data.getGoodsId() + "");
                                                mContext.startActivity(intent1);
                                                break;
                                        }
                                    }
                                }
                            });
                        }else{
                            bannerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
            );
        }

        /**
         * Requests the categories for key, with "3" as the second argument, and trims the result
         * to the grid's ten cells.
         */
        private void getTypeList(String key) {
            BaseApi.request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).getNewShopMainTypeList(key,"3"),
                    new Observer<CommonEntity<List<OkShopMainTypeBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(CommonEntity<List<OkShopMainTypeBean>> t) {
                            // A null entity or null data leaves the grid unchanged.
                            if(t != null){
                                if(t.getData() != null){
                                    List<OkShopMainTypeBean> list = t.getData();
                                    // Example: 14 categories become the first 10 in order, and 10
                                    // or fewer pass unchanged. OkShopCommodityTypeHolder turns
                                    // data position 9 into the "more" tile, so with 10 or more
                                    // categories only nine appear by name.
                                    if(list.size() > 10){
                                        List<OkShopMainTypeBean> list1 = new ArrayList<>();
                                        for(int i = 0; i < 10; i++){
                                            list1.add(list.get(i));
                                        }
                                        // The same adapter call as the else branch, given a new
                                        // list that holds the first ten entries in their original
                                        // order.
                                        type_re.getAdapter().setData(0,list1);
                                    }else{
                                        type_re.getAdapter().setData(0,list);
                                    }
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failed request is reported as a toast containing the exception's
                            // message.
                            XToastUtil.showToast(e.getMessage());
                        }
                        @Override
                        public void onComplete() {}
                    });
        }

        @Override
        public void onClick(View view) {

        }
    }


}
