/*
 * Shows one selectable amount in a recharge list and reports taps over EventBus. The outer holder
 * supplies the item layout and builds the inner ViewHolder. onBindData keeps the bound
 * RechargeEntity and styles its number as checked or unchecked. The tap listener set up in
 * initView changes that same stored entity, stamps it with the row's adapter position and posts
 * it, so a row must be bound before it is tapped.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.RechargeEntity;

import org.greenrobot.eventbus.EventBus;

public class RechargeHolder extends IViewHolder {
    protected View rootView;

    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(root,recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_k_list;
    }


    private void initView(View rootView){

    }
    public class ViewHolder extends XViewHolder<RechargeEntity>{
        private EditText ed_number;
        private LinearLayout ll_contan;
        protected TextView tvNum;
        /**
         * Set on every bind. The click listener is created only once per view in initView, so it
         * reads this field and acts on the entity now shown, not on one from an earlier recycle.
         */
        RechargeEntity rechargeEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvNum = (TextView) rootView.findViewById(R.id.tv_num);
            ll_contan = (LinearLayout)rootView.findViewById(R.id.ll_contan);
            ed_number = (EditText) rootView.findViewById(R.id.ed_number);

            tvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity object itself is changed and posted, so the event's receiver gets
                    // this same instance with check set and the current position. For example, a
                    // tap on the third row posts position 2.
                    rechargeEntity.setCheck(true);
                    rechargeEntity.setPosition(getAdapterPosition());

                    EventBus.getDefault().post(rechargeEntity);
                }
            });
        }

        @Override
        protected void onBindData(RechargeEntity bean) {
            rechargeEntity = bean;
            // Each bind sets visibility, background and text color in both branches, because a
            // recycled row would otherwise keep another row's look.
            ll_contan.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(bean.getNum()+"");
            if (rechargeEntity.isCheck()){
                tvNum.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
                tvNum.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }else {
                tvNum.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cancle));
                tvNum.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
