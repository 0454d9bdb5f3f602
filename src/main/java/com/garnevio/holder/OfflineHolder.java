/*
 * Binds one team member, a TeamUsersEntity.Users, into a list row showing a round avatar, name,
 * account number, level label, update time and whether rights were bought. The outer holder
 * supplies the row layout and creates the inner ViewHolder. That ViewHolder looks up its views
 * once in initView, then fills them for each item in onBindData. Row clicks do nothing.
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
import com.garnevio.entity.TeamUsersEntity;
import com.garnevio.utils.GlideCircleWithBorder;

public class OfflineHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_team_offiline_list;
    }

    /**
     * The view fields are set once and reused when the row is recycled, so onBindData writes every
     * text view on each bind to stop a previous member's values from showing.
     */
    private class ViewHolder extends XViewHolder<TeamUsersEntity.Users> {
        private ImageView imgHead;
        private TextView tvName;
        private TextView tvNumber;
        private TextView tvTime;
        private TextView tvPrice;
        private TextView tvContent;
        private TextView tvLevel;
        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) findViewById(R.id.img_head);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvNumber = (TextView) findViewById(R.id.tv_number);
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvPrice = (TextView) findViewById(R.id.tv_price);
            tvContent = (TextView) findViewById(R.id.tv_content);
            tvLevel = (TextView) findViewById(R.id.tv_level);
        }

        @Override
        protected void onBindData(TeamUsersEntity.Users users) {
            // Shows default_head while the avatar loads and if the load fails, caches on disk, and
            // passes the image through GlideCircleWithBorder with white as its colour argument.
            Glide.with(imgHead).load(users.getImage())
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head)
                            .error(R.mipmap.default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transforms(new GlideCircleWithBorder(2, Color.WHITE)))
                    .into(imgHead);
            tvName.setText("姓名："+users.getNickname());
            tvNumber.setText("OK账号："+users.getImNumber());
            // Default label for level 0 and for any level outside 1 to 4. For example, level 2
            // gives the 店主 label and level 7 keeps this default.
            String level = "普通用户";
            if (users.getLevel() == 2){
                level = "店主";
            }else if (users.getLevel() == 1){
                level = "尊享主";
            }else if (users.getLevel() == 3){
                level = "经销商";
            }else if (users.getLevel() == 4){
                level = "团长";
            }
            tvLevel.setText("等级："+level);
            tvTime.setText(users.getUpdateTime());
            // Any positive level counts as bought, including levels above 4 that show the default
            // label. Zero or a negative level shows not bought.
            if (users.getLevel() > 0){
                tvContent.setText("已购买权益");
            }else {
                tvContent.setText("未购买权益");
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
