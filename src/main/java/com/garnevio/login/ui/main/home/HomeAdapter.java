/*
 * Binds home list rows of item type 3 only, using the ext commodity layout. Each row shows one
 * fixed image address in its SimpleDraweeView and the content text of its HomeExtListBean payload.
 */
package com.garnevio.login.ui.main.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garnevio.login.R;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeItemBean, BaseViewHolder> {
    public HomeAdapter () {

        // Type 3 here maps to a different layout than type 3 in HomeExtAdapter.
        addItemType( 3, R.layout.holder_home_ext_commoditylist_layout );
    }

    @Override
    protected void convert ( BaseViewHolder holder, HomeItemBean item ) {
        if(holder.getItemViewType()==3){
            bindCommodityListData( holder, item );
        }

    }

    private void bindCommodityListData ( BaseViewHolder holder, HomeItemBean item ) {
        // The cast requires every type-3 item to carry a HomeExtListBean; any other payload throws
        // ClassCastException here.
        HomeExtListBean bean = (HomeExtListBean) item.getItemData();
        SimpleDraweeView simpleDraweeView=holder.getView(R.id.simpleDraweeView);
        TextView tv=holder.getView(R.id.tv);
        //加载图片
        simpleDraweeView.setImageURI("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        tv.setText(bean.getContent());
    }

}
