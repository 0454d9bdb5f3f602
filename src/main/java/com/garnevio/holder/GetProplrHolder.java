/*
 * Lists the people who took a task, one row per SinglePersonModelListBean, with the taker's name
 * and order time. On bind, a row whose getIsPub is 1 offers approve and reject buttons for pending
 * takers, and otherwise only the taker's own row shows a review status. Approve calls sh with type
 * "1"; reject opens a dialog that requires picking a responsible party and entering a description
 * before it calls sh with type "2". sh posts receiptStatus and, after any response, toasts, posts
 * a MsgEntity and publishes a type-101 LiveMessageEntity over MQTT to the taker's topic. The
 * personDuty field links the dialog's checkboxes to its submit button.
 */
package com.garnevio.holder;

import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.mqtt.MqttManage;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.EditTitleView;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.entity.MsgEntity;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.entity.TaskMsg;
import com.garnevio.entity.channel.LiveMessageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

// 接单人
public class GetProplrHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    private void initView(View view) {
    }

    @Override
    public int getLayout() {
        return R.layout.holder_get_people;
    }

    public class ViewHolder extends XViewHolder<TaskListEntity.SinglePersonModelListBean> {
        protected View rootView;
        private TextView mTvOrderPeople;
        private TextView mTvOrderTime;
        private TextView mTvAgree;
        private TextView mTvCancle;
        private TextView mTvjdr;
        private TextView mTvjdsj;
        private TextView tvStatus;
        private TextView tvContent;
        private TextView tvRersonLinable;
        /**
         * Responsible party chosen in the reject dialog: 1 after tapping the first checkbox, 2
         * after the second, matching the labels onBindData shows for getPersonDuty 1 and 2. It
         * persists across dialogs on the same row, but submit validates the checkboxes rather than
         * this value.
         */
        private int personDuty;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Reads itemData when called, so the MQTT topic in sh uses whichever row is bound at the
         * moment the response arrives.
         */
        private String getUserId() {
            return itemData.getSinglePersonId();
        }

        @Override
        protected void initView(View view) {
            mTvOrderPeople = (TextView) findViewById(R.id.tv_order_people);
            mTvjdsj = (TextView) findViewById(R.id.tvjdsj);
            mTvAgree = (TextView) findViewById(R.id.tv_agree);
            mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
            mTvCancle = (TextView) findViewById(R.id.tv_cancle);
            mTvjdr = (TextView) findViewById(R.id.tvjdr);
            tvStatus = (TextView) findViewById(R.id.tv_status);
            tvContent = (TextView) findViewById(R.id.tv_content);
            tvRersonLinable = (TextView) findViewById(R.id.tv_rerson_liable);
            mTvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Approval passes type "1", personDuty 0 and an empty description; the numeric
                    // ids become strings by concatenation with "".
                    sh(itemData.getId()+"","1",
                            itemData.getTask_id()+"", 0, "");
                }
            });
            mTvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      getDialg();
                }
            });
        }


        @Override
        protected void onBindData(TaskListEntity.SinglePersonModelListBean singlePersonModel) {
            mTvOrderPeople.setText(singlePersonModel.getSinglePerson());
            mTvOrderTime.setText(singlePersonModel.getOrderTime());
            // Reset before branching, because rows are recycled: without this, a row that once
            // showed a rejection would keep its status, reason and liable-party lines.
            tvStatus.setVisibility(View.GONE);
            findViewById(R.id.line1).setVisibility(View.GONE);
            findViewById(R.id.line_rerson_liable).setVisibility(View.GONE);
            // For rows with getIsPub 1, both buttons show only when the status is "3" and the
            // examine state is 0; getStatus() must be non-null or equals throws.
            if (singlePersonModel.getIsPub() == 1) {
                if (singlePersonModel.getStatus().equals("3") && singlePersonModel.getExamineState() == 0) {
                    mTvCancle.setVisibility(View.VISIBLE);
                    mTvAgree.setVisibility(View.VISIBLE);
                } else {
                    mTvCancle.setVisibility(View.GONE);
                    mTvAgree.setVisibility(View.GONE);
                }
            } else {
                mTvCancle.setVisibility(View.GONE);
                mTvAgree.setVisibility(View.GONE);
                // For other rows, buttons stay hidden and the status appears only on the row whose
                // taker id equals the logged-in user's uid.
                if (UserInfoUtil.getUserInfo().getUid().equals(singlePersonModel.getSinglePersonId())) {
                    tvStatus.setVisibility(View.VISIBLE);
                    if (singlePersonModel.getExamineState() == 0) {
                        tvStatus.setText("等待商家审核中");
                    } else if (singlePersonModel.getExamineState() == 1) {
                        tvStatus.setText("商家审核成功");
                    } else if (singlePersonModel.getExamineState() == 2) {
                        tvStatus.setText("商家审核拒绝");
                        findViewById(R.id.line1).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_rerson_liable).setVisibility(View.VISIBLE);
                        tvContent.setText(singlePersonModel.getDescribe());
                        if (singlePersonModel.getPersonDuty() == 1) {
                            tvRersonLinable.setText("发布者");
                        } else if (singlePersonModel.getPersonDuty() == 2) {
                            tvRersonLinable.setText("接收者");
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {

        }

        //type   1-商家完成验收     2-商家拒绝验收
        public void sh(String id, String type, String task_id, int personDuty, String describe) {
            // mContext is cast to XBaseActivity, so the list must be shown inside an
            // XBaseActivity.
            BaseApi.request(
                    (XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).receiptStatus(id, type, task_id, personDuty, describe),
                    new Observer<CommonEntity<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<String> stringCommonEntity) {
                            XToastUtil.showToast(stringCommonEntity.getMsg());
                            // Posted once the response arrives, before the MQTT message is built,
                            // so subscribers learn of the change even if the publish fails.
                            EventBus.getDefault().post(new MsgEntity());


                            // The TaskMsg text depends only on type: "1" gives the acceptance text
                            // and any other value gives the refusal text. Its taskId is the first
                            // argument id, and the current user is set as receiver.
                            LiveMessageEntity messageEntity = new LiveMessageEntity();
                            TaskMsg taskMsg= new TaskMsg();
                            if (type.equals("1")) {
                                taskMsg.setContent("商家完成验收");
                            } else {
                                taskMsg.setContent("商家拒绝验收");
                            }
                            taskMsg.setType(1);
                            taskMsg.setTaskId(id);
                            taskMsg.setReceiverId(UserInfoUtil.getUserInfo().getUid());
                            taskMsg.setReceiverName(UserInfoUtil.getUserInfo().getUserName());
                            messageEntity.type = 101;
                            // The message body is whatever TaskMsg.toString produces, and the
                            // outer envelope is likewise sent through LiveMessageEntity.toString.
                            messageEntity.content = taskMsg.toString();
                            messageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
                            messageEntity.senderName = UserInfoUtil.getUserInfo().getName();
                            messageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();
                            // The topic is "/m/s/" plus the taker id, so id "42" publishes to
                            // "/m/s/42".
                            MqttManage.getInstance().publish("/m/s/" + getUserId(), messageEntity.toString());

                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    }
            );
        }

        /**
         * Inflates and shows the reject dialog right away; the listeners are attached after show()
         * and apply from the first tap.
         */
        private void getDialg() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_get_proplr, null);

            CheckBox btnFadan=view.findViewById(R.id.btn_fadan);
            CheckBox bntJie=view.findViewById(R.id.btn_jie);
            EditTitleView edContent=view.findViewById(R.id.ed_content);
            Button button=view.findViewById(R.id.tv_submit);
            final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).show();

            // The two checkboxes are made mutually exclusive by hand: each tap checks its own box,
            // clears the other and records 1 or 2 in personDuty.
            btnFadan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnFadan.setChecked(true);
                    bntJie.setChecked(false);
                    personDuty=1;
                }
            });
            bntJie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bntJie.setChecked(true);
                    btnFadan.setChecked(false);
                    personDuty=2;
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation runs in order: a responsible party is required first, then a
                    // non-blank description; either failure toasts and keeps the dialog open.
                    if(!btnFadan.isChecked() && !bntJie.isChecked()) {
                        XToastUtil.showToast("请选择责任人");
                        return;
                    }
                    if(edContent.getText().toString().trim().isEmpty()) {
                        XToastUtil.showToast("请输入描述信息");
                        return;
                    }
                    // The dialog closes before the request is sent, so a failed request leaves
                    // only the error toast and the user must reopen the dialog to retry.
                    dialog.dismiss();
                    sh(itemData.getId()+"","2",
                            itemData.getTask_id()+"", personDuty, edContent.getText().toString().trim());


                }
            });

        }
    }
}
