/*
 * Binds channel rows of type ChannelList.channel. Every row gets the same fixed image address and
 * the literal label 频道名称, so nothing from the ChannelList item is shown.
 */
package com.garnevio.login.ui.main.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garnevio.login.R;

public class HomeChannelAdapter extends BaseMultiItemQuickAdapter<ChannelList, BaseViewHolder> {
    public HomeChannelAdapter () {

        // The layout must contain views with the ids simpleDraweeView and tv, because the binder
        // looks up both by id.
        addItemType( ChannelList.channel, R.layout.holder_home_channer_list_layout );
    }

    @Override
    protected void convert (BaseViewHolder holder, ChannelList bean ) {
        // Rows of any other type are left unbound.
        if(holder.getItemViewType()==ChannelList.channel){
            bindCommodityListData( holder, bean );
        }

    }

    private void bindCommodityListData ( BaseViewHolder holder, ChannelList bean ) {
        SimpleDraweeView simpleDraweeView=holder.getView(R.id.simpleDraweeView);
        TextView tv=holder.getView(R.id.tv);
        //加载图片
        simpleDraweeView.setImageURI("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1606299982640&di=38302bc087bfe2ae2c1273ca335f36a3&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2018-10-11%2F5bbf009e40286.jpg");
        tv.setText("频道名称");
    }

}
