/*
 * Screen that searches channels by text and shows the results as a paged two-column grid. The
 * activity owns the list view, while ChannelSearchPresenter turns the typed text into paged
 * requests through a BPageController bound to that list. A search starts in one of two ways. The
 * tv_search button calls the presenter directly. The keyboard search action posts an
 * EventSearchEntity of type 3 on the default EventBus, which this activity receives in onEcent.
 * Either way the presenter must get the search text before init, because init builds a fresh page
 * controller and refreshes it at once.
 */
package com.garnevio.ui.channel.channelSearch;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.event.EventSearchEntity;
import com.garnevio.holder.ChannelListHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.spacing.SpacingUpSinDownItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout. activity_channel_search)
public class ChannelSearchActivity extends BaseActivity<ChannelSearchPresenter> implements ChannelSearchView, TextView.OnEditorActionListener {

    private EditText mEtSearch;
    private ImageView back;
    private XRecyclerView xRecyclerView;
    private TextView tvSearch;

    /**
     * adapter
     */
    private XRecyclerViewAdapter mAdaptr;

    /**
     * 页面控制器
     */
    private BPageController pageController;

    @Override
    protected ChannelSearchPresenter createPresenter() {
        return new ChannelSearchPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate is needed so that onEcent receives the event this activity posts
        // from onEditorAction; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initView() {

        mEtSearch=findViewById(R.id. et_search) ;
        back=findViewById(R.id. img_back) ;
        tvSearch=findViewById(R.id. tv_search) ;
        mEtSearch.setOnEditorActionListener(this);
        xRecyclerView =findViewById(R.id. mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        ChannelListHolder holder=new ChannelListHolder();
        // The row holder takes its type from the launch intent, defaulting to 0 when the caller
        // set no "type" extra.
        holder.setType(getIntent().getIntExtra("type", 0));
        mAdaptr.bindHolder(holder);
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2)); //设置为一个2列的纵向网格布局
        // The adapter is attached only after the grid layout manager is set, so it is attached
        // with that manager already in place.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // The row shown when a page comes back empty; onEcent later swaps in one with a shorter
        // message.
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无数据"));
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingUpSinDownItemDecoration(this));
        // The activity itself handles this click in onClick, so the search button shares that
        // override with any other views the base class routes there.
        tvSearch.setOnClickListener(this);


    }
    @Override
    protected void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Clicking the button searches directly without going through the EventBus, so it keeps
        // whatever empty-state holder is current.
        super.onClick(v);
        if(v.getId()==R.id. tv_search){
            // Sets the text before init, because init refreshes page 1 at once using the stored
            // search string.
            mPresenter.setSearchContent(mEtSearch.getText().toString());
            mPresenter.init() ;
        }

    }

    @Override
    protected void initData() {

    }
    /**
     * Runs on the main thread, which the adapter calls need, even if the event is posted from
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcent(EventSearchEntity event) {

        // Only type 3 events start a search; this is the type onEditorAction posts, so other
        // EventSearchEntity posts are ignored here.
        if(event.getType()==3){
            mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无"));
            mAdaptr.notifyDataSetChanged();
            // Reads the text from the field again rather than from the event, so both paths search
            // whatever the field holds now.
            mPresenter.setSearchContent(mEtSearch.getText().toString());
            mPresenter.init() ;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true only for the search action consumes it; any other action returns false
        // and falls through to the default handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){

            // Posting instead of searching here means any other registered EventSearchEntity
            // subscriber also sees the query, and this activity runs the search in onEcent.
            EventBus.getDefault().post(new EventSearchEntity(mEtSearch.getText().toString(),3));
            return true;
        }
        return false;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
