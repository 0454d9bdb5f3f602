/*
 * A screen for choosing a friend whose card is sent into the current chat. `initListener` asks the
 * presenter for the friend list with the current user's id, and the presenter answers through
 * `setList`. `setList` puts the user's own entry first if it is missing, caches the list and shows
 * it. Typing filters the cached list locally, while clearing the box reloads it from the
 * presenter. Each row is bound by `CardSelectHolder`, which also returns the choice to the caller.
 */
package com.elvatra.yychat.ui.cardSelect;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;

import java.util.ArrayList;
import java.util.List;

public class CardSelectActivity extends BaseActivity<CardSelectPresenter> implements CardSelectView {

    private EditText etSearch;

    private XRecyclerView mRecyclerView;

    /**
     * The last list given to `setList`. It starts empty, so a search typed before the first load
     * matches nothing.
     */
    private List<FriendEntity.DetailsListBean> allFriends = new ArrayList<>();

    @Override
    protected CardSelectPresenter createPresenter() {
        return new CardSelectPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_send_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The chat contact sent by the caller, which `CartUtil` passes as `sessionContact`. It is
        // given to every row so the confirm dialog knows the recipient.
        ContactEntity user = (ContactEntity) getIntent().getSerializableExtra("user");
        etSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        // Row type index 0; `setData(0, …)` and `getData(0)` elsewhere rely on this same index.
        mRecyclerView.getAdapter().bindHolder(new CardSelectHolder(user,this), 0);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        String userId = YChatApp.getInstance().getUser().getYChatImId();
        // The first load starts here, because `initData` is empty.
        mPresenter.getFriends2(userId);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box filters locally. An emptied box fetches again from the presenter
                // rather than restoring `allFriends`.
                if (s.toString().length() > 0) {
                    selectFriends();
                } else {
                    String userId = YChatApp.getInstance().getUser().getYChatImId();
                    mPresenter.getFriends2(userId);
                }
            }
        });
    }

    /**
     * Filters the full list last loaded, so each keystroke matches against every friend.
     */
    private void selectFriends() {
        List<FriendEntity.DetailsListBean> list = allFriends;
        List<FriendEntity.DetailsListBean> selectList = new ArrayList<>();

        for (FriendEntity.DetailsListBean bean : list) {
            // The key is trimmed, so "  ab " searches for "ab". A box of only spaces trims to "",
            // and since `indexOf("")` is 0, every friend matches.
            String selectKey = etSearch.getText().toString().trim();
            // A case-sensitive substring test: a friend is kept if either the nickname or the IM
            // number contains the key.
            if (bean.getNickName().indexOf(selectKey) == -1 && bean.getImNumber().indexOf(selectKey) == -1) {
                //不包含任何搜索的字符串
            } else {
                selectList.add(bean);
            }
        }
        mRecyclerView.getAdapter().setData(0, selectList);
    }



    @Override
    public void setList(List<FriendEntity.DetailsListBean> list) {
        // Looks for the user's own entry in the list currently shown by the adapter, not in the
        // incoming list, by comparing IM numbers with the user's `YChatImId`.
        List<FriendEntity.DetailsListBean> originList = mRecyclerView.getAdapter().getData(0);
        boolean isSelf = false;
        for(int i=0;i<originList.size();i++){
            if(originList.get(i).getImNumber().equals(YChatApp.getInstance_1().getUser().getYChatImId())){
                isSelf = true;
                break;
            }
        }
        if(!isSelf){
            FriendEntity.DetailsListBean selfEntity = new FriendEntity.DetailsListBean();
            selfEntity.setImNumber(YChatApp.getInstance_1().getUser().getImNumber());
            selfEntity.setNickName(YChatApp.getInstance_1().getUser().getName());
            selfEntity.setUserId(YChatApp.getInstance_1().getUser().getYChatImId());
            selfEntity.setUserLogo(YChatApp.getInstance_1().getUser().getHeadImg());
            // Mutates the presenter's list in place so the user's own card appears as the first
            // row.
            list.add(0,selfEntity);
        }

        // Copied into a new list, so the cache and the adapter's list are separate objects.
        allFriends = new ArrayList<>(list);
        mRecyclerView.getAdapter().setData(0, list);
    }


}
