/*
 * Shows one user's posts as a paged list and keeps it current. initData wires a BPageController to
 * the presenter, which requests pages for the imUserId argument. EventBus subscriptions,
 * registered in onCreate and removed in onDestroy, either refresh the whole list or patch one
 * item's praise and comment counts. Video playback is released when a playing row leaves the
 * window or the fragment pauses. Upload results from the presenter come back through upImage and
 * pulishVideo, which then ask it to publish a post.
 */
package com.garnevio.ui.fragment.personalDynamicList;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.DynamicChangePosition;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.FansEntity;
import com.garnevio.entity.event.DynamicListEvent;
import com.garnevio.entity.event.DynamicRefreshEvent;
import com.garnevio.entity.event.RemoveDynamicList;
import com.garnevio.holder.DynamicListHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.my.myInfo.data.HeadImgChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDynamicListFragment extends BaseFragment<PersonalDynamicListPresenter> implements PersonalDynamicListView {
    private XRecyclerView recyclerView;
    private ImageView imgDel;
    private int type;
    private boolean isQuan=false;
    private boolean isGetData=false;
    private String imUserId=null;
    /**
     * content and the two check types keep these defaults and are the values sent with each
     * dynamicInsert below.
     */
    private String content="";
    private int check_live_type=0;
    private int check_lover_type=0;
    private String videoUrl="";
    private String videoCover;
    private List<LocalMedia> imgs=new ArrayList<>();
    /**
     * While true, finished uploads do not lead to a publish request.
     */
    private boolean isDel=false;

    /**
     * Created in initData. Every event handler that refreshes uses it, so an event arriving
     * between onCreate and initData finds it null.
     */
    private BPageController pageController;

    private XRecyclerViewAdapter adapter;


    @Override
    protected PersonalDynamicListPresenter createPresenter() {
        return new PersonalDynamicListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // This local shadows the field and defaults to 1 when the argument is absent; only the row
        // holder receives it.
        int type = getArguments().getInt("type", 1);
        adapter  = recyclerView.getAdapter();
        recyclerView.getAdapter().bindHolder(new DynamicListHolder(type));
        // Shown in place of rows when the list has no data.
        adapter.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无动态"));
        adapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
        imUserId = getArguments().getString("imUserId");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void success() {


    }

    /**
     * 上传图片成功
     */
    @Override
    public void upImage(List<String> list) {
        // Joins the uploaded paths with commas and drops the trailing one, e.g. ["a.jpg","b.jpg"]
        // builds "a.jpg,b.jpg," and ends as "a.jpg,b.jpg". The list must be non-empty: with no
        // entries the end index is -1 and substring throws.
        StringBuilder result= new StringBuilder();
        for (int i=0;i<list.size();i++){
            String assPath=list.get(i);
            result.append(assPath).append(",");
        }
        String resultPath=result.substring(0,result.length()-1);
        if(!isDel){
            // Publishes an image post: image paths are set, and video url and cover are null.
            mPresenter.dynamicInsert(content,resultPath,null,null,check_live_type,check_lover_type);
        }
    }

    /**
     * 上传封面成功
     */
    @Override
    public void pulishVideo(List<String> list) {
        // Reads the upload result as video url at index 0 and cover at index 1; a list with fewer
        // than two entries throws here.
        videoUrl = list.get(0);
        videoCover = list.get(1);
        if(!isDel) {
            mPresenter.dynamicInsert(content, null, videoUrl, videoCover, check_live_type, check_lover_type);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFollowChange(DynamicChangePosition event){
        // Only redraws the rows from the data already held; nothing is reloaded.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FansEntity event){
        // Fan, post-list, head-image and removal events all trigger a full reload through the page
        // controller.
        pageController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(DynamicListEvent event){
        pageController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(HeadImgChangeEvent event){
        pageController.refresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(RemoveDynamicList event){
        pageController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(DynamicRefreshEvent event){
        // Patches the item in place instead of reloading. position indexes data section 0 and must
        // be in range, and the praise count, praise flag and comment count are copied from the
        // event.
        int position = event.getPosition();
        DynamicListEntity dynamicListEntity = (DynamicListEntity)recyclerView.getAdapter().getData(0).get(position);
        dynamicListEntity.setPraise(event.getPraise());
        dynamicListEntity.setIsPraise(event.getIsPraise());
        dynamicListEntity.setCommentNum(event.getCommentNum());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public String getImUserId(){
        // Re-reads the argument on each call, so every page request uses the bundle's current
        // value, which is null if the key is absent.
        imUserId = getArguments().getString("imUserId");
        return imUserId;
    }

    @Override
    protected void initData() {
        imUserId = getArguments().getString("imUserId");
        // Needs the recycler view that initView found. The presenter becomes the request source,
        // so refresh and later page loads call its onRequest.
        pageController = new BPageController(recyclerView);
        pageController.setType(0);
        pageController.setRequest(mPresenter);
        pageController.refresh();
        // When a row leaves the window, playback is released only if that row's player holds the
        // URL of the currently active player; other rows detaching leave playback alone.
        recyclerView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                Jzvd videoplayer = view.findViewById(R.id.videoplayer);
                //这里释放的是正在播放视频的jzvdstd 判断当前的视频url是否被释放
                if (videoplayer!= null && Jzvd.CURRENT_JZVD != null && videoplayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    //不是全屏状态退出
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        //释放播放
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_personal_dynamic_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video when the fragment leaves the foreground, in addition to the per-row
        // release above.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The toolbar home button closes the host activity.
            mContext.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
