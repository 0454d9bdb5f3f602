/*
 * Binds each GoldListBean to one list row: create makes a ShowHolder for the inflated
 * holder_goldlist_layout view, initView looks up its image and three text views once, and
 * onBindData fills them with the item's image, name, time and signed coin amount.
 */
package com.garnevio.ui.circle.recovery.goldlist;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class GoldListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ShowHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_goldlist_layout;
    }

    class ShowHolder extends XViewHolder<GoldListBean>{
        ImageView case_head;
        TextView name_tv,price_tv,time_tv;

        public ShowHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            case_head=view.findViewById(R.id.case_head);
            name_tv=view.findViewById(R.id.name_tv);
            price_tv=view.findViewById(R.id.price_tv);
            time_tv=view.findViewById(R.id.time_tv);
        }

        @Override
        protected void onBindData(GoldListBean bean) {
            X.image().loadCenterImage(case_head,bean.getImg());
            name_tv.setText(bean.getName());
            time_tv.setText(bean.getExchangeTime());
            // Type "1" shows the amount with a plus sign in the accent colour and "2" with a minus
            // sign in dark text; for any other value price_tv is left as it was, so a reused row
            // keeps the text and colour from the item it last showed.
            switch (bean.getExchangeType()){
                case "1":
                    price_tv.setText("+"+bean.getExchangeCoin()+"金币");
                    price_tv.setTextColor(Color.parseColor("#EA551F"));
                    break;
                case "2":
                    price_tv.setText("-"+bean.getExchangeCoin()+"金币");
                    price_tv.setTextColor(Color.parseColor("#222222"));
                    break;
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
