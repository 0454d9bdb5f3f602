/*
 * Turns one ProfitRecordBean into a row of the profit-record list. The adapter uses getLayout to
 * inflate the row and create to wrap it in a ProfitRecordViewHolder. That holder looks up its
 * child views once and then fills them again on each bind. The bind shows the time, a status label
 * chosen by the numeric order type, the goods image, name, spec and count, and the received amount
 * in red.
 */
package com.garnevio.ui.my.team.profitrecord;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;

public class ProfitRecordHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ProfitRecordViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_profitrecord_layout;
    }


    /**
     * Keeps its view references for its whole life, so a bind only sets values and never searches
     * the layout again.
     */
    class ProfitRecordViewHolder extends XViewHolder<ProfitRecordBean> {
        private TextView profitrecord_time_tv;
        private TextView profitrecord_status_tv;
        private ImageView profitrecord_cover_img;
        private TextView profitrecord_name_tv;
        private TextView profitrecord_special_tv;
        private TextView profitrecord_num_tv;
        private TextView price_tv;

        public ProfitRecordViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Called once for each row view. Every field read by onBindData is set here, so the bind
         * must not run before this.
         */
        @Override
        protected void initView(View itemView) {
            profitrecord_time_tv = itemView.findViewById(R.id.profitrecord_time_tv);
            profitrecord_status_tv = itemView.findViewById(R.id.profitrecord_status_tv);
            profitrecord_cover_img = itemView.findViewById(R.id.profitrecord_cover_img);
            profitrecord_name_tv = itemView.findViewById(R.id.profitrecord_name_tv);
            profitrecord_special_tv = itemView.findViewById(R.id.profitrecord_special_tv);
            profitrecord_num_tv = itemView.findViewById(R.id.profitrecord_num_tv);
            price_tv = itemView.findViewById(R.id.price_tv);

        }

        @Override
        protected void onBindData(ProfitRecordBean bean) {
            profitrecord_time_tv.setText(bean.getCreateTime());
            // Order type codes 0 to 12 each map to one fixed Chinese status label. A code outside
            // that range matches no case and leaves the status text as it already was.
            switch (bean.getOrderType()){
                case 0:
                    profitrecord_status_tv.setText("待付款");
                    break;
                case 1:
                    profitrecord_status_tv.setText("待发货");
                    break;
                case 2:
                    profitrecord_status_tv.setText("待收货");
                    break;
                case 3:
                    profitrecord_status_tv.setText("待评论");
                    break;
                case 4:
                    profitrecord_status_tv.setText("交易成功");
                    break;
                case 5:
                    profitrecord_status_tv.setText("已关闭");
                    break;
                case 6:
                    profitrecord_status_tv.setText("退款中");
                    break;
                case 7:
                    profitrecord_status_tv.setText("已退款");
                    break;
                case 8:
                    profitrecord_status_tv.setText("退款失败");
                    break;
                case 9:
                    profitrecord_status_tv.setText("已分佣");
                    break;
                case 10:
                    profitrecord_status_tv.setText("申诉中");
                    break;
                case 11:
                    profitrecord_status_tv.setText("申诉失败");
                    break;
                case 12:
                    profitrecord_status_tv.setText("结算成功");
                    break;
            }

            // Loads the goods image into the cover view through the framework's image helper, with
            // rounded corners.
            X.image().loadRoundImage(profitrecord_cover_img, bean.getGoodsImg(), 2);
            profitrecord_name_tv.setText(bean.getGoodsName());
            profitrecord_special_tv.setText(bean.getGoodsSpec());
            // Prefixes the count with "x", so a count of 3 shows as "x3".
            profitrecord_num_tv.setText("x"+bean.getGoodsNum());
            // Builds the price text as a plain label followed by the amount, so the two parts can
            // carry different styling.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString("实收款：");
            builder.append(spannableString);
            // Prepends the yuan sign to the amount as given, so 12.5 becomes "￥12.5".
            SpannableString spannableString1 = new SpannableString("￥"+bean.getMoney());
            // The span runs from 0 to the full length of this piece only, so both the sign and the
            // amount turn red and the label stays default. EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge uncoloured.
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#F32727")),0,spannableString1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString1);
            price_tv.setText(builder);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
