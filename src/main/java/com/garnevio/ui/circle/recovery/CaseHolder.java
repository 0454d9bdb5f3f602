/*
 * Renders each recoverable case as a grid cell. When the cell's recover button is tapped, it posts
 * a RecoveryCaseEvent on the default EventBus instead of calling the screen directly.
 * RecoveryActivity subscribes to that event and asks the user to confirm. create and getLayout
 * give the adapter the row holder and its layout.
 */
package com.garnevio.ui.circle.recovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

import org.greenrobot.eventbus.EventBus;

public class CaseHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new CanRecoveryHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_caselist_layout;
    }

    class CanRecoveryHolder extends XViewHolder<RecoveryCaseBean>{

        ImageView case_img;
        TextView name_tv;
        TextView score_tv;
        ImageView recovery_img;
        public CanRecoveryHolder(View convertView, XRecyclerViewAdapter adapter) {
            super(convertView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            case_img = convertView.findViewById(R.id.case_img);
            name_tv = convertView.findViewById(R.id.name_tv);
            score_tv = convertView.findViewById(R.id.score_tv);
            recovery_img = convertView.findViewById(R.id.recovery_img);
        }

        @Override
        protected void onBindData(final RecoveryCaseBean itemData) {
            X.image().loadCenterImage(case_img,itemData.getImg());
            name_tv.setText(itemData.getName());
            // The coin value is shown as the string received, so "120" gives a label saying
            // recovery earns 120 gold coins.
            score_tv.setText("回收可得"+itemData.getCoin()+"金币");
            // The listener is set again on every bind, so a recycled cell always posts the item it
            // currently shows. itemData is final so that the anonymous listener can capture it.
            recovery_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the name and coin for the confirmation text, and the id
                    // for the recovery request.
                    RecoveryCaseEvent recoveryCaseEvent = new RecoveryCaseEvent(itemData.getName(),itemData.getCoin(),itemData.getId());
                    EventBus.getDefault().post(recoveryCaseEvent);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
