/*
 * Shows one report reason as a checkbox whose label and checked state come from the bound
 * ReportOptionEntity. Options flagged for input also show a text field. Every edit in that field
 * is copied into the bound entity's other-text value through the TextWatcher callbacks, so the
 * entity holds the typed reason without a separate read.
 */
package com.garnevio.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.ReportOptionEntity;

//举报原因列表holder
public class ReportHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        // Row layout; it must contain cb_check and et_content.
        return R.layout.holder_report;
    }


    /**
     * Is its own TextWatcher; only afterTextChanged does anything.
     */
    public class ViewHolder extends XViewHolder<ReportOptionEntity> implements TextWatcher {

        private CheckBox mCbCheck;
        private EditText mEtContent;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mCbCheck = findViewById(R.id.cb_check);
            mEtContent = findViewById(R.id.et_content);
            // Registered once per holder. The watcher writes to itemData, so edits go to whichever
            // entity is bound when typing happens.
            mEtContent.addTextChangedListener(this);
        }

        @Override
        protected void onBindData(ReportOptionEntity data) {
            // The field is hidden with GONE for options without free input. Its text is not
            // changed on bind.
            if (data.isInput()) {
                mEtContent.setVisibility(View.VISIBLE);
            } else {
                mEtContent.setVisibility(View.GONE);
            }
            mCbCheck.setText(data.getTitle());
            // The checked state is only read from the entity; this holder writes no checkbox
            // changes back.
            mCbCheck.setChecked(data.isSelected());
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the whole current text after each change, so clearing the field stores "".
            itemData.setOther(s.toString());
        }
    }
}
