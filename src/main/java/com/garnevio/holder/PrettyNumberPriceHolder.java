/*
 * Shows price range filter chips for special numbers and reports which one was tapped. Each
 * PrettyNumberPriceEntity carries a min and a max; onBindData turns them into a label and applies
 * selected or unselected styling from isSelect. Taps are passed by position to one static listener
 * shared by every instance, so the screen showing the list must register it first.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.PrettyNumberPriceEntity;

public class PrettyNumberPriceHolder extends IViewHolder {

    /**
     * Static, so the latest call to setOnMyClickListener replaces the listener for every holder
     * and row.
     */
    private static OnClickListener OnClickListener;

    @Override
    public int getLayout() {
        return R.layout.holder_pretty_number_price;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public static void setOnMyClickListener(OnClickListener onClickListener) {
        OnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }


    public class ViewHolder extends XViewHolder<PrettyNumberPriceEntity> {

        private LinearLayout lineItme;//条目布局
        private ImageView img;//对号
        private TextView tvPrice;//价格

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            lineItme = findViewById(R.id.line_itme);
            img = findViewById(R.id.img);
            tvPrice = findViewById(R.id.tv_price);
        }

        @Override
        protected void onBindData(PrettyNumberPriceEntity data) {
            // With a max, a min of 1000 shows the fixed text "1k - 3k", and any other min shows
            // "min-max"; for example, min 100 and max 500 give "100-500". With no max, both values
            // null give the "全部" (all) chip and a min of 3000 gives "3k以上" (above 3k). Any other
            // min without a max leaves the text unchanged.
            if (data.getMaxNumber() != null) {
                if (data.getMinNumber() == 1000) {
                    tvPrice.setText("1k - 3k");
                } else {
                    tvPrice.setText(data.getMinNumber() + "-" + data.getMaxNumber());
                }

            } else {
                if (data.getMinNumber() == null && data.getMaxNumber() == null) {
                    tvPrice.setText("全部");
                } else {
                    if (data.getMinNumber() == 3000) {
                        tvPrice.setText("3k以上");
                    }

                }
            }


            //判断是否选择
            if (data.isSelect()) {
                lineItme.setBackgroundResource(R.drawable.bg_btn_oval_bai_lan);
                tvPrice.setTextColor(Color.parseColor("#0B59FF"));
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
                lineItme.setBackgroundResource(R.drawable.bg_btn_oval_ed);
                tvPrice.setTextColor(Color.parseColor("#1D1D1D"));
            }
        }

        @Override
        public void onClick(View v) {
            // setOnMyClickListener must have been called before the first tap reaches this line.
            OnClickListener.onClick(position);
        }
    }
}
