/*
 * Shows a packet's details for a packet id, in a single-recipient form ("1") or a multi-recipient
 * form ("2") chosen by the type extra. initListener reads both extras and either hides the
 * recipient list or wires up its adapter, holder and layout manager. Each onResume starts two
 * presenter requests: sender info arrives in setSendUserInfo and the recipient list in
 * setListData. Both methods write the same header views, so whichever reply arrives last decides
 * the header, including whether the title ends in 的红包 or 的金包.
 */
package com.elvatra.yychat.ui.goldPacketDetails;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.ui.goldPacketDetails.holder.GoldPacketDetailsHolder;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;

public class GoldPacketDetailsActivity extends BaseActivity<GoldPacketDetailsPresenter> implements GoldPacketDetailsView{

    protected ImageView ivBg;
    protected ImageView ivHead;
    protected TextView tvTitle;//xxx的红包，或者xxx的金包
    protected TextView tvMsg;//消息
    protected TextView tvMoney;//金额
    protected TextView tvTip;//领取了，多久领取完毕
    protected TextView tvInfo;//金包个数及领取情况
    protected View view_line;
    protected XRecyclerView xRecyclerView;

    /**
     * Values of the "type" extra. initListener handles any value other than Type_One like
     * Type_More, but setListData fills the list only for Type_More.
     */
    public static final String Type_One = "1";
    public static final String Type_More = "2";

    public static void startActivity(Context context, String type, String redId) {
        context.startActivity(new Intent(context, GoldPacketDetailsActivity.class)
                .putExtra("type", type)
                .putExtra("redId", redId));
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        ivBg = findViewById(R.id.iv_bg);
        ivHead = findViewById(R.id.iv_head);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvMoney = findViewById(R.id.tv_money);
        tvTip = findViewById(R.id.tv_tip);
        tvInfo = findViewById(R.id.tv_info);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        view_line = findViewById(R.id.view_line);
    }

    private String type;//type=2代表一对多红包，1代表一对一红包
    private String redId;//赠送id-红包id

    @Override
    protected void initListener() {
        type = getIntent().getStringExtra("type");
        redId = getIntent().getStringExtra("redId");

        // For type "1", GONE removes the count line, the divider and the list from the layout
        // entirely.
        if (TextUtils.equals(Type_One, type)) {
            tvInfo.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.GONE);
        } else {
            // Binds the item holder and a vertical LinearLayoutManager here so the adapter is
            // ready before setListData hands it the list; onAttachedToRecyclerView is called by
            // hand after the manager is set.
            xRecyclerView.getAdapter().bindHolder(new GoldPacketDetailsHolder());
            xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
            xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        }
    }

    @Override
    protected GoldPacketDetailsPresenter createPresenter() {
        return new GoldPacketDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gold_packet_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests use the same redId and run on every resume, and their replies can arrive
        // in either order.
        mPresenter.getSendUserInfo(redId);
        mPresenter.getListData(redId);
    }

    @Override
    public void setSendUserInfo(HashMap<String, Object> info) {
        String nickname = HashMapUtils.getString(info, "nickname");
        String senderId = HashMapUtils.getString(info, "senderID");
        // An empty nickname falls back to the sender id read from the "senderID" key.
        if (TextUtils.isEmpty(nickname)) {
            nickname = senderId;
        }
        String avatar = HashMapUtils.getString(info, "avatar");
        String num = HashMapUtils.getString(info, "num");
        String money = HashMapUtils.getString(info, "money");
        String note = HashMapUtils.getString(info, "note");
        String sendDate = HashMapUtils.getString(info, "sendDate");

        //头像
        X.image().loadRoundImage(mContext, avatar, ivHead, R.mipmap.ic_bianjitx,
                XScreenUtils.dip2px(mContext, 5));
        //xxx的红包，或者xxx的金包
        tvTitle.setText(nickname + "的红包");
        //消息
        tvMsg.setText(YStringUtils.getReplaceNullStr(note, "恭喜发财，大吉大利"));
        //金额
        tvMoney.setText(NumberUtils.getNewDoubleStringSub(money, 2));
        //自己发出的不显示领取提示
        if (TextUtils.equals(YChatApp.getInstance_1().getUser().getUid(), senderId)) {
            // Hidden only when the logged-in user's uid equals the sender id; otherwise tvTip
            // keeps whatever visibility it already had.
            tvTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setListData(List<HashMap<String, Object>> list) {
        // A null or empty list leaves the screen unchanged; otherwise the header is filled from
        // the first entry's send-prefixed fields.
        if (!EmptyUtils.isEmpty(list)) {
            HashMap<String, Object> info = list.get(0);
            String nickname = HashMapUtils.getString(info, "sendNickname");
            String senderId = HashMapUtils.getString(info, "senderId");
            if (TextUtils.isEmpty(nickname)) {
                nickname = senderId;
            }
            String avatar = HashMapUtils.getString(info, "sendAvatar");
            String num = HashMapUtils.getString(info, "num");
            String money = HashMapUtils.getString(info, "money");
            String note = HashMapUtils.getString(info, "note");
            String sendDate = HashMapUtils.getString(info, "sendDate");

            //头像
            X.image().loadRoundImage(mContext, avatar, ivHead, R.mipmap.ic_bianjitx,
                    XScreenUtils.dip2px(mContext, 5));
            //xxx的红包，或者xxx的金包
            tvTitle.setText(nickname + "的金包");
            //消息
            tvMsg.setText(YStringUtils.getReplaceNullStr(note, "恭喜发财，大吉大利"));
            //金额
            tvMoney.setText(NumberUtils.getNewDoubleStringSub(money, 2));
            //若金包被抢光,“3个金包,12秒被抢光”，若没有，“3个金包,已抢2个”
            if (TextUtils.equals(Type_More, type)) {
                // Shown only for type "2"; for any other type, the list, divider and count line
                // stay as initListener left them.
                tvInfo.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.VISIBLE);
                xRecyclerView.getAdapter().setData(0, list);

                // When fewer entries came back than num, the packet is not yet empty: num "3" with
                // two entries gives "3个金包,已抢2个".
                if (NumberUtils.getIntFromString(num) > list.size())
                    tvInfo.setText(String.format("%s个金包,已抢%d个", num, list.size()));
                else {
                    // Otherwise the last entry's recDate is taken as the moment the packet ran
                    // out, and the gap from sendDate is measured.
                    String recDate = HashMapUtils.getString(list.get(list.size() - 1), "recDate");
                    String sub = "已";
                    // Integer division truncates. A 150000 ms gap gives 2 and shows "2分钟". A 45000
                    // ms gap gives 0, so the gap is recomputed in seconds as "45秒". A gap of 60
                    // minutes or more leaves sub as "已", giving "3个金包,已被抢光".
                    long time = (MyTime.getDateToLong(recDate) - MyTime.getDateToLong(sendDate)) / 60 / 1000;
                    if (time < 1) {
                        time = (MyTime.getDateToLong(recDate) - MyTime.getDateToLong(sendDate)) / 1000;
                        sub = time + "秒";
                    } else if (time < 60) {
                        sub = time + "分钟";
                    }
                    tvInfo.setText(num + "个金包," + sub + "被抢光");
                }

                //找出最大数，只标记一个最大的
                HashMap<String, Object> maxItem = null;
                // Keeps the first entry with the largest recMoney. Because the comparison is a
                // strict less-than, a later equal amount never replaces it, so exactly one entry
                // is marked.
                for (HashMap<String, Object> item : list) {
                    if (maxItem == null) {
                        maxItem = item;
                        continue;
                    }
                    String money1 = HashMapUtils.getString(maxItem, "recMoney");
                    String money2 = HashMapUtils.getString(item, "recMoney");

                    if (NumberUtils.getDoubleFromString(money1) < NumberUtils.getDoubleFromString(money2)) {
                        maxItem = item;
                    }

                }
                if (maxItem != null) {
                    maxItem.put("isMax", "1");
                }

            }
        }
    }

}
