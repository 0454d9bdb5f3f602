/*
 * Edits a single line of group text, either the group name or the user's nickname in the group,
 * prefilled from the "str" extra. The "type" extra sets the title and whether the tip line shows,
 * and it is echoed back in the result. Save rejects empty input; otherwise it posts a
 * MyEventEntity with that type and the text on the default EventBus and finishes.
 */
package com.elvatra.yychat.ui.groupChatName;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.event.YChatMyEventType;

import org.greenrobot.eventbus.EventBus;

public class GroupChatNameActivity extends BaseActivity<GroupChatNamePresenter> implements GroupChatNameView {

	protected ClearEditText editMsg;
	protected TextView tvTip;
	
	private int type;
	private String str;
	
	/**
	 * 启动编辑群聊名称界面
	 */
	public static void startActivity(Context context, int type, String str){
		// These extra keys must match the ones read in initListener.
		context.startActivity(new Intent(context, GroupChatNameActivity.class).putExtra("type", type).putExtra("str", str));
	}
	
	@Override
	protected GroupChatNamePresenter createPresenter() {
		return new GroupChatNamePresenter();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_group_chat_name;
	}

	@Override
	protected void initView() {
		toolbar = findViewById(R.id.toolbar);
		editMsg = findViewById(R.id.edit_msg);
		tvTip = findViewById(R.id.tv_tip);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		// If no type extra is given, the screen edits the group name.
		this.type = getIntent().getIntExtra("type", YChatMyEventType.CALL_Input_Group_Chat_Set_Name);
		this.str = getIntent().getStringExtra("str");
		editMsg.setText(str);
		switch (type) {
		case YChatMyEventType.CALL_Input_Group_Chat_Set_Name:
			setTitle("设置群名称");
			// INVISIBLE rather than GONE keeps the tip's space in the layout, so the editor does
			// not shift between the two modes.
			tvTip.setVisibility(View.INVISIBLE);
			break;
		case YChatMyEventType.CALL_Input_Group_Chat_Set_NikeName:
			setTitle("我在本群的昵称");
			tvTip.setVisibility(View.VISIBLE);
			break;
		// Unknown types leave the title and the tip as the layout defines them.
		default:
			break;
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Id 2 ties this Save item to the case handled in onOptionsItemSelected.
		MenuItem sendItem = menu.add(0, 2, 0, getString(R.string.menu_save));
		sendItem.setShowAsAction(1);
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (!TextUtils.isEmpty(item.getTitle())) {
			switch (id) {
			case 2:// 保存
				// Empty input shows a toast and keeps the screen open.
				if(TextUtils.isEmpty(editMsg.getText().toString())){
					XToastUtil.showToast("输入不能为空");
				}else{
					// The subscriber reads the type to tell a name edit from a nickname edit.
					MyEventEntity eventEntity = new MyEventEntity(type);
					eventEntity.setMsg(editMsg.getText().toString());
					EventBus.getDefault().post(eventEntity);
					finish();
				}
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
