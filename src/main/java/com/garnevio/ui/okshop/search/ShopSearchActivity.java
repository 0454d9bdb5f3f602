/*
 * Search screen for the shop: the user types a term or taps a hot word, the term is saved into a
 * comma-joined history string in preferences, and a goods list screen is opened for it. History is
 * read into the history adapter at start and rewritten after every search, while hot words arrive
 * asynchronously from the presenter through loadHotSearchListSuccess. Hot word taps reach this
 * activity as NewShopHotSearchEvent over EventBus, so they only work while it is registered
 * between onCreate and onDestroy. Both the button and the event path run updateSearchHistory, then
 * toShowSearchResult.
 */
package com.garnevio.ui.okshop.search;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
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
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;
import com.garnevio.ui.okshop.search.data.HotSearchBean;
import com.garnevio.ui.okshop.search.data.NewShopHotSearchEvent;
import com.garnevio.utils.FlowLayoutManager;
import com.garnevio.utils.MySpUtils;
import com.garnevio.utils.OnClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_shopsearch_layout)
public class ShopSearchActivity extends BaseActivity<ShopSearchPresenter> implements ShopSeaerchView {

    RelativeLayout back_rl;
    EditText search_ed;
    TextView do_search_tv;
    ImageView shopsearch_delete_img;
    RecyclerView history_content;
    RecyclerView hot_content;

    SearchHotAdapter hotAdapter;
    SearchHistoryAdapter historyAdapter;

    /**
     * Extra received on launch and forwarded unchanged to the results screen as "key".
     */
    private String key;

    /**
     * Kept so a second tap on the delete icon does not open another dialog while one is showing.
     */
    TipsDialog delete_dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the hot word tap events handled by onAdapterClickItemToSearch; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ShopSearchPresenter createPresenter() {
        return new ShopSearchPresenter();
    }

    @Override
    protected void initView() {
        key = getIntent().getStringExtra("key");
        back_rl = findViewById(R.id.back_rl);
        search_ed = findViewById(R.id.search_ed);
        do_search_tv = findViewById(R.id.do_search_tv);
        shopsearch_delete_img = findViewById(R.id.shopsearch_delete_img);
        history_content = findViewById(R.id.history_content);
        hot_content = findViewById(R.id.hot_content);

        // Starts empty. It is filled by loadSearchHistory in initListener.
        historyAdapter = new SearchHistoryAdapter(new ArrayList<>(),this);
        history_content.setLayoutManager(new FlowLayoutManager());
        history_content.setAdapter(historyAdapter);

        back_rl.setOnClickListener(this);
        do_search_tv.setOnClickListener(this);
        shopsearch_delete_img.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Splits the stored history on commas into the list shown; a null or empty stored string shows
     * an empty list.
     */
    public void loadSearchHistory(){
        List<String> list = new ArrayList<>();
        String history = MySpUtils.loadNewShopSearchHistory(this);
        if(StringUtils.isEmpty(history)){
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        }else{
            String[] split = history.split(",");
            for (int i = 0 ;i<split.length;i++){
                list.add(split[i]);
            }
            historyAdapter.setData(list);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves name to the front of the history and keeps at most five entries. Example: stored
     * "a,b,c,d,e" with name "c" gives "c,a,b,d,e"; with name "f" the five older entries are more
     * than four, so only the first four are kept and the result is "f,a,b,c,d". The new string is
     * saved, then split again to refresh the history list.
     */
    public void updateSearchHistory(String name){
        //存缓存
        String history = MySpUtils.loadNewShopSearchHistory(this);
        StringBuffer buffer = new StringBuffer("");
        if(StringUtils.isEmpty(history)){
            buffer.append(name);
        }else{
            String[] split = history.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i=0;i<split.length;i++){
                list.add(split[i]);
            }

            // Drops the earlier copy so a repeated search appears only once, at the front.
            if(list.contains(name)){
                list.remove(name);
            }

            //变新的历史
            buffer.append(name);
            buffer.append(",");
            // With more than four older entries only the four newest are kept, with no comma after
            // the last.
            if(list.size()>4){
                for (int i = 0 ;i<4;i++){
                    buffer.append(list.get(i));
                    if(i!=3){
                        buffer.append(",");
                    }
                }
            }else {
                for(int i = 0;i<list.size();i++){
                    buffer.append(list.get(i));
                    if(i!=(list.size()-1)){
                        buffer.append(",");
                    }
                }
            }
        }
        MySpUtils.saveNewShopSearchHistory(this,buffer.toString());
        //展示
        String history2 = buffer.toString();
        ArrayList<String> list2 = new ArrayList<>();
        String[] split2 = history2.split(",");
        for(int i = 0;i<split2.length;i++){
            list2.add(split2[i]);
        }
        historyAdapter.setData(list2);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the term into the search box, including for tapped hot words, then opens
     * AllGoodsActivity with the launch key and the term as searchName.
     */
    public void toShowSearchResult(String name){
        search_ed.setText(name);
        //跳转搜索结果展示界面
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        bundle.putString("searchName",name);
        Intent intent = new Intent(this,AllGoodsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click goes on only when OnClickUtils.isFastClick returns true; otherwise it is
        // dropped.
        if (!OnClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.back_rl:
                finish();
                break;
            case R.id.do_search_tv:
                String name = search_ed.getText().toString();
                // Rejects empty or whitespace-only input with a toast; a valid term is stored and
                // searched untrimmed, so surrounding spaces become part of the history entry.
                if(StringUtils.isEmpty(name)||StringUtils.isEmpty(name.trim())){
                    XToastUtil.showToast("搜索条件不能为空");
                    return;
                }

                //存缓存
                updateSearchHistory(name);

                //跳转搜索结果展示界面
                toShowSearchResult(name);
                break;
            case R.id.shopsearch_delete_img:
                if(delete_dialog!=null&&delete_dialog.isShowing()){
                    return;
                }
                delete_dialog = new TipsDialog(this);
                delete_dialog.showListener("提示", "确认删除全部历史记录？", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        delete_dialog.cancel();
                    }

                    @Override
                    public void sureClick() {
                        // Clears the list on screen and the stored string together, so a later
                        // loadSearchHistory also finds nothing.
                        historyAdapter.setData(new ArrayList<>());
                        historyAdapter.notifyDataSetChanged();
                        MySpUtils.saveNewShopSearchHistory(ShopSearchActivity.this,"");
                        delete_dialog.cancel();
                    }
                });
                break;
        }
    }

    /**
     * Delivered on the main thread, which the history list update and activity start need; it
     * receives the event built by SearchHotAdapter.buildEvent for a tapped hot word.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdapterClickItemToSearch(NewShopHotSearchEvent event){
        if(event!=null){
            String name = event.getName();

            //存缓存
            updateSearchHistory(name);

            //跳转搜索结果展示界面
            toShowSearchResult(name);
        }
    }

    @Override
    protected void initListener() {
       // History is loaded here so that it shows even when the hot word request fails.
       loadSearchHistory();
       // Requests the hot words; the answer comes back through loadHotSearchListSuccess.
       mPresenter.loadHotSearch();
    }

    @Override
    public void loadHotSearchListSuccess(List<HotSearchBean> data) {
        // A null result leaves the hot area as it was; otherwise each entry is reduced to its
        // words text, and a fresh adapter and flow layout replace any earlier ones.
        if(data!=null){
            List<String> newData = new ArrayList<>();
            for (int i = 0 ;i<data.size();i++){
                newData.add(data.get(i).getWords());
            }
            hotAdapter = new SearchHotAdapter(newData,this);
            hot_content.setLayoutManager(new FlowLayoutManager());
            hot_content.setAdapter(hotAdapter);
        }
    }
}
