/*
 * Bottom-anchored dialog that lists cancellation reasons in a RecyclerView, moves a single
 * selection between rows, and passes the selected reason text to a listener when the confirm view
 * is tapped. showDialog must run before any confirm tap, because the listener and the adapter are
 * only set there.
 */
package com.garnevio.ui.okshop.order.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnevio.R;

import java.util.List;

public class CancleOrderDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    CancleOrderReasonAdapter adapter;
    RecyclerView recyclerView;
    TextView title_tv, tips_tv, ok_tv;

    /**
     * Layout, view lookups, the confirm click and a vertical layout manager are set once here; the
     * adapter is built later, on each showDialog call.
     */
    public CancleOrderDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_cancleorder_layout);
        recyclerView = findViewById(R.id.recyclerView);
        title_tv = findViewById(R.id.title_tv);
        tips_tv = findViewById(R.id.tips_tv);
        ok_tv = findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private CancleDialogListener cancleDialogListener;

    /**
     * Each call builds a fresh adapter with index 0 as the current choice, so the list must be
     * non-empty. setNow_check only sets the index, so the bean flags must already match it (e.g.
     * first bean checked) for the icons to agree with what confirm returns.
     */
    public void showDialog(CancleDialogListener cancleDialogListener, List<OrderCancleResonBean> list, String title, String tips) {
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

                } else {
                    // Tapping a different row clears the old bean's flag, sets the new one,
                    // records the index and redraws every row; tapping the current row changes
                    // nothing. E.g. now_check 0, tap row 2: bean 0 off, bean 2 on, now_check
                    // becomes 2.
                    if (position == now_check) {

                    } else {
                        adapter.getList().get(now_check).setCheck(false);
                        adapter.getList().get(position).setCheck(true);
                        adapter.setNow_check(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        show();
    }


    /**
     * Each show re-applies the window attributes: the dialog sits at the bottom edge, spans the
     * full width, wraps its height and has its decor padding removed.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;   //此处可以设置dialog显示的位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    /**
     * Sends the reason of the bean at now_check; adapter and listener must already be set by
     * showDialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:
                cancleDialogListener.sureClick(adapter.getList().get(adapter.getNow_check()).getReson());
                break;
        }
    }

    public interface CancleDialogListener {
        void sureClick(String msg);

        void cancelClick();
    }
}
