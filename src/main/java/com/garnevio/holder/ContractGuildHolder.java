/*
 * Binds one guild row for channel signing, showing the OW name and number, the guild name, the
 * guild number in parentheses and the guild avatar. The part of the number that matches the
 * entity's now_check_number is coloured with a span. Tapping the check label hands the row's
 * entity to the checkClickInterface set on this IViewHolder.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.ContractGuildListEntity;

/**
 * 频道签约
 */
public class ContractGuildHolder extends IViewHolder {
    /**
     * Shared by every ViewHolder this instance creates and read at bind time. A callback set after
     * a row has bound takes effect only when that row binds again.
     */
    private checkClickInterface checkClickInterface;

    public ContractGuildHolder.checkClickInterface getCheckClickInterface() {
        return checkClickInterface;
    }

    public void setCheckClickInterface(ContractGuildHolder.checkClickInterface checkClickInterface) {
        this.checkClickInterface = checkClickInterface;
    }

    /**
     * Lets the owning screen react when the user picks a guild, receiving the bound entity.
     */
    public interface checkClickInterface {
        void check(ContractGuildListEntity entity);
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ContractGuildHolder.ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_channel_sign;
    }

    class ViewHolder extends XViewHolder<ContractGuildListEntity> {

        private TextView check_tv;
        private ImageView head_img;
        private TextView ow_tv;
        private TextView name_tv;
        private TextView id_tv;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            check_tv = (TextView) findViewById(R.id.channel_check);
            head_img = (ImageView) findViewById(R.id.check_img);
            name_tv = (TextView) findViewById(R.id.name_tv);
            id_tv = (TextView) findViewById(R.id.id_tv);
            ow_tv = (TextView) findViewById(R.id.ow_msg_tv);
        }

        @Override
        protected void onBindData(final ContractGuildListEntity itemData) {
            ow_tv.setText("OW:" + itemData.getOWName() + "(" + itemData.getOWNumber() + ")");
            name_tv.setText(itemData.getGuildName());
            // Only the first occurrence is coloured, for example: guild number 12345 and
            // now_check_number "234" give the text "(12345)", start = 2 and end = 5, so "234"
            // takes the #0B69FF colour.
            String text = "(" + itemData.getGuildNumber() + ")";
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
            int start = text.indexOf(itemData.getNow_check_number());
            int end = start + itemData.getNow_check_number().length();
            builder.setSpan(yellowSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            id_tv.setText(builder);
            // When no callback is set, no click listener is attached during this bind.
            if (checkClickInterface != null) {
                check_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkClickInterface.check(itemData);
                    }
                });
            }
            X.image().loadCircleImage(head_img,itemData.getGuildImg());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
