/*
 * Defines the list row used by both invite-record fragments. The outer class supplies the row
 * layout and a factory for the inner RecordHolder. RecordHolder finds its views once in initView
 * and then fills them from an InviteRecordBean each time a row is bound.
 */
package com.garnevio.ui.circle.friend.inviterecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.friend.InviteRecordBean;

public class InviteRecordHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new RecordHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_inviterecord_layout;
    }

    /**
     * Row views are cached in fields, so rebinding a recycled row only sets content and does not
     * search the view tree again.
     */
    class RecordHolder extends XViewHolder<InviteRecordBean> {

        ImageView head_img;
        TextView level_tv, name_tv, time_tv;

        public RecordHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            head_img = (ImageView) convertView.findViewById(R.id.head_img);
            level_tv = convertView.findViewById(R.id.level_tv);
            name_tv = convertView.findViewById(R.id.name_tv);
            time_tv = convertView.findViewById(R.id.time_tv);
        }

        /**
         * Row clicks are ignored.
         */
        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(InviteRecordBean data) {
            // The head image goes through the framework's circle image loader; the other three
            // fields are set as plain text straight from the bean.
            X.image().loadCircleImage( head_img, data.getHeadImage());
            level_tv.setText(data.getMedalLevel());
            name_tv.setText(data.getName());
            time_tv.setText(data.getInvitationDate());

        }
    }
}
