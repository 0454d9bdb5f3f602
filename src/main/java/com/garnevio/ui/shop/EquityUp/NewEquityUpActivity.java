/*
 * Screen where the user picks one free gift and accepts the terms before going on to pay for an
 * equity tier. The intent's "type" chooses which layout blocks, colours and labels show: 1 for one
 * tier, any other value for the other. Together with the serialized "date" list, it also picks the
 * entry whose id names the gift package: index 1 for type 1, index 0 for type 2. The gift
 * selection lives in the click flags of the GifGoodsEntity items, which hodlerOnClick sets. Submit
 * sends the type, the chosen entry and the gift id to EquityPayActivity, and any result for
 * request 223 closes this screen.
 */
package com.garnevio.ui.shop.EquityUp;

import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.entity.GifGoodsEntity;
import com.garnevio.holder.EquityOrderHolder;
import com.garnevio.spacing.EquityUpDecoration;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.shop.EquityPay.EquityPayActivity;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_equity_up_new)
public class NewEquityUpActivity extends BaseActivity<EquityUpPresenter> implements EquityView {
    private Toolbar toolbar;
    private LinearLayout line_shop_item, line_vip_item;
    private XRecyclerView recyclerView; //礼品
    private TextView tv_c, tv_agreement, tv_rule, tv_name;
    private RelativeLayout line_vip_company, line_shop_company;
    private TextView tv_submit;
    private int type;
    private List<EquityIdListEntity> listDate;
    private ImageView img_check;
    /**
     * Starts empty, so a submit before the gifts load finds no selection. setView replaces it with
     * the loaded list.
     */
    private List<GifGoodsEntity> list = new ArrayList<>();
    /**
     * Agreement checkbox state, flipped by each tap on img_check and checked last on submit.
     */
    private boolean isCheck = false;
    @Override
    protected EquityUpPresenter createPresenter() {
        return new EquityUpPresenter();
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        listDate = (List<EquityIdListEntity>) getIntent().getSerializableExtra("date");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        line_shop_item = (LinearLayout) findViewById(R.id.line_shop_item);
        line_vip_item = (LinearLayout) findViewById(R.id.line_vip_item);
        line_shop_company = (RelativeLayout) findViewById(R.id.line_shop_company);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        tv_c = (TextView) findViewById(R.id.tv_c);
        line_vip_company = (RelativeLayout) findViewById(R.id.line_vip_company);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
        tv_name = (TextView) findViewById(R.id.tv_name);
        img_check= (ImageView) findViewById(R.id.img_check);
        // The row holder is given this activity and the screen type.
        recyclerView.getAdapter().bindHolder(new EquityOrderHolder(this, type));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());
        recyclerView.getRecyclerView().addItemDecoration(new EquityUpDecoration(this));
        SpannableString spanStr2;
        // Type 1 shows the vip blocks and blue styling; every other type, including 0 when the
        // extra is missing, shows the shop blocks and gold styling.
        if (type == 1) {
            line_vip_item.setVisibility(View.VISIBLE);
            line_vip_company.setVisibility(View.VISIBLE);
            line_shop_item.setVisibility(View.GONE);
            line_shop_company.setVisibility(View.GONE);
            tv_submit.setBackgroundResource(R.drawable.vip_btn_open);
            spanStr2 = new SpannableString("我已阅读并开通尊享主的相关协议");
            // The span covers the last four characters. The type 1 string has 15 characters, so it
            // runs from 11 to 15; the shop string has 14, so it runs from 10 to 14.
            spanStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#4178ee")), spanStr2.length() - 4, spanStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_name.setText("粉丝尊贵尊享主");
        } else {
            line_vip_item.setVisibility(View.GONE);
            line_vip_company.setVisibility(View.GONE);
            line_shop_item.setVisibility(View.VISIBLE);
            line_shop_company.setVisibility(View.VISIBLE);
            tv_submit.setBackgroundResource(R.drawable.shop_btn_open);
            spanStr2 = new SpannableString("我已阅读并开通店主的相关协议");
            spanStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#c49c62")), spanStr2.length() - 4, spanStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_name.setText("粉丝尊贵店主");
        }
        // updateDrawState paints the link in the same colour as the ForegroundColorSpan and
        // removes the underline that ClickableSpan draws by default. A tap calls getPrivate, whose
        // result arrives in setGetPrivateSuccess.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                if (type == 1) {
                    ds.setColor(Color.parseColor("#4178ee"));
                } else {
                    ds.setColor(Color.parseColor("#c49c62"));
                }
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                mPresenter.getPrivate();
            }
        };
        spanStr2.setSpan(clickableSpan, spanStr2.length() - 4, spanStr2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spanStr2);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan, so the
        // agreement link would do nothing.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        // Opened before the caller's equity list arrived, or after it failed or came back without
        // the entry this type reads: there is nothing to pick from, so the screen closes.
        if (listDate == null || listDate.size() <= (type == 1 ? 1 : 0)) {
            XToastUtil.showToast("数据获取失败");
            finish();
            return;
        }
        // For a type other than 1 or 2, id stays 0 and the gifts of package 0 are requested.
        int id = 0;
        if (type == 1) {
            id = listDate.get(1).getId();
        } else if (type == 2) {
            id = listDate.get(0).getId();
        }
        mPresenter.getGiftGoods(id);
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPrivate2();
            }
        });
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the state, and the icon follows: the selected icon for the
                // current tier, or the empty radio when unchecked.
                isCheck=!isCheck;
                if (isCheck) {
                    if(type==1){
                        img_check.setImageResource(R.drawable.radio_vip_sel);
                    }else{
                        img_check.setImageResource(R.drawable.radio_shop_sel);
                    }
                } else {
                    img_check.setImageResource(R.drawable.radio_nor);
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            // goodsIds is a field of the listener rather than a local variable, so a value found
            // on one click stays set for later clicks.
            private String goodsIds;

            @Override
            public void onClick(View v) {
                EquityIdListEntity equityIdListEntity = null;
                if (type == 1) {
                    // Uses the same index rule as initListener. For a type other than 1 or 2 the
                    // entry stays null and null is put in the intent.
                    equityIdListEntity = listDate.get(1);
                } else if (type == 2) {
                    equityIdListEntity = listDate.get(0);
                }
                // If several items were flagged, the last one wins. hodlerOnClick keeps at most
                // one item flagged.
                for (int i = 0; i < list.size(); i++) {
                    boolean isClick = list.get(i).isClick();
                    if (isClick) {
                        goodsIds = "" + list.get(i).getId();
                    }
                }
                // The gift check comes before the agreement check, so with neither done the user
                // sees only the gift prompt.
                if (goodsIds == null) {
                    XToastUtil.showToast("请选择赠品");
                    return;
                }
                if(!isCheck){
                    XToastUtil.showToast("请先同意协议");
                    return;
                }
                Intent intent = new Intent(NewEquityUpActivity.this, EquityPayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("listDate", equityIdListEntity);
                intent.putExtra("goodsIds", goodsIds);
                // Request code 223 is what onActivityResult checks to close this screen once the
                // pay screen returns.
                startActivityForResult(intent, 223);
            }
        });
    }

    @Override
    public void setView(List<GifGoodsEntity> data) {
        // After this, hodlerOnClick and submit read the loaded list instead of the empty initial
        // one.
        this.list = data;
        recyclerView.getAdapter().setData(0, data);
    }

    @Override
    public void setGetPrivateSuccess(String data) {
        // Both announcement callbacks open WebActivity with the text as "content"; only the title
        // differs.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("content", data);
        intent.putExtra("title", "尊享主&店主服务协议");
        mContext.startActivity(intent);
    }

    @Override
    public void setGetPrivateSuccess2(String data) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("content", data);
        intent.putExtra("title", "权益规则详情");
        mContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 223, including a cancelled payment, closes this screen.
        if (requestCode == 223) {
            finish();
        }
    }

    @Override
    protected void initData() {

    }
    public void hodlerOnClick(int position) {
        for (int i = 0; i < list.size(); i++) {
            // Example: with four gifts and position 2, only item 2 is flagged and items 0, 1 and 3
            // are cleared. A position outside the list clears every flag.
            if (i == position) {
                list.get(i).setClick(true);
            } else {
                list.get(i).setClick(false);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
