/*
 * Category screen built on the same presenter and view contract as NewShopClassiftyActivity, with
 * a ListView on the left and a GridView on the right. initView reads the "id" and "position"
 * intent extras and binds both views. initData then calls ShopClassifiyPresenter.getClssifiy,
 * whose result comes back through getData.
 */
package com.garnevio.ui.shop.shopClassifiy;

import android.widget.GridView;
import android.widget.ListView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.adapter.ClassDetailMainAdapter;
import com.garnevio.adapter.ClassDetailSubAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

@YContentView(R.layout.activity_shop_classifiy)
public class ShopClassifiyActivity extends BaseActivity<ShopClassifiyPresenter> implements ShopClassifiyView {
    private ClassifiyEntity current;

    protected ListView listViewLeft;
    protected GridView listViewRight;
    private ClassDetailMainAdapter classDetailMainAdapter;
    private ClassDetailSubAdapter classDetailSubAdapter;
    private String id;
    private String position;

    @Override
    protected ShopClassifiyPresenter createPresenter() {
        return new ShopClassifiyPresenter();
    }

    @Override
    protected void initView() {
        // Both extras are read as strings and may be null if the launching intent did not set
        // them.
        id = getIntent().getStringExtra("id");
        position = getIntent().getStringExtra("position");
        listViewLeft = (ListView) findViewById(R.id.listView_left);
        listViewRight = (GridView) findViewById(R.id.listView_right);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The category list arrives later through getData on the view contract.
        mPresenter.getClssifiy();
    }

    @Override
    public void getData(List<ClassifiyEntity.Data> mListCommonEntity) {
    }

    @Override
    public void getTData(List<ClassifiyEntity.Data> list) {

    }
}
