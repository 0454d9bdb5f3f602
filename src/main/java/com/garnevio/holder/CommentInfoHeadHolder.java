/*
 * Shows the head comment of a comment detail view from a NeoComment and handles praise, reply,
 * delete and profile taps on it. onBindData fills the views and re-attaches every click listener
 * on each bind, so the listeners capture the current item. A praise toggle is sent to
 * praiseAndDisapprove; on success the item's praise flag and count are patched and the adapter is
 * asked to redraw. Replying and list updates after a delete happen elsewhere: the holder posts a
 * CommentInfoEvent on the default EventBus with -1 for a reply and -2 after a successful delete.
 */
package com.garnevio.holder;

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
import com.garnevio.entity.NeoComment;
import com.garnevio.entity.event.CommentInfoEvent;
import com.garnevio.ui.my.myInfo.MyInfoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CommentInfoHeadHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(itemView, recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_comment_info_head;
    }

    public class ViewHolder extends XViewHolder<NeoComment> {
        private ImageView imgHead;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvPraise;
        private ImageView imgPraise;
        private TextView tvTime;
        private TextView tvReply;

        public ViewHolder(View itemView, XRecyclerViewAdapter recyclerViewAdapter) {
            super(itemView, recyclerViewAdapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.imgHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvPraise = (TextView) view.findViewById(R.id.tv_praise);
            imgPraise = (ImageView) view.findViewById(R.id.img_praise);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvReply = (TextView) view.findViewById(R.id.tv_reply);
        }

        @Override
        protected void onBindData(NeoComment itemData) {
            // The avatar is loaded as a round image, with default_head passed as the default
            // image.
            X.image().loadCircleImage(mContext, itemData.getImHeadImg(), imgHead, R.mipmap.default_head);
            tvName.setText(itemData.getImUserName());
            tvContent.setText(itemData.getContent() + "");
            //设置点赞
            if (itemData.getIsPraise() == 1) {
                imgPraise.setImageResource(R.drawable.moving_btn_like_sel);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
            } else {
                imgPraise.setImageResource(R.drawable.moving_btn_like_nor);
                tvPraise.setTextColor(mContext.getResources().getColor(R.color.colorText_a9));
            }
            tvPraise.setText(itemData.getPraiseCount() + "");
            // The next state is taken from the item at click time: a current value of 1 sends 2 to
            // withdraw the praise, and anything else sends 1. The second argument, 2, is passed
            // through unchanged as the type.
            imgPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int isPraise;
                    if (itemData.getIsPraise() == 1) {
                        isPraise = 2;
                    } else {
                        isPraise = 1;
                    }
                    isPraise(itemData.getId(), 2, isPraise);
                }
            });
            //设置时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {

                Date date = simpleDateFormat.parse(itemData.getCreateTime());
                tvTime.setText(ChatModelUtils.getLatelyMsgTime(date.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //是否回复
            if (TextUtils.equals(itemData.getCommentImUserId() + "", UserInfoUtil.getUserInfo().getImUserId())) {
                tvReply.setText("删除");
            } else {
                tvReply.setText("回复");
            }
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen from the label text, so these strings must match
                    // exactly the ones assigned in the authorship check above.
                    if (tvReply.getText().toString().equals("回复")) {
                        EventBus.getDefault().post(new CommentInfoEvent(-1));
                    } else
                    if (tvReply.getText().toString().equals("删除")) {
                        // Deletion waits for the confirmation dialog and runs only when the user
                        // picks SURE.
                        DialogUtils.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    removeComment();
                                }
                            }
                        }).show();
                    }
                }
            });
            // A tap on the whole row repeats the authorship test directly instead of reading the
            // label: the author gets the delete confirmation and everyone else posts the reply
            // event.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(itemData.getCommentImUserId() + "", UserInfoUtil.getUserInfo().getImUserId())) {
                        DialogUtils.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    removeComment();
                                }
                            }
                        }).show();
                    } else {
                        EventBus.getDefault().post(new CommentInfoEvent(-1));
                    }
                }
            });

            // Opens the commenter's profile, passing the commenter id as the String extra
            // "imUserId".
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyInfoActivity.class);
                    intent.putExtra("imUserId", itemData.getCommentImUserId() + "");
                    mContext.startActivity(intent);

                }
            });
        }

        @Override
        public void onClick(View v) {

        }

        //点赞点踩
        private void isPraise(int commentReplyId, int type, int isPraise) {
            BaseApi.request(BaseApi.createApi(Api.class).praiseAndDisapprove(commentReplyId, type, isPraise), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    if (entity.isSuccess()) {
                        if (isPraise == 1) {
                            itemData.setIsPraise(1);
                            itemData.setPraiseCount(itemData.getPraiseCount() + 1);
                        } else if (isPraise == 2) {
                            // Withdrawing clears the flag and lowers the count without going below
                            // zero: 5 becomes 4, while 1 and 0 both end at 0.
                            itemData.setIsPraise(0);
                            if (itemData.getPraiseCount() > 1) {
                                itemData.setPraiseCount(itemData.getPraiseCount() - 1);
                            } else {
                                itemData.setPraiseCount(0);
                            }
                        }
                        // Asks the adapter to redraw so that onBindData shows the patched icon,
                        // color and count.
                        notifyDataetChanged();
                    }
                    // The response data's text is toasted whether or not the call succeeded.
                    XToastUtil.showToast(entity.getData().toString());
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
         * Deletes the bound comment by its id. Only a successful response posts
         * CommentInfoEvent(-2), but both the response and an error show a toast.
         */
        private void removeComment() {
            BaseApi.request(BaseApi.createApi(Api.class).removeComment(itemData.getId()), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    if (entity.isSuccess()) {
                        EventBus.getDefault().post(new CommentInfoEvent(-2));
                    }
                    XToastUtil.showToast(entity.getMessage());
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
