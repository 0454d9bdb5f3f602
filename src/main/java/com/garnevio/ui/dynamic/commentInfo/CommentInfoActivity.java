/*
 * Shows one comment with its paged replies and lets the user reply either to the post or to one of
 * those replies. The intent supplies commentId and dynamicId. Each onResume builds a new
 * BPageController, which pages replies through CommentInfoPresenter; on the first page the
 * presenter also loads the head comment into adapter slot 0. CommentInfoEvent messages on EventBus
 * change the reply target: position -1 replies to the post, -2 closes the screen, and any other
 * index picks a reply from slot 1. Submitting sends the current type and ids, and success clears
 * the input and reloads from the first page.
 */
package com.garnevio.ui.dynamic.commentInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.NeoComment;
import com.garnevio.entity.TwoCommentList;
import com.garnevio.entity.event.CommentInfoEvent;
import com.garnevio.holder.CommentInfoHeadHolder;
import com.garnevio.holder.CommentInfoHolder;
import com.garnevio.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_comment_info)
public class CommentInfoActivity extends BaseActivity<CommentInfoPresenter> implements CommentInfoView {

    private ImageView imgClose;
    private XRecyclerView recyclerView;
    private BPageController pageController;
    private TextView tvSubmit;
    private EditText edContent;
    /**
     * Ids read from the intent. Each is 0 when the extra is absent.
     */
    private int dynamicId;
    private int commentId;
    /**
     * Id of the reply being answered. It is set only when an event picks a reply and stays null
     * until then.
     */
    private String secondCommentId;
    /**
     * Reply type sent with a comment: 2 when replying to the post and 3 when replying to a reply.
     */
    private int type=2;
    private int position = -1;

    @Override
    protected CommentInfoPresenter createPresenter() {
        return new CommentInfoPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this activity only while
        // it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        commentId = getIntent().getIntExtra("commentId",0);
        dynamicId = getIntent().getIntExtra("dynamicId",0);
        imgClose = (ImageView)findViewById(R.id.img_close);
        recyclerView = (XRecyclerView)findViewById(R.id.recyclerView);
        // Slot 0 holds the single head comment and slot 1 holds the paged replies; getData(1) and
        // setData(0, ...) depend on these indexes.
        recyclerView.getAdapter().bindHolder(new CommentInfoHeadHolder(),0);
        recyclerView.getAdapter().bindHolder(new CommentInfoHolder(),1);
        edContent = (EditText)findViewById(R.id.ed_content);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CommentInfoEvent event) {
        position = event.getPosition();
        if(event.getPosition() == -1){//直接回复动态
            type = 2;
            edContent.setHint("请输入评论文字");
        }else if (event.getPosition() == -2){
            finish();
        }else{//回复评论
            // The event position indexes the reply list in slot 1. For example, position 3 takes
            // the fourth reply, whose id becomes secondCommentId and whose user name fills the
            // hint.
            TwoCommentList info = (TwoCommentList) recyclerView.getAdapter().getData(1).get(event.getPosition());
            secondCommentId = info.getId()+"";
            edContent.setHint("回复:"+info.getImUserName());
            type = 3;
        }
        // Opens the keyboard on the input after the reply target changes.
        EditTextUtils.showSoftInputFromWindow(this,edContent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh controller is built on every resume, so returning to the screen reloads from
        // page one.
        pageController = new BPageController(recyclerView);
        pageController.setType(1);
        pageController.setRequest(mPresenter);
        pageController.refresh();
    }

    @Override
    public int getCommentId() {
        commentId = getIntent().getIntExtra("commentId",0);
        return commentId;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_submit){
            String content = edContent.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                XToastUtil.showToast("请输入评论信息");
                return;
            }
            // The current type and ids decide where the reply goes, and the last argument is
            // always null.
            mPresenter.setComment(type,dynamicId,commentId,secondCommentId,content,null);
        }else if(v.getId() == R.id.img_close){
            finish();
        }
    }

    @Override
    public void refresh() {
        edContent.setText(null);
        pageController.refresh();
    }

    @Override
    public void setOneComment(NeoComment entity) {
        commentId = getIntent().getIntExtra("commentId",0);
        List<NeoComment> list = new ArrayList<>();
        list.clear();
        // The head comment is given the intent's commentId and then placed alone in slot 0.
        entity.setId(commentId);
        list.add(entity);
        recyclerView.getAdapter().setData(0,list);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing plays the bottom_end exit animation with no enter animation, both for the close
        // button and for a -2 event.
        overridePendingTransition(0,R.anim.bottom_end);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
