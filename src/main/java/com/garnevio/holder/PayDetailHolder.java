/*
 * Renders one payment-record row: it turns the record's string type code into a label, shows the
 * remark and time, and signs and colours the amount according to status. A delete control inside a
 * swipe layout removes the row's entry from the adapter's first data list and asks the adapter to
 * refresh.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.SwipeLayout;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.PayDetailEntity;

public class PayDetailHolder extends IViewHolder implements View.OnClickListener {

    private void initView(View view) {
    }

    @Override
    public int getLayout() {
        // initView looks up each id in this layout, including the swipe container and the delete
        // label.
        return R.layout.holder_pay_detail_list;
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<PayDetailEntity> {

        protected View rootView;
        protected TextView tvType, tvTime, tvPrice, tvDelet;
        private TextView tvContent;
        protected SwipeLayout swipe;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {

            tvDelet = view.findViewById(R.id.tv_delet);
            tvType = view.findViewById(R.id.tv_type);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            tvPrice = view.findViewById(R.id.tv_price);
            swipe = view.findViewById(R.id.swipe);
        }

        @Override
        protected void onBindData(PayDetailEntity entity) {
            if (entity.getType().equals("1")) {
                tvType.setText("购买专辑");
            } else if (entity.getType().equals("2")) {
                tvType.setText("发布任务");
            } else if (entity.getType().equals("3")) {
                tvType.setText("赠送礼物");
            } else if (entity.getType().equals("4")) {
                tvType.setText("开通贵族");
            } else if (entity.getType().equals("5")) {
                tvType.setText("充值");
            } else if (entity.getType().equals("6")) {
                tvType.setText("提现");
            } else if (entity.getType().equals("7")) {
                // The null check keeps the text "null" out of the label; with no remark only the
                // prefix "赠礼留言：" is shown.
                if (entity.getRemark() != null) {
                    tvType.setText("赠礼留言：" + entity.getRemark());
                }else {
                    tvType.setText("赠礼留言：");
                }
            } else if (entity.getType().equals("8")) {
                tvType.setText("任务奖励");
            } else if (entity.getType().equals("9")) {
                tvType.setText("购买任务会员");
            } else if (entity.getType().equals("10")) {
                tvType.setText("推广返利");
            } else if (entity.getType().equals("11")) {
                tvType.setText("购买商品");
            } else if (entity.getType().equals("12")) {
                tvType.setText("发红包");
            } else if (entity.getType().equals("13")) {
                tvType.setText("领取红包");
            } else if (entity.getType().equals("14")) {
                tvType.setText("红包退款");
            } else if (entity.getType().equals("15")) {
                tvType.setText("购买盖章");
            } else if (entity.getType().equals("16")) {
                tvType.setText("兑换K豆");
            } else if (entity.getType().equals("17")) {
                tvType.setText("兑换K币");
            } else if (entity.getType().equals("18")) {
                tvType.setText("每分钟支付聊天室");
            } else if (entity.getType().equals("19")) {
                tvType.setText("聊天室分钟收益");
            } else {
                tvType.setText("");
            }
            // The remark is shown here for every type, so a type 7 record shows its remark both in
            // the label and in this field.
            tvContent.setText(entity.getRemark());
            tvTime.setText(entity.getCreate_time());

            // Status "1" shows the amount with a minus sign in dark grey, and any other status
            // shows a plus sign in orange; for example, status "1" with money 10 shows "-10". A
            // null status throws, just as a null type does.
            if (entity.getStatus().equals("1")) {
                tvPrice.setText("-" + entity.getMoney());
                tvPrice.setTextColor(Color.parseColor("#1D1D1D"));
            } else {
                tvPrice.setText("+" + entity.getMoney());
                tvPrice.setTextColor(Color.parseColor("#E8541E"));
            }
            // The listener is replaced on every bind. At click time it removes the entry at
            // position from adapter.getData(0) and then calls notifyDataetChanged so the adapter
            // redraws.
            tvDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getData(0).remove(position);
                    notifyDataetChanged();
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
