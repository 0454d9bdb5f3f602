/*
 * Screen that searches a list by the text typed into an EditText and shows the results in a
 * two-column grid held by an XRecyclerView. The search button and the keyboard's search action
 * both end in the presenter's setSearchContent followed by init, which pages results into the
 * grid. The keyboard path goes through an EventBus event that this activity itself subscribes to.
 * The activity registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.garnevio.ui.virtualLover.virtualLoverSearch;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.event.EventSearchEntity;
import com.garnevio.holder.VirtualLoverHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.spacing.PersonalitylabelItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_virtual_lover_search)
public class VirtualLoverSearchActivity extends BaseActivity<VirtualLoverSearchPresenter> implements VirtualLoverSearchView, TextView.OnEditorActionListener {

    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView xRecyclerView;
    private ImageView imgBack ;
    private EditText etSearch;
    private TextView tvSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate; the matching unregister is in onDestroy, and without it
        // the bus would keep a reference to the finished activity and keep calling onEcent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected VirtualLoverSearchPresenter createPresenter() {
        return new VirtualLoverSearchPresenter();
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        xRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);

        // Uses the adapter the XRecyclerView already owns instead of creating one, so the holders
        // bound here are what that view renders.
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new VirtualLoverHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2) );
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无数据"));

        xRecyclerView.getRecyclerView().addItemDecoration(new PersonalitylabelItemDecoration(mContext, 8));
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.img_back :
                finish();
                break;
            case R.id.tv_search:
                // Reads the field at click time; getText().toString() gives an empty string for an
                // empty field, not null.
                mPresenter.setSearchContent(etSearch.getText().toString());
                // init must come after setSearchContent because each page request reads the stored
                // text; init also replaces any earlier page controller.
                mPresenter.init();
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcent(EventSearchEntity eventSearchEntity){
        int type = eventSearchEntity.getType();
        // Only type 6 events search, and the query is re-read from the EditText rather than taken
        // from the event, so any type 6 event searches this field's current text.
        if(type == 6) {
            mPresenter.setSearchContent(etSearch.getText().toString());
            mPresenter.init();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard's search action; returning true consumes it, while other
        // actions return false so default IME handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Posts instead of searching directly; onEcent receives it on the main thread and runs
            // the same steps as the search button.
            EventBus.getDefault().post(new EventSearchEntity(etSearch.getText().toString(), 6));
            return true;
        }
        return false;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
