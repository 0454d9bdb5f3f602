/*
 * Shows the detail screen of a group red packet: the sender header, the total amount, the list of
 * who received how much, and a summary line. Each onResume asks the presenter for two things by
 * the red packet id: the sender info and the receive list. The presenter answers through
 * setSendUserInfo and setListData. Both fill the same header views, so the response that arrives
 * last decides what the header shows. setListData also tags the record with the largest received
 * amount with an "isMax" key, which the row holder reads to show its marker.
 */
package com.elvatra.yychat.ui.redPacketGroupDetails;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.ui.redPacketGroupDetails.holder.RedPacketGroupDetailsHolder;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 群组红包详情
 */
public class RedPacketGroupDetailsActivity extends BaseActivity<RedPacketGroupDetailsPresenter> implements RedPacketGroupDetailsView {

    protected ImageView ivBg;
    protected ImageView ivHead;
    protected TextView tvTitle;
    protected TextView tvMsg;
    protected TextView tvMoney;
    protected TextView tvTip;
    protected TextView tvInfo;
    protected XRecyclerView xRecyclerView;
    protected View view_line;
    protected TextView tvPing;
    protected LinearLayout llMoney;
    protected LinearLayout llOver;

    /**
     * The id travels as the "redId" extra and is read back in initListener. A null id is passed on
     * unchanged to both requests.
     */
    public static void startActivity(Context context, String redId) {
        context.startActivity(new Intent(context, RedPacketGroupDetailsActivity.class).putExtra("redId", redId));
    }

    @Override
    protected RedPacketGroupDetailsPresenter createPresenter() {
        return new RedPacketGroupDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_red_packet_group_details;
    }

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so it is a field inherited from BaseActivity and
        // is assigned here.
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
        tvPing = findViewById(R.id.tv_ping);
        llMoney = findViewById(R.id.ll_money);
        llOver = findViewById(R.id.ll_over);
    }

    @Override
    protected void initData() {

    }

    /**
     * Set once from the launching intent and reused by every reload in onResume.
     */
    private String redId;

    @Override
    protected void initListener() {
        // onResume reads redId, so it has to be set before the first resume.
        redId = getIntent().getStringExtra("redId");
        xRecyclerView.getAdapter().bindHolder(new RedPacketGroupDetailsHolder());
        // The layout manager is set before the adapter is attached to the inner RecyclerView.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back to this screen refreshes the header
        // and the list.
        mPresenter.getSendUserInfo(redId);
        mPresenter.getListData(redId);
    }

    @Override
    public void setListData(List<HashMap<String, Object>> data) {
        // An empty list leaves the header, the list and the summary line as they were.
        if (!EmptyUtils.isEmpty(data)) {
            // The header is built from the sender fields of the first record only.
            HashMap<String, Object> map = data.get(0);

            String sendNickname = HashMapUtils.getString(map, "sendNickname");
            String name = sendNickname;
            // An empty nickname falls back to the raw senderId.
            if (TextUtils.isEmpty(sendNickname)) {
                name = HashMapUtils.getString(map, "senderId");
            }
            String avatar = HashMapUtils.getString(map, "sendAvatar");
            String num = HashMapUtils.getString(map, "num");
            String money = HashMapUtils.getString(map, "money");
            String note = HashMapUtils.getString(map, "note");

            String sendDate = HashMapUtils.getString(map, "sendDate");

            X.image().loadRoundImage(mContext, avatar, ivHead, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
            tvTitle.setText(name + "的红包");
            // A missing note is shown as the fixed greeting text.
            tvMsg.setText(YStringUtils.getReplaceNullStr(note, "恭喜发财，大吉大利"));

            // The amount is shown with two decimal places.
            tvMoney.setText(NumberUtils.getNewDoubleStringSub(money, 2));

            xRecyclerView.getAdapter().setData(0, data);

            // num is the total packet count. For example, num "5" with 3 records gives
            // "5个红包,已抢3个".
            int num_int = NumberUtils.getIntFromString(num);
            if (num_int > data.size()) {
                tvInfo.setText(String.format("%s个红包,已抢%d个", num, data.size()));
            } else {
                // All packets are taken, so the receive time of the last record is used as the
                // moment they ran out. The gap from sendDate is divided by 1000 to get seconds: 45
                // s gives "45秒", and 300 s gives minutes 5 and "5分钟". A gap of 60 minutes or more
                // keeps rest as "已".
                String recDate = HashMapUtils.getString(data.get(data.size() - 1), "recDate");
                long recD = MyTime.getDateToLong(recDate);
                long sendD = MyTime.getDateToLong(sendDate);

                String rest = "已";
                long d = (recD - sendD);
                long miu = d / 1000;
                long minutes = miu / 60;
                if (minutes < 1) {
                    rest = miu + "秒";
                } else if (minutes < 60) {
                    rest = minutes + "分钟";
                }
                tvInfo.setText(num + "个红包," + rest + "被抢光");
            }


            //最佳手气
            HashMap<String, Object> max = null;
            // Keeps the first record with the highest recMoney. Because the comparison is strict,
            // a tie keeps the earlier record.
            for (HashMap<String, Object> d : data) {
                if (max == null) {
                    max = d;
                } else {
                    String recMoney = HashMapUtils.getString(max, "recMoney");
                    String recMoney2 = HashMapUtils.getString(d, "recMoney");
                    double ddd = NumberUtils.getDoubleFromString(recMoney);
                    double ddd2 = NumberUtils.getDoubleFromString(recMoney2);
                    if (ddd < ddd2) {
                        max = d;
                    }
                }
            }
            // Only one record gets the flag. The put changes the map that is held inside the list.
            if( max != null ) {
                max.put("isMax", "1");
            }
        }
    }

    @Override
    public void setSendUserInfo(HashMap<String, Object> userInfo) {
        String nickname = HashMapUtils.getString(userInfo, "nickname");
        String senderID = HashMapUtils.getString(userInfo, "senderID");
        String name = nickname;
        if (TextUtils.isEmpty(nickname)) {
            name = senderID;
        }
        String avatar = HashMapUtils.getString(userInfo, "avatar");
        String num = HashMapUtils.getString(userInfo, "num");
        String money = HashMapUtils.getString(userInfo, "money");
        String note = HashMapUtils.getString(userInfo, "note");
        String sendDate = HashMapUtils.getString(userInfo, "sendDate");

        X.image().loadRoundImage(mContext, avatar, ivHead, R.mipmap.ic_bianjitx, XScreenUtils.dip2px(mContext, 5));
        tvTitle.setText(name + "的红包");
        tvMsg.setText(YStringUtils.getReplaceNullStr(note, "恭喜发财，大吉大利"));
        tvMoney.setText(NumberUtils.getNewDoubleStringSub(money, 2));

        // Hides the tip when the current user's uid equals the "senderID" value, that is, for a
        // packet the user sent. INVISIBLE keeps the layout space.
        boolean equals = TextUtils.equals(YChatApp.getInstance_1().getUser().getUid(), senderID);
        //自己发的红包
        if (equals) {
            tvTip.setVisibility(View.INVISIBLE);
        }

    }
}
