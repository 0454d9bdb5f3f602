/*
 * Binds ReceiveGiftBean gift events to RewardLayout's card views and supplies the cards'
 * animations. onInit fills a new card and seeds its combo count with the event's send size.
 * onUpdate adds each further send of the same combo to that count, stamps the refresh time and
 * pops the number with NumAnim. addAnim slides the card and the gift icon in, then reveals the
 * count, and outAnim supplies the exit set. checkUnique decides which events join one combo, and
 * generateBean copies an event by cloning it.
 */
package com.garnevio.live.gift;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.utils.CommonUtil;
import com.zhangyf.gift.RewardLayout;

public class MyGiftAdapter implements RewardLayout.GiftAdapter<ReceiveGiftBean> {

    private Context mContext;

    public MyGiftAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化礼物布局
     */
    @Override
    public View onInit(View convertView, ReceiveGiftBean entity) {
        ImageView ivGiftImg = convertView.findViewById(R.id.iv_gift_img);
        ImageView ivHead = convertView.findViewById(R.id.iv_head);
        TextView tvGiftAmount = convertView.findViewById(R.id.tv_gift_amount);
        TextView tvUserName = convertView.findViewById(R.id.tv_user_name);
        TextView tvGiftName = convertView.findViewById(R.id.tv_gift_name);
        //初次创建连击布局时，显示本次送出的数量
        tvGiftAmount.setText("x" + entity.getTheSendGiftSize());
        //保存连击数量
        entity.setTheGiftCount(entity.getTheSendGiftSize());
        // Image loads are skipped when CommonUtil.isDestroy returns true for the view's context;
        // the cast means the card must be inflated from an Activity context, or a
        // ClassCastException follows.
        if (!CommonUtil.isDestroy((Activity) ivGiftImg.getContext())) {
            X.image().loadCircleImage(ivGiftImg, entity.giftImage);
            X.image().loadCircleImage(ivHead, entity.getHeadImage());
        }

        tvUserName.setText(entity.name);
        tvGiftName.setText("送出 " + entity.giftName);
        return convertView;
    }

    @Override
    public View onUpdate(View convertView, ReceiveGiftBean entity) {
        ImageView ivGiftImg = convertView.findViewById(R.id.iv_gift_img);
        TextView tvGiftAmount = convertView.findViewById(R.id.tv_gift_amount);
        // The new total is the stored count plus this event's send size. For example, a card
        // showing x3 that receives a send of 2 shows x5, and the stored count is rewritten below
        // so the next send adds to 5.
        int giftCount = Integer.valueOf(entity.getTheGiftCount()) + entity.getTheSendGiftSize();
        //递增连击,刷新数值
        tvGiftAmount.setText("x" + giftCount);
        //礼物图片切换
        if (!CommonUtil.isDestroy((Activity) ivGiftImg.getContext())) {
            X.image().loadFitImage(ivGiftImg, entity.giftImage);
        }
        new NumAnim().start(tvGiftAmount);

        entity.setTheGiftCount(giftCount);
        // ReceiveGiftBean.compareTo orders cards by this refresh time, so a card just updated
        // sorts after older ones.
        entity.setTheLatestRefreshTime(System.currentTimeMillis());
        //更新数据
        convertView.setTag(entity);
        return convertView;
    }

    /**
     * 添加进入动画
     */
    @Override
    public void addAnim(final View convertView) {
        // The card and the icon each get their own instance loaded from gift_in, so the two
        // animations run independently.
        final TextView combo = convertView.findViewById(R.id.tv_gift_amount);
        final ImageView ivGiftImg = convertView.findViewById(R.id.iv_gift_img);
        //卡片动画
        Animation viewInAnim = AnimUtils.getInAnimation(mContext);
        //礼物图片动画
        Animation giftImageInAnim = AnimUtils.getInAnimation(mContext);
        //数字效果动画
        final NumAnim comboAnim = new NumAnim();
        giftImageInAnim.setStartTime(500);
        // The count stays hidden while the gift icon slides in, then appears and pops through
        // NumAnim once the icon lands.
        giftImageInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                combo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                combo.setVisibility(View.VISIBLE);
                comboAnim.start(combo);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //开启动画
        convertView.startAnimation(viewInAnim);
        ivGiftImg.startAnimation(giftImageInAnim);
    }

    @Override
    public AnimationSet outAnim() {
        return AnimUtils.getOutAnimation(mContext);
    }

    @Override
    public boolean checkUnique(ReceiveGiftBean entity1, ReceiveGiftBean entity2) {
        // Two events join one combo only when both the string gift id and the sender uid match.
        // TextUtils.equals treats two nulls as equal, so events missing both ids also merge.
        return TextUtils.equals(entity1.getGiftId(), entity2.getGiftId()) &&
                TextUtils.equals(entity1.getUid(), entity2.getUid());
    }

    @Override
    public ReceiveGiftBean generateBean(ReceiveGiftBean entity) {
        // ReceiveGiftBean implements Cloneable, so the catch and the null return are not reached
        // in practice. The copy is shallow and shares its String fields.
        try {
            return (ReceiveGiftBean) entity.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onKickEnd(ReceiveGiftBean entity) {

    }

    @Override
    public void onComboEnd(ReceiveGiftBean entity) {

    }
}
