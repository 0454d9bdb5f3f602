/*
 * Order search screen that keeps a short history of search terms and returns the chosen term to
 * the activity that started it. History is stored as one comma-joined string through SpUtils and
 * shown in a RecyclerView with a FlowLayoutManager. A term can come from the text field or from an
 * OrderHistorySearchEvent received over EventBus. Both paths call updateSearchHistory and then
 * doSearch, which sets result code 201 with the term under "search" and finishes. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.velvotra.order.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.utils.FlowLayoutManager;
import com.velvotra.R;
import com.garnevio.ui.okshop.order.search.OrderSearchHistoryAdapter;
import com.garnevio.ui.okshop.order.search.OrderHistorySearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    TextView do_search_tv;
    RelativeLayout back_rl;
    EditText search_ed;
    ImageView shopsearch_delete_img;
    RecyclerView history_content;
    OrderSearchHistoryAdapter historyAdapter;
    TipsDialog delete_dialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_order_search_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        do_search_tv = (TextView) findViewById(R.id.do_search_tv);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        search_ed = (EditText) findViewById(R.id.search_ed);

        shopsearch_delete_img = (ImageView) findViewById(R.id.shopsearch_delete_img);
        history_content = (RecyclerView) findViewById(R.id.history_content);
        historyAdapter = new OrderSearchHistoryAdapter(new ArrayList<String>(), this);
        history_content.setLayoutManager(new FlowLayoutManager());
        history_content.setAdapter(historyAdapter);

        loadSearchHistory();
    }

    /**
     * Splits the stored string on commas into the adapter's list. Empty history takes the first
     * branch and gives an empty list, which avoids a single blank entry.
     */
    public void loadSearchHistory() {
        List<String> list = new ArrayList<>();

        String history = SpUtils.loadOrderSearchHistory(OrderSearchActivity.this);
        if (StrUtils.isEmpty(history)) {
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            String[] strs = history.split(",");
            for (int i = 0; i < strs.length; i++) {
                list.add(strs[i]);
            }
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the term to the front and keeps at most four earlier terms, so at most five are
     * stored. With history "a,b,c,d,e" and name "c", c is removed, leaving four, giving
     * "c,a,b,d,e". With name "f", the list has five, so only the first four remain, giving
     * "f,a,b,c,d".
     */
    public void updateSearchHistory(String name) {
        if (StrUtils.isEmpty(name)) {
            return;
        }

        String history = SpUtils.loadOrderSearchHistory(OrderSearchActivity.this);
        StringBuffer searchStr = new StringBuffer("");
        if (StrUtils.isEmpty(history)) {
            searchStr.append(name);
        } else {
            String[] strs = history.split(",");
            List<String> list = new ArrayList<>();

            for (int i = 0; i < strs.length; i++) {
                list.add(strs[i]);
            }
            // remove(Object) drops only the first equal entry, so re-searching a term moves it
            // instead of duplicating it.
            if (list.contains(name)) {
                list.remove(name);
            }

            searchStr.append(name).append(",");

            // newest term first, followed by at most four earlier ones
            if (list.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    searchStr.append(list.get(i));
                    if (i != 3) {
                        searchStr.append(",");
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    searchStr.append(list.get(i));
                    if (i != list.size() - 1) {
                        searchStr.append(",");
                    }
                }
            }

        }

        // The adapter is then rebuilt from the same string it just saved, so the shown list always
        // matches what is stored.
        SpUtils.saveOrderSearchHistory(OrderSearchActivity.this, searchStr.toString());


        List<String> newlist = new ArrayList<>();
        String[] strings = searchStr.toString().split(",");
        for (int i = 0; i < strings.length; i++) {
            newlist.add(strings[i]);
        }

        historyAdapter.setData(newlist);
        historyAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initListener() {
        do_search_tv.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        shopsearch_delete_img.setOnClickListener(this);
    }

    /**
     * The term goes back in the result Intent rather than being searched here; finish() closes the
     * screen right after setResult.
     */
    public void doSearch(String key) {
        hideSoft(search_ed);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("search", key);
        intent.putExtras(bundle);
        setResult(201, intent);
        finish();
    }

    private void hideSoft(View view) {
        view.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored whenever ClickFastUtils.isFastClick() returns false.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) {
            finish();
        } else if (v.getId() == R.id.do_search_tv) {
            String search = search_ed.getText().toString();
            // Input made only of whitespace is rejected. An accepted term is saved and returned
            // untrimmed, so "a" and "a " become separate history entries.
            if (StrUtils.isEmpty(search) || StrUtils.isEmpty(search.trim())) {
                ToastUtils.show("搜索条件不能为空");
            } else {
                updateSearchHistory(search);
                doSearch(search);
            }
        } else if (v.getId() == R.id.shopsearch_delete_img) {
            // Prevents a second confirmation dialog while one is already showing.
            if (null != delete_dialog && delete_dialog.isShowing()) {
                return;
            }
            delete_dialog = new TipsDialog(OrderSearchActivity.this);
            delete_dialog.showListener("提示", "确认删除全部历史记录？", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_dialog.cancel();
                }

                @Override
                public void sureClick() {
                    // Clears both the shown list and the stored string. Later loads then take the
                    // empty branch of loadSearchHistory.
                    historyAdapter.setData(new ArrayList<String>());
                    historyAdapter.notifyDataSetChanged();
                    SpUtils.saveOrderSearchHistory(OrderSearchActivity.this, "");
                    delete_dialog.cancel();
                }
            });
        }
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, which is where the adapter updates
     * and finish() in the following calls must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(OrderHistorySearchEvent searchEvent) {
        if (searchEvent != null) {
            updateSearchHistory(searchEvent.getName());
            doSearch(searchEvent.getName());
        }
    }

}
