/*
 * Builds one row of a red-packet history list, whose mode is chosen by type. Received rows (type
 * 1) show the sender's avatar, a title for the packet type, the sender and received time, the
 * amount received and a collected label. Sent rows show an icon for the packet type, the packet
 * count and send time, the total sent and any refund. Tapping either kind of row opens
 * RedPacketDetailsActivity for the row's red-packet id.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.SendDataEntity;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.renvaren.base.utils.NumberUtils;

public class MySendReceiveRedPacketHolder extends IViewHolder {
    /**
     * Set by the owner before binding; 1 means received rows and any other value means sent rows.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(view, recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_my_send_receive_red_packet;
    }

    public class ViewHolder extends XViewHolder<SendDataEntity> {

        private ImageView ivHead;
        private TextView tvTitle;
        private TextView tvMsg;
        private TextView tvMoney;
        private TextView tvAce;


        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = (ImageView) findViewById(R.id.iv_head);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvMsg = (TextView) findViewById(R.id.tv_msg);
            tvMoney = (TextView) findViewById(R.id.tv_money);
            tvAce = (TextView) findViewById(R.id.tv_ace);
        }

        @Override
        public void onClick(View view) {
            // Always passes "2" as the packet-type argument, whichever mode the row is in.
            String receivePacketType = "2";
            RedPacketDetailsActivity.startActivity(MySendReceiveRedPacketHolder.this.mContext, receivePacketType, itemData.getRedPacketId());
        }

        @Override
        protected void onBindData(SendDataEntity data) {
            if (type == 1) {
                //收到
                X.image().loadCircleImage(MySendReceiveRedPacketHolder.this.mContext, data.getSenderImg(), ivHead, R.mipmap.default_head);
                String mTitle = "红包";
                // Types 1 to 4 get their own titles; any other value keeps the generic title set
                // above.
                switch (data.getRedPacketType()) {
                    case 1:
                        //拼手气
                        mTitle = "拼手气红包";
                        break;
                    case 2:
                        //普通红包
                        mTitle = "红包";
                        break;
                    case 3:
                        //口令红包
                        mTitle = "口令红包";
                        break;
                    case 4:
                        //吉祥如意
                        mTitle = "吉祥如意红包";
                        break;
                    default:
                        break;
                }
                tvTitle.setText(mTitle);
                //发送者与领取时间
                tvMsg.setText("来自" + data.getSenderName() + "  " + data.getReceivedTime());

                //k币
                tvMoney.setText(NumberUtils.getNewDoubleStringSub(data.getReceivedRadPacket(), 2) + "k币");

                tvAce.setText("已领取");
            } else {
                //发出
                String mTitle = "红包";
                // Sent rows show no avatar URL; the type-specific drawable is passed in the slot
                // the received branch uses for default_head.
                int resDraw = R.drawable.annal_icon_ordinary;
                switch (data.getRedPacketType()) {
                    case 1:
                        //拼手气
                        mTitle = "拼手气红包";
                        resDraw = R.drawable.annal_icon_pin;
                        break;
                    case 2:
                        //普通红包
                        mTitle = "红包";
                        resDraw = R.drawable.annal_icon_ordinary;
                        break;
                    case 3:
                        //口令红包
                        mTitle = "口令红包";
                        resDraw = R.drawable.annal_icon_ling;
                        break;
                    case 4:
                        //吉祥如意
                        mTitle = "吉祥如意红包";
                        resDraw = R.drawable.annal_icon_ji;
                        break;
                    default:
                        break;
                }
                X.image().loadCircleImage(MySendReceiveRedPacketHolder.this.mContext, "", ivHead, resDraw);

                tvTitle.setText(mTitle);
                // The text is the packet count followed by the send time.
                tvMsg.setText("包" + data.getRedPacketTotalNum() + "个红包  " + data.getSendTime());

                //k币
                tvMoney.setText(NumberUtils.getNewDoubleString(data.getRedPacketMoney(), 2) + "k币");

                // A refund is shown, unformatted, only when it is above 0. Otherwise the text is
                // cleared so a recycled row does not keep an old refund.
                if (data.getRefundMoney() > 0) {
                    tvAce.setText("退款" + data.getRefundMoney() + "k币");
                } else {
                    tvAce.setText("");
                }
            }
        }
    }
}
