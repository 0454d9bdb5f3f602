/*
 * Shows a user's profile as one list row. Binding an album entity fetches that user's full profile
 * through the API and copies each non-empty field into the editors and labels. When the bound user
 * id differs from the logged-in user, every input and picker row is disabled and the save button
 * is hidden, so only the owner can edit. Tapping the sex, birthday, constellation or hometown row
 * opens the matching dialog or picker, and each choice is written straight into its label. The
 * save button calls updateInfo instead of going through the shared click switch.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.InfoDialog;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.widget.AddressPickTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class MyInfoHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View rootView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    public class ViewHolder extends XViewHolder<AlbumEntity> implements View.OnClickListener {
        /**
         * Set in onBindData before getData runs, because getData reads its user id to build the
         * request.
         */
        AlbumEntity albumEntity;
        protected View rootView;
        protected EditText edName, edPhone, edTz, edSg,edRemark;
        /**
         * Sex, birthday, constellation and location are shown in plain labels and change only
         * through the pickers opened by the row layouts below.
         */
        protected TextView tv_xz, tv_location, tv_sex, tv_save, tv_birthday;
        protected LinearLayout rlSex, rlBirthday, rlXz, rlJiax;

        public ViewHolder(View rootView, XRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tv_xz = findViewById(R.id.tv_xz);
            tv_sex =  rootView.findViewById(R.id.tv_sex);
            tv_save = findViewById(R.id.tv_save);
            tv_location =  rootView.findViewById(R.id.tv_location);
            tv_birthday =  rootView.findViewById(R.id.tv_birthday);
            edName =  rootView.findViewById(R.id.ed_name);
            edPhone =  rootView.findViewById(R.id.ed_phone);
            rlSex =  rootView.findViewById(R.id.rl_sex);
            rlBirthday =  rootView.findViewById(R.id.rl_birthday);
            edSg =  rootView.findViewById(R.id.ed_sg);
            edTz =  rootView.findViewById(R.id.ed_tz);
            rlXz =  rootView.findViewById(R.id.rl_xz);
            rlJiax =  rootView.findViewById(R.id.rl_jiax);
            edRemark =  rootView.findViewById(R.id.ed_remark);
            // The four picker rows share this holder's onClick, which tells them apart by view id.
            rlSex.setOnClickListener(this);
            rlBirthday.setOnClickListener(this);
            rlXz.setOnClickListener(this);
            rlJiax.setOnClickListener(this);
            // Save has its own listener, so the switch in onClick never handles it.
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateInfo();
                }
            });
        }

        /**
         * The context must be an XBaseActivity, since BaseApi.request is given one. The user id
         * becomes a string by appending an empty string.
         */
        private void getData() {
            BaseApi.<CommonEntity<AllUserEntity>>request((XBaseActivity) mContext,
                    BaseApi.createApi(Api.class).alluserinfo(albumEntity.getUserId() + ""), new Observer<CommonEntity<AllUserEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<AllUserEntity> allUserEntityCommonEntity) {
                    // Each field is set only when the server value is non-empty, so a missing
                    // value leaves whatever text the view already holds instead of blanking it.
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getName())) {
                        edName.setText(allUserEntityCommonEntity.getData().getName());
                    }
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getPhone())) {
                        edPhone.setText(allUserEntityCommonEntity.getData().getPhone());
                    }
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getSex())) {
                        // Server sex "0" shows 男 (male), and any other non-empty value, e.g. "1",
                        // shows 女 (female). These match the codes the sex dialog below stores.
                        if (TextUtils.equals("0",allUserEntityCommonEntity.getData().getSex())){
                            tv_sex.setText("男");
                        }else {
                            tv_sex.setText("女");
                        }
                    }
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getBirthday())) {
                        tv_birthday.setText(allUserEntityCommonEntity.getData().getBirthday());
                    }
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getHeight())) {
                        edSg.setText(allUserEntityCommonEntity.getData().getHeight());
                    }
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getHeight())) {
                        edSg.setText(allUserEntityCommonEntity.getData().getHeight());
                    }
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getWeight())) {
                        edTz.setText(allUserEntityCommonEntity.getData().getWeight());
                    }
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getConstellation())) {
                        tv_xz.setText(allUserEntityCommonEntity.getData().getConstellation());
                    }
                    // The country field fills the location label, the same label the hometown
                    // picker writes.
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getCountry())) {
                        tv_location.setText(allUserEntityCommonEntity.getData().getCountry());
                    }
                    // The autograph field fills the remark editor.
                    if (!TextUtils.isEmpty(allUserEntityCommonEntity.getData().getAutograph())) {
                        edRemark.setText(allUserEntityCommonEntity.getData().getAutograph());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure only toasts the throwable's message, and the views keep their
                    // previous content.
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }

        @Override
        protected void onBindData(AlbumEntity entity) {
            this.albumEntity = entity;
            // The fetch starts before the ownership check; the check changes only enabled state
            // and the save button, not the data requested.
            getData();
            // Ownership compares the bound user id, as a string, with the uid of the stored
            // logged-in user. For example, userId 42 matches uid "42".
            if (TextUtils.equals(albumEntity.getUserId() + "", UserInfoUtil.getUserInfo().getUid())) {
                //若是自己
            }else {
                // Disabling the row containers as well as the labels keeps the picker dialogs from
                // opening, since clicks arrive through the rows.
                edName.setEnabled(false);
                edPhone.setEnabled(false);
                tv_sex.setEnabled(false);
                edSg.setEnabled(false);
                tv_birthday.setEnabled(false);
                edTz.setEnabled(false);
                tv_xz.setEnabled(false);
                tv_location.setEnabled(false);
                edRemark.setEnabled(false);
                rlSex.setEnabled(false);
                rlBirthday.setEnabled(false);
                rlXz.setEnabled(false);
                rlJiax.setEnabled(false);
                // GONE, unlike INVISIBLE, also frees the space the save button would take.
                tv_save.setVisibility(View.GONE);
            }
        }


        /**
         * The sex code picked in the dialog is "0" for male and "1" otherwise, the same encoding
         * used to read the server value.
         */
        private String sex_type;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_sex:
                    InfoDialog.select_sex(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            // Any outcome other than MAN is treated as female.
                            if (operation == DialogUtilsOld.Operation.MAN) {
                                sex_type = "0";
                                tv_sex.setText("男");
                            } else {
                                sex_type = "1";
                                tv_sex.setText("女");
                            }
                        }
                    }).show();
                    break;
                case R.id.rl_birthday:
                    // The picker needs an Activity, so mContext must be one or this cast throws
                    // ClassCastException.
                    DatePicker picker = new DatePicker((Activity) mContext);
                    picker.setCanceledOnTouchOutside(true);
                    picker.setUseWeight(true);
                    picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
                    // The selectable range runs from 1960-08-01 to 2111-01-01, and the wheel opens
                    // on 2018-01-01.
                    picker.setRangeEnd(2111, 1, 1);
                    picker.setRangeStart(1960, 8, 1);
                    picker.setSelectedItem(2018, 1, 1);
                    picker.setResetWhileWheel(false);
                    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {
                            // The three strings are joined year-month-day with hyphens, keeping
                            // whatever padding the picker supplies.
                            tv_birthday.setText(year + "-" + month + "-" + day);
                        }
                    });
                    picker.show();
                    break;
                case R.id.rl_xz:
                    // Chinese labels are used when the default locale's display language name
                    // contains 中文 (Chinese), otherwise English ones. Both lists hold the same
                    // twelve signs in the same order, so an index means the same sign in either
                    // language.
                    boolean isChina = Locale.getDefault().getDisplayLanguage().contains("中文");
                    OptionPicker picker2 = new OptionPicker((Activity) mContext, isChina ? new String[]{
                            "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
                            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
                    } : new String[]{
                            "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer",
                            "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"
                    });
                    picker2.setCycleDisable(false);
                    picker2.setTopBackgroundColor(0xFFEEEEEE);
                    picker2.setTopHeight(30);
                    picker2.setTopLineColor(mContext.getResources().getColor(R.color.colorPrimary));
                    picker2.setTopLineHeight(1);
                    picker2.setTitleText(isChina ? "请选择" : "Please pick");
                    picker2.setTitleTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    picker2.setTitleTextSize(12);
                    picker2.setCancelTextColor(mContext.getResources().getColor(R.color.color_33));
                    picker2.setCancelTextSize(13);
                    picker2.setSubmitTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    picker2.setSubmitTextSize(13);
                    picker2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary), 0xFF999999);
                    WheelView.DividerConfig config = new WheelView.DividerConfig();
                    config.setColor(mContext.getResources().getColor(R.color.colorPrimary));//线颜色
                    config.setAlpha(140);//线透明度
                    config.setRatio((float) (1.0 / 8.0));//线比率
                    picker2.setDividerConfig(config);
                    picker2.setBackgroundColor(0xFFE1E1E1);

                    // Index 7 opens the wheel on 处女座 or Virgo, the eighth entry in either list.
                    picker2.setSelectedIndex(7);
                    picker2.setCanceledOnTouchOutside(true);
                    picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            // The label receives the sign's text in the chosen language, not its
                            // index.
                            tv_xz.setText(item);
                        }
                    });
                    picker2.show();
                    break;
                case R.id.rl_jiax:
                    AddressPickTask task = new AddressPickTask((Activity) mContext);
                    // Only province and city are offered, which is why the pick below joins just
                    // those two.
                    task.setHideCounty(true);
                    task.setCallback(new AddressPickTask.Callback() {
                        @Override
                        public void onAddressInitFailed() {
                            XToastUtil.showToast("数据初始化失败");
                        }

                        @Override
                        public void onAddressPicked(Province province, City city, County county) {
                            // The county argument is ignored, and the label becomes the province
                            // name, a space, then the city name.
                            tv_location.setText(province.getAreaName() + " " + city.getAreaName());
                        }
                    });
                    task.execute("四川","阿坝");
                    break;
            }
        }

        private void updateInfo() {
        }
    }

    @Override
    public int getLayout() {
        return R.layout.holder_my_info;
    }

    private void initView(View rootView) {

    }
}
