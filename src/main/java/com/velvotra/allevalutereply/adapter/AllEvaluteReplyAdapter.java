/*
 * Binds one reply row of an evaluation's reply list: a round avatar, a masked sender name, and the
 * reply text, with a "回复 name:" prefix when the reply is aimed at someone other than the item's
 * user. The reply button is hidden on the current user's own replies. On other replies, a tap
 * packs the reply id and the masked sender name into a Bundle and passes it to the
 * OnHolderListener given at construction, with action code 3.
 */
package com.velvotra.allevalutereply.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.velvotra.R;
import com.velvotra.allevalute.OnHolderListener;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;

import java.util.List;

public class AllEvaluteReplyAdapter extends BaseQuickAdapter<EvaluteReplyBean, BaseViewHolder> {

    private OnHolderListener onHolderListener;

    public AllEvaluteReplyAdapter(int layout, @Nullable List<EvaluteReplyBean> data, OnHolderListener onHolderListener) {
        super(layout, data);
        this.onHolderListener = onHolderListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, EvaluteReplyBean item) {
        ImageView reply_cover_img = holder.getView(R.id.reply_cover_img);
        TextView reply_name_tv = holder.getView(R.id.reply_name_tv);
        TextView reply_time_tv = holder.getView(R.id.reply_time_tv);
        View replyButton = holder.getView(R.id.replyButton);
        GarneVioManager.image().loadCircleImage(reply_cover_img, item.getFromUserImage());
        reply_name_tv.setText(getName(item.getFromUserName()));
        // When the target user id equals the item's user id, the content is shown alone. Otherwise
        // it is styled text: " 回复 " (4 chars), then the masked target name, then the content.
        if (item.getToUserId().equals(item.getUserId())) {
            reply_time_tv.setText(item.getReplyCommentContent());
        } else {
            // Two spaces after the colon separate the name from the content. For "Alice", name is
            // "Al***:  " (8 chars), so the blue span covers indices 4 to 12.
            String name = getName(item.getToUserName()) + ":" + "  ";
            String evaluteReplyContent = item.getReplyCommentContent();
            StringBuffer showName = new StringBuffer();
            showName.append(" " + "回复" + " ").append(name).append(evaluteReplyContent);
            SpannableString spNanme = new SpannableString(showName.toString());
            // Index 4 is the length of the " 回复 " prefix, so the grey, blue and grey spans
            // together cover the whole string.
            spNanme.setSpan(new ForegroundColorSpan(Color.parseColor("#4F4F4F")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spNanme.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 4, 4 + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spNanme.setSpan(new ForegroundColorSpan(Color.parseColor("#4F4F4F")), 4 + name.length(), showName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            reply_time_tv.setText(spNanme);
        }
        // Rows are recycled, so the listener is cleared as well as hidden. INVISIBLE rather than
        // GONE keeps the button's space in the row layout.
        if (UserInfoManager.getUserInfo().getId().equals(item.getFromUserId())) {
            replyButton.setOnClickListener(null);
            replyButton.setVisibility(View.INVISIBLE);
        } else {
            replyButton.setVisibility(View.VISIBLE);
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("id", item.getId());
                    bundle.putSerializable("fromUserName", getName(item.getFromUserName()));
                    onHolderListener.onInteractionHolder(3, bundle);
                }
            });
        }

    }

    /**
     * Masks a user name: null gives "", and a longer name keeps its first two characters ("Bobby"
     * → "Bo***"). A name of two characters or fewer is kept whole with "***" added ("Li" →
     * "Li***").
     */
    private String getName(String fromUserName) {
        if (fromUserName==null)
            return "";
        if (fromUserName.length()>2){
            return fromUserName.substring(0,2)+"***";
        }
        else {
            return fromUserName+"***";
        }
    }
}
