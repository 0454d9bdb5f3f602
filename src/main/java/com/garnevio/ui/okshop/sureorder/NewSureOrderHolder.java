/*
 * Renders one line item of the order-confirmation list (shop name, cover image, spec, unit price,
 * quantity, express fee, optional member discount and a styled total) and reports edits to the
 * item's remark over EventBus. The outer IViewHolder supplies the layout and builds the inner
 * holder; initView looks up the views once, then onBindData fills them each time a
 * SureOrderGoodsBean is bound. The isMember string given at construction is shared by every inner
 * holder this instance creates and decides which unit price feeds the total. Remark edits are
 * posted as RemarkUpdateEvent, keyed by cart id when the item has one and by adapter position
 * otherwise.
 */
package com.garnevio.ui.okshop.sureorder;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.sureorder.data.RemarkUpdateEvent;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;
import com.garnevio.utils.BdUtils;

import org.greenrobot.eventbus.EventBus;

public class NewSureOrderHolder extends IViewHolder {
    /**
     * Only the exact value "1" shows the discount row and prices the total with goodsPrice; any
     * other value hides the row and uses goods_OldPrice.
     */
    private String isMember = "";

    public NewSureOrderHolder(String isMember) {
        this.isMember = isMember;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new sureOrderHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_sureoder_goods_layout;
    }


    class sureOrderHolder extends XViewHolder<SureOrderGoodsBean> {
        TextView shopsname_tv;
        ImageView goods_cover_img;
        TextView goods_price_tv;
        TextView goods_num_tv;
        TextView goodsname_tv;
        TextView goods_spec_tv;
        TextView goods_all_price_tv;
        LinearLayout goods_equity_ll;
        TextView goods_equity_price_tv;
        TextView goods_express_price_tv;


        EditText goods_remark_ed;
        TextView goods_msg_tv;
        /**
         * Listener currently attached to goods_remark_ed; kept so the next bind of this reused
         * holder can detach it before attaching one tied to the new item.
         */
        TextWatcher remarkWatcher;


        public sureOrderHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            shopsname_tv = findViewById(R.id.shopsname_tv);
            goods_cover_img = findViewById(R.id.goods_cover_img);
            goods_price_tv = findViewById(R.id.goods_price_tv);
            goods_num_tv = findViewById(R.id.goods_num_tv);
            goodsname_tv = findViewById(R.id.goodsname_tv);
            goods_spec_tv = findViewById(R.id.goods_spec_tv);
            goods_all_price_tv = findViewById(R.id.goods_all_price_tv);
            goods_equity_ll = findViewById(R.id.goods_equity_ll);
            goods_equity_price_tv = findViewById(R.id.goods_equity_price_tv);
            goods_express_price_tv = findViewById(R.id.goods_express_price_tv);
            goods_remark_ed = findViewById(R.id.goods_remark_ed);
            goods_msg_tv = findViewById(R.id.goods_msg_tv);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(SureOrderGoodsBean itemData) {
            Log.i("刷新", "触发更改");

            shopsname_tv.setText(itemData.getShopName());

            X.image().loadCenterImage(goods_cover_img, itemData.getGoodsImg());
            goodsname_tv.setText(itemData.getGoodsName());
            goods_spec_tv.setText(itemData.getGoodsSpecName());
            // The discount is (goods_OldPrice - goodsPrice) × goodsNum, e.g. old 10, price 8,
            // quantity 3 gives "-￥" followed by 6.
            if (isMember.equals("1")) {
                goods_equity_ll.setVisibility(View.VISIBLE);
                goods_equity_price_tv.setText("-￥" + BdUtils.getMultiplyResult("" + BdUtils.getSubtractResult(itemData.getGoods_OldPrice(), itemData.getGoodsPrice()).doubleValue(),
                        itemData.getGoodsNum()));
            } else {
                goods_equity_ll.setVisibility(View.GONE);
            }

            double all;
            // Total is unit price × quantity + express fee, e.g. goodsPrice 8, quantity 3, express
            // 5 gives 29.0 for a member; non-members use goods_OldPrice in the same formula.
            if (isMember.equals("1")) {
                all = BdUtils.getAddResult("" + BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).doubleValue(), itemData.getGoodsExpressPrice()).doubleValue();
            } else {
                all = BdUtils.getAddResult("" + BdUtils.getMultiplyResult(itemData.getGoods_OldPrice(), itemData.getGoodsNum()).doubleValue(), itemData.getGoodsExpressPrice()).doubleValue();
            }
            goods_express_price_tv.setText("￥" + itemData.getGoodsExpressPrice());
            // This subtotal uses goods_OldPrice for both member and non-member and leaves out the
            // express fee, so it can differ from the styled total below.
            goods_all_price_tv.setText("￥" + BdUtils.getMultiplyResult("" + itemData.getGoods_OldPrice(), "" + itemData.getGoodsNum()).doubleValue());
            goods_price_tv.setText("￥" + itemData.getGoods_OldPrice());
            goods_num_tv.setText("X" + itemData.getGoodsNum());
            SpannableStringBuilder spannableString = new SpannableStringBuilder();


            SpannableString num1 = new SpannableString("共" + itemData.getGoodsNum() + "件 ");
            num1.setSpan(new RelativeSizeSpan(1.3f), 0, num1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            num1.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, num1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(num1);


            SpannableString num4 = new SpannableString("合计:");
            num4.setSpan(new RelativeSizeSpan(1.3f), 0, num4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            num4.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, num4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(num4);

            SpannableString num5 = new SpannableString("￥");
            num5.setSpan(new RelativeSizeSpan(1.0f), 0, num5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            num5.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, num5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(num5);
            // Splitting the double's text at the dot lets the integer part be drawn at 1.3× and
            // the fraction at 1.0×, e.g. 29.0 becomes "29" and ".0"; the length check covers text
            // with no fractional part.
            String[] o = (all + "").split("\\.");
            SpannableString num2 = new SpannableString(o[0]);
            num2.setSpan(new RelativeSizeSpan(1.3f), 0, num2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            num2.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, num2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(num2);

            if (o.length > 1) {
                SpannableString num3 = new SpannableString("." + o[1]);
                num3.setSpan(new RelativeSizeSpan(1.0f), 0, num3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                num3.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, num3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(num3);
            }


            goods_msg_tv.setText(spannableString);
            // Detaching first matters: the setText below would otherwise fire the previous item's
            // watcher and post that item's cart id or position with this item's remark.
            if (remarkWatcher != null) {
                goods_remark_ed.removeTextChangedListener(remarkWatcher);
            }
            // The new watcher is attached only after this setText, so loading the stored remark
            // posts no event.
            goods_remark_ed.setText(itemData.getGoodsRemark());
            remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text is turned into "" so it compares equal to getGoodsRemark, which
                    // also returns "" when no remark is set; an unchanged remark posts nothing.
                    String txt = goods_remark_ed.getText().toString();
                    if (StringUtils.isEmpty(txt))
                        txt = "";
                    if (txt.equals(itemData.getGoodsRemark())) {
                        return;
                    }
                    // Items with a cart id are identified by it and position -1; others by this
                    // holder's adapter position with an empty id.
                    if (!StringUtils.isEmpty(itemData.getGoodsBuyCarId())) {
                        RemarkUpdateEvent event = new RemarkUpdateEvent(-1, itemData.getGoodsBuyCarId(), txt);
                        EventBus.getDefault().post(event);
                    } else {
                        RemarkUpdateEvent event = new RemarkUpdateEvent(getAdapterPosition(), "", txt);
                        EventBus.getDefault().post(event);
                    }

                }
            };
            goods_remark_ed.addTextChangedListener(remarkWatcher);
        }
    }
}
