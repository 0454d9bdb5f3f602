/*
 * Two-pane category browser: a ListView of top-level categories on the left and an XRecyclerView
 * of the selected category's children on the right. initData asks ShopClassifiyPresenter for the
 * categories. getData stores them, flags the entry whose index matches the "position" intent extra
 * and shows that entry's children. The "position" extra is compared with the decimal string of
 * each index, so "2" selects the third category. Tapping a left row moves the isc flag to that
 * row, refreshes the left adapter and swaps the right list.
 */
package com.garnevio.ui.shop.shopClassifiy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.adapter.ClassDetailMainAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.holder.NewShopClassiftyHolder;

import java.util.List;

@YContentView(R.layout.activity_new_shop_classifty)
public class NewShopClassiftyActivity extends BaseActivity<ShopClassifiyPresenter> implements ShopClassifiyView {
    /**
     * The category last tapped on the left; set only in the click handler.
     */
    private ClassifiyEntity.Data current;

    private ListView listViewLeft;
    private ClassDetailMainAdapter classDetailMainAdapter;
    private String id;
    private String position;
    private XRecyclerView recyclView;
    /**
     * The full category list from getData. Its indices match the left adapter's rows, which lets
     * the click handler index into it by the tapped position.
     */
    private List<ClassifiyEntity.Data> mListCommonEntity;

    @Override
    protected ShopClassifiyPresenter createPresenter() {
        return new ShopClassifiyPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        position = getIntent().getStringExtra("position");
        listViewLeft = (ListView) findViewById(R.id.listView_left);
        recyclView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclView.getAdapter().bindHolder(new NewShopClassiftyHolder());

    }

    @Override
    protected void initListener() {
        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets isc on the tapped row and clears it on all others, so the adapter can
                // highlight a single selection.
                for (int i = 0; i < classDetailMainAdapter.getCount(); i++) {
                    if (position != i) {
                        ((ClassifiyEntity.Data) classDetailMainAdapter.getItem(i)).setIsc(false);
                    } else {
                        ((ClassifiyEntity.Data) classDetailMainAdapter.getItem(i)).setIsc(true);
                        current = (ClassifiyEntity.Data) classDetailMainAdapter.getItem(i);
                    }
                }
                classDetailMainAdapter.notifyDataSetChanged();
                // Keeps a tapped position outside the stored list from indexing past its end; the
                // right pane then keeps its old data.
                if (position >= 0 && position < mListCommonEntity.size()) {
                    recyclView.getAdapter().setData(0, mListCommonEntity.get(position).getChildren());
                }
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter.getClssifiy();
    }

    @Override
    public void getData(List<ClassifiyEntity.Data> mListCommonEntity) {
        this.mListCommonEntity = mListCommonEntity;
        // Applies the initial selection from the "position" extra before the adapter is built, so
        // the first draw already shows it.
        for (int i = 0; i < mListCommonEntity.size(); i++) {
            if (position.equals(i + "")) {
                mListCommonEntity.get(i).setIsc(true);
            } else {
                mListCommonEntity.get(i).setIsc(false);
            }
        }
        classDetailMainAdapter = new ClassDetailMainAdapter(mContext, mListCommonEntity);
        listViewLeft.setAdapter(classDetailMainAdapter);
        // If no index matches "position", the right pane keeps whatever data it had.
        for (int i = 0; i < mListCommonEntity.size(); i++) {
            if (position.equals(i + "")) {
                recyclView.getAdapter().setData(0, mListCommonEntity.get(i).getChildren());
            }
        }
    }

    /**
     * This screen takes no action on getTData.
     */
    @Override
    public void getTData(List<ClassifiyEntity.Data> list) {

    }
}
