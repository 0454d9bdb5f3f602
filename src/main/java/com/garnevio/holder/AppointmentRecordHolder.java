/*
 * Renders one appointment-history row: onBindData fills the name, creation time, status label,
 * record length, location, online state, unread marker, playback progress and avatar from a
 * DatingHistoryEntity. A tap on the play area passes the row's data position to the onItemClick
 * listener set on the outer holder, so playback itself is driven from outside this file. A tap on
 * the avatar opens AppointmentUserActivity, or shows a tip dialog when the entry has no virtual
 * lover id. The row's onClick shows a notice chosen by the read flag, and for unread rows it calls
 * changeReadStatus. When that request succeeds, the item is marked read and the adapter redraws
 * it.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.dialog.OneTipDialog;
import com.garnevio.entity.DatingHistoryEntity;
import com.garnevio.ui.virtualLover.appointmentUser.AppointmentUserActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppointmentRecordHolder extends IViewHolder {
    /**
     * ViewHolder is an inner class, so every row created by this holder reads this one listener.
     * While it is null, taps on the play area do nothing.
     */
    private onItemClick onItemClick;
    private boolean isPlaying=false;
    public int getNow_check_position() {
        return now_check_position;
    }
    public void setNow_check_position(int now_check_position) {
        this.now_check_position = now_check_position;
    }
    /**
     * -1 means no row is marked. The value is only stored and exposed through the getter and
     * setter.
     */
    private int now_check_position=-1;
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter myBaseRecyclerViewAdapter) {
        // The inner ViewHolder keeps a reference to this outer instance, which is how it sees
        // onItemClick.
        return new ViewHolder(view, myBaseRecyclerViewAdapter);
    }

    public com.garnevio.holder.AppointmentRecordHolder.onItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(com.garnevio.holder.AppointmentRecordHolder.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_appointment_record_layout;
    }
    public class ViewHolder extends XViewHolder<DatingHistoryEntity> {
        private TextView name_tv, time_tv, address_tv,online_tv,date_tv,status_tv;
        private   RelativeLayout rl_play;
        private ImageView status_img, head_img,tip_img;
        private ProgressBar pb;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }
        @Override
        protected void initView(View view) {
            tip_img = (ImageView) view.findViewById(R.id.tip_img);

            rl_play = (RelativeLayout) view.findViewById(R.id.rl_play);
            name_tv = view.findViewById(R.id.tvName);
            time_tv = view.findViewById(R.id.tv_time);
            address_tv = view.findViewById(R.id.address_tv);
            online_tv = view.findViewById(R.id.is_online_tv);
            pb=view.findViewById(R.id.progressbar);
            status_img = view.findViewById(R.id.img_play);
            head_img = view.findViewById(R.id.head_img);
            date_tv=view.findViewById(R.id.date_tv);
            status_tv=view.findViewById(R.id.status_tv);
        }

        @Override
        protected void onBindData(DatingHistoryEntity itemData) {
            // Concatenating with an empty string always passes text to setText. If the time were a
            // bare int, setText(int) would treat it as a resource id.
            date_tv.setText(""+itemData.getCreateTime());
            // Status codes 1 to 4 map to success, cancelled, missed and rejected labels. Any other
            // code clears the text so a recycled row does not keep the previous item's label.
            switch (itemData.getStatus()){
                case 1:
                    status_tv.setText("约会成功");
                    break;
                case 2:
                    status_tv.setText("已取消");
                    break;
                case 3:
                    status_tv.setText("未接听");
                    break;
                case 4:
                    status_tv.setText("已拒绝");
                    break;
                default:
                    status_tv.setText("");

            }
            name_tv.setText(itemData.getName());
            // recordTime is shown in seconds and is also used as the progress bar maximum below.
            time_tv.setText(itemData.getRecordTime()+"s");
            address_tv.setText(itemData.getPosition());
            // An isOnline of 0 means offline. Any other value shows the online text and its
            // colour.
            online_tv.setText(itemData.getIsOnline()==0?"离线":"在线");
            online_tv.setTextColor(Color.parseColor(itemData.getIsOnline()==0?"#a9a9a9":"#0b69ff"));
            // With no voice path the whole play area is hidden, so no play tap can be forwarded
            // for a row without audio.
            if (TextUtils.isEmpty(itemData.getVoicePath())){
                rl_play.setVisibility(View.GONE);
            }else{
                rl_play.setVisibility(View.VISIBLE);
            }
            //未读显示小图标
            if(itemData.getIsRead()==0){
                tip_img.setVisibility(View.VISIBLE);
            }else{
                tip_img.setVisibility(View.GONE);
            }
            // Progress is playTime out of recordTime; for example, playTime 3 with recordTime 12
            // fills a quarter of the bar.
            pb.setMax(itemData.getRecordTime());
            pb.setProgress(itemData.getPlayTime());
            // A playing item shows the pause icon, while a paused or idle item shows the play
            // icon. If both flags are true, the later isPause check wins and the play icon is
            // shown.
            if (itemData.isPlay()){
                status_img.setImageResource(R.drawable.image_btn_pause1);
            }
            if (itemData.isPause()){
                status_img.setImageResource(R.drawable.image_btn_play1);
            }
            if (!itemData.isPlay()&&!itemData.isPause()){
                status_img.setImageResource(R.drawable.image_btn_play1);
            }


            X.image().loadRoundImage(mContext, itemData.getImgPath(), head_img,  R.mipmap.default_head,10);
            // Listeners are set again on every bind so that they capture the itemData now bound.
            // The play tap reports getDataPosition() only when a listener is set.
            rl_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick!=null){
                        onItemClick.itemClick(getDataPosition());
                    }

                }
            });
            head_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty virtualLoverId means the user has no personal showcase. In that
                    // case a one-button tip dialog says so instead of navigating.
                    if(StringUtils.isEmpty(itemData.getVirtualLoverId())){
                        View v = LayoutInflater.from(mContext).inflate(R.layout.dilaog_iget_layout, null);
                        OneTipDialog oneTipDialog = new OneTipDialog(mContext, 0, 0, v, R.style.MyDialog);
                        TextView tv_content  =v.findViewById(R.id.tv_content);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener((v1) -> {
                            oneTipDialog.dismiss();
                        });
                        tv_content.setText("该用户还没有个人秀场");
                        oneTipDialog.show();
                    }else{
                        Intent intentUser = new Intent(mContext, AppointmentUserActivity.class);
                        // The id is parsed to int for the extra, so a non-numeric id throws
                        // NumberFormatException here.
                        intentUser.putExtra("virtualLoverId",Integer.parseInt(itemData.getVirtualLoverId()));
                        mContext.startActivity(intentUser);
                    }

                }
            });
        }


        @Override
        public void onClick(View v) {
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.dilaog_iget_layout, null);
            OneTipDialog oneTipDialog = new OneTipDialog(mContext, 0, 0, view2, R.style.MyDialog);
            TextView tv_content  =view2.findViewById(R.id.tv_content);
            TextView tv_cancel = view2.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(v1 -> oneTipDialog.dismiss());
            switch (itemData.getIsRead()){
                case 0:
                    tv_content.setText("您未及时响应,约会已取消");
                    changeReadStatus();
                    break;
                case 1:
                    tv_content.setText("约会已结束");
                    break;
                default:break;
            }

            oneTipDialog.show();
        }

        /**
         * Asks the server to mark this history entry read, sending its id as a string. Only onNext
         * changes local state; errors are ignored, so after a failure the row stays unread and the
         * next tap sends the request again.
         */
        public  void changeReadStatus(){
            Observer<CommonEntity> listener = new Observer<CommonEntity>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonMode) {
                    // The entity is updated before the adapter is notified, so the rebind hides
                    // the unread marker.
                    itemData.setIsRead(1);
                                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            // mContext must be an XBaseActivity. Otherwise this cast throws ClassCastException
            // before any request is sent.
            XBaseActivity activity = (XBaseActivity) mContext;

           BaseApi.request(activity, BaseApi.createApi(Api.class).changeDatingHistoryList(itemData.getId() + ""), listener);
        }
    }

    /**
     * Implemented by the list's owner to receive play-area taps as data positions.
     */
    public interface   onItemClick{
        void   itemClick(int position);
    }

}
