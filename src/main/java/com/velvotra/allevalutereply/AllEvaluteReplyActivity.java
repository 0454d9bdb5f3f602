/*
 * Shows one product comment (author, text, images, like and reply counts) above a paged list of
 * its replies, and lets the user like, unlike or reply. The comment bean arrives in the launching
 * intent. initView reads it, initListener wires the list, keyboard watcher, submit box and header
 * from it, and initData loads page one. Requests go through AllEvaluteReplyPresenter, which calls
 * back setTotalPage and setData for each page, and DzSuccess, cancleDzSuccess or
 * RelyCommentSuccess after an action. Each of those three reloads page one. replyCommentId is
 * shared state: null sends a reply to the comment, a value targets one reply, and closing the
 * keyboard clears it.
 */
package com.velvotra.allevalutereply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.EditTextUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.StringTools;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.widget.NineGridlayout;
import com.garnevio.baselibrary.widget.QPImageView;
import com.garnevio.widget.nineGrid.ScreenTools;
import com.garnevio.widget.nineGrid.Image;
import com.velvotra.R;
import com.velvotra.allevalute.OnHolderListener;
import com.velvotra.allevalutereply.adapter.AllEvaluteReplyAdapter;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论详情及全部回复
 */
public class AllEvaluteReplyActivity extends BaseMvpActivity<AllEvaluteReplyPresenter> implements AllEvaluteReplyView, View.OnClickListener {

    /* 返回键 */
    RelativeLayout base_back_rl;
    TextView title_tv, comment_name_tv, comment_time_tv, comment_content_tv,
            reply_btn, fabulous_btn;
    ImageView comment_cover_img, comment_dz_img;
    NineGridlayout nine_grid;
    QPImageView img_one;

    /**
     * Comment shown in the header, taken from the intent extra "data". Nearly every handler reads
     * it, so it must be set before initListener runs.
     */
    NewShopGoodsCommentBean itemData;

    private EditText edText;
    private TextView tvSubmit;
    /**
     * Id of the reply being answered; null means the next submit replies to the comment itself.
     * Adapter action 3 sets it; submit, TopClick type 2 and closing the keyboard clear it.
     */
    String replyCommentId;

    RecyclerView recyclerView;
    AllEvaluteReplyAdapter adapter;

    RefreshLayout refreshLayout;


    @Override
    public void onClick(View v) {
        // Handling goes on only when ClickFastUtils.isFastClick() returns true; otherwise the tap
        // is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.base_back_rl) {
            finish();
        }
    }


    /**
     * 启动评论详情页面
     */
    public static void startActivity(Context context, NewShopGoodsCommentBean data) {
        // The bean travels as a Serializable extra under "data", the key initView reads back.
        Intent intent = new Intent(context, AllEvaluteReplyActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startActivity but returns it, so the caller decides how to start
     * it.
     */
    public static Intent getIntent(Context context, NewShopGoodsCommentBean data) {
        Intent intent = new Intent(context, AllEvaluteReplyActivity.class);
        intent.putExtra("data", data);
        return intent;
    }


    @Override
    public void setTotalPage(int totalPages) {
        // Stored for setData's last-page check and for onLoadMore's bound; the presenter sets it
        // before each setData.
        allPage = totalPages;
    }

    @Override
    public void setData(List<EvaluteReplyBean> list) {

        // Page 1 replaces the list and ends a pull-to-refresh; later pages append and end a
        // load-more.
        if (nowPage == 1) {

            refreshLayout.finishRefresh();
            adapter.setList(list);

        } else {

            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }

        // Pages hold 20 items, the size the presenter requests. Fewer than 20, or exactly 20 on
        // the last page, means nothing more to load. For example, 20 items on page 3 of 3 stops,
        // while 20 on page 1 of 3 re-enables load-more.
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else if (list.size() == 20 && nowPage == allPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadNoraml() {
        // Resets paging to the first page, so setData then replaces the list instead of appending.
        nowPage = 1;
        getPresenter().getAllReply(itemData.getId(), nowPage);
    }


    @Override
    protected AllEvaluteReplyPresenter buildPresenter() {
        return new AllEvaluteReplyPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_allreply_layout;
    }

    @Override
    protected void initView() {
/* 返回键 */
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);

        // initListener dereferences itemData, so this read must happen before it.
        itemData = (NewShopGoodsCommentBean) getIntent().getSerializableExtra("data");

        edText = findViewById(R.id.ed_text);
        tvSubmit = findViewById(R.id.tv_submit);

        comment_cover_img = findViewById(R.id.comment_cover_img);
        comment_dz_img = findViewById(R.id.comment_dz_img);
        comment_name_tv = findViewById(R.id.comment_name_tv);
        comment_time_tv = findViewById(R.id.comment_time_tv);
        comment_content_tv = findViewById(R.id.comment_content_tv);
        nine_grid = findViewById(R.id.nine_grid);
        img_one = findViewById(R.id.img_one);

        reply_btn = findViewById(R.id.button1);
        fabulous_btn = findViewById(R.id.button2);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
    }


    @Override
    protected void initListener() {


        // Holder action 3 is a tap on a reply. Its bundle carries the reply's "id" and
        // "fromUserName", which become the reply target and the input hint before the keyboard
        // opens.
        adapter = new AllEvaluteReplyAdapter(R.layout.holder_allreplydetail_layout, new ArrayList<>(), new OnHolderListener() {
            @Override
            public void onInteractionHolder(int actionFlag, Bundle bundle) {
                // 3：回复某条回复
                if (actionFlag == 3) {

                    replyCommentId = bundle.getString("id");

                    String fromUserName = bundle.getString("fromUserName");
                    edText.setHint(String.format("@ %s", fromUserName));
                    EditTextUtils.showSoftInputFromWindow(AllEvaluteReplyActivity.this, edText);

                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.holder_empty_match_layout);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Advances only while pages remain, so nowPage never passes the total reported by
                // setTotalPage.
                if (nowPage < allPage) {
                    ++nowPage;
                    getPresenter().getAllReply(itemData.getId(), nowPage);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
        base_back_rl.setOnClickListener(AllEvaluteReplyActivity.this);

        // Closing the keyboard drops any reply target and restores the default hint, so a later
        // submit goes to the comment unless a reply is tapped again.
        observerKeyboardVisibleChange(new OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardChange(int keyboardHeight, boolean isVisible) {
                if (!isVisible) {
                    // 键盘关闭
                    replyCommentId = null;
                    edText.setHint("输入回复文字");
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(edText.getText().toString())) {
                    ToastUtils.show("输入回复文字");
                    return;
                }

                String contentStr = edText.getText().toString();
                // Without a target the two-argument overload replies to the comment. With one, the
                // reply is attached to that reply under the same parent comment.
                if (replyCommentId == null) {
                    getPresenter().commentReply(itemData.getId(), contentStr);
                } else {
                    getPresenter().commentReply(itemData.getId(), replyCommentId, contentStr);
                }
                // Target and text are cleared at once, before the request answers; the list reload
                // follows in RelyCommentSuccess.
                replyCommentId = null;
                edText.setText("");
                hideSoft(edText);

            }
        });


        GarneVioManager.image().loadCircleImage(comment_cover_img, itemData.getAvatar());

        // Masks the nickname to its first two characters plus "***", so "Alexander" shows "Al***".
        // Names of two or fewer characters keep all of them, so "Bo" shows "Bo***".
        if (itemData.getUserNick().length() > 2) {
            comment_name_tv.setText(itemData.getUserNick().substring(0, 2) + "***");
        } else {
            comment_name_tv.setText(itemData.getUserNick() + "***");
        }

        comment_time_tv.setText(itemData.getCreateTime());
        comment_content_tv.setText(itemData.getContent());

        if (!StrUtils.isEmpty(itemData.getImgPath())) {

            // The image path string is split into a list of URLs. More than one URL goes to the
            // nine-grid; a single URL goes to the single image view.
            List<String> list = StringTools.splitToList(itemData.getImgPath());
            List<Image> imagesList = new ArrayList<>();
            if (list.size() > 0) {
                for (String s : list) {
                    imagesList.add(new Image(s, 0, 0));
                }
            }

            if (imagesList.size() > 1) {
                nine_grid.setVisibility(View.VISIBLE);
                img_one.setVisibility(View.GONE);
                nine_grid.setImagesData(imagesList);

            } else {
                nine_grid.setVisibility(View.GONE);
                img_one.setVisibility(View.VISIBLE);
                img_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer on the first URL only.
                        List<String> list = StringTools.splitToList(itemData.getImgPath());
                        ShowImageDetailsActivity.startActivity(getContext(), new String[]{list.get(0)}, 0);
                    }
                });
            }

                /* 添加图片 */
            ScreenTools.instance(getContext()).dip2px(10);

            // The first image is downloaded once to learn its size and set img_one's layout, then
            // the same URL is loaded into img_one. This runs whether the grid or the single view
            // is shown.
            Glide.with(AllEvaluteReplyActivity.this).load(imagesList.get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    ViewGroup.LayoutParams lp = img_one.getLayoutParams();

                    // 获取屏幕的总宽度
                    int screenWidthTotal = getWindowManager().getDefaultDisplay().getWidth();
                    // Landscape images wider than half the screen are scaled to half its width,
                    // keeping the ratio: 800x400 on a 1080 screen gives 540x270. Narrower ones
                    // keep their intrinsic size.
                    if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                        if (resource.getIntrinsicWidth() > (int) (screenWidthTotal / 2f)) {
                            Matrix matrix = new Matrix();
                            float scaleWidth = (screenWidthTotal / 2f) / resource.getIntrinsicWidth();
                            int width = (int) (screenWidthTotal / 2f);
                            int height = (int) (resource.getIntrinsicHeight() * scaleWidth);
                            resource.setBounds(0, 0, width, height);
                            lp.width = width;
                            lp.height = height;
                        } else {
                            resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                            lp.width = resource.getIntrinsicWidth();
                            lp.height = resource.getIntrinsicHeight();
                        }
                    } else {
                        // Portrait or square images get a third of the screen width: 600x900 on a
                        // 1080 screen gives scale 0.6 and 360x540.
                        Matrix matrix = new Matrix();
                        float scaleWidth = (screenWidthTotal / 3f) / resource.getIntrinsicWidth();
                        int width = (int) (screenWidthTotal / 3f);
                        int height = (int) (resource.getIntrinsicHeight() * scaleWidth);
                        resource.setBounds(0, 0, width, height);
                        lp.width = width;
                        lp.height = height;
                    }
                    img_one.setLayoutParams(lp);
                    Glide.with(AllEvaluteReplyActivity.this).load(imagesList.get(0).getUrl()).into(img_one);
                }
            });


            nine_grid.setGap(5);
            nine_grid.setItemClick(new NineGridlayout.ItemClick() {
                @Override
                public void itemClick(int position) {

                    // Rebuilds the URL array from imagesList so the viewer can page through all
                    // images, opening at the tapped position.
                    List<String> list = new ArrayList<>();
                    for (Image image : imagesList) {
                        list.add(image.getUrl());
                    }

                    String[] imgs = list.toArray(new String[imagesList.size()]);
                    ShowImageDetailsActivity.startActivity(getContext(), imgs, position);
                }
            });
        } else {
            nine_grid.setVisibility(View.GONE);
            img_one.setVisibility(View.GONE);
        }


        reply_btn.setText(itemData.getCommentReplyNum());
        fabulous_btn.setText(itemData.getCommentFabulousNum());


        // hasFabulous 1 means the user already liked this comment; it picks the selected or normal
        // icon and colour.
        if (itemData.getHasFabulous() == 1) {   // 已点赞
            fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.moving_btn_like_sel,
                    0, 0, 0);
            fabulous_btn.setTextColor(Color.parseColor("#0B69FF"));
        } else {
            fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.moving_btn_like_nor,
                    0, 0, 0);
            fabulous_btn.setTextColor(Color.parseColor("#A9A9A9"));
        }


        reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopClick(2, null);
            }
        });

        fabulous_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", itemData);

                // The current like state decides the action: liked sends cancel (1), not liked
                // sends approve (0).
                if (itemData.getHasFabulous() == 1) {   // 已点赞
                    TopClick(1, bundle);
                } else {
                    TopClick(0, bundle);
                }
            }
        });


    }


    /**
     * 顶部控件点击事件：0 点赞，1 取消点赞，2 回复
     */
    public void TopClick(int methonType, Bundle bundle) {
        // Types 0 and 1 read the bean stored under "bean", so they need a non-null bundle; type 2
        // ignores the bundle. Any other value does nothing.
        switch (methonType) {

            case 0:
                getPresenter().fabulousApprove((NewShopGoodsCommentBean) bundle.getSerializable("bean"));
                break;

            case 1:
                getPresenter().fabulousCancel((NewShopGoodsCommentBean) bundle.getSerializable("bean"));
                break;

            case 2:
                // Clearing the target makes the next submit a reply to the comment itself.
                replyCommentId = null;
                EditTextUtils.showSoftInputFromWindow(AllEvaluteReplyActivity.this, edText);
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // Posts the comment bean, with any like changes, on the default EventBus before leaving,
        // so subscribers can update their copy.
        EventBus.getDefault().post(itemData);
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        title_tv.setText("评论详情");
        loadNoraml();

    }

    @Override
    public void DzSuccess(NewShopGoodsCommentBean itemData) {

        /* 点赞成功 */
        itemData.setHasFabulous(1);
        // Updates the bean passed back by the presenter: marks it liked and raises its count by
        // one, so "12" becomes "13". The buttons then show the counts of the activity's own
        // itemData, and page one reloads.
        itemData.setCommentFabulousNum(String.valueOf(itemData.getCommentFabulousNumInt() + 1));

        fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.moving_btn_like_sel,
                0, 0, 0);

        fabulous_btn.setTextColor(Color.parseColor("#0B69FF"));
        reply_btn.setText(this.itemData.getCommentReplyNum());
        fabulous_btn.setText(this.itemData.getCommentFabulousNum());

        loadNoraml();

    }

    @Override
    public void cancleDzSuccess(NewShopGoodsCommentBean itemData) {
        /* 取消点赞成功 */
        itemData.setHasFabulous(0);
        // Mirror of DzSuccess: marks the bean unliked and lowers its count by one before
        // refreshing the buttons and reloading page one.
        itemData.setCommentFabulousNum(String.valueOf(itemData.getCommentFabulousNumInt() - 1));

        fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.moving_btn_like_nor,
                0, 0, 0);

        fabulous_btn.setTextColor(Color.parseColor("#A9A9A9"));

        reply_btn.setText(this.itemData.getCommentReplyNum());
        fabulous_btn.setText(this.itemData.getCommentFabulousNum());
        loadNoraml();
    }

    @Override
    public void RelyCommentSuccess() {
        // A posted reply appears by reloading page one.
        loadNoraml();
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoft(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the window holding this view; flag 0 adds no extra
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Callback for keyboard changes; keyboardHeight is the change in visible window height in
     * pixels.
     */
    public interface OnKeyboardStateChangeListener {
        void onKeyboardChange(int keyboardHeight, boolean isVisible);
    }


    public void observerKeyboardVisibleChange(OnKeyboardStateChangeListener listener) {
        // Watches the decor view's visible frame on every global layout and compares it with the
        // last recorded height.
        final View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last visible height seen. 0 means no baseline yet, so the first layout only records
            // it.
            int rootViewVisibleHeight = 0;

            @Override
            public void onGlobalLayout() {
                // 获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                final int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                // 根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                // 根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    listener.onKeyboardChange(rootViewVisibleHeight - visibleHeight, true);
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                // 根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    listener.onKeyboardChange(visibleHeight - rootViewVisibleHeight, false);
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });

    }


}
