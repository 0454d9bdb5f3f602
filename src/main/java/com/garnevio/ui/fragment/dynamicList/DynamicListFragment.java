/*
 * Shows a paged list of posts and publishes a new post from an intent's extras. The intent comes
 * through setData, directly or via NewDynamicEvent. Picked images, or a video plus its thumbnail,
 * are uploaded through the presenter, with a progress bar updated as each file goes. The presenter
 * then calls upImage or pulishVideo with the returned ids, which leads to dynamicInsert, and
 * success hides the bar and reloads the list. Event bus registration spans onCreate to onDestroy,
 * and several events trigger a reload through the page controller. Playing videos are released on
 * pause, on page selection, or when their row leaves the screen.
 */
package com.garnevio.ui.fragment.dynamicList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.FileUploadObserver;
import com.elvatra.mvpframework.http.UploadFileRequestBody;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.base.view.SelectImageView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.DynamicChangePosition;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.FansEntity;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.entity.event.DynamicListEvent;
import com.garnevio.entity.event.DynamicRefreshEvent;
import com.garnevio.entity.event.RemoveDynamicList;
import com.garnevio.holder.DynamicListHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.CircleMainActivity;
import com.garnevio.ui.my.myInfo.data.HeadImgChangeEvent;
import com.garnevio.ui.publish.publishActivity.NewPublishActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callback target; the page listener is used only to stop videos when
 * the selected page changes.
 */
public class DynamicListFragment extends BaseFragment<DynamicListPresenter> implements DynamicListView, ViewPager.OnPageChangeListener {

    private XRecyclerView recyclerView;
    private RelativeLayout share_rl;
    private RelativeLayout to_circle_rl;
    private XRecyclerViewAdapter adapter;
    private BPageController pageController;
    /**
     * Post kind read from the intent: 2 uploads images, 1 uploads a video, and any other value
     * only shows the progress bar.
     */
    private int type;
    /**
     * Media for the current post, replaced on each setData; for a video, index 0 is the video and
     * a thumbnail is inserted at index 1. setProgress divides the bar by its size.
     */
    private List<LocalMedia> imgs = new ArrayList<>();
    private String videoCover;
    private LinearLayout lineProgressBar;
    private TextView tvProgressBar;
    private ProgressBar progressBar;
    private ImageView imgDel;
    /**
     * Set when the user dismisses the progress bar, and checked before every dynamicInsert so the
     * post is not created after the uploads end. Uploads already started keep running, and each
     * setData resets it to false.
     */
    private boolean isDel;
    int now_page = 0;

    @Override
    protected DynamicListPresenter createPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_dynamic_list;
    }

    private boolean isQuan = false;
    private boolean isGetData = false;
    /**
     * Read from the fragment arguments; a non-empty value hides the share button.
     */
    private String imUserId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event handlers use views and pageController, so they rely on initView and initData
        // having run before any event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        share_rl = (RelativeLayout) findViewById(R.id.share_dynamic_rl);
        to_circle_rl = (RelativeLayout) findViewById(R.id.to_circle_rl);
        // Defaults to 1 when the argument is absent and is handed to the row holder.
        int listType = getArguments().getInt("type", 1);
        adapter = recyclerView.getAdapter();
        recyclerView.getAdapter().bindHolder(new DynamicListHolder(listType));
        // Shown by the adapter when the list has no rows.
        adapter.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无动态"));
        adapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
        lineProgressBar = (LinearLayout) findViewById(R.id.line_progressBar);
        tvProgressBar = (TextView) findViewById(R.id.tv_progressBar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imgDel = (ImageView) findViewById(R.id.img_del);
        imUserId = getArguments().getString("imUserId");
        // The share button is hidden whenever an imUserId argument was supplied.
        if (!TextUtils.isEmpty(imUserId)) {
            share_rl.setVisibility(View.GONE);
        } else {
            share_rl.setVisibility(View.VISIBLE);
        }
    }

    private String content = "";
    private int check_live_type = 0;
    private int check_lover_type = 0;
    private String videoUrl = "";

    /**
     * Must run after initView, because it writes to the progress views. For types 1 and 2 the
     * intent must carry an "imgs" list, since its size is read straight away.
     */
    public void setData(Intent data) {
        this.type = data.getIntExtra("type", -1);
        this.imgs = data.getParcelableArrayListExtra("imgs");
        this.videoUrl = data.getStringExtra("videoUrl");
        check_live_type = data.getIntExtra("check_live_type", 0);
        check_lover_type = data.getIntExtra("check_lover_type", 0);
        this.content = data.getStringExtra("content");
        //设置进度按钮
        lineProgressBar = (LinearLayout) findViewById(R.id.line_progressBar);
        lineProgressBar.setVisibility(View.VISIBLE);
        tvProgressBar.setText("正在发布1%");
        progressBar.setProgress(1);
        // Cleared before the branches, so the !isDel checks inside this same call always pass; the
        // flag matters only for the later upload callbacks.
        isDel = false;
        if (type == 2) {
            if (imgs.size() > 0) {
                List<MultipartBody.Part> partList = new ArrayList<>(1);
                for (int i = 0; i < imgs.size(); i++) {
                    File file = new File(imgs.get(i).getPath());
                    // Each file's index is copied into a final local so its progress callback can
                    // report which file it belongs to.
                    int finalI = i;
                    UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new FileUploadObserver<ResponseBody>() {
                        @Override
                        public void onUpLoadSuccess(ResponseBody responseBody) {
                        }
                        @Override
                        public void onUpLoadFail(Throwable e) {
                        }
                        @Override
                        public void onProgress(int progress) {
                            setProgress(progress,finalI);
                        }
                    });
                    // Every part uses the same form field name, "file", and they are sent together
                    // in one presenter call.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
                    partList.add(part);
                }
                // The presenter reports the stored image ids back through upImage.
                mPresenter.upload(partList);
            } else {
                if (!isDel){
                    // With no images, a text-only post is inserted at once.
                    mPresenter.dynamicInsert(content, "", null, null, check_live_type, check_lover_type);
                }
            }
        } else if (type == 1) {
            if (imgs.size() != 0) {
                // If the generated thumbnail path is not an existing file, a thumbnail is created
                // from the video itself instead.
                String videoThumbnails = X.rx().getVideoThumbnails(imgs.get(0).getPath());
                if (!new File(videoThumbnails).isFile()) {
                    videoThumbnails = SelectImageView.createVideoThumbnail(mContext, imgs.get(0).getPath());
                }
                LocalMedia media = new LocalMedia();
                media.setPath(videoThumbnails);
                // Index 1 is used so the two-item loop uploads the video first and the thumbnail
                // second, matching pulishVideo's reading of ids.get(0) and ids.get(1).
                imgs.add(1, media);
                List<MultipartBody.Part> partList = new ArrayList<>(1);
                // only the video and its thumbnail are uploaded
                for (int i = 0; i < 2; i++) {
                    File file = new File(imgs.get(i).getPath());
                    int finalI1 = i;
                    UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new FileUploadObserver<ResponseBody>() {
                        @Override
                        public void onUpLoadSuccess(ResponseBody responseBody) {
                        }
                        @Override
                        public void onUpLoadFail(Throwable e) {
                        }
                        @Override
                        public void onProgress(int progress) {
                            Log.e("124423142314.....>>>>",progress+"");
                            setProgress(progress,finalI1);
                        }
                    });
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
                    partList.add(part);
                }
                // The presenter reports the video and cover ids back through pulishVideo.
                mPresenter.upData(partList);
            } else {
                if (!isDel){
                    // With no media, the post is inserted using the videoUrl taken from the
                    // intent.
                    mPresenter.dynamicInsert(content, "", videoUrl, null, check_live_type, check_lover_type);
                }
            }
        }
    }

    /**
     * Turns one file's 0 to 100 progress into an overall percentage, with each file owning an
     * equal slice. With 3 files, index 1 at 50 gives (100/3)*1 + 50/3 = 33 + 16 = 49. Because of
     * integer division the bar can stop below 100, for example at 99 with three files, until
     * success sets it to 100.
     */
    public void setProgress(int progress, int index) {
        // Posted to the main looper because upload progress callbacks may arrive off the UI
        // thread.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (imgs.size()!=0){
                    int porgresss = (100 / imgs.size())*index+progress / imgs.size();
                    tvProgressBar.setText("正在发布" + porgresss + "%");
                    progressBar.setProgress(porgresss);
                }
            }
        });
    }

    @Override
    public void uploadFinish() {

    }

    @Override
    public void upImage(List<String> ids) {

        // Joins the ids with commas, so ["a","b"] becomes "a,b". The list must be non-empty,
        // because the substring end would otherwise be -1.
        String pathStr = "";
        for (int i = 0; i < ids.size(); i++) {
            pathStr += ids.get(i) + ",";
        }
        pathStr = pathStr.substring(0, pathStr.length() - 1);
        if (!isDel){
            mPresenter.dynamicInsert(content, pathStr, null, null, check_live_type, check_lover_type);
        }

    }

    @Override
    public void sendFail(Throwable e) {
        // The bar stays visible with the failure text until the user dismisses it with the delete
        // icon.
        tvProgressBar.setText("发布失败");
        progressBar.setProgress(0);
    }

    @Override
    public void pulishVideo(List<String> ids) {
        // Expects the video id first and the cover id second, following the upload order set up in
        // setData.
        videoUrl = ids.get(0);
        videoCover = ids.get(1);
        if (!isDel){
            mPresenter.dynamicInsert(content, null, videoUrl, videoCover, check_live_type, check_lover_type);
        }
    }

    @Override
    public void success() {
        tvProgressBar.setText("发布成功");
        progressBar.setProgress(100);
        // The 500 ms delay keeps the success text on screen before the bar is hidden and the list
        // reloads to show the new post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lineProgressBar.setVisibility(View.GONE);
                pageController.refresh();
            }
        }, 500);
    }

    @Override
    protected void initListener() {
        share_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the parent fragment with request code 202, so the publish result
                // goes to the parent rather than to this fragment.
                getParentFragment().startActivityForResult(new Intent(getActivity(),
                        NewPublishActivity.class), 202);
            }
        });
        to_circle_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CircleMainActivity.class));
            }
        });
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the bar and suppresses the coming insert; in-flight uploads are not
                // cancelled.
                isDel = true;
                lineProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, against 202.
        if (resultCode == 202) {
            Log.e("TL", "发布");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFollowChange(DynamicChangePosition position) {
        // A follow change redraws every row without reloading data.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FansEntity event) {
        pageController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(DynamicListEvent event) {
        pageController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(HeadImgChangeEvent event) {
        pageController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(RemoveDynamicList eventDynamic) {
        pageController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(DynamicRefreshEvent event) {
        int position = event.getPosition();
        // Updates the item at the event's position inside the adapter's first data list in place,
        // so that position must be a valid index there.
        DynamicListEntity item = (DynamicListEntity) recyclerView.getAdapter().getData(0).get(position);
        item.setPraise(event.getPraise());
        item.setIsPraise(event.getIsPraise());
        item.setCommentNum(event.getCommentNum());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NewDynamicEvent event) {
        Log.e("------------->>>>", "发布动态event");
        // The event carries the same intent that setData reads, so publishing can be started
        // without a direct reference to this fragment.
        setData(event.getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        imUserId = getArguments().getString("imUserId");
        // The controller pages data for the recycler view from the presenter. Its refresh reloads
        // from the start and is what every refresh event relies on.
        pageController = new BPageController(recyclerView);
        pageController.setType(0);
        pageController.setRequest(mPresenter);
        pageController.refresh();
        recyclerView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoplayer);
                // Only the row whose player holds the currently playing URL triggers a release,
                // and nothing is released while that player is fullscreen.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void inCircle(boolean isSuccess, WhiteStateEntity entity) {

    }

    @Override
    public String getImUserId() {
        // Re-reads the argument on every call, so the presenter always gets the value the fragment
        // was created with.
        imUserId = getArguments().getString("imUserId");
        return imUserId;
    }

    @Override
    public void setInformation(List<InformstionData.Result.Data> list) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button finishes the host activity, so mContext must be an Activity.
            mContext.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
        // Any page switch stops all playback, not just playback on this list.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void doWatchVideo(List<AdTypeNumEntity> list) {

    }

    @Override
    public void checkIsFinishTask(String s) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setList(PageEntity<DynamicListEntity> list) {

    }
}
