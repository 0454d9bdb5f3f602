/*
 * Renders one shop group of the cart: a header with the shop name and a shop-wide check mark,
 * above a nested list of that shop's goods. BuyCarListHolder forwards its membership flag to the
 * nested row factory, so every goods row follows the same flag. Checking the header posts a
 * shop-level BuyCarCheckStatusChangeEvent. Tapping the shop name calls NewShopToCoustomerUtils
 * with the shop's id and name. The nested list is configured once per holder and receives this
 * shop's goods on every bind.
 */
package com.garnevio.ui.okshop.buycar;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.buycar.data.BuyCarCheckStatusChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarShopBean;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;

import org.greenrobot.eventbus.EventBus;

public class BuyCarListHolder extends IViewHolder {

    /**
     * Passed unchanged to the nested BuyCarDataShowHolder. It is read only when a ListHolder is
     * created, so later changes to it have no effect on existing holders.
     */
    private String isMemeber;
    /**
     *
     * @param isMemeber 为 "0" 时商品不显示权益价
     */
    public BuyCarListHolder(String isMemeber) {
        this.isMemeber=isMemeber;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ListHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_buycarlist_layout;
    }

    class ListHolder extends XViewHolder<BuyCarShopBean> {

        RelativeLayout shopname_check_rl;
        LinearLayout buycay_list_shopname_ll;
        ImageView buycay_list_shopname_check_img;
        TextView buycay_list_shopname_tv;
        XRecyclerView show_buycar_list_content;

        public ListHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            shopname_check_rl= (RelativeLayout) findViewById(R.id.shopname_check_rl);
            buycay_list_shopname_ll= (LinearLayout) findViewById(R.id.buycay_list_shopname_ll);
            buycay_list_shopname_check_img= (ImageView) findViewById(R.id.buycay_list_shopname_check_img);
            buycay_list_shopname_tv= (TextView) findViewById(R.id.buycay_list_shopname_tv);
            show_buycar_list_content= (XRecyclerView) findViewById(R.id.show_buycar_list_content);
            // The layout manager and the row factory are set once per holder, so a later bind only
            // swaps the data. Every nested row is built by one BuyCarDataShowHolder carrying
            // isMemeber.
            show_buycar_list_content.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
            show_buycar_list_content.getAdapter().bindHolder(new BuyCarDataShowHolder(isMemeber));
        }

        @Override
        protected void onBindData(BuyCarShopBean itemData) {

            // Both branches set the icon, because a recycled holder may still show the previous
            // shop's check state.
            if (itemData.isCheck()){
                buycay_list_shopname_check_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
            }else{
                buycay_list_shopname_check_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
            }

            shopname_check_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Shop-level check event tagged "0", carrying the shop id and an empty string.
                    // It requests the inverse of the shop's current check state. Item rows post
                    // "1" with goods and cart ids instead.
                    BuyCarCheckStatusChangeEvent buyCarCheckStatusChangeEvent=new BuyCarCheckStatusChangeEvent("0",
                            itemData.getShopId(),"",!itemData.isCheck());

                    EventBus.getDefault().post(buyCarCheckStatusChangeEvent);

                }
            });



            buycay_list_shopname_tv.setText(itemData.getShopName());


            // Hands this shop's goods list to the nested adapter on every bind, so the inner rows
            // always match the shop now shown in the header.
            show_buycar_list_content.getAdapter().setData(0,itemData.getList());


            buycay_list_shopname_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation runs only when OnClickUtils.isFastClick() returns true. Apart
                    // from the shop id and name, the call gets three empty strings and "0".
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.toShoporCoustomer(mContext, "", "", "", itemData.getShopId(), itemData.getShopName(), "0");
                }
            });

        }

        @Override
        public void onClick(View v) {

        }
    }

}
