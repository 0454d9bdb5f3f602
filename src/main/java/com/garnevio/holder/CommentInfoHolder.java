/*
 * Binds one comment row in a comment-detail list, showing the avatar, name, content, praise state
 * and count, a relative time and a reply-or-delete action. Whether the row belongs to the
 * signed-in user is decided by comparing the item's IM user id, as a string, with the one from
 * UserInfoUtil. That check picks both the action label and what a tap on the whole row does. A
 * reply is sent out as a CommentInfoEvent on the default EventBus, carrying the holder position.
 * Praise toggles and deletions go through BaseApi to the Api, and on success they update the item
 * and the adapter.
 */
package com.garnevio.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TwoCommentList;
import com.garnevio.entity.event.CommentInfoEvent;
import com.garnevio.ui.my.myInfo.MyInfoActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class CommentInfoHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter viewAdapter) {
        return new CommentInfoHolder.ViewHolder(view, viewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_comment_info;
    }

    /**
     * Views are looked up once in initView and reused on every bind. The praise and delete helpers
     * read the holder's own itemData and position rather than the bind parameter.
     */
    public class ViewHolder extends XViewHolder<TwoCommentList> {

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvPraise;
        private TextView tvTime;
        private TextView tvReply;
        private ImageView imgPraise;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            imgHead = (ImageView) itemView.findViewById(R.id.imgHead);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            imgPraise = (ImageView) itemView.findViewById(R.id.img_praise);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvReply = (TextView) itemView.findViewById(R.id.tv_reply);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void onBindData(final TwoCommentList itemData) {
            X.image().loadCircleImage(mContext, itemData.getImHeadImg(), imgHead, R.mipmap.default_head);
            tvName.setText(itemData.getImUserName());
            // Type 2 shows the bare content. Type 3 prefixes "回复：" (reply) and the replied-to
            // user's name, for example "回复：Ann：hi". For any other type, tvContent is not set here.
            if (itemData.getType() == 2) {
                tvContent.setText("" + itemData.getContent());
            } else if (itemData.getType() == 3) {
                tvContent.setText("回复：" + itemData.getReplyToImUserName() + "：" + itemData.getContent());
            }

            // A selfPraise of 1 marks a comment the current user has already praised. It gets the
            // selected icon and the indicator colour, and every other value gets the normal icon
            // and colorText_a9.
            if (itemData.getSelfPraise() == 1) {
                imgPraise.setImageResource(R.drawable.moving_btn_like_sel);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
            } else {
                imgPraise.setImageResource(R.drawable.moving_btn_like_nor);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
            }
            tvPraise.setText("" + itemData.getPraiseNumber());
            imgPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends 1 to praise, or 2 to withdraw a praise already given; the second
                    // argument, 2, is passed through unchanged as the API's type.
                    int isPraise = 1;
                    if (itemData.getSelfPraise() == 1) {
                        isPraise = 2;
                    }
                    isPraise(itemData.getId(), 2, isPraise);
                }
            });

            // The create time must match "yyyy-MM-dd HH:mm:ss". On a parse failure the trace is
            // printed and tvTime is left as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long startTime = sdf.parse(itemData.getCreateTime()).getTime();
                tvTime.setText(ChatModelUtils.getLatelyMsgTime(startTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The id is concatenated with "" so that both sides compare as strings. The user's own
            // comment gets "删除" (delete) and any other comment gets "回复" (reply).
            if (TextUtils.equals("" + itemData.getImUserId(), UserInfoUtil.getUserInfo().getImUserId())) {
                tvReply.setText("删除");
            } else {
                tvReply.setText("回复");
            }
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is dispatched on the label set during binding rather than by
                    // re-checking ownership, so the two must stay in step.
                    if (tvReply.getText().toString().equals("回复")) {
                        EventBus.getDefault().post(new CommentInfoEvent(position));
                    } else if (tvReply.getText().toString().equals("删除")) {
                        removeComment();
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the user's own comment, a confirm dialog is shown and the comment is
                    // deleted only on SURE. Any other comment posts the same reply event as the
                    // reply label.
                    if (TextUtils.equals("" + itemData.getImUserId(), UserInfoUtil.getUserInfo().getImUserId())) {
                        DialogUtils.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    removeComment();
                                }
                            }
                        }).show();
                    } else {
                        EventBus.getDefault().post(new CommentInfoEvent(position));
                    }
                }
            });
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the commenter's id to MyInfoActivity as a string extra under
                    // "imUserId".
                    Intent intent = new Intent(mContext, MyInfoActivity.class);
                    intent.putExtra("imUserId", "" + itemData.getImUserId());
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Calls praiseAndDisapprove and, only when the response reports success, mirrors the
         * change locally before notifying the adapter so the row rebinds with the new icon and
         * count. The toast shows the response data's string form whether or not the call
         * succeeded, and onError does nothing.
         */
        private void isPraise(int dataId, int type, int isPraise) {
            Api api = BaseApi.createApi(Api.class);
            Observable<CommonEntity<Object>> observable = api.praiseAndDisapprove(dataId, type, isPraise);
            BaseApi.request(observable, new Observer<CommonEntity<Object>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> value) {
                    if (value.isSuccess()) {
                        if (isPraise == 1) {
                            itemData.setSelfPraise(1);
                            itemData.setPraiseNumber(itemData.getPraiseNumber() + 1);
                        } else if (isPraise == 2) {
                            itemData.setSelfPraise(0);
                            // The count is decremented but never allowed below zero: 5 becomes 4,
                            // 1 becomes 0 through the else branch, and 0 stays 0.
                            if (itemData.getPraiseNumber() > 1) {
                                itemData.setPraiseNumber(itemData.getPraiseNumber() - 1);
                            } else {
                                itemData.setPraiseNumber(0);
                            }
                        }
                        notifyDataetChanged();
                    }
                    XToastUtil.showToast(value.getData().toString());
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        /**
         * Deletes the comment by the item's id. On success, remove() takes the row out of the
         * adapter, and the server message is toasted in both cases; a failed request toasts the
         * exception message instead.
         */
        private void removeComment() {
            Api api = BaseApi.createApi(Api.class);
            Observable<CommonEntity<Object>> observable = api.removeComment(itemData.getId());
            BaseApi.request(observable, new Observer<CommonEntity<Object>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> value) {
                    if (value.isSuccess()) {
                        remove();
                    }
                    XToastUtil.showToast(value.getMessage());
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
