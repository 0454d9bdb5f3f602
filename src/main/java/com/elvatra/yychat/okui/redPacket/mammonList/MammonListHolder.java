/*
 * Row holder for the ranking list: it inflates item_mammont_list and binds one MammonListEntity
 * per row into avatar, rank, name, packet count and money total.
 */
package com.elvatra.yychat.okui.redPacket.mammonList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.MammonListEntity;
import com.renvaren.base.utils.NumberUtils;

class MammonListHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.item_mammont_list;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view,adapter);
    }
    public class  ViewHolder extends XViewHolder<MammonListEntity>{

        private TextView tvNumer;
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvMsg;
        private TextView tvMoney;
        private TextView tvAce;


        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {

            tvNumer = (TextView) findViewById(R.id.tvNumer);
            ivHead = (ImageView) findViewById(R.id.ivHead);
            tvName = (TextView) findViewById(R.id.tvName);
            tvMsg = (TextView) findViewById(R.id.tvMsg);
            tvMoney = (TextView) findViewById(R.id.tvMoney);
            tvAce = (TextView) findViewById(R.id.tvAce);

        }

        @Override
        protected void onBindData(MammonListEntity data) {
            // The avatar loads as a circle, with the default head image as placeholder, using the
            // outer holder's context.
            X.image().loadCircleImage(MammonListHolder.this.mContext,data.getLogo(), ivHead, R.mipmap.default_head);
            // The rank shown is position plus two, so position 0 reads "2" and position 4 reads
            // "6".
            tvNumer.setText(""+(position+2));
            tvName.setText(data.getNickName());
            // The count text reads as "sent N red packets"; for example, 5 gives "共发了5个红包".
            tvMsg.setText("共发了"+data.getNumCount()+"个红包");
            // The money total is formatted by NumberUtils to 2 decimal places and then suffixed
            // with the coin unit.
            String num = NumberUtils.getNewDoubleString(data.getMoneyCount(), 2);
            tvMoney.setText(num+"k币");
            // Cleared on every bind so a recycled row shows no leftover text.
            tvAce.setText("");
        }

        @Override
        public void onClick(View view) {
        }
    }
}
