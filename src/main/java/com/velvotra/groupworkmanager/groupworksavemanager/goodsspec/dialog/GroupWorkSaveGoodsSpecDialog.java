/*
 * Bottom sheet that lets the user pick values for a goods item's specs and turns the picks into
 * priced combinations. The left list shows the specs and the right list shows the values of the
 * spec selected there; both work on mGoodsSpecBean's spec entries, whose select flags and value
 * beans change in place. init restores the value selection from the keys of earlier confirmed
 * combinations. Confirm builds a key per combination from the selected value indices, copies price
 * and stock from the matching price entry, drops those whose number is empty or "0" and passes the
 * rest to the listener set with setLister.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecValueBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.SelectSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.TemporarySelectSpec;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog.adapter.GroupWorkSaveSelectGoodsSpecAdapter;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog.adapter.GroupWorkSaveSelectGoodsSpecAdapter2;

import java.util.ArrayList;
import java.util.List;

public class GroupWorkSaveGoodsSpecDialog extends Dialog implements View.OnClickListener {
    private TextView close_tv;
    private TextView confirm_tv;
    private RecyclerView spec_recyclerView;
    private RecyclerView spec2_recyclerView;

    /**
     * Its spec entries carry the per-spec select flag and the value beans that both lists toggle
     * and that confirm reads.
     */
    private GoodsSpecBean mGoodsSpecBean;
    private GroupWorkSaveSelectGoodsSpecAdapter groupWorkSaveSelectGoodsSpecAdapter;
    private GroupWorkSaveSelectGoodsSpecAdapter2 groupWorkSaveSelectGoodsSpecAdapter2;
    /**
     * Holds the previously confirmed combinations passed to the constructor; init reads only their
     * keys, to preselect values.
     */
    private ArrayList<SelectSpecBean> selectSpecBeanList = new ArrayList<>();

    private GroupWorkSaveGoodsSpecLister groupWorkSaveGoodsSpecLister;

    public GroupWorkSaveGoodsSpecDialog(Context context, GoodsSpecBean goodsSpecBean,ArrayList<SelectSpecBean> list) {
        super(context, R.style.MyDialog);
        mGoodsSpecBean = goodsSpecBean;
        selectSpecBeanList = list;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_group_work_save_goods_spec_layout);
        close_tv = findViewById(R.id.close_tv);
        confirm_tv = findViewById(R.id.confirm_tv);
        spec_recyclerView = findViewById(R.id.spec_recyclerView);
        spec2_recyclerView = findViewById(R.id.spec2_recyclerView);

        close_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);

        spec_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupWorkSaveSelectGoodsSpecAdapter = new GroupWorkSaveSelectGoodsSpecAdapter(R.layout.holder_group_work_save_select_goods_spec_layout, new ArrayList<>());
        spec_recyclerView.setAdapter(groupWorkSaveSelectGoodsSpecAdapter);
        // Only the first spec is marked selected, so the left list opens on it, matching the
        // values the right list is filled with further down.
        List<GoodsSpecBean.SpecTreeDTOS> dtos = mGoodsSpecBean.getSpecDTO();
        for (int i = 0; i < dtos.size(); i++) {
            if (i == 0) {
                dtos.get(i).setSelect(true);
            } else {
                dtos.get(i).setSelect(false);
            }
        }

        groupWorkSaveSelectGoodsSpecAdapter.setList(dtos);
        // Builds a value bean list for every spec. Only the first two specs are filled here; later
        // specs get an empty list, which the left-list click fills on demand.
        for (int i = 0; i < dtos.size(); i++) {
            List<String> values = dtos.get(i).getValue();
            List<GoodsSpecValueBean> goodsSpecValueBeanList = new ArrayList<>();
            goodsSpecValueBeanList.clear();
            if (i == 0) {
                for (String s : values) {
                    goodsSpecValueBeanList.add(new GoodsSpecValueBean(s, false));
                }
                // Marks the first-spec value of every saved key; several keys with the same first
                // index just mark that value again.
                for (int j = 0; j < selectSpecBeanList.size(); j++) {
                    String key = selectSpecBeanList.get(j).getKey();
                    // The key starts with the first spec's value index, e.g. key "12" selects
                    // value 1 with two specs and value 12 with one.
                    goodsSpecValueBeanList.get(Integer.parseInt(key.substring(0, firstIndexLength(key, dtos)))).setSelect(true);//根据key设置选中状态
                }

            }else if(i == 1){
                for (String s : values) {
                    goodsSpecValueBeanList.add(new GoodsSpecValueBean(s, false));
                }
                for (int j = 0; j < selectSpecBeanList.size(); j++) {
                    String key = selectSpecBeanList.get(j).getKey();
                    // Everything after the first spec's index is the second spec's index, e.g. key
                    // "12" selects value 2.
                    goodsSpecValueBeanList.get(Integer.parseInt(key.substring(firstIndexLength(key, dtos)))).setSelect(true);//根据key设置选中状态
                }
            }
            dtos.get(i).setGoodsSpecValueBeans(goodsSpecValueBeanList);
        }

        spec2_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupWorkSaveSelectGoodsSpecAdapter2 = new GroupWorkSaveSelectGoodsSpecAdapter2(R.layout.holder_group_work_save_select_goods_spec2_layout, new ArrayList<>());
        spec2_recyclerView.setAdapter(groupWorkSaveSelectGoodsSpecAdapter2);
        // The right list starts with the first spec's values, matching the spec selected above.
        groupWorkSaveSelectGoodsSpecAdapter2.setList(dtos.get(0).getGoodsSpecValueBeans());


        // Selecting a spec on the left flags only that entry and puts its value beans into the
        // right list. These are the same bean objects stored on the entry, so toggles made on the
        // right are still there after switching away and back.
        groupWorkSaveSelectGoodsSpecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<GoodsSpecBean.SpecTreeDTOS> list = groupWorkSaveSelectGoodsSpecAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                        List<GoodsSpecValueBean> goodsSpecValueBeans = list.get(i).getGoodsSpecValueBeans();
                        // Specs past the second arrive here with the empty list set in init and
                        // get unselected beans on their first click; the first two keep their
                        // restored state.
                        if (goodsSpecValueBeans == null || goodsSpecValueBeans.size() == 0) {
                            List<String> values = list.get(i).getValue();
                            List<GoodsSpecValueBean> goodsSpecValueBeanList = new ArrayList<>();
                            goodsSpecValueBeanList.clear();
                            for (String s : values) {
                                goodsSpecValueBeanList.add(new GoodsSpecValueBean(s, false));
                            }
                            list.get(i).setGoodsSpecValueBeans(goodsSpecValueBeanList);
                        }
                        groupWorkSaveSelectGoodsSpecAdapter2.setList(list.get(i).getGoodsSpecValueBeans());
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                // Setting the list again redraws the select flags.
                groupWorkSaveSelectGoodsSpecAdapter.setList(list);
            }
        });
        // Values toggle independently, so any number of values per spec can be selected.
        groupWorkSaveSelectGoodsSpecAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<GoodsSpecValueBean> list = groupWorkSaveSelectGoodsSpecAdapter2.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(!list.get(i).isSelect());
                    }
                }
                groupWorkSaveSelectGoodsSpecAdapter2.setList(list);
            }
        });
    }

    /**
     * Length of the first spec's value index at the start of a key that confirm built: the whole
     * key with one spec; with two, the longest index of the first spec that starts the key and
     * leaves a digit for the second spec's index.
     */
    private static int firstIndexLength(String key, List<GoodsSpecBean.SpecTreeDTOS> dtos) {
        if (dtos.size() == 1) {
            return key.length();
        }
        // Tries candidate first indices from the largest down. With 12 first values, key "112"
        // stops at k=11 (length 2), while "12" falls through to k=1. If nothing fits, k reaches 0
        // and the length is 1.
        int k = dtos.get(0).getValue().size() - 1;
        while (k > 0 && !(key.startsWith("" + k) && key.length() > ("" + k).length())) {
            k--;
        }
        return ("" + k).length();
    }

    @Override
    public void show() {
        super.show();
        // After super.show(), stretches the window to full width, anchors it at the bottom and
        // removes the decor padding.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框window的参数
        p.gravity = Gravity.BOTTOM;
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;    //宽度填满全屏
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(p); //设置生效
    }

    @Override
    public void onClick(View view) {
        // A click is ignored whenever ClickFastUtils.isFastClick() returns false.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.close_tv) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            // Selection is read from the spec entries' value beans, which the two lists toggle in
            // place. Each selected value is recorded with its index, split by spec, and specs past
            // the second are skipped.
            List<GoodsSpecBean.SpecTreeDTOS> dtos = mGoodsSpecBean.getSpecDTO();
            List<TemporarySelectSpec> selectSpecList = new ArrayList<>();
            List<TemporarySelectSpec> selectSpec2List = new ArrayList<>();

            //1.将选中的规格存起来
            for (int i = 0; i < dtos.size(); i++) {
                List<GoodsSpecValueBean> goodsSpecValueBeans = dtos.get(i).getGoodsSpecValueBeans();
                for (int j = 0; j < goodsSpecValueBeans.size(); j++) {
                    if (i == 0) {
                        if (goodsSpecValueBeans.get(j).isSelect()) {
                            TemporarySelectSpec temporarySelectSpec = new TemporarySelectSpec();
                            temporarySelectSpec.setValue(goodsSpecValueBeans.get(j).getValue());
                            temporarySelectSpec.setSubscript(j);
                            selectSpecList.add(temporarySelectSpec);
                        }
                    } else if (i == 1) {
                        if (goodsSpecValueBeans.get(j).isSelect()) {
                            TemporarySelectSpec temporarySelectSpec = new TemporarySelectSpec();
                            temporarySelectSpec.setValue(goodsSpecValueBeans.get(j).getValue());
                            temporarySelectSpec.setSubscript(j);
                            selectSpec2List.add(temporarySelectSpec);
                        }
                    }
                }
            }
            //2.根据规格下标拼接成key
            ArrayList<SelectSpecBean> submitSelectSpecList = new ArrayList<>();

            // Keys are decimal indices joined with no separator, which init splits back with
            // firstIndexLength. With one spec the key is the index alone. With more than two specs
            // no key is built and the list passed on is empty.
            if (mGoodsSpecBean.getSpecDTO().size() == 1) {
                if (selectSpecList.size() == 0) {
                    ToastUtils.show("请选择规格");
                    return;
                }
                for (TemporarySelectSpec temporarySelectSpec : selectSpecList) {
                    SelectSpecBean selectSpecBean = new SelectSpecBean();
                    selectSpecBean.setKey(""+temporarySelectSpec.getSubscript());
                    selectSpecBean.setName(temporarySelectSpec.getValue());
                    submitSelectSpecList.add(selectSpecBean);
                }
            } else if (mGoodsSpecBean.getSpecDTO().size() == 2) {
                // Each of the two specs needs at least one selected value; otherwise a toast is
                // shown and the dialog stays open.
                if (selectSpecList.size() == 0 || selectSpec2List.size() == 0) {
                    ToastUtils.show("请选择规格");
                    return;
                }
                // Builds every pairing of the two selections. For example, first indices {0, 2}
                // with second index {1} give keys "01" and "21", with the names joined by a comma.
                for (TemporarySelectSpec temporarySelectSpec : selectSpecList) {
                    for (TemporarySelectSpec temporarySelectSpec2 : selectSpec2List) {
                        SelectSpecBean selectSpecBean = new SelectSpecBean();
                        selectSpecBean.setKey(""+temporarySelectSpec.getSubscript()+ temporarySelectSpec2.getSubscript());
                        selectSpecBean.setName(temporarySelectSpec.getValue()+","+temporarySelectSpec2.getValue());
                        submitSelectSpecList.add(selectSpecBean);
                    }
                }
            }

            // Copies price and stock from the price entry whose key equals the built key. If
            // several entries match, the last one wins. A key with no match has no number set by
            // this loop.
            List<GoodsSpecBean.SpecPriceDTOS> specPriceDTOS = mGoodsSpecBean.getSpecPriceDTOS();
            for (SelectSpecBean selectSpecBean : submitSelectSpecList) {
                for (GoodsSpecBean.SpecPriceDTOS specPriceDTO : specPriceDTOS) {
                    if (selectSpecBean.getKey().equals(specPriceDTO.getKey())){
                        selectSpecBean.setPrice(specPriceDTO.getPrice());
                        selectSpecBean.setNumber(specPriceDTO.getStock());
                    }
                }
            }

            ArrayList<SelectSpecBean> list = new ArrayList<>();
            list.clear();
            for (int i = 0;i<submitSelectSpecList.size();i++){
                // Only combinations whose number is non-empty and not "0" are passed on. A dropped
                // combination is missing from the list handed back, so it is not preselected the
                // next time the dialog is built from that list.
                if (!StrUtils.isEmpty(submitSelectSpecList.get(i).getNumber()) && !submitSelectSpecList.get(i).getNumber().equals("0")){
                    list.add(submitSelectSpecList.get(i));
                }
            }

            // setLister must have been called before confirm is pressed; the dialog dismisses
            // itself after handing the list over.
            groupWorkSaveGoodsSpecLister.confirm(list);
            dismiss();
        }
    }

    public interface GroupWorkSaveGoodsSpecLister {
        void confirm(ArrayList<SelectSpecBean> selectSpecBeanList);
    }


    public void setLister(GroupWorkSaveGoodsSpecLister groupWorkSaveGoodsSpecLister) {
        this.groupWorkSaveGoodsSpecLister = groupWorkSaveGoodsSpecLister;
    }
}
