/*
 * Row holder for the framework's XRecyclerView that shows a parent channel's name and, on click,
 * posts the row's ParentChannelBean on the default EventBus. CreateChannelActivity uses it in its
 * picker popup and receives the bean in onCheck, so selection travels through the bus rather than
 * a direct callback.
 */
package com.garnevio.ui.channel.createchannel;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.channel.createchannel.data.ParentChannelBean;

import org.greenrobot.eventbus.EventBus;

public class ParentChannelHolder extends IViewHolder implements View.OnClickListener {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new MyHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_parentchannel_layout;
    }

    @Override
    public void onClick(View view) {

    }


    class MyHolder extends XViewHolder<ParentChannelBean> {
        TextView name_tv;
        public MyHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            name_tv=itemView.findViewById(R.id.parent_channel_tv);
        }

        @Override
        protected void onBindData(ParentChannelBean data) {
            name_tv.setText(data.getName());
        }

        @Override
        public void onClick(View view) {
            // Posts the bound bean itself, so every registered ParentChannelBean subscriber
            // receives the choice, including the open CreateChannelActivity, which stores it and
            // dismisses the popup.
            EventBus.getDefault().post(itemData);
        }
    }
}
