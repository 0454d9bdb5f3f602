/*
 * A bottom-anchored, full-width dialog that lists feedback types. init runs from the constructor,
 * so the adapter and views exist before any show call, and the list is filled only through
 * show(List). Choosing a type reaches subscribers through the adapter's EventBus post, not through
 * this dialog. show() re-applies gravity, size and padding each time the dialog appears.
 */
package com.pelretix.feedback.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.pelretix.feedback.adapter.FeedBackTypeAdapter;
import com.pelretix.feedback.data.FeedBackTypeListShowBean;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeCheckDialog extends Dialog {
    RecyclerView recyclerView;
    Context mContext;
    FeedBackTypeAdapter adapter;
    TextView close_tv;
    public FeedBackTypeCheckDialog(Context context) {
        // The style comes from com.garnevio.R, while the layout and ids come from
        // com.pelretix.R.
        super(context, R.style.MyDialog);
        this.mContext = context;
        init();
    }

    public void init(){
        setContentView(com.pelretix.R.layout.dialog_feedback_type_layout);
        recyclerView = findViewById(com.pelretix.R.id.recyclerView);
        // The adapter starts empty; rows appear only after show(List) replaces its data.
        adapter = new FeedBackTypeAdapter(com.pelretix.R.layout.holder_feedbacktype_item_layout,new ArrayList<>());
        recyclerView.setAdapter(adapter);
        close_tv = findViewById(com.pelretix.R.id.close_tv);
        // Only the close text dismisses the dialog; tapping a type leaves it open unless a
        // subscriber dismisses it.
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The whole adapter list is replaced before showing, so each call displays exactly the given
     * list and nothing from an earlier call.
     */
    public void show(List<FeedBackTypeListShowBean> list){
        adapter.setList(list);
        show();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are applied after super.show(), and the decor padding is cleared so
        // the window spans the screen width at the bottom.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
}
