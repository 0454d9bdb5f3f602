/*
 * Shows reply rows as one colored line of text, using a single layout for view type 0. setUserId
 * must be called before binding, because each row compares its target with that id. Replies aimed
 * at that user show "sender:  content"; the rest show "sender 回复 target:  content", with the names
 * masked and colored apart from the text.
 */
package com.garnevio.ui.okshop.allevalutereply;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;

public class AllReplyAdapter extends BaseCompleteRecyclerAdapter<EvaluteReplyBean> {

    public AllReplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setItemLayout() {
        super.setItemLayout();
        // Registers the reply layout under type 0, the only type that onBindBaseViewHoder fills.
        addItemLayout(0, R.layout.item_all_reply_content);
    }

    @Override
    protected void onBindBaseViewHoder(BaseViewHoder holder, int position, EvaluteReplyBean item) {
        if (getItemViewType(position) == 0) {
            TextView tv1 = (TextView) holder.getViewById(R.id.tv1);
            // For example, sender "abcd" with content "hi" gives "ab***:  hi". The first span
            // covers [0,5) and the second [5,10).
            if (userId.equals(item.getToUserId())){
                String toName = getName(item.getFromUserName());
                String toContent = ":" + "  " + item.getReplyCommentContent();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(toName);
                stringBuffer.append(toContent);
                SpannableString spannableString = new SpannableString(stringBuffer.toString());
                int colorPrimary3 = Color.parseColor("#0B69FF");
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary3), 0, toName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int colorPrimary2 = Color.parseColor("#212121");
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary2), toName.length(), stringBuffer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv1.setText(spannableString);
            }else {
                String formName = getName(item.getFromUserName());
                String toName = getName(item.getToUserName());
                String toContent = ":" + "  " + item.getReplyCommentContent();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(formName);
                stringBuffer.append(" 回复 ");
                stringBuffer.append(toName);
                stringBuffer.append(toContent);
                SpannableString spannableString = new SpannableString(stringBuffer.toString());
                int colorPrimary3 = Color.parseColor("#0B69FF");
                // Four spans follow. With formName and toName of 5 chars each and the 4-char
                // marker, the ranges are [0,5), [5,9), [9,14) and [14,end).
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary3), 0, formName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int colorPrimary2 = Color.parseColor("#212121");
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary2), formName.length(), formName.length()+" 回复 ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int colorPrimary1 = Color.parseColor("#0B69FF");
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary1), formName.length()+" 回复 ".length(), formName.length()+" 回复 ".length()+toName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                int colorPrimary = Color.parseColor("#212121");
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary), formName.length()+" 回复 ".length()+toName.length(), stringBuffer.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv1.setText(spannableString);
            }
        }
    }



    /**
     * Same masking as in the holder: keeps the first two characters and appends "***", and null
     * becomes an empty string.
     */
    private String getName(String name){
        String tempName = "";
        if (name == null) return tempName;
        if (name.length()>2){
            tempName =name.substring(0,2) + "***";
        }else {
            tempName = name + "***";
        }
        return tempName;
    }

    /**
     * The user whose incoming replies are shown without the " 回复 " part and the target name.
     */
    String userId;
    public void setUserId(String userId){
        this.userId = userId;
    }


}
