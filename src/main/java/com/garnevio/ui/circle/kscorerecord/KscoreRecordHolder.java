/*
 * Row binding for the K-score record list. The adapter asks this holder for its row layout and
 * then for an XViewHolder wrapping each inflated row. Each bound KScoreRecordBean fills three text
 * views: the record text, the date, and a composed score label.
 */
package com.garnevio.ui.circle.kscorerecord;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.kscorerecord.data.KScoreRecordBean;

public class KscoreRecordHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new RecordHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_kscorerecord_layout;
    }

    /**
     * Typed to KScoreRecordBean, so onBindData receives each list item already cast to that bean.
     */
    class RecordHolder extends XViewHolder<KScoreRecordBean> {

        public RecordHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            name_tv = view.findViewById(R.id.kscore_name_tv);
            time_tv = view.findViewById(R.id.kscore_time_tv);
            score_tv = view.findViewById(R.id.kscore_num_tv);
        }

        /**
         * Filled once in initView and reused on every later bind, so rebinding a recycled row
         * needs no new view lookups.
         */
        TextView name_tv, time_tv, score_tv;

        @Override
        protected void onBindData(KScoreRecordBean object) {
            name_tv.setText(object.getKfractionInfo());
            time_tv.setText(object.getKfractionDate());
            // Builds the score label from three pieces, of which only the middle one is styled.
            // For a kfraction of "20" the row reads +20K分, with only the 20 drawn larger.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append( new SpannableString("+"));
            SpannableString score = new SpannableString(object.getKfraction());
            // The factor 1.5 draws the score at one and a half times the text view's own size. The
            // "+" and "K分" keep the normal size.
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan((float) 1.5);
            // The span covers the whole score string from 0 to its length. Being exclusive at both
            // ends, it does not stretch onto the "K分" appended right after it.
            score.setSpan(relativeSizeSpan, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append( score);
            spannableStringBuilder.append(new SpannableString("K分"));
            score_tv.setText(spannableStringBuilder);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
