/*
 * Shows shop notification messages and sends a tap to the screen that matches the message
 * category. Binding writes the content and creation time and toggles tvSure by category. onClick
 * then branches on the same category field of the bound itemData. Categories 0 and 1 open order
 * detail screens, with the message remarks passed as the order number. Categories 3 to 5 open
 * activities looked up by class name at runtime. Any other category, 2 included, does nothing on
 * tap.
 */
package com.elvatra.yychat.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.okui.shopMsg.prettyNumberOrderInfo.PrettyNumberOrderInfoActivity;
import com.elvatra.yychat.okui.shopMsg.virtualPopulationOrderInfo.VirtualPopulationOrderInfoActivity;

public class ShopMsgHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(root, recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_shop_msg;
    }

    public class ViewHolder extends XViewHolder<NewSysMsgEntity> {
        private TextView tvContent;
        private TextView tvSure;
        private TextView tvTime;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            // Views are found through the holder's findViewById, not the rootView parameter. The
            // three ids must exist in holder_shop_msg.
            tvContent = (TextView) findViewById(R.id.tv_content);
            tvSure = (TextView) findViewById(R.id.tv_sure);
            tvTime = (TextView) findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(NewSysMsgEntity bean) {
            tvContent.setText(bean.getContent());
            tvTime.setText(bean.getCreateTime());
            // Category 2 hides tvSure and other categories show it. INVISIBLE keeps its space, so the row layout
            // does not shift.
            if (bean.getCategory()==2){
                tvSure.setVisibility(View.INVISIBLE);
            } else {
                tvSure.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemData.getCategory() == 0) {
                Intent intent = new Intent(mContext, PrettyNumberOrderInfoActivity.class);
                // For this category the remarks field carries the order number, passed under
                // "orderNo". Category 1 uses the same key for VirtualPopulationOrderInfoActivity.
                intent.putExtra("orderNo", itemData.getRemarks());
                mContext.startActivity(intent);
            }else if (itemData.getCategory() == 1) {
                Intent intent = new Intent(mContext, VirtualPopulationOrderInfoActivity.class);
                intent.putExtra("orderNo", itemData.getRemarks());
                mContext.startActivity(intent);
            }else if (itemData.getCategory() == 3){
                try {
                    // The target activity is resolved by its fully qualified name, so this code
                    // needs no compile-time reference to it. If the class is not present at
                    // runtime, the exception is caught and printed and the tap opens nothing.
                    Class<?> cla = Class.forName("com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity");
                    mContext.startActivity(new Intent(mContext, cla).putExtra("type", 0));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }else if (itemData.getCategory() == 4){
                try {
                    // Category 4 takes exactly the same route as category 3 and opens the same
                    // activity with type 0.
                    Class<?> cla = Class.forName("com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity");
                    mContext.startActivity(new Intent(mContext, cla).putExtra("type", 0));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }else if (itemData.getCategory() == 5) {
                try {
                    // Category 5 is resolved by name in the same way, but its activity is started
                    // with no extras.
                    Class<?> cla = Class.forName("com.garnevio.ui.shop.virtualPopulationbuy.VirtualPopulationbuyActivity");
                    mContext.startActivity(new Intent(mContext, cla));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
