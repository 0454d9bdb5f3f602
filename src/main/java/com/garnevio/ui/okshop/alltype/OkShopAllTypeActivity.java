/*
 * Shows a two-pane category browser: a left ListView of top-level categories, and a right
 * XRecyclerView listing the second-level groups of the selected category. initData asks the
 * presenter for the category tree, and the presenter calls back into getData. getData picks the
 * starting category from the "key" intent extra, flags it as selected and fills both panes.
 * Tapping a left row moves the flag and swaps the right pane's data.
 */
package com.garnevio.ui.okshop.alltype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.adapter.ClassDetailMainAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.ui.okshop.search.ShopSearchActivity;

import java.util.List;

@YContentView(R.layout.activity_okshop_alltype_layout)
public class OkShopAllTypeActivity extends BaseActivity<OkShopAllTypePresenter> implements OkShopAllTypeView{
    private ListView listViewLeft;
    private  List<ClassifiyEntity.Data>mListCommonEntity;
    private String id;
    private ClassDetailMainAdapter classDetailMainAdapter;
    private XRecyclerView recyclView;
    private ClassifiyEntity.Data current;
    /**
     * Starting row index kept as a decimal string and compared with ""+i; it defaults to "0" and
     * is only assigned in getData.
     */
    private String position="0";
    private TextView do_cancle_tv,search_tv;
    RelativeLayout back_rl;
    private String key,keyName;

    @Override
    protected OkShopAllTypePresenter createPresenter() {
        return new OkShopAllTypePresenter();
    }

    @Override
    protected void initView() {
        // Category id from the caller; it chooses the starting row in getData and is passed on to
        // the search screen.
        key=getIntent().getStringExtra("key");
        keyName=getIntent().getStringExtra("keyName");

        search_tv=(TextView)findViewById(R.id.search_tv);
        do_cancle_tv=(TextView)findViewById(R.id.do_cancle_tv);
        back_rl=(RelativeLayout) findViewById(R.id.back_rl);

        listViewLeft = (ListView) findViewById(R.id.listView_left);
        recyclView = (XRecyclerView) findViewById(R.id.recycler_view);
        // Right-pane rows are rendered by OkShopAllTypeDetailHolder, so the data set there must be
        // ClassifiyEntity.Data.Children items.
        recyclView.getAdapter().bindHolder(new OkShopAllTypeDetailHolder());
    }

    @Override
    protected void initListener() {
        search_tv.setOnClickListener(this);
        do_cancle_tv.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {//左侧点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {

                // Needs getData to have run first, since classDetailMainAdapter and
                // mListCommonEntity are created only there. Only the tapped row gets isc true and
                // is kept in current.
                for (int i = 0; i < classDetailMainAdapter.getCount(); i++) {

                    if (position != i) {
                        ((ClassifiyEntity.Data) classDetailMainAdapter.getItem(i)).setIsc(false);
                    } else {
                        ((ClassifiyEntity.Data) classDetailMainAdapter.getItem(i)).setIsc(true);
                        current = (ClassifiyEntity.Data) classDetailMainAdapter.getItem(i);
                    }
                }
                classDetailMainAdapter.notifyDataSetChanged();
                // Only the index stored in the field position matches, so setData runs once per
                // click, with the children of the tapped row (the int parameter, which shadows the
                // field); the field is not changed here.
                for (int i = 0; i < mListCommonEntity.size(); i++) {
                    if (OkShopAllTypeActivity.this.position.equals(""+i)) {
                        recyclView.getAdapter().setData(0, mListCommonEntity.get(position).getChildren());
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.do_cancle_tv:
                finish();
                break;
            case R.id.search_tv:
                Intent intent = new Intent(this, ShopSearchActivity.class);
                Bundle aa=new Bundle();
                aa.putString("key",key);
                intent.putExtras(aa);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        mPresenter.getClssifiy();

    }

    @Override
    public void getData(List<ClassifiyEntity.Data> mListCommonEntity) {
        //适配左侧栏目的数据
       this. mListCommonEntity = mListCommonEntity;
        // With an empty key the index is "0"; otherwise an entry whose id, as a string, equals key
        // sets it, and a later match wins. With no match it keeps its previous value. Example: key
        // "15" with ids 3, 15, 22 gives "1".
        for (int i = 0; i <mListCommonEntity.size() ; i++) {
            if (StringUtils.isEmpty(key)) {
                position="0";
            }else {
                if ((""+mListCommonEntity.get(i).getId()).equals(key)) {
                    position=""+i;
                }
            }

        }
        for (int i = 0; i <mListCommonEntity.size(); i++) {
            if (position.equals(""+i)) {
                mListCommonEntity.get(i).setIsc(true);
            }else {
                mListCommonEntity.get(i).setIsc(false);
            }
        }


       classDetailMainAdapter = new ClassDetailMainAdapter(mContext, mListCommonEntity);
        listViewLeft.setAdapter(classDetailMainAdapter);
        // With an empty list no loop body runs and the right pane keeps whatever it held.
        for (int i = 0; i < mListCommonEntity.size(); i++) {
            if (position.equals(""+i)) {
                recyclView.getAdapter().setData(0, mListCommonEntity.get(i).getChildren());
            }
        }
    }
}
