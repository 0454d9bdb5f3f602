/*
 * Lists purchasable plans for a special number, each with a name, a price and a selection tick.
 * Binding shows or hides the tick from isSelect and prints the name and the price, with the price
 * passed through NumberUtils with 2 as the second argument. Taps report the row position to one
 * static listener that the whole class shares.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.renvaren.base.utils.NumberUtils;
import com.garnevio.R;
import com.garnevio.ui.shop.prettyNumberOrder.PrettyNumberGoodsApercEntity;

public class PrettyNumberSpecsHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.holder_pretty_number_specs;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * One listener for all rows and all instances; registering again through
     * OnHolderOnClikListener replaces it.
     */
    private static HolderOnClikListener holderOnClikListener;

    public static void OnHolderOnClikListener(HolderOnClikListener onClikListener) {
        holderOnClikListener = onClikListener;
    }

    public interface HolderOnClikListener {
        void OnClik(int position);
    }


    public class ViewHolder extends XViewHolder<PrettyNumberGoodsApercEntity> {

        private TextView tvName;
        private TextView tvPrice;
        private ImageView ivSelected;//是否选择

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = findViewById(R.id.tvName);
            tvPrice = findViewById(R.id.tvPrice);
            ivSelected = findViewById(R.id.ivSelected);
        }

        @Override
        protected void onBindData(PrettyNumberGoodsApercEntity data) {
            // Both branches set visibility, so a recycled row never shows a stale tick.
            if (data.isSelect()) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            tvName.setText(data.getName());
            tvPrice.setText(NumberUtils.getNewDoubleString(data.getPrice(), 2));
        }

        @Override
        public void onClick(View v) {
            // With no listener registered, taps are ignored instead of failing.
            if (holderOnClikListener != null) {
                holderOnClikListener.OnClik(position);
            }
        }
    }
}
