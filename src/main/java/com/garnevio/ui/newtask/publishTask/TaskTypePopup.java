/*
 * Shows task types in a full-width drop-down popup and reports which row the user tapped. The
 * constructor first sets each bean's check flag, so the adapter can draw the selection. It then
 * inflates the layout, attaches the adapter and sets the window options. Callers register a
 * listener through addOnClickListenner, and a tap passes the row position to it.
 */
package com.garnevio.ui.newtask.publishTask;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;

import java.util.List;

/**
 * Drop-down list of task types; the type with the given id is shown checked. A tap hands the
 * position to the listener and closes the list.
 */
public class TaskTypePopup extends PopupWindow {

    private OnClickListener onClickListener;

    public TaskTypePopup(Context context, List<TaskTypeBean> list, String checkId) {
        super(context);
        // This writes into the caller's own beans, so any earlier check state on them is
        // overwritten. A null id never matches, and a null checkId leaves every row unchecked,
        // because equals(null) is false.
        for (TaskTypeBean bean : list) {
            bean.setCheck(bean.getId() != null && bean.getId().equals(checkId));
        }
        View view = LayoutInflater.from(context).inflate(R.layout.pop_checktask_type_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.xRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PublishTaskTypeAdapter adapter = new PublishTaskTypeAdapter(list, context);
        adapter.addOnItemClickListener(new PublishTaskTypeAdapter.ItemOnClickListener() {
            @Override
            public void itemOnClick(int position) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
                // The popup is dismissed even when no listener is set, so every tap closes it.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addOnClickListenner(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
