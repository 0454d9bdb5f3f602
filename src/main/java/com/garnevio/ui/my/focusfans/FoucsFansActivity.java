/*
 * Lists followed users or fans, chosen by the "type" extra, with a search box above the list. The
 * presenter is initialised in initData and loads pages into the recycler view it gets from
 * getRecyclerView. A search button click, the keyboard search key or a FansEntity event each
 * trigger a refresh. The activity stays registered with the default EventBus between onCreate and
 * onDestroy.
 */
package com.garnevio.ui.my.focusfans;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.FansEntity;
import com.garnevio.entity.event.EventSearchEntity;
import com.garnevio.holder.FansListHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reuses the blacklist layout, which supplies the recycler view and the search widgets looked up
 * in initView.
 */
@YContentView(R.layout.activity_black_list)
public class FoucsFansActivity extends BaseActivity<FocusFansPresenter> implements FoucusFansView , TextView.OnEditorActionListener {
    private String type;

    private TextView mBtnRight;
    private XRecyclerView mRecyclerView;
    private ClearEditText etSearch;
    private TextView tvSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FansEntity entity) {
        // Any FansEntity event reloads the list and keeps the current search text.
        mPresenter.refresh();
    }

    @Override
    protected FocusFansPresenter createPresenter() {
        return new FocusFansPresenter();
    }

    @Override
    protected void initView() {
        type=getIntent().getStringExtra("type");
        mBtnRight = (TextView) findViewById(R.id.btn_right);
        etSearch=findViewById(R.id.et_search);
        tvSearch=findViewById(R.id.tv_search);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);

        etSearch.setOnEditorActionListener(this);
        tvSearch.setOnClickListener(this);

        mRecyclerView.getAdapter().bindHolder(new FansListHolder());
        // A type of "1" gives the title 关注 (following), and any other value gives 粉丝 (fans). The
        // extra must be present, since equals is called on it.
        if(type.equals("1")){
            setTitle("关注");
        }else {
            setTitle("粉丝");
        }
    }

    @Override
    protected void initData() {
        // The presenter reads the recycler view from this activity here, so initView must already
        // have assigned it.
        mPresenter.init(getIntent());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_search:
                // The button path trims the search text before refreshing.
                mPresenter.setSearchContent(etSearch.getText().toString().trim());
                mPresenter.refresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcent(EventSearchEntity entity) {
        // Only type-1 search events act; the text is read from the field again, untrimmed, rather
        // than taken from the event.
        if (entity.getType() == 1) {
            mPresenter.setSearchContent(etSearch.getText().toString());
            mPresenter.refresh();
        }
    }




    @Override
    public void setData(List<FansEntity> data) {
        mRecyclerView.getAdapter().setData(0, data);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search key posts a type-1 search event, which this activity's own
        // subscriber handles.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            EventSearchEntity entity = new EventSearchEntity(etSearch.getText().toString(), 1);
            EventBus.getDefault().post(entity);
            return true;
        }
        return false;
    }
}
