/*
 * Binds one seckill goods row: a photo with rounded top corners, the name, the seckill price with
 * an enlarged number, the original price, the sold percentage, a status image and the commission
 * amount. Taps are routed by the item's status string: not started and on sale open the seckill
 * detail screen, while ended and sold out only show a toast. The layout comes from getLayout, and
 * the inner GoodsHolder does the per-item work on the bound OkShopSeckillBean.
 */
package com.garnevio.ui.okshop.seckill;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.home.data.OkShopSeckillBean;
import com.garnevio.ui.okshop.msgoodsinfo.ShopMsGoodsDetailInfoActivity;
import com.garnevio.utils.RoundedCornersTransformation;

public class ShopSckillMainGoodsHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_okshop_seckill_goods_layout;
    }

    class GoodsHolder extends XViewHolder<OkShopSeckillBean> {
        private ImageView img;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvOldPrice;
        private ProgressBar progressBar;
        private TextView tvQuota;
        private ImageView tvType;
        private TextView tv_profit_tv;

        public GoodsHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            img = itemView.findViewById(R.id.img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOldPrice = itemView.findViewById(R.id.tv_old_price);
            progressBar = itemView.findViewById(R.id.progressBar);
            tvQuota = itemView.findViewById(R.id.tv_quota);
            tvType = itemView.findViewById(R.id.tv_type);
            tv_profit_tv = itemView.findViewById(R.id.tv_profit_tv);
        }

        @Override
        protected void onBindData(OkShopSeckillBean data) {
            // Two transformations with a 4dp radius round only the top-left and top-right corners;
            // MultiTransformation applies the center crop first, then both of them.
            RoundedCornersTransformation roundedCornersTransformationLeft = new RoundedCornersTransformation(XScreenUtils.dip2px(mContext, 4.0f), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation roundedCornersTransformationRight = new RoundedCornersTransformation(XScreenUtils.dip2px(mContext, 4.0f), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformationLeft, roundedCornersTransformationRight);
            Glide.with(mContext).load(data.getGoodsLogo()).apply(RequestOptions.bitmapTransform(multi)).into(img);
            tvName.setText(data.getGoodsName());

            // The currency sign keeps the normal size and only the number is drawn at 1.5 times,
            // e.g. "￥" followed by an enlarged "9.9".
            SpannableStringBuilder style = new SpannableStringBuilder();
            SpannableString span= new SpannableString("￥");
            SpannableString priceSpanString = new SpannableString(""+data.getSpikePrice());
            priceSpanString.setSpan(new RelativeSizeSpan(1.5f), 0, priceSpanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(span);
            style.append(priceSpanString);
            tvPrice.setText(style);
            tvOldPrice.setText("原价￥"+data.getGoodsOrgPrice());

            int goodsNum = data.getGoodsNumber();
            double sellNum = data.getSellNumber();
            // Sold share in percent, truncated: 37 sold of 200 gives 18.5, shown as 18. Because
            // the division is in double, a goodsNum of 0 gives infinity, which the cap below turns
            // into 100, or NaN when nothing is sold, which casts to 0.
            int progress = (int)((sellNum/goodsNum)*100);
            // Caps the value at 100 when more were sold than the stock figure.
            if (progress > 100){
                progress = 100;
            }
            progressBar.setProgress(progress);
            tvQuota.setText("已售"+progress+"%");

            // 商品秒杀状态：1未开始 2已结束 3已售罄 4抢购中
            if (data.getSpikeGoodsStatus().equals("1")) {
                tvType.setImageResource(R.mipmap.shop_btn_button_nostart);
            } else if (data.getSpikeGoodsStatus().equals("2")) {
                tvType.setImageResource(R.mipmap.shop_btn_over);
            } else if (data.getSpikeGoodsStatus().equals("3")) {
                tvType.setImageResource(R.mipmap.shop_btn_empty);
            } else if (data.getSpikeGoodsStatus().equals("4")) {
                tvType.setImageResource(R.mipmap.shop_btn_gobuy);
            }

            tv_profit_tv.setText("赚 ￥"+data.getCommissionPrice());
        }

        @Override
        public void onClick(View v) {
            // Only statuses 1 and 4 open the detail screen; 2 and 3 show a toast, and other values
            // do nothing.
            switch (itemData.getSpikeGoodsStatus()){
                case "1":
                    GoToDetail();
                    break;
                case "2":
                    XToastUtil.showToast("秒杀活动已结束");
                    break;
                case "3":
                    XToastUtil.showToast("商品已售罄");
                    break;
                case "4":
                    GoToDetail();
                    break;
            }
        }

        /**
         * Opens ShopMsGoodsDetailInfoActivity with this item's spike goods id turned into a string
         * and its period id.
         */
        public void GoToDetail(){
            Intent intent = new Intent(mContext, ShopMsGoodsDetailInfoActivity.class);
            intent.putExtra("spikeGoodsId", itemData.getSpikeGoodsId() + "");
            intent.putExtra("periodId", itemData.getPeriodId());
            mContext.startActivity(intent);
        }
    }
}
