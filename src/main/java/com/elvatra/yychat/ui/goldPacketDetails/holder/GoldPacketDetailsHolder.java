/*
 * Renders one row of a gold-packet details list from a HashMap of string-keyed fields. The outer
 * IViewHolder supplies the item layout and creates the inner ViewHolder. That holder looks up its
 * views once in initView, then fills them in onBindData each time the adapter binds a row. Row
 * clicks do nothing.
 */
package com.elvatra.yychat.ui.goldPacketDetails.holder;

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

public class GoldPacketDetailsHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.item_gold_packet_details;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }


    /**
     * Bound to a raw HashMap rather than a typed entity, so every field is read by key through
     * HashMapUtils as a string.
     */
    private class ViewHolder extends XViewHolder<HashMap<String, Object>> {

        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tvMoney;

        protected TextView tvAce;

        protected LinearLayout llRoot;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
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
        protected void onBindData(HashMap<String, Object> hashMap) {
            // Returning early on null leaves whatever a previous bind put into these recycled
            // views.
            if (hashMap == null) {
                return;
            }

            String recNickname = HashMapUtils.getString(hashMap, "recNickname");
            // Falls back to the "receiver" key when "recNickname" is missing or empty, so the
            // title is never blank just because one key is absent.
            if (TextUtils.isEmpty(recNickname)){
                recNickname = HashMapUtils.getString(hashMap, "receiver");
            }
            String recAvatar =  HashMapUtils.getString(hashMap, "recAvatar");
            String recMoney =  HashMapUtils.getString(hashMap, "recMoney");

            String recDate =  HashMapUtils.getString(hashMap, "recDate");
            // The date string is parsed to a long and formatted again with the pattern "MM-dd
            // HH:mm", so the row shows month-day and time without the year.
            long date = MyTime.getDateToLong(recDate);
            String dateStr = MyTime.getLongToDate("MM-dd HH:mm", date);

            // Loads the avatar as a rounded image with a 5dp corner radius converted to pixels,
            // using a mipmap placeholder.
            X.image().loadRoundImage(mContext, recAvatar, ivHead, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext,5));

            tvTitle.setText(recNickname);
            tvMsg.setText(dateStr);
            // The amount string goes through NumberUtils with 2 as its second argument, and the
            // yuan sign 元 is appended.
            tvMoney.setText(NumberUtils.getNewDoubleStringSub(recMoney,2)+"元");

            // Reset on every bind because holders are reused; INVISIBLE keeps the marker's space
            // so the row layout does not shift. Any non-empty "isMax" value shows it, including
            // "0".
            tvAce.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(HashMapUtils.getString(hashMap, "isMax"))){
                tvAce.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onClick(View view) {
        }
    }
}
