/*
 * Supplies the row layout and view holder for the hall list: create wraps each inflated row in
 * ShowHolder, which finds its views once in initView and fills them in onBindData. Binding ignores
 * the String item and sets title, price and description from fixed text, choosing the description
 * by whether the row's adapter position is even or odd. The row's get button posts a
 * GetTaskEventBusBean on the default EventBus, where NewTaskHallFragment has a subscriber for it.
 */
package com.garnevio.ui.newtask.taskhall;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.newtask.taskhall.eventdto.GetTaskEventBusBean;
import com.garnevio.utils.OnClickUtils;

import org.greenrobot.eventbus.EventBus;

public class NewTaskHallShowHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ShowHolder(view, adapter);
    }


    @Override
    public int getLayout() {
        return R.layout.holder_hallshow_layout;
    }

    class ShowHolder extends XViewHolder<String> {
        TextView title_tv;
        TextView price_tv;
        TextView get_tv;
        ExpandShowAllTextView content_tv;

        TextView type_tv;
        TextView number_tv;
        TextView time_tv;

        public ShowHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            title_tv = (TextView) findViewById(R.id.title_tv);
            price_tv = (TextView) findViewById(R.id.price_tv);
            get_tv = (TextView) findViewById(R.id.get_tv);
            content_tv = (ExpandShowAllTextView) findViewById(R.id.content_tv);
            type_tv = (TextView) findViewById(R.id.type_tv);
            number_tv = (TextView) findViewById(R.id.number_tv);
            time_tv = (TextView) findViewById(R.id.time_tv);
        }

        @Override
        protected void onBindData(String data) {

            title_tv.setText("这是一个很长很长的标题哦亲哈哈哈哈哈哈哈哈");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString priceStr = new SpannableString("+1000");
            // The amount is drawn 1.4 times larger in blue #0B69FF and the "K币" unit at normal
            // size in grey #999999; SPAN_EXCLUSIVE_EXCLUSIVE keeps each style from spreading onto
            // the part appended after it.
            priceStr.setSpan(new RelativeSizeSpan(1.4f), 0, priceStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceStr.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), 0, priceStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(priceStr);
            SpannableString priceUnit = new SpannableString("K币");
            priceUnit.setSpan(new RelativeSizeSpan(1f), 0, priceUnit.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceUnit.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, priceUnit.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(priceUnit);
            price_tv.setText(spannableStringBuilder);


            // Position parity picks the text: rows 0, 2, 4 get the first string and rows 1, 3, 5
            // the second.
            content_tv.setMaxLines(2);
            if(getAdapterPosition()%2==0){
                content_tv.setCloseText("\u5c06\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u54c8\u54c8\u54c8\u54c8");
            }else {
                content_tv.setCloseText("\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u563f\u548c");
            }


            // The listener is replaced on every bind, so a recycled row never keeps one from its
            // earlier position; clicks for which isFastClick returns false post nothing.
            get_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!OnClickUtils.isFastClick())return;
                    EventBus.getDefault().post(new GetTaskEventBusBean());
                }
            });
        }

        @Override
        public void onClick(View v) {

        }


    }

}
