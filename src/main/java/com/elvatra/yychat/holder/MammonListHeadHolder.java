/*
 * Renders the header row of a red-packet ranking list: one entity's avatar, nickname, packet count
 * and total amount, plus a year label that opens a year picker when tapped. The outer holder
 * supplies the layout and builds the inner ViewHolder, which binds the entity and drives the
 * picker. A picked year is stored in the outer holder's selectedYear, so later binds show it
 * instead of the current year. The year is also passed to the static listener registered through
 * setOnRedPackClickListener.
 */
package com.elvatra.yychat.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.NumberPicker;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.MammonListEntity;
import com.renvaren.base.utils.NumberUtils;

import java.util.Calendar;

public class MammonListHeadHolder extends IViewHolder {

    /**
     * Static, so one listener is shared by every instance of this holder. The picker checks it for
     * null before calling it, so leaving it unset only skips the callback.
     */
    private static mammontListHeadListener mammontListHeadListener;

    /**
     * Year last chosen in the picker, or null while none has been chosen.
     */
    private Integer selectedYear;

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        // ViewHolder is a non-static inner class, so each one reads mContext and selectedYear from
        // the outer holder that created it.
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_mammont_list_head;
    }

    public class ViewHolder extends XViewHolder<MammonListEntity> {
        private ImageView ivFirst;
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvYear;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {

            tvYear = (TextView) findViewById(R.id.tv_year);
            ivHead = (ImageView) findViewById(R.id.iv_head);
            ivFirst = (ImageView) findViewById(R.id.iv_first);
            tvName = (TextView) findViewById(R.id.tvName);
            tvNum = (TextView) findViewById(R.id.tv_num);
            tvPrice = (TextView) findViewById(R.id.tv_price);

        }

        @Override
        public void onClick(View view) {

        }

        @Override
        protected void onBindData(final MammonListEntity entity) {

            // The label shows the year chosen in the picker, or the current year while none has
            // been chosen.
            Integer integer = selectedYear != null ? selectedYear : Calendar.getInstance().get(Calendar.YEAR);
            tvYear.setText(integer + "年");

            X.image().loadCircleImage(MammonListHeadHolder.this.mContext, entity.getLogo(), ivHead, R.mipmap.default_head);
            tvName.setText(entity.getNickName());
            tvNum.setText("发出" + entity.getNumCount() + "个红包，共");
            tvPrice.setText(NumberUtils.getNewDoubleString(entity.getMoneyCount(), 2));

            // The listener is set again on every bind, and each call replaces the previous one, so
            // rebinding does not stack handlers.
            tvYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNumberPicker();
                }
            });

        }

        /**
         * Builds and shows a new picker on each tap. The context is cast to Activity, so this
         * holder needs an Activity context or the cast throws ClassCastException.
         */
        public void onNumberPicker(){

            Integer integer = Calendar.getInstance().get(Calendar.YEAR);

            NumberPicker picker = new NumberPicker((Activity) MammonListHeadHolder.this.mContext);

            picker.setWidth(picker.getScreenWidthPixels());
            picker.setCycleDisable(true);
            picker.setDividerVisible(true);
            picker.setOffset(2);
            // Offers each year from 2020 up to the current year in steps of one, so if the current
            // year is Y the list holds Y - 2019 entries.
            picker.setRange(2020, integer,1);
            // The picker always opens on the current year, even after another year was picked
            // earlier.
            picker.setSelectedItem(integer);
            picker.setLabel("年");

            picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                @Override
                public void onNumberPicked(int index, Number item) {
                    // Storing the year first means the next onBindData shows it too. The label is
                    // also updated here so the change appears without a rebind.
                    selectedYear = item.intValue();
                    tvYear.setText(item.intValue() + "年");
                    if (mammontListHeadListener != null){
                        mammontListHeadListener.onClick(item.intValue());
                    }
                }
            });
            picker.show();

        }

    }

    public static void setOnRedPackClickListener(mammontListHeadListener onRedPackClickListener) {
        mammontListHeadListener = onRedPackClickListener;
    }

    public interface mammontListHeadListener{
        void onClick(Integer year);
    }

}
