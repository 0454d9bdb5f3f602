/*
 * Renders one TeamOrderEntity as a team order row from header_team_order. The adapter gets an
 * inner ViewHolder through create, and initView caches the eight views. onBindData loads the
 * avatar with Glide and copies the name, order number and creation time. It then maps three
 * integer codes (level, status and type) to fixed Chinese labels through if chains.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.TeamOrderEntity;
import com.garnevio.utils.GlideCircleWithBorder;

public class TeamOrderHolder extends IViewHolder {
    private final int statue;

    public TeamOrderHolder(int statue) {
        this.statue=statue;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_team_order;
    }

    private class ViewHolder extends XViewHolder<TeamOrderEntity>{

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvStatue;
        private TextView tvGrade;
        private TextView tvCode;
        private TextView tvTime;
        private TextView tvPrice;
        private TextView tvType;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead=findViewById(R.id.img_head);
            tvName=findViewById(R.id.tv_name);
            tvStatue=findViewById(R.id.tv_statue);
            tvGrade=findViewById(R.id.tv_grade);
            tvCode=findViewById(R.id.tv_code);
            tvTime=findViewById(R.id.tv_time);
            tvPrice=findViewById(R.id.tv_price);
            tvType=findViewById(R.id.tv_type);
        }

        @Override
        protected void onBindData(TeamOrderEntity data) {
            // Glide ties the request to imgHead. The same default_head image shows while loading
            // and after a failure, the disk cache keeps all variants, and GlideCircleWithBorder is
            // given 2 and Color.WHITE to shape the avatar.
            Glide.with(imgHead).load(data.getImgPath())
            .apply(new RequestOptions().placeholder(R.mipmap.default_head)//图片加载出来前，显示的图片
                    .error(R.mipmap.default_head)//图片加载失败后，显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .transforms(new GlideCircleWithBorder(2, Color.WHITE))) //设置圆形边框
            .into(imgHead);
            tvName.setText(data.getUname());
            tvCode.setText(data.getOrderNumber());
            tvTime.setText(data.getCreateTime());

            // Level codes 1 to 4 each get their own grade label. Any other value, including 0 or a
            // negative one, falls through to the last label.
            if (data.getLevel()==1){
                tvGrade.setText("尊享主");
            }else if (data.getLevel()==2){
                tvGrade.setText("店主");
            }else if (data.getLevel()==3){
                tvGrade.setText("经销商");
            }else if (data.getLevel()==4){
                tvGrade.setText("团长");
            }else {
                tvGrade.setText("普通用户");
            }

            // It starts as null, so status codes with no branch, such as 4 or 6, leave it null,
            // and TextView shows null text as empty. Code -1 sets it to an empty string
            // explicitly.
            String statueStr=null;
           if (data.getStatus()==-1){
               statueStr="";
           }else if (data.getStatus()==0){
               statueStr="待审核";
           }else if (data.getStatus()==1){
               statueStr="已提现";
           }else if (data.getStatus()==2){
               statueStr="可提现";
           }else if (data.getStatus()==3){
               statueStr="已拒绝";
           }else if (data.getStatus()==5){
               statueStr="未计算";
           }
            tvStatue.setText(statueStr);

            // The label ends with a plus sign, so an amount of 12.5 shows as the label followed by
            // +12.5.
            tvPrice.setText("累计佣金：+"+data.getMoney());

            // Only type 1 gets the first label; every other value, 0 included, gets the second.
            if (data.getType()==1){
                tvType.setText("权益订单");
            }else {
                tvType.setText("商城订单");
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
