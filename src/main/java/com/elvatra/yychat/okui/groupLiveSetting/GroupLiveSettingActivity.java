/*
 * Lets a user edit a group's guild setting, which is an enable or not-enable choice plus a set of
 * numbered types picked from a list, and submit it. initData reads the GroupInfoEntity passed
 * under the "data" extra, builds the fixed type list and marks each type found in the group's
 * comma-separated setting string. It then binds that list to the recycler view, where tapping a
 * row toggles it. Tapping the submit view rebuilds the string and the 1/2 flag and hands them to
 * the presenter, which closes the screen on success. initListener and initData both rely on the
 * views that initView looks up.
 */
package com.elvatra.yychat.okui.groupLiveSetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupLiveSetting;
import com.elvatra.yychat.holder.GroupLiveSettingListHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupLiveSettingActivity extends BaseActivity<GroupLiveSettingPresenter> implements GroupLiveSettingView, View.OnClickListener {
    private CheckBox cbNotEnable;
    private CheckBox cbEnable;
    private XRecyclerView recyclerView;
    private TextView tvSubmit;
    /**
     * Fixed list of selectable types built in initData; rows are redrawn from it after toggles,
     * and submit reads the selections back from it.
     */
    private List<GroupLiveSetting> liveSettings = new ArrayList<>();
    /**
     * Group being edited, taken from the launching intent; it supplies the current setting and the
     * id sent on submit.
     */
    private GroupInfoEntity data;

    @Override
    protected GroupLiveSettingPresenter createPresenter() {
        return new GroupLiveSettingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_live_setting;
    }

    @Override
    protected void initView() {
        cbNotEnable = findViewById(R.id.cb_not_enable);
        cbEnable = findViewById(R.id.cb_enable);
        recyclerView = findViewById(R.id.recyclerView);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    protected void initListener() {
        // The two boxes act as a radio pair: checking one unchecks the other. Unchecks are
        // ignored, so a box cleared by its partner triggers nothing further.
        cbNotEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbNotEnable.setChecked(true);
                    cbEnable.setChecked(false);
                }
            }
        });

        cbEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbEnable.setChecked(true);
                    cbNotEnable.setChecked(false);
                }
            }
        });
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        data = (GroupInfoEntity) getIntent().getSerializableExtra("data");
        liveSettings.add(new GroupLiveSetting(3,false));
        liveSettings.add(new GroupLiveSetting(4,false));
        liveSettings.add(new GroupLiveSetting(5,false));
        liveSettings.add(new GroupLiveSetting(6,false));
        liveSettings.add(new GroupLiveSetting(7,false));
        liveSettings.add(new GroupLiveSetting(8,false));
        liveSettings.add(new GroupLiveSetting(9,false));
        liveSettings.add(new GroupLiveSetting(11,false));
        // Only the values 1 and 2 change the boxes; any other value leaves both as they are, and
        // submit then sends 0 if neither is checked.
        if (data.getIsGuildSetting()==1){
            cbNotEnable.setChecked(true);
            cbEnable.setChecked(false);
        }else if (data.getIsGuildSetting()==2){
            cbNotEnable.setChecked(false);
            cbEnable.setChecked(true);
        }
        // Marks each type whose number appears in the setting string. For example, "3,7" selects
        // types 3 and 7 and leaves the rest false. The break stops at the first match, so the else
        // only resets entries that have not matched yet. An empty string splits into one empty
        // element, so nothing matches.
        String[] split = data.getGuildSetting().split(",");
        if (split.length>0){
            for (int i=0;i<liveSettings.size();i++){
                for (int j=0;j<split.length;j++){
                    if(split[j].equals(liveSettings.get(i).getType()+"")){
                        liveSettings.get(i).setSelection(true);
                        break;
                    }else {
                        liveSettings.get(i).setSelection(false);
                    }

                }

            }
        }

        // The holder is bound before the data is set; its click callback receives the tapped row's
        // position.
        GroupLiveSettingListHolder holder = new GroupLiveSettingListHolder();
        recyclerView.getAdapter().bindHolder(holder);
        recyclerView.getAdapter().setData(0,liveSettings);
        holder.itemOnClick(new GroupLiveSettingListHolder.onClick() {
            @Override
            public void onClick(View v, int position) {
                // Flips only the tapped row and then redraws every row, so several types can be
                // selected at once.
                for (int j=0;j<liveSettings.size();j++){
                    if (j==position){
                        liveSettings.get(j).setSelection(!liveSettings.get(j).isSelection());
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_submit){
            // Joins the selected types with a trailing comma: selecting 3 and 9 gives "3,9,", and
            // no selection gives "". When initData splits "3,9," it drops the trailing empty part
            // and reads the value back correctly.
            String value = "";
            for (int i=0;i<liveSettings.size();i++){
                if (liveSettings.get(i).isSelection()){
                    value+=liveSettings.get(i).getType()+",";
                }
            }
            // 0 means neither box is checked; 1 and 2 match the way initData reads the flag.
            int isGuildSetting = 0;
            if (cbNotEnable.isChecked()){
                isGuildSetting = 1;
            }else if (cbEnable.isChecked()){
                isGuildSetting = 2;
            }
            mPresenter.upDateUserGroupGuildSetting(data.getId(),value,isGuildSetting);
        }
    }
}
