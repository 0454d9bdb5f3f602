/*
 * Friend-list tab that shows friends grouped through ContactListAdapter2 and keeps their online
 * state current over WebSocket. The presenter calls getFriends2 in initData and on each onResume.
 * Grouped results arrive through setList and are posted to a Handler, which updates the adapter
 * and mData; flat contacts arrive through setFriends. Once the adapter has groups and either
 * socket service is logged in, the friend ids are sent as a type 998 message. EventBus handlers
 * update one friend's online state, resend the ids, or refetch the friend-request count.
 */
package com.elvatra.yychat.okui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.ContactListAdapter;
import com.elvatra.yychat.adapter.ContactListAdapter2;
import com.elvatra.yychat.adapter.FriendsAdapter;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.FriendsEvent;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.entity.webMessage;
import com.elvatra.yychat.event.FriendHolderOnClick;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.elvatra.yychat.okui.myFriendSearch.MyFriendSearchActivity;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.widget.SideBar;
import com.elvatra.yychat.widget.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OkFriendsFragment extends BaseFragment<OkFriendsPresenter> implements OkFriendsView, FriendsAdapter.OnClickContactsListener
{
	protected View rootView;
	protected TextView edSearch;
	protected RecyclerView contactMember;
	protected TextView contactDialog;
	protected SideBar contactSidebar;

	private ContactListAdapter contactListAdapter;
	private ContactListAdapter2 contactListAdapter2;
	private PinyinComparator pinyinComparator = new PinyinComparator();
	private RelativeLayout RlContain;
	private TextView magicRedDotView;
	private RelativeLayout relSearch;
	/**
	 * Last FriendsEvent received; onEvent2 stores it before searching.
	 */
	private FriendsEvent mFriendsEvent;
	/**
	 * Latest grouped list delivered by the handler; it starts empty, so a status event before the
	 * first delivery changes nothing.
	 */
	private List<FriendEntity> mData = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected OkFriendsPresenter createPresenter()
	{
		return new OkFriendsPresenter();
	}

	@Override
	public int getContentView()
	{
		return R.layout.fragment_ok_friends;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState)
	{
		relSearch = (RelativeLayout) view.findViewById(R.id.rel_search);
		edSearch = (TextView) view.findViewById(R.id.ed_search);
		contactMember = (RecyclerView) view.findViewById(R.id.contact_member);
		contactDialog = (TextView) view.findViewById(R.id.contact_dialog);
		contactSidebar = (SideBar) view.findViewById(R.id.contact_sidebar);
		RlContain = (RelativeLayout) view.findViewById(R.id.rl_contain);
		magicRedDotView = (TextView) view.findViewById(R.id.magicRedDotView);

		// The adapter is attached once here, before any data arrives.
		contactListAdapter2 = new ContactListAdapter2(getActivity());
		LinearLayoutManager manager1 = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
		contactMember.setLayoutManager(manager1);
		contactMember.setAdapter(contactListAdapter2);
	}

	@Override
	public String getTitle()
	{
		return getString(R.string.app_name);
	}

	@Override
	protected void initListener()
	{

		RlContain.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, NewFriendsActivity.class);
				// isReadId stays null until setNewSmg has run at least once.
				intent.putExtra("ids", isReadId);
				mContext.startActivity(intent);
			}
		});

		relSearch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Search opens a separate screen; edSearch here is only a TextView and takes no
				// input.
				Intent intent = new Intent(mContext, MyFriendSearchActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Refetches grouped friends on every resume, so the list reflects changes made elsewhere.
		mPresenter.getFriends2(YChatApp.getInstance().getUser().getYChatImId());

		mPresenter.getSysMessageList();
	}

	@Override
	protected void initData()
	{
		mPresenter.init();
		mPresenter.getFriends2(YChatApp.getInstance().getUser().getYChatImId());
		mPresenter.getSysMessageList();
	}

	private void setUI()
	{
	}

	// Delivers the friend list from setList to the adapter on the handler's thread
	Handler handler = new Handler()
	{
		// Bound to the Looper of the thread that constructs the fragment; the message's what code
		// is not checked, and obj is taken to be the friend list.
		@Override
		public void handleMessage(Message msg)
		{
			List<FriendEntity> list = (List<FriendEntity>) msg.obj;
			contactListAdapter2.setData(list);
			mData = list;
		}
	};

	int i = 0;

	@Override
	public void setList(List<FriendEntity> list)
	{
		// Posts the list with code 22 so the adapter and mData are updated in handleMessage, not
		// on the caller's thread.
		handler.sendMessage(handler.obtainMessage(22, list));
	}
    @Override
	public void onClickContacts(ContactEntity entity)
	{
		ChatWithFriendsActivity.startActivity(getActivity(), entity);
	}
	List<ContactEntity> list_friend=new ArrayList<>();
	@Override
	public void setFriends(final List<ContactEntity> list_friend1)
	{
		// The group count is read before list_friend is replaced. If setList has not delivered any
		// groups yet, the list is still stored but nothing is sent, and a later
		// WebSocketGroupEvent can send it.
		int count=contactListAdapter2.getGroupCount();
		list_friend=list_friend1;
		setUI();
		Log.e("------>>",false+"");
		if (count==0)return;
		// Sending happens when either socket service reports a login; setWrbSocketFriends then
		// sends to both.
		if (Urlservice.getinstace().isLogoWebSocket||UrlserviceTwo.getinstace().isLogoWebSocket) {
			setWrbSocketFriends();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFriendHolderOnClick(FriendHolderOnClick friendHolderOnClick)
	{
		if (mData != null)
		{
			for (int i = 0; i < mData.size(); i++)
			{
				friendHolderOnClick.getId();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ContactEntity entity)
	{
		if (entity.getMsg() == 0)
		{
			mPresenter.refresh();
		}
		else
		{
			entity.getMsg();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent2(FriendsEvent friendsEvent)
	{
		mFriendsEvent = friendsEvent;
		// Finds the first detail in any group whose userId equals the event's imUserId, sets its
		// online state, gives the adapter the whole mData again and returns, so only one entry
		// changes per event.
		for (int i = 0; i < mData.size(); i++)
		{
			List<FriendEntity.DetailsListBean> details = mData.get(i).getDetailsList();
			for (int j = 0; j < details.size(); j++)
			{
				if (details.get(j).getUserId().equals(mFriendsEvent.getImUserId()))
				{
					details.get(j).setOnLineState(mFriendsEvent.getStatus());
					contactListAdapter2.setData(mData);
					return;
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void EventBus2(WebSocketGroupEvent event)
	{
		// Any WebSocketGroupEvent resends the friend id list, subject to the checks in
		// setWrbSocketFriends.
		setWrbSocketFriends();
	}

	private void setWrbSocketFriends()
	{
		// Ids are joined with a trailing comma that is then cut off, e.g. ids a and b give "a,b,"
		// and then "a,b".
		if(list_friend.size()==0)return;
		String ids = "";
		for (int i = 0; i < list_friend.size(); i++)
		{
			ids += list_friend.get(i).getId() + ",";
		}
		if (YChatApp.getInstance().isLogin() && ids.length() > 0)
		{
			// Sender name, IM id and avatar come from the current user; there is no receiver, the
			// time is the current epoch millis as text, msgId is a random UUID, topic is "/m/s/"
			// and type is 998. fastjson serializes the message and the same JSON goes to both
			// socket services.
			webMessage chat = new webMessage();
			chat.setSenderName(YChatApp.getInstance().getUser().getName());
			chat.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
			chat.setReceiveId(null);
			chat.setSenderAvatar(YChatApp.getInstance().getUser().getHeadImg());
			chat.setTime(System.currentTimeMillis() + "");
			chat.setTopic("/m/s/");
			chat.setMsgId(UUID.randomUUID().toString());
			chat.setType(998);
			chat.setFriends(ids.substring(0, ids.length() - 1));
			String Json = JSONObject.toJSONString(chat);

			Urlservice.getinstace().sendMessage(Json);
			UrlserviceTwo.getinstace().sendMessage(Json);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvents(String id)
	{
		// Only this exact string event refetches the friend-request count.
		if (id.equals("好友申请"))
			mPresenter.getSysMessageList();
	}

	private String isReadId;

	@Override
	public void setNewSmg(int count, String ids)
	{
		isReadId = ids;
		// Only hides or shows the red dot; unlike a numbered badge, no count text is set.
		if (count == 0)
		{
			magicRedDotView.setVisibility(View.INVISIBLE);
		}
		else
		{
			magicRedDotView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the register in onCreate so the bus stops calling this fragment after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}
}
