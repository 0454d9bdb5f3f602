/*
 * Row holder for one K-point exchange record. create builds the static inner ViewHolder, which
 * caches three text views on creation. On each bind it fills them with the exchanged amount, the
 * exchange time and the record's kmoney value.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.newcircle.kf.KfExchangeRecordBean;

/**
 * K分兑换记录
 */
public class MyKfHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View rootView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    /**
     * Declared static, so it holds no reference to the outer holder and needs nothing from it.
     */
    public static class ViewHolder extends XViewHolder<KfExchangeRecordBean> implements View.OnClickListener {
        private TextView mTitleTv;
        private TextView mDateTv;
        private TextView mKbTv;

        public ViewHolder(View rootView, XRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {

            mTitleTv = rootView.findViewById(R.id.title_tv);
            mDateTv = rootView.findViewById(R.id.date_tv);
            mKbTv = rootView.findViewById(R.id.kb_tv);
        }

        @Override
        protected void onBindData(KfExchangeRecordBean entity) {

            // The title wraps the exchanged amount; e.g. 50 gives 兑换50K分 (exchanged 50 K points).
            mTitleTv.setText("兑换" +entity.getKfraction()+"K分");
            mDateTv.setText(entity.getExchangeTime());
            mKbTv.setText(entity.getKmoney());

        }

        @Override
        public void onClick(View v) {


        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_kf_exchange_record;
    }

}
