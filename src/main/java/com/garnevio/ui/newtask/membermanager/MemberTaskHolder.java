/*
 * Renders each MemberTaskBean as a task row that can expand and collapse, using the bean's open
 * flag to pick the open or close control and to show or collapse the detail block. Neither control
 * changes the bean: a tap posts a MemberEventBean with the row's adapter position and current flag
 * on the default EventBus, and the subscribing activity flips the flag and has the row rebound.
 */
package com.garnevio.ui.newtask.membermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.newtask.membermanager.event.MemberEventBean;
import com.garnevio.utils.OnClickUtils;

import org.greenrobot.eventbus.EventBus;

public class MemberTaskHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new TaskHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_membertask_layout;
    }


    class TaskHolder extends XViewHolder<MemberTaskBean> {

        ImageView head_img;
        TextView name_tv,price_tv,idnumber_tv,task_status_tv,content_tv,open_tv,close_tv,
                task_type_tv,task_money_tv,task_sendname_tv,task_number_tv,task_time_tv;
        LinearLayout showhide_ll;
        public TaskHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            head_img=(ImageView) findViewById(R.id.head_img);
            name_tv=(TextView) findViewById(R.id.name_tv);
            price_tv=(TextView) findViewById(R.id.price_tv);
            idnumber_tv=(TextView) findViewById(R.id.idnumber_tv);
            task_status_tv=(TextView) findViewById(R.id.task_status_tv);
            content_tv=(TextView) findViewById(R.id.content_tv);
            open_tv=(TextView) findViewById(R.id.open_tv);
            close_tv=(TextView) findViewById(R.id.close_tv);
            showhide_ll=(LinearLayout)findViewById(R.id.showhide_ll);
            task_type_tv=(TextView) findViewById(R.id.task_type_tv);
            task_money_tv=(TextView) findViewById(R.id.task_money_tv);
            task_sendname_tv=(TextView) findViewById(R.id.task_sendname_tv);
            task_number_tv=(TextView) findViewById(R.id.task_number_tv);
            task_time_tv=(TextView) findViewById(R.id.task_time_tv);
        }

        @Override
        protected void onBindData(MemberTaskBean itemData) {
            // Open rows hide open_tv with INVISIBLE so it keeps its space while close_tv takes its
            // place; closed rows set showhide_ll to GONE so the row gives up the detail block's
            // height.
            if(itemData.isOpen()){
                open_tv.setVisibility(View.INVISIBLE);
                close_tv.setVisibility(View.VISIBLE);
                showhide_ll.setVisibility(View.VISIBLE);

            }else{
                open_tv.setVisibility(View.VISIBLE);
                close_tv.setVisibility(View.INVISIBLE);
                showhide_ll.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because a recycled holder gets new itemData;
            // the position is read by getAdapterPosition at tap time, not at bind time.
            open_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap goes on only when OnClickUtils.isFastClick returns true; otherwise
                    // nothing is posted.
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // The event carries the state before the tap: a closed row at position 2 posts
                    // (2, false) and the subscriber stores true.
                    EventBus.getDefault().post(new MemberEventBean(getAdapterPosition(),itemData.isOpen()));
                }
            });

            close_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    // Posts the same event as open_tv, so which control was tapped matters only
                    // through the current open flag.
                    EventBus.getDefault().post(new MemberEventBean(getAdapterPosition(),itemData.isOpen()));
                }
            });
        }


        @Override
        public void onClick(View view) {

        }
    }
}
