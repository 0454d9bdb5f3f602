/*
 * Turns one RecoveryCaseListBean into a recovery list row. create wraps each inflated row in a
 * MyHolder. MyHolder looks up its four views once in initView, then fills them with the record's
 * image, name, recovery time and coin amount in onBindData.
 */
package com.garnevio.ui.circle.recovery.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class RecoveryListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new MyHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_recoverylist_layout;
    }

    /**
     * Each instance belongs to one row view and reuses the view references found in initView.
     */
    class MyHolder extends XViewHolder<RecoveryCaseListBean> {

        ImageView case_head;
        TextView name_tv,price_tv,time_tv;
        public MyHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            case_head = (ImageView)convertView.findViewById(R.id.case_head);
            name_tv =(TextView)convertView.findViewById(R.id.name_tv);
            price_tv =(TextView)convertView.findViewById(R.id.price_tv);
            time_tv = (TextView)convertView.findViewById(R.id.time_tv);
        }

        @Override
        protected void onBindData(RecoveryCaseListBean data) {
            // Loads the record's image URL into the round head view, centered.
            X.image().loadCenterImage(case_head,data.getImg());
            name_tv.setText(data.getName());
            time_tv.setText(data.getRecoveryTime());
            // The coin amount is shown as a gold-coin credit, for example "50" becomes "+50金币".
            price_tv.setText("+"+data.getCoin()+"金币");
        }

        /**
         * Rows do nothing when clicked.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
