/*
 * Shows an editor for a group introduction, prefilled with the "str" extra, and a live "n/900"
 * length counter beside it. The "type" extra picks the title and is sent back with the result.
 * Tapping Save checks that the text is not empty, posts a MyEventEntity with that type and the
 * text on the default EventBus, and closes the screen. Whoever subscribes to that event applies
 * the change.
 */
package com.elvatra.yychat.ui.groupChatIntroduce;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.event.YChatMyEventType;

import org.greenrobot.eventbus.EventBus;

public class GroupChatIntroduceActivity extends BaseActivity<GroupChatIntroducePresenter> implements GroupChatIntroduceView {

	protected BaseUiEditText editMsg;
	protected TextView tvNum;
	
	private int type;
	private String str;
	
	/**
	 * 启动编辑群介绍界面
	 */
	public static void startActivity(Context context, int type, String str){
		// The extra keys "type" and "str" must match the ones read back in initListener.
		context.startActivity(new Intent(context, GroupChatIntroduceActivity.class).putExtra("type", type).putExtra("str", str));
	}
	
	@Override
	protected GroupChatIntroducePresenter createPresenter() {
		return new GroupChatIntroducePresenter();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_group_chat_introduce;
	}

	@Override
	protected void initView() {
		toolbar = findViewById(R.id.toolbar);
		editMsg = findViewById(R.id.edit_msg);
		tvNum = findViewById(R.id.tv_num);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		// If no type extra is given, the screen acts as the group-introduction editor.
		this.type = getIntent().getIntExtra("type", YChatMyEventType.CALL_Input_Group_Chat_Set_Info);
		this.str = getIntent().getStringExtra("str");
		editMsg.setText(str);
		// Any other type keeps whatever title the layout or base class set.
		if(type == YChatMyEventType.CALL_Input_Group_Chat_Set_Info){
			setTitle("设置群介绍");
		}
		editMsg.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The counter only reports the length, for example typing "hello" into an empty
				// box shows "5/900".
				tvNum.setText(s.length()+"/900");
			}
		});
		// The prefill from setText ran before the watcher was attached, so the counter is set once
		// here for the starting text.
		tvNum.setText(editMsg.getText().toString().length()+"/900");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The Save item has id 2, which is the case handled in onOptionsItemSelected;
		// show-as-action value 1 places it on the toolbar when there is room.
		MenuItem sendItem = menu.add(0, 2, 0, getString(R.string.menu_save));
		sendItem.setShowAsAction(1);
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		// Items with an empty title never reach the switch and go straight to the superclass.
		if (!TextUtils.isEmpty(item.getTitle())) {
			switch (id) {
			case 2:// 保存
				// Empty input shows a toast and leaves the screen open so the user can keep
				// editing.
				if(TextUtils.isEmpty(editMsg.getText().toString())){
					XToastUtil.showToast("输入不能为空");
				}else{
					MyEventEntity eventEntity = new MyEventEntity(type);
					eventEntity.setMsg(editMsg.getText().toString());
					EventBus.getDefault().post(eventEntity);
					finish();
				}
				break;
			}
		}
		// The superclass is called even after Save has been handled.
		return super.onOptionsItemSelected(item);
	}
}
