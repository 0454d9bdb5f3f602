/*
 * Shows each exchangeable case in a grid cell and, when the cell's exchange image is tapped, posts
 * a DoExchangeEvent on the default EventBus so a subscriber can perform the exchange. The outer
 * IViewHolder supplies the cell layout and builds one CaseHolder per item view. CaseHolder looks
 * up its views once in initView and fills them for each item in onBindData.
 */
package com.garnevio.ui.circle.kshop.caseexchangefragment;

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

public class CaseExchangeHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new CaseHolder(itemView,xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_caseexchange_layout;
    }

    /**
     * Typed to ExChangeBean, so onBindData receives the item directly without a cast.
     */
    class CaseHolder extends XViewHolder<ExChangeBean>{

        ImageView case_img;
        TextView name_tv,score_tv;
        ImageView exchange_img;

        public CaseHolder(View itemRootView, XRecyclerViewAdapter adapter) {
            super(itemRootView, adapter);
        }

        @Override
        protected void initView(View view) {
            case_img=view.findViewById(R.id.case_img);
            name_tv=view.findViewById(R.id.name_tv);
            score_tv=view.findViewById(R.id.score_tv);
            exchange_img=view.findViewById(R.id.exchange_img);
        }

        @Override
        protected void onBindData(ExChangeBean itemData) {

            X.image().loadCenterImage(case_img,itemData.getPath());
            name_tv.setText(itemData.getName());
            // The score is the getKfraction value with "K分" appended by string concatenation, so a
            // value of 30 shows as "30K分".
            score_tv.setText(itemData.getKfraction()+"K分");

            // The listener is replaced on every bind, so a recycled cell always refers to the item
            // it currently shows, which the anonymous class captures.
            exchange_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the item's id, name and score, plus the fixed literal "1"
                    // as its second argument.
                    DoExchangeEvent doExchangeEvent =new DoExchangeEvent(itemData.getId(),"1",itemData.getName(),itemData.getKfraction());
                    EventBus.getDefault().post(doExchangeEvent);

                }
            });
        }

        /**
         * The whole-cell click does nothing; only the exchange image reacts to taps.
         */
        @Override
        public void onClick(View v) {
        }
    }
}
