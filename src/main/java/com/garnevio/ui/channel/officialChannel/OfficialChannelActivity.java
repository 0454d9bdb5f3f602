/*
 * Runs a question-and-answer chat screen. On start it asks the presenter for the default problem
 * list. Each typed question is appended to the adapter with type 1 and also sent to the presenter
 * as a search term. Replies come back through getList, which puts a greeting or a not-found line
 * in front of them and appends them with type 0. An EventBus event adds its name as a type-1
 * message and its content as a type-0 message. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.garnevio.ui.channel.officialChannel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.adapter.OfficalChannerMessageAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ImProblemEntity;
import com.garnevio.entity.event.OfficalChannerEvent;
import com.garnevio.spacing.SpacingItemDecoration;
import com.garnevio.ui.officialNotice.OfficialNoticeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_offline_channel)
public class OfficialChannelActivity extends BaseActivity<OfficialChannelPresenter> implements OfficialChannelView {


    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private OfficalChannerMessageAdapter officalChannerMessageAdapter;
    private EditText et_send_context;
    private TextView btn_click_speak;
    protected TextView btnRight;
    private List<String> list;
    private List<ImProblemEntity> mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected OfficialChannelPresenter createPresenter() {
        return new OfficialChannelPresenter();
    }

    /**
     * Delivered on the main thread. Each message is wrapped in a one-item list with id 0, and the
     * name is added before the content so it appears above it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcent(OfficalChannerEvent event) {

        List<ImProblemEntity> msglist = new ArrayList<>();
        ImProblemEntity bean = new ImProblemEntity();
        bean.setId(0);
        bean.setProblemName(event.getName());
        msglist.add(bean);
        officalChannerMessageAdapter.addMsg(msglist, 1);
        List<ImProblemEntity> msglist2 = new ArrayList<>();
        ImProblemEntity bean2 = new ImProblemEntity();
        bean2.setId(0);
        bean2.setProblemName(event.getContent());
        msglist2.add(bean2);
        officalChannerMessageAdapter.addMsg(msglist2, 0);
    }

    @Override
    protected void initView() {
        // The header's right button is shown here and given a blue label; initListener makes it
        // open OfficialNoticeActivity.
        btnRight = findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("通知");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));

        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置间距
        recyclerView.addItemDecoration(new SpacingItemDecoration(0,
                XScreenUtils.dip2px(X.app(), 5),
                0,
                XScreenUtils.dip2px(X.app(), 5), 1));
        // The adapter is created with the RecyclerView, and every message in the screen goes
        // through its addMsg.
        officalChannerMessageAdapter = new OfficalChannerMessageAdapter(recyclerView);
        recyclerView.setAdapter(officalChannerMessageAdapter);

        et_send_context = findViewById(R.id.et_send_context);
        btn_click_speak = findViewById(R.id.btn_click_speak);
    }

    @Override
    protected void initListener() {
        btn_click_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so text that is only spaces gets the toast and is not
                // sent.
                String e = et_send_context.getText().toString().trim();
                if (e.length() > 0) {
                    // The request runs asynchronously with a null id. Its answer arrives later in
                    // getList, so the question is appended locally right away.
                    mPresenter.getImProblem(null, e);
                    List<ImProblemEntity> msglist = new ArrayList<>();
                    ImProblemEntity bean = new ImProblemEntity();
                    bean.setId(0);
                    bean.setProblemName(e);
                    msglist.add(bean);
                    officalChannerMessageAdapter.addMsg(msglist, 1);
                    // Clearing the field after sending means pressing again with no new text shows
                    // the toast instead of resending.
                    et_send_context.setText("");
                } else {
                    XToastUtil.showToast("请输入问题！");
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OfficialNoticeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // With both arguments null, the presenter still calls getList, which adds the greeting and
        // the initial entries.
        mPresenter.getImProblem(null, null);

    }

    /**
     * Receives the presenter's list. mData keeps the same reference, so for non-null input the
     * header inserted below also appears in mData. Example: 3 entries become 4 items headed by the
     * greeting. Example: null or empty input becomes a list holding only the not-found line.
     */
    @Override
    public void getList(List<ImProblemEntity> data) {
        this.mData = data;
        ImProblemEntity bean = new ImProblemEntity();
        String title = "";
        if (data != null && data.size() != 0) {
            title = "你好，很高兴给你服务，选择以下问题进行咨询：\n";
        } else {
            title = "很抱歉，没有找到你说的问题\n";
        }
        bean.setId(0);
        bean.setProblemName(title);
        if (data == null) {
            data = new ArrayList<>();
        }
        // Inserting at index 0 changes the caller's list in place and puts the header row above
        // the answers.
        data.add(0, bean);
        officalChannerMessageAdapter.addMsg(data, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
