/*
 * Renders one personality label as a selectable pill in a recycler list and reports taps over the
 * default EventBus. The adapter gets a ViewHolder from create, which looks up the name view once
 * in initView and restyles it on each bind. A tap posts the bound entity itself, so a subscriber
 * receives the PersonalityLabelEntity and decides how the selection changes.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.PersonalityLabelEntity;

import org.greenrobot.eventbus.EventBus;

public class PersonalitylabelHolder extends IViewHolder {



    @Override
    public int getLayout() {
        return R.layout.holder_personality_label;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<PersonalityLabelEntity> {

        private TextView tvName;

        @Override
        public void onClick(View v) {

            // Posts the whole item rather than its position, so subscribers identify the label by
            // the entity object.
            EventBus.getDefault().post(itemData);

        }

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName=findViewById(R.id.tvName);
        }

        @Override
        protected void onBindData(PersonalityLabelEntity data) {
            tvName.setText(data.getName());
            // Selected labels get the orange fill with white text, others the lighter variant with
            // dark text; both branches set background and colour, so a recycled view does not keep
            // the previous row's style.
            if(data.isSeleect()){
                tvName.setBackgroundResource(R.drawable.bg_btn_oval_orange);
                tvName.setTextColor(Color.parseColor("#ffffff"));
            }else {
                tvName.setBackgroundResource(R.drawable.bg_btn_oval_orange_f1);
                tvName.setTextColor(Color.parseColor("#1d1d1d"));
            }
        }


    }

}
