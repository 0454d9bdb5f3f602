/*
 * Builds and binds the rows of the type-"3" exchange list. The adapter calls create once per row
 * view, OtherHolder caches the child views in initView, and onBindData fills them from one
 * ExChangeBean each time a row is shown. Tapping the exchange image posts a DoExchangeEvent on the
 * default EventBus, so a subscriber there handles the exchange, not this class.
 */
package com.garnevio.ui.circle.kshop.otherexchangefragment;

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

public class OtherExchangeHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView,XRecyclerViewAdapter adapter) {
        return new OtherHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_otherchange_layout;
    }

    class OtherHolder extends XViewHolder<ExChangeBean> {
        ImageView head_img,exchange_img;
        TextView old_price_tv,name_tv,last_time_tv,score_tv;

        public OtherHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            head_img=(ImageView) itemView.findViewById(R.id.head_img);
            last_time_tv=(TextView)itemView.findViewById(R.id.last_time_tv);
            name_tv=(TextView)itemView.findViewById(R.id.name_tv);
            old_price_tv=(TextView)itemView.findViewById(R.id.old_price_tv);
            score_tv=(TextView)itemView.findViewById(R.id.score_tv);
            exchange_img=(ImageView)itemView.findViewById(R.id.exchange_img);

        }

        @Override
        protected void onBindData(ExChangeBean itemData) {
            X.image().loadCenterImage(head_img, itemData.getPath());
            name_tv.setText("靓号:"+itemData.getName());
            SpannableString spanA = new SpannableString("原价:"+itemData.getOriginalPrice()+"K币");
            // The strikethrough runs from 0 to the full length, so the label and unit are struck
            // out along with the price. SPAN_EXCLUSIVE_EXCLUSIVE leaves any text later inserted at
            // either edge unstyled.
            spanA.setSpan(new StrikethroughSpan(), 0, spanA.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            old_price_tv.setText(spanA);

            score_tv.setText(itemData.getKfraction()+"K分");
            last_time_tv.setText("时长:"+itemData.getExchangeTime()+"个月");
            // The listener is replaced on every bind, so a recycled row always posts the item it
            // currently shows, not one it showed earlier.
            exchange_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event repeats the type code "3" used in the presenter's request, and the
                    // same prefixed name that name_tv displays.
                    DoExchangeEvent exchangeEvent=new DoExchangeEvent(itemData.getId(),"3","靓号:"+itemData.getName(),itemData.getKfraction());
                    EventBus.getDefault().post(exchangeEvent);
                }
            });


        }

        @Override
        public void onClick(View view) {

        }
    }
}
