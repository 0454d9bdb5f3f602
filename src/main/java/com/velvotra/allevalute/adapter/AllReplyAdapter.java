/*
 * Renders each reply under a comment as one colored line built from masked names and the reply
 * text. userId must be set before binding, because convert compares it with each reply's target
 * user to choose between a short form and a form naming both users.
 */
package com.velvotra.allevalute.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;

import java.util.List;

public class AllReplyAdapter extends BaseQuickAdapter<EvaluteReplyBean, BaseViewHolder> {
    public AllReplyAdapter(int layoutResId, List<EvaluteReplyBean> data) {
        super(layoutResId, data);
    }

    /**
     * Masks a nickname the same way the comment rows do: null gives an empty string, a name longer
     * than two characters keeps its first two, and "***" is appended.
     */
    private String getName(String nickName) {
        if (nickName == null) {
            return "";
        }
        if (nickName.length() > 2) {
            return nickName.substring(0, 2) + "***";
        } else {
            return nickName + "***";
        }
    }

    String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder holder, EvaluteReplyBean itemData) {
        TextView tv1 = (TextView) holder.getView(R.id.tv1);
        // A reply to the comment's own author shows only the sender: the name in blue, then ":  "
        // and the content in dark.
        if (userId.equals(itemData.getToUserId())) {
            String name1 = getName(itemData.getFromUserName());
            String content = ":  " + itemData.getReplyCommentContent();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(name1);
            stringBuffer.append(content);
            SpannableString spannableString = new SpannableString(stringBuffer.toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, name1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#212121")), name1.length(), stringBuffer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv1.setText(spannableString);
        } else {
            String name1 = getName(itemData.getFromUserName());
            String name2 = getName(itemData.getToUserName());
            String content = ":  " + itemData.getReplyCommentContent();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(name1);
            // The connector between the two names is four characters long, which is where the 4 in
            // the span offsets below comes from.
            stringBuffer.append(" \u56de\u590d ");
            stringBuffer.append(name2);
            stringBuffer.append(content);
            SpannableString spannableString = new SpannableString(stringBuffer.toString());
            // With two five-character names such as "ab***" and "cd***", the spans are blue 0–5,
            // dark 5–9, blue 9–14, and dark from 14 to the end.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, name1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#212121")), name1.length(), 4 + name1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), name1.length() + 4, name1.length() + 4 + name2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#212121")), name1.length() + 4 + name2.length(), stringBuffer.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv1.setText(spannableString);
        }

    }
}
