/*
 * Shows a monthly amount header above a profit list and lets the user change the month with a
 * picker. On bind the row saves its type and immediately requests an amount: type "1" calls
 * MoneyGift, "2" calls albumMoneyGift, and anything else calls MoneyNoble, each with the outer
 * holder's id. Picking a month stores the year and month on the row, reruns the same type-specific
 * request, and posts a TimeEntity on EventBus so other parts of the screen can follow the chosen
 * month. Each request writes the returned string into tvMoney on success and does nothing on
 * error. The context is cast to both Activity and XBaseActivity, so it must be both.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.entity.PorfitTopEntity;
import com.garnevio.entity.TimeEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PorfitTopHolder extends IViewHolder implements
        View.OnClickListener {

    protected View rootView;
    /**
     * Set through setId before binding; every amount request sends it as the first argument.
     */
    private String id;

    @Override
    public int getLayout() {
        return R.layout.holder_porfit_top;
    }

    public void setId(String id) {
        this.id = id;
    }


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onClick(View v) {

    }

    private void initView(View view) {
    }


    public class ViewHolder extends XViewHolder<PorfitTopEntity> {

        protected TextView tvTime;
        protected TextView tvMoney;
        protected TextView currentMoney;
        /**
         * Year and month chosen in the picker, with the month kept without a leading zero. The
         * requests send these fields, not their method arguments, and the fields stay null until
         * the first pick.
         */
        private String year;
        private String month;
        /**
         * Type of the bound entity, saved in onBindData so the picker callback can choose the
         * matching request later.
         */
        private String type;

        @Override
        public void onClick(View v) {

        }

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {

            // The initial label is the current month from the device clock, formatted yyyy-MM; it
            // changes only after a pick.
            String year1 = XDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM");
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            currentMoney = (TextView) view.findViewById(R.id.current_money);
            tvTime.setText(year1);

            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出时间选择器试图
                    DateTimePicker picker = new DateTimePicker((Activity) mContext, 1, -1);
                    picker.setCanceledOnTouchOutside(true);
                    picker.setUseWeight(true);
                    picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
                    picker.setResetWhileWheel(false);
                    picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthTimePickListener() {
                        @Override
                        public void onDateTimePicked(String year, String month, String hour, String minute) {
                            ViewHolder.this.year = year;
                            tvTime.setText(year + "-" + month);
                            // Strips one leading zero for the request value: "07" becomes "7",
                            // while "10" and "12" are kept as they are.
                            if (month.startsWith("0")) {
                                ViewHolder.this.month = month.substring(1, month.length());
                            } else {
                                ViewHolder.this.month = month;

                            }
                            // Same dispatch as onBindData, using the type saved at bind time.
                            if (TextUtils.equals("1", type)) {
                                getInfoGift(ViewHolder.this.year, ViewHolder.this.month);
                            } else if (TextUtils.equals("2", type)) {
                                getAlumGift(ViewHolder.this.year, ViewHolder.this.month);
                            } else {
                                getInfonoble(ViewHolder.this.year, ViewHolder.this.month);
                            }


                            TimeEntity timeEntity = new TimeEntity();
                            timeEntity.setYear(ViewHolder.this.year);
                            timeEntity.setMonth(ViewHolder.this.month);
                            // Posted right after the request has been started, not after it
                            // returns; subscribers get the month without its leading zero.
                            EventBus.getDefault().post(timeEntity);


                        }


                    });
                    picker.show();
                }
            });

        }


        public void getAlumGift(String year1, String month) {
            // Built from id and the row's month and year fields, with month passed before year.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).albumMoneyGift(id, this.month, year), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> o) {
                    String data = o.getData();
                    tvMoney.setText(data);
                }

                // Errors are ignored, so tvMoney keeps whatever text it already had.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }

        public void getInfoGift(String year1, String month1) {
            // Same pattern for type "1" through MoneyGift, again passing the month field before
            // the year field.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).MoneyGift(id, this.month,this.year), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> o) {
                    String data = o.getData();
                    tvMoney.setText(data);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }

        public void getInfonoble(String year1, String month) {
            // Used for every type other than "1" and "2", including a null type, through
            // MoneyNoble.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).MoneyNoble(id, this.month,this.year), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> o) {
                    String data = o.getData();
                    tvMoney.setText(data);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }

        @Override
        protected void onBindData(PorfitTopEntity data) {
            // Stored first so that the picker callback, which runs later, dispatches on this row's
            // type. The empty strings passed below do not change the request, which reads the year
            // and month fields.
            type = data.getType();
            if (TextUtils.equals("1", data.getType())) {
                getInfoGift("", "");
            } else if (TextUtils.equals("2", data.getType())) {
                getAlumGift("", "");

            } else {
                getInfonoble("", "");
            }
        }
    }

}
