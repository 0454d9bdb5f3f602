/*
 * Shows a task detail screen with a collapsible details block and a list of people below a search
 * bar. initView looks up the views, wires the expand toggle and styles the top-right button. It
 * then sets up the XRecyclerView with ReceivePeopleHolder rows, a vertical linear layout and 10dp
 * bottom spacing before loading ten entries. onClick flips isOpen so that, after any toggle,
 * either the details block or the list with its search bar is visible, never both.
 */
package com.garnevio.ui.newtask.myPublishTaskDetail;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.utils.OnClickUtils;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_my_publish_task_detail)
public class MyPublishTaskDetailActivity extends BaseActivity<MyPublishTaskDetailPresenter> implements MyPublishTaskDetailView {
    private TextView btn_right;
    private TextView tv_surplus_time;
    private TextView tv_task_type;
    private TextView tv_task_name;
    private LinearLayout line_hide_open;
    private TextView tv_task_num;
    private TextView tv_task_code;
    private TextView tv_task_service_charge;
    private TextView tv_task_duration;
    private TextView tv_task_principal;
    private TextView tv_task_price;
    private TextView tv_task_start_time;
    private TextView tv_task_end_time;
    private TextView tv_task_content;
    private RecyclerView img_recyclerView;
    private TextView tv_hide_open;
    private LinearLayout line_task_user_search;
    private EditText edit_search;
    private TextView tv_search;
    private XRecyclerView xRecyclerView;

    /**
     * false means the people list is meant to be showing, and the first tap on tv_hide_open sets
     * it true and reveals line_hide_open. If the layout starts with line_hide_open already
     * visible, that first tap changes nothing on screen.
     */
    private boolean isOpen = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        btn_right = (TextView) findViewById(R.id.btn_right);
        tv_surplus_time = (TextView) findViewById(R.id.tv_surplus_time);
        tv_task_type = (TextView) findViewById(R.id.tv_task_type);
        tv_task_name = (TextView) findViewById(R.id.tv_task_name);
        line_hide_open = (LinearLayout) findViewById(R.id.line_hide_open);
        tv_task_num = (TextView) findViewById(R.id.tv_task_num);
        tv_task_code = (TextView) findViewById(R.id.tv_task_code);
        tv_task_service_charge = (TextView) findViewById(R.id.tv_task_service_charge);
        tv_task_duration = (TextView) findViewById(R.id.tv_task_duration);
        tv_task_principal = (TextView) findViewById(R.id.tv_task_principal);
        tv_task_price = (TextView) findViewById(R.id.tv_task_price);
        tv_task_start_time = (TextView) findViewById(R.id.tv_task_start_time);
        tv_task_end_time = (TextView) findViewById(R.id.tv_task_end_time);
        tv_task_content = (TextView) findViewById(R.id.tv_task_content);
        img_recyclerView = (RecyclerView) findViewById(R.id.img_recyclerView);
        tv_hide_open = (TextView) findViewById(R.id.tv_hide_open);
        line_task_user_search = (LinearLayout) findViewById(R.id.line_task_user_search);
        edit_search = (EditText) findViewById(R.id.edit_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);


        // Only tv_hide_open gets this activity as its listener here, so taps on btn_right or
        // tv_search never reach onClick through this method.
        tv_hide_open.setOnClickListener(this);


        // The top-right button is restyled and made visible with dark grey text at size 12 (the
        // one-argument setTextSize uses sp units) and a revoke-task label.
        btn_right.setTextColor(Color.parseColor("#222222"));
        btn_right.setTextSize(12);
        btn_right.setText("撤销任务");
        btn_right.setVisibility(View.VISIBLE);


        // ReceivePeopleHolder supplies the row layout and the view holder for every item in this
        // list.
        xRecyclerView.getAdapter().bindHolder(new ReceivePeopleHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // Called after setLayoutManager, so the adapter is attached once the LinearLayoutManager
        // is already in place.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getRecyclerView().addItemDecoration(new MyDecoration());

        // Ten identical entries are built, so setData leaves the list with ten rows.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        xRecyclerView.getAdapter().setData(0, list);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!OnClickUtils.isFastClick()) {
            return;
        }

        // With isOpen true, the details block shows and the list and search bar are hidden; with
        // false, all three reverse. For example, a first tap makes isOpen true and shows the
        // details, and a second tap makes it false and shows the list.
        if (v.getId() == R.id.tv_hide_open) {
            isOpen = !isOpen;
            if (isOpen) {
                line_hide_open.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
                line_task_user_search.setVisibility(View.GONE);
            } else {
                line_hide_open.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
                line_task_user_search.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected MyPublishTaskDetailPresenter createPresenter() {
        return new MyPublishTaskDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Declared as an inner (non-static) class so it can reach the activity's mContext for the
     * dp-to-pixel conversion.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // This replaces all four sides set by the super call, leaving only a bottom gap of
            // 10dp converted to pixels for the current screen, so every row gets the same spacing
            // below it.
            outRect.set(0, 0, 0, XScreenUtils.dip2px(mContext, 10));
        }
    }
}
