/*
 * Shows one recharge amount option in a list. A tap marks the bound entity as checked, stores its
 * adapter position and posts it on the default EventBus, so the subscriber handles the selection.
 * onBindData redraws the amount from the entity's check flag: a filled blue tag with white text
 * when checked, an outlined tag otherwise.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.RechargeEntity;

import org.greenrobot.eventbus.EventBus;

//充值listholder
public class RechargeHolder extends IViewHolder {

    protected View rootView;

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private void initView(View view) {
    }


    @Override
    public int getLayout() {
        // Row layout; it must contain tv_num, ll_contan and ed_number.
        return R.layout.item_k_list;
    }


    public class ViewHolder extends XViewHolder<RechargeEntity> {
        protected TextView tvNum;
        private EditText ed_number;
        private LinearLayout ll_contan;
        /**
         * Last entity bound to this holder. The click listener set once in initView reads it, so a
         * recycled holder acts on its current row.
         */
        RechargeEntity rechargeEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            ll_contan = (LinearLayout) view.findViewById(R.id.ll_contan);
            ed_number = (EditText) view.findViewById(R.id.ed_number);
            // Registered once per holder, not per bind. It reads rechargeEntity at click time,
            // which is only set after the first onBindData.
            tvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rechargeEntity.setCheck(true);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is
                    // detached from the adapter at click time.
                    rechargeEntity.setPosition(getAdapterPosition());
                    // Nothing here clears other options or redraws this row; the new background
                    // appears only when onBindData runs again.
                    EventBus.getDefault().post(rechargeEntity);
                }
            });


        }

        @Override
        protected void onBindData(RechargeEntity data) {
            rechargeEntity = data;
            // Every bind hides the input container and shows the amount, so a recycled row always
            // starts in plain-amount form.
            ll_contan.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(rechargeEntity.getMoney());

            // Checked rows use the filled background with white text; unchecked rows use the
            // outlined background with the indicator colour.
            if(rechargeEntity.isCheck()){
                tvNum.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_lan));
                tvNum.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }else{
                tvNum.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cancle_lan));
                tvNum.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
            }

        }

        @Override
        public void onClick(View v) {

        }
    }
}
