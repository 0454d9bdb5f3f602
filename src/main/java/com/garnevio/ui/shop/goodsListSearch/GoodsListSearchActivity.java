/*
 * Shows a two-column grid of goods matching the text passed in the intent extra "content", sorted
 * by a two-state order flag. The presenter reads the search text and the sort flag back through
 * getName and getOrderBy each time it requests a page. The recycler view must be set up in
 * initView before initData calls mPresenter.init(), because init wraps that recycler view in a
 * page controller. Tapping tvjg flips the sort flag, swaps the highlight between tvShang and
 * tvXia, and reloads the list from the start.
 */
package com.garnevio.ui.shop.goodsListSearch;

import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.holder.ShopMainBottomHolder;

import java.util.List;

@YContentView(R.layout.activity_goods_list)
public class GoodsListSearchActivity extends BaseActivity<GoodsListSearchPresenter>
    implements View.OnClickListener, GoodsListSearchView {

  protected XRecyclerView recyclerView;

  private String content;
  private String id;
  /**
   * The sort code sent with every request; it starts at "1" and tvjg toggles it between "1" and
   * "2".
   */
  private String orderBy = "1";
  protected TextView tvShang;
  protected TextView tvXia;

  @Override
  protected GoodsListSearchPresenter createPresenter() {
    return new GoodsListSearchPresenter();

  }

  @Override
  protected void initView() {
    id = getIntent().getStringExtra("id");
    // The search text that getName hands to the presenter as the first argument of the hot
    // request.
    content = getIntent().getStringExtra("content");
    toolbar = findViewById(R.id.toolbar);
    tvjg = findViewById(R.id.tvjg);
    tvjg.setOnClickListener(this);
    recyclerView = findViewById(R.id.recyclerView);
    btnRight = findViewById(R.id.btn_right);
    tvShang=findViewById(R.id.tv_shang);
    tvShang.setOnClickListener(this);
    tvXia=findViewById(R.id.tv_xia);
    tvXia.setOnClickListener(this);
    recyclerView.getAdapter().bindHolder(new ShopMainBottomHolder());
    // Two items per row; the holder is bound before the layout manager and adapter attachment are
    // set.
    recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
    recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());


  }

  @Override
  protected void initListener() {


  }

  @Override
  protected void initData() {
    // Builds the page controller around the recycler view and triggers the first load.
    mPresenter.init();
  }

  protected TextView tvjg;
  protected TextView btnRight;

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvjg:


        // Example: from "1", a tap sets "2", highlights tvXia and refreshes; a second tap restores
        // "1" and highlights tvShang.
        if (orderBy.equals("1")){
          orderBy="2";
          tvShang.setTextColor(getResources().getColor(R.color.color_33));
          tvXia.setTextColor(getResources().getColor(R.color.colorPrimary));
          mPresenter.refresh();
        } else{
          orderBy="1";
          mPresenter.refresh();
          tvShang.setTextColor(getResources().getColor(R.color.colorPrimary));
          tvXia.setTextColor(getResources().getColor(R.color.color_33));
        }
        break;
        case R.id.tv_shang:break;
    }
  }

  @Override
  public XRecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override
  public void getData(CommonEntity<List<ClassifiyEntity>> data) {
  }

  @Override
  public String getName() {
    return content;
  }

  @Override
  public String getOrderBy() {
    return orderBy;
  }
}
