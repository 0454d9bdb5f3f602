/*
 * Lets the user add goods to a group-buying activity by gathering results from three picker
 * screens before submitting. Request code 201 returns the chosen activity id and name. Code 202
 * returns the chosen goods list, and 203 returns the spec and stock list for one goods. The
 * adapter holds the goods, goodsIdList mirrors their ids in the same order, and map keeps each
 * goods's spec list by goods id. judgeClick reruns after each change that affects the confirm
 * button, and loadSuccess closes the screen after submission.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.ActivityModeListActivity;
import com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity.adapter.AddGroupWorkSaveGoodsAdapter;
import com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity.data.AddGoodsNetWorkBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.GoodsSpecSettingActivity;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.SelectSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.SelectGoodsListActivity;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加拼团商品
 */
public class AddGroupWorkSaveActivity extends BaseMvpActivity<AddGroupWorkSaveActivityPresenter> implements AddGroupWorkSaveActivityView, View.OnClickListener {
    private TextView activity_mode_tv;
    private TextView tv_buy_limit_tv;
    private EditText edit_buy_num;
    private TextView tv_open_group_limit_tv;
    private EditText edit_open_group_num;
    private TextView is_select_goods_tv;
    private RecyclerView recyclerView;
    private TextView confirm_tv;
    /**
     * Goods ids in the adapter's row order; it is sent to the goods picker, rebuilt from each 202
     * result and shortened at the same index when a row is deleted.
     */
    private ArrayList<String> goodsIdList = new ArrayList<>();
    private AddGroupWorkSaveGoodsAdapter addGroupWorkSaveGoodsAdapter;

    /**
     * Id of the chosen activity, null until a 201 result arrives; it is sent back to the mode list
     * and submitted as activityId.
     */
    private String selectActivityId;

    /**
     * Spec and stock lists keyed by goods id, filled from 203 results. Entries for goods dropped
     * by a later 202 result stay here and are read again only if that goods is picked again,
     * because every read goes through goods in the adapter.
     */
    private Map<String, ArrayList<SelectSpecBean>> map = new HashMap<>();

    @Override
    protected AddGroupWorkSaveActivityPresenter buildPresenter() {
        return new AddGroupWorkSaveActivityPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_work_save_layout;
    }

    @Override
    protected void initView() {
        activity_mode_tv = findViewById(R.id.activity_mode_tv);
        tv_buy_limit_tv = findViewById(R.id.tv_buy_limit_tv);
        edit_buy_num = findViewById(R.id.edit_buy_num);
        tv_open_group_limit_tv = findViewById(R.id.tv_open_group_limit_tv);
        edit_open_group_num = findViewById(R.id.edit_open_group_num);
        is_select_goods_tv = findViewById(R.id.is_select_goods_tv);
        recyclerView = findViewById(R.id.recyclerView);
        confirm_tv = findViewById(R.id.confirm_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addGroupWorkSaveGoodsAdapter = new AddGroupWorkSaveGoodsAdapter(R.layout.holder_add_group_work_save_goods_layout, new ArrayList<>());
        recyclerView.setAdapter(addGroupWorkSaveGoodsAdapter);
    }

    @Override
    protected void initListener() {
        activity_mode_tv.setOnClickListener(this);
        is_select_goods_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        addGroupWorkSaveGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same fast-click gate as onClick: row taps are handled only when isFastClick()
                // returns true.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // Opens the spec screen for the tapped goods with its earlier spec list. If that
                // goods has none yet, the "goodsSpecList" extra holds null; while the map is
                // empty, the extra is left out.
                if (view.getId() == R.id.spec_stock_tv) {
                    GoodsGroupSaveBean goodsGroupSaveBean = addGroupWorkSaveGoodsAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", goodsGroupSaveBean);
                    if (map.size() != 0) {
                        bundle.putSerializable("goodsSpecList", map.get(goodsGroupSaveBean.getGoodsId()));
                    }
                    Intent intent = new Intent(getContext(), GoodsSpecSettingActivity.class);
                    intent.putExtras(bundle);
                    // Request code 203 routes the returned spec list to onActivityResult, which
                    // stores it under the returned goods id.
                    startActivityForResult(intent, 203);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                } else if (view.getId() == R.id.del_tv) {
                    // Deleting a row removes that goods from the map, from goodsIdList and from
                    // the adapter list at the same position, keeping the id list aligned with the
                    // rows.
                    List<GoodsGroupSaveBean> list = addGroupWorkSaveGoodsAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            if (map.size() != 0) {
                                map.remove(list.get(i).getGoodsId());
                            }
                            goodsIdList.remove(i);
                            list.remove(i);
                        }
                    }
                    // With no goods left, the "已选择" label set after picking is cleared.
                    if (list.size() == 0) {
                        is_select_goods_tv.setText("");
                    }
                    addGroupWorkSaveGoodsAdapter.setList(list);

                    // Deleting a row can empty the goods list, so the confirm button state is
                    // rechecked.
                    judgeClick();
                }
            }
        });

        edit_buy_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text skips the clean-up but still rechecks the button, since an empty buy
                // limit keeps confirm disabled.
                String num = edit_buy_num.getText().toString();
                if (StrUtils.isEmpty(num)) {

                    judgeClick();
                    return;
                }
                // A leading zero is removed: "0" becomes "1" and "05" becomes "5". setText runs
                // this watcher again with the new text, and the cursor is moved to the end.
                if (num.startsWith("0")) {
                    if (num.length() == 1) {
                        edit_buy_num.setText("1");
                    } else {
                        edit_buy_num.setText(num.substring(1, num.length()));
                    }
                    edit_buy_num.setSelection(edit_buy_num.length());
                }
                // Values above 999 are capped, so "1500" is replaced by "999"; the check parses
                // the text read before the zero clean-up.
                if (Integer.parseInt(num) > 999) {
                    edit_buy_num.setText("999");
                    edit_buy_num.setSelection(edit_buy_num.length());
                }

                judgeClick();
            }
        });
        edit_open_group_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = edit_open_group_num.getText().toString();
                if (StrUtils.isEmpty(num)) {
                    judgeClick();
                    return;
                }
                // Same clean-up as the buy limit: "0" turns into "1", another leading zero is
                // dropped, and values above 999 become "999".
                if (num.startsWith("0")) {
                    if (num.length() == 1) {
                        edit_open_group_num.setText("1");
                    } else {
                        edit_open_group_num.setText(num.substring(1, num.length()));
                    }
                    edit_open_group_num.setSelection(edit_open_group_num.length());
                }
                if (Integer.parseInt(num) > 999) {
                    edit_open_group_num.setText("999");
                    edit_open_group_num.setSelection(edit_open_group_num.length());
                }

                judgeClick();
            }
        });
    }

    /**
     * Starts from disabled with the faded background. It enables confirm only when an activity
     * name is shown, the trimmed buy limit is non-empty and at least one goods is listed. The
     * open-group limit is not among these checks, and spec lists are checked only when confirm is
     * tapped.
     */
    public void judgeClick() {
        confirm_tv.setEnabled(false);
        confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20_alpha_60);
        if (StrUtils.isEmpty(activity_mode_tv.getText().toString())) {
            return;
        }
        if (StrUtils.isEmpty(edit_buy_num.getText().toString().trim())) {
            return;
        }
        if (addGroupWorkSaveGoodsAdapter.getData().size() == 0) {
            return;
        }
        confirm_tv.setEnabled(true);
        confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.activity_mode_tv) {
            Bundle bundle = new Bundle();
            // The current activity id goes to the mode list; it is null before the first pick.
            // Request code 201 returns the new id and name.
            bundle.putString("selectActivityId", selectActivityId);
            Intent intent = new Intent(getContext(), ActivityModeListActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 201);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } else if (v.getId() == R.id.is_select_goods_tv) {
            Bundle bundle = new Bundle();
            // The current goods ids go to the picker; request code 202 returns the full
            // replacement list.
            bundle.putSerializable("goodsIdList", goodsIdList);
            Intent intent = new Intent(getContext(), SelectGoodsListActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 202);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        } else if (v.getId() == R.id.confirm_tv) {

            // Every listed goods must have a non-empty spec list in the map. The first goods
            // without one is named in a toast, and the submit stops before the dialog appears.
            for (GoodsGroupSaveBean bean : addGroupWorkSaveGoodsAdapter.getData()) {
                String goodsId = bean.getGoodsId();
                ArrayList<SelectSpecBean> specBeans = map.get(goodsId);
                if (specBeans == null || specBeans.size() == 0) {
                    ToastUtils.show("请设置" + bean.getGoodsName() + "的规格库存");
                    return;
                }
            }
            TipsDialog dialog = new TipsDialog(getContext());
            // The prompt says goods cannot be withdrawn after approval until the activity ends;
            // only the sure button builds and sends the request.
            dialog.showListener("提示", " 商品审核通过后，在活动结束之前不能取消商品，是否确定参与？", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    dialog.dismiss();
                    AddGoodsNetWorkBean dataBean = new AddGoodsNetWorkBean();
                    dataBean.setActivityId(selectActivityId);
                    // Both limits are sent as the raw field text, so an empty open-group field
                    // goes out as an empty string.
                    dataBean.setBuyLimit(edit_buy_num.getText().toString());
                    dataBean.setCreateLimit(edit_open_group_num.getText().toString());
                    List<GoodsGroupSaveBean> goodsList = addGroupWorkSaveGoodsAdapter.getData();
                    List<AddGoodsNetWorkBean.GoodsSnapshotAddDTOS> goodsSnapshotAddDTOS = new ArrayList<>();
                    // One snapshot entry per listed goods, in adapter order, at first carrying
                    // only the goods id.
                    for (GoodsGroupSaveBean bean : goodsList) {
                        AddGoodsNetWorkBean.GoodsSnapshotAddDTOS dtos = new AddGoodsNetWorkBean.GoodsSnapshotAddDTOS();
                        dtos.setGoodsId(bean.getGoodsId());
                        goodsSnapshotAddDTOS.add(dtos);
                    }
                    for (AddGoodsNetWorkBean.GoodsSnapshotAddDTOS bean : goodsSnapshotAddDTOS) {
                        String goodId = bean.getGoodsId();
                        // The check before the dialog found a non-empty spec list for each listed
                        // goods. Each spec's key and price are copied, and its number is sent as
                        // the stock.
                        ArrayList<SelectSpecBean> specList = map.get(goodId);
                        List<AddGoodsNetWorkBean.GoodsSnapshotAddDTOS.SpecAndStockDTOS> specAndStockDTOS = new ArrayList<>();
                        for (SelectSpecBean specBean : specList) {
                            AddGoodsNetWorkBean.GoodsSnapshotAddDTOS.SpecAndStockDTOS stockDTOS = new AddGoodsNetWorkBean.GoodsSnapshotAddDTOS.SpecAndStockDTOS();
                            stockDTOS.setKey(specBean.getKey());
                            stockDTOS.setPrice(specBean.getPrice());
                            stockDTOS.setStock(specBean.getNumber());
                            specAndStockDTOS.add(stockDTOS);
                        }
                        bean.setSpecAndStockDTOS(specAndStockDTOS);
                    }
                    dataBean.setGoodsSnapshotAddDTOS(goodsSnapshotAddDTOS);
                    getPresenter().addGroupWorkSaveGoods(dataBean);
                }
            });
        }
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar deftTitleBar = new DeftTitleBar(getContext());
        // Title bar text reads "参与活动".
        deftTitleBar.setTitleText("参与活动");
        return deftTitleBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the request code and the result code to match, so a picker that closes
        // with any other result code changes nothing.
        if (requestCode == 201 && resultCode == 201) {
            Bundle bundle = data.getExtras();
            selectActivityId = bundle.getString("selectActivityId");
            String selectActivityName = bundle.getString("selectActivityName");
            activity_mode_tv.setText(selectActivityName);
            judgeClick();
        } else if (requestCode == 202 && resultCode == 202) {
            Bundle bundle = data.getExtras();
            // A 202 result replaces the whole selection: ids are rebuilt from the returned list,
            // and the adapter shows exactly that list.
            goodsIdList.clear();
            ArrayList<GoodsGroupSaveBean> goodsList = (ArrayList<GoodsGroupSaveBean>) bundle.getSerializable("goodsList");
            for (int i = 0; i < goodsList.size(); i++) {
                goodsIdList.add(goodsList.get(i).getGoodsId());
            }
            addGroupWorkSaveGoodsAdapter.setList(goodsList);
            // "已选择" shows that goods are chosen; an empty returned list clears the label.
            if (goodsList.size() != 0) {
                is_select_goods_tv.setText("已选择");
            } else {
                is_select_goods_tv.setText("");
            }
            judgeClick();

        } else if (requestCode == 203 && resultCode == 203) {
            // The goods id returned in the result, not the tapped row, decides which map entry
            // gets the spec list. No button recheck follows, because judgeClick does not look at
            // specs.
            Bundle bundle = data.getExtras();
            ArrayList<SelectSpecBean> specList = (ArrayList<SelectSpecBean>) bundle.getSerializable("goodsSpecList");
            String goodsIdInSpec = bundle.getString("goodsId");
            map.put(goodsIdInSpec, specList);
        }
    }

    @Override
    public void loadSuccess() {
        // Closes the screen when the view is told the submission succeeded.
        finish();
    }
}
