/*
 * Shows one paged list of friend k-score entries. The friend type given to instance() is stored in
 * the fragment arguments, copied into friendType, and read by the presenter through
 * getFriendType() when it builds each page request. The fragment only binds a FriendKfHolder to
 * the recycler and leaves loading to FriendKfPresenter.
 */
package com.garnevio.ui.newcircle.friend;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.FriendKfHolder;

public class FriendKfFragment extends BaseFragment<FriendKfPresenter> implements FriendKfView {
    public static final String FRIEND_TYPE = "friendType";

    private int friendType;
    private XRecyclerView xRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null) {
            // If the arguments or the key are missing, friendType stays 0.
            friendType = arguments.getInt(FRIEND_TYPE,0);
        }
    }

    @Override
    protected FriendKfPresenter createPresenter() {
        return new FriendKfPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = view.findViewById(R.id.xRecyclerView) ;
        xRecyclerView.bindHolder(new FriendKfHolder() );
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Use this factory instead of the constructor, so the type is kept in the arguments bundle and
     * is still there when the fragment is recreated.
     */
    public  static FriendKfFragment instance(int friendType) {
        FriendKfFragment fragment=  new FriendKfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRIEND_TYPE, friendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public XRecyclerView getRecycler() {
        return xRecyclerView ;
    }

    @Override
    public int getFriendType() {
        return friendType;
    }


    @Override
    public int getContentView() {
        return R.layout.fm_lastchannel_layout;
    }
}
