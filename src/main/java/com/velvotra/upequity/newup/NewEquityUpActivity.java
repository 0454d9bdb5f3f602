/*
 * Takes the equity list passed in and loads the gifts for the first entry's id. The user then
 * picks one gift in a horizontal list and ticks the agreement box before moving on to
 * EquityPayActivity. The presenter fills the gift list through setView, and adapter taps come back
 * through click, which marks one item and clears the rest. The agreement link and the rule text
 * each fetch their text through the presenter and open it in WebActivity. A result for request
 * code 223 closes this screen, which in turn lets UpEquityActivity close through its own 223
 * handler.
 */
package com.velvotra.upequity.newup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.garnevio.entity.EquityIdListEntity;
import com.velvotra.upequity.newup.adapter.EquityGiftCheckLinstener;
import com.velvotra.upequity.newup.adapter.NewEquityGoodsAdapter;
import com.garnevio.entity.GifGoodsEntity;
import com.velvotra.upequity.newup.payequity.EquityPayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift selection and agreement screen. It needs the "date" extra to hold at least one
 * EquityIdListEntity, else it closes at once; only the first entry is used.
 */
public class NewEquityUpActivity extends BaseMvpActivity<NewEquityUpPresenter> implements NewEquityUpView, View.OnClickListener, EquityGiftCheckLinstener {

    RelativeLayout back_rl;
    private TextView tv_submit;
    private TextView tv_agreement, tv_rule;
    private ImageView img_check;
    RecyclerView recyclerView;
    NewEquityGoodsAdapter adapter;
    /**
     * This is the same list object the adapter shows, so the flags set in click are read back by
     * the submit handler. setView replaces it each time.
     */
    private List<GifGoodsEntity> list = new ArrayList<>();
    /**
     * Changed only by taps on img_check, and it must be true before submit goes on to payment.
     */
    private boolean isCheck = false;
    private List<EquityIdListEntity> listDate;

    @Override
    protected NewEquityUpPresenter buildPresenter() {
        return new NewEquityUpPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newequityup_layout;
    }

    @Override
    protected void initView() {
        iniState();
        // An unchecked cast of the extra that UpEquityActivity puts. It can be null if that screen
        // had no data yet; initData handles that case.
        listDate = (List<EquityIdListEntity>) getIntent().getSerializableExtra("date");
        tv_submit = findViewById(R.id.tv_submit);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_rule = findViewById(R.id.tv_rule);
        img_check = findViewById(R.id.img_check);
        back_rl = findViewById(R.id.back_rl);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_check.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        // The adapter starts empty and gets items only from setView. This activity is passed as
        // the listener, so item taps reach click.
        adapter = new NewEquityGoodsAdapter(R.layout.holder_newequitygift_layout, new ArrayList<>(), this);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        SpannableString spannableString = new SpannableString("我已阅读并开通店主的相关协议");
        //设置“协议”文字为黄色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#c49c62"));
        // The span covers the last four characters of the text. If the wording changes, different
        // characters become coloured and clickable.
        spannableString.setSpan(colorSpan, spannableString.length() - 4, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getPresenter().getPrivate();
            }

            // Replaces the default link look, so the clickable part keeps the colour span's colour
            // and has no underline.
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#c49c62"));
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - 4, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableString);
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());//不设置不会响应
    }

    @Override
    protected void initData() {
        // Opened before the caller's equity list arrived, or after it failed or came back empty:
        // there is nothing to pick from, so the screen closes.
        if (listDate == null || listDate.isEmpty()) {
            ToastUtils.show("信息加载失败");
            finish();
            return;
        }
        // Only the first entry's id selects the gifts. For example, a list with ids 7 and 9 loads
        // the gifts for 7 only.
        int goodIDs = listDate.get(0).getId();
        getPresenter().getGiftGoods(goodIDs);
    }

    @Override
    public void setView(List<GifGoodsEntity> list) {
        this.list = list;
        adapter.setList(list);
    }

    @Override
    public void setGetPrivateSuccess(String content) {
        // The fetched text and a fixed title go into a Bundle under "content" and "title" for
        // WebActivity.
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", "店主服务协议");
        ActivityStartUtils.startActivityWithBundle(this, WebActivity.class, bundle);
    }

    @Override
    public void setGetPrivateSuccess2(String content) {
        // Same as the agreement handler, but for the rule text that getPrivate2 fetches, with its
        // own title.
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", "权益规则详情");
        ActivityStartUtils.startActivityWithBundle(this, WebActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.tv_rule) {
            getPresenter().getPrivate2();
        } else if (v.getId() == R.id.img_check) {
            // The tick state and its image are kept in step: each tap flips both.
            isCheck = !isCheck;
            //更新UI
            if (isCheck) {
                img_check.setImageResource(R.mipmap.radio_shop_sel);
            } else {
                img_check.setImageResource(R.mipmap.radio_nor);
            }
        } else if (v.getId() == R.id.tv_submit) {
            //开启权益  进入订单支付状态
            EquityIdListEntity equityIdListEntity = listDate.get(0);
            // The loop keeps the id of the last flagged item, and click leaves at most one
            // flagged. For example, items 11, 12 and 13 with only 12 flagged give "12".
            String goodsIds = "";
            for (int i = 0; i < list.size(); i++) {
                GifGoodsEntity entity = list.get(i);
                if (entity.isClick()) {
                    goodsIds = "" + entity.getId();
                }
            }
            // With no flagged gift the string stays empty, so the user is asked to choose a gift
            // before the agreement tick is looked at.
            if (StrUtils.isEmpty(goodsIds))  {
                ToastUtils.show("请选择赠品");
                return;
            }
            if (!isCheck) {
                ToastUtils.show("请先同意协议");
            } else {
                Intent intent = new Intent(this, EquityPayActivity.class);
                intent.putExtra("type", 2);
                // Only the first equity entry is sent on, together with the chosen gift id as a
                // string.
                intent.putExtra("listDate", equityIdListEntity);
                intent.putExtra("goodsIds", goodsIds);
                startActivityForResult(intent, 223);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so leaving payment by any path closes this screen as well.
        if (requestCode == 223) {
            finish();
        }
    }

    @Override
    public void click(int i) {
        for (int j = 0; j < list.size(); j++) {
            if (j == i) {
                list.get(j).setClick(true);
            } else {
                list.get(j).setClick(false);
            }
        }
        adapter.setList(list);
    }
}
