/*
 * Declares a holder for SubscribeChatHostEntity rows using the holder_appointment_record layout.
 * create returns null instead of an inner ViewHolder. Every method of the inner ViewHolder has an
 * empty body, so it neither looks up nor binds any view and ignores taps.
 */
package com.garnevio.holder;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.SubscribeChatHostEntity;

public class SubscribeChatHostHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_appointment_record;
    }

    class ViewHolder extends XViewHolder<SubscribeChatHostEntity> {

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {

        }

        @Override
        protected void onBindData(SubscribeChatHostEntity itemData) {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
