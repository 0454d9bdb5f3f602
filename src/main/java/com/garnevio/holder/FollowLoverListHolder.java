/*
 * Lists followed users with a voice clip player, online state and a link to their personal page.
 * The outer holder keeps an onItemClick callback and a now_check_position value that the screen
 * can set. The inner ViewHolder reports play-area taps through that callback by data position and
 * leaves playback to the caller. Avatar and row taps open AppointmentUserActivity when the entity
 * has a loverId; otherwise they show a one-button tip dialog.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.dialog.OneTipDialog;
import com.garnevio.entity.FollowLoverListEntity;
import com.garnevio.ui.virtualLover.appointmentUser.AppointmentUserActivity;

public class FollowLoverListHolder extends IViewHolder {
    /**
     * Shared by every row this holder type creates; when it is null, play taps do nothing.
     */
    private onItemClick onItemClick;
    /**
     * -1 means no row is checked; this file only stores the value through the getter and setter
     * and never reads it while binding.
     */
    private int now_check_position=-1;


    public int getNow_check_position() {
        return now_check_position;
    }
    public void setNow_check_position(int now_check_position) {
        this.now_check_position = now_check_position;
    }

    /**
     * position is the data position from getDataPosition, not a view position.
     */
    public interface onItemClick{
        void itemClick(int position);
    }


    public FollowLoverListHolder.onItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(FollowLoverListHolder.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter adapter) {
        return new ViewHolder(root, adapter);
    }


    @Override
    public int getLayout() {
        return R.layout.holder_appointment_record;
    }

    class ViewHolder extends XViewHolder<FollowLoverListEntity> {


        private RelativeLayout rl_play;
        private ImageView tip_img,head_img;
        private TextView name_tv,time_tv,address_tv,online_tv;
        private RelativeLayout all_rl;
        private ProgressBar pb;
        private ImageView status_img;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View root) {
            all_rl=root.findViewById(R.id.all_rl);
            tip_img=root.findViewById(R.id.tip_img);
            rl_play=root.findViewById(R.id.rl_play);
            name_tv=root.findViewById(R.id.tvName);
            time_tv=root.findViewById(R.id.tv_time);
            address_tv=root.findViewById(R.id.address_tv);
            online_tv=root.findViewById(R.id.is_online_tv);
            pb=root.findViewById(R.id.progressbar);
            status_img=root.findViewById(R.id.img_play);
            head_img=root.findViewById(R.id.head_img);
        }

        @Override
        protected void onBindData(FollowLoverListEntity itemData) {
            Log.i("触发赋值","赋值");
            name_tv.setText(itemData.getNickName());
            // voiceTime is shown as whole seconds with an "s" suffix, e.g. 15 becomes "15s".
            time_tv.setText(itemData.getVoiceTime()+"s");
            address_tv.setText(itemData.getPosition());
            // isOnline 0 shows the offline label in the muted colour; any other value counts as
            // online.
            online_tv.setText(itemData.getIsOnline()==0?"离线":"在线");
            online_tv.setTextColor(Color.parseColor(itemData.getIsOnline()==0?"#a9a9a9":"#0b69ff"));
            // TextUtils.isEmpty is true for null as well as "", so rows without a clip path hide
            // the play area.
            if(TextUtils.isEmpty(itemData.getVoicePath())){
                rl_play.setVisibility(View.GONE);
            }else{
                rl_play.setVisibility(View.VISIBLE);
            }



            // Progress is playTime out of voiceTime, so voiceTime 15 and playTime 6 fill 6/15 of
            // the bar; the bar moves only when the row is bound again with a new playTime.
            pb.setMax(itemData.getVoiceTime());
            pb.setProgress(itemData.getPlayTime());
            // Order matters: isPlay sets the pause icon, but a later isPause overrides it with the
            // play icon, and with neither flag set the play icon is shown too. Only isPlay without
            // isPause shows pause.
            if(itemData.isPlay()){
                status_img.setImageResource(R.drawable.image_btn_pause1);
            }
            if(itemData.isPause()){
                status_img.setImageResource(R.drawable.image_btn_play1);
            }
            if(!itemData.isPlay()&&!itemData.isPause()){
                status_img.setImageResource(R.drawable.image_btn_play1);
            }


            X.image().loadRoundImage(mContext,itemData.getImagePath(),head_img,R.mipmap.default_head,10);
            // Listeners are set on every bind so they capture this item's data, replacing the
            // previous row's listener.
            rl_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if(onItemClick!=null){
                       onItemClick.itemClick(getDataPosition());
                   }
                }
            });




            all_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // loverId 0 means there is no personal page, so a tip dialog is shown instead
                    // of navigating; a new dialog is inflated on each tap.
                    if(itemData.getLoverId()==0){
                        View view2= LayoutInflater.from(mContext).inflate(R.layout.dilaog_iget_layout,null);
                        OneTipDialog mOneTipDialog=new OneTipDialog(mContext,0,0,view2, R.style.MyDialog);
                        TextView tv_content=(TextView)view2.findViewById(R.id.tv_content);
                        TextView tvBtCancen=(TextView)view2.findViewById(R.id.tv_cancel);
                        tvBtCancen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOneTipDialog.dismiss();
                            }
                        });
                        // The message reads: this user has no personal show yet.
                        tv_content.setText("该用户还没有个人秀场");
                        mOneTipDialog.show();
                    }else{
                        Intent intent=new Intent(mContext, AppointmentUserActivity.class);
                        intent.putExtra("virtualLoverId",itemData.getLoverId());
                        mContext.startActivity(intent);
                    }
                }
            });
            // Behaves the same as the whole-row tap above; the two handlers stay in step only if
            // they are edited together.
            head_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemData.getLoverId()==0){
                        View view2= LayoutInflater.from(mContext).inflate(R.layout.dilaog_iget_layout,null);
                        OneTipDialog mOneTipDialog=new OneTipDialog(mContext,0,0,view2, R.style.MyDialog);
                        TextView tv_content=(TextView)view2.findViewById(R.id.tv_content);
                        TextView tvBtCancen=(TextView)view2.findViewById(R.id.tv_cancel);
                        tvBtCancen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOneTipDialog.dismiss();
                            }
                        });
                        tv_content.setText("该用户还没有个人秀场");
                        mOneTipDialog.show();
                    }else{
                        Intent intent=new Intent(mContext, AppointmentUserActivity.class);
                        intent.putExtra("virtualLoverId",itemData.getLoverId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

}
