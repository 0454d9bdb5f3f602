/*
 * Tells RewardLayout how to build and animate a welcome banner for each ReceiveNobleBean it
 * queues. onInit and onUpdate fill the same icon and text views in the same way, so a banner
 * reused for a newer bean looks identical to a fresh one. addAnim plays the entrance animation and
 * outAnim supplies the exit animation. generateBean hands the layout its own copy of each bean,
 * and checkUnique makes two beans with the same uid count as the same banner.
 */
package com.garnevio.ui.channel.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.live.ReceiveNobleBean;
import com.garnevio.live.gift.AnimUtils;
import com.zhangyf.gift.RewardLayout;

public class NobleAdmission implements RewardLayout.GiftAdapter<ReceiveNobleBean> {

    /**
     * Used only to load the entrance and exit animations.
     */
    private Context mContext;

    public NobleAdmission(Context context) {
        mContext = context;
    }

    @Override
    public View onInit(View view, ReceiveNobleBean bean) {
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvText = view.findViewById(R.id.tv_text);
        // Both binding paths reset the gift count to the send size, so re-binding never keeps a
        // count left from an earlier bean.
        bean.setTheGiftCount(bean.getTheSendGiftSize());
        X.image().loadFitImage(ivIcon, bean.getIcon());
        tvText.setText("欢迎"+bean.getName());
        return view;
    }

    @Override
    public View onUpdate(View view, ReceiveNobleBean giftBean) {
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvText = view.findViewById(R.id.tv_text);
        giftBean.setTheGiftCount(giftBean.getTheSendGiftSize());
        X.image().loadFitImage(ivIcon, giftBean.getIcon());
        tvText.setText("欢迎"+giftBean.getName());
        return view;
    }

    @Override
    public void addAnim(View view) {
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvText = view.findViewById(R.id.tv_text);
        Animation animation = AnimUtils.getInAnimation(mContext);
        // A second Animation instance is needed because one Animation object cannot run on two
        // views independently.
        Animation animation1 = AnimUtils.getInAnimation(mContext);
        animation1.setStartTime(500);
        view.startAnimation(animation);
        ivIcon.startAnimation(animation1);
    }

    @Override
    public AnimationSet outAnim() {
        return AnimUtils.getOutAnimation(mContext);
    }

    @Override
    public ReceiveNobleBean generateBean(ReceiveNobleBean bean) {
        try {
            // Gives the layout a copy, so later edits to the incoming bean do not change a banner
            // already queued; if cloning fails, null is returned.
            return (ReceiveNobleBean) bean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean checkUnique(ReceiveNobleBean bean, ReceiveNobleBean bean2) {
        // TextUtils.equals treats two null uids as equal, so beans without a uid are merged into
        // one banner.
        return TextUtils.equals(bean.getUid(), bean2.getUid());
    }

    @Override
    public void onComboEnd(ReceiveNobleBean receiveNobleBean) {

    }

    @Override
    public void onKickEnd(ReceiveNobleBean receiveNobleBean) {

    }
}
