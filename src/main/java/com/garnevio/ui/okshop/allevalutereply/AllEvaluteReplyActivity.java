/*
 * Shows the replies under one comment and lets the user post a new reply. The comment bean arrives
 * in the intent extra "data" and is handed to the presenter before loading. Holder callbacks come
 * back through `onInteractionHolder`, where a type code selects like, unlike or a reply target. A
 * global layout listener on the decor view infers keyboard show and hide from changes in visible
 * height, and it clears the reply target when the keyboard hides. On back, the bean is posted on
 * the default `EventBus` before the screen closes.
 */
package com.garnevio.ui.okshop.allevalutereply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.utils.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_all_evalute_reply)
public class AllEvaluteReplyActivity extends BaseActivity<AllEvaluteReplyPresenter> implements AllEvaluteReplyView, OnHolderListener {

    private EditText edText;
    private TextView tvSubmit;
    XRecyclerView evaluate_recyclerview;
    NewShopGoodsCommentBean mBean;
    /**
     * Null means a submit replies to `mBean` itself; a value means a reply to that specific reply.
     * Case 3 sets it, while case 2, keyboard hide and every submit clear it.
     */
    String replyCommentId;

    public static void startActivity(Context context, NewShopGoodsCommentBean bean){
        Intent intent = getIntent(context,bean);
        context.startActivity(intent);
    }

    /**
     * The bean travels as a `Serializable` under "data", the same key `onCreate` reads back.
     */
    public static Intent getIntent(Context context,NewShopGoodsCommentBean bean){
        Intent intent = new Intent(context,AllEvaluteReplyActivity.class);
        intent.putExtra("data",bean);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the activity was started without the extra; a later submit then fails on
        // `mBean.getId()`.
        mBean = (NewShopGoodsCommentBean) getIntent().getSerializableExtra("data");
        // The presenter must hold the bean before `LoadData`, since loading works on that comment.
        mPresenter.setData(mBean);
        mPresenter.LoadData();
    }

    @Override
    public void onBackPressed() {
        // Posted before `super.onBackPressed()` so that subscribers get the bean, with whatever
        // state it now holds, while this activity still exists.
        EventBus.getDefault().post(mBean);
        super.onBackPressed();
    }

    @Override
    protected AllEvaluteReplyPresenter createPresenter() {
        return new AllEvaluteReplyPresenter();
    }

    @Override
    protected void initView() {



        edText = (EditText)findViewById(R.id.ed_text);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);

        evaluate_recyclerview = (XRecyclerView)findViewById(R.id.evaluate_recyclerview);
        evaluate_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity as the holder's listener routes item taps to
        // `onInteractionHolder`.
        evaluate_recyclerview.getAdapter().bindHolder(new AllEvaluteReplyHolder(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onInteractionHolder(int type, Bundle bundle) {
        switch (type){
            case 0://点赞
                mPresenter.fabulousApprove(bundle.getString("id"));
                break;
            case 1://取消点赞
                mPresenter.fabulousCancel(bundle.getString("id"));
                break;
            // Plain reply: clears any target so the submit goes to the top comment, then opens the
            // keyboard on the input.
            case 2:
                replyCommentId = null;
                EditTextUtils.showSoftInputFromWindow(this,edText);
                break;
            case 3://回复指定评论
                replyCommentId = bundle.getString("id");
                String fromUserName = bundle.getString("fromUserName");
                // The hint shows whom the reply targets, for example `fromUserName` "abc" gives "@
                // abc".
                edText.setHint(String.format("@ %s",fromUserName));
                EditTextUtils.showSoftInputFromWindow(this,edText);
                break;
        }
    }

    @Override
    protected void initListener() {
        observerKeyboardVisibleChange(new OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardChange(int keyboardHeight, boolean isShow) {
                // When the keyboard hides, an unsent targeted reply is cancelled and the default
                // hint returns, so the next submit goes to the top comment.
                if(!isShow){
                    replyCommentId = null;
                    edText.setHint("输入回复文字");
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(edText.getText().toString())){
                    XToastUtil.showToast("输入回复文字");
                    return;
                }
                String commentContent = edText.getText().toString();
                // The two-argument overload replies to the top comment; the three-argument one
                // also passes the targeted reply's id.
                if(replyCommentId == null){
                    mPresenter.commentReply(mBean.getId(),commentContent);
                }else{
                    mPresenter.commentReply(mBean.getId(),replyCommentId,commentContent);
                }
                // State is reset right after the request is handed off, whatever its result, so
                // the input is ready for the next reply.
                replyCommentId = null;
                edText.setText("");
                hideSoft(edText);
            }
        });
    }

    private void hideSoft(View editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests a plain hide through the edit text's window token.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){

        }
    }

    public interface OnKeyboardStateChangeListener {
        void onKeyboardChange(int keyboardHeight, boolean isShow);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return evaluate_recyclerview;
    }

    /**
     * Compares the window's visible height between layouts and reports a keyboard change only when
     * it jumps by more than 200 pixels.
     */
    public void observerKeyboardVisibleChange(final OnKeyboardStateChangeListener listener) {
        final View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().
                addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Baseline height, kept per listener instance; 0 means nothing has
                            // been measured yet.
                            int rootViewVisibleHeight = 0;
                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();
                                rootView.getWindowVisibleDisplayFrame(r);
                                final int visibleHeight = r.height();
                                System.out.println(visibleHeight+"");
                                // The first layout only records the baseline and reports nothing.
                                if (rootViewVisibleHeight == 0) {
                                    rootViewVisibleHeight = visibleHeight;
                                    return;
                                }
                                if (rootViewVisibleHeight == visibleHeight) {
                                    return;
                                }
                                // A shrink past the threshold counts as shown, for example
                                // baseline 1800 and visible 1000 report height 800 with `isShow`
                                // true. The baseline then moves to 1000.
                                if (rootViewVisibleHeight - visibleHeight > 200) {
                                    listener.onKeyboardChange(
                                            rootViewVisibleHeight - visibleHeight,
                                            true);
                                    rootViewVisibleHeight = visibleHeight;
                                    return;
                                }
                                // A growth past the threshold counts as hidden, for example 1000
                                // back to 1800 reports 800 with `isShow` false. Changes of 200 or
                                // less leave the baseline as it was.
                                if (visibleHeight - rootViewVisibleHeight > 200) {
                                    listener.onKeyboardChange(
                                            visibleHeight - rootViewVisibleHeight,
                                            false);
                                    rootViewVisibleHeight = visibleHeight;
                                    return;
                                }
                            }
                        });
    }
}
