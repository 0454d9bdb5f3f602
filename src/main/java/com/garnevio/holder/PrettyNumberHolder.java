/*
 * Lists special account numbers for purchase and opens an order screen for the tapped one. One
 * type value, set on the outer holder, applies to every row. It chooses the badge icon on bind and
 * is passed to PrettyNumberOrderActivity on a tap, together with the item's id and goods name.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.okCoolNumListEntity;
import com.garnevio.ui.shop.prettyNumberOrder.PrettyNumberOrderActivity;

/**
 * @Dec 靓号
 */
public class PrettyNumberHolder extends IViewHolder {

    /**
     * Set through setType before rows bind; every row created by this holder reads the same value.
     */
    private int type;//    0代表自定义靓号  1代表渠道靓号

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_pretty_number;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<okCoolNumListEntity> {

        private ImageView ivType;//图标  0代表自定义靓号  1代表渠道靓号
        private TextView tvId;//编号
        private TextView tvContent;//价格
        private TextView tvPurchase;//购买

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            ivType = findViewById(R.id.iv_type);
            tvId = findViewById(R.id.tv_id);
            tvContent = findViewById(R.id.tv_content);
            tvPurchase = findViewById(R.id.tv_purchase);
        }

        @Override
        protected void onBindData(okCoolNumListEntity data) {
            // Only 0 and 1 set an icon; any other value leaves whatever image the recycled view
            // already showed.
            if (type == 0) {
                ivType.setImageResource(R.drawable.label_icon_individual);
            } else if (type == 1) {
                ivType.setImageResource(R.drawable.label_icon_channel);
            }
            tvId.setText(data.getGoodsName());
            // The price text is "每月" (per month) followed by the original price value as returned,
            // with no formatting.
            tvContent.setText("每月" + data.getGoodsOrgprice());
        }

        @Override
        public void onClick(View v) {
            //数据传到靓号订单页
            Intent intent = new Intent(mContext, PrettyNumberOrderActivity.class);
            // The order screen receives the selected item's id as "id", its goods name as "number"
            // and the list-wide type as "type".
            intent.putExtra("id", itemData.getId());
            intent.putExtra("number", itemData.getGoodsName());
            intent.putExtra("type", type);
            mContext.startActivity(intent);

        }
    }

}
