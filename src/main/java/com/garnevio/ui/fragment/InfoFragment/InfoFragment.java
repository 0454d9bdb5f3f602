/*
 * Shows one user's profile and lets the user edit it when it is their own. initView binds the
 * views, reads the "id" argument and starts getData, which fills the form from the server
 * asynchronously; if the id is not the logged-in user's uid, every input and row is disabled and
 * the save button is hidden. initListener wires pickers that write straight into labels, and
 * screens launched with request codes 111, 112 and 113 whose results return through
 * onActivityResult. The fields for marriage status, friend intention, labels and sex code are set
 * by getData, pickers and results, and are read by the click handlers and updateInfo. Save runs
 * two sensitive-word checks, posts every field, then calls getData again so the form shows what
 * the server stored.
 */
package com.garnevio.ui.fragment.InfoFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.amap.api.location.AMapLocation;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.InfoDialog;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.ui.my.intentionSelect.IntentionSelectActivity;
import com.garnevio.ui.my.marriageSelect.MarriageSelectActivity;
import com.garnevio.ui.my.personalitylabel.PersonalitylabelActivity;
import com.garnevio.utils.MapLocationHelper;
import com.garnevio.utils.SensitiveUtils;
import com.garnevio.widget.AddressPickTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Locale;

public class InfoFragment extends BaseFragment<InfoPresenter>{

    protected View rootView;
    protected LinearLayout rlSex;
    protected EditText edName;
    protected EditText edRemark;
    protected EditText edPhone;
    protected EditText edSg;
    protected EditText edTz;
    private TextView tvMarriage;
    protected TextView tv_sex;
    protected LinearLayout rlXz;
    protected TextView tv_xz;
    protected LinearLayout rlJiax;
    protected LinearLayout rlBirthday;
    protected TextView tv_birthday;
    private LinearLayout rlBq;
    protected TextView tv_save;
    protected TextView tv_location;

    /**
     * Sex code sent by updateInfo: "0" for male, "1" for female. Only the sex dialog sets it;
     * getData changes the label but leaves this field as it is.
     */
    private String sex_type;
    /**
     * Id of the profile being shown, taken from the fragment arguments; it picks the user for
     * getData and decides whether the form is editable.
     */
    private String id;

    private LinearLayout rlMarriage;
    private LinearLayout lineIntention;
    private LinearLayout lineHobby;
    //婚恋状态 1:单身，2:恋爱，3:已婚，4:离异/丧偶，5:保密
    private int marriageStatus = 0;
    /**
     * Same scheme as marriageStatus with values 1 to 3; 0 shows the hint. getData and the request
     * 112 result set it.
     */
    private int makeFriendsIntention = 0;
    private TextView tvIntention;
    private TextView tvCity;
    private ImageView imgCity;
    // 个性标签
    private String personalitylabel = "";
    // 爱好标签
    private String interestTag = "";
    private TextView tvBq;
    private TextView tvHobby;

    @Override
    protected InfoPresenter createPresenter() {
        return new InfoPresenter();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        edName = (EditText) findViewById(R.id.ed_name);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        rlSex = (LinearLayout) findViewById(R.id.rl_sex);
        rlBirthday = (LinearLayout) findViewById(R.id.rl_birthday);
        edSg = (EditText) findViewById(R.id.ed_sg);
        edTz = (EditText) findViewById(R.id.ed_tz);
        rlXz = (LinearLayout) findViewById(R.id.rl_xz);
        rlJiax = (LinearLayout) findViewById(R.id.rl_jiax);
        edRemark = (EditText) findViewById(R.id.ed_remark);

        rlMarriage = (LinearLayout) findViewById(R.id.rl_marriage);
        tvMarriage = (TextView) findViewById(R.id.tv_marriage);
        lineIntention = (LinearLayout) findViewById(R.id.line_intention);
        tvIntention = (TextView) findViewById(R.id.tv_intention);
        tvCity = (TextView) findViewById(R.id.tv_city);
        imgCity = (ImageView) findViewById(R.id.img_city);
        rlBq = (LinearLayout) findViewById(R.id.rl_bq);
        tvBq = (TextView) findViewById(R.id.tv_bq);
        lineHobby = (LinearLayout) findViewById(R.id.line_hobby);
        tvHobby = (TextView) findViewById(R.id.tv_hobby);

        // The fragment must be created with an arguments bundle; a missing "id" leaves this null,
        // which makes the check below treat the profile as someone else's.
        id = getArguments().getString("id");
        // The request runs asynchronously, so its values arrive after initView returns and can
        // overwrite the cached city set below.
        getData();
        // Disabled views do not deliver clicks, so none of the listeners added in initListener can
        // change a profile that is not the user's own.
        if (!TextUtils.equals(id, UserInfoUtil.getUserInfo().getUid())) {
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
            tv_save.setVisibility(View.GONE);
            rlMarriage.setEnabled(false);
            lineIntention.setEnabled(false);
            rlBq.setEnabled(false);
            lineHobby.setEnabled(false);
            imgCity.setEnabled(false);
        } else {
            // On the user's own profile, shows the locally cached city first; getData replaces it
            // when the server returns a non-empty position.
            tvCity.setText(UserInfoUtil.getUserInfo().getCity());
        }
    }

    /**
     * Nothing is loaded here; initView already started the request.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        rlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog.select_sex(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        // Every operation other than MAN selects female, with the same "0"/"1"
                        // encoding that getData uses to pick the label.
                        if (operation == DialogUtilsOld.Operation.MAN) {
                            sex_type = "0";
                            tv_sex.setText("男");
                        } else {
                            sex_type = "1";
                            tv_sex.setText("女");
                        }
                    }
                }).show();
            }
        });
        rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker picker = new DatePicker(mContext);
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);
                Calendar calendar = Calendar.getInstance();
                picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
                // Calendar months start at 0, hence the +1: on a day in March MONTH is 2 and the
                // picker gets 3. Today is the latest selectable date.
                picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                picker.setRangeStart(1960, 8, 1);
                picker.setSelectedItem(2018, 1, 1);
                picker.setResetWhileWheel(false);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The text is stored as year-month-day exactly as the picker gives it, and
                        // updateInfo sends this text as the birthday.
                        tv_birthday.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        rlXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list language follows the default locale's display-language name: a Chinese
                // locale names itself "中文", while an English device reports "Chinese", so it gets
                // the English list.
                boolean isChinese = true;
                Locale locale = Locale.getDefault();
                if (!locale.getDisplayLanguage().contains("中文"))
                    isChinese = false;
                // Both arrays hold the same 12 signs in the same order; only the picked item's
                // text is used, not its index.
                String[] items = isChinese ? new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
                        "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"} : new String[]{"Aquarius", "Pisces", "Aries", "Taurus",
                        "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
                OptionPicker picker = new OptionPicker(mContext, items);
                picker.setCycleDisable(false);
                picker.setTopBackgroundColor(0xFFEEEEEE);
                picker.setTopHeight(30);
                picker.setTopLineColor(mContext.getResources().getColor(R.color.colorPrimary));
                picker.setTopLineHeight(1);
                picker.setTitleText(isChinese ? "请选择" : "Please pick");
                picker.setTitleTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                picker.setTitleTextSize(12);
                picker.setCancelTextColor(mContext.getResources().getColor(R.color.color_33));
                picker.setCancelTextSize(13);
                picker.setSubmitTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                picker.setSubmitTextSize(13);
                picker.setTextColor(mContext.getResources().getColor(R.color.colorPrimary), 0xFF999999);
                WheelView.DividerConfig config = new WheelView.DividerConfig();
                config.setColor(mContext.getResources().getColor(R.color.colorPrimary));//线颜色
                config.setAlpha(140);//线透明度
                config.setRatio(1.0f / 8.0f);//线比率
                picker.setDividerConfig(config);
                picker.setBackgroundColor(0xFFE1E1E1);
                // Starts the wheel on index 7, which is 处女座 or Virgo.
                picker.setSelectedIndex(7);
                picker.setCanceledOnTouchOutside(true);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The stored text is in the device's language, and updateInfo sends that
                        // text as the constellation.
                        tv_xz.setText(item);
                    }
                });
                picker.show();
            }
        });
        rlJiax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressPickTask task = new AddressPickTask(mContext);
                // With the county hidden, the callback builds the label from province and city
                // only and never reads the county.
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {

                        XToastUtil.showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Joins province and city with a space, for example "A B"; updateInfo
                        // sends this text as the location.
                        tv_location.setText(province.getAreaName() + " " + city.getAreaName());
                    }
                });
                task.execute("四川", "阿坝");
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInfo();
            }
        });

        rlMarriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MarriageSelectActivity.class);
                intent.putExtra("marriageStatus", marriageStatus);
                // Request code 111 sends the result to the marriage branch of onActivityResult;
                // the current status goes to that screen in the extra.
                startActivityForResult(intent, 111);
            }
        });

        lineIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeFriendsIntention=交友意向 1:随缘，2 等待，3 勿扰
                Intent intent = new Intent(getActivity(), IntentionSelectActivity.class);
                intent.putExtra("makeFriendsIntention", makeFriendsIntention);
                // Request code 112 sends the result to the intention branch of onActivityResult.
                startActivityForResult(intent, 112);
            }
        });

        rlBq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalitylabelActivity.class);
                intent.putExtra("personalitylabel", personalitylabel);
                intent.putExtra("type", 1);
                // Both label screens use request 113 and differ only by the "type" extra (1 here,
                // 2 for hobbies); onActivityResult reads both label extras from any 113 result.
                startActivityForResult(intent, 113);
            }
        });

        lineHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalitylabelActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("interestTag", interestTag);
                startActivityForResult(intent, 113);
            }
        });

        imgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location lookup runs only after the permission step calls onNext; if it
                // cancels, nothing happens.
                XPermissionUtil.build(getActivity()).locatton(new XPermissionUtil.OnNext() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onNext() {
                        MapLocationHelper mapLocationHelper = new MapLocationHelper(getActivity(), new MapLocationHelper.LocationCallBack() {
                            @Override
                            public void onCallLocationSuc(AMapLocation aMapLocation) {
                                // The city is written to the user info from UserInfoUtil as well
                                // as to the label, and initView reads that same source on the
                                // user's own profile.
                                UserInfoUtil.getUserInfo().setCity(aMapLocation.getCity());
                                tvCity.setText(aMapLocation.getCity());
                            }
                        });
                        // The lookup is asynchronous; the label changes only when the callback
                        // reports success.
                        mapLocationHelper.startMapLocation();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * Saves the form. If either sensitive-word check returns false, it stops before any request is
     * sent. Otherwise it posts the current text of every view plus the selection fields. On
     * success it shows a toast and reloads through getData; on failure it shows the error message.
     * The loading dialog is handed to BaseApi.request along with the call.
     */
    private void updateInfo() {
        if(!SensitiveUtils.CheckIsSensitive(edName.getText().toString(),mContext)){
            return;
        }
        if(!SensitiveUtils.CheckIsSensitive(edRemark.getText().toString(),mContext)){
            return;
        }
        // The uid, image path and phone come from the logged-in user's cached info, not from id or
        // edPhone, so this only ever updates the current user. City and both label texts are
        // trimmed first.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).changeinfo(UserInfoUtil.getUserInfo().getUid(),
                edRemark.getText().toString(), tv_birthday.getText().toString(), tv_xz.getText().toString(), tv_location.getText().toString(),
                edSg.getText().toString(), UserInfoUtil.getUserInfo().getImgPath(), edName.getText().toString(), UserInfoUtil.getUserInfo().getPhone(),
                sex_type, edTz.getText().toString(), marriageStatus, makeFriendsIntention, tvCity.getText().toString().trim(),
                tvBq.getText().toString().trim(), tvHobby.getText().toString().trim()), new Observer<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> bank) {
                XToastUtil.showToast("修改成功");
                // Reloading replaces the form with the server's stored values, including the
                // marriage and intention fields.
                getData();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    private void getData() {
        // Appending "" always gives a String, even when id is null, in which case the text "null"
        // is sent.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).alluserinfo(id + ""), new Observer<CommonEntity<AllUserEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AllUserEntity> bank) {
                // Each text view is overwritten only when the server value is non-empty, so an
                // empty value leaves whatever the view already shows.
                if (!TextUtils.isEmpty(bank.getData().getName())) {
                    edName.setText(bank.getData().getName());
                }
                if (!TextUtils.isEmpty(bank.getData().getPhone())) {
                    edPhone.setText(bank.getData().getPhone());
                }
                if (!TextUtils.isEmpty(bank.getData().getSex())) {
                    // "0" shows male and any other non-empty value shows female; sex_type itself
                    // is not updated here.
                    if (TextUtils.equals("0", bank.getData().getSex())) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                }
                if (!TextUtils.isEmpty(bank.getData().getBirthday())) {
                    tv_birthday.setText(bank.getData().getBirthday());
                }

                if (!TextUtils.isEmpty(bank.getData().getHeight())) {
                    edSg.setText(bank.getData().getHeight());
                }
                if (!TextUtils.isEmpty(bank.getData().getHeight())) {
                    edSg.setText(bank.getData().getHeight());
                }
                if (!TextUtils.isEmpty(bank.getData().getWeight())) {
                    edTz.setText(bank.getData().getWeight());
                }
                if (!TextUtils.isEmpty(bank.getData().getConstellation())) {
                    tv_xz.setText(bank.getData().getConstellation());
                }

                // The server's country value fills the same label that the address picker writes.
                if (!TextUtils.isEmpty(bank.getData().getCountry())) {
                    tv_location.setText(bank.getData().getCountry());
                }
                if (!TextUtils.isEmpty(bank.getData().getAutograph())) {
                    edRemark.setText(bank.getData().getAutograph());
                    // The signature is also cached in the shared user info.
                    UserInfoUtil.getUserInfo().setAutograph(bank.getData().getAutograph());
                }
                // Unlike the text fields, these two are always replaced, so a 0 from the server
                // brings back the hint.
                marriageStatus = bank.getData().getMarriageStatus();
                makeFriendsIntention = bank.getData().getMakeFriendsIntention();
                setMarriageStatus(marriageStatus);
                setIntentionSelect(makeFriendsIntention);
                // A non-empty server position replaces the cached city that initView showed.
                if (!TextUtils.isEmpty(bank.getData().getPosition())) {
                    tvCity.setText(bank.getData().getPosition());
                }
                if (!TextUtils.isEmpty(bank.getData().getPersonalizedLabel())) {
                    // The raw label strings are kept so the label screens receive the current
                    // selection.
                    personalitylabel = bank.getData().getPersonalizedLabel();
                    tvBq.setText(bank.getData().getPersonalizedLabel());
                }
                if (!TextUtils.isEmpty(bank.getData().getHobbyLabel())) {
                    interestTag = bank.getData().getHobbyLabel();
                    tvHobby.setText(bank.getData().getHobbyLabel());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.info_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Dispatches on the request codes set in initListener; a result without an intent leaves
        // the state unchanged.
        if (requestCode == 111) {
            // 婚恋状态
            if (intent != null) {
                // A missing extra defaults to 0, which shows the hint.
                marriageStatus = intent.getIntExtra("marriageStatus", 0);
                setMarriageStatus(marriageStatus);
            }
        } else if (requestCode == 112) {
            // 交友意向
            if (intent != null) {
                makeFriendsIntention = intent.getIntExtra("makeFriendsIntention", 0);
                setIntentionSelect(makeFriendsIntention);
            }
        } else if (requestCode == 113) {
            // 个性标签/爱好标签
            if (intent != null) {
                // Both fields are replaced from every 113 result, whichever screen produced it; an
                // absent extra gives null.
                personalitylabel = intent.getStringExtra("personalitylabel");
                interestTag = intent.getStringExtra("interestTag");
                // The label changes only when the string contains "/", and its last character is
                // dropped: "calm/kind/" shows "calm/kind". The field keeps the raw string, but
                // updateInfo sends the label's text.
                if (!TextUtils.isEmpty(personalitylabel) && personalitylabel.indexOf("/") != -1) {
                    tvBq.setText(personalitylabel.substring(0, personalitylabel.length() - 1));
                }
                if (!TextUtils.isEmpty(interestTag) && interestTag.indexOf("/") != -1) {
                    tvHobby.setText(interestTag.substring(0, interestTag.length() - 1));
                }
            }
        }
    }

    /**
     * Maps 1 to 3 to their labels, for example 2 gives 等待. Any other value leaves the text empty
     * so the hint set in default is what shows.
     */
    private void setIntentionSelect(int makeFriendsIntention) {
        String status = "";
        switch (makeFriendsIntention) {
            case 1:
                status = "随缘";
                break;
            case 2:
                status = "等待";
                break;
            case 3:
                status = "勿扰";
                break;
            default:
                tvIntention.setHint("请选择交友意向");
                break;
        }
        tvIntention.setText(status);
    }

    /**
     * Maps 1 to 5 to their labels, for example 4 gives 离异/丧偶. Any other value, including 0, clears
     * the text so the hint is visible.
     */
    private void setMarriageStatus(int marriageStatus) {
        String status = "";
        switch (marriageStatus) {
            case 1:
                status = "单身";
                break;
            case 2:
                status = "恋爱";
                break;
            case 3:
                status = "已婚";
                break;
            case 4:
                status = "离异/丧偶";
                break;
            case 5:
                status = "保密";
                break;
            default:
                tvMarriage.setHint("请选择婚恋情况");
                break;
        }
        tvMarriage.setText(status);
    }
}
