/*
 * Provides a search box row whose only output is an event. When the keyboard's search action
 * fires, the current text is posted on the default EventBus. Any subscriber to EventSearchEntity
 * then receives the query without holding a reference to this holder.
 */
package com.garnevio.holder;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.event.EventSearchEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:搜索holder
 */
public class SearchHolder extends IViewHolder {

    protected View rootView;

    /**
     * Hint text supplied by the owner and applied to the input once, when the row's views are set
     * up.
     */
    private String hint;

    public SearchHolder(String hint) {
        this.hint = hint;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    public int getLayout() {
        return R.layout.holder_search;
    }

    /**
     * Reports a span of 2 to the adapter for this row.
     */
    public int getSpan() {
        return 2;
    }

    public class ViewHolder extends XViewHolder<Object> implements TextView.OnEditorActionListener {

        private EditText mEtSearch;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            mEtSearch = findViewById(R.id.et_search);
            mEtSearch.setHint(hint);
            // The view holder registers itself, so the search action is handled in onEditorAction
            // below.
            mEtSearch.setOnEditorActionListener(this);
        }

        /**
         * The row has no bound data; all of its behaviour comes from the editor listener.
         */
        @Override
        protected void onBindData(Object data) {

        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed by returning true; other actions return false so
            // the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EventBus.getDefault().post(new EventSearchEntity(mEtSearch.getText().toString()));
                return true;
            }
            return false;
        }
    }
}
