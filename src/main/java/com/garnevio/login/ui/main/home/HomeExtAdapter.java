/*
 * Binds the three home row kinds by view type: types 1 and 2 each build an image banner in a
 * BannerView, and type 3 loads one image into a commodity row. None of the binders reads the
 * HomeItemBean, so all rows of a type look the same whatever data they carry. Both banner binders
 * look up R.id.bannerViewPager and give it a DeftBannerAdapter whose pages use
 * holder_home_bannerimg_layout. They then call create() and supply a four-entry list of image
 * addresses.
 */
package com.garnevio.login.ui.main.home;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.login.R;

import java.util.ArrayList;
import java.util.List;

public class HomeExtAdapter extends BaseMultiItemQuickAdapter<HomeItemBean, BaseViewHolder> {
    public HomeExtAdapter () {
        // The layouts for types 1 and 2 must both contain a BannerView with the id
        // bannerViewPager, since both binders find it by that id.
        addItemType( 1, R.layout.holder_home_banner_layout );
        addItemType( 2, R.layout.holder_home_viewpager_layout );
        // Type 3 here maps to holder_home_commoditylist_layout, not the ext layout that
        // HomeAdapter registers for the same number.
        addItemType( 3, R.layout.holder_home_commoditylist_layout );
    }

    @Override
    protected void convert ( BaseViewHolder holder, HomeItemBean item ) {
        int itemType = holder.getItemViewType();
        // A type other than 1, 2 or 3 matches no case, and the row is left as inflated.
        switch (itemType){
            // 轮播图
            case 1:
                bindBannerData(holder);
                break;
            // Types 1 and 2 differ only in which layout hosts the BannerView; their binders run
            // identical steps.
            case 2:
                bindViewPagerData(holder);
                break;
            case 3:
                bindCommodityListData(holder);
                break;
        }
    }

    private void  bindCommodityListData (BaseViewHolder holder){
        // The layout must hold a SimpleDraweeView with the id simpleDraweeView, and every type-3
        // row loads the same fixed address.
        SimpleDraweeView simpleDraweeView =holder.itemView.findViewById(R.id.simpleDraweeView);
        //加载图片
        simpleDraweeView.setImageURI("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
    }

    private void bindViewPagerData ( BaseViewHolder holder) {
        BannerView mBannerView=holder.findView(R.id.bannerViewPager);
        // A new adapter is built on every bind, so a recycled holder has its banner set up again
        // each time it is bound.
        mBannerView.setAdapter(new DeftBannerAdapter<String>() {
            @Override
            protected void bindBannerData(com.zhpan.bannerview.BaseViewHolder holder, String imageUrl, int position, int pageSize) {
                SimpleDraweeView simpleDraweeView = holder.itemView.findViewById( R.id.simpleDraweeView);
                simpleDraweeView.setImageURI(imageUrl);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.holder_home_bannerimg_layout;
            }
        }).create();
        // The four entries alternate between two addresses: the first equals the third and the
        // second equals the fourth, so the banner shows two distinct images twice.
        List<String> list = new ArrayList<>();
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982638&di=139f717700b81a48d01aab0dfd7f8b48&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201205%2F20%2F20120520113807_ZhnCB.jpeg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982638&di=139f717700b81a48d01aab0dfd7f8b48&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201205%2F20%2F20120520113807_ZhnCB.jpeg");
        mBannerView.refreshData(list);
    }

    private void bindBannerData (BaseViewHolder holder) {

        // These are the same steps as bindViewPagerData, repeated for the type-1 layout.
        BannerView mBannerView=holder.findView(R.id.bannerViewPager);
        mBannerView.setAdapter(new DeftBannerAdapter<String>() {
            @Override
            protected void bindBannerData(com.zhpan.bannerview.BaseViewHolder holder, String imageUrl, int position, int pageSize) {
                SimpleDraweeView simpleDraweeView = holder.itemView.findViewById( R.id.simpleDraweeView);
                simpleDraweeView.setImageURI(imageUrl);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.holder_home_bannerimg_layout;
            }
        }).create();
        List<String> list = new ArrayList<>();
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982638&di=139f717700b81a48d01aab0dfd7f8b48&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201205%2F20%2F20120520113807_ZhnCB.jpeg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982638&di=139f717700b81a48d01aab0dfd7f8b48&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201205%2F20%2F20120520113807_ZhnCB.jpeg");
        mBannerView.refreshData(list);


    }

}
