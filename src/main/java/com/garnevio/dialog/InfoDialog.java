package com.garnevio.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.TaskTypeAdapter;
import com.garnevio.entity.CenterTypeEntity;
import com.garnevio.entity.TaskListEntity;

import java.util.List;

/**
 * Pickers of the profile and task screens. Each returns a dialog that the caller shows.
 */
public class InfoDialog {

    /**
     * Reports a picked row: its text and position, or for a task type its name, id, price and
     * deposit percentage.
     */
    public interface OnDialogOperationListener {
        void onDialogOperation(String options, int id, double price, double deposit);

        void onDialogOperation(String options, int id);
    }

    /**
     * 男 or 女, reported as Operation.MAN or Operation.WOMAN.
     */
    public static Dialog select_sex(Context context, final DialogUtilsOld.OnDialogOperationListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogOperation(which == 0 ? DialogUtilsOld.Operation.MAN : DialogUtilsOld.Operation.WOMAN);
                    }
                })
                .create();
    }

    /**
     * A bottom sheet of task types; a tap reports the type and closes the sheet.
     */
    public static Dialog select_type(Context context, final List<CenterTypeEntity> list, final OnDialogOperationListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_selec_type);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            ListView listView = window.findViewById(R.id.list_view);
            listView.setAdapter(new TaskTypeAdapter(context, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CenterTypeEntity entity = list.get(i);
                    listener.onDialogOperation(entity.getName(), entity.getId(), entity.getPrice(), entity.getDeposit());
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /**
     * Asks before taking a task; SURE is reported on 确定.
     */
    public static Dialog getOrder(Context context, TaskListEntity entity, final DialogUtilsOld.OnDialogOperationListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("接单")
                .setMessage("确定接取该任务吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    }
                })
                .create();
    }
}
