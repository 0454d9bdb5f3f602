/*
 * Shows a bottom sheet where the user picks one group-buying type from a list, and reports the
 * choice over EventBus. The adapter starts empty in the constructor and is filled by show(List).
 * Tapping an item makes it the only selected one. The confirm button posts the selected bean as a
 * MyStartedTypeSelectEvent when type is 1, or as a MyParticipateTypeSelectEvent otherwise, and
 * then dismisses the dialog.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velvotra.R;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean.GroupBuyingTypeSelectBean;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.adapter.GroupBuyingTypeSelectAdapter;
import com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.event.MyParticipateTypeSelectEvent;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.event.MyStartedTypeSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupBuyingTypeSelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private GroupBuyingTypeSelectAdapter groupBuyingTypeSelectAdapter;
    private int type = 0;//1:我开的0:我参与的
    private RecyclerView recyclerView;
    private TextView determine_tv;
    private TextView close_tv;

    public GroupBuyingTypeSelectDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.type = type;

        // init runs in the constructor, so the views and adapter already exist when show(List)
        // hands the list to the adapter.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_group_buying_type_select_layout);

        close_tv = findViewById(R.id.close_tv);
        determine_tv = findViewById(R.id.determine_tv);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        close_tv.setOnClickListener(this);
        determine_tv.setOnClickListener(this);
        groupBuyingTypeSelectAdapter = new GroupBuyingTypeSelectAdapter(R.layout.holder_group_buying_type_select_layout, new ArrayList<>());
        recyclerView.setAdapter(groupBuyingTypeSelectAdapter);
        groupBuyingTypeSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Resets the flag on every item so that only the tapped position stays selected,
                // then sets the same list again to redraw the rows. For example, tapping position
                // 2 in a list of four clears items 0, 1 and 3.
                List<GroupBuyingTypeSelectBean> data = groupBuyingTypeSelectAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                groupBuyingTypeSelectAdapter.setList(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_tv) {
            dismiss();
        } else if (v.getId() == R.id.determine_tv) {
            // Each item marked as selected posts one event and dismisses the dialog. If no item is
            // selected, confirm posts nothing and the dialog stays open.
            List<GroupBuyingTypeSelectBean> data = groupBuyingTypeSelectAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    if (type == 1) {
                        EventBus.getDefault().post(new MyStartedTypeSelectEvent(data.get(i)));
                    } else {
                        EventBus.getDefault().post(new MyParticipateTypeSelectEvent(data.get(i)));
                    }
                    dismiss();
                }
            }
        }
    }

    public void show(List<GroupBuyingTypeSelectBean> list) {
        super.show();
        // The list is handed over after super.show(), and the window then gets the full-width,
        // bottom-pinned layout: -1 is MATCH_PARENT, -2 is WRAP_CONTENT, and the decor padding is
        // cleared.
        groupBuyingTypeSelectAdapter.setList(list);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = -1;
        params.height = -2;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
