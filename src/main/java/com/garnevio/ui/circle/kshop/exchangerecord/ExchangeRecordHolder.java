/*
 * Binds one exchange-record row: an image, a negative score, a name, a time, and a type label
 * chosen from goodsType. Tapping a row opens RecordDetailActivity with the record id for every
 * goodsType except "1".
 */
package com.garnevio.ui.circle.kshop.exchangerecord;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.kshop.exchangerecord.detail.RecordDetailActivity;

public class ExchangeRecordHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new RecordHolder(itemView,xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_exchangerecord_layout;
    }

    class RecordHolder extends XViewHolder<ExChangeRecordBean>{

        ImageView head_img;
        TextView name_tv,score_tv,time_tv,type_tv;


        public RecordHolder(View itemRootView, XRecyclerViewAdapter adapter) {
            super(itemRootView, adapter);
        }

        @Override
        protected void initView(View view) {

            head_img=view.findViewById(R.id.head_img);
            score_tv=view.findViewById(R.id.score_tv);
            name_tv=view.findViewById(R.id.name_tv);
            time_tv=view.findViewById(R.id.time_tv);
            type_tv=view.findViewById(R.id.type_tv);
        }

        @Override
        protected void onBindData(ExChangeRecordBean itemData) {

            X.image().loadCenterImage(head_img,itemData.getGoodsImage());

            // The minus sign is prepended to the score, so a value of 50 shows as "-50K分".
            score_tv.setText("-"+itemData.getKfraction()+"K分");

            // goodsType must be non-null here, because equals is called on it. For type "3", the
            // name gets the "靓号:" prefix.
            if(itemData.getGoodsType().equals("3")){
                name_tv.setText("靓号:"+itemData.getGoodsName());

            }else{
                name_tv.setText(itemData.getGoodsName());
            }
            time_tv.setText(itemData.getExchangeTime());

            // A null goodsType also fails here, and any type other than "1", "2" or "3" leaves
            // type_tv's text unchanged.
            switch (itemData.getGoodsType()) {
                case "1":
                    type_tv.setText("宝箱");
                    break;
                case "2":
                    type_tv.setText("实体商品");
                    break;

                case "3":
                    type_tv.setText("靓号");

                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // 宝箱记录没有详情页
            if(!itemData.getGoodsType().equals("1")){
                // Reads itemData, the bound item held by the base holder, so each tap uses the
                // row's current record.
                Intent intent=new Intent(mContext, RecordDetailActivity.class);

                // RecordDetailActivity must read the id under this same "exchangeId" key.
                intent.putExtra("exchangeId",itemData.getId());
                mContext.startActivity(intent);
            }
        }
    }
}
