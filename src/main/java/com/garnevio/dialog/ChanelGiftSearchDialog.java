/*
 * A bottom-anchored dialog that lists WheatListEntity items in an XRecyclerView, filters them by a
 * search string, and reports the tapped item. Build it with the list constructor, which sets up
 * the views and shows the whole list. Then call show(OnItemClick) so the callback is in place
 * before any tap. Each search rebuilds the displayed list from listNum. A tap reads the entity
 * from the adapter's current data, so it matches what the last search displayed.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.holder.GiftSearchIdHolder;

import java.util.ArrayList;
import java.util.List;

public class ChanelGiftSearchDialog extends Dialog implements View.OnClickListener {

    private OnItemClick onItemClick;
    private long startTime;
    private Context context;
    private List<WheatListEntity> listNum=new ArrayList<>();

    /**
     * This constructor alone does not call init, so the dialog has no content view or context and
     * its list is empty.
     */
    public ChanelGiftSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChanelGiftSearchDialog(Context context,List<WheatListEntity> listNum) {
        this(context, R.style.DialogThemeNoTitle);
        this.context = context;
        this.listNum=listNum;
        init();
    }

    private void init() {
        setContentView(R.layout.dilaog_search_id_layout);
        setCancelable(true);
        initView();
        startTime = System.currentTimeMillis();
    }

    /**
     * Use this method rather than plain show(): the item handler calls onItemClick without a null
     * check.
     */
    public void show(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        show();
    }

    private void initView() {

        XRecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        EditText edSearch = findViewById(R.id.et_search);
        TextView tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WheatListEntity> Alllist = new ArrayList<>();
                Alllist.clear();

                // The text is not trimmed. Matching is a case-sensitive substring test on either
                // the number or the name; for example "12" matches a number "3120". Only a truly
                // empty field shows the full list, so a lone space is searched for as text.
                String trim = edSearch.getText().toString();
                if (!TextUtils.isEmpty(trim)) {
                    for (WheatListEntity entity : listNum) {
                        if (entity.getNum().indexOf(trim)!=-1||entity.getName().indexOf(trim)!=-1){
                            Alllist.add(entity);
                        }
                    }
                }else {
                    Alllist.addAll(listNum);
                }

                // The adapter's data slot 0 is replaced with a new list, so listNum itself is
                // never changed by filtering.
                mRecyclerView.getAdapter().setData(0,Alllist);
            }
        });
        GiftSearchIdHolder giftSearchIdHolder = new GiftSearchIdHolder(context);
        giftSearchIdHolder.setOnClickLisenler(new GiftSearchIdHolder.onClikLinSenler() {
            @Override
            public void onClick(int postion) {
                // The position indexes the adapter's current slot-0 data, which is the filtered
                // list, not listNum.
                WheatListEntity wheatListEntity = (WheatListEntity) mRecyclerView.getAdapter().getData(0).get(postion);
                onItemClick.onClick(wheatListEntity);
                dismiss();
            }
        });
        mRecyclerView.getAdapter().bindHolder(giftSearchIdHolder);

        mRecyclerView.getAdapter().setData(0, listNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height, pinned to the bottom, with the activity behind dimmed to
        // half.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setDimAmount(0.5f);
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnItemClick {
        void onClick(WheatListEntity item);
    }
}
