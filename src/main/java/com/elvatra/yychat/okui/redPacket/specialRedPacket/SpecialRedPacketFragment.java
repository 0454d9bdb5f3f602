/*
 * Shows a two-column grid of 吉祥如意 red packets, lets the user pick one and sends it after a payment
 * password is entered. Launch arguments come from the host activity's Bundle in initView, and
 * initData loads the packet list and the user's balance through the presenter. Selection changes
 * arrive as SpecialRedPacketEvent on the EventBus, which keeps at most one item selected.
 * Publishing opens the password dialog. Finishing the password sends either a channel packet (type
 * 1) or a session packet.
 */
package com.elvatra.yychat.okui.redPacket.specialRedPacket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.SpecialRedPacketList;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.SpecialRedPacketEvent;
import com.elvatra.yychat.holder.SpecialRedPacketHolder;
import com.elvatra.yychat.utils.RedPacketSpacingUpSinDownItemDecoration;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.renvaren.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特殊红包
 */
public class SpecialRedPacketFragment
        extends
        BaseFragment<SpecialRedPacketPresenter>
        implements
        SpecialRedPacketView {
    private XRecyclerView recyclerView;
    private List<Boolean> list = new ArrayList<>();
    private List<SpecialRedPacketList> mData = new ArrayList<>();
    /**
     * Balance shown in the password dialog; it stays "0" until the presenter calls setMoney().
     */
    private String myMoney = "0";
    private TextView tvPublish;
    // type 1 频道
    private String roomId;
    private int type;
    private String sonChanlId;
    private String guildId;
    private ContactEntity contactEntity;
    /**
     * Holds the password from the last finished input, because the send methods read it after the
     * dialog callback has returned.
     */
    private String mInputPsd;
    private YChatApp yChatApp;

    @Override
    protected SpecialRedPacketPresenter createPresenter() {
        return new SpecialRedPacketPresenter();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so selection events are received between these two
        // lifecycle points.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_specical_red_packet;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SpecialRedPacketEvent event) {
        // Marks only the item at event.getPosition() as selected and clears every other one. For
        // example, position 2 in a 4-item list leaves only index 2 true, and a position outside
        // the list clears them all. The whole list is then pushed back to the adapter.
        for (int i = 0; i < mData.size(); i++) {
            if (i == event.getPosition()) {
                mData.get(i).setSelect(true);
            } else {
                mData.get(i).setSelect(false);
            }
        }
        recyclerView.getAdapter().setData(0, mData);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // These keys match the Bundle built by SendRedPacketActivity, including "Ro" for the room
        // id.
        type = getArguments().getInt("type");
        roomId = getArguments().getString("Ro");
        guildId = getArguments().getString("guildId");
        sonChanlId = getArguments().getString("sonChanlId");
        contactEntity = (ContactEntity) getArguments().getSerializable("ContactEntity");
        yChatApp = YChatApp.getInstance_1();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.getAdapter().bindHolder(new SpecialRedPacketHolder());
        recyclerView.getRecyclerView().addItemDecoration(new RedPacketSpacingUpSinDownItemDecoration(getActivity()));
        tvPublish = findViewById(R.id.tv_publish);
    }

    @Override
    protected void initListener() {
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens as soon as any selected item is found; with nothing selected,
                // only an error toast is shown.
                for (SpecialRedPacketList specialRedPacketList : mData) {
                    if (specialRedPacketList.isSelect()) {
                        showPasswordDailog();
                        return;
                    }
                }
                XToastUtil.showError("请选择红包");
            }
        });

    }

    /**
     * 支付密码弹窗
     */
    private void showPasswordDailog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Because the dialog is not cancelable, it closes only through the close icon or after the
        // password is fully entered.
        dialog.setCancelable(false);
        View dialogView = View.inflate(mContext, R.layout.dialog_zfpwd_layout, null);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvPrice = dialogView.findViewById(R.id.tv_money);
        LinearLayout llType = dialogView.findViewById(R.id.ll_type);
        TextView tvName = dialogView.findViewById(R.id.tv_type);
        TextView tvMoney = dialogView.findViewById(R.id.tv_price);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Looks up the money-password change screen by class name. If that class is
                    // absent, the exception is printed and nothing opens.
                    Class cls = Class.forName("com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity");
                    mContext.startActivity(new Intent(mContext, cls));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Zero spacing on every side so the custom layout fills the dialog.
        dialog.setView(dialogView, 0, 0, 0, 0);
        // Shows the selected packet's amount to two decimals; the event handler keeps one
        // selection, so one item sets this text.
        for (SpecialRedPacketList specialRedPacketList : mData) {
            if (specialRedPacketList.isSelect()) {
                tvPrice.setText(NumberUtils.getNewDoubleString(specialRedPacketList.getMoney(), 2));
            }
        }
        tvTitle.setText("红包");
        tvMoney.setText(NumberUtils.getNewDoubleString(myMoney, 2));
        PayPsdInputView psdInputView = dialogView.findViewById(R.id.ppi_password);
        psdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void onEqual(String psd) {
            }

            @Override
            public void inputFinished(String inputPsd) {
                // The dialog is dismissed before sending; the presenter can reopen it through
                // retry().
                dialog.dismiss();
                mInputPsd = inputPsd;
                // Type 1 is a channel; every other type goes through sendRedPacket with id "0" and
                // the fixed note.
                if (type == 1) {
                    sendChannelRedPacket("恭喜发财");
                } else {
                    sendRedPacket("0", "恭喜发财");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void retry() {
        // Builds a fresh dialog each time, so earlier password input is not kept.
        showPasswordDailog();
    }

    private void sendChannelRedPacket(String note) {
        for (SpecialRedPacketList specialRedPacketList : mData) {
            if (specialRedPacketList.isSelect()) {
                // The channel send passes 3 for both numeric arguments, addresses the packet by
                // guildId and sonChanlId with an empty name, and sends only the first selected
                // item.
                mPresenter.senRedPacket(specialRedPacketList.getMoney() + "",
                        specialRedPacketList.getNum() + "",
                        3,
                        3,
                        null, null, "吉祥如意",
                        mInputPsd, guildId, sonChanlId,"");
                return;
            }
        }
    }

    @Override
    protected void initData() {
        // These are two independent requests, and their results arrive through setList() and
        // setMoney() in whichever order they finish.
        mPresenter.findRedPacketBenedictionList();
        mPresenter.myMoney();
    }

    @Override
    public void setMoney(String money) {
        myMoney = money;
    }

    @Override
    public void setList(List<SpecialRedPacketList> specialRedPacketLists) {
        // Replaces the list reference, so selection flags now come from the new entities and any
        // earlier selection is dropped.
        mData = specialRedPacketLists;
        recyclerView.getAdapter().setData(0, mData);
    }

    public void sendRedPacket(String id, String note) {
        String s = contactEntity.getId();
        // This local type shadows the field: it is 2 when the contact id contains "@" and 1
        // otherwise, and it is passed as the fourth argument to senRedPacket.
        int type = s.indexOf("@") != -1 ? 2 : 1;
        for (SpecialRedPacketList specialRedPacketList : mData) {
            if (specialRedPacketList.isSelect()) {
                mPresenter.senRedPacket(specialRedPacketList.getMoney() + "",
                        specialRedPacketList.getNum() + "",
                        3,
                        type,
                        null, null, "吉祥如意",
                        mInputPsd, contactEntity.getId(), sonChanlId, contactEntity.getName());
                return;
            }
        }
        // Reached only when no item is selected. It builds a red packet message of redType 4 from
        // the given id and note, sends it to the contact and closes the host activity.
        MsgRedPacketEntity redPacketEntity = new MsgRedPacketEntity();
        redPacketEntity.setId(id);
        redPacketEntity.setNote(note);
        redPacketEntity.setState(0);
        redPacketEntity.setRedType(4);
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setReceiveId(contactEntity.getId());
        msgEntity.setContentObj(redPacketEntity);
        msgEntity.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
        yChatApp.getMessage().send(msgEntity);
        mContext.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
