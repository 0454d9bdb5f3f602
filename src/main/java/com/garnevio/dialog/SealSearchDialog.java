/*
 * A bottom dialog that lists OnlineEntity rows and lets the user filter them and pick one. The
 * list constructor inflates the layout, binds the row holder and shows the full list. Tapping
 * search refreshes the list with the rows that match the query. Tapping a row passes that entity
 * to the callback given to show(OnItemClick) and then dismisses the dialog, so the callback must
 * be set that way before any row is tapped.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.holder.SealSearchIdHolder;

import java.util.ArrayList;
import java.util.List;

public class SealSearchDialog extends Dialog implements View.OnClickListener {
    public interface OnItemClick {
        void onClick(OnlineEntity entity);
    }

    private Context context;
    private OnItemClick onItemClick;
    private long startTime;
    /**
     * The constructor assigns the caller's list here as a reference, so the full list is read from
     * that same object on every search.
     */
    private List<OnlineEntity> listNum = new ArrayList<OnlineEntity>();

    /**
     * Only applies the theme; context, layout and list are set up by the list constructor, which
     * chains here.
     */
    public SealSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SealSearchDialog(Context context, List<OnlineEntity> listNum) {
        this(context, R.style.DialogThemeNoTitle);
        this.context = context;
        this.listNum = listNum;
        init();
    }

    private void init() {
        setContentView(R.layout.dilaog_search_id_layout);
        setCancelable(true);
        initView();
        startTime = System.currentTimeMillis();
    }

    /**
     * Sets the callback before showing, so row taps have a target.
     */
    public void show(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        show();
    }

    private void initView() {
        final XRecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        final EditText edSearch = findViewById(R.id.et_search);
        TextView tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<OnlineEntity> tempList = new ArrayList<>();
                tempList.clear();
                String search = edSearch.getText().toString();
                // Matching is a case-sensitive substring test on imNumber or name; e.g. the query
                // "12" matches imNumber "51234". An empty query restores the whole list.
                if (!TextUtils.isEmpty(search)) {

                    for (OnlineEntity entity : listNum) {
                        if (entity.getImNumber().indexOf(search) != -1 || entity.getName().indexOf(search) != -1) {
                            tempList.add(entity);
                        }
                    }


                } else {
                    tempList.addAll(listNum);
                }
                // setData(0, …) replaces what the adapter shows at index 0, which is the list the
                // row click reads back.
                mRecyclerView.getAdapter().setData(0, tempList);

            }
        });
        SealSearchIdHolder searchIdHolder = new SealSearchIdHolder(context);
        searchIdHolder.setOnClickLisenler(new SealSearchIdHolder.onClikLinSenler() {
            @Override
            public void onClick(int pos) {
                // pos indexes the data the adapter currently shows, so after a search it picks
                // from the filtered rows, not from listNum.
                OnlineEntity entity = (OnlineEntity) mRecyclerView.getAdapter().getData(0).get(pos);
                onItemClick.onClick(entity);
                dismiss();
            }
        });
        // The holder is bound before data is set so the rows render with it and carry its click
        // listener.
        mRecyclerView.getAdapter().bindHolder(searchIdHolder);
        mRecyclerView.getAdapter().setData(0, listNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        // Darkens the screen behind the dialog to half strength.
        getWindow().setDimAmount(0.5f);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {

    }
}
