/*
 * Builds and binds the rows of the type-"2" exchange list. create makes a GoodsHolder for each row
 * view, initView caches its child views, and onBindData fills them from one ExChangeBean. Unlike
 * the type-"3" rows, the name has no prefix, the original price has a different unit and there is
 * no duration field. Tapping the exchange image posts a DoExchangeEvent on the default EventBus
 * for a subscriber elsewhere to handle.
 */
package com.garnevio.ui.circle.kshop.shopexchangefragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.kshop.DoExchangeEvent;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import org.greenrobot.eventbus.EventBus;

public class GoodsExchangeHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView,XRecyclerViewAdapter adapter) {
        return new GoodsHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_goodsexchange_layout;
    }

    class GoodsHolder extends XViewHolder<ExChangeBean> {
        ImageView head_img,exchange_img;
        TextView old_price_tv,name_tv,score_tv;

        public GoodsHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            head_img=(ImageView) itemView.findViewById(R.id.head_img);
            name_tv=(TextView)itemView.findViewById(R.id.name_tv);
            old_price_tv=(TextView)itemView.findViewById(R.id.old_price_tv);
            score_tv=(TextView)itemView.findViewById(R.id.score_tv);
            exchange_img=(ImageView)itemView.findViewById(R.id.exchange_img);
        }

        @Override
        protected void onBindData(ExChangeBean itemData) {
            X.image().loadCenterImage(head_img, itemData.getPath());
            name_tv.setText(itemData.getName());
            SpannableString spanA = new SpannableString("原价:"+itemData.getOriginalPrice()+"元");
            // The span runs from 0 to the full length, so the label, price and unit are all struck
            // through. The exclusive bounds leave text inserted at the edges unstyled.
            spanA.setSpan(new StrikethroughSpan(), 0, spanA.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            old_price_tv.setText(spanA);
            score_tv.setText(itemData.getKfraction()+"K分");
            // The listener is set again on each bind, so a recycled row posts the item it shows
            // now.
            exchange_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type code "2" matches the presenter's request, and the name is sent without
                    // a prefix, just as it is displayed.
                    DoExchangeEvent exchangeEvent=new DoExchangeEvent(itemData.getId(),"2",itemData.getName(),itemData.getKfraction());
                    EventBus.getDefault().post(exchangeEvent);
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }
}
