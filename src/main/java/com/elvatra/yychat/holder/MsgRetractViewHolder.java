/*
 * Shows a one-line notice that a message was retracted, inflated straight into itemView by addView
 * while addContentView adds nothing. onBindData reads a MsgRetractEntity from the message and
 * names getUserName() when it is present. Otherwise it picks the first-person or the other-party
 * wording from isSender.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;

/**
 * 描述：消息撤回
 */
public class MsgRetractViewHolder extends MsgBaseViewHolder implements View.OnClickListener {
    private TextView tv_name;
    private LinearLayout ll_root;
    private MsgRetractEntity retractEntity;

    public MsgRetractViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum type) {
        super(adapter, parent, isSender, type);
    }

    @Override
    public void addContentView(FrameLayout contentView) {

    }

    @Override
    protected void addView() {
        // Null parent at inflation, so the explicit MATCH_PARENT by WRAP_CONTENT size passed to
        // addView below applies.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_retract_holder, null);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        itemView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindData(MsgEntity data) {
        // A null message or a null content object returns without touching tv_name, so it keeps
        // its earlier text.
        if (data == null) {
            return;
        }
        retractEntity = (MsgRetractEntity) data.getContentObj();
        if (retractEntity != null) {
            // TextUtils.isEmpty counts both null and "" as missing, so either falls back to the
            // isSender wording; a name A gives "A撤回了一条消息".
            if (!TextUtils.isEmpty(retractEntity.getUserName())) {
                tv_name.setText(String.format("%s撤回了一条消息", retractEntity.getUserName()));
            } else {
                if (isSender) {
                    tv_name.setText("你撤回了一条消息");
                } else {
                    tv_name.setText("对方撤回了一条消息");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        XToastUtil.showToast("撤回详情");
    }
}
