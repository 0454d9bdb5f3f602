/*
 * Renders one receive record as a list row. The row shows the receiver's avatar and name, the
 * receive time reformatted as "MM-dd HH:mm", the amount with "元", and a best-luck marker. The name
 * falls back to "receiver" when the nickname is empty. The marker appears only when the record
 * carries a non-empty "isMax" value, which the activity sets on the largest amount. The adapter in
 * the activity creates these rows through create and getLayout.
 */
package com.elvatra.yychat.ui.redPacketGroupDetails.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.utils.HashMapUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;

public class RedPacketGroupDetailsHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_red_packet_group_details;
    }

    /**
     * This is an inner class so that binding can reach the outer holder's mContext for image
     * loading.
     */
    private class ViewHolder extends XViewHolder<HashMap<String, Object>> {

        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tvMoney;
        protected TextView tvAce;
        protected LinearLayout llRoot;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvTitle = view.findViewById(R.id.tv_title);
            tvMsg = view.findViewById(R.id.tv_msg);
            tvMoney = view.findViewById(R.id.tv_money);
            tvAce = view.findViewById(R.id.tv_ace);
            llRoot = view.findViewById(R.id.ll_root);
        }

        @Override
        protected void onBindData(HashMap<String, Object> data) {
            // A null record skips binding, so a recycled row keeps what it showed before.
            if (data != null) {
                String recNickname = HashMapUtils.getString(data, "recNickname");
                String name = recNickname;
                if ( TextUtils.isEmpty(recNickname) ) {
                    name = HashMapUtils.getString(data, "receiver");
                }
                String avatar = HashMapUtils.getString(data, "recAvatar");
                String recMoney = HashMapUtils.getString(data, "recMoney");
                String recDate = HashMapUtils.getString(data, "recDate");
                // The server time string is parsed to a long and then printed back in the short
                // month-day hour:minute form.
                recDate = MyTime.getLongToDate("MM-dd HH:mm", MyTime.getDateToLong(recDate));

                X.image().loadRoundImage(RedPacketGroupDetailsHolder.this.mContext, avatar, ivHead, R.mipmap.ic_bianjitx,
                        XScreenUtils.dip2px(RedPacketGroupDetailsHolder.this.mContext, 5));
                tvTitle.setText(name);
                tvMsg.setText(recDate);
                tvMoney.setText( NumberUtils.getNewDoubleStringSub(recMoney, 2) + "元" );
                // The marker is reset first because rows are recycled; without this, a reused row
                // would keep the previous record's marker.
                tvAce.setVisibility(View.INVISIBLE);
                String isMax = HashMapUtils.getString(data, "isMax");
                // Any non-empty value shows the marker; the activity writes "1".
                if( !TextUtils.isEmpty(isMax) ) {
                    tvAce.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
