/*
 * Row factory for the guild type popup. It supplies the item layout and creates MyHolder rows,
 * which show a type's name and, on click, post the bound GuildTypeBean on the default EventBus so
 * that CreateGuildActivity.onCheck can apply the choice.
 */
package com.garnevio.ui.channel.createguild;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.channel.createguild.data.GuildTypeBean;

import org.greenrobot.eventbus.EventBus;

public class GuildTypeCheckHolder extends IViewHolder implements View.OnClickListener {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new MyHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_guildtype_layout;
    }

    /**
     * This outer handler does nothing; the selection is posted from MyHolder.onClick.
     */
    @Override
    public void onClick(View v) {

    }


    class MyHolder extends XViewHolder<GuildTypeBean> {

        TextView name_tv;

        public MyHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            name_tv=itemView.findViewById(R.id.parent_channel_tv);
        }

        @Override
        public void onClick(View v) {
            // Any registered subscriber for GuildTypeBean receives this, so the row needs no
            // reference to the activity.
            EventBus.getDefault().post(itemData);
        }

        @Override
        protected void onBindData(GuildTypeBean data) {
            name_tv.setText(data.getName());
        }
    }
}
