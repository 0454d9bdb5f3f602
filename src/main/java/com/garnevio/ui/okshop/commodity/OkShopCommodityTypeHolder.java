/*
 * Renders one cell of the category grid inside the commodity header. Each OkShopMainTypeBean shows
 * its image and name, and tapping it opens the goods list for that category. The cell at data
 * position 9 ignores its bean and becomes a "more" tile that opens the full category screen, using
 * the key and keyName passed in from the header.
 */
package com.garnevio.ui.okshop.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.OkShopMainTypeBean;
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;
import com.garnevio.ui.okshop.alltype.OkShopAllTypeActivity;

public class OkShopCommodityTypeHolder extends IViewHolder {

    /**
     * Section key and title, used only by the "more" tile.
     */
    private String key;
    private String keyName;

    public OkShopCommodityTypeHolder(String key, String keyName){
        this.key = key;
        this.keyName = keyName;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new TypeHolder(view,xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_commodity_type_layout;
    }

    /**
     * Non-static inner class, so the cells read the enclosing holder's key and keyName.
     */
    class TypeHolder extends XViewHolder<OkShopMainTypeBean> {

        ImageView type_img;
        TextView type_name;
        LinearLayout click_ll;

        public TypeHolder(View itemView, XRecyclerViewAdapter recyclerViewAdapter) {
            super(itemView, recyclerViewAdapter);
        }

        @Override
        protected void initView(View itemView) {
            click_ll = findViewById(R.id.click_ll);
            type_img = findViewById(R.id.type_img);
            type_name = findViewById(R.id.type_name);
        }

        @Override
        protected void onBindData(OkShopMainTypeBean itemData) {
            // Position 9 is the tenth cell, the last one the header's trimmed list can fill, so
            // any category at that position is never shown.
            if(getDataPosition() != 9){
                X.image().loadCircleImage(type_img,itemData.getImgPath());
                type_name.setText(itemData.getCategoryName());
                click_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AllGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the category's own id under the same "key" extra that the header
                        // uses for the whole section.
                        bundle.putString("key", itemData.getId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }else{
                // Both branches set the image, text and listener, so a recycled cell never keeps
                // the other branch's content or click target.
                type_img.setImageResource(R.mipmap.shop_btn_more);
                type_name.setText("更多");
                click_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OkShopAllTypeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key", key);
                        bundle.putString("keyName",keyName);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }

        }

        @Override
        public void onClick(View view) {

        }
    }


}
