/*
 * Takes an order search term, keeps a recent-search history of at most five terms as one
 * comma-joined string stored through MySpUtils, and shows it in a flow layout. A search starts
 * either from the search button or from an OrderHistorySearchEvent on EventBus. Both paths first
 * move the term to the front of the history, then doSearch hides the keyboard, returns the term
 * under "search" with result code 201, and opens the result screen itself when no caller is
 * waiting for a result. EventBus delivery is active from onCreate until onDestroy.
 */
package com.garnevio.ui.okshop.order.search;

import com.garnevio.ui.okshop.order.search.result.OrderSearchResultActivity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.utils.FlowLayoutManager;
import com.garnevio.utils.MySpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_newshop_ordersearch_layout)
public class OrderSearchActivity extends BaseActivity<OrderSearchPresenter> implements OrderSearchView {
    @Override
    protected OrderSearchPresenter createPresenter() {
        return new OrderSearchPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; without the pairing the bus
        // would keep delivering events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound in initView; initListener dereferences these fields, so it must run after initView.
     */
    TextView do_search_tv;
    RelativeLayout back_rl;
    EditText search_ed;
    ImageView shopsearch_delete_img;
    RecyclerView history_content;
    OrderSearchHistoryAdapter historyAdapter;

    @Override
    protected void initView() {
        do_search_tv = findViewById(R.id.do_search_tv);
        back_rl = findViewById(R.id.back_rl);
        search_ed = findViewById(R.id.search_ed);
        shopsearch_delete_img = findViewById(R.id.shopsearch_delete_img);
        history_content = findViewById(R.id.history_content);
        // The adapter starts with an empty list and is filled straight away by loadSearchHistory.
        historyAdapter = new OrderSearchHistoryAdapter(new ArrayList<>(),this);
        history_content.setLayoutManager(new FlowLayoutManager());
        history_content.setAdapter(historyAdapter);
        loadSearchHistory();
    }

    /**
     * Rebuilds the displayed list from the stored string. An empty store gives an empty list;
     * otherwise the string is split on commas, so a term that itself contains a comma shows as two
     * entries.
     */
    public void loadSearchHistory(){
        List<String> list = new ArrayList<>();
        String history = MySpUtils.loadOrderSearchHistory(this);
        if(StringUtils.isEmpty(history)){
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        }else{
            String[] allHis = history.split(",");
            for(int i =0;i<allHis.length;i++){
                list.add(allHis[i]);
            }
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves name to the front and keeps at most four older terms. Example: stored "a,b,c,d,e" with
     * name "c" gives newHis a,b,d,e (size 4, not over 4), so the result is "c,a,b,d,e". With name
     * "f", newHis has 5 entries and only the first 4 are kept, giving "f,a,b,c,d". An empty name
     * returns early without touching storage.
     */
    public void updateSearchHistory(String name){
        if(StringUtils.isEmpty(name))return;
        String history = MySpUtils.loadOrderSearchHistory(this);
        StringBuffer sb = new StringBuffer("");
        if(StringUtils.isEmpty(history)){
            sb.append(name);
        }else{
            String[] allHis = history.split(",");
            List<String> newHis = new ArrayList<>();
            for(int i =0;i<allHis.length;i++){
                newHis.add(allHis[i]);
            }
            // remove deletes only the first equal entry, which is enough because every save goes
            // through this de-duplication.
            if(newHis.contains(name)){
                newHis.remove(name);
            }
            sb.append(name);
            sb.append(",");
            if(newHis.size()>4){
                for(int i =0;i<4;i++){
                    sb.append(newHis.get(i));
                    if(i!=4-1){
                        sb.append(",");
                    }
                }
            }else{
                for(int i =0;i<newHis.size();i++){
                    sb.append(newHis.get(i));
                    if(i!=newHis.size()-1){
                        sb.append(",");
                    }
                }
            }
        }
        // The adapter is rebuilt from the same string that was just saved, so the list on screen
        // always matches storage.
        MySpUtils.saveOrderSearchHistory(this,sb.toString());
        String total = sb.toString();
        List<String> totalList = new ArrayList<>();
        String[] allTotal = total.split(",");
        for(int i =0;i<allTotal.length;i++){
            totalList.add(allTotal[i]);
        }
        historyAdapter.setData(totalList);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_rl:
                finish();
                break;
            case R.id.do_search_tv:
                String search = search_ed.getText().toString();
                // Whitespace-only input is rejected, but an accepted term is stored and searched
                // untrimmed, spaces included.
                if(StringUtils.isEmpty(search)||StringUtils.isEmpty(search.trim())){
                    XToastUtil.showToast("搜索条件不能为空");return;
                }
                updateSearchHistory(search);
                doSearch(search);
                break;
            case R.id.shopsearch_delete_img:
                // Stops a second confirmation dialog from stacking while one is already showing.
                if (delete_dialog != null && delete_dialog.isShowing()) {
                    return;
                }
                delete_dialog = new TipsDialog(this);
                delete_dialog.showListener("提示", "确认删除全部历史记录？", "取消", "确定", 0x00000002, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        delete_dialog.cancel();
                    }

                    @Override
                    public void sureClick() {
                        // Clears both the adapter and the stored string; the empty string makes
                        // later loadSearchHistory calls show nothing.
                        historyAdapter.setData(new ArrayList<>());
                        historyAdapter.notifyDataSetChanged();
                        MySpUtils.saveOrderSearchHistory(OrderSearchActivity.this,"");
                        delete_dialog.cancel();
                    }
                });
                break;
        }
    }

    TipsDialog delete_dialog;

    @Override
    protected void initListener() {
        do_search_tv.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        shopsearch_delete_img.setOnClickListener(this);
    }

    /**
     * setResult runs before finish so a caller that started this screen for a result receives the
     * term. getCallingActivity is null when the screen was opened with plain startActivity.
     */
    public void doSearch(String search_name){
        hideSoft(search_ed);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("search",search_name);
        intent.putExtras(bundle);
        setResult(201,intent);
        if (getCallingActivity() == null) {
            // Started without waiting for the term (from a cancelled order): show the results here.
            startActivity(new Intent(this, OrderSearchResultActivity.class).putExtras(bundle));
        }
        finish();
    }

    /**
     * Focus is requested first so the token used belongs to the edit field's window.
     */
    private void hideSoft(View vie){
        vie.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vie.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(OrderHistorySearchEvent event){
        if(event!=null){
            updateSearchHistory(event.getName());
            doSearch(event.getName());
        }
    }
}
