/*
 * Bottom-sheet dialog for a friend grouping that opens the grouping editor either to rename the
 * given grouping or to create a new one. show(FriendEntity) stores the grouping before displaying,
 * and onClick reads it, so that call must come first for the rename path. The "type" extra tells
 * the editor activity which mode to use: 1 for rename, with the current name and id, and 2 for
 * add, with an empty name and id 0. Every tap dismisses the dialog.
 */
package com.elvatra.yychat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.okui.newFriendGrouping.NewFriendGroupingActivity;

public class FriendsGroupingSettingDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tvModify;
    private TextView tvAdd;
    private TextView tvCancel;
    private String name;
    private FriendEntity friendEntity;

    /**
     * init runs in the constructor, so the views are found right after the layout is set and
     * before the first show.
     */
    private FriendsGroupingSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context =context;
        init();
    }

    public FriendsGroupingSettingDialog(Context context) {
        this(context, R.style.AppTheme_dialog_buttom);
    }

    private void init(){
        this.setContentView(R.layout.dialog_friend_grpuping_seting);
        this.setCancelable(true);
        initView();
    }

    private void initView() {
        tvModify=(TextView)findViewById(R.id.tv_modify);
        tvAdd=(TextView)findViewById(R.id.tv_add);
        tvCancel=(TextView)findViewById(R.id.tv_cancel);
        tvModify.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height, bottom gravity and half dimming make the window a bottom
        // sheet.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setDimAmount(0.5f); // window背景变暗
        this.getWindow().setAttributes(lp);
    }

   @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_modify) {
            // groupings "5" and "6" are fixed and cannot be renamed
            if(friendEntity.getId().equals("5")||friendEntity.getId().equals("6")){
                XToastUtil.showToast("当前分组不能修改");
            }else {
                // For example, grouping id "3" reaches here and opens the editor with type 1,
                // whereas "5" or "6" only shows the toast.
                Intent intent = new Intent(context, NewFriendGroupingActivity.class);
                intent.putExtra("name", friendEntity.getGroupingName());
                intent.putExtra("id", friendEntity.getId());
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }

        } else if (i == R.id.tv_add) {
            // Add mode does not read friendEntity, so it works even if no grouping was stored.
            Intent intent = new Intent(context, NewFriendGroupingActivity.class);
            intent.putExtra("name", "");
            intent.putExtra("id", 0);
            intent.putExtra("type", 2);
            context.startActivity(intent);

        } else if (i == R.id.tv_cancel) {

        }
        // The dialog is dismissed on every click, including after the toast for a fixed grouping.
        dismiss();
    }

    public void show(FriendEntity friendEntity) {
        this.friendEntity=friendEntity;
        super.show();
    }
}
