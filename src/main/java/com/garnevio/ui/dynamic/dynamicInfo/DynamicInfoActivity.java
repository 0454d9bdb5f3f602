/*
 * Shows one post with its paged comment list, lets the user add a comment, and reports circle task
 * progress. The presenter fills the header through setInfo and pages comments through a
 * BPageController that is rebuilt on every resume. A submitted comment's id comes back through
 * sendSuccess. For picture and video posts that id goes into a BehaviorSubject, which is combined
 * with a SingleSubject that succeeds once every image has been viewed or a video event arrives.
 * The finish-task call therefore goes out only after both the viewing and the comment have
 * happened. EventBus stays registered from onCreate to onDestroy and delivers image, video,
 * keyboard, removal and task-check events.
 */
package com.garnevio.ui.dynamic.dynamicInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.ImageEvent;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.DynamicTaskDialog;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.entity.event.DynamicInfoCommentRemoveEvent;
import com.garnevio.entity.event.DynamicInfoEvent;
import com.garnevio.entity.event.DynamicRefreshEvent;
import com.garnevio.entity.event.VideoEvent;
import com.garnevio.holder.DynamicInfoHeadHolder;
import com.garnevio.holder.DynamicInfoHolder;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.newcircle.main.CircleMainActivity;
import com.garnevio.ui.newcircle.main.TaskCheckBean;
import com.garnevio.utils.AdvertisementUtils;
import com.garnevio.utils.CircleTaskManager;
import com.garnevio.utils.EditTextUtils;
import com.garnevio.utils.newcircle.CommunityCache;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.SingleSubject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_dynamic_info)
public class DynamicInfoActivity extends BaseActivity<DynamicInfoPresenter> implements DynamicInfoView {

    private XRecyclerView recyclerView;
    private EditText edText;
    private TextView tvSubmit;
    private int id;
    private BPageController pageController;
    private LinearLayout line_bottom;
    private int lastY;
    private int lastX;

    /**
     * Keyed and valued by image position, so viewing the same image twice leaves size unchanged;
     * size counts distinct images seen.
     */
    private SparseArray<Integer> imageScanRecord = new SparseArray<>();
    private DynamicListEntity dynamicListEntity;
    /**
     * Gates task reporting in sendSuccess; it starts from the intent extra and can be switched on
     * by a TaskCheckBean event.
     */
    private boolean taskStart;
    private DynamicInfoHeadHolder dynamicInfoHeadHolder;

    private String commentId;
    private DynamicTaskDialog dynamicTaskDialog;
    /**
     * Succeeds on the first VideoEvent; a SingleSubject ignores any later onSuccess calls.
     */
    SingleSubject<Object> videoCompletableSubject = SingleSubject.create();
    /**
     * Succeeds once every image of a picture post has been reported, see imageEvent.
     */
    SingleSubject<Object> picCompletableSubject = SingleSubject.create();
    /**
     * Holds the latest comment id from sendSuccess; initListener combines it with each single
     * subject.
     */
    BehaviorSubject<String> objectBehaviorSubject = BehaviorSubject.create();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imageEvent(ImageEvent event) {
        int position = event.getPosition();
        imageScanRecord.put(position, position);
        // Only picture posts (type 2 or 3) count. With img "a,b,c" the split gives 3, so the
        // subject succeeds once positions 0, 1 and 2 have each been reported, in any order.
        if (dynamicListEntity != null && (dynamicListEntity.getType() == 2 || dynamicListEntity.getType() == 3)) {
            String img = dynamicListEntity.getImg();
            String[] split = img.split(",");
            if (split.length == imageScanRecord.size()) {
                picCompletableSubject.onSuccess("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoEvent event) {
        videoCompletableSubject.onSuccess("");
    }

    @Override
    protected DynamicInfoPresenter createPresenter() {
        return new DynamicInfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so events posted on the main thread during the
        // base class setup are already delivered here.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // taskStart and id come from the launching intent; id defaults to 0 when the extra is
        // missing.
        taskStart = getIntent().getBooleanExtra("taskStart", false);
        id = getIntent().getIntExtra("id", 0);
        int type = (getIntent().getIntExtra("type", 0));
        edText = findViewById(R.id.ed_text);
        tvSubmit = findViewById(R.id.tv_submit);
        line_bottom = findViewById(R.id.line_bottom);
        recyclerView = findViewById(R.id.recyclerView);

        // The header holder takes adapter slot 0 and uses the intent's type; slot 1 gets a
        // DynamicInfoHolder tied to this post id. setInfo later writes the post data into slot 0.
        dynamicInfoHeadHolder = new DynamicInfoHeadHolder(this, type);
        recyclerView.getAdapter().bindHolder(dynamicInfoHeadHolder, 0);
        DynamicInfoHolder dynamicInfoHolder = new DynamicInfoHolder();
        dynamicInfoHolder.setDynamicId(id);
        recyclerView.getAdapter().bindHolder(dynamicInfoHolder, 1);

        tvSubmit.setOnClickListener(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        // The combiner drops the single's placeholder value and keeps the comment id, so nothing
        // is emitted until both sources have produced a value. The single keeps its value after
        // completing, so every later id pushed to the BehaviorSubject emits again.
        BiFunction<Object, String, String> function = (t, y) -> y;
        Observable.combineLatest(videoCompletableSubject.toObservable(), objectBehaviorSubject, function).subscribe(s -> {
            taskOver(s);
        });
        Observable.combineLatest(picCompletableSubject.toObservable(), objectBehaviorSubject, function).subscribe(s -> {
            taskOver(s);
        });
    }

    private void taskOver(String s) {
        commentId = s;
        taskCompleted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new controller is made on every resume, so returning to the screen reloads from page
        // 1, and page 1 also re-fetches the post.
        pageController = new BPageController(recyclerView);
        pageController.setType(1);
        pageController.setRequest(mPresenter);
        pageController.refresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            String s = edText.getText().toString().trim();
            // Length is checked after trimming, so surrounding spaces don't count toward the ten
            // characters.
            if (s.length() < 10) {
                XToastUtil.showToast("评论不能少于10个字");
                return;
            }
            edText.setTag(s);
            // Sent with comment type "1" and the id as a string; on success the presenter calls
            // sendSuccess and then refresh.
            mPresenter.setComment("1", s, id + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DynamicInfoEvent event) {
        EditTextUtils.showSoftInputFromWindow(this, edText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRemove(DynamicInfoCommentRemoveEvent event) {
        // Re-fetches only the post itself; the comment pages are not reloaded here.
        mPresenter.getDynamicInfo();
    }

    @Override
    public void refresh() {
        // Clears the input, then reloads the list from page 1.
        edText.setText(null);
        pageController.refresh();
    }

    @Override
    public void sendSuccess(String commentId) {
        // Nothing is reported unless task tracking is on and CommunityCache holds no last comment
        // for this post. Picture and video posts wait for their viewing subject through
        // initListener; other types finish at once. If setInfo has not yet stored the post,
        // nothing happens.
        if (!taskStart) {
            return;
        }
        if (CommunityCache.getLastComment(id) != null) {
            return;
        }
        if (dynamicListEntity != null) {
            if (dynamicListEntity.getType() == 2 || dynamicListEntity.getType() == 3) { //图片
                //查看图片成功 再发起请求
                objectBehaviorSubject.onNext(commentId);
            } else if (dynamicListEntity.getType() == 4 || dynamicListEntity.getType() == 5) { //视频
                objectBehaviorSubject.onNext(commentId);
            } else {
                taskOver(commentId);
            }
        }
    }

    @Override
    public void doWatchVideo(List<AdTypeNumEntity> adTypeNumEntities) {
        // The ad type sent is 3 minus the first entry's adType, and the callback's source is
        // mapped back the same way. For example, adType 1 sends 2, and a returned source of 2
        // gives addUpperLimit(1). queryVideoNum always supplies exactly one entry.
        AdvertisementUtils.incentiveVideo(mContext, 3 - adTypeNumEntities.get(0).getAdType(), source -> {
            mPresenter.addUpperLimit(3 - source);
        });
    }

    @Override
    public void showKfProgress(WhiteStateEntity whiteStateEntity) {
        whiteStateEntity.getInWhiteList();
    }

    //任务完成接口
    private void taskCompleted() {
        // An empty id is skipped, so finishTask("10", ...) is called only with a real comment id.
        if (!StringUtils.isEmpty(commentId)) {
            CircleBiz.instance().finishTask("10", "", commentId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(TaskCheckBean bean) {
        // taskStart is switched on unless the release kfraction is non-zero and the upper-limit
        // flag is 1; nothing here switches it off.
        if (bean.getReleaseNewsKfraction() != 0 && bean.getIsReleaseNewsUperLimit() == 1) {

        } else {
            taskStart = true;
        }
    }

    public void showDynamicTaskDialog(boolean upperLimit) {
        // Created once and reused; the click listener is replaced on each call so it sees the
        // current upperLimit.
        if (dynamicTaskDialog == null) {
            dynamicTaskDialog = new DynamicTaskDialog(mContext);
        }
        dynamicTaskDialog.show();
        dynamicTaskDialog.setUpperLimit(upperLimit);
        dynamicTaskDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamicTaskDialog.dismiss();
                // At the limit the button opens CircleMainActivity, or the login screen when the
                // user is signed out. Otherwise it asks the presenter for a rewarded video choice,
                // which leads to doWatchVideo.
                if (upperLimit) {
                    if (X.user().isLogin()) {
                        startActivity(new Intent(mContext, CircleMainActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } else {
                    mPresenter.queryVideoNum();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the circle task check and the query whose result comes back through
        // showKfProgress.
        CircleBiz.instance().taskCheckWithRequestInfo(false);
        mPresenter.checkShowKfProgress();
    }

    @Override
    public int getDynamicId() {
        // Reads the extra again on every call and overwrites the id field.
        id = getIntent().getIntExtra("id", 0);
        return id;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the native express ad that the header holder may be showing.
        if (dynamicInfoHeadHolder != null) {
            dynamicInfoHeadHolder.destroyNativeExpressAd();
        }
    }

    @Override
    public void setInfo(List<DynamicListEntity> list) {
        // Only the first entry is used; the presenter calls this only with a non-empty list. A
        // post with a video completes circle task 4 when that is the pending task type, and any
        // other post completes task 3.
        dynamicListEntity = list.get(0);
        String video = dynamicListEntity.getVideo();
        if (!StringUtils.isEmpty(video)) {
            if (!StringUtils.isEmpty(CircleTaskManager.task_type)) {
                if (CircleTaskManager.task_type.equals("4")) {
                    //任务完成
                    CircleTaskManager.finishTask("4", mContext);
                }
            }
        } else {
            if (!StringUtils.isEmpty(CircleTaskManager.task_type)) {
                if (CircleTaskManager.task_type.equals("3")) {
                    CircleTaskManager.finishTask("3", mContext);
                }
            }
        }
        // When the screen was opened with a list position, the current praise state, praise count
        // and comment count are posted so that list row can update.
        int position = getIntent().getIntExtra("position", -1);
        if (position != -1) {
            DynamicRefreshEvent event = new DynamicRefreshEvent(dynamicListEntity.getIsPraise(), dynamicListEntity.getPraise(), dynamicListEntity.getCommentNum(), position);
            EventBus.getDefault().post(event);
        }
        // The whole list goes to the header slot 0.
        recyclerView.getAdapter().setData(0, list);
    }
}
