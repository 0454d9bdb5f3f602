/*
 * Shows one automatic-reply phrase with a selection mark. Taps are not acted on here; each one is
 * posted on the default EventBus as an OnlineAutomaticEvent. Each event carries the item's content
 * and a type code: 1 for a tap on the row, 2 for the update button and 3 for the delete button. A
 * subscriber decides what each code does.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.AutomaticRecoveryEntity;
import com.garnevio.entity.event.OnlineAutomaticEvent;

import org.greenrobot.eventbus.EventBus;

public class AutomaticRecoveryHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter myBaseRecyclerViewAdapter) {
        return new ViewHolder(view, myBaseRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_automatic_recovery;
    }
    public class ViewHolder extends XViewHolder<AutomaticRecoveryEntity> {

        private TextView tvContent,tvDelet,tvUpdate;
        private ImageView img;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvContent=view.findViewById(R.id.tv_content);
            img=view.findViewById(R.id.img);
            tvDelet=view.findViewById(R.id.tv_delet);
            tvUpdate=view.findViewById(R.id.tv_update);
            // These listeners are attached once per view and read itemData when clicked. They
            // therefore report the item bound at click time, not the one bound when the view was
            // created.
            tvDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnlineAutomaticEvent onlineAutomaticEvent=new OnlineAutomaticEvent();
                    onlineAutomaticEvent.setContent(itemData.getContent());
                    onlineAutomaticEvent.setType(3);
                    EventBus.getDefault().post(onlineAutomaticEvent);
                }
            });
            tvUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnlineAutomaticEvent onlineAutomaticEvent=new OnlineAutomaticEvent();
                    onlineAutomaticEvent.setContent(itemData.getContent());
                    onlineAutomaticEvent.setType(2);
                    EventBus.getDefault().post(onlineAutomaticEvent);
                }
            });
        }

        @Override
        protected void onBindData(AutomaticRecoveryEntity entity) {
            // INVISIBLE keeps the mark's space, so the text stays aligned whether or not the row
            // is selected.
            if(entity.isSelection()){
                img.setVisibility(View.VISIBLE);
            }else{
                img.setVisibility(View.INVISIBLE);
            }
            tvContent.setText(entity.getContent());
        }

        @Override
        public void onClick(View view) {
            // Only the content identifies the item, not its position. A subscriber therefore
            // cannot tell apart two rows with the same text.
            OnlineAutomaticEvent onlineAutomaticEvent=new OnlineAutomaticEvent();
            onlineAutomaticEvent.setContent(itemData.getContent());
            onlineAutomaticEvent.setType(1);
            EventBus.getDefault().post(onlineAutomaticEvent);
        }
    }
}
