/*
 * Shows a location message as an inflated card with the address. One click handler serves two
 * views. The navigation area hands the stored latitude, longitude and address to
 * JumpMapUtils.jumpGD and shows a toast when that call returns false. A tap anywhere else on the
 * card opens MapShowActivity with the bound location. A long press opens the message menu, with
 * retract added only for the sender's own messages.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.JumpMapUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgLocationEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.elvatra.yychat.uiold.mapShow.MapShowActivity;

/**
 * 位置
 */
public class MsgLocationViewHolder extends MsgBaseViewHolder implements View.OnClickListener {

    private LinearLayout ll_root;
    private TextView tv_name;
    private LinearLayout ll_dh;
    private MsgLocationEntity locationEntity;

    public MsgLocationViewHolder(MsgListAdapter adapter, @NonNull ViewGroup viewGroup, boolean sender, MsgTypeEnum msgTypeEnum) {
        super(adapter, viewGroup, sender, msgTypeEnum);
    }

    @Override
    public void addContentView(FrameLayout flContent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_location_holder, null);
        ll_root = contentView.findViewById(R.id.ll_root);
        tv_name = contentView.findViewById(R.id.tv_name);
        ll_dh = contentView.findViewById(R.id.ll_dh);
        // Drops the bubble background and padding so the card layout draws itself.
        flContent.setBackgroundDrawable(null);
        flContent.setPadding(0, 0, 0, 0);
        flContent.addView(contentView);
        flContent.setOnClickListener(this);
        // ll_dh shares this listener with the frame; onClick tells the two apart by view id.
        ll_dh.setOnClickListener(this);
        flContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).
                            enableRetract().
                            showSelect(v);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).
                            showSelect(v);
                }
                return true;
            }
        });
    }

    @Override
    public void onBindData(MsgEntity msgEntity) {
        if (msgEntity == null) {
            return;
        }
        // Kept in a field because both click paths read it later.
        locationEntity = (MsgLocationEntity) msgEntity.getContentObj();
        if (locationEntity != null) {
            // Only the address is shown; the coordinates are used on click.
            tv_name.setText(locationEntity.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_dh) {
            if (locationEntity != null) {
                // On a false result, a toast reports the map app as missing or outdated.
                if (!JumpMapUtils.jumpGD(mContext, locationEntity.getLat(), locationEntity.getLon(), "详情", locationEntity.getAddress())) {
                    XToastUtil.showToast("未安装高德地图或版本过低");
                }
            }
        } else {
            // Any click not on ll_dh lands here, including taps on the frame itself.
            MapShowActivity.startActivity(mContext, locationEntity);
        }
    }
}
