/*
 * Shows a red packet's header (sender, greeting, amount, claim totals) above a paged list of its
 * claims. The red packet id and type arrive as intent extras. The presenter is asked for page 1 on
 * every resume and on pull-to-refresh, and for the next page when the list scrolls to its end.
 * Each response goes to setListData, which fills the header, clears the adapter when the reply is
 * page 1, and appends the rows. setSendUserInfo fills the same header views from a map of sender
 * details.
 */
package com.elvatra.yychat.ui.redPacketDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.RedPacketDetailsAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.findRedPacketRecordEntity;
import com.elvatra.yychat.okui.redPacket.redPacketRecord.RedPacketRecordActivity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.EndlessRecyclerOnScrollListener;
import com.renvaren.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPacketDetailsActivity extends BaseActivity<RedPacketDetailsPresenter> implements RedPacketDetailsView {

    protected TextView tvTip;
    protected TextView tvInfo;
    protected View view_line;
    protected ImageView ivBg;
    protected ImageView ivHead;
    protected TextView tvTitle;
    protected TextView tvMsg;
    protected TextView tvMoney;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private RedPacketDetailsAdapter redPacketDetailsAdapter;
    private String type;
    private String redId;

    private TextView btnRight;

    /**
     * Type_More hides the record button; any other type, Type_One included, shows it.
     */
    public static final String Type_One = "1";
    public static final String Type_More = "2";

    /**
     * page is the last page requested: it is reset to 1 before each full reload and advanced by
     * one on each load-more, while pageSize stays 10.
     */
    private int page = 1;
    private int pageSize = 10;

    private List<findRedPacketRecordEntity.ReceiveRedPacketListDTOS.Data> list = new ArrayList<>();

    /**
     * Callers must pass a non-null type, since initView calls type.equals on it, and a numeric
     * redId, since the presenter parses it as an int.
     */
    public static void startActivity(Context mContext, String type,String redId) {
        mContext.startActivity(new Intent(mContext, RedPacketDetailsActivity.class).putExtra("type", type).putExtra("redId", redId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_red_packet_details;
    }

    @Override
    protected RedPacketDetailsPresenter createPresenter() {
        return new RedPacketDetailsPresenter();
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        redId = getIntent().getStringExtra("redId");
        toolbar = findViewById(R.id.toolbar);
        ivBg = findViewById(R.id.iv_bg);
        ivHead = findViewById(R.id.iv_head);
        tvTitle = findViewById(R.id.tv_title);
        btnRight = findViewById(R.id.btn_right);
        tvMsg = findViewById(R.id.tv_msg);
        tvMoney = findViewById(R.id.tv_money);
        tvTip = findViewById(R.id.tv_tip);
        tvInfo = findViewById(R.id.tv_info);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        view_line = findViewById(R.id.view_line);
        btnRight.setText("红包记录");
        btnRight.setOnClickListener(this);
        StatusBarUtil.setStatusIconDark(mContext, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        redPacketDetailsAdapter = new RedPacketDetailsAdapter(mContext, list);
        recyclerView.setAdapter(redPacketDetailsAdapter);

        // The spinner is shown up front and stays until setListData runs for the request made in
        // onResume.
        refreshLayout.setRefreshing(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only when the list is empty or its first attached
                // child's top is at or below the list's top edge. While scrolled into the list, a
                // downward drag scrolls it instead of refreshing.
                refreshLayout.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);
            }
        });
        // The label and listener were already set above; this branch decides whether the button is
        // seen.
        if (type.equals(Type_More)) {
            btnRight.setVisibility(View.INVISIBLE);
            btnRight.setText("");
        }else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("红包记录");
        }
    }

    @Override
    protected void initListener() {
        tvTip.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the page-1 reply clears the adapter before its
                // rows are added.
                page = 1;
                mPresenter.getListData(redId, page, pageSize);
            }
        });
        //加载更多
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so a load-more after page 3 asks for page 4
                // with the same redId and pageSize.
                page += 1;
                mPresenter.getListData(redId, page, pageSize);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_right) {
            startActivity(new Intent(this, RedPacketRecordActivity.class));
        } else if (v.getId() == R.id.tv_tip) {
            try {
                // The target activity is looked up by its fully qualified name at runtime; if that
                // class is absent, the exception is printed and nothing opens.
                Class clazz = Class.forName("com.garnevio.ui.my.accounting.AccountingActivity");
                mContext.startActivity(new Intent(mContext, clazz));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over at page 1, dropping the page count built up by earlier load-more
        // calls.
        page = 1;
        mPresenter.getListData(redId, page, pageSize);
    }

    @Override
    public void setListData(findRedPacketRecordEntity findRedPacketRecordEntity) {
        X.image().loadCircleImage(this, findRedPacketRecordEntity.getSendLogo(), ivHead);

        tvTitle.setText(findRedPacketRecordEntity.getSendName() + "的红包");
        // A null remark shows the default greeting; an empty remark is shown as is.
        tvMsg.setText(findRedPacketRecordEntity.getRemark() == null ? "恭喜发财" : findRedPacketRecordEntity.getRemark());

        tvMoney.setText(NumberUtils.getNewDoubleStringSub(findRedPacketRecordEntity.getGetMoney(), 2));
        tvInfo.setText("已领取" + findRedPacketRecordEntity.getGetNum() + "/" + findRedPacketRecordEntity.getCountNum() + "个，共" + findRedPacketRecordEntity.getGetCountMoney() + "/" + findRedPacketRecordEntity.getCountMoney() + "K币");//已领取7/10个，共9/1000K币
        //按红包种类显示标题旁的图标
        if (findRedPacketRecordEntity.getType() == 1) {
            Drawable img = getResources().getDrawable(R.drawable.open_icon_pin);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the icon would have no size.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvTitle.setCompoundDrawables(null, null, img, null);
        } else if (findRedPacketRecordEntity.getType() == 2) {
            Drawable img = getResources().getDrawable(R.drawable.open_icon_ok);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvTitle.setCompoundDrawables(null, null, img, null);
        } else if (findRedPacketRecordEntity.getType() == 3) {
            Drawable img = getResources().getDrawable(R.drawable.open_icon_ling);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvTitle.setCompoundDrawables(null, null, img, null);
        } else if (findRedPacketRecordEntity.getType() == 4) {
            Drawable img = getResources().getDrawable(R.drawable.open_icon_ji);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvTitle.setCompoundDrawables(null, null, img, null);
        }
        // Stopping the spinner here ends both the initial loading state and any pull-to-refresh.
        refreshLayout.setRefreshing(false);

        // The page number comes from the response, not the field, so a page-1 reply from either
        // refresh or resume empties the adapter before its rows are added.
        if (findRedPacketRecordEntity.getReceiveRedPacketListDTOS().getPage() == 1) {
            redPacketDetailsAdapter.romeData();
        }

        // The response's total is passed to the adapter as the total-page argument, together with
        // the page the rows belong to.
        int totalPage = findRedPacketRecordEntity.getReceiveRedPacketListDTOS().getTotal();
        redPacketDetailsAdapter.updateData(findRedPacketRecordEntity.getReceiveRedPacketListDTOS().getData(),
                findRedPacketRecordEntity.getReceiveRedPacketListDTOS().getPage(), totalPage);
    }

    @Override
    public void setSendUserInfo(HashMap<String, Object> data) {
        String firstUserName = HashMapUtils.getString(data, "nickname");
        String senderID = HashMapUtils.getString(data, "senderID");

        // An empty nickname falls back to the sender id, so nickname "" with senderID "1001"
        // titles the packet "1001的红包".
        String userName = TextUtils.isEmpty(firstUserName) ? senderID : firstUserName;

        String head = HashMapUtils.getString(data, "avatar");
        String num = HashMapUtils.getString(data, "num");
        String money = HashMapUtils.getString(data, "money");
        String note = HashMapUtils.getString(data, "note");
        String time = HashMapUtils.getString(data, "sendDate");

        // The avatar gets 5dp corners, converted to pixels for the current screen density.
        X.image().loadRoundImage(mContext, head, ivHead, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));

        tvTitle.setText(userName + "的红包");
        tvMsg.setText(YStringUtils.getReplaceNullStr(note, "恭喜发财，大吉大利"));
        tvMoney.setText(NumberUtils.getNewDoubleStringSub(money, 2));

        String userId = YChatApp.getInstance_1().getUser().getUid();
        if (TextUtils.equals(userId, senderID)) {
            //如果自己是红包的发送者 则不显示提示
            tvTip.setVisibility(View.INVISIBLE);
        }

    }

}
