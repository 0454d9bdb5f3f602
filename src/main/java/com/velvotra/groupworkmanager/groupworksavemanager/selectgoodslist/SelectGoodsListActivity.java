/*
 * Lets the user pick goods from a paged, searchable list and hand the picked entries back to the
 * calling screen. initData asks the presenter for the first page and for the three-level category
 * tree. The presenter answers through setTotalPage, setData and getDetailsTypeTreeSuccess. The
 * search text and the applied category ids feed loadNoraml for page 1 and onLoadMore for later
 * pages. A side drawer holds three category grids; taps there change only the pending ids
 * classifyId1-3 until the confirm button copies them into selectClassifyId1-3 and reloads. Tapping
 * add_goods returns every row whose isSelect() is true, with result code 202.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter.GoodsClassifyListAdapter;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter.GoodsClassifyListAdapter2;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter.GoodsClassifyListAdapter3;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter.GoodsListAdapter;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsTypeListBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGoodsListActivity extends BaseMvpActivity<SelectGoodsListPresenter> implements SelectGoodsListView, View.OnClickListener {
    private DrawerLayout draw_layout;
    private ImageView img_back;
    private ClearEditText edit_goods_name;
    private ImageView img_search;
    private LinearLayout select_classify_ll;
    private TextView classify_tv;
    private RefreshLayout refreshLayout;
    private RecyclerView goods_list_recyclerView;
    private LinearLayout all_select_ll;
    private ImageView all_select_img;
    private TextView add_goods;

    private RecyclerView classify1_recyclerView;
    private RecyclerView classify2_recyclerView;
    private RecyclerView classify3_recyclerView;
    private TextView clear_tv;
    private TextView select_classify;

    /**
     * Category filter sent with each list request. It is rebuilt before every request from the
     * deepest applied level, and it is empty when no level is applied.
     */
    private String categoryId = "";
    private boolean allSelect = false;
    private String goodsName;
    /**
     * Ids of goods the caller already holds. initView replaces this with the list passed in the
     * launching intent, and setData pre-selects any loaded row whose goodsId matches one of them.
     */
    private ArrayList<String> goodsIdList=new ArrayList<>();
    private GoodsListAdapter goodsListAdapter;
    private TextView text_tv;

    /**
     * Pending drawer choices for levels one to three, where 0 means nothing is chosen at that
     * level. Taps in the grids change only these, and picking a higher level resets the deeper
     * ones to 0.
     */
    private int classifyId1 = 0;
    private int classifyId2 = 0;
    private int classifyId3 = 0;
    /**
     * Name of the category tapped most recently at any level. It is shown in classify_tv when the
     * drawer choice is confirmed.
     */
    private String classifyName;
    /**
     * Applied category ids that the list requests actually use. They change only when
     * select_classify confirms the drawer, and opening the drawer copies them back into the
     * pending ids.
     */
    private int selectClassifyId1 = 0;
    private int selectClassifyId2 = 0;
    private int selectClassifyId3 = 0;
    private GoodsClassifyListAdapter goodsClassifyListAdapter1;
    private GoodsClassifyListAdapter2 goodsClassifyListAdapter2;
    private GoodsClassifyListAdapter3 goodsClassifyListAdapter3;

    @Override
    protected SelectGoodsListPresenter buildPresenter() {
        return new SelectGoodsListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_goods_list_layout;
    }

    @Override
    protected void initView() {
        iniState();
        // The launching intent must carry extras holding a serializable list under goodsIdList;
        // getExtras() returns null when there are none, and this line then throws.
        goodsIdList = (ArrayList<String>) getIntent().getExtras().getSerializable("goodsIdList");
        draw_layout = (DrawerLayout) findViewById(R.id.draw_layout);
        img_back = (ImageView) findViewById(R.id.img_back);
        edit_goods_name = (ClearEditText) findViewById(R.id.edit_goods_name);
        img_search = (ImageView) findViewById(R.id.img_search);
        select_classify_ll = (LinearLayout) findViewById(R.id.select_classify_ll);
        classify_tv = (TextView) findViewById(R.id.classify_tv);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        goods_list_recyclerView = (RecyclerView) findViewById(R.id.goods_list_recyclerView);
        all_select_ll = (LinearLayout) findViewById(R.id.all_select_ll);
        all_select_img = (ImageView) findViewById(R.id.all_select_img);
        add_goods = (TextView) findViewById(R.id.add_goods);

        classify1_recyclerView = (RecyclerView) findViewById(R.id.classify1_recyclerView);
        classify2_recyclerView = (RecyclerView) findViewById(R.id.classify2_recyclerView);
        classify3_recyclerView = (RecyclerView) findViewById(R.id.classify3_recyclerView);
        clear_tv = (TextView) findViewById(R.id.clear_tv);
        select_classify = (TextView) findViewById(R.id.select_classify);

        // Empty view that the goods adapter shows when the list has no rows.
        View notDataViewMain = View.inflate(getContext(), R.layout.empty_group_work_save_manager_goods_list_layout, null);
        text_tv = notDataViewMain.findViewById(R.id.text_tv);
        text_tv.setText("您还没有上架商品~");
        goods_list_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsListAdapter = new GoodsListAdapter(R.layout.holder_group_work_mannager_select_goods_list_layout, new ArrayList<>());
        goods_list_recyclerView.setAdapter(goodsListAdapter);
        goodsListAdapter.setEmptyView(notDataViewMain);
        // All three category levels use three-column vertical grids. Each adapter starts empty:
        // level one is filled from the type tree, and levels two and three from the children of
        // the tapped parent.
        classify1_recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        goodsClassifyListAdapter1 = new GoodsClassifyListAdapter(R.layout.holder_group_work_mannager_select_goods_classify_list_layout, new ArrayList<>());
        classify1_recyclerView.setAdapter(goodsClassifyListAdapter1);
        classify2_recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        goodsClassifyListAdapter2 = new GoodsClassifyListAdapter2(R.layout.holder_group_work_mannager_select_goods_classify_list_layout, new ArrayList<>());
        classify2_recyclerView.setAdapter(goodsClassifyListAdapter2);
        classify3_recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        goodsClassifyListAdapter3 = new GoodsClassifyListAdapter3(R.layout.holder_group_work_mannager_select_goods_classify_list_layout, new ArrayList<>());
        classify3_recyclerView.setAdapter(goodsClassifyListAdapter3);
    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
        img_search.setOnClickListener(this);
        select_classify_ll.setOnClickListener(this);
        all_select_ll.setOnClickListener(this);
        add_goods.setOnClickListener(this);
        clear_tv.setOnClickListener(this);
        select_classify.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Fetches the next page only while the current page is below the total reported by
                // setTotalPage. With allPage 3 and nowPage 3, for example, nothing is requested.
                if (allPage > nowPage) {
                    nowPage++;
                    // Picks the deepest applied level that is non-zero. With selectClassifyId1 5,
                    // selectClassifyId2 12 and selectClassifyId3 0 the request uses "12". This
                    // chain matches the one in loadNoraml, so both must change together.
                    if (selectClassifyId3 != 0) {
                        categoryId = selectClassifyId3 + "";
                    } else {
                        if (selectClassifyId2 != 0) {
                            categoryId = selectClassifyId2 + "";
                        } else {
                            if (selectClassifyId1 != 0) {
                                categoryId = selectClassifyId1 + "";
                            } else {
                                categoryId = "";
                            }
                        }
                    }

                    getPresenter().goodsList(categoryId, goodsName, nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 with the current search text and filters.
                loadNoraml();
            }
        });
        goodsListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the select_img child reacts, and a tap that ClickFastUtils rejects as too
                // fast is ignored.
                if (view.getId() == R.id.select_img) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }

                    List<GoodsGroupSaveBean> dates = goodsListAdapter.getData();
                    GoodsGroupSaveBean _date = dates.get(position);

                    // Toggles only the tapped row, and only when its getSelected() is "0"; rows
                    // marked "1" keep their state.
                    for (int i = 0; i < dates.size(); i++) {
                        if (i == position) {
                            if (_date.getSelected().equals("0")) {
                                dates.get(i).setSelect(!dates.get(i).isSelect());
                            }
                        }
                    }


                    // Recomputes the all-select flag. Rows marked "1" count as satisfied, the
                    // first "0" row that is not selected sets the flag false and stops the loop,
                    // and otherwise it ends true. On an empty list the previous value stays.
                    for (int i = 0; i < dates.size(); i++) {
                        if (dates.get(i).getSelected().equals("1")) {
                            allSelect = true;
                            continue;
                        }
                        if (!dates.get(i).isSelect()) {
                            allSelect = false;
                            break;
                        }
                        allSelect = true;

                    }


                    if (allSelect) {
                        all_select_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
                    } else {
                        all_select_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
                    }
                    // Rebinds the list so the changed check marks are drawn.
                    goodsListAdapter.setList(dates);


                }
            }
        });

        goodsClassifyListAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Marks only the tapped top-level entry and makes it the pending level-one choice.
                // It also clears the pending lower levels and loads the entry's children into
                // level two.
                List<GoodsTypeListBean> _Data1 = goodsClassifyListAdapter1.getData();

                for (int i = 0; i < _Data1.size(); i++) {
                    if (i == position) {
                        _Data1.get(i).setIsc(true);
                        classifyId1 = _Data1.get(i).getId();
                        classifyName = _Data1.get(i).getCategoryName();
                        classifyId2 = 0;
                        classifyId3 = 0;
                        // setClassify2Show also hides level three, because its contents belonged
                        // to the previous parent.
                        setClassify2Show(_Data1.get(i).getChildren());
                        continue;
                    }
                    _Data1.get(i).setIsc(false);
                }

                goodsClassifyListAdapter1.setList(_Data1);

            }
        });

        goodsClassifyListAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same pattern one level down: the tapped entry becomes the pending level-two
                // choice, and level three is reset and refilled from its children.
                List<GoodsTypeListBean.Children> _Data = goodsClassifyListAdapter2.getData();

                for (int i = 0; i < _Data.size(); i++) {
                    if (i == position) {
                        _Data.get(i).setIsc(true);
                        classifyId2 = _Data.get(i).getId();
                        classifyName = _Data.get(i).getCategoryName();
                        classifyId3 = 0;
                        setClassify3Show(_Data.get(i).getChildren());

                        continue;
                    }
                    _Data.get(i).setIsc(false);
                }

                goodsClassifyListAdapter2.setList(_Data);


            }
        });
        goodsClassifyListAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Level three has no children, so a tap only marks the entry and records its id
                // and name.
                List<GoodsTypeListBean.Children.Childrens> _Data = goodsClassifyListAdapter3.getData();
                for (int i = 0; i < _Data.size(); i++) {
                    if (i == position) {
                        _Data.get(i).setIsc(true);
                        classifyId3 = _Data.get(i).getId();
                        classifyName = _Data.get(i).getCategoryName();
                        continue;
                    }
                    _Data.get(i).setIsc(false);
                }

                goodsClassifyListAdapter3.setList(_Data);


            }
        });
    }


    /**
     * 关闭键盘
     */
    public void closeTypewriting() {
        // Hides the soft keyboard from whichever view holds focus, and does nothing when no view
        // is focused.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the children of a level-one entry in the level-two grid with nothing marked. Level
     * three stays hidden until a level-two entry is picked.
     */
    public void setClassify2Show(List<GoodsTypeListBean.Children> data) {
        for (GoodsTypeListBean.Children listBean : data) {
            listBean.setIsc(false);
        }
        goodsClassifyListAdapter2.setList(data);
        classify2_recyclerView.setVisibility(View.VISIBLE);
        classify3_recyclerView.setVisibility(View.GONE);
    }


    /**
     * Unmarks every first-level classify and hides levels two and three.
     */
    private void clearClassifyHighlight() {
        // Used when the drawer opens with no applied level, and by clear_tv. It leaves both the
        // pending and the applied ids unchanged.
        List<GoodsTypeListBean> _Data1 = goodsClassifyListAdapter1.getData();
        for (GoodsTypeListBean listBean : _Data1) {
            listBean.setIsc(false);
        }
        goodsClassifyListAdapter1.setList(_Data1);
        classify2_recyclerView.setVisibility(View.GONE);
        classify3_recyclerView.setVisibility(View.GONE);
    }

    /**
     * Fills level three with the children of a level-two entry, with none marked, and makes the
     * grid visible.
     */
    public void setClassify3Show(List<GoodsTypeListBean.Children.Childrens> data) {
        for (GoodsTypeListBean.Children.Childrens listBean : data) {
            listBean.setIsc(false);
        }
        goodsClassifyListAdapter3.setList(data);
        classify3_recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Every button here is debounced: a click that ClickFastUtils reports as too fast is
        // dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.img_back) {//关闭界面
            finish();

        } else if (i == R.id.img_search) {//搜索商品
            // The search text is stored and reused by later pages and refreshes until the next
            // search.
            goodsName = edit_goods_name.getText().toString();
            closeTypewriting();
            loadNoraml();

        } else if (i == R.id.select_classify_ll) {//分类筛选
            closeTypewriting();
            draw_layout.openDrawer(Gravity.END);
            // Opening the drawer discards unconfirmed choices by resetting the pending ids to the
            // applied ones. It then redraws the grids to match.
            classifyId1 = selectClassifyId1;
            classifyId2 = selectClassifyId2;
            classifyId3 = selectClassifyId3;

            // When a level one is applied, each level is searched by id and the matching entry is
            // marked. Its children are loaded into the next grid, which rebuilds the path the user
            // confirmed.
            if (selectClassifyId1 != 0) {
                classify1_recyclerView.setVisibility(View.VISIBLE);
                List<GoodsTypeListBean> _Data1 = goodsClassifyListAdapter1.getData();
                GoodsTypeListBean listBean1 = null;
                for (GoodsTypeListBean _listBean1 : _Data1) {

                    if (_listBean1.getId() == selectClassifyId1) {
                        listBean1 = _listBean1;
                        listBean1.setIsc(true);
                    } else {

                        _listBean1.setIsc(false);
                    }
                }

                goodsClassifyListAdapter1.setList(_Data1);

                GoodsTypeListBean.Children listBean2 = null;

                // Level two is filled from the children of the entry whose id equals
                // selectClassifyId1, so that entry has to be present in the loaded tree.
                List<GoodsTypeListBean.Children> _Data2 = listBean1.getChildren();
                for (GoodsTypeListBean.Children _listBean2 : _Data2) {
                    if (_listBean2.getId() == selectClassifyId2) {
                        listBean2 = _listBean2;
                        _listBean2.setIsc(true);
                    } else {
                        _listBean2.setIsc(false);
                    }

                }

                goodsClassifyListAdapter2.setList(_Data2);

                classify2_recyclerView.setVisibility(View.VISIBLE);

                // Level three is rebuilt and shown only when a level two is applied.
                if (selectClassifyId2 != 0) {
                    List<GoodsTypeListBean.Children.Childrens> _Data3 = listBean2.getChildren();
                    for (GoodsTypeListBean.Children.Childrens _listBean3 : _Data3) {

                        if (_listBean3.getId() == selectClassifyId3) {

                            _listBean3.setIsc(true);
                        } else {
                            _listBean3.setIsc(false);
                        }
                    }

                    goodsClassifyListAdapter3.setList(_Data3);

                    classify3_recyclerView.setVisibility(View.VISIBLE);
                }

            } else {
                clearClassifyHighlight();
            }


        } else if (i == R.id.all_select_ll) {//全选
            // selectCount stays 1 unless some row is marked "0". With no such row, including an
            // empty list, there is nothing to toggle and the click is ignored.
            int selectCount = 1;
            List<GoodsGroupSaveBean> dates = goodsListAdapter.getData();
            for (GoodsGroupSaveBean bean : dates) {
                if (bean.getSelected().equals("0")) {
                    selectCount = 0;
                }
            }
            if (selectCount != 0) {
                return;
            }


            // Flips the flag. When it turns on, every "0" row is selected; when it turns off,
            // every row is cleared. Rows marked "1" always end up unselected.
            allSelect = !allSelect;
            if (allSelect) {
                all_select_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
            } else {
                all_select_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
            }
            for (int i1 = 0; i1 < dates.size(); i1++) {
                if (allSelect) {
                    if (dates.get(i1).getSelected().equals("0")) {
                        dates.get(i1).setSelect(true);

                    } else {
                        dates.get(i1).setSelect(false);
                    }
                } else {
                    dates.get(i1).setSelect(false);
                }

            }

            goodsListAdapter.setList(dates);
        } else if (i == R.id.clear_tv) {//清除筛选
            // Clears only the pending choices and the grid marks. The applied filter and the list
            // stay as they are until select_classify confirms.
            classifyId1 = 0;
            classifyId2 = 0;
            classifyId3 = 0;
            clearClassifyHighlight();

        } else if (i == R.id.select_classify) {//筛选确定
            // Confirming applies the pending choices. classify_tv shows the last tapped category
            // name, or is blanked when all three levels are 0, and the list then reloads from page
            // 1.
            selectClassifyId1 = classifyId1;
            selectClassifyId2 = classifyId2;
            selectClassifyId3 = classifyId3;

            if (selectClassifyId1 == 0 && selectClassifyId2 == 0 && selectClassifyId3 == 0) {
                classify_tv.setText("");
            } else {
                classify_tv.setText(classifyName);
            }

            draw_layout.closeDrawer(Gravity.END);
            loadNoraml();


        } else if (i == R.id.add_goods) {//添加上架商品
            // Collects every row whose isSelect() is true, including rows pre-selected from
            // goodsIdList.
            List<GoodsGroupSaveBean> dates = goodsListAdapter.getData();
            List<GoodsGroupSaveBean> entryList = new ArrayList<>();
            for (GoodsGroupSaveBean date1 : dates) {
                if (date1.isSelect()) {
                    entryList.add(date1);
                }

            }
            // With at least one row, the list goes back to the caller under goodsList in the
            // launching intent, with result code 202. With none, a prompt is shown and the screen
            // stays open.
            if (entryList.size() > 0) {
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsList", (Serializable) entryList);
                intent.putExtras(bundle);
                setResult(202, intent);
                finish();
            } else {
                ToastUtils.show("请选择商品");
            }

        }
    }

    @Override
    protected void initData() {
        // Loads the first page with no filters and also requests the category tree for the drawer.
        loadNoraml();
        getPresenter().getDetailTypeTree();


    }

    @Override
    public void setTotalPage(int allPage) {
        // Stores the total page count that onLoadMore compares nowPage against. The presenter
        // calls this before setData for each page.
        this.allPage = allPage;
    }


    @Override
    public void setData(List<GoodsGroupSaveBean> data) {
        // Marks each incoming row whose goodsId is in goodsIdList, so goods the caller already
        // holds show as picked on every page.
        for (GoodsGroupSaveBean groupSaveBean : data) {
            for (String str : goodsIdList) {
                if (groupSaveBean.getGoodsId().equals(str)){
                    groupSaveBean.setSelect(true);
                }

            }
        }
        // Same all-select rule as the row tap, but computed over this page's rows only, so the
        // header check mark follows the most recently loaded page.
        for (GoodsGroupSaveBean bean : data) {
            if (bean.getSelected().equals("1")) {
                allSelect = true;
                continue;
            }
            if (!bean.isSelect()) {
                allSelect = false;
                break;
            }
            allSelect = true;

        }
        if (allSelect) {
            all_select_img.setImageResource(R.mipmap.shop_btn_check_sel_small);
        } else {
            all_select_img.setImageResource(R.mipmap.shop_btn_check_nor_small);
        }
        // Page 1 replaces the list and ends the refresh spinner; later pages are appended and end
        // the load-more spinner.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            goodsListAdapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            goodsListAdapter.addData(data);
        }
        // The page size is 20, matching the presenter's request. Fewer than 20 rows, or exactly 20
        // on the last page, stops load-more. For example, 13 rows, or 20 rows with nowPage and
        // allPage both 4, ends paging, while 20 rows on page 2 of 5 keeps it on.
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (data.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (data.size() == 20 && nowPage == allPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void getDetailsTypeTreeSuccess(List<GoodsTypeListBean> data) {
        // An empty tree leaves the drawer grids as they are.
        if (data.size() == 0) {
            return;
        }
        // Shows the top level and hides the lower two until an entry is tapped.
        goodsClassifyListAdapter1.setList(data);
        classify1_recyclerView.setVisibility(View.VISIBLE);
        classify2_recyclerView.setVisibility(View.GONE);
        classify3_recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loadNoraml() {
        // Resets to page 1 before choosing the category, so any search, refresh or confirmed
        // filter starts paging over.
        nowPage = 1;
        if (selectClassifyId3 != 0) {
            categoryId = selectClassifyId3 + "";
        } else {
            if (selectClassifyId2 != 0) {
                categoryId = selectClassifyId2 + "";
            } else {
                if (selectClassifyId1 != 0) {
                    categoryId = selectClassifyId1 + "";
                } else {
                    categoryId = "";
                }
            }
        }

        getPresenter().goodsList(categoryId, goodsName, nowPage);
    }
}
