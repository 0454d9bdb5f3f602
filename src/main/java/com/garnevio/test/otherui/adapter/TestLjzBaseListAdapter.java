/*
 * Renders each row as either a banner carousel or a single image, choosing by the view type that
 * the constructor registers. convert reads the holder's view type and hands off to one of two bind
 * helpers. Neither helper reads the item, so every row of the same type shows the same fixed
 * images. The banner helper first sets up its BannerView and then feeds it a hard-coded list of
 * image addresses.
 */
package com.garnevio.test.otherui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garnevio.app.R;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.test.otherui.data.OtherUiItemListBean;

import java.util.ArrayList;
import java.util.List;

public class TestLjzBaseListAdapter extends BaseMultiItemQuickAdapter<OtherUiItemListBean, BaseViewHolder> {

    /**
     * The base adapter maps the number returned as each item's type to the layout registered here
     * when it inflates the row.
     */
    public TestLjzBaseListAdapter() {
        // 1: banner, 2: image
        addItemType(1,R.layout.item_testljzbaselist_banner_layout);
        addItemType(2,R.layout.item_testljzbaselist_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherUiItemListBean item) {
        // The holder was created for the item's type, so this value is one of the numbers
        // registered in the constructor.
        int itemViewType = helper.getItemViewType();

        // Any other type matches no case, and the inflated layout is left without binding.
        switch (itemViewType){
            case 1:
                bindBannerData(helper);
                break;
            case 2:
                bindImgData(helper);
                break;
        }
    }

    private void bindImgData(BaseViewHolder helper){
        // Fresco's SimpleDraweeView loads the fixed address given as a URI string.
        SimpleDraweeView imageView = helper.findView(R.id.simpleDraweeView);
        imageView.setImageURI("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
    }

    private void bindBannerData(BaseViewHolder baseViewHolder){
        // A new adapter is set and create() is called every time a banner row is converted, with
        // page style, a reveal width of 100 dp turned into pixels for the context's display
        // density, and create() chained in that order.
        BannerView bannerView = baseViewHolder.findView(R.id.bannerViewPager);
        bannerView.setAdapter(new DeftBannerAdapter<String>() {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_bannerimg_layout;
            }

            @Override
            protected void bindBannerData(com.zhpan.bannerview.BaseViewHolder holder, String data, int position, int pageSize) {
                SimpleDraweeView imageView1 = holder.itemView.findViewById(R.id.simpleDraweeView);
                imageView1.setImageURI(data);
            }


        })
                .setPageStyle(4)
                .setRevealWidth(XScreenUtils.dip2px(getContext(), 100))
                .create();

        // The list holds four entries, two addresses each added twice, so the carousel gets four
        // pages.
        List<String> list =new ArrayList<>();
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982638&di=139f717700b81a48d01aab0dfd7f8b48&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201205%2F20%2F20120520113807_ZhnCB.jpeg");

        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982638&di=139f717700b81a48d01aab0dfd7f8b48&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201205%2F20%2F20120520113807_ZhnCB.jpeg");

        // The pages are handed over only after the banner has been configured and created above.
        bannerView.refreshData(list);
    }
}
