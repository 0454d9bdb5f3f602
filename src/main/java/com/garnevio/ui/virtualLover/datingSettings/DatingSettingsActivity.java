/*
 * Edits the dating-mode settings: which of the text, voice and video modes are on, their prices, a
 * weekly cycle of days and a daily time window. initData asks the presenter for the allowed price
 * ranges and the current settings. The view callbacks setRange and setSettingShow store the bounds
 * and fill the form, including the shared fields upload_cycle, local_cycle, start_time and
 * end_time. Two bottom dialogs, for days and for times, rewrite those same fields. doexcuce
 * validates everything and passes it to the presenter, and saveSuccess posts an event and then
 * leaves the screen.
 */
package com.garnevio.ui.virtualLover.datingSettings;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ItemOptionView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.DatingSettingRange;
import com.garnevio.entity.DattingSettingEntity;
import com.garnevio.ui.virtualLover.VirtualLoverList.VirtualLoverActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_dating_settings)
public class DatingSettingsActivity extends BaseActivity<DatingSettingsPresenter> implements DatingSettingsView {

    TextView day1,day2,day3,day4,day5,day6,day7,cancle_tv,sure_tv;
    /**
     * Holds the seven day buttons of the cycle dialog, index 0 for day_1_tv through index 6 for
     * day_7_tv. They are rebound from the new layout each time showCheckCycle runs.
     */
    TextView[] tvs=new TextView[7];
    TimePicker start_tp,end_tp;
    View check_cycle_view,check_time_view;
    PopupWindow popupWindow_cycle,popupWindow_time;
    Dialog cycle_dialog,time_dialog;
    private TextView tv_Right;
    private LinearLayout mText_mf;
    private ImageView mText_check;
    private LinearLayout mVoice_mf;
    private ImageView mVoice_check;
    private LinearLayout mVideo_mf;
    private ImageView mVideo_check;
    private EditText mText_price;
    private EditText mVoice_price;
    private EditText mVideo_price;
    private ItemOptionView mCheck_time;
    private ItemOptionView mCheck_cycle;
    private String from;


    /**
     * local_cycle is the display text, such as "周一至周三,周五". upload_cycle is the comma-separated day
     * numbers 1 to 7 that get saved, such as "1,2,3,5". Both are written only by the cycle
     * dialog's confirm button or by setSettingShow.
     */
    private String local_cycle="";
    private String upload_cycle="";
    DattingSettingEntity data;
    DatingSettingRange range_data;//范围
    /**
     * start_time and end_time hold the chosen window as "HH:mm". in_start_time and in_end_time
     * hold the clock time when the time dialog opened and serve as the fallback for a picker the
     * user never moved.
     */
    String start_time;
    String end_time;
    String in_start_time;
    String in_end_time;
    /**
     * Reset on every opening of the time dialog and set by the picker listeners, so the confirm
     * button can tell which picker was moved during this opening.
     */
    boolean isStartChange=false;
    boolean isEndChange=false;

    /**
     * Inclusive price bounds per mode, filled by setRange. Until then they are 0, so doexcuce
     * accepts only a price of 0 for an enabled mode.
     */
    int words_start;
    int words_end;

    int voice_start;
    int voice_end;

    int video_star;
    int video_end;

    @Override
    protected DatingSettingsPresenter createPresenter() {
        return new DatingSettingsPresenter();
    }

    @Override
    protected void initView() {
        // The title bar's right button becomes the save action, which onClick routes to doexcuce.
        tv_Right = findViewById(R.id.btn_right);
        tv_Right.setText("保存");
        tv_Right.setTextColor(Color.parseColor("#0B69FF"));
        tv_Right.setVisibility(View.VISIBLE);
        popupWindow_cycle=new PopupWindow(this);
        popupWindow_time=new PopupWindow(this);
        mText_mf = (LinearLayout) findViewById(R.id.text_mf);
        mText_check = (ImageView) findViewById(R.id.text_check);
        mVoice_mf = (LinearLayout) findViewById(R.id.voice_mf);
        mVoice_check = (ImageView) findViewById(R.id.voice_check);
        mVideo_mf = (LinearLayout) findViewById(R.id.video_mf);
        mVideo_check = (ImageView) findViewById(R.id.video_check);
        mText_price = (EditText) findViewById(R.id.text_price);
        mVoice_price = (EditText) findViewById(R.id.voice_price);
        mVideo_price = (EditText) findViewById(R.id.video_price);
        mCheck_time = (ItemOptionView) findViewById(R.id.check_time);
        mCheck_cycle = (ItemOptionView) findViewById(R.id.check_cycle);
    }

    @Override
    protected void initListener() {
        // All six views share this activity as their listener, and onClick dispatches on the view
        // id.
        tv_Right.setOnClickListener(this);
        mText_mf.setOnClickListener(this);
        mVoice_mf.setOnClickListener(this);
        mVideo_mf.setOnClickListener(this);
        mCheck_time.setOnClickListener(this);
        mCheck_cycle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests start before the "from" extra is read. That extra is used only later, in
        // saveSuccess.
        mPresenter.getDatingRange();//获取范围
        mPresenter.getSettingInfo();
        from=getIntent().getStringExtra("from");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            default:
                break;
            case R.id.text_mf:
                // The check icon's visibility is the only record of whether a mode is on. doexcuce
                // and the save payload read it back, so toggling the icon is what enables or
                // disables the mode.
                mText_check.setVisibility(mText_check.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.voice_mf:
                mVoice_check.setVisibility(mVoice_check.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.video_mf:
                mVideo_check.setVisibility(mVideo_check.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.check_cycle:
                // Passing the saved day numbers lets the dialog preselect the current cycle.
                showCheckCycle(upload_cycle);
                break;
            case R.id.check_time:
                showCheckTime();
                break;
            case R.id.btn_right:
                doexcuce();
                break;
        }
    }


    /**
     * The Dialog object is reused, but its content is inflated again on each call, so the
     * selection array and listeners are fresh and reflect only the cycle argument. Cancel discards
     * edits; confirm rewrites local_cycle and upload_cycle and updates the cycle row.
     */
    public void showCheckCycle(String cycle){
        if(cycle_dialog==null){
            cycle_dialog = new Dialog(this,R.style.DialogThemeNoTitle);
        }
        Window window = cycle_dialog.getWindow();
        // index[i] is 1 when day i+1 is selected. It is final so the anonymous listeners below can
        // change it.
        final int[] index={0,0,0,0,0,0,0};
        check_cycle_view = LayoutInflater.from(this).inflate(R.layout.pop_checkcycle,null);
        cancle_tv=check_cycle_view.findViewById(R.id.cancle_tv);
        sure_tv=check_cycle_view.findViewById(R.id.sure_tv);
        day1=check_cycle_view.findViewById(R.id.day_1_tv);
        day2=check_cycle_view.findViewById(R.id.day_2_tv);
        day3=check_cycle_view.findViewById(R.id.day_3_tv);
        day4=check_cycle_view.findViewById(R.id.day_4_tv);
        day5=check_cycle_view.findViewById(R.id.day_5_tv);
        day6=check_cycle_view.findViewById(R.id.day_6_tv);
        day7=check_cycle_view.findViewById(R.id.day_7_tv);
        tvs[0]=day1;
        tvs[1]=day2;
        tvs[2]=day3;
        tvs[3]=day4;
        tvs[4]=day5;
        tvs[5]=day6;
        tvs[6]=day7;
        for (int i = 0; i < tvs.length; i++) {
            // Every day starts in the unselected style before the saved days are highlighted,
            // because the views are new and carry no state of their own.
            tvs[i].setBackgroundResource(R.drawable.dating_setting_tv_normal);
            tvs[i].setTextColor(Color.parseColor("#222222"));
        }
        if(!StringUtils.isEmpty(cycle)){
            // Each token is a 1-based day number, so "3" marks tvs[2]. A non-numeric token throws
            // NumberFormatException, and a number outside 1 to 7 indexes past the array.
            String[] dates = cycle.split(",");
            for (int i = 0; i < dates.length; i++) {
                int index_target=Integer.parseInt(dates[i])-1;
                tvs[index_target].setBackgroundResource(R.drawable.dating_setting_tv_bg);
                tvs[index_target].setTextColor(Color.parseColor("#0B69FF"));
                index[index_target]=1;
            }
        }
        for (int i = 0; i < tvs.length; i++) {
            final int finalI = i;
            // Each day button flips its own entry in index and switches between the selected style
            // (blue text) and the normal style (dark text).
            tvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index[finalI] ==0){
                        index[finalI] =1;
                        tvs[finalI].setBackgroundResource(R.drawable.dating_setting_tv_bg);
                        tvs[finalI].setTextColor(Color.parseColor("#0B69FF"));
                    }else{
                        index[finalI] =0;
                        tvs[finalI].setBackgroundResource(R.drawable.dating_setting_tv_normal);
                        tvs[finalI].setTextColor(Color.parseColor("#222222"));
                    }
                }
            });
        }
        // Cancel only dismisses, leaving upload_cycle, local_cycle and the row text as they were.
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cycle_dialog.dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            // Walks the days in order and builds two parallel strings, each entry followed by a
            // comma. For example, index {1,1,1,0,1,0,0} gives buffer_upload "1,2,3,5," and buffer
            // "周一,周二,周三,周五,".
            @Override
            public void onClick(View v) {
                cycle_dialog.dismiss();
                StringBuffer buffer=new StringBuffer("");
                //上传
                StringBuffer buffer_upload=new StringBuffer("");
                for (int i = 0; i <index.length; i++) {
                    if(index[i]==1){
                        buffer_upload.append((i+1)+"");
                        switch (i){
                            case 0:
                                buffer.append("周一");
                                break;
                            case 1:
                                buffer.append("周二");
                                break;
                            case 2:
                                buffer.append("周三");
                                break;
                            case 3:
                                buffer.append("周四");
                                break;
                            case 4:
                                buffer.append("周五");
                                break;
                            case 5:
                                buffer.append("周六");
                                break;
                            case 6:
                                buffer.append("周日");
                                break;
                        }
                        buffer.append(",");
                        buffer_upload.append(",");
                    }
                }
                local_cycle=buffer.toString();
                upload_cycle=buffer_upload.toString();
                // With no day selected both strings are cleared and the row is blanked. The early
                // return also avoids substring(0, -1) on an empty string.
                if(StringUtils.isEmpty(local_cycle)){
                    local_cycle="";
                    upload_cycle="";
                    mCheck_cycle.setContent(local_cycle);
                    return;
                }
                // Removes the trailing comma each entry left, giving "1,2,3,5" and "周一,周二,周三,周五".
                local_cycle=local_cycle.substring(0,local_cycle.length()-1);
                upload_cycle=upload_cycle.substring(0,upload_cycle.length()-1);
                local_cycle=local_cycle.replace("周一,周二,周三,周四,周五,周六,周日","每天");
                local_cycle=local_cycle.replace("周一,周二,周三,周四,周五,周六","周一至周六");
                local_cycle=local_cycle.replace("周二,周三,周四,周五,周六,周日","周二至周日");
                local_cycle=local_cycle.replace("周一,周二,周三,周四,周五","工作日");
                local_cycle=local_cycle.replace("周二,周三,周四,周五,周六","周二至周六");
                local_cycle=local_cycle.replace("周三,周四,周五,周六,周日","周三至周日");
                local_cycle=local_cycle.replace("周一,周二,周三,周四","周一至周四");
                local_cycle=local_cycle.replace("周二,周三,周四,周五","周二至周五");
                local_cycle=local_cycle.replace("周三,周四,周五,周六","周三至周六");
                local_cycle=local_cycle.replace("周四,周五,周六,周日","周四至周日");
                local_cycle=local_cycle.replace("周一,周二,周三","周一至周三");
                local_cycle=local_cycle.replace("周二,周三,周四","周二至周四");
                local_cycle=local_cycle.replace("周三,周四,周五","周三至周五");
                local_cycle=local_cycle.replace("周四,周五,周六","周四至周六");
                local_cycle=local_cycle.replace("周五,周六,周日","周五至周日");
                mCheck_cycle.setContent(local_cycle);
            }
        });

        // Shown as a full-width sheet at the bottom of the screen that touching outside does not
        // close, so only the two buttons end it.
        window.setContentView(check_cycle_view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.pop_bottom_anima);
        cycle_dialog.setCanceledOnTouchOutside(false);
        cycle_dialog.show();
    }



    /**
     * Opens a bottom dialog with two 24-hour pickers for the start and end of the daily window.
     * The listeners rewrite start_time and end_time as the pickers move, and confirm writes
     * "start-end" into the time row.
     */
    public void showCheckTime(){
        if(time_dialog==null){
            time_dialog = new Dialog(this,R.style.DialogThemeNoTitle);
        }
        // Cleared on every opening so confirm only trusts picker changes made in this session.
        isStartChange=false;
        isEndChange=false;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
        Date date=new Date();
        // Empty times are filled with the current time so the confirm text never contains an empty
        // side.
        if(StringUtils.isEmpty(start_time)){
            start_time=simpleDateFormat.format(date);
        }
        // The fallbacks are always the current time, not the stored times. The pickers are never
        // set from start_time or end_time, so a picker left alone still shows the current time,
        // and confirming with it resets that end to the current time.
        in_start_time=simpleDateFormat.format(date);
        in_end_time=simpleDateFormat.format(date);
        if(StringUtils.isEmpty(end_time)){
            end_time=simpleDateFormat.format(date);
        }
        check_time_view = LayoutInflater.from(this).inflate(R.layout.pop_checktime,null);
        start_tp=check_time_view.findViewById(R.id.start_tp);
        end_tp=check_time_view.findViewById(R.id.end_tp);
        TextView cancel=check_time_view.findViewById(R.id.cancle_tv);
        TextView sure=check_time_view.findViewById(R.id.sure_tv);
        start_tp.setIs24HourView(true);
        end_tp.setIs24HourView(true);
        //开始时间
        Resources systemResources = Resources.getSystem();
        // Looks up the framework's internal hour and minute NumberPickers inside the start picker
        // and blocks focus on their children, so the values can't be edited as text. This relies
        // on the platform TimePicker layout containing pickers with these ids.
        int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
        NumberPicker hourNumberPicker = (NumberPicker) start_tp.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = (NumberPicker) start_tp.findViewById(minuteNumberPickerId);
        hourNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minuteNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //结束时间
        Resources systemResources1 = Resources.getSystem();
        // The same focus blocking for the end picker.
        int hourNumberPickerId1 = systemResources1.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId1 = systemResources1.getIdentifier("minute", "id", "android");
        NumberPicker hourNumberPicker1 = (NumberPicker) end_tp.findViewById(hourNumberPickerId1);
        NumberPicker minuteNumberPicker1 = (NumberPicker) end_tp.findViewById(minuteNumberPickerId1);
        hourNumberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minuteNumberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_dialog.dismiss();
            }
        });
        start_tp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int h, int min) {
                // Marks the start as changed and zero-pads both parts; h=9, min=5 gives "09:05".
                isStartChange=true;
                String hour="";
                if(h<10){
                    hour="0"+h;
                }else{
                    hour=h+"";
                }
                String min_str="";
                if(min<10){
                    min_str="0"+min;
                }else{
                    min_str=min+"";
                }
                start_time=hour+":"+min_str;
            }
        });
        end_tp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int h, int min) {
                // Same formatting as the start listener, written to end_time.
                isEndChange=true;
                String hour="";
                if(h<10){
                    hour="0"+h;
                }else{
                    hour=h+"";
                }
                String min_str="";
                if(min<10){
                    min_str="0"+min;
                }else{
                    min_str=min+"";
                }
                end_time=hour+":"+min_str;
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a picker that was never moved, the time captured when the dialog opened is
                // used instead of any earlier value.
                time_dialog.dismiss();
                if(!isStartChange){
                    start_time=in_start_time;
                }
                if(!isEndChange){
                    end_time=in_end_time;
                }
                // The row shows the window as "HH:mm-HH:mm", for example "09:05-18:30".
                mCheck_time.setContent(start_time+"-"+end_time);
            }
        });
        Window window = time_dialog.getWindow();
        window.setContentView(check_time_view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.pop_bottom_anima);
        time_dialog.setCanceledOnTouchOutside(false);
        time_dialog.show();
    }

    @Override
    public void setSettingShow(DattingSettingEntity data) {
        // A mode counts as on when its value is exactly 1, and that sets the check icon that
        // doexcuce reads.
        this.data=data;
        mText_check.setVisibility(data.getModeWords()==1?View.VISIBLE:View.GONE);
        mVoice_check.setVisibility(data.getModeVoice()==1?View.VISIBLE:View.GONE);
        mVideo_check.setVisibility(data.getModeVideo()==1?View.VISIBLE:View.GONE);
        int wordPrice=data.getProfitWords();
        int voicePrice=data.getProfitVoice();
        int videoPrice=data.getProfitVideo();
        // A price of 0 leaves the field empty, so its hint, which setRange may set, stays visible.
        if(wordPrice!=0){
            mText_price.setText(wordPrice+"");
        }
        if(voicePrice!=0){
            mVoice_price.setText(voicePrice+"");
        }
        if(videoPrice!=0){
            mVideo_price.setText(videoPrice+"");
        }
        // Missing values are turned into "" so the parse below gets a string rather than null.
        // Parsing "" throws ParseException, which is caught, and start_time or end_time keeps its
        // previous value.
        if(StringUtils.isEmpty(data.getStartTime())){
            data.setStartTime("");
        }
        if(StringUtils.isEmpty(data.getEndTime())){
            data.setEndTime("");
        }
        if(StringUtils.isEmpty(data.getCycle())){
            data.setCycle("");
        }
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
        try {
            // Parsing reads only the leading "HH:mm" and reformats it, so a stored "09:30:00", the
            // form doexcuce sends, becomes "09:30".
            start_time=simpleDateFormat.format(simpleDateFormat.parse(data.getStartTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            end_time=simpleDateFormat.format(simpleDateFormat.parse(data.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The row stays blank unless both ends are known.
        mCheck_time.setContent(StringUtil.isEmpty(start_time)||StringUtil.isEmpty(end_time)?"":start_time+"-"+end_time);
        if(!StringUtils.isEmpty(data.getCycle())){
            // upload_cycle keeps the server's order. The display text is built from a sorted copy,
            // and string sorting is correct here because every token is a single digit; "5,1,2"
            // displays as "周一,周二,周五".
            upload_cycle=data.getCycle();
            String[] split=data.getCycle().split(",");
            Arrays.sort(split);
            StringBuffer buffer=new StringBuffer("");
            for (int i = 0; i <split.length ; i++) {
                switch (split[i]){
                    case "1":
                        buffer.append("周一");
                        break;
                    case "2":
                        buffer.append("周二");
                        break;
                    case "3":
                        buffer.append("周三");
                        break;
                    case "4":
                        buffer.append("周四");
                        break;
                    case "5":
                        buffer.append("周五");
                        break;
                    case "6":
                        buffer.append("周六");
                        break;
                    case "7":
                        buffer.append("周日");
                        break;
                }
                // Commas go only between entries. An unknown token adds no name but still gets a
                // separator.
                if(i==split.length-1){
                    break;
                }
                buffer.append(",");
            }
            local_cycle=buffer.toString();
            // The same longest-first collapsing as the confirm button, so saved and freshly chosen
            // cycles read the same.
            local_cycle=local_cycle.replace("周一,周二,周三,周四,周五,周六,周日","每天");
            local_cycle=local_cycle.replace("周一,周二,周三,周四,周五,周六","周一至周六");
            local_cycle=local_cycle.replace("周二,周三,周四,周五,周六,周日","周二至周日");
            local_cycle=local_cycle.replace("周一,周二,周三,周四,周五","工作日");
            local_cycle=local_cycle.replace("周二,周三,周四,周五,周六","周二至周六");
            local_cycle=local_cycle.replace("周三,周四,周五,周六,周日","周三至周日");
            local_cycle=local_cycle.replace("周一,周二,周三,周四","周一至周四");
            local_cycle=local_cycle.replace("周二,周三,周四,周五","周二至周五");
            local_cycle=local_cycle.replace("周三,周四,周五,周六","周三至周六");
            local_cycle=local_cycle.replace("周四,周五,周六,周日","周四至周日");
            local_cycle=local_cycle.replace("周一,周二,周三","周一至周三");
            local_cycle=local_cycle.replace("周二,周三,周四","周二至周四");
            local_cycle=local_cycle.replace("周三,周四,周五","周三至周五");
            local_cycle=local_cycle.replace("周四,周五,周六","周四至周六");
            local_cycle=local_cycle.replace("周五,周六,周日","周五至周日");
            mCheck_cycle.setContent(local_cycle);
        }else{
            mCheck_cycle.setContent("");
        }
    }

    @Override
    public void setRange(DatingSettingRange data) {
        // When the free sentence count is nonzero, the text price hint shows it. The layout's own
        // hint stays otherwise.
        if(null!=data){
            if(data.getFreeWords()!=0){
                mText_price.setHint("K豆1句(前"+data.getFreeWords()+"句免费)");
            }
            this.range_data=data;
            // Bounds are chosen by code. Any other code is ignored, and a mode whose code never
            // appears keeps bounds of 0.
            List<DatingSettingRange.DatingSettingRangeDetail> profitManagerSectionDTOS = data.getProfitManagerSectionDTOS();
            for (int i = 0; i < profitManagerSectionDTOS.size(); i++) {
                DatingSettingRange.DatingSettingRangeDetail detail = profitManagerSectionDTOS.get(i);
                switch (detail.getCode()) {
                    case "FICTITIOUS_FRIENDS_WORDS_RATE":
                        words_start=detail.getStartRate();
                        words_end=detail.getEndRate();
                        break;
                    case "FICTITIOUS_FRIENDS_VIDEO_RATE":
                        video_star=detail.getStartRate();
                        video_end=detail.getEndRate();
                        break;
                    case "FICTITIOUS_FRIENDS_VOICE_RATE":
                        voice_start=detail.getStartRate();
                        voice_end=detail.getEndRate();
                        break;
                }
            }
        }
    }

    @Override
    public void saveSuccess() {
        // Posts the plain string "settingsave" on the default EventBus for any subscriber to react
        // to the saved settings.
        EventBus.getDefault().post("settingsave");
        // When launched with the extra "1", a tip is shown. Its confirm opens VirtualLoverActivity
        // and finishes this screen, while its cancel only closes the tip and leaves this screen
        // open. Any other launch finishes at once.
        if(!StringUtils.isEmpty(from)&&from.equals("1")){
            TipsDialog tipsDialog=new TipsDialog(this);
            tipsDialog.showListener("提示", "恭喜您正式成为聊主了", "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                    Intent intent = new Intent(mContext, VirtualLoverActivity.class);
                    mContext.startActivity(intent);
                    finish();
                }
            });
        }else{
            finish();
        }
    }

    /**
     * Checks run in a fixed order: each enabled mode's price must be present and within its range,
     * at least one mode must be on, then the cycle, start and end must be set. The first failure
     * shows a toast and stops, and only a fully valid form reaches the presenter. Integer.parseInt
     * throws on a price that is not a number or that overflows int.
     */
    public void doexcuce(){
        String mode_text="0";
        String mode_voice="0";
        String mode_video="0";
        String text_price=mText_price.getText().toString();
        String voice_price=mVoice_price.getText().toString();
        String videl_price=mVideo_price.getText().toString();
        // Captures the current cycle and times to send. The checks below read the fields
        // themselves, which have the same values.
        String upload_cycles=upload_cycle;
        String start_times=start_time;
        String end_times=end_time;
        if(mText_check.getVisibility()==View.VISIBLE){
            mode_text="1";
            if(StringUtils.isEmpty(text_price)){
                XToastUtil.showToast("文字交友价格不能为空");
                return;
            }else{
                int text_price_int = Integer.parseInt(text_price);
                if(text_price_int<words_start||text_price_int>words_end){
                    XToastUtil.showToast("文字交友价格范围是"+words_start+"--"+words_end);
                    return;
                }
            }
        }
        if(mVoice_check.getVisibility()==View.VISIBLE){
            mode_voice="1";
            if(StringUtils.isEmpty(voice_price)){
                XToastUtil.showToast("语音交友价格不能为空");
                return;
            }else{
                int voice_price_int = Integer.parseInt(voice_price);
                if(voice_price_int<voice_start||voice_price_int>voice_end){
                    XToastUtil.showToast("语音交友价格范围是"+voice_start+"--"+voice_end);
                    return;
                }
            }
        }
        if(mVideo_check.getVisibility()==View.VISIBLE){
            mode_video="1";
            if(StringUtils.isEmpty(videl_price)){
                XToastUtil.showToast("视频交友价格不能为空");
                return;
            }else{
                int videl_price_int = Integer.parseInt(videl_price);
                if(videl_price_int<video_star||videl_price_int>video_end){
                    XToastUtil.showToast("视频交友价格范围是"+video_star+"--"+video_end);
                    return;
                }
            }
        }
        if(mode_text.equals("0")&&mode_voice.equals("0")&&mode_video.equals("0")){
            XToastUtil.showToast("请至少选择一种交友方式");
            return;
        }
        if(StringUtils.isEmpty(upload_cycle)){
            XToastUtil.showToast("请选择周期");
            return;
        }
        if(StringUtils.isEmpty(start_time)){
            XToastUtil.showToast("请选择开始时间");
            return;
        }
        if(StringUtils.isEmpty(end_time)){
            XToastUtil.showToast("请选择结束时间");
            return;
        }
        // Modes go as "0" or "1" and prices as the typed strings, including those of disabled
        // modes, which are not checked. Times get ":00" seconds added, so "09:30" is sent as
        // "09:30:00".
        mPresenter.execute(mode_text,mode_voice,mode_video,text_price,voice_price,videl_price,upload_cycles,start_times+":00",end_times+":00");
    }
}
