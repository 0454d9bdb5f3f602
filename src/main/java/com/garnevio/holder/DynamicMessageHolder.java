/*
 * Renders one entry in the post-interaction message list: the sender's avatar, name and time, a
 * preview of the post, and a praise or comment line. onBindData chooses among four layouts from
 * getType, together with whether the comment id or parent comment id is zero, and shades whichever
 * of the post block or comment block the entry points at. onClick follows the same branching to
 * open either the post detail or the comment detail. Views are looked up once in initView and
 * reused across binds.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.garnevio.R;
import com.garnevio.entity.DynamicMessageList;
import com.garnevio.ui.dynamic.commentInfo.CommentInfoActivity;
import com.garnevio.ui.dynamic.dynamicInfo.DynamicInfoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DynamicMessageHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.header_dynamic_message;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<DynamicMessageList> {

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvReply;
        private TextView tvComment;
        private TextView tvContent;
        private ImageView imgUserHead;
        private TextView tvUserName;
        private TextView tvDynamic;
        private LinearLayout lineComment;
        private LinearLayout lineDynamic;

        public ViewHolder(View convertView, XRecyclerViewAdapter adapter) {
            super(convertView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            // Looks the views up through the holder's own findViewById, against the row inflated
            // from header_dynamic_message.
            imgHead = (ImageView) findViewById(R.id.imgHead);
            tvName = (TextView) findViewById(R.id.tvName);
            tvTime = (TextView) findViewById(R.id.tvTime);
            tvReply = (TextView) findViewById(R.id.tvReply);
            tvComment = (TextView) findViewById(R.id.tvComment);
            tvContent = (TextView) findViewById(R.id.tvContent);
            imgUserHead = (ImageView) findViewById(R.id.imgUserHead);
            tvUserName = (TextView) findViewById(R.id.tvUserName);
            tvDynamic = (TextView) findViewById(R.id.tvDynamic);
            lineComment = (LinearLayout) findViewById(R.id.lineComment);
            lineDynamic = (LinearLayout) findViewById(R.id.lineDynamic);
        }

        @Override
        protected void onBindData(DynamicMessageList itemData) {
            // The header fields (sender avatar, sender name, relative time, post image and post
            // text) are filled the same way for every type.
            X.image().loadCircleImage(mContext, itemData.getSendLogo(), imgHead, R.mipmap.default_head);
            tvName.setText(itemData.getSendNickName());
            // createTime must match yyyy-MM-dd HH:mm:ss. The parsed millis go to
            // ChatModelUtils.getLatelyMsgTime for the displayed text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat.parse(itemData.getCreateTime());
                long time = date.getTime();
                tvTime.setText(ChatModelUtils.getLatelyMsgTime(time));
            } catch (ParseException e) {
                // A time in any other format is only logged, and tvTime keeps its previous text.
                e.printStackTrace();
            }
            X.image().loadCenterImage(mContext, itemData.getDynamicLogo(), imgUserHead);
            tvUserName.setText(itemData.getDynamicNickName());
            tvDynamic.setText(itemData.getText());
            // Type 1 with commentId 0 targets the post: the quote line is hidden and lineDynamic
            // is shaded #ededed. A nonzero commentId shows name：parentContent and shades
            // lineComment instead. Types other than 1 or 2 change none of these views.
            if (itemData.getType() == 1) {
                //点赞
                if (itemData.getCommentId() == 0) {
                    //是点赞动态内容
                    tvContent.setVisibility(View.GONE);
                    tvComment.setText("点赞了这条动态");
                    lineDynamic.setBackgroundColor(Color.parseColor("#ededed"));
                    lineComment.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    //点赞的是评论内容
                    tvContent.setVisibility(View.VISIBLE);
                    tvComment.setText("点赞了这条评论");
                    lineDynamic.setBackgroundColor(Color.parseColor("#ffffff"));
                    lineComment.setBackgroundColor(Color.parseColor("#ededed"));
                    // The quote is name + ： + parentContent. For example, Bo and hello give
                    // Bo：hello, with the name in #0B59FF.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.clear();
                    //名字
                    SpannableString spannablehfr = new SpannableString(itemData.getCommentNickName() + "：");
                    spannablehfr.setSpan(new ForegroundColorSpan(Color.parseColor("#0B59FF")), 0, spannablehfr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannablehfr);
                    // 回复内容
                    SpannableString spannablehf = new SpannableString(itemData.getParentContent());
                    spannablehf.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, spannablehf.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannablehf);
                    tvContent.setText(builder);
                }
            } else if (itemData.getType() == 2) {
                //评论
                if (itemData.getParentCommentId() == 0) {
                    //一级评论
                    tvContent.setVisibility(View.GONE);
                    // For type 2, a parentCommentId of 0 puts the comment text straight into
                    // tvComment with no quote line and shades the post block.
                    tvComment.setText(itemData.getContent());
                    lineDynamic.setBackgroundColor(Color.parseColor("#ededed"));
                    lineComment.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    //二级或者以上评论
                    tvContent.setVisibility(View.VISIBLE);
                    // Otherwise tvContent quotes the parent as name：parentContent, and tvComment
                    // reads 回复 + name + ： + content. Both use getCommentNickName, so Bo, hello and
                    // ok give Bo：hello and 回复Bo：ok.
                    lineDynamic.setBackgroundColor(Color.parseColor("#ffffff"));
                    lineComment.setBackgroundColor(Color.parseColor("#ededed"));
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.clear();
                    //名字
                    SpannableString spannablehfr = new SpannableString(itemData.getCommentNickName() + "：");
                    spannablehfr.setSpan(new ForegroundColorSpan(Color.parseColor("#0B59FF")), 0, spannablehfr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannablehfr);
                    // 回复内容
                    SpannableString spannablehf = new SpannableString(itemData.getParentContent());
                    spannablehf.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, spannablehf.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannablehf);
                    tvContent.setText(builder);
                    SpannableStringBuilder builder1 = new SpannableStringBuilder();
                    builder1.clear();
                    //回复
                    SpannableString spannablehfs = new SpannableString("回复");
                    spannablehfs.setSpan(new ForegroundColorSpan(Color.parseColor("#0B59FF")), 0, spannablehfs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder1.append(spannablehfs);
                    //名字
                    SpannableString spannablehfrn = new SpannableString(itemData.getCommentNickName() + "：");
                    spannablehfrn.setSpan(new ForegroundColorSpan(Color.parseColor("#0B59FF")), 0, spannablehfrn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder1.append(spannablehfrn);
                    //内容
                    SpannableString spannableCommentContent = new SpannableString(itemData.getContent());
                    spannableCommentContent.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, spannableCommentContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder1.append(spannableCommentContent);
                    tvComment.setText(builder1);
                }
            }
        }

        /**
         * Mirrors the bind branches. A praise of the post or a top-level comment opens
         * DynamicInfoActivity with the id extra. Anything else opens CommentInfoActivity for
         * getFirstCommentId, with the open animation.
         */
        @Override
        public void onClick(View v) {
            if (itemData.getType() == 1) {
                //点赞
                if (itemData.getCommentId() == 0) {
                    //跳转动态详情
                    Intent intent = new Intent(mContext, DynamicInfoActivity.class);
                    intent.putExtra("id",itemData.getDynamicId());
                    mContext.startActivity(intent);
                } else {
                    //点赞的是评论内容
                    //跳转评论详情页面
                    Intent intent = new Intent(mContext, CommentInfoActivity.class);
                    intent.putExtra("commentId",itemData.getFirstCommentId());
                    intent.putExtra("dynamicId",itemData.getDynamicId());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);

                }
            } else {
                // Any type other than 1 lands here, so it is routed by parentCommentId like a
                // comment, even though onBindData leaves such rows unchanged.
                if (itemData.getParentCommentId() == 0) {
                    //跳转动态详情
                    Intent intent = new Intent(mContext, DynamicInfoActivity.class);
                    intent.putExtra("id",itemData.getDynamicId());
                    mContext.startActivity(intent);
                } else {
                    //二级或者以上评论
                    //跳转评论详情页面
                    Intent intent = new Intent(mContext, CommentInfoActivity.class);
                    intent.putExtra("commentId",itemData.getFirstCommentId());
                    intent.putExtra("dynamicId",itemData.getDynamicId());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                }
            }
        }
    }
}
