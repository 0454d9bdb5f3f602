/*
 * Shows a two-pane category browser: top-level categories in a left ListView and the selected
 * category's children in a right RecyclerView. The starting category id arrives as the "key"
 * intent extra. The presenter fetches the whole category tree and hands it to getData, which picks
 * the starting row by matching ids, marks it selected and fills both panes. Tapping a left row
 * moves the selection mark and swaps the right pane's list. The search bar opens the search screen
 * with the same key. The right adapter is created in initListener and must exist before getData
 * runs.
 */
package com.velvotra.alltab;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.alltab.adapter.AllTypeLeftAdapter;
import com.velvotra.alltab.adapter.AllTypeRightAdapter;
import com.velvotra.alltab.data.ClassifiyEntity;
import com.velvotra.search.ShopSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class OkShopAllTypeActivity extends BaseMvpActivity<OkShopAllTypePresenter> implements OkShopAllTypeView, View.OnClickListener {

    private String keyName;
    private String key;
    private TextView do_cancle_tv;
    RelativeLayout back_rl;
    private TextView search_tv;
    private RecyclerView recyclView;
    /**
     * Selected left-row index, kept as a decimal string and compared to loop counters converted
     * with ""+j; it starts at "0".
     */
    private String position="0";
    AllTypeRightAdapter rightAdapter;
    private List<ClassifiyEntity.Data> mListCommonEntity;
    private ListView listViewLeft;
    private AllTypeLeftAdapter leftAdapter;

    @Override
    public void onClick(View v) {
        // A click proceeds only when isFastClick returns true; otherwise the tap is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.search_tv) {
            Bundle b = new Bundle();
            // Passes the incoming category id on unchanged; it is null when the intent had no
            // "key" extra.
            b.putString("key", key);
            ActivityStartUtils.startActivityWithBundle(this, ShopSearchActivity.class, b);
        } else if (v.getId() == R.id.back_rl) {
            finish();
        }else if (v.getId() == R.id.do_cancle_tv) {
            finish();
        }
    }

    @Override
    protected OkShopAllTypePresenter buildPresenter() {
        return new OkShopAllTypePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_alltype_layout;
    }

    @Override
    protected void initView() {
        key = getIntent().getStringExtra("key");
        keyName = getIntent().getStringExtra("keyName");


        search_tv = (TextView) findViewById(R.id.search_tv);
        do_cancle_tv = (TextView) findViewById(R.id.do_cancle_tv);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        listViewLeft = (ListView) findViewById(R.id.listView_left);
        recyclView = (RecyclerView) findViewById(R.id.type_content);
    }

    @Override
    protected void initListener() {
        search_tv.setOnClickListener(this);
        do_cancle_tv.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        recyclView.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new AllTypeRightAdapter(R.layout.holder_all_type_right_layout, new ArrayList<>());
        // The empty view shows while the right list has no items, including before the tree
        // arrives.
        rightAdapter.setEmptyView(R.layout.holder_empty_layout);
        recyclView.setAdapter(rightAdapter);

        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the isc flag on the clicked row and clears it on every other row, so
                // exactly one left row carries it.
                for (int i = 0; i < leftAdapter.getCount(); i++) {
                    if (position != i) {
                        ((ClassifiyEntity.Data) leftAdapter.getItem(i)).setIsc(false);
                    } else {
                        ((ClassifiyEntity.Data) leftAdapter.getItem(i)).setIsc(true);
                    }
                }
                leftAdapter.notifyDataSetChanged();

                for(int j=0;j<mListCommonEntity.size();j++){
                    if(OkShopAllTypeActivity.this.position.equals(""+j)){
                        rightAdapter.setList(mListCommonEntity.get(position).getChildren());
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        getPresenter().getDetailTypeTree();
    }

    @Override
    public void getData(List<ClassifiyEntity.Data> mListCommonEntity) {
        // With an empty key the start row is 0. Otherwise it is the last row whose id equals the
        // key: ids 3, 7, 9 with key "7" give "1". If no id matches, position keeps its previous
        // value, which is "0" on first load.
        this.mListCommonEntity=mListCommonEntity;
        for (int j = 0; j < mListCommonEntity.size(); j++) {
            if (StrUtils.isEmpty(key)) {
                position = "0";
            } else {
                if (("" + mListCommonEntity.get(j).getId()).equals(key)) {
                    position = "" + j;
                }
            }
        }
        //刷 新标题
        for (int s = 0; s < mListCommonEntity.size(); s++) {
            // Flags only the chosen row, so the left list opens with that row marked.
            if (position.equals("" + s)) {
                mListCommonEntity.get(s).setIsc(true);
            } else {
                mListCommonEntity.get(s).setIsc(false);
            }
        }
        // The new left adapter wraps the delivered list, so it reads the isc flags set above, and
        // the click handler later updates those same entries.
        this.leftAdapter = new AllTypeLeftAdapter(this, mListCommonEntity);
        listViewLeft.setAdapter(this.leftAdapter);

        // Loads the chosen row's children into the right pane.
        for(int j=0;j<mListCommonEntity.size();j++){
            if(position.equals(""+j)){
                rightAdapter.setList(mListCommonEntity.get(j).getChildren());
            }
        }
    }
}
