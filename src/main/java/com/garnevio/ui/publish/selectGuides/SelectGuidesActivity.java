/*
 * Lets the user tick goods in one or two paged lists and returns the ticked ids to the caller.
 * initView reads the "level" extra: "EXALTED_LORD" hides the tab bar and shows only the all-goods
 * page, while any other non-empty value shows two tabs, all goods then my goods. initView also
 * resets the shared SelectNum list. When the "完成" menu item is pressed, onOptionsItemSelected
 * reads the adapter data of each fragment that was created, collects the id of every selected
 * entity into map0, returns the map with result code 200 and finishes.
 */
package com.garnevio.ui.publish.selectGuides;

import android.app.Fragment;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.viewPager.XViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.entity.GuideShopEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.holder.SelectGoodsHolder;
import com.garnevio.ui.publish.selectGuides.fragment.SelectAllGoodsFragment;
import com.garnevio.ui.publish.selectGuides.fragment.SelectMyGoodsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@YContentView(R.layout.activity_publish_select_guiides)
public class SelectGuidesActivity extends BaseActivity<SelectGuidesPresenter> implements SelectGuidesView{



    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;
    private SelectGoodsHolder selectGoods;
    BPageController pageController;
    /**
     * Starts at 5 and is replaced by each setNum call before being passed to the holder.
     */
    private int num=5;




    @Override
    protected SelectGuidesPresenter createPresenter() {
        return new SelectGuidesPresenter();
    }

    private CommonTabLayout tabLayout;
    private XViewPager viewPager;
    private TabLayoutBindViewPager tabLayoutBindViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    SelectMyGoodsFragment selectMyGoodsFragment;
    SelectAllGoodsFragment selectAllGoodsFragment;

    /**
     * Each key and its value are the same entity id, so an id selected in both tabs is stored only
     * once.
     */
    private Map<String,String> map0=new HashMap<>();

    @Override
    protected void initView() {
        tabLayout = (CommonTabLayout)findViewById(R.id.tabLayout);

        viewPager = (XViewPager)findViewById(R.id.viewpager);
        // The level extra decides how many pages the pager gets and whether the tab bar shows.
        String level=getIntent().getStringExtra("level");
        // A null or empty level skips both branches, so no fragment is added and the tab bar keeps
        // its layout visibility.
        if(!TextUtils.isEmpty(level)){
            if(level.equals("EXALTED_LORD")){
                tabLayout.setVisibility(View.GONE);
                selectAllGoodsFragment = new SelectAllGoodsFragment();

                fragments.add(selectAllGoodsFragment);
            }else {
                tabLayout.setVisibility(View.VISIBLE);
                // Tab order must match the order in which fragments are added below: index 0 is
                // all goods and index 1 is my goods.
                mTabEntities.add(new TabEntity("所有商品",0,0));
                mTabEntities.add(new TabEntity("我的商品",0,0));
                tabLayout.setTabData(mTabEntities);

                selectMyGoodsFragment = new SelectMyGoodsFragment();
                selectAllGoodsFragment = new SelectAllGoodsFragment();


                fragments.add(selectAllGoodsFragment);
                fragments.add(selectMyGoodsFragment);
            }
        }


        tabLayoutBindViewPager = new TabLayoutBindViewPager(tabLayout, viewPager);
        // Replaces the static list with a fresh empty one, so entries left by an earlier instance
        // of this screen are dropped.
        SelectNum.setList(new ArrayList<GuideShopEntity>());


        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeping every page alive means a swiped-away fragment keeps its recycler view and
        // selections, and the done item can still read them.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            // Hides the soft keyboard whenever a swipe starts or settles; the focus and
            // window-token checks avoid calling it when no view holds focus.
            @Override
            public void onPageScrollStateChanged(int i) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });

    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the value onOptionsItemSelected matches to collect the selection.
        MenuItem item=menu.add(0,2,0,"完成");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }
    @Override
    public void setNum(Integer value) {
        num=value;
        selectGoods.setSelectNum(num);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       if(item.getItemId()==2){
           // collect the ids of the selected goods from each tab
           if(selectAllGoodsFragment!=null){
               // The first data section of the adapter is cast to GuideShopEntity, and only
               // entities whose isSelect is true add their id.
               List<GuideShopEntity> list = (List<GuideShopEntity>)selectAllGoodsFragment.getRecyclerview().getAdapter().getData(0);
               for(GuideShopEntity entity:list){
                   if(entity.isSelect()){
                       map0.put(entity.getId(),entity.getId());
                   }
               }


           }
           // This fragment is null in the EXALTED_LORD case, where only the all-goods page exists.
           if(selectMyGoodsFragment!=null){
               List<GuideShopEntity> list0 = (List<GuideShopEntity>)selectMyGoodsFragment.getRecyclerview().getAdapter().getData(0);
               for(GuideShopEntity entity:list0){
                   if(entity.isSelect()){
                       map0.put(entity.getId(),entity.getId());
                   }
               }

           }
           // The cast works because map0 is created as a HashMap, which is Serializable and can be
           // put in the intent extra "idMap".
           setResult(200,new Intent().putExtra("idMap",(HashMap<String,String>)map0));
           finish();
       }
        return super.onOptionsItemSelected(item);
    }





    @Override
    public void onClick(View view) {
        super.onClick(view);
    }


}
