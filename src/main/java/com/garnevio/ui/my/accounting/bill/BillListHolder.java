/*
 * Binds one bill record per row of a bill list and opens that bill's detail screen when a row is
 * tapped. The framework calls getLayout for the row layout and create for the holder; initView
 * runs before onBindData, which reads the views it looks up. onBindData turns the record's trade
 * type, bill type and trade way into a signed amount with a unit suffix and a text colour.
 */
package com.garnevio.ui.my.accounting.bill;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.my.accounting.bill.data.BillListBean;
import com.garnevio.ui.my.accounting.bill.detail.BillDetailActivity;

/**
 * Row factory for the list adapter; it holds no per-row state, and each row's state lives in the
 * inner ViewHolder it creates.
 */
public class BillListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(final View view, final XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_bill_list_layout;//每一项的布局
    }

    /**
     * Keeps the row's views, looked up once in initView, so that each onBindData call only sets
     * text, image, colour and click target.
     */
    public class ViewHolder extends XViewHolder<BillListBean> {
        //该参数为每一项对应的数据Bean
        TextView msg_tv,type_tv,money_tv,time_tv;
        ImageView img;
        RelativeLayout item_rl;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        protected void initView(View view) {
            msg_tv = view.findViewById(R.id.bill_list_msg);
            type_tv = view.findViewById(R.id.bill_list_type);
            img = view.findViewById(R.id.bill_list_img);
            money_tv = view.findViewById(R.id.bill_list_money_change);
            time_tv = view.findViewById(R.id.bill_list_time_tv);
            item_rl = view.findViewById(R.id.bill_list_rl);
        }

        @Override
        protected void onBindData(final BillListBean itemData) {
            //此处赋值
            X.image().loadCircleImage(img, itemData.getIconPath());
            // An empty sub type name clears the message text.
            if(!StringUtils.isEmpty(itemData.getBillSubTypeName())){
                msg_tv.setText(itemData.getBillSubTypeName());
            }else {
                msg_tv.setText("");
            }
            // The colour follows only the trade type: exactly "EXPEND" gets one colour and any
            // other value gets the other, even for recharge bills.
            if(itemData.getTradeType().equals("EXPEND")){
                money_tv.setTextColor(Color.parseColor("#222222"));
            }else {
                money_tv.setTextColor(Color.parseColor("#EA551F"));
            }
            // Recharge bills always show "+" with the K币 suffix and ignore trade type and trade
            // way, so a price of 50 shows "+50K币".
            if(itemData.getBillType().equals("RECHARGE_BILL")){
                money_tv.setText("+"+itemData.getTradePrice()+"K币");
            }else {
                if(!StringUtils.isEmpty(itemData.getTradeWay())) {
                    // The trade way picks the unit and the trade type picks the sign; for example
                    // "KD_PAY" with "EXPEND" and price 5 gives "-5K豆", and an unknown trade way
                    // falls back to the 元 suffix.
                    switch (itemData.getTradeWay()) {
                        case "K_PAY":
                            if(itemData.getTradeType().equals("EXPEND")){
                                money_tv.setText("-" + itemData.getTradePrice() + "K币");
                            }else {
                                money_tv.setText("+" + itemData.getTradePrice() + "K币");
                            }
                            break;
                        case "KD_PAY":
                            if(itemData.getTradeType().equals("EXPEND")){
                                money_tv.setText("-" + itemData.getTradePrice() + "K豆");
                            }else {
                                money_tv.setText("+" + itemData.getTradePrice() + "K豆");
                            }
                            break;
                        default:
                            if(itemData.getTradeType().equals("EXPEND")){
                                money_tv.setText("-" + itemData.getTradePrice() + "元");
                            }else {
                                money_tv.setText("+" + itemData.getTradePrice() + "元");
                            }
                    }
                }else if(itemData.getTradeType().equals("EXPEND")){
                    money_tv.setText("-"+itemData.getTradePrice());
                }else {
                    money_tv.setText("+"+itemData.getTradePrice());
                }
            }
            type_tv.setText(itemData.getBillStatus());
            time_tv.setText(itemData.getTradeTime());
            //item 点击事件
            item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BillListHolder.this.mContext, BillDetailActivity.class);
                    // BillDetailActivity receives the bill under the "billId" extra key.
                    intent.putExtra("billId",itemData.getId());
                    BillListHolder.this.mContext.startActivity(intent);
                }
            });
        }
    }
}
