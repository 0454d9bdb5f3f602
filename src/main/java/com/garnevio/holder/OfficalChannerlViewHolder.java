/*
 * Renders one entry of the official channel conversation, choosing one of two layouts by the
 * item's type. Type 0 shows the official side with the app logo and either one HTML-formatted
 * problem or a list of coloured problem titles, most of them clickable. Type 1 shows the current
 * user's avatar, name and first question. Tapping a clickable title posts an OfficalChannerEvent
 * on the default EventBus carrying that problem's id, name and content, and subscribers decide
 * what follows. Other type values leave the views as they were last bound.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.utils.HtmlFromUtils;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ImProblemEntity;
import com.garnevio.entity.OfficalListItem;
import com.garnevio.entity.event.OfficalChannerEvent;
import com.garnevio.widget.LinkMovementClickMethod;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ok 官方频道
 */

public class OfficalChannerlViewHolder extends IViewHolder<OfficalListItem> {

    @Override
    public int getLayout() {
        return R.layout.header_offical_channer_view;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    public class ViewHolder extends XViewHolder<OfficalListItem> {
        private LinearLayout line_offical;
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_content;
        private LinearLayout line_my;
        private ImageView iv_head_my;
        private TextView tv_name_my;
        private TextView tv_content_my;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            line_offical = (LinearLayout) view.findViewById(R.id.line_offical);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            line_my = (LinearLayout) view.findViewById(R.id.line_my);
            iv_head_my = (ImageView) view.findViewById(R.id.iv_head_my);
            tv_name_my = (TextView) view.findViewById(R.id.tv_name_my);
            tv_content_my = (TextView) view.findViewById(R.id.tv_content_my);
        }

        @Override
        protected void onBindData(OfficalListItem itemData) {
            // Each branch sets both containers' visibility, so a recycled row of type 0 or 1 never
            // shows both sides.
            if (itemData.getType() == 0) {
                line_offical.setVisibility(View.VISIBLE);
                line_my.setVisibility(View.GONE);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                X.image().loadCenterImage(mContext, null, iv_head, R.drawable.app_logo_new);
                X.image().loadCircleImage(iv_head, null, R.drawable.app_logo_new);
                tv_name.setText("ok 官方");
                List<ImProblemEntity> lsit = itemData.getLsit();
                // A single problem is rendered as HTML through HtmlFromUtils, which needs mContext
                // castable to Activity. An empty list takes the loop branch instead, which runs
                // zero times and sets an empty builder as the text.
                if (lsit.size() == 1) {
                    String problemName = lsit.get(0).getProblemName();
                    HtmlFromUtils.setTextFromHtml((Activity) mContext, tv_content, problemName);
                } else {
                    for (int i = 0; i < lsit.size(); i++) {
                        // An id of 0 marks a plain entry: coloured, but with no click span and no
                        // trailing newline, so the next title follows straight after it.
                        if (itemData.getLsit().get(i).getId() == 0) {
                            SpannableString spannableString = new SpannableString(lsit.get(i).getProblemName());
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8444")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spannableString);
                        } else {
                            // These values are copied into locals so the anonymous ClickableSpan
                            // can capture them, and each span keeps its own problem's values. For
                            // example, titles A (id 0), B (id 5) and C (id 7) give "AB\nC\n",
                            // where only B and C respond to taps.
                            int id = lsit.get(i).getId();
                            String problemName = lsit.get(i).getProblemName();
                            String content = lsit.get(i).getContent();
                            SpannableString spannableString = new SpannableString(lsit.get(i).getProblemName() + "\n");
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D71F6")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    OfficalChannerEvent officalChannerEvent = new OfficalChannerEvent();
                                    officalChannerEvent.setId(id);
                                    officalChannerEvent.setName(problemName);
                                    officalChannerEvent.setContent(content);
                                    EventBus.getDefault().post(officalChannerEvent);
                                }

                                // Replaces the default link look so the title is drawn underlined
                                // in the same colour as its foreground span.
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(Color.parseColor("#FF4D71F6"));
                                    ds.setUnderlineText(true);

                                }
                            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spannableString);
                        }
                    }
                    tv_content.setText(spannableStringBuilder);
                    // Without a movement method the TextView would not pass taps to the
                    // ClickableSpans. The project's LinkMovementClickMethod is obtained through
                    // getInstance.
                    LinkMovementClickMethod movementMethod = LinkMovementClickMethod.getInstance();
                    tv_content.setMovementMethod(movementMethod);
                }
            } else if (itemData.getType() == 1) {
                line_offical.setVisibility(View.GONE);
                line_my.setVisibility(View.VISIBLE);
                // The user's side reads avatar and name from UserInfoUtil at bind time, not from
                // the item. It shows only the first problem's name, so a type 1 item needs at
                // least one entry in its list.
                X.image().loadCircleImage(iv_head_my, UserInfoUtil.getUserInfo().getHeadImg(), R.drawable.app_logo_new);
                tv_name_my.setText(UserInfoUtil.getUserInfo().getName());
                List<ImProblemEntity> lsit = itemData.getLsit();
                tv_content_my.setText(lsit.get(0).getProblemName());
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
