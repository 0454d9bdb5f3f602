/*
 * Lists a guild's members filtered by role type, with pull-to-refresh and paged loading. A picker
 * at the top opens a panel of nine role entries; choosing one maps its position to a type code,
 * resets to page one and reloads. For each page the presenter reports the viewer's level, then the
 * total page count, then the rows. setListData replaces or appends the rows after pushing level,
 * type and guild id into the row holder. guildId and user_level come from the launching intent,
 * and a ChannelAdiminEvent also reloads from page one.
 */
package com.garnevio.ui.channel.personlist;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AdmintorEntity;
import com.garnevio.ui.channel.personlist.data.TypeCheckBean;
import com.garnevio.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_channelpersonllist_layout)
public class ChannelPersonListActivity extends BaseActivity<ChannelPersonListPresenter>
  implements ChannelPersonListView ,BGARefreshLayout.BGARefreshLayoutDelegate{
  private XRecyclerView recyclerView;
  private String  guildId;
   private   String user_level;
   /**
    * Role type code sent to the API. initData starts it at "2", and updateData sets it from the
    * selected position.
    */
   private    String now_Type;

    ChannelPersonListHolder show_holder;
    TextView type_check_tv;
    RelativeLayout type_check_rl;
    ImageView type_check_img;
    RecyclerView  type_re;
    LinearLayout tool_ll;
    Button close_btn;
     List<TypeCheckBean> all_type_list;
    TypeCheckAdapter adapter;
    /**
     * Tracks whether the role panel is showing, so the picker click toggles it.
     */
    boolean  isOpen;
     /**
      * One-based page number. Page 1 replaces the list and higher pages append to it.
      */
     int   now_page=1;
      /**
       * Total pages from the last response. It is 0 until the first response arrives, so load-more
       * is refused before then.
       */
      int max_page;
   private  TextView  num_tv;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);

  }

  @Override
  protected ChannelPersonListPresenter createPresenter() {

    return new ChannelPersonListPresenter();
  }

  @Override
  protected void initView() {
    num_tv=findViewById(R.id.tv_num);
    guildId=getIntent().getStringExtra("guildId");
    user_level=getIntent().getStringExtra("user_level");
    type_check_tv=findViewById(R.id.channel_person_type_tv);
    recyclerView=findViewById(R.id.recyclerView);
    type_check_rl=findViewById(R.id.type_check_rl);
    type_check_img=findViewById(R.id.channel_type_isopen_img);
    type_re=findViewById(R.id.tool_type_recycle);
    tool_ll=findViewById(R.id.tool_ll);
    close_btn=findViewById(R.id.close_tool_btn);
    close_btn.setOnClickListener(this);
    type_check_rl.setOnClickListener(this);
    adapter=new TypeCheckAdapter(this);
    type_re.setLayoutManager(new LinearLayoutManager(this));
    type_re.setAdapter(adapter);
    XRecyclerViewAdapter xAdapter = recyclerView.getAdapter();
    // The holder is kept so setListData can update its level, type and guild id before rows are
    // bound.
    show_holder=new ChannelPersonListHolder(user_level,now_Type);
    xAdapter.bindHolder(show_holder,0);
    xAdapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
    recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setDelegate(this);

  }

  @Override
  protected void initListener() {
    adapter.setAdapterUtils(new AdapterUtils() {
      @Override
      public void onClcik(int position) {
        // Clicking the entry that is already checked does nothing. Otherwise the check mark moves,
        // the list reloads for the new type, and the panel closes.
        int now_check=adapter.getNow_check();
        if(now_check==position){
          return;
        }
        adapter.getData().get(now_check).setCheck(false);
        adapter.setNow_check(position);
        adapter.getData().get(position).setCheck(true);
        adapter.notifyDataSetChanged();
        updateData(position);
        dismissTools();
      }
    });
  }
public    void updateData(int position){
    // Maps the position to a type code. Example: position 0 gives "2", position 7 gives "9", and
    // position 8 gives "11", so code "10" is never requested.
    int type=position+2;
    if(position==8){
      type=11;
    }
    now_Type=type+"";
    type_check_tv.setText(adapter.getData().get(position).getName());
    // Resetting to page 1 makes setListData replace the old type's rows instead of appending to
    // them.
    now_page=1;
  loadData();
}
  @Override
  protected void initData() {
  now_page=1;
  // A zero max_page keeps load-more from fetching until the first response sets the real count.
  max_page=0;
    isOpen=false;
    all_type_list=new ArrayList<>();
    all_type_list.add(new TypeCheckBean("频道持有者"));
    all_type_list.add(new TypeCheckBean("频道总管理"));
    all_type_list.add(new TypeCheckBean("频道管理员"));
      all_type_list.add(new TypeCheckBean("一级子频道管理员"));
      all_type_list.add(new TypeCheckBean("二级子频道管理员"));
      all_type_list.add(new TypeCheckBean("频道会员"));
      all_type_list.add(new TypeCheckBean("频道嘉宾"));
      all_type_list.add(new TypeCheckBean("临时嘉宾"));
      all_type_list.add(new TypeCheckBean("广播员"));
    // Checking the first entry with type "2" matches what updateData(0) would produce.
    all_type_list.get(0).setCheck(true);
    adapter.setNow_check(0);
    now_Type="2";
    adapter.setData(all_type_list);
    adapter.notifyDataSetChanged();
    loadData();
  }
public    void   showTools(){
    tool_ll.setVisibility(View.VISIBLE);
    type_check_img.setImageResource(R.mipmap.pd_btn_pack);
    isOpen=true;
}
  public    void   dismissTools(){
      isOpen=false;
      type_check_img.setImageResource(R.mipmap.pd_btn_dd);
      tool_ll.setVisibility(View.GONE);

  }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.type_check_rl:
              if(!isOpen){
                showTools();
              }else{
                dismissTools();
              }
                break;
            case R.id.close_tool_btn:
                  dismissTools();
                break;
        }
    }
  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    now_page=1;
    loadData();
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    // now_page is advanced before the check and stays advanced when false is returned. Example:
    // with max_page 3 after page 3, the next attempt makes it 4 and loads nothing. A refresh or
    // type change resets it to 1.
    now_page++;
    if(now_page<=max_page){
      loadData();
      return true;
    }else{
      return  false;
    }

  }
  @Override
  public   void setMaxPage(int maxPage){
    max_page=maxPage;
  }

  @Override
  public void setListData(List<AdmintorEntity> list) {
    if(now_page==1){
      if(list!=null&&list.size()>0){
        num_tv.setVisibility(View.VISIBLE);
      }else{
        num_tv.setVisibility(View.GONE);
      }
    }else{
      num_tv.setVisibility(View.VISIBLE);
    }
    // The holder values are set before the data so every row bound by this update sees the current
    // level and type.
    show_holder.setNow_level(user_level);
    show_holder.setNow_type(now_Type);
    show_holder.setGuildId(guildId);
    if(now_page==1){
      recyclerView.endRefreshing();
      recyclerView.getAdapter().setData(0,list);
    }else {
      recyclerView.endLoadingMore();
      // The adapter's current list is extended in place and set back, so a null page adds nothing.
      List<AdmintorEntity> data=recyclerView.getAdapter().getData(0);
      if(list!=null){
        data.addAll(list);
      }
      recyclerView.getAdapter().setData(0,data);
    }
  // The count text changes only when the list is non-empty. After an empty first page the label is
  // hidden rather than given a new count.
  if(recyclerView.getAdapter().getData(0)!=null&&recyclerView.getAdapter().getData(0).size()>0){
    num_tv.setText("人数:"+recyclerView.getAdapter().getData(0).size()+"位");
  }
  }


  public void loadData() {
    // Logs the type code, then requests the current page for the current type.
    Log.i("当前type",now_Type);
    mPresenter.getData(guildId,now_Type,now_page);
  }

  @Override
  public void setUserLevel(String level) {
      user_level=level;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void  event(ChannelAdiminEvent channelAdiminEvent){
    // Reloads from the first page, so the result replaces the list.
    now_page=1;
    mPresenter.getData(guildId,now_Type,now_page);

  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
