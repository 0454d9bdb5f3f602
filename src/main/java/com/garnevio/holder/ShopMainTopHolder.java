/*
 * Builds the header row of the shop home list and fills it from several separate network calls
 * that start once, in initView, when the row's view holder is created. The category grid, banner,
 * promo images and nested two-column goods grid are each filled by their own request callback, so
 * they appear in whatever order the responses arrive, and onBindData adds nothing from the bound
 * item. Two pieces of shared state link responses to taps: classifiyEntityList backs the category
 * grid and listCommonEntity backs the four promo images. Other taps open the search, cart and
 * purchase screens, and the shop image asks the server which screen to open.
 */
package com.garnevio.holder;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.adapter.ClassifiyAdapter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.BananerEntity;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.entity.GoodsClassifyEntity;
import com.garnevio.entity.GuideShopEntity;
import com.garnevio.entity.ShopTopEntity;
import com.garnevio.ui.my.team.TeamActivity;
import com.garnevio.ui.shop.goodsDetail.GoodsDetailActivity;
import com.garnevio.ui.shop.goodsList.MainGoodsListActivity;
import com.garnevio.ui.okshop.search.ShopSearchActivity;
import com.garnevio.ui.shop.shopCar.ShopCarActivity;
import com.garnevio.ui.shop.shopClassifiy.NewShopClassiftyActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.ui.shop.virtualPopulationbuy.VirtualPopulationbuyActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 商城首页顶部Holder
 */
public class ShopMainTopHolder extends IViewHolder {

    /**
     * Category list from the last getClssifiy response; the grid's item clicks index into it by
     * position, and it is replaced with an empty list when the server reports a non-OK code.
     */
    private List<ClassifiyEntity.Data> classifiyEntityList;

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view,adapter);
    }

    /**
     * Holds the header views and does all of its loading in initView; because nothing depends on
     * the bound ShopTopEntity, a rebound holder keeps the data it fetched when it was created.
     */
    public class ViewHolder extends XViewHolder<ShopTopEntity> {
        private BannerView bannerView;
        private XRecyclerView recyclerView;
        private ImageView imgPrettyNumber,imgeVirtualUser, imgSetUpShop;//靓号购买.虚拟人购买
        protected GridViewForScrollView gvClassify;

        protected ImageView img1; //包邮
        protected ImageView img2; //砍价
        protected ImageView img3; //秒杀
        protected ImageView img4; //榜单
        protected RelativeLayout rlSearch; //搜索
        protected ImageView imgShopcar; //购物车

        /**
         * Goods category response kept for the four promo image listeners, which read entries 0 to
         * 3 of its data at tap time.
         */
        CommonEntity<List<GoodsClassifyEntity>> listCommonEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            imgPrettyNumber = view.findViewById(R.id.img_pretty_number);
            imgeVirtualUser = view.findViewById(R.id.imge_virtual_user);
            img1 = view.findViewById(R.id.img1); //包邮
            img2 = view.findViewById(R.id.img2); //砍价
            img3 = view.findViewById(R.id.img3); //秒杀
            img4 = view.findViewById(R.id.img4); //榜单
            rlSearch = view.findViewById(R.id.rl_search); //搜索
            imgShopcar = view.findViewById(R.id.img_shopcar); //购物车
            bannerView = findViewById(R.id.banner_view);
            recyclerView = findViewById(R.id.recyclerView);
            gvClassify = view.findViewById(R.id.gv_classify);
            imgSetUpShop = findViewById(R.id.img_set_up_shop);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            recyclerView.getAdapter().bindHolder(new ShopMainBottomHolder());
            recyclerView.getAdapter().bindHolder(new ShopMainBottomHolder());
            // Lays the nested hot-goods list out two items per row; the next line passes the
            // RecyclerView to the adapter's onAttachedToRecyclerView after this layout manager is
            // in place.
            recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());
            Glide.with(mContext).load(R.mipmap.kaidian).into(imgSetUpShop);
            // Both loaders only start requests; the grid and banner stay empty until their
            // responses arrive, and a failed request leaves them empty because both onError
            // handlers are blank.
            getClssifiy();
            getLogo();
            imgPrettyNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //靓号
                    Intent intent = new Intent(mContext, VirtualShopPrettyActivity.class);
                    intent.putExtra("type", 0);
                    mContext.startActivity(intent);
                }
            });
            imgeVirtualUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, VirtualPopulationbuyActivity.class);
                    mContext.startActivity(intent);
                }
            });
            // Grid items exist only once getClssifiy has set an adapter built over
            // classifiyEntityList, so taps arrive only after that list has been filled.
            gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    Intent intent = new Intent(mContext, NewShopClassiftyActivity.class);
                    // Both the category id and the tapped position are sent as strings, built by
                    // joining each value to an empty string.
                    intent.putExtra("id", "" + classifiyEntityList.get(position).getId());
                    intent.putExtra("position", "" + position);
                    mContext.startActivity(intent);
                }
            });
            imgShopcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShopCarActivity.class);
                    mContext.startActivity(intent);
                }
            });
            rlSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShopSearchActivity.class);
                    mContext.startActivity(intent);
                }
            });
            // The server decides the result of this tap: getIsBuy chooses between the upgrade
            // screen, the team screen and a frozen-account toast.
            imgSetUpShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getIsBuy();
                }
            });

            // Loads hot goods for the nested grid using the current user's uid; on success the
            // page's item list goes to the nested adapter, and errors are ignored, which leaves
            // the grid empty.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).hot("", "1", "30", "1", UserInfoUtil.getUserInfo().getUid(), "1"), new Observer<CommonEntity<PageEntity<GuideShopEntity>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<PageEntity<GuideShopEntity>> entity) {
                    recyclerView.getAdapter().setData(0, entity.getData().getData());
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

            //获取商品列表分类
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getGoods(), new Observer<CommonEntity<List<GoodsClassifyEntity>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<List<GoodsClassifyEntity>> listCommonEntity) {
                    // Stores the response on the holder rather than in the callback parameter of
                    // the same name, so the click listeners below can read it later.
                    ViewHolder.this.listCommonEntity = listCommonEntity;
                    // The promo GIFs and their listeners are set only after this response arrives,
                    // so before then the four images are blank and do nothing when tapped.
                    Glide.with(mContext).asGif().load(R.mipmap.baoyou).into(img1);//包邮

                    Glide.with(mContext).asGif().load(R.mipmap.kankan).into(img2);//砍价
                    Glide.with(mContext).asGif().load(R.mipmap.miaosha).into(img3);//秒杀

                    Glide.with(mContext).asGif().load(R.mipmap.bangdan).into(img4);//榜单
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MainGoodsListActivity.class);
                            // Each promo image maps to a fixed index in the category data, from 0
                            // to 3; the size check skips the tap when that entry is missing. For
                            // example, with 3 categories img4 sees size <= 3 and returns without
                            // starting anything.
                            if (ViewHolder.this.listCommonEntity.getData() == null || ViewHolder.this.listCommonEntity.getData().size() <= 0) return;
                            intent.putExtra("id", "" + ViewHolder.this.listCommonEntity.getData().get(0).getId());
                            mContext.startActivity(intent);
                        }
                    });
                    img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MainGoodsListActivity.class);
                            if (ViewHolder.this.listCommonEntity.getData() == null || ViewHolder.this.listCommonEntity.getData().size() <= 1) return;
                            intent.putExtra("id", "" + ViewHolder.this.listCommonEntity.getData().get(1).getId());
                            mContext.startActivity(intent);
                        }
                    });
                    img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MainGoodsListActivity.class);
                            if (ViewHolder.this.listCommonEntity.getData() == null || ViewHolder.this.listCommonEntity.getData().size() <= 2) return;
                            intent.putExtra("id", "" + ViewHolder.this.listCommonEntity.getData().get(2).getId());
                            mContext.startActivity(intent);
                        }
                    });
                    img4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MainGoodsListActivity.class);
                            if (ViewHolder.this.listCommonEntity.getData() == null || ViewHolder.this.listCommonEntity.getData().size() <= 3) return;
                            intent.putExtra("id", "" + ViewHolder.this.listCommonEntity.getData().get(3).getId());
                            mContext.startActivity(intent);
                        }
                    });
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
         * Left empty because everything in the header comes from requests made in initView, not
         * from the bound item.
         */
        @Override
        protected void onBindData(ShopTopEntity shopTopEntity) {

        }

        @Override
        public void onClick(View view) {
        }

        /**
         * 获取用户信息，未实名时提示认证
         */
        public void getData() {
            // Runs only when the cached uid is non-empty; it fetches the full user record to
            // refresh the cached user type and to check real-name verification.
            if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUid())) {
                //判断是否实名认证了
                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).alluserinfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<AllUserEntity>>() {

                    @Override
                    public void onNext(CommonEntity<AllUserEntity> allUserEntityCommonEntity) {
                        // When the response or its data is null, nothing is updated and no dialog
                        // is shown.
                        if (allUserEntityCommonEntity == null || allUserEntityCommonEntity.getData() == null || TextUtils.isEmpty(allUserEntityCommonEntity.getData().getUserType() + "")) {
                        } else {
                            UserInfoUtil.getUserInfo().setUserType(allUserEntityCommonEntity.getData().getUserType() + "");
                            X.user().setUserInfo(UserInfoUtil.getUserInfo());
                            // Any isRz value other than 1 counts as unverified and shows the
                            // real-name verification dialog; a failed request instead shows the
                            // exception message as a toast.
                            if (allUserEntityCommonEntity.getData().getIsRz() != 1) {
                                // 未实名
                                GoToRealNameAuthDialog dialog = new GoToRealNameAuthDialog(mContext);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
            }
        }

        /**
         * Loads the banner entries; the banner adapter is installed only when the response
         * succeeds with at least one entry, otherwise the banner is left as it was.
         */
        private void getLogo() {

            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).bannner(), new Observer<CommonEntity<List<BananerEntity>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<List<BananerEntity>> listCommonEntity) {
                    if (listCommonEntity.isSuccess() && listCommonEntity.getData().size() != 0) {
                        bannerView.setAdapter(new BannerAdapter<BananerEntity>(listCommonEntity.getData()) {
                            @Override
                            public void bindTitle(TextView view, BananerEntity entity) {
                            }

                            @Override
                            public void bindImage(ImageView view, BananerEntity entity) {

                                // Each slide image is loaded centred, with bg_okyy as the
                                // placeholder resource.
                                X.image().loadCenterImage(mContext, entity.getImg(), view, R.mipmap.bg_okyy);

                            }

                            @Override
                            public void onItemClicked(int position, BananerEntity entity) {
                                // A slide whose businessId is 0 does nothing when tapped; any
                                // other id opens the goods detail screen with that id passed as a
                                // string.
                                if(entity.getBusinessId()!=0){
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("id", entity.getBusinessId() + "");
                                    mContext.startActivity(intent);
                                }

                            }
                        });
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
         * Requests categories with an empty argument and rebuilds the grid adapter from the
         * result; the list field is reassigned before the adapter is built, so grid items and grid
         * taps use the same list.
         */
        private void getClssifiy() {

            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getcategory(""), new Observer<ClassifiyEntity>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ClassifiyEntity classifiyEntity) {
                    if (classifiyEntity.getCode() == BaseApi.REQUEST_OK) {
                        classifiyEntityList = classifiyEntity.getData();
                        ClassifiyAdapter classifiyAdapter = new ClassifiyAdapter(mContext, classifiyEntityList);
                        gvClassify.setAdapter(classifiyAdapter);

                    } else {
                        // A non-OK code yields an empty list rather than null, so the grid shows
                        // no items; a failed request changes nothing.
                        classifiyEntityList = new ArrayList<>();
                        ClassifiyAdapter classifiyAdapter = new ClassifiyAdapter(mContext, classifiyEntityList);
                        gvClassify.setAdapter(classifiyAdapter);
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


    }


    /**
     * Decides the shop-image tap from the server's string result: "0" opens UpEquityActivity, "1"
     * opens TeamActivity and "2" shows a frozen-account toast. Any other value, an unsuccessful
     * response or an error does nothing.
     */
    private void getIsBuy() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity.isSuccess()) {
                    if (commonEntity.getData().equals("0")) {
                        //没有购买优势
                        Intent intent = new Intent(mContext, UpEquityActivity.class);
                        mContext.startActivity(intent);
                    } else if (commonEntity.getData().equals("1")) {
                        //购买优势了
                        Intent intent = new Intent(mContext, TeamActivity.class);
                        mContext.startActivity(intent);
                    } else if (commonEntity.getData().equals("2")) {
                        //账号被冻结
                        XToastUtil.showToast("账号被冻结，请联系管理员");
                    }
                }

            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 设置布局id
     */
    @Override
    public int getLayout() {
        // Layout inflated for this header row; its view ids must match the ones looked up in
        // initView.
        return R.layout.item_shop_main_top;
    }

}
