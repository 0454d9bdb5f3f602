/*
 * Renders one first-level comment in a post's detail list, with up to three inline replies, a
 * praise toggle, a copy popup on long press, and a delete or reply action depending on who wrote
 * the comment. IViewHolder supplies the layout and creates the inner ViewHolder. That holder looks
 * up its views once in initView, then rewrites text, visibility and every listener in onBindData
 * for each CommentList item. setDynamicId should be called before rows are clicked, because the
 * row and reply handlers pass that value to CommentInfoActivity. Praise and delete requests go
 * through BaseApi, and only change local state, redraw or post an EventBus event after the server
 * reports success.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.DynamicCopyPopup;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.CommentList;
import com.garnevio.entity.event.DynamicInfoCommentRemoveEvent;
import com.garnevio.ui.dynamic.commentInfo.CommentInfoActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.utils.CircleTaskManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicInfoHolder extends IViewHolder {
    /**
     * Post id sent with the row and reply clicks. It stays 0 until setDynamicId is called; the
     * comment-count link uses the item's own dynamic id instead.
     */
    private int dynamicId;

    @Override
    public int getLayout() {
        return R.layout.header_dynamic_info;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    /*Dialog会影响整体背景，此方法可以消除背景*/
    public static void setBackgroundAlpha(Activity activity, float bgAlpha,float Amount) {
        // Writes both the window alpha and dimAmount and turns on FLAG_DIM_BEHIND. The copy
        // popup's dismiss handler passes 1.0f for both to return the window to full opacity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        lp.dimAmount= Amount;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Binds one CommentList item. Listeners are replaced on every bind, so each handler captures
     * the item currently shown rather than one from a recycled row.
     */
    public class ViewHolder extends XViewHolder<CommentList> {

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvPraise;
        private ImageView imgPraise;
        private TextView tvTime;
        private TextView tvReply;
        private LinearLayout twoComment;
        private TextView tvNumber;
        private TextView tvContent1;
        private TextView tvContent2;
        private TextView tvContent3;

        public ViewHolder(View convertView, XRecyclerViewAdapter adapter) {
            super(convertView, adapter);
        }

        @Override
        protected void initView(View convertView) {
            imgHead = (ImageView) convertView.findViewById(R.id.imgHead);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            tvPraise = (TextView) convertView.findViewById(R.id.tv_praise);
            imgPraise = (ImageView) convertView.findViewById(R.id.img_praise);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvReply = (TextView) convertView.findViewById(R.id.tv_reply);
            twoComment = (LinearLayout) convertView.findViewById(R.id.twoComment);
            tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            tvContent1 = (TextView) convertView.findViewById(R.id.tv_content1);
            tvContent2 = (TextView) convertView.findViewById(R.id.tv_content2);
            tvContent3 = (TextView) convertView.findViewById(R.id.tv_content3);
        }

        /**
         * Left empty; this holder attaches its click handling per view in onBindData instead.
         */
        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(final CommentList itemData) {
            List<CommentList.SecondComments> beanList = itemData.getSecondComments();
            // A count of 0 hides the whole reply block. Any other count shows the block and reads
            // the reply list's size, so getSecondComments must return non-null whenever
            // getCommentNumber is nonzero.
            if (itemData.getCommentNumber() == 0) {
                twoComment.setVisibility(View.GONE);
            } else {
                twoComment.setVisibility(View.VISIBLE);
                // Shows one text line per reply for 1 to 3 replies. Any other size leaves the
                // three lines as the previous bind left them, which matters because holders are
                // recycled.
                if (beanList.size() == 1) {
                    tvContent1.setVisibility(View.VISIBLE);
                    tvContent2.setVisibility(View.GONE);
                    tvContent3.setVisibility(View.GONE);
                } else if (beanList.size() == 2) {
                    tvContent1.setVisibility(View.VISIBLE);
                    tvContent2.setVisibility(View.VISIBLE);
                    tvContent3.setVisibility(View.GONE);
                } else if (beanList.size() == 3) {
                    tvContent1.setVisibility(View.VISIBLE);
                    tvContent2.setVisibility(View.VISIBLE);
                    tvContent3.setVisibility(View.VISIBLE);
                }
                // Only indices 0, 1 and 2 reach a view; later entries are formatted but never set
                // on any TextView.
                for (int i = 0; i < beanList.size(); i++) {
                    // A non-null reply target gives replier + 回复： + target + ： + content. For
                    // example, Ann, Bo and hi become Ann回复：Bo：hi, with both names in #0B59FF and
                    // the rest in #1D1D1D.
                    if (!(beanList.get(i).getReplyToImUserName() == null)) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The builder is new and already empty, so clear() has no effect on the
                        // result.
                        builder.clear();
                        //回复人
                        SpannableString spannablehf = new SpannableString(beanList.get(i).getImUserName());
                        spannablehf.setSpan(new ForegroundColorSpan(Color.parseColor("#0B59FF")), 0, spannablehf.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannablehf);
                        SpannableString spannableh = new SpannableString("回复：");
                        spannableh.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, spannableh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableh);
                        //被回复人名字
                        SpannableString spannablezc = new SpannableString(beanList.get(i).getReplyToImUserName() + "：");
                        spannablezc.setSpan(new ForegroundColorSpan(Color.parseColor("#0B59FF")), 0, spannablezc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannablezc);
                        //内容
                        SpannableString spannablehfnr = new SpannableString(beanList.get(i).getContent());
                        spannablehfnr.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, spannablehfnr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannablehfnr);
                        if (i == 0) {
                            tvContent1.setText(builder);
                        } else if (i == 1) {
                            tvContent2.setText(builder);
                        } else if (i == 2) {
                            tvContent3.setText(builder);
                        }
                    } else {
                        // With no reply target the line is just name + ： + content. For example,
                        // Ann and hi give Ann：hi.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.clear();
                        SpannableString spannablehf = new SpannableString(beanList.get(i).getImUserName() + "：");
                        spannablehf.setSpan(new ForegroundColorSpan(Color.parseColor("#0B59FF")), 0, spannablehf.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannablehf);
                        SpannableString spannablezc = new SpannableString(beanList.get(i).getContent());
                        spannablezc.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, spannablezc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannablezc);
                        if (i == 0) {
                            tvContent1.setText(builder);
                        } else if (i == 1) {
                            tvContent2.setText(builder);
                        } else if (i == 2) {
                            tvContent3.setText(builder);
                        }
                    }
                }
            }
            // The count link shows only when there are more than three comments, matching the
            // three inline lines. For example, 5 shows 5条评论 > once the text is set below.
            if (itemData.getCommentNumber() > 3) {
                tvNumber.setVisibility(View.VISIBLE);
            } else {
                tvNumber.setVisibility(View.GONE);
            }
            X.image().loadCircleImage(mContext, itemData.getImHeadImg(), imgHead, R.mipmap.default_head);
            tvName.setText(itemData.getImUserName());
            tvContent.setText(itemData.getContent());
            // selfPraise 1 selects the highlighted icon and accent color. Any other value,
            // including 0 after a cancel, shows the normal state.
            if (itemData.getSelfPraise() == 1) {
                imgPraise.setImageResource(R.drawable.moving_btn_like_sel);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
            } else {
                imgPraise.setImageResource(R.drawable.moving_btn_like_nor);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
            }
            tvPraise.setText(itemData.getPraiseNumber() + "");
            imgPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the current state: an already-praised item sends b = 2
                    // and any other sends b = 1. The praise type passed along is always 2.
                    int b;
                    if (itemData.getSelfPraise() == 1) {
                        b = 2;
                    } else {
                        b = 1;
                    }
                    isPraise(itemData.getId(), 2, b);
                }
            });
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // popupwindow文案 color:#E5E5E5
                    //背景 color:#ffffff
                    DynamicCopyPopup popup = new DynamicCopyPopup(mContext, itemData.getContent());
                    popup.show(tvContent);
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores the window to full opacity and clears the grey highlight
                            // when the popup closes.
                            setBackgroundAlpha((Activity) mContext, 1.0f, 1.0f);
                            tvContent.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    });
                    // The highlight is applied after show and lasts until dismiss. Returning true
                    // consumes the long press so no click is also delivered to the text view.
                    tvContent.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    return true;
                }
            });
            // Tapping anywhere else on the row opens the comment's detail with the holder-level
            // dynamicId and the open animation.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentInfoActivity.class);
                    intent.putExtra("commentId", itemData.getId());
                    intent.putExtra("dynamicId", dynamicId);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                }
            });
            // The comment author's id is compared as a string with the logged-in user's id. A
            // match labels the action 删除 (delete); anyone else sees 回复 (reply).
            if (TextUtils.equals(itemData.getImUserId() + "", UserInfoUtil.getUserInfo().getImUserId())) {
                tvReply.setText("删除");
            } else {
                tvReply.setText("回复");
            }
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Branches on the label set above instead of rechecking ids, so label and
                    // action cannot disagree. Delete runs only after the confirm dialog reports
                    // SURE.
                    if (tvReply.getText().toString().equals("删除")) {
                        DialogUtils.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    removeComment();
                                }
                            }
                        }).show();
                    } else {
                        Intent intent = new Intent(mContext, CommentInfoActivity.class);
                        intent.putExtra("commentId", itemData.getId());
                        intent.putExtra("dynamicId", dynamicId);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                    }
                }
            });
            // createTime must be in yyyy-MM-dd HH:mm:ss form. The parsed millis are passed to
            // ChatModelUtils.getLatelyMsgTime for the displayed time text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat.parse(itemData.getCreateTime());
                long time = date.getTime();
                tvTime.setText(ChatModelUtils.getLatelyMsgTime(time));
            } catch (ParseException e) {
                // A createTime in any other format is only logged, and tvTime keeps whatever text
                // the recycled view showed before.
                e.printStackTrace();
            }
            tvNumber.setText(itemData.getCommentNumber() + "条评论 >");
            tvNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentInfoActivity.class);
                    intent.putExtra("commentId", itemData.getId());
                    // Unlike the row and reply clicks, this link takes the dynamic id from the
                    // item instead of the holder field.
                    intent.putExtra("dynamicId", itemData.getDynamicId());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                }
            });
            //跳转个人主页
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's profile directly, passing the numeric imUserId as a
                    // string extra.
                    Intent intent = new Intent(mContext, MyInfoActivity.class);
                    intent.putExtra("imUserId", itemData.getImUserId() + "");
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Sends praise (b = 1) or cancel (b = 2) for comment id. The item is changed only inside
         * onNext, after success, not before the request.
         */
        private void isPraise(int id, int type, int b) {
            Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> objectCommonEntity) {
                    if (objectCommonEntity.isSuccess()) {
                        if (b == 1) {
                            // A successful praise also completes the pending circle task when
                            // CircleTaskManager.task_type equals "5". The emptiness check avoids
                            // calling equals on a null type.
                            if (!StringUtils.isEmpty(CircleTaskManager.task_type)) {
                                if (CircleTaskManager.task_type.equals("5")) {
                                    CircleTaskManager.finishTask("5", mContext);
                                }
                            }
                            itemData.setSelfPraise(1);
                            itemData.setPraiseNumber(itemData.getPraiseNumber() + 1);
                        }  else if (b == 2) {
                            itemData.setSelfPraise(0);
                            // Cancel floors the count at 0: 4 becomes 3, while 1 or 0 both become
                            // 0.
                            if (itemData.getPraiseNumber() > 1) {
                                itemData.setPraiseNumber(itemData.getPraiseNumber() - 1);
                            } else {
                                itemData.setPraiseNumber(0);
                            }
                        }
                        // Redraws from the updated item, so the icon, color and count change
                        // together on the next bind.
                        notifyDataetChanged();
                    }
                    // The toast shows the response data's text whether or not the call succeeded,
                    // so getData must be non-null for every response.
                    XToastUtil.showToast(objectCommonEntity.getData().toString());
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            BaseApi.request(BaseApi.createApi(Api.class).praiseAndDisapprove(id, type, b), observer);
        }

        // 删除评论
        private void removeComment() {
            // The row is removed only on code 200, and the detail then reloads the post (its comment
            // count). The server message is toasted in every case, and request errors are toasted
            // through showToastInThread.
            Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> objectCommonEntity) {
                    // remove() runs before the event is posted, so this row is already dropped
                    // when subscribers to DynamicInfoCommentRemoveEvent react.
                    if (objectCommonEntity.isSuccess()) {
                        remove();
                        EventBus.getDefault().post(new DynamicInfoCommentRemoveEvent());
                    }
                    XToastUtil.showToast(objectCommonEntity.getMessage());
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToastInThread(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            };
            // The comment id is read when the request is built, before the confirm-dialog callback
            // returns.
            BaseApi.request(BaseApi.createApi(Api.class).removeComment(itemData.getId()), observer);
        }

        /**
         * Requests the user's homepage data while a loading dialog is shown, and opens
         * MyInfoActivity on success. mContext must be a BaseActivity for the cast. The intent
         * carries the bound item's imUserId rather than the argument.
         */
        public void findPersonalHomepage(String imUserId) {
            Observer<CommonEntity<AllUserInfoEntity>> observer = new Observer<CommonEntity<AllUserInfoEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<AllUserInfoEntity> objectCommonEntity) {
                    if (objectCommonEntity.isSuccess()) {
                        if (objectCommonEntity.isSuccess()) {
                            Intent intent = new Intent(mContext, MyInfoActivity.class);
                            intent.putExtra("imUserId", itemData.getImUserId() + "");
                            mContext.startActivity(intent);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).findPersonalHomepage(imUserId), observer, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        }
    }
}
