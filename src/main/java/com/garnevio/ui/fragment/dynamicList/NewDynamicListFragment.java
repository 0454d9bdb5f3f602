/*
 * Runs a paged post feed and a background publish flow with a progress bar, inside a fragment.
 * setData (reached through a NewDynamicEvent) uploads the chosen images, or a video plus its
 * cover, through the presenter. The presenter then calls upImage or pulishVideo, which trigger the
 * post insert, and finally success or sendFail. Feed pages arrive in setList; pull-to-refresh,
 * load-more and several EventBus events all restart or extend loading through
 * mPresenter.loadMoreData(page). The static isUpLoading flag, the isDel cancel flag and the page
 * and totalPages counters are shared between these paths.
 */
package com.garnevio.ui.fragment.dynamicList;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.FileUploadObserver;
import com.elvatra.mvpframework.http.UploadFileRequestBody;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.PushCardLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.base.view.SelectImageView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.DynamicTaskDialog;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.DynamicChangePosition;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.FansEntity;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.entity.event.DynamicListEvent;
import com.garnevio.entity.event.DynamicRefreshEvent;
import com.garnevio.entity.event.InCircleEvent;
import com.garnevio.entity.event.RemoveDynamicList;
import com.garnevio.entity.event.TaskPublishEvent;
import com.garnevio.entity.event.TaskViewCommentEvent;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.my.myInfo.data.HeadImgChangeEvent;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.newcircle.main.CircleMainActivity;
import com.garnevio.ui.newcircle.main.TaskCheckBean;
import com.garnevio.ui.newcircle.novel.NovelActivity;
import com.garnevio.ui.newcircle.video.VideoActivity;
import com.garnevio.ui.publish.publishActivity.NewPublishActivity;
import com.garnevio.utils.AdvertisementUtils;
import com.garnevio.utils.CircleTaskManager;
import com.garnevio.utils.newcircle.CommunityCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callback and as a ViewPager page listener; a page change only
 * releases playing videos.
 */
public class NewDynamicListFragment extends BaseFragment<DynamicListPresenter> implements DynamicListView, ViewPager.OnPageChangeListener {


    private PushCardLayout push_layout;
    private RecyclerView recyclerView;
    private boolean isQuan = false;
    /**
     * The int field type below is set only by setData; initView reads its own local type from the
     * arguments for the adapter.
     */
    private boolean isGetData = false;
    private String imUserId = null;
    private String content = "";

    private int type;
    private String videoCover;
    private int check_live_type = 0;
    private int check_lover_type = 0;
    private String videoUrl = "";
    private List<LocalMedia> imgs = new ArrayList<>();

    private LinearLayout lineProgressBar;
    private TextView tvProgressBar;
    private ProgressBar progressBar;
    private ImageView imgDel;
    /**
     * Set by the close icon on the progress row; once true, the upload callbacks skip the final
     * insert call.
     */
    private boolean isDel = false;


    /**
     * Static, so its value is shared by every instance. While true, the publish button shows a
     * toast instead of opening the editor.
     */
    public static boolean isUpLoading;

    /**
     * Current feed page, 1-based. Refresh and reload events reset it to 1, and load-more
     * increments it before checking it against totalPages.
     */
    private int page = 1;
    private int totalPages = 1;

    /**
     * Holds the last page received in setList, including any inserted empty entries and the page-1
     * header.
     */
    private List<DynamicListEntity> newList = new ArrayList<>();
    private NewDynamicListAdapter newDynamicListAdapter;
    private ImageView img_top;
    private View share_rl;
    private RelativeLayout open_rl;
    private TextView gray_tv;
    private RelativeLayout bottom_rl;
    private RelativeLayout btn_open_rl;
    boolean menu_isopen = false;
    private ImageView publish_dt_img;
    private ImageView video_dt_img;
    private ImageView book_dt_img;
    private ImageView incirlce_dt_img;
    private String md5;
    private boolean taskStart = false;
    private DynamicTaskDialog dynamicTaskDialog;
    private int lastX;
    private int lastY;
    private int x;
    private int y;
    int visibility;

    @Override
    protected DynamicListPresenter createPresenter() {
        return new DynamicListPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the subscribers below, which all run on the main thread; onDestroy
        // unregisters, so events reach the fragment for its whole lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        push_layout = (PushCardLayout) findViewById(R.id.push_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        img_top = (ImageView) findViewById(R.id.img_top);
        share_rl = findViewById(R.id.share_dynamic_rl);
        bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
        // This local shadows the type field, so the adapter is built from the fragment argument
        // (default 1), not from the publish type set later by setData.
        int type = getArguments().getInt("type", 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newDynamicListAdapter = new NewDynamicListAdapter(getActivity(),type);
        recyclerView.setAdapter(newDynamicListAdapter);
        lineProgressBar = (LinearLayout) findViewById(R.id.line_progressBar);
        tvProgressBar = (TextView) findViewById(R.id.tv_progressBar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imgDel = (ImageView) findViewById(R.id.img_del);
        imUserId = getArguments().getString("imUserId");
        // When an imUserId argument is present the publish menu entry is hidden.
        if (!TextUtils.isEmpty(imUserId)) {
            share_rl.setVisibility(View.GONE);
        } else {
            share_rl.setVisibility(View.VISIBLE);
        }

        open_rl = (RelativeLayout) findViewById(R.id.open_rl);
        gray_tv = (TextView) findViewById(R.id.gray_tv);
        btn_open_rl = (RelativeLayout) findViewById(R.id.btn_open_rl);
        publish_dt_img = (ImageView) findViewById(R.id.publish_dt_img);
        video_dt_img = (ImageView) findViewById(R.id.video_dt_img);
        book_dt_img = (ImageView) findViewById(R.id.book_dt_img);
        incirlce_dt_img = (ImageView) findViewById(R.id.incircle_dt_img);
    }

    /**
     * Expects an Intent carrying "type", "imgs", "videoUrl", the two check flags and "content".
     * Type 2 is an image post and type 1 a video post; any other type only shows the progress row
     * and computes the md5.
     */
    public void setData(Intent data) {
        type = data.getIntExtra("type", -1);
        imgs = data.getParcelableArrayListExtra("imgs");
        videoUrl = data.getStringExtra("videoUrl");
        check_live_type = data.getIntExtra("check_live_type", 0);
        check_lover_type = data.getIntExtra("check_lover_type", 0);
        content = data.getStringExtra("content");
        // The flag is set and the bar shown at 1% before any upload starts, so the publish button
        // is blocked for the whole flow.
        isUpLoading = true;
        tvProgressBar.setText("正在发布1%");
        progressBar.setProgress(1);
        lineProgressBar.setVisibility(View.VISIBLE);
        // Cleared for each new publish so that a close pressed during an earlier upload does not
        // suppress this one.
        isDel = false;

        // This hash of the post content is stored by success() only after the post is inserted.
        md5 = CommunityCache.generateMd5(type,imgs,videoUrl,check_live_type,check_lover_type,content);

        // Image post: each image becomes one "file" multipart part, and the upload callbacks
        // report progress by image index. With no images the text post is inserted directly,
        // without an upload.
        if (type == 2) {
            if (imgs.size() > 0) {
                List<MultipartBody.Part> part = new ArrayList<>(1);
                for (int i = 0; i < imgs.size(); i++) {
                    File file = new File(imgs.get(i).getPath());
                    final int finalIndex = i;
                    UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new FileUploadObserver<ResponseBody>() {
                        @Override
                        public void onUpLoadSuccess(ResponseBody responseBody) {

                        }

                        @Override
                        public void onUpLoadFail(Throwable throwable) {

                        }

                        @Override
                        public void onProgress(int progress) {
                            setProgress(progress, finalIndex);
                        }
                    });
                    MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
                    part.add(multipartBody);

                }
                // The upload result returns through upImage, which builds the image list and
                // inserts the post.
                mPresenter.upload(part);

            } else {
                if (!isDel) {
                    mPresenter.dynamicInsert(content, "", null, null, check_live_type, check_lover_type);
                }

            }
        } else if (type == 1) {
            // With no media list the post is inserted with the videoUrl taken straight from the
            // intent.
            if (imgs.size() == 0) {
                if (!isDel) {
                    mPresenter.dynamicInsert(content, "", videoUrl, null, check_live_type, check_lover_type);
                }

            } else {
                // Uses the cached thumbnail path if that file exists; otherwise a new thumbnail is
                // created from the video file.
                String videoThumbnails = X.rx().getVideoThumbnails(imgs.get(0).getPath());
                boolean isFile = new File(videoThumbnails).isFile();
                if (!isFile) {
                    videoThumbnails = SelectImageView.createVideoThumbnail(mContext, imgs.get(0).getPath());
                }
                LocalMedia entity = new LocalMedia();
                entity.setPath(videoThumbnails);
                // The cover is placed at index 1 so the loop below uploads the video then the
                // cover, the order pulishVideo reads back.
                imgs.add(1, entity);
                List<MultipartBody.Part> part = new ArrayList<>(2);
                // Only the first two entries (video and cover) are uploaded. Progress is still
                // divided by the full imgs size in setProgress.
                for (int i = 0; i < 2; i++) {
                    File file = new File(imgs.get(i).getPath());
                    final int finalIndex = i;
                    UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new FileUploadObserver<ResponseBody>() {
                        @Override
                        public void onUpLoadSuccess(ResponseBody responseBody) {

                        }

                        @Override
                        public void onUpLoadFail(Throwable throwable) {

                        }

                        @Override
                        public void onProgress(int progress) {
                            Log.e("124423142314.....>>>>", progress + "");
                            setProgress(progress, finalIndex);
                        }
                    });
                    MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
                    part.add(multipartBody);
                }
                // Its result returns through pulishVideo.
                mPresenter.upData(part);
            }
        }
    }
    /**
     * Turns one file's percentage into an overall percentage, posted to the UI thread because
     * upload progress arrives off the main thread.
     */
    public void setProgress(int prog, int index) {
        if (progressBar != null) {
            progressBar.post(() -> {
                if (imgs.size() != 0) {
                    // Each file counts as 100 points. For 3 images, the second image (index 1) at
                    // 50% gives (100 + 50) / 3 = 50%. For a video plus cover, the video at 60%
                    // gives (0 + 60) / 2 = 30%.
                    int allProgress = (index * 100 + prog) / imgs.size();
                    tvProgressBar.setText("正在发布" + allProgress + "%");
                    progressBar.setProgress(allProgress);
                }


            });
        }
    }

    /**
     * Expects at least one URL. The URLs are joined into one comma-separated string, e.g. "a,b,c",
     * after the trailing comma is cut.
     */
    @Override
    public void upImage(List<String> imgUrl) {
        String imgStr = "";
        for (int i = 0; i < imgUrl.size(); i++) {
            imgStr = imgStr + imgUrl.get(i) + ",";
        }
        imgStr = imgStr.substring(0, imgStr.length() - 1);
        // A post cancelled during upload is not inserted, although its files were already sent.
        if (!isDel) {
            mPresenter.dynamicInsert(content, imgStr, null, null, check_live_type, check_lover_type);
        }
    }

    /**
     * The list order matches the parts sent in setData: index 0 is the video URL and index 1 the
     * cover URL.
     */
    @Override
    public void pulishVideo(List<String> imgUrl) {
        videoUrl = imgUrl.get(0);
        videoCover = imgUrl.get(1);
        if (!isDel) {
            mPresenter.dynamicInsert(content, null, videoUrl, videoCover, check_live_type, check_lover_type);
        }
    }

    @Override
    public void success() {
        // Saving the hash here means only content that was actually published is recorded.
        CommunityCache.putLastDynamicMd5(md5);
        tvProgressBar.setText("发布成功");
        progressBar.setProgress(100);
        // The 500 ms delay keeps "发布成功" and the full bar on screen briefly before the bar is
        // hidden and every post list (this one, My posts) reloads from page 1.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadFinish();

                // This fragment also subscribes to DynamicListEvent, so the event reloads its own
                // feed from page 1 as well.
                EventBus.getDefault().post(new DynamicListEvent());
            }
        }, 500);
        CircleBiz.instance().finishTask("9","","");
    }

    @Override
    protected void initListener() {
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the bar and clears isUpLoading. The upload already running continues,
                // and isDel stops the later insert.
                isDel = true;
                uploadFinish();
            }
        });
        share_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share_rl and open_rl take turns being visible: this opens the expanded menu, and
                // gray_tv or btn_open_rl close it again.
                menu_isopen = true;
                share_rl.setVisibility(View.INVISIBLE);
                open_rl.setVisibility(View.VISIBLE);
            }
        });
        gray_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_isopen = false;
                share_rl.setVisibility(View.VISIBLE);
                open_rl.setVisibility(View.GONE);
            }
        });

        btn_open_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_isopen = false;
                share_rl.setVisibility(View.VISIBLE);
                open_rl.setVisibility(View.GONE);
            }
        });
        publish_dt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUpLoading) {
                    XToastUtil.showToastInThread(getString(R.string.news_is_being_published));
                    return;
                }
                // The parent fragment starts the editor with request code 202, so the result goes
                // to the parent's onActivityResult.
                getParentFragment().startActivityForResult(new Intent(getActivity(), NewPublishActivity.class), 202);
            }
        });
        video_dt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActivity.startActivity(mContext);
            }
        });

        book_dt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NovelActivity.startActivity(mContext);
            }
        });
        incirlce_dt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting the event runs hh below, which asks the presenter for the circle entry
                // check with navigation enabled.
                EventBus.getDefault().post(new InCircleEvent());
            }
        });

        // The same loading layout, with the animated image loaded by Glide, is inflated twice so
        // header and footer are separate view instances.
        View header = View.inflate(mContext, R.layout.footer_bga_dodo, null);
        ImageView image = (ImageView) header.findViewById(R.id.image);
        Glide.with(mContext).load(R.mipmap.jiazai).into(image);
        View footer = View.inflate(mContext, R.layout.footer_bga_dodo, null);
        ImageView image1 = (ImageView) footer.findViewById(R.id.image);
        Glide.with(mContext).load(R.mipmap.jiazai).into(image1);
        push_layout.setTopLayoutView(header);
        push_layout.setBottomLayoutView(footer);
        push_layout.setCanRefresh(true);
        push_layout.setDataListener(new PushCardLayout.PushCardDatalistener() {
            @Override
            public void onLoadMoreData() { //加载更多
                Log.e("--->>>", "加载更多");
                // Increments first, then loads only while the new page is within range. For
                // example, with totalPages 3 and page 3 the next pull makes page 4, so the spinner
                // is cancelled and nothing loads.
                page++;
                if (totalPages >= page) {
                    mPresenter.loadMoreData(page);
                } else {
                    push_layout.setCancel();
                }
            }

            @Override
            public void onRefreshData() { //下拉刷新
                Log.e("--->>>", "下拉刷新");
                // Refresh always restarts at page 1; setList then adds the header entry and
                // replaces the adapter data.
                page = 1;
                mPresenter.loadMoreData(page);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of scroll deltas, kept per listener instance. Scrolling down makes it
            // more negative.
            private int totalDy = 0;


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy -= dy;
                // The back-to-top button appears once the list has scrolled more than one screen
                // height down. On a 2000 px screen, totalDy of -2100 shows it and -1500 hides it.
                if (totalDy < -XScreenUtils.getScreenHeight(mContext)) {
                    if (img_top.getVisibility() != View.VISIBLE) {
                        img_top.setVisibility(View.VISIBLE);
                    }
                } else {
                    img_top.setVisibility(View.INVISIBLE);
                }
            }

        });
        img_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, and only logs.
        if (resultCode == 202) {
            Log.e("TL", "发布");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFollowChange(DynamicChangePosition event) {
        // Redraws every row from the adapter's current data; nothing is reloaded.
        recyclerView.getAdapter().notifyDataSetChanged();
    }




    /**
     * Builds a list from at most the first 10 items, adds the same empty entries that setList
     * adds, and hands it to the adapter.
     */
    @Override
    public void setInformation(List<InformstionData.Result.Data> informstionList) {
        List<DynamicListEntity> listdate = new ArrayList<>();
        if (informstionList != null) {
            for (int i = 0; i < informstionList.size(); i++) {
                if (i < 10) {
                    DynamicListEntity entity = new DynamicListEntity();
                    entity.setInformationEntity(informstionList.get(i));
                    listdate.add(entity);
                }
            }
        }
        // Insertion order matters, because the first insert shifts later items. With 10 items,
        // adding at 5 gives 11 items, so the second check passes and the entry at 11 lands at the
        // end, giving 12.
        if (listdate.size() >= 5) {
            listdate.add(5, new DynamicListEntity());
        }
        if (listdate.size() >= 11) {
            listdate.add(11, new DynamicListEntity());
        }
        newDynamicListAdapter.setData(listdate);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hh(InCircleEvent event) {
        mPresenter.checkInCircle(true);
    }

    /**
     * Only the event-driven check (isIntent true) acts on the result; the call made in initData
     * passes false and is ignored here.
     */
    @Override
    public void inCircle(boolean isIntent, WhiteStateEntity entity) {
        String inWhiteListMsg = entity.getInWhiteListMsg();
        int inWhiteList = entity.getInWhiteList();
        if (isIntent) {
            if (inWhiteList == 1) {
                if (X.user().isLogin()) {
                    // A logged-in user whose real-name flag is not 1 gets the verification dialog
                    // instead of the circle screen.
                    if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                        new GoToRealNameAuthDialog(getActivity()).show();
                    } else {
                        mContext.startActivity(new Intent(mContext, CircleMainActivity.class));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            } else {
                XToastUtil.showToastInThread(inWhiteListMsg);
            }
        }
    }

    @Override
    public void sendFail(Throwable e) {
        // Any failure in upload or insert ends the flow: a toast, then the bar is hidden and
        // publishing unblocked.
        XToastUtil.showError(e.getMessage());
        uploadFinish();
    }

    /**
     * Clears the static isUpLoading flag, so publishing is unblocked in every instance.
     */
    @Override
    public void uploadFinish() {
        lineProgressBar.setVisibility(View.GONE);
        isUpLoading = false;
    }

    @Override
    public void setList(PageEntity<DynamicListEntity> dynamicListEntityPageEntity) {
        // Stops the refresh or load-more spinner before handling the data.
        push_layout.setCancel();
        totalPages = dynamicListEntityPageEntity.getTotalPages();//总页数
        // The page's own list is modified below by the inserts.
        newList = dynamicListEntityPageEntity.getData();

        // Adds empty entries at 5 and then 11, as in setInformation. A page of 4 items gets none;
        // one of 6 gets only the first.
        if (newList.size() >=5) {
            newList.add(5, new DynamicListEntity());
        }
        if(newList.size() >=11) {
            newList.add(11, new DynamicListEntity());
        }

        // On page 1 a header-flagged entry is put first and setOneData is used. The empty entries
        // then sit at positions 6 and 12.
        if (page == 1) {
            DynamicListEntity dynamicListEntity = new DynamicListEntity();
            dynamicListEntity.setHeader(true);
            newList.add(0, dynamicListEntity);
            newDynamicListAdapter.setOneData(newList);
        } else {
            newDynamicListAdapter.setData(newList);
        }
    }

    /**
     * Forwards to the presenter only when the given type equals the current
     * CircleTaskManager.task_type and that value is "1" or "2"; anything else, or an empty task
     * type, is ignored.
     */
    @Override
    public void checkIsFinishTask(String type) {
        if(!StringUtils.isEmpty(CircleTaskManager.task_type)){
            if(CircleTaskManager.task_type.equals("1")){
                if(type.equals("1")){
                    mPresenter.finishTask(type);
                }
            }else if(CircleTaskManager.task_type.equals("2")){
                if(type.equals("2")){
                    mPresenter.finishTask(type);
                }
            }
        }
    }

    @Override
    public void doWatchVideo(List<AdTypeNumEntity> data) {
        // Reads only the first entry of data, passes 3 minus its ad type to the ad helper, and
        // reports 3 minus the returned count to addUpperLimit.
        AdvertisementUtils.incentiveVideo(mContext,3-data.get(0).getAdType(), count -> mPresenter.addUpperLimit(3-count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FansEntity fansEntity) {
        // Follow, feed, avatar and removal events below all reload the feed from page 1.
        page = 1;
        mPresenter.loadMoreData(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(DynamicListEvent event) {
        page = 1;
        mPresenter.loadMoreData(page);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(HeadImgChangeEvent event) {
        page = 1;
        mPresenter.loadMoreData(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(RemoveDynamicList event) {
        page = 1;
        mPresenter.loadMoreData(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(DynamicRefreshEvent event) {
        // The position is read but not used; the whole adapter is redrawn.
        event.getPosition();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(TaskPublishEvent event){ //任务类型---发动态
        // Marks the publish task as running and opens the editor directly with startActivity, not
        // through the parent with a result code.
        taskStart = true;
        startActivity(new Intent(mContext,NewPublishActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(TaskViewCommentEvent event){ //任务类型---查看评论
        // Only the adapter's task flag is changed.
        newDynamicListAdapter.setTaskStart(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(TaskCheckBean event) {
        // Returns without starting the task when both conditions hold; in every other case
        // taskStart becomes true.
        if(event.getReleaseNewsKfraction() == 0 && event.getIsReleaseNewsUperLimit() == 1){ //开关关闭，任务达到上限
            return;
        }
        taskStart = true;
    }

    /**
     * upperLimit decides what the dialog button does: true opens the circle screen, or login if
     * signed out, and false queries the video count for the ad flow.
     */
    public void showDynamicTaskDialog(boolean upperLimit){
        // The dialog is created once and reused, while its click listener is replaced on each call
        // so it uses the latest upperLimit.
        if(dynamicTaskDialog == null){
            dynamicTaskDialog = new DynamicTaskDialog(mContext);
        }
        dynamicTaskDialog.show();
        dynamicTaskDialog.setUpperLimit(upperLimit);
        dynamicTaskDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamicTaskDialog.dismiss();
                if(upperLimit){
                    if (X.user().isLogin()){
                        startActivity(new Intent(mContext,CircleMainActivity.class));
                    }else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }else {
                    mPresenter.queryVideoNum();
                }
            }
        });
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(NewDynamicEvent event) {
        Log.e("------------->>>>","发布动态event");
        // Starts the publish flow from the Intent carried by the event.
        setData(event.getIntent());
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_new_dynamic_list;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getImUserId() {
        // Re-reads the argument on each call, so the field always matches the current arguments.
        imUserId = getArguments().getString("imUserId");
        return imUserId;
    }

    @Override
    protected void initData() {
        // Requests the task check, loads feed page 1 and makes a circle check that does not
        // navigate.
        CircleBiz.instance().taskCheckWithRequest();
        page = 1;
        mPresenter.loadMoreData(page);
        mPresenter.checkInCircle(false);
        // Resetting the static flag here unblocks publishing, even if an upload started by another
        // instance is still running.
        isUpLoading = false;

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing feed video when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mContext.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Jzvd.releaseAllVideos();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (newDynamicListAdapter != null) {
            // Lets the adapter destroy its native express ad views along with the fragment.
            newDynamicListAdapter.destroyNativeExpressAd();
        }

    }

    private void loadListAd() {
    }


}
