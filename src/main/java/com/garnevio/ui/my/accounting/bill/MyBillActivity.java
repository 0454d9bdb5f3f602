/*
 * Shows a paged bill list that can be filtered two ways: a three-tab row picks the trade type, and
 * a collapsible five-column grid picks category tags. The tab handler writes tradeType and the
 * grid handler edits upload_search. Both then push these values into the presenter and ask it to
 * refresh. iniTypeData rebuilds type_list for the current tradeType, and showType re-marks the
 * saved tags on it whenever the grid is opened. isOpen records whether the grid panel is visible,
 * which decides whether a tab change must rebuild the grid immediately.
 */
package com.garnevio.ui.my.accounting.bill;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TabEntity;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.my.accounting.bill.data.TypeCheckEntity;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_mybill_layout)
public class MyBillActivity extends BaseActivity<MyBillPresenter> implements MyBillView {

    XRecyclerView xRecyclerView;
    RecyclerView recyclerView;
    RelativeLayout check_rl;
    LinearLayout top_ll;
    CommonTabLayout tabLayout;
    /**
     * Tab order defines the positions 0, 1, 2 that onTabSelect maps to "", "INCOME" and "EXPEND".
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    ImageView check_type_img;
    TextView check_type_name;
    BillTypeAdapter billTypeAdapter;
    //上传后台查询账单的数据
    private List<String> upload_search = new ArrayList<>();
    /**
     * Replaced by a fresh list on every iniTypeData call, so the adapter only sees the new entries
     * after setList is called with it again.
     */
    private List<TypeCheckEntity> type_list = new ArrayList<>();
    /**
     * "" for all trades, or "INCOME" / "EXPEND"; passed unchanged to the presenter as the request
     * type.
     */
    private String tradeType = "";
    /**
     * True while the tag grid panel is shown; toggled only by the two click targets in onClick.
     */
    boolean isOpen;
    Button close_typecheck_btn;
    RelativeLayout show_type_rl;

    @Override
    protected MyBillPresenter createPresenter() {
        return new MyBillPresenter();
    }

    @Override
    protected void initView() {
        isOpen = false;
        xRecyclerView = findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new BillListHolder(), 0);
        recyclerView = findViewById(R.id.type_content);
        close_typecheck_btn = findViewById(R.id.close_typecheck_btn);
        close_typecheck_btn.setOnClickListener(this);

        show_type_rl = findViewById(R.id.show_type_rl);

        // The adapter keeps the list instance given here until a later setList swaps in the list
        // rebuilt by iniTypeData.
        billTypeAdapter = new BillTypeAdapter(mContext, type_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        billTypeAdapter.setClickToSearch(new BillTypeAdapter.ClickToSearch() {
            @Override
            public void onClick(int currentID) {
                // An empty selection means the 全部 entry at index 0 is the checked item. Clicking
                // it again does nothing; clicking any other tag unchecks 全部 and starts the
                // selection with that tag.
                if (upload_search.size() == 0) {
                    if (currentID == 0) {
                        return;
                    } else {
                        (billTypeAdapter.getList().get(0)).setCheck(false);
                        (billTypeAdapter.getList().get(currentID)).setCheck(true);
                        upload_search.add(billTypeAdapter.getList().get(currentID).getTag());
                    }
                } else {
                    // 全部 clicked while tags are selected: rebuild the grid so only 全部 is checked
                    // and drop every selected tag.
                    if (currentID == 0) {
                        iniTypeData();
                        upload_search.clear();
                        billTypeAdapter.setList(type_list);
                    } else {
                        TypeCheckEntity currentEntity = billTypeAdapter.getList().get(currentID);
                        // With exactly one tag selected, clicking it again is ignored, so the
                        // selection can only become empty through 全部. Example: [TASK_BILL], click
                        // 任务 → unchanged; click 红包 → [TASK_BILL, RED_PACKAGE_BILL]; then click 任务
                        // → [RED_PACKAGE_BILL].
                        if (upload_search.size() == 1) {
                            if (currentEntity.isCheck()) {
                                return;
                            } else {
                                currentEntity.setCheck(true);
                                upload_search.add(currentEntity.getTag());
                            }
                        } else {
                            if (currentEntity.isCheck()) {
                                currentEntity.setCheck(false);
                                upload_search.remove(currentEntity.getTag());
                            } else {
                                currentEntity.setCheck(true);
                                upload_search.add(currentEntity.getTag());
                            }
                        }
                    }
                }
                // Reached only when the selection changed; the early returns above skip both the
                // redraw and the reload.
                billTypeAdapter.notifyDataSetChanged();
                Log.i("当前选中", upload_search.toString());
                mPresenter.setType(tradeType);
                // The presenter gets this same list object, so it reads the selection as it stands
                // when the request is built.
                mPresenter.setList(upload_search);
                mPresenter.refreshData();
            }
        });
        recyclerView.setAdapter(billTypeAdapter);

        check_rl = findViewById(R.id.check_type_rl);
        check_rl.setOnClickListener(this);
        top_ll = findViewById(R.id.top_ll);
        tabLayout = findViewById(R.id.tabLayout);
        check_type_name = findViewById(R.id.check_type_name);
        check_type_img = findViewById(R.id.check_type_img);

        // Tab labels for all / income / expense; keep this order in step with the switch in
        // onTabSelect.
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("收入", 0, 0));
        mTabEntities.add(new TabEntity("支出", 0, 0));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting the type already in effect returns early, so no reload happens and the
                // tag selection is kept.
                switch (position) {
                    case 0:
                        if (tradeType.equals("")) {
                            return;
                        }
                        tradeType = "";
                        break;
                    case 1:
                        if (tradeType.equals("INCOME")) {
                            return;
                        }
                        tradeType = "INCOME";
                        break;
                    case 2:
                        if (tradeType.equals("EXPEND")) {
                            return;
                        }
                        tradeType = "EXPEND";
                        break;
                }
                // Each type offers a different tag set, so the selection is cleared and an open
                // grid is rebuilt with only 全部 checked.
                upload_search.clear();
                // When the grid is closed it is not rebuilt here, because showType rebuilds it
                // from tradeType the next time it opens.
                if (isOpen) {
                    iniTypeData();
                    billTypeAdapter.setList(type_list);
                    billTypeAdapter.notifyDataSetChanged();
                }
                mPresenter.setType(tradeType);
                mPresenter.setList(upload_search);
                mPresenter.refreshData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Shown by the list when it has no rows to display.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin,
                "暂无相关账单信息"));
    }

    @Override
    protected void initListener() {
        mPresenter.init();
    }

    @Override
    protected void initData() {
        // Builds the grid for the initial type and gives the presenter the filter values that
        // onRequest reads for every page.
        iniTypeData();
        mPresenter.setList(upload_search);
        mPresenter.setType(tradeType);
    }

    // 按当前交易类型生成筛选项列表
    public void iniTypeData() {
        // A new list is built on each call with 全部 first and the only checked entry; the click
        // handler depends on 全部 being at index 0.
        type_list = new ArrayList<>();
        // The all-types case lists every tag. INCOME leaves out 转出, 靓号, 贵族 and 盖章, and EXPEND
        // leaves out 转入 and 充值. With 其他 appended, that gives 15, 11 and 13 entries.
        switch (tradeType) {
            case "":
                type_list.add(new TypeCheckEntity("全部", true, "#222222", "#0B69FF", R.mipmap.screen_btn_all_nor, R.mipmap.screen_btn_all_sel, ""));
                type_list.add(new TypeCheckEntity("任务", false, "#222222", "#0B69FF", R.mipmap.screen_btn_task_nor, R.mipmap.screen_btn_task_sel, "TASK_BILL"));
                type_list.add(new TypeCheckEntity("红包", false, "#222222", "#0B69FF", R.mipmap.screen_btn_red_nor, R.mipmap.screen_btn_red_sel, "RED_PACKAGE_BILL"));
                type_list.add(new TypeCheckEntity("礼物", false, "#222222", "#0B69FF", R.mipmap.screen_btn_gift_nor, R.mipmap.screen_btn_gift_sel, "GIFT_BILL"));
                type_list.add(new TypeCheckEntity("商城", false, "#222222", "#0B69FF", R.mipmap.screen_btn_shop_nor, R.mipmap.screen_btn_shop_sel, "SHOP_BILL"));
                type_list.add(new TypeCheckEntity("聊主", false, "#222222", "#0B69FF", R.mipmap.screen_btn_chater_nor, R.mipmap.screen_btn_chater_sel, "VIRTUAL_LOVER_BILL"));
                type_list.add(new TypeCheckEntity("聊天室", false, "#222222", "#0B69FF", R.mipmap.screen_btn_tchater_nor, R.mipmap.screen_btn_tchater_sel, "CHAR_ROOM_BILL"));
                type_list.add(new TypeCheckEntity("转入", false, "#222222", "#0B69FF", R.mipmap.screen_btn_shiftto_nor, R.mipmap.screen_btn_shiftto_sel, "CHANGE_INTO_BILL"));
                type_list.add(new TypeCheckEntity("转出", false, "#222222", "#0B69FF", R.mipmap.screen_btn_rollout_nor, R.mipmap.screen_btn_rollout_sel, "ROLL_OUT_BILL"));
                type_list.add(new TypeCheckEntity("充值", false, "#222222", "#0B69FF", R.mipmap.screen_btn_recharge_nor, R.mipmap.screen_btn_recharge_sel, "RECHARGE_BILL"));
                type_list.add(new TypeCheckEntity("兑换", false, "#222222", "#0B69FF", R.mipmap.screen_btn_exchange_nor, R.mipmap.screen_btn_exchange_sel, "EXCHANGE_BILL"));
                type_list.add(new TypeCheckEntity("靓号", false, "#222222", "#0B69FF", R.mipmap.screen_btn_liang_nor, R.mipmap.screen_btn_liang_sel, "COOL_NUMBER_BILL"));
                type_list.add(new TypeCheckEntity("贵族", false, "#222222", "#0B69FF", R.mipmap.screen_btn_vip_nor, R.mipmap.screen_btn_vip_sel, "NOBLE_BILL"));
                type_list.add(new TypeCheckEntity("盖章", false, "#222222", "#0B69FF", R.mipmap.screen_btn_seal_nor, R.mipmap.screen_btn_seal_sel, "SEAL_BILL"));
                break;
            case "INCOME":
                type_list.add(new TypeCheckEntity("全部", true, "#222222", "#0B69FF", R.mipmap.screen_btn_all_nor, R.mipmap.screen_btn_all_sel, ""));
                type_list.add(new TypeCheckEntity("任务", false, "#222222", "#0B69FF", R.mipmap.screen_btn_task_nor, R.mipmap.screen_btn_task_sel, "TASK_BILL"));
                type_list.add(new TypeCheckEntity("红包", false, "#222222", "#0B69FF", R.mipmap.screen_btn_red_nor, R.mipmap.screen_btn_red_sel, "RED_PACKAGE_BILL"));
                type_list.add(new TypeCheckEntity("礼物", false, "#222222", "#0B69FF", R.mipmap.screen_btn_gift_nor, R.mipmap.screen_btn_gift_sel, "GIFT_BILL"));
                type_list.add(new TypeCheckEntity("商城", false, "#222222", "#0B69FF", R.mipmap.screen_btn_shop_nor, R.mipmap.screen_btn_shop_sel, "SHOP_BILL"));
                type_list.add(new TypeCheckEntity("聊主", false, "#222222", "#0B69FF", R.mipmap.screen_btn_chater_nor, R.mipmap.screen_btn_chater_sel, "VIRTUAL_LOVER_BILL"));
                type_list.add(new TypeCheckEntity("聊天室", false, "#222222", "#0B69FF", R.mipmap.screen_btn_tchater_nor, R.mipmap.screen_btn_tchater_sel, "CHAR_ROOM_BILL"));
                type_list.add(new TypeCheckEntity("转入", false, "#222222", "#0B69FF", R.mipmap.screen_btn_shiftto_nor, R.mipmap.screen_btn_shiftto_sel, "CHANGE_INTO_BILL"));
                type_list.add(new TypeCheckEntity("充值", false, "#222222", "#0B69FF", R.mipmap.screen_btn_recharge_nor, R.mipmap.screen_btn_recharge_sel, "RECHARGE_BILL"));
                type_list.add(new TypeCheckEntity("兑换", false, "#222222", "#0B69FF", R.mipmap.screen_btn_exchange_nor, R.mipmap.screen_btn_exchange_sel, "EXCHANGE_BILL"));
                break;
            case "EXPEND":
                type_list.add(new TypeCheckEntity("全部", true, "#222222", "#0B69FF", R.mipmap.screen_btn_all_nor, R.mipmap.screen_btn_all_sel, ""));
                type_list.add(new TypeCheckEntity("任务", false, "#222222", "#0B69FF", R.mipmap.screen_btn_task_nor, R.mipmap.screen_btn_task_sel, "TASK_BILL"));
                type_list.add(new TypeCheckEntity("红包", false, "#222222", "#0B69FF", R.mipmap.screen_btn_red_nor, R.mipmap.screen_btn_red_sel, "RED_PACKAGE_BILL"));
                type_list.add(new TypeCheckEntity("礼物", false, "#222222", "#0B69FF", R.mipmap.screen_btn_gift_nor, R.mipmap.screen_btn_gift_sel, "GIFT_BILL"));
                type_list.add(new TypeCheckEntity("商城", false, "#222222", "#0B69FF", R.mipmap.screen_btn_shop_nor, R.mipmap.screen_btn_shop_sel, "SHOP_BILL"));
                type_list.add(new TypeCheckEntity("聊主", false, "#222222", "#0B69FF", R.mipmap.screen_btn_chater_nor, R.mipmap.screen_btn_chater_sel, "VIRTUAL_LOVER_BILL"));
                type_list.add(new TypeCheckEntity("聊天室", false, "#222222", "#0B69FF", R.mipmap.screen_btn_tchater_nor, R.mipmap.screen_btn_tchater_sel, "CHAR_ROOM_BILL"));
                type_list.add(new TypeCheckEntity("转出", false, "#222222", "#0B69FF", R.mipmap.screen_btn_rollout_nor, R.mipmap.screen_btn_rollout_sel, "ROLL_OUT_BILL"));
                type_list.add(new TypeCheckEntity("兑换", false, "#222222", "#0B69FF", R.mipmap.screen_btn_exchange_nor, R.mipmap.screen_btn_exchange_sel, "EXCHANGE_BILL"));
                type_list.add(new TypeCheckEntity("靓号", false, "#222222", "#0B69FF", R.mipmap.screen_btn_liang_nor, R.mipmap.screen_btn_liang_sel, "COOL_NUMBER_BILL"));
                type_list.add(new TypeCheckEntity("贵族", false, "#222222", "#0B69FF", R.mipmap.screen_btn_vip_nor, R.mipmap.screen_btn_vip_sel, "NOBLE_BILL"));
                type_list.add(new TypeCheckEntity("盖章", false, "#222222", "#0B69FF", R.mipmap.screen_btn_seal_nor, R.mipmap.screen_btn_seal_sel, "SEAL_BILL"));
                break;
        }
        // 其他 is appended after every case, so it is always the last grid entry.
        type_list.add(new TypeCheckEntity("其他", false, "#222222", "#0B69FF", R.mipmap.screen_btn_seal_other, R.mipmap.screen_btn_seal_other_sel, "OTHER_BILL"));
    }

    public void showType() {
        // Rebuilds from scratch, then re-applies the saved selection, so the grid matches
        // upload_search even if entities were modified while it was closed.
        iniTypeData();
        //根据已有的数据显示当前选中的
        if (upload_search.size() != 0) {
            for (int i = 0; i < upload_search.size(); i++) {
                String tagStr = upload_search.get(i);
                //遍历type—list，找到对应项
                for (int j = 0; j < type_list.size(); j++) {
                    TypeCheckEntity entity = type_list.get(j);
                    // Tags not present in the current type's list are skipped, leaving nothing
                    // checked for them.
                    if (entity.getTag().equals(tagStr)) {
                        entity.setCheck(true);
                        break;
                    }
                }
                // Any saved tag means 全部 is unchecked. Example: [GIFT_BILL] yields 礼物 checked and
                // 全部 unchecked.
                type_list.get(0).setCheck(false);
            }
        }
        billTypeAdapter.setList(type_list);
        billTypeAdapter.notifyDataSetChanged();
        showExpend();
    }

    // 显示列表和按钮
    public void showExpend() {
        show_type_rl.setVisibility(View.VISIBLE);
        // The blue matches the selected-text colour given to the grid entries.
        check_type_name.setTextColor(Color.parseColor("#0B69FF"));
        check_type_img.setImageResource(R.mipmap.bill_btn_retract);
    }

    // 隐藏列表和按钮
    public void cancleExpend() {
        show_type_rl.setVisibility(View.GONE);
        // Restores the collapsed header colour and arrow; the selection in upload_search is kept.
        check_type_name.setTextColor(Color.parseColor("#1D1D1D"));
        check_type_img.setImageResource(R.mipmap.bill_btn_dd);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only the two registered ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            // Opening goes through showType to rebuild and re-mark the grid, while closing only
            // hides it.
            case R.id.check_type_rl:
                if (isOpen) {
                    isOpen = false;
                    cancleExpend();
                } else {
                    isOpen = true;
                    showType();
                }
                break;
            // The close button always collapses, whatever isOpen was.
            case R.id.close_typecheck_btn:
                isOpen = false;
                cancleExpend();
                break;
        }
    }

    /**
     * The presenter's init uses this list to build its page controller.
     */
    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
