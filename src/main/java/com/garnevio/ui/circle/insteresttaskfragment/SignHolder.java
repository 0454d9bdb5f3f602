/*
 * Renders one day of the sign-in strip from a CircleSignInfoDetailsDTOsBean. The outer class
 * supplies the row layout and a factory for the inner ShowHolder. ShowHolder caches its two text
 * views and, on each bind, picks one of three looks from the isToday and isSign flags.
 */
package com.garnevio.ui.circle.insteresttaskfragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.CircleMainSignBean;

public class SignHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ShowHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_tasksign_layout;
    }

    class ShowHolder extends XViewHolder<CircleMainSignBean.CircleSignInfoDetailsDTOsBean> {
        TextView top_tv, msg_tv;

        public ShowHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            top_tv = convertView.findViewById(R.id.top_tv);
            msg_tv = convertView.findViewById(R.id.msg_tv);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(CircleMainSignBean.CircleSignInfoDetailsDTOsBean data) {
            // A signed day looks the same whether or not it is today. An unsigned day shows its
            // score on top and its day number below, using bg_circle_while with green text for
            // today or bg_ring_white with white text for other days.
            if (data.getIsToday().equals("1")) {
                if (data.getIsSign().equals("1")) {
                    top_tv.setBackgroundResource(R.mipmap.signin_icon_sel);
                    // The text is cleared because rows are recycled and may still hold a score
                    // from an unsigned day.
                    top_tv.setText("");
                    msg_tv.setText("+" + data.getSignKfraction());
                } else {
                    top_tv.setBackgroundResource(R.drawable.bg_circle_while);
                    top_tv.setText(data.getSignKfraction());
                    top_tv.setTextColor(Color.parseColor("#2DBB54"));
                    // The day label is 1-based from the adapter position: the third cell, at
                    // position 2, reads "3天".
                    msg_tv.setText((getDataPosition() + 1) + "天");
                }

            } else {
                if (data.getIsSign().equals("1")) {
                    top_tv.setBackgroundResource(R.mipmap.signin_icon_sel);
                    top_tv.setText("");
                    msg_tv.setText("+" + data.getSignKfraction());
                } else {
                    // Unsigned days other than today use the ring background with white text.
                    top_tv.setBackgroundResource(R.drawable.bg_ring_white);
                    top_tv.setText(data.getSignKfraction());
                    top_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    msg_tv.setText((getDataPosition() + 1) + "天");
                }
            }
        }
    }
}
