/*
 * Binds one cart item per row. It loads the goods image and shows the check mark, name and spec
 * text. It shows a price whose digits are drawn 1.5 times larger than the leading ¥, plus the
 * member discount price and the quantity. Each tap or long press becomes an EventBus post that
 * carries the item's cart, goods or shop ids, so the adapter never changes its own list. Whatever
 * receives these events must update the beans and rebind. A long press on the row asks for
 * deletion, and a tap on the image opens the goods detail screen.
 */
package com.velvotra.buycar.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.buycar.data.BuyCarCheckStatusChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarDeleteEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarNumChangeEvent;
import com.velvotra.buycar.data.BuyCarSpecChangeEvent;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyCarDataShowAdapter extends BaseQuickAdapter<BuyCarGoodsBean, BaseViewHolder> {

    /**
     * Membership flag from the caller: "0" hides the discount price line and any other value shows
     * it. It must be non-null, because convert calls equals on it for every row.
     */
    private String isMember ;


    public BuyCarDataShowAdapter(int layoutResId, @Nullable List<BuyCarGoodsBean> data, String isMember) {
        super(layoutResId, data);
        this.isMember = isMember ;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyCarGoodsBean itemData) {
        ImageView checkImg = helper.getView(R.id.buycar_data_check_img);
        ImageView goodsImg = helper.getView(R.id.buycar_data_show_img);
        TextView nameTv = helper.getView(R.id.buycar_data_show_name_tv);
        TextView specTv = helper.getView(R.id.buycar_data_show_spec_tv);
        TextView priceTv = helper.getView(R.id.buycar_data_show_price_tv);
        TextView leaderDiscountPriceTv = helper.getView(R.id.buycar_data_show_leader_discount_price_tv);
        ImageView numReduceImg = helper.getView(R.id.num_reduce_img);
        ImageView numAddImg = helper.getView(R.id.num_add_img);
        TextView numShowTv = helper.getView(R.id.num_show_tv);
        RelativeLayout dataRl = helper.getView(R.id.buycar_data_rl);
        RelativeLayout checkRl = helper.getView(R.id.check_rl);

        GarneVioManager.image().loadCenterImage(goodsImg,itemData.getGoodsLogo());

        // 非会员（"0"）不显示优惠价
        if(isMember.equals("0"))
            leaderDiscountPriceTv.setVisibility(View.GONE);
        else
            leaderDiscountPriceTv.setVisibility(View.VISIBLE);

        Log.i("刷新",itemData.getGoods_name() );
        if(itemData.isCheck())
            checkImg.setImageResource(R.mipmap.shopcar_btn_choice_sel);
        else
            checkImg.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        nameTv.setText(itemData.getGoods_name());
        specTv.setText(itemData.getKeyName());
        // Builds the price from two spans, a plain ¥ followed by the price text scaled by 1.5. For
        // example, a price of 12.5 gives ¥ at normal size and then 12.5 at 1.5 times the text
        // size.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString span = new SpannableString("¥");
        builder.append(span);
        span = new SpannableString(itemData.getGoods_price() + "");
        //设置字体大小（相对值，1.5倍）
        span.setSpan(new RelativeSizeSpan(1.5f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加到尾部
        builder.append(span);
        priceTv.setText(builder);
        // The text is filled even for non-members whose view is GONE, so the row already holds the
        // right content if the flag changes.
        leaderDiscountPriceTv.setText("权益优惠价¥"+itemData.getDiscount_price());
        numShowTv.setText(itemData.getGoods_num()+"");
        // Listeners are replaced on each bind and capture the item being bound, so a recycled row
        // always acts on the item it currently shows.
        specTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes on only when isFastClick returns true; otherwise it is dropped.
                if(!ClickFastUtils.isFastClick())
                    return;
                // Carries the current spec key, spec name and logo with the cart and goods ids, so
                // the receiver can offer a spec change for this cart entry.
                BuyCarSpecChangeEvent changeEvent = new BuyCarSpecChangeEvent(itemData.getBuyCarId(), itemData.getGoodsId(), itemData.getSpecKey(), itemData.getKeyName(), itemData.getGoodsLogo());
                // 记住用EventBus的时候，用什么事件就创建什么事件post出去
                EventBus.getDefault().post(changeEvent);

            }
        });

        checkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickFastUtils.isFastClick())
                    return;
                // Requests the opposite of the current check state, and the image changes only
                // after the bean is updated and the row rebound. "1" marks an item-level change,
                // where the shop header in BuyCarListAdapter sends "0".
                BuyCarCheckStatusChangeEvent changeEvent =new BuyCarCheckStatusChangeEvent("1",itemData.getParentShopId(),itemData.getGoodsId(),itemData.getBuyCarId(),!itemData.isCheck());
                EventBus.getDefault().post(changeEvent);
            }
        });

        numAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add sends "0" and reduce sends "1", both with the same ids. No quantity limit is
                // checked here, so the receiver decides whether the change is allowed.
                BuyCarNumChangeEvent numChangeEvent = new BuyCarNumChangeEvent("0",itemData.getGoodsId(),itemData.getParentShopId(),itemData.getBuyCarId());
                EventBus.getDefault().post(numChangeEvent);
            }
        });

        numReduceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing stops this at a quantity of 1, so a reduce request is still posted then.
                BuyCarNumChangeEvent numChangeEvent = new BuyCarNumChangeEvent("1",itemData.getGoodsId(),itemData.getParentShopId(),itemData.getBuyCarId());
                EventBus.getDefault().post(numChangeEvent);
            }
        });

        dataRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Delete type "0" is used for valid items and includes the shop id, while
                // BuyCarInvalidAdapter sends "1" with an empty shop id.
                BuyCarDeleteEvent deleteEvent = new BuyCarDeleteEvent("0",itemData.getGoodsId(),itemData.getBuyCarId(),itemData.getParentShopId());
                EventBus.getDefault().post(deleteEvent);
                // Returning true consumes the long press, so it does not also fire a plain click.
                return true;
            }
        });

        goodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the goods id is passed, put under the key "goodsId".
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",itemData.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext() ,ShopGoodsInfoActivity.class,bundle);
            }
        });
    }
}
