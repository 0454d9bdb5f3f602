/*
 * Followed-anchor list inside the subscription pager. It binds item and fallback holders to its
 * recycler, lets its presenter load pages of data into it, and listens on EventBus for unfollow
 * events that remove a row in place. The search box only toggles its icon, and the open button
 * only shows a toast. Registration happens in initView and is undone in onDestroy.
 */
package com.garnevio.ui.subscribe.fragment.anchor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.FollowAnchorEventEntity;
import com.garnevio.holder.SubscribeAnchorHolder;
import com.garnevio.holder.def.DefaultNobleHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeAnchorFragment extends BaseFragment<SubscribeAnchorPresener> implements SubscribeAnchorView {
    XRecyclerView recyclerView;
    EditText search_ed;
    ImageView search_img;
    TextView to_open;

    @Override
    protected void initListener() {

    }

    @Override
    protected SubscribeAnchorPresener createPresenter() {
        return new SubscribeAnchorPresener();
    }

    @Override
    protected void initView(View rootView, Bundle savesInstanceState) {
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        search_ed = (EditText) findViewById(R.id.anchor_search_ed);
        search_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A non-empty query hides the search icon, and empty or null text shows it again.
                // For example, typing "a" hides the icon and clearing the field brings it back.
                if (s != null) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        search_img.setVisibility(View.GONE);
                    } else {
                        search_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    search_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        search_img = (ImageView) findViewById(R.id.anchor_search_img);

        to_open = (TextView) findViewById(R.id.to_open);
        to_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XToastUtil.showToast("点击开通");
            }
        });
        recyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        // SubscribeAnchorHolder draws each followed anchor; the fallback holder is built from a
        // drawable and a message.
        recyclerView.getAdapter().bindHolder(new SubscribeAnchorHolder());
        recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无订阅主播"));
    }

    @Override
    protected void initData() {
        // The presenter calls getRecycler during init, so recyclerView must already have been set
        // by initView.
        mPresenter.init();
    }

    /**
     * Runs on the main thread because it changes the adapter's data and notifies the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChange(FollowAnchorEventEntity entity) {
        if (entity != null) {
            int cancleFollowposition = entity.getCancleFollowposition();
            // A value of -1 marks an event with no row to remove. Any other value indexes the
            // adapter's data group 0; for example, position 2 removes the third row, and the whole
            // list is then redrawn.
            if (cancleFollowposition != -1) {
                recyclerView.getAdapter().getData(0).remove(cancleFollowposition);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_subscribeanchor_layout;
    }

    @Override
    public XRecyclerView getRecycler() {
        return recyclerView;
    }

    /**
     * Unregisters after the base teardown, so no follow events reach this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
