/*
 * Pops up a list of years from which the caller picks one. The constructor builds rows from the
 * current year down to 2020 and marks the one equal to selectYear. A click marks only that row,
 * reports its year string to the listener given to show, then closes the dialog. The listener is
 * stored only by show(listener), so that overload must be used before any row can be tapped.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearSelectDialog extends Dialog {

    private RecyclerView recyclerView;
    private yearSelectListener listener;
    private int selectYear;
    public YearSelectDialog(@NonNull Context context,int selectYear) {
        super(context, R.style.DialogTheme);
        this.selectYear = selectYear;
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_red_packet_yaear_select_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RedPacketYearSelectAdapter adapter = new RedPacketYearSelectAdapter(R.layout.holder_red_packet_year_select_layout,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        //当前年份
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        List<YearSelectBean> data = new ArrayList<>();
        // Years run newest first and include 2020. For example, in 2024 the list is 2024, 2023,
        // 2022, 2021, 2020. A selectYear outside that span leaves every row unchecked.
        for (int i = nowYear;i>=2020;i--){
            YearSelectBean bean = new YearSelectBean();
            if (selectYear == i){
                bean.setYear(i+"");
                bean.setSelect(true);
            }else {
                bean.setYear(i+"");
                bean.setSelect(false);
            }
            data.add(bean);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                List<YearSelectBean> data = adapter.getData();
                // Every row is reset so that exactly one stays checked, and setList then redraws
                // the list with the new flags.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position){
                        data.get(i).setSelect(true);
                    }else {
                        data.get(i).setSelect(false);
                    }
                }
                adapter.setList(data);
                YearSelectBean bean = data.get(position);
                listener.select(bean.getYear());
                YearSelectDialog.this.dismiss();
            }
        });
        adapter.setList(data);
    }


    public void show(yearSelectListener listener) {
        this.listener = listener;
        super.show();
    }

    public interface yearSelectListener{
        void select(String year);
    }
}
