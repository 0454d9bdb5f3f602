/*
 * Search screen for shop goods that keeps a recent-search history and shows hot search words.
 * initData asks the presenter for hot words. When they arrive, the history is read from
 * SharedPreferences through SpUtils and both flow lists are filled. A search starts either from
 * the search button or from a NewShopHotSearchEvent posted over EventBus. Both routes record the
 * term as the newest history entry, keeping at most five, and then open ShopAllGoodsActivity with
 * the term and the incoming "key" extra. History is stored as one comma-joined string, so a term
 * containing a comma comes back as several entries.
 */
package com.velvotra.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.SpUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.utils.FlowLayoutManager;
import com.velvotra.R;
import com.velvotra.allgoods.ShopAllGoodsActivity;
import com.garnevio.ui.okshop.search.SearchHistoryAdapter;
import com.garnevio.ui.okshop.search.SearchHotAdapter;
import com.garnevio.ui.okshop.search.data.HotSearchBean;
import com.garnevio.ui.okshop.search.data.NewShopHotSearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSearchActivity extends BaseMvpActivity<ShopSearchPresenter> implements ShopSearchView, View.OnClickListener {
    RelativeLayout back_rl;
    EditText search_ed;
    TextView do_search_tv;
    ImageView shopsearch_delete_img;
    RecyclerView history_content, hot_content;
    SearchHistoryAdapter historyAdapter;
    SearchHotAdapter hotAdapter;
    private String key;
    TipsDialog delete_dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the @Subscribe handler below; the matching unregister in onDestroy stops
        // events reaching a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ShopSearchPresenter buildPresenter() {
        return new ShopSearchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopsearch_layout;
    }

    @Override
    protected void initView() {
        // The "key" extra is not used on this screen; it is only passed on unchanged to the
        // results screen and may be null.
        key = getIntent().getStringExtra("key");
        back_rl = findViewById(R.id.back_rl);
        search_ed = findViewById(R.id.search_ed);
        do_search_tv = findViewById(R.id.do_search_tv);
        shopsearch_delete_img = findViewById(R.id.shopsearch_delete_img);
        history_content = findViewById(R.id.history_content);
        hot_content = findViewById(R.id.hot_content);
    }

    /**
     * Shown code calls this only after the hot-word request succeeds, so stored history stays
     * hidden until that response arrives.
     */
    public void loadSearchHistory(){
        List<String> list = new ArrayList<>();
        String history = SpUtils.loadNewShopSearchHistory(this);
        if (StrUtils.isEmpty(history)) {
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        } else {
            String[] arr = history.split(",");
            for (int i = 0; i < arr.length; i++) {
                list.add(arr[i]);
            }
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: stored "a,b,c,d,e" with name "c" becomes "c,a,b,d,e", while with name "f" it
     * becomes "f,a,b,c,d", because only four older entries are kept.
     */
    public void updateSearchHistory(String name) {
        //将搜索记录存到sp
        String history = SpUtils.loadNewShopSearchHistory(this);
        StringBuffer sb = new StringBuffer("");
        if (StrUtils.isEmpty(history)) {
            sb.append(name);
        } else {
            String[] arr = history.split(",");
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < arr.length; i++) {
                list1.add(arr[i]);
            }
            // Taking out an existing copy first moves a repeated term to the front instead of
            // listing it twice; remove(Object) drops only the first match.
            if (list1.contains(name)) {
                list1.remove(name);
            }
            sb.append(name);
            sb.append(",");
            // The four older entries plus the new name cap the history at five items.
            if (list1.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    sb.append(list1.get(i));
                    if (i != 3) {
                        sb.append(",");
                    }
                }
            } else {
                for (int i = 0; i < list1.size(); i++) {
                    sb.append(list1.get(i));
                    if (i != list1.size() - 1) {
                        sb.append(",");
                    }
                }
            }
        }
        // Stores the new string first, then rebuilds the list from that same string so the screen
        // matches what was saved.
        SpUtils.saveNewShopSearchHistory(this, sb.toString());

        String history1 = sb.toString();
        List<String> list = new ArrayList<>();
        String[] arr = history1.split(",");
        for (int i = 0; i < arr.length; i++) {
            list.add(arr[i]);
        }
        historyAdapter.setData(list);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // historyAdapter is created here, and both history methods rely on it being set before
        // they run.
        historyAdapter = new SearchHistoryAdapter(new ArrayList<>(), this);
        history_content.setLayoutManager(new FlowLayoutManager());
        history_content.setAdapter(historyAdapter);

        back_rl.setOnClickListener(this);
        do_search_tv.setOnClickListener(this);
        shopsearch_delete_img.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter asks for 20 hot words.
        getPresenter().getHotSearchList();

    }

    @Override
    public void loadHotSearchListSuccess(List<HotSearchBean> list) {
        loadSearchHistory();
        // If the data is null, hotAdapter is never created and hot_content stays without an
        // adapter.
        if (list != null) {
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list2.add(list.get(i).getWords());
            }
            hotAdapter = new SearchHotAdapter(list2, this);
            hot_content.setLayoutManager(new FlowLayoutManager());
            hot_content.setAdapter(hotAdapter);
        }

    }

    @Override
    public void onClick(View view) {
        // A click is handled only when ClickFastUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.do_search_tv) {
            String name = search_ed.getText().toString();
            // Blank and whitespace-only input is rejected, but the untrimmed text is what gets
            // stored and searched.
            if (StrUtils.isEmpty(name) || StrUtils.isEmpty(name.trim())) {
                ToastUtils.show("搜索条件不能为空");
                return;
            }
            updateSearchHistory(name);
            toShowSearchResult(name);
        } else if (view.getId() == R.id.back_rl) {
            finish();
        } else if (view.getId() == R.id.shopsearch_delete_img) {
            // Returns early so repeated taps cannot stack a second confirmation dialog.
            if (delete_dialog != null && delete_dialog.isShowing()) {
                return;
            }
            delete_dialog = new TipsDialog(this);
            delete_dialog.showListener("提示", "确认删除全部历史记录？", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_dialog.cancel();
                }

                @Override
                public void sureClick() {
                    historyAdapter.setData(new ArrayList<>());
                    historyAdapter.notifyDataSetChanged();
                    // Saving an empty string makes later loadSearchHistory calls take the empty
                    // branch.
                    SpUtils.saveNewShopSearchHistory(ShopSearchActivity.this, "");
                    delete_dialog.cancel();
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so the adapter and EditText updates inside run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdapterClickItemToSearch(NewShopHotSearchEvent event) {
        if (event != null) {
            updateSearchHistory(event.getName());
            toShowSearchResult(event.getName());
        }
    }

    public void toShowSearchResult(String name) {
        // Puts the term into the box so it shows the term when the user comes back.
        search_ed.setText(name);
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("searchName", name);
        ActivityStartUtils.startActivityWithBundle(this, ShopAllGoodsActivity.class,bundle );

    }
}
