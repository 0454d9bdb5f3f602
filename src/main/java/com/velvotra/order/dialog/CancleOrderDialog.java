/*
 * Shows a bottom-anchored dialog of cancellation reasons as single-choice rows and passes the
 * chosen reason text to a caller-supplied listener. The constructor inflates the layout and wires
 * the confirm button once. showDialog attaches a fresh adapter, the listener, the title and the
 * tips each time, then opens the dialog. Selection lives in two places that the row handler keeps
 * in step: the adapter's now_check index and each bean's check flag, which drives the tick image.
 */
package com.velvotra.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;

import java.util.List;

public class CancleOrderDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    CancleDialogListener cancleDialogListener;

    RecyclerView recyclerView;

    TextView ok_tv,title_tv,tips_tv;

    CancleOrderReasonAdapter adapter;

    public CancleOrderDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        setContentView(R.layout.dialog_cancleorder_layout);
        recyclerView = findViewById(R.id.recyclerView);
        title_tv = findViewById(R.id.title_tv);
        tips_tv = findViewById(R.id.tips_tv);
        ok_tv = findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * The list is stored by reference, so check flags change on the caller's beans; now_check
     * starts at 0, so confirming without a tap returns the first reason.
     */
    public void showDialog(CancleDialogListener cancleDialogListener, List<OrderCancleResonBean> list,String title,String tips) {
        this.cancleDialogListener = cancleDialogListener;
        tips_tv.setText(tips);
        title_tv.setText(title);
        adapter = new CancleOrderReasonAdapter(mContext);
        adapter.setNow_check(0);
        adapter.setList(list);
        adapter.setOnCancleReasonClickLinsenter(new CancleOrderReasonAdapter.OnCancleReasonClickLinsenter() {
            @Override
            public void onClick(int position) {
                int now_check = adapter.getNow_check();
                if (now_check == -1) {
                }else {
                    if (position == now_check) {
                    } else {
                        // Tapping the selected row changes nothing; otherwise the old bean is
                        // unticked and the new one ticked before now_check moves, and
                        // notifyDataSetChanged redraws every row so both ticks update.
                        list.get(now_check).setCheck(false);
                        list.get(position).setCheck(true);
                        adapter.setNow_check(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        show();
    }

    @Override
    public void show() {
        super.show();
        // Layout params are applied after super.show() on every show, pinning the dialog to the
        // bottom at full width; zeroing the decor padding lets content reach the screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Continues only when isFastClick() returns true; otherwise the tap is dropped.
        if (!ClickFastUtils.isFastClick()){
            return;
        }
        if (view.getId() == R.id.ok_tv) {
            // Passes only the reason text of the bean at now_check; the dialog is not dismissed
            // here.
            cancleDialogListener.sureClick(adapter.getList().get(adapter.getNow_check()).getReson());
        }
    }

    public interface CancleDialogListener {
        void sureClick(String cancle_reson);
        void cancelClick();
    }
}
