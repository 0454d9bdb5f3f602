/*
 * Shows one saved collection item and offers forward and delete actions from a toolbar menu. The
 * caller passes the item through a static map set in startActivity; initListener reads its
 * "content" JSON and fills the author header, text, time and an image grid. The menu popup either
 * opens ForwardMainActivity with the raw content or asks the presenter to delete the item by id
 * and userId. An EventBus subscription closes this screen once a forward finishes, and onDestroy
 * clears the static map.
 */
package com.elvatra.yychat.ui.collectionDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.IYChatUserInfo;
import com.elvatra.yychat.entity.MyCollectionEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.collectionDetails.adapter.ImageGridViewAdapter;
import com.elvatra.yychat.ui.collectionDetails.popup.CollectionMenuPopup;
import com.elvatra.yychat.ui.forwardMain.ForwardMainActivity;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.utils.MyString;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏详情
 */
public class CollectionDetailsActivity extends BaseActivity<CollectionDetailsPresenter>
		implements CollectionDetailsView {

	/**
	 * The item is stored in a static field before the activity starts, because it is not put into
	 * the Intent; a second launch overwrites the first one's data.
	 */
	public static void startActivity(Context context, HashMap<String, Object> data) {
		itemData = data;
		context.startActivity(new Intent(context, CollectionDetailsActivity.class));
	}

	/**
	 * This map is shared by all instances; it is read in initListener and in the menu callback,
	 * and set back to null in onDestroy.
	 */
	private static HashMap<String, Object> itemData;
	protected ImageView ivLogo;
	protected TextView tvName;
	protected GridViewForScrollView imgGridView;

	protected TextView tvMsg, tvTime;
	private Menu menu;

	@Override
	protected CollectionDetailsPresenter createPresenter() {
		return new CollectionDetailsPresenter();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_collection_details;
	}

	@Override
	protected void initView() {
		toolbar = findViewById(R.id.toolbar);
		ivLogo = findViewById(R.id.iv_logo);
		tvName = findViewById(R.id.tv_name);
		imgGridView = findViewById(R.id.imgGridView);
		tvMsg = findViewById(R.id.tv_msg);
		tvTime = findViewById(R.id.tv_time);
	}

	@Override
	protected void initListener() {

		// The header always shows the current user's avatar and name, not data from the item.
		IYChatUserInfo user = YChatApp.getInstance_1().getUser();
		X.image().loadRoundImage(mContext, user.getHeadImg(), ivLogo, R.mipmap.ic_bianjitx);
		tvName.setText(YStringUtils.getReplaceNullStr(user.getNickName(), user.getUid()));
		// Text and time start empty and hidden, and are shown only after the content parses; an
		// empty "content" leaves both hidden.
		tvTime.setText("");
		tvMsg.setText("");
		tvTime.setVisibility(View.GONE);
		tvMsg.setVisibility(View.GONE);
		String content = HashMapUtils.getString(itemData, "content");
		if (!TextUtils.isEmpty(content)) {
			try {
				final MyCollectionEntity myCollectionEntity = XJsonUtils.getObjectMapper().readValue(content, MyCollectionEntity.class);

				// The image grid appears only for a nonzero type with a non-empty imgs string;
				// type 0 items show text only.
				if (myCollectionEntity.getType() != 0 && !TextUtils.isEmpty(myCollectionEntity.getImgs())) {
					imgGridView.setVisibility(View.VISIBLE);
					imgGridView.setNumColumns(4);
					final ImageGridViewAdapter adapter = new ImageGridViewAdapter(mContext, myCollectionEntity.getImgs());
					imgGridView.setAdapter(adapter);
					imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The URL array is built again from imgs on each tap, and the tapped
							// position is passed on so the viewer opens at that image.
							String[] urls = MyString.SplitByStringBuilder(myCollectionEntity.getImgs(),",");
							ShowImageDetailsActivity.startActivity(mContext, urls, position);
						}
					});
				}
				if (!TextUtils.isEmpty(myCollectionEntity.getContent())) {
					tvMsg.setVisibility(View.VISIBLE);
					tvMsg.setText(myCollectionEntity.getContent());
				}
				tvTime.setVisibility(View.VISIBLE);
				tvTime.setText(ChatModelUtils.getCollectionTime(myCollectionEntity.getAddTime()));
			} catch (Exception e) {
				e.printStackTrace();
				tvMsg.setVisibility(View.VISIBLE);
				tvMsg.setText(content);
			}
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		// The item id Menu.FIRST + 1 is the same one that onOptionsItemSelected checks for.
		MenuItem shareMenuItem = menu.add(Menu.NONE, Menu.FIRST + 1, 0, "");
		shareMenuItem.setIcon(R.mipmap.ic_gn);
		shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == Menu.FIRST + 1) {
			CollectionMenuPopup collectionMenuPopup = new CollectionMenuPopup(mContext, new CollectionMenuPopup.Listener() {
				@Override
				public void callBack(int state) {
					// State 1 forwards the raw JSON content string under type "1", and state 2
					// deletes the item by its id and owner userId; any other state does nothing.
					switch (state) {
						case 1:
							String tc2 = HashMapUtils.getString(itemData, "content");
							ForwardMainActivity.startActivity(mContext, "1", tc2);
							break;
						case 2:
							String userId = HashMapUtils.getString(itemData, "userId");
							String id = HashMapUtils.getString(itemData, "id");
							mPresenter.del(id,userId);
							break;
					}
				}
			});
			collectionMenuPopup.showSelect(toolbar);
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check avoids registering twice if onCreate runs again on the same instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// The static item is cleared so it does not keep this item's data after the screen is
		// gone.
		itemData = null;
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void EventBus(MyEventEntity eventEntity) {
		switch (eventEntity.getType()) {
			// When a forward finishes, this screen closes too.
			case YChatMyEventType.CALL_FINISH_By_Forward:
				finish();
				break;
		}
	}
}
