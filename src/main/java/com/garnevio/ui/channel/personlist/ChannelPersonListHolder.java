/*
 * Supplies the row layout and view holder for the member list. It carries the viewer's level, the
 * selected role type and the guild id, which each row reads when it is bound. The activity updates
 * these three values before setting data. A row shows avatar, name, ID and a badge chosen from
 * role type and sex. It also has a tools area that opens PeopleDialog for that member.
 */
package com.garnevio.ui.channel.personlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.AdmintorEntity;
import com.garnevio.enumerate.LevelArrayUtil;

public  class ChannelPersonListHolder extends IViewHolder implements View.OnClickListener {
    /**
     * now_level and now_type are numeric strings parsed with Integer.parseInt at bind time; null
     * or non-numeric values throw NumberFormatException.
     */
    private  String   now_level;
   private  String   now_type;
    private  String  guildId;

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getNow_level() {
        return now_level;
    }

    public void setNow_level(String now_level) {
        this.now_level = now_level;
    }

    public String getNow_type() {
        return now_type;
    }

    public void setNow_type(String now_type) {
        this.now_type = now_type;
    }

    public ChannelPersonListHolder(String now_level, String now_type) {
            this.now_level = now_level;
        this.now_type = now_type;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ChannelPersonListHolder.ViewHolder(itemView, adapter);
    }
    @Override
    public int getLayout() {
        return R.layout.holder_channelperson_layout;

    }

    @Override
    public void onClick(View v) {

    }


    public class ViewHolder extends XViewHolder<AdmintorEntity>  {


        ImageView head_img;
        TextView name_tv;
        TextView id_tv;
        ImageView mj_img;
        RelativeLayout tools_rl;


        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            head_img = findViewById(R.id.head_img);
            name_tv = findViewById(R.id.name_tv);
            id_tv = findViewById(R.id.id_tv);
            mj_img = findViewById(R.id.mj_img);
            tools_rl=findViewById(R.id.tools_rl);
           tools_rl.setOnClickListener(this);

        }

        @Override
        protected void onBindData(AdmintorEntity data) {
            LevelArrayUtil levelArrayUtil=new LevelArrayUtil();
            X.image().loadCircleImage(mContext, data.getImgPath(), head_img);
            name_tv.setText(data.getName());
            id_tv.setText("ID:" +data.getNum());
            // The badge depends on the selected role type and the member's sex, so getSex must
            // also hold a numeric string.
            LevelArrayUtil.LevelEntity levelEntity= levelArrayUtil.getLevel(Integer.parseInt(now_type),Integer.parseInt(data.getSex()));
            mj_img.setImageResource(levelEntity.getBg());
            // Tools show only when the viewer's level number is below the listed type and below 5.
            // Example: level 3 viewing type 5 shows tools. Example: level 4 viewing type 4 hides
            // them, and level 5 never shows them.
            if(Integer.parseInt( now_level)<Integer.parseInt( now_type)&&Integer.parseInt( now_level)<5 ){
                tools_rl.setVisibility(View.VISIBLE);
            }else{
                tools_rl.setVisibility(View.GONE);
            }
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tools_rl:
                  PeopleDialog peopleDialog=new PeopleDialog(mContext);
                  // The dialog gets the viewer's level, the guild id and this row's user id as a
                  // string.
                  peopleDialog.show( Integer.parseInt( now_level),guildId,itemData.getUserId()+"");
                    break;
            }
        }
    }
}
