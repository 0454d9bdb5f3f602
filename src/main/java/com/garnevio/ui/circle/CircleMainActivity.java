/*
 * Drives a screen that shows the user's K score, a rotating hint line, a seven-day sign-in dialog,
 * a two-tab task panel and a dialog for raising the daily task score limit. Clicks and lifecycle
 * steps ask CircleMainPresenter for data. The presenter answers through the CircleMainView
 * callbacks here (loadInfoSuccess, loadSignInfoSuccess, signSuccess, loadTaskMainSuccess and
 * others), which build views or dialogs from the returned beans. Two pieces of state are shared
 * across calls: main_taskBean, cached by the task callbacks and read by the limit dialog, and
 * now_main_userInfo, read by a Timer-driven Handler that cycles the hint text. EventBus events
 * update the score, refresh it after a task finishes, or switch from the task panel to sign-in;
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.garnevio.ui.circle;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MarqueeTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.TabLayoutBindViewPager;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TabEntity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.circle.commnuitytaskfragment.CommnuityTaskFragment;
import com.garnevio.ui.circle.friend.CircleFriendActivity;
import com.garnevio.ui.circle.insteresttaskfragment.InsterestTaskFragment;
import com.garnevio.ui.circle.kscorerecord.KscoreRecordActivity;
import com.garnevio.ui.circle.kshop.KShopMainActivity;
import com.garnevio.ui.circle.level.LevelShowActivity;
import com.garnevio.ui.circle.recovery.RecoveryActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.utils.AndroidWorkaround;
import com.garnevio.utils.MySpUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈主中心
 *
 * */
@YContentView(R.layout.activity_circle_main_layout)
public class CircleMainActivity extends BaseActivity<CircleMainPresenter> implements CircleMainView {

    /**
     * Request code used when opening LevelShowActivity; onActivityResult reacts only when this
     * code comes back together with REQUST_ACHIEVE_GETMORESCORE as the result code.
     */
    public static final int REQUST_ACHIEVE =200 ;
    /**
     * Result code expected back from LevelShowActivity; the pair 200/201 is the only combination
     * onActivityResult acts on, and it reloads the task data.
     */
    public static final int REQUST_ACHIEVE_GETMORESCORE =201 ;

    RelativeLayout back_rl, close_task_rl;
    ImageView head_img,friend_img,kshop_img,achieve_img,recovery_img,task_img,sign_img;
    TextView score_tv,role_tv,to_role_tv,gray_tv,add_chance_tv,day_all_getscore_tv;
    LinearLayout show_task;
    CommonTabLayout tab_layout;
    ViewPager viewPager;
    RelativeLayout strategy_rl;
    MarqueeTextView hint_tv;

    /**
     * Tab titles and page fragments for the task panel; showTaskView replaces both lists with new
     * instances on every open, so these fields only hold the latest panel's contents.
     */
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initListener from tab_layout and viewPager; the tab data and the adapter are
     * filled in later by showTaskView each time the panel opens.
     */
    private TabLayoutBindViewPager tabLayoutBindViewPager;

    /**
     * Each dialog is kept in a field for two reasons: its show method can return early while it is
     * still showing, and its own buttons can dismiss it. Every show builds a fresh Dialog and
     * overwrites the field.
     */
    Dialog sign_dialog,
            sign_newperson_success_dialog,//新用户签到成功
            sign_normal_success_dialog,//普通签到
            sign_seven_success_dialog,//七天签到
            add_score_up_dialog;//增加任务上限

    //任务数据
    CircleTaskMainBean main_taskBean;
    //用户数据
    CircleMainBean now_main_userInfo;

    /**
     * Created in initView and cancelled in onDestroy; loadInfoSuccess schedules the repeating task
     * on it, and that task feeds textChange_handler.
     */
    private Timer timer;
    /**
     * Running position in the hint list. textChange_handler reads the entry at now_show_index
     * modulo the list size and then increments it, so it never needs resetting when it passes the
     * end.
     */
    private int now_show_index;
    private String now_ad_type;


    @Override
    protected CircleMainPresenter createPresenter() {
        return new CircleMainPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Binds every view field by id. initListener, onClick and all presenter callbacks use these
     * fields directly without null checks.
     */
    @Override
    protected void initView() {
        back_rl =(RelativeLayout)findViewById(R.id.back_rl);
        head_img = (ImageView)findViewById(R.id.head_img);
        score_tv =(TextView)findViewById(R.id.score_tv);
        achieve_img = (ImageView)findViewById(R.id.achieve_img);
        kshop_img =(ImageView)findViewById(R.id.kshop_img);
        friend_img =(ImageView)findViewById(R.id.friend_img);
        recovery_img =(ImageView)findViewById(R.id.recovery_img);
        task_img = (ImageView)findViewById(R.id.task_img);
        sign_img = (ImageView)findViewById(R.id.sign_img);
        role_tv =(TextView)findViewById(R.id.role_tv);
        to_role_tv = (TextView)findViewById(R.id.to_role_tv);

        show_task = (LinearLayout)findViewById(R.id.show_task);
        gray_tv = (TextView)findViewById(R.id.gray_tv);

        close_task_rl = (RelativeLayout)findViewById(R.id.close_task_rl);
        tab_layout = (CommonTabLayout)findViewById(R.id.tab_layout);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        add_chance_tv = (TextView)findViewById(R.id.add_chance_tv);
        day_all_getscore_tv = (TextView)findViewById(R.id.day_all_getscore_tv);
        strategy_rl =(RelativeLayout)findViewById(R.id.strategy_rl);
        hint_tv = (MarqueeTextView)findViewById(R.id.hint_tv);
        // loadInfoSuccess schedules on this Timer instance and onDestroy cancels it. The hint
        // index starts at the first entry.
        timer = new Timer();
        now_show_index = 0;

        X.image().loadCircleImage(head_img,UserInfoUtil.getUserInfo().getImgPath());
    }

    /**
     * Routes every clickable view to this activity's onClick and binds the tab layout to the
     * pager. It then requests the screen info and, at most once a day, the sign-in info.
     */
    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        head_img.setOnClickListener(this);
        score_tv.setOnClickListener(this);
        achieve_img.setOnClickListener(this);
        kshop_img.setOnClickListener(this);
        friend_img.setOnClickListener(this);
        recovery_img.setOnClickListener(this);
        task_img.setOnClickListener(this);
        sign_img.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        close_task_rl.setOnClickListener(this);
        add_chance_tv.setOnClickListener(this);

        role_tv.setOnClickListener(this);
        to_role_tv.setOnClickListener(this);
        strategy_rl.setOnClickListener(this);

        //TabLayout切换Fragment
        tabLayoutBindViewPager = new TabLayoutBindViewPager(tab_layout,viewPager);

        //加载首页信息数据
        mPresenter.getInfoMsg();

        //根据是否签到过决定是否弹签到框
        int isShowSign = MySpUtils.loadIsShowSignInCircle(this, TimeUtils.getTodayHMD());
        // The preference is keyed by today's date string, so the check starts over each day.
        // loadSignInfoSuccess writes 1 under today's key, and only a stored 0 triggers the
        // automatic sign-info request here.
        if(isShowSign ==0){
            //首页加载出来之后，默认再弹一次签到界面
            mPresenter.getSignInfo();
        }
    }


    /**
     * Timer.cancel stops the repeating hint task from running again. Unregistering from EventBus
     * matches the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer =null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // After the base class has seen the click, the switch runs only when
        // OnClickUtils.isFastClick() returns true. Otherwise a toast is shown and nothing else
        // happens.
        if(OnClickUtils.isFastClick() ==false){
            XToastUtil.showToast("请勿频繁点击");
            return;
        }

        // Some ids share a branch by falling through. head_img continues into the score_tv branch
        // and opens the score record, and gray_tv shares close_task_rl's branch to hide the task
        // panel.
        switch (v.getId()){
            case R.id.back_rl://关闭
                finish();
                break;
            case R.id.head_img://头像
                //我的K分记录
            case R.id.score_tv:
                //K分记录
                Intent intent_k_record = new Intent(this, KscoreRecordActivity.class);
                startActivity(intent_k_record);
                break;
            case R.id.achieve_img://社区等级
                //进去社区等级
                Intent intent = new Intent(this,LevelShowActivity.class);
                // Started for a result so that onActivityResult can reload task data when the
                // level screen returns REQUST_ACHIEVE_GETMORESCORE.
                startActivityForResult(intent,REQUST_ACHIEVE);
                break;
            case R.id.kshop_img://K尚商城
                startActivity(new Intent(this, KShopMainActivity.class));
                break;
            case R.id.friend_img://我的好友
                startActivity(new Intent(this, CircleFriendActivity.class));
                break;
            case R.id.recovery_img://顾客回收
                startActivity(new Intent(this, RecoveryActivity.class));
                break;
            case R.id.task_img://任务清单
                // Toggles the task panel. Opening goes through the presenter, so the panel appears
                // only once loadTaskMainSuccess receives non-null data.
                taskViewStatus();
                break;
            case R.id.sign_img://签到
                // A tap here is not gated by the daily preference. The response still passes
                // through loadSignInfoSuccess, which marks today as shown.
                mPresenter.getSignInfo();
                break;
            //点击空白处关闭任务界面
            case R.id.gray_tv:
            case R.id.close_task_rl:
                hideTaskView();
                break;
            case R.id.add_chance_tv://获取更多机会
                // Builds the limit dialog from the cached main_taskBean, which exists only after a
                // task data load has succeeded.
                showAddScoreUpDialog();
                break;
            //玩法规则
            case R.id.role_tv://点击规则区域
                mPresenter.getPlayrole();
                break;
            case R.id.to_role_tv:
                mPresenter.getRoleDescribe();
                break;
            //圈子攻略
            case R.id.strategy_rl:
                // The guide page is opened by URL. The rule screens further down pass the
                // presenter's string under the content extra instead.
                Intent intent_tactics = new Intent(this, WebActivity.class);
                intent_tactics.putExtra("url", "http://guide.example/html/quan/index.html");
                intent_tactics.putExtra("title", "圈子攻略");
                startActivity(intent_tactics);
                break;
        }
    }

    /**---------------------签到界面设置----------------------*/
    public void showSign(CircleMainSignBean bean){
        //如果正在显示，则不处理第二次
        if(sign_dialog!=null && sign_dialog.isShowing()){
            // Returns early while an earlier sign dialog is still on screen. Requests from the
            // button, the startup check and the task-panel event therefore don't stack dialogs.
            return;
        }

        // A null bean from the presenter ends here with a toast and no dialog.
        if(bean ==null){
            XToastUtil.showToast("签到信息获取失败");
            return;
        }

        // The dialog is rebuilt from scratch on every call. The steps are: inflate the layout,
        // wire the close, sign and rule controls, render the streak text, lay out days one to six
        // through parallel lists, handle day seven on its own, then size and show the window.
        sign_dialog = new Dialog(this,R.style.DialogThemeNoTitle);

        View viewSelectPhoto = LayoutInflater.from(this).inflate(R.layout.dilaog_circle_sign_layout, null);
        TextView day_one_tv = (TextView)viewSelectPhoto.findViewById(R.id.day_one_tv);
        ImageView day_one_nosign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_one_nosign_img);
        TextView day_one_nosign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_one_nosign_score);
        ImageView day_one_sign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_one_sign_img);
        TextView day_one_sign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_one_sign_score);

        TextView day_two_tv = (TextView)viewSelectPhoto.findViewById(R.id.day_two_tv);
        ImageView day_two_nosign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_two_nosign_img);
        TextView day_two_nosign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_two_nosign_score);
        ImageView day_two_sign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_two_sign_img);
        TextView day_two_sign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_two_sign_score);

        TextView day_three_tv = (TextView)viewSelectPhoto.findViewById(R.id.day_three_tv);
        ImageView day_three_nosign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_three_nosign_img);
        TextView day_three_nosign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_three_nosign_score);
        ImageView day_three_sign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_three_sign_img);
        TextView day_three_sign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_three_sign_score);

        TextView day_four_tv = (TextView)viewSelectPhoto.findViewById(R.id.day_four_tv);
        ImageView day_four_nosign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_four_nosign_img);
        TextView day_four_nosign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_four_nosign_score);
        ImageView day_four_sign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_four_sign_img);
        TextView day_four_sign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_four_sign_score);

        TextView day_five_tv = (TextView)viewSelectPhoto.findViewById(R.id.day_five_tv);
        ImageView day_five_nosign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_five_nosign_img);
        TextView day_five_nosign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_five_nosign_score);
        ImageView day_five_sign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_five_sign_img);
        TextView day_five_sign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_five_sign_score);

        TextView day_six_tv = (TextView)viewSelectPhoto.findViewById(R.id.day_six_tv);
        ImageView day_six_nosign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_six_nosign_img);
        TextView day_six_nosign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_six_nosign_score);
        ImageView day_six_sign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_six_sign_img);
        TextView day_six_sign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_six_sign_score);

        TextView day_seven_tv = (TextView)viewSelectPhoto.findViewById(R.id.day_seven_tv);
        ImageView day_seven_nosign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_seven_nosign_img);
        TextView day_seven_nosign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_seven_nosign_score);
        ImageView day_seven_sign_img = (ImageView)viewSelectPhoto.findViewById(R.id.day_seven_sign_img);
        TextView day_seven_sign_score =(TextView)viewSelectPhoto.findViewById(R.id.day_seven_sign_score);

        RelativeLayout sign_close_rl = (RelativeLayout)viewSelectPhoto.findViewById(R.id.sign_close_rl);
        sign_close_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_dialog.dismiss();
            }
        });
        TextView sign_day_tv = (TextView)viewSelectPhoto.findViewById(R.id.sign_day_tv);
        Button sign_do_btn = (Button)viewSelectPhoto.findViewById(R.id.sign_do_btn);
        // When isTodaySign is "1", the button is disabled and relabelled, so today can't be signed
        // again from this dialog. Any other value enables it.
        if(bean.getIsTodaySign().equals("1")){
            sign_do_btn.setBackgroundResource(R.mipmap.signin_bj_sel);
            sign_do_btn.setEnabled(false);
            sign_do_btn.setText("已签到");
        }else {
            sign_do_btn.setBackgroundResource(R.mipmap.signin_btn_bj);
            sign_do_btn.setEnabled(true);
            sign_do_btn.setText("立即签到");
        }
        sign_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through signSuccess, which closes this dialog and opens
                // the success dialog matching the sign type.
                mPresenter.doSign();
            }
        });
        TextView sign_role_tv = (TextView)viewSelectPhoto.findViewById(R.id.sign_role_tv);
        sign_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule text returns through getSportRole, which opens it in WebActivity under
                // the 活动规则 title.
                mPresenter.getSportRole();
            }
        });

        // The streak line is a fixed prefix, then the day count in its own colour span, then a
        // fixed suffix. For a count of "3" it reads 已连续签到3天, with only "3" coloured.
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(new SpannableString("已连续签到"));
        SpannableString spannableString = new SpannableString(bean.getSignContinuityDay());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FCDC06"));
        spannableString.setSpan(foregroundColorSpan,0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.append(spannableString);
        spanString.append(new SpannableString("天"));
        sign_day_tv.setText(spanString);

        // The list is expected to hold seven entries in day order. The loop below covers indexes 0
        // to size-2, and day seven is read directly at index 6.
        List<CircleMainSignBean.CircleSignInfoDetailsDTOsBean> circleSignInfoDetailsDTOsBeans = bean.getCircleSignInfoDetailsDTOs();

        // Parallel view lists for the first six days: index i in every list belongs to day i+1 and
        // matches entry i of the bean list.
        List<TextView> dayTvs = new ArrayList<>();
        dayTvs.add(day_one_tv);dayTvs.add(day_two_tv);dayTvs.add(day_three_tv);
        dayTvs.add(day_four_tv);dayTvs.add(day_five_tv);dayTvs.add(day_six_tv);

        List<ImageView> notSignImgs = new ArrayList<>();
        notSignImgs.add(day_one_nosign_img);notSignImgs.add(day_two_nosign_img);notSignImgs.add(day_three_nosign_img);
        notSignImgs.add(day_four_nosign_img);notSignImgs.add(day_five_nosign_img);notSignImgs.add(day_six_nosign_img);


        List<TextView> notSignScores = new ArrayList<>();
        notSignScores.add(day_one_nosign_score);notSignScores.add(day_two_nosign_score);notSignScores.add(day_three_nosign_score);
        notSignScores.add(day_four_nosign_score);notSignScores.add(day_five_nosign_score);notSignScores.add(day_six_nosign_score);

        List<ImageView> signImgs = new ArrayList<>();
        signImgs.add(day_one_sign_img);signImgs.add(day_two_sign_img);signImgs.add(day_three_sign_img);
        signImgs.add(day_four_sign_img);signImgs.add(day_five_sign_img);signImgs.add(day_six_sign_img);


        List<TextView> signScores = new ArrayList<>();
        signScores.add(day_one_sign_score);signScores.add(day_two_sign_score);signScores.add(day_three_sign_score);
        signScores.add(day_four_sign_score);signScores.add(day_five_sign_score);signScores.add(day_six_sign_score);
        //前面6个
        for(int i =0;i<circleSignInfoDetailsDTOsBeans.size()-1;i++){
            // With seven entries, i runs from 0 to 5. Each day takes one of three looks: today,
            // signed on another day, or unsigned on another day. Every branch sets all four
            // visibilities, so the result doesn't depend on the layout's defaults.
            CircleMainSignBean.CircleSignInfoDetailsDTOsBean circleSignInfoDetailsDTOsBean = circleSignInfoDetailsDTOsBeans.get(i);
            //1.表示是今天
            if(circleSignInfoDetailsDTOsBean.getIsToday().equals("1")){
                //今日的天数标题栏
                dayTvs.get(i).setText("第"+(i+1)+"天");
                // Today's title gets white text on the highlighted background whether or not it is
                // signed; only the icon and score half differs between the two cases.
                dayTvs.get(i).setTextColor(Color.WHITE);
                dayTvs.get(i).setBackgroundResource(R.drawable.bg_2dbb54_top_radius_5);

                //1.签到过了、在已签到上显示绿色初始化
                if(circleSignInfoDetailsDTOsBean.getIsSign().equals("1")){
                    // Signed today: the completed icon and score pair replaces the unsigned pair.
                    notSignImgs.get(i).setVisibility(View.GONE);
                    notSignScores.get(i).setVisibility(View.GONE);
                    signImgs.get(i).setVisibility(View.VISIBLE);
                    signScores.get(i).setVisibility(View.VISIBLE);

                    signImgs.get(i).setImageResource(R.mipmap.award_icon_complete);
                    signImgs.get(i).setBackgroundColor(Color.parseColor("#EBFFF0"));

                    // The score label is the reward with a plus sign in front, so a reward of "10"
                    // shows as "+10". All branches use the same rule.
                    signScores.get(i).setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                    signScores.get(i).setBackgroundResource(R.drawable.bg_ebfff0_bottom_radius_5);
                }else {//2.未签到、在未签到上显示
                    notSignImgs.get(i).setVisibility(View.VISIBLE);
                    notSignScores.get(i).setVisibility(View.VISIBLE);
                    signImgs.get(i).setVisibility(View.GONE);
                    signScores.get(i).setVisibility(View.GONE);

                    notSignImgs.get(i).setBackgroundColor(Color.WHITE);
                    // Unsigned today uses award_icon_sel, which sets it apart from the
                    // award_icon_nor used for unsigned days that are not today.
                    notSignImgs.get(i).setImageResource(R.mipmap.award_icon_sel);

                    notSignScores.get(i).setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                    notSignScores.get(i).setBackgroundResource(R.drawable.bg_f9f9f9_bottom_radius_5);
                }
                //非当天的
            }else {
                // A signed day that is not today uses the same completed icon and score styling as
                // signed today. Only the title's text colour and background differ.
                if(circleSignInfoDetailsDTOsBean.getIsSign().equals("1")){//非当天，在已签到上显示
                    //绿色初始化
                    //非当天的天数标题栏
                    dayTvs.get(i).setText("第"+(i+1)+"天");
                    dayTvs.get(i).setTextColor(Color.parseColor("#2DBB54"));
                    dayTvs.get(i).setBackgroundResource(R.drawable.bg_d9ffe3_top_radius_5);
                    notSignImgs.get(i).setVisibility(View.GONE);
                    notSignScores.get(i).setVisibility(View.GONE);
                    signImgs.get(i).setVisibility(View.VISIBLE);
                    signScores.get(i).setVisibility(View.VISIBLE);

                    signImgs.get(i).setImageResource(R.mipmap.award_icon_complete);
                    signImgs.get(i).setBackgroundColor(Color.parseColor("#EBFFF0"));

                    signScores.get(i).setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                    signScores.get(i).setBackgroundResource(R.drawable.bg_ebfff0_bottom_radius_5);
                }else {//非当天，也没签到，在未签到上显示
                    //灰色初始化
                    //非当天的天数标题栏
                    dayTvs.get(i).setText("第"+(i+1)+"天");
                    // An unsigned day that is not today gets grey title text. Its title background
                    // is the same bottom-rounded drawable that the unsigned score labels use.
                    dayTvs.get(i).setTextColor(Color.parseColor("#888888"));
                    dayTvs.get(i).setBackgroundResource(R.drawable.bg_f9f9f9_bottom_radius_5);
                    notSignImgs.get(i).setVisibility(View.VISIBLE);
                    notSignScores.get(i).setVisibility(View.VISIBLE);
                    signImgs.get(i).setVisibility(View.GONE);
                    signScores.get(i).setVisibility(View.GONE);

                    notSignImgs.get(i).setBackgroundColor(Color.WHITE);
                    notSignImgs.get(i).setImageResource(R.mipmap.award_icon_nor);

                    notSignScores.get(i).setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                    notSignScores.get(i).setBackgroundResource(R.drawable.bg_f9f9f9_bottom_radius_5);
                }
            }
        }

        //第7天单独处理
        CircleMainSignBean.CircleSignInfoDetailsDTOsBean circleSignInfoDetailsDTOsBean = circleSignInfoDetailsDTOsBeans.get(6);
        //1.表示是今天
        if(circleSignInfoDetailsDTOsBean.getIsToday().equals("1")){
            //今日的天数标题栏
            day_seven_tv.setText("第7天");
            // Day seven (the entry at index 6) goes through the same three cases as the loop, but
            // uses its named views instead of the lists. Its two unsigned states also have their
            // own icons.
            day_seven_tv.setTextColor(Color.WHITE);
            day_seven_tv.setBackgroundResource(R.drawable.bg_2dbb54_top_radius_5);
            //1.签到过了、在已签到上显示绿色初始化
            if(circleSignInfoDetailsDTOsBean.getIsSign().equals("1")){
                day_seven_nosign_img.setVisibility(View.GONE);
                day_seven_nosign_score.setVisibility(View.GONE);
                day_seven_sign_img.setVisibility(View.VISIBLE);
                day_seven_sign_score.setVisibility(View.VISIBLE);

                day_seven_sign_img.setImageResource(R.mipmap.award_icon_complete);
                day_seven_sign_img.setBackgroundColor(Color.parseColor("#EBFFF0"));

                day_seven_sign_score.setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                day_seven_sign_score.setBackgroundResource(R.drawable.bg_ebfff0_bottom_radius_5);
            }else {//2.未签到、在未签到上显示
                day_seven_nosign_img.setVisibility(View.VISIBLE);
                day_seven_nosign_score.setVisibility(View.VISIBLE);
                day_seven_sign_img.setVisibility(View.GONE);
                day_seven_sign_score.setVisibility(View.GONE);

                day_seven_nosign_img.setBackgroundColor(Color.WHITE);
                // Today-unsigned day seven shows award_icon_seven_nor. Unsigned on another day, it
                // shows award_icon_seven further down.
                day_seven_nosign_img.setImageResource(R.mipmap.award_icon_seven_nor);

                day_seven_nosign_score.setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                day_seven_nosign_score.setBackgroundResource(R.drawable.bg_f9f9f9_bottom_radius_5);
            }
            //非当天的
        }else {
            if(circleSignInfoDetailsDTOsBean.getIsSign().equals("1")){//非当天，在已签到上显示
                //绿色初始化
                //非当天的天数标题栏
                day_seven_tv.setText("第7天");
                day_seven_tv.setTextColor(Color.parseColor("#2DBB54"));
                day_seven_tv.setBackgroundResource(R.drawable.bg_d9ffe3_top_radius_5);
                day_seven_nosign_img.setVisibility(View.GONE);
                day_seven_nosign_score.setVisibility(View.GONE);
                day_seven_sign_img.setVisibility(View.VISIBLE);
                day_seven_sign_score.setVisibility(View.VISIBLE);

                day_seven_sign_img.setImageResource(R.mipmap.award_icon_complete);
                day_seven_sign_img.setBackgroundColor(Color.parseColor("#EBFFF0"));

                day_seven_sign_score.setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                day_seven_sign_score.setBackgroundResource(R.drawable.bg_ebfff0_bottom_radius_5);
            }else {//非当天，也没签到，在未签到上显示
                //灰色初始化
                //非当天的天数标题栏
                day_seven_tv.setText("第7天");
                day_seven_tv.setTextColor(Color.parseColor("#888888"));
                day_seven_tv.setBackgroundResource(R.drawable.bg_f9f9f9_bottom_radius_5);
                day_seven_nosign_img.setVisibility(View.VISIBLE);
                day_seven_nosign_score.setVisibility(View.VISIBLE);
                day_seven_sign_img.setVisibility(View.GONE);
                day_seven_sign_score.setVisibility(View.GONE);

                day_seven_nosign_img.setBackgroundColor(Color.WHITE);
                day_seven_nosign_img.setImageResource(R.mipmap.award_icon_seven);

                day_seven_nosign_score.setText("+"+circleSignInfoDetailsDTOsBean.getSignKfraction());
                day_seven_nosign_score.setBackgroundResource(R.drawable.bg_f9f9f9_bottom_radius_5);
            }
        }

        // The inflated view is set on the dialog's window, sized to its content and centred. Every
        // dialog in this class repeats the same block.
        Window window = sign_dialog.getWindow();
        window.setContentView(viewSelectPhoto);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        sign_dialog.show();
    }

    //各种成功页面显示
    @Override
    public void loadInfoSuccess(CircleMainBean main_userInfo) {
        // A null response is ignored: the score text, the cached info and the hint timer all stay
        // as they were.
        if(main_userInfo !=null){
            // Copies the circle user id into the shared user info object. The score is then shown
            // with a 分 suffix, so 120 becomes "120分".
            UserInfoUtil.getUserInfo().setKcircleUserId(main_userInfo.getKcircleUserId());
            score_tv.setText(main_userInfo.getCurrentKfraction()+"分");
            // Cached for textChange_handler, which reads the hint list from this object on every
            // tick.
            now_main_userInfo =main_userInfo;
            //有了数据之后，执行定时
            List<CircleMainBean.AppKCircleMascotsBean> appKCircleMascotsBeans = now_main_userInfo.getAppKCircleMascots();
            // A null or empty hint list means no timer is scheduled and the hint line keeps its
            // current text.
            if(appKCircleMascotsBeans == null || appKCircleMascotsBeans.isEmpty()){
                return;
            }
            // The first entry's play time sets the period for every entry. It is scaled by 1000
            // into the milliseconds that Timer expects, so 3 gives a 3000 ms period.
            long time = appKCircleMascotsBeans.get(0).getPlayTime()*1000;
            // Timer.schedule throws IllegalArgumentException for a period that isn't positive. In
            // that case a single message shows the first entry and no rotation starts.
            if(time <= 0){
                textChange_handler.sendEmptyMessage(0);
                return;
            }
            // The task fires at once and then every period on the Timer's own background thread.
            // It only posts message 0 and leaves all view changes to textChange_handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    textChange_handler.sendEmptyMessage(0);
                }
            }, 0, time);
        }
    }

    //各种成功页面显示
    @Override
    public void loadSignInfoSuccess(CircleMainSignBean bean) {
        //不管签没签到，显示一次就标识为一次，设置为显示过
        MySpUtils.saveIsShowSignInCircle(this, TimeUtils.getTodayHMD(), 1);
        // Today is marked as shown before the dialog is built, whether or not the user signs, so
        // the automatic request in initListener won't fire again today. showSign still turns a
        // null bean into a toast.
        showSign(bean);
    }

    @Override
    public void signSuccess(SignSuccessBean signSuccessBean) {

        // A null result changes nothing. Otherwise the score text updates first, and the sign
        // dialog closes before any result dialog opens.
        if(signSuccessBean!=null){
            score_tv.setText(signSuccessBean.getCurrentKfraction()+"分");

            //关闭签到
            if(sign_dialog!=null && sign_dialog.isShowing()){
                sign_dialog.dismiss();
            }

            // signType picks the result dialog: "1" new user, "2" normal, "3" seven-day streak.
            // Any other value leaves only the score update and the closed sign dialog.
            switch (signSuccessBean.getSignType()){
                //1.新人签到成功
                case "1":
                    showNewPersonSignSuccess(signSuccessBean);
                    break;
                //2.普通签到成功
                case "2":
                    showNormalSignSuccess(signSuccessBean);
                    break;
                //7天签到成功
                case "3":
                    showSevenSignSuccess();
                    break;
            }

        }
    }

    @Override
    public void loadTaskMainSuccess(CircleTaskMainBean main_taskBean) {
        // The bean is cached for the limit dialog and then shown in the panel. On null the cache
        // is cleared, so showAddScoreUpDialog only shows a toast until a later load succeeds.
        if(main_taskBean !=null){
            this.main_taskBean = main_taskBean;
            showTaskView(this.main_taskBean);
        }else {
            this.main_taskBean = null;
            XToastUtil.showToast("任务信息加载失败");
        }
    }

    //1.新人签到成功
    public void showNewPersonSignSuccess(SignSuccessBean signSuccessBean){
        //如果正在显示，则不处理第二次
        if(sign_newperson_success_dialog!=null && sign_newperson_success_dialog.isShowing()){
            // Same guard as the other dialogs: a second call while this dialog is on screen does
            // nothing.
            return;
        }

        if(signSuccessBean ==null){
            XToastUtil.showToast("签到失败");
            return;
        }
        sign_newperson_success_dialog = new Dialog(this,R.style.DialogThemeNoTitle);

        View viewSelectPhoto = LayoutInflater.from(this).inflate(R.layout.dialog_newperson_signsuccess_layout, null);

        TextView score_tv = (TextView)viewSelectPhoto.findViewById(R.id.score_tv);
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        SpannableString spanString_get = new SpannableString("获得");
        spanString.append(spanString_get);
        // Both reward parts arrive as strings, and Integer.parseInt needs each to be a decimal
        // integer. The headline shows their sum: sign "10" plus additional "5" gives 获得15K分, with
        // 15 drawn at 1.5 times the text size.
        int score_ad = Integer.parseInt(signSuccessBean.getAdditionalKfraction());
        int score_sign = Integer.parseInt(signSuccessBean.getSignKfraction());
        SpannableString spanString_count = new SpannableString((score_sign+score_ad)+"");
        RelativeSizeSpan relativeSizeSpan_count = new RelativeSizeSpan(1.5f);
        spanString_count.setSpan(relativeSizeSpan_count, 0, spanString_count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.append(spanString_count);
        SpannableString spanString_k = new SpannableString("K分");
        spanString.append(spanString_k);
        score_tv.setText(spanString);

        TextView getmore_tv = (TextView)viewSelectPhoto.findViewById(R.id.getmore_tv);
        getmore_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_newperson_success_dialog.dismiss();
                // Dismisses the dialog and then requests task data. The response opens the task
                // panel through loadTaskMainSuccess and showTaskView.
                mPresenter.getTaskMainData();
            }
        });

        RelativeLayout close_rl = (RelativeLayout)viewSelectPhoto.findViewById(R.id.close_rl);
        close_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_newperson_success_dialog.dismiss();
            }
        });

        Window window = sign_newperson_success_dialog.getWindow();
        window.setContentView(viewSelectPhoto);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        sign_newperson_success_dialog.show();

    }

    //2.普通签到成功
    public void showNormalSignSuccess(SignSuccessBean signSuccessBean){
        //如果正在显示，则不处理第二次
        if(sign_normal_success_dialog!=null && sign_normal_success_dialog.isShowing()){
            return;
        }

        if(signSuccessBean ==null){
            XToastUtil.showToast("签到失败");
            return;
        }
        sign_normal_success_dialog = new Dialog(this,R.style.DialogThemeNoTitle);
        View viewSelectPhoto = LayoutInflater.from(this).inflate(R.layout.dialog_normal_signsuccess_layout, null);

        RelativeLayout close_rl = (RelativeLayout)viewSelectPhoto.findViewById(R.id.close_rl);
        close_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_normal_success_dialog.dismiss();
            }
        });

        TextView getscore_tv = (TextView)viewSelectPhoto.findViewById(R.id.getscore_tv);
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        SpannableString spanString_get = new SpannableString("获得");
        spanString.append(spanString_get);
        // The normal dialog shows only the sign reward, as given, with no parsing and no
        // additional reward. For example, "10" gives 获得10K分 with 10 enlarged.
        SpannableString spanString_count = new SpannableString(signSuccessBean.getSignKfraction());
        RelativeSizeSpan relativeSizeSpan_count = new RelativeSizeSpan(1.5f);
        spanString_count.setSpan(relativeSizeSpan_count, 0, spanString_count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.append(spanString_count);

        SpannableString spanString_k = new SpannableString("K分");
        spanString.append(spanString_k);

        getscore_tv.setText(spanString);

        TextView all_score_tv = (TextView)viewSelectPhoto.findViewById(R.id.all_score_tv);
        // The total comes from this same response, so it matches the score_tv text set in
        // signSuccess.
        all_score_tv.setText("当前K分"+signSuccessBean.getCurrentKfraction());

        Button ok_btn = (Button)viewSelectPhoto.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_normal_success_dialog.dismiss();
            }
        });

        Window window = sign_normal_success_dialog.getWindow();
        window.setContentView(viewSelectPhoto);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        sign_normal_success_dialog.show();
    }

    //3.7天签到成功
    public void showSevenSignSuccess(){
        //如果正在显示，则不处理第二次
        if(sign_seven_success_dialog!=null && sign_seven_success_dialog.isShowing()){
            return;
        }

        sign_seven_success_dialog = new Dialog(this,R.style.DialogThemeNoTitle);

        View viewSelectPhoto = LayoutInflater.from(this).inflate(R.layout.dialog_seven_signsuccess_layout, null);
        //点击外部不关闭
        sign_seven_success_dialog.setCanceledOnTouchOutside(false);
        // setCanceledOnTouchOutside(false) keeps outside touches from closing this dialog. The
        // close, give-up and receive controls each just dismiss it.
        RelativeLayout close_rl = (RelativeLayout)viewSelectPhoto.findViewById(R.id.close_rl);
        close_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_seven_success_dialog.dismiss();
            }
        });

        TextView giveup_tv = (TextView)viewSelectPhoto.findViewById(R.id.giveup_tv);
        giveup_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_seven_success_dialog.dismiss();
            }
        });

        ImageView receive_img = (ImageView)viewSelectPhoto.findViewById(R.id.receive_img);
        receive_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_seven_success_dialog.dismiss();
            }
        });

        Window window = sign_seven_success_dialog.getWindow();
        window.setContentView(viewSelectPhoto);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        sign_seven_success_dialog.show();
    }

    /*-------------------------------任务更多机会-------------------------------*/
    boolean isOpen = false;
    /**
     * isOpen is set true only in showTaskView and false only in hideTaskView. When the panel is
     * closed, this asks for fresh task data instead of showing the panel directly.
     */
    public void taskViewStatus(){
        if(isOpen){
            hideTaskView();
        }else {
            mPresenter.getTaskMainData();
        }
    }

    /**
     * Hides the panel and its grey backdrop with the slide-out animation, marks it closed, and
     * selects the first tab again.
     */
    public void hideTaskView(){
        isOpen = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_out);
        show_task.setVisibility(View.GONE);
        show_task.startAnimation(animation);
        gray_tv.setVisibility(View.GONE);
        tab_layout.setCurrentTab(0);
    }

    /**
     * Opens the panel for a loaded bean. It updates the daily limit text, rebuilds both tabs and
     * both fragments with a new adapter, then slides the panel in over the grey backdrop. A null
     * bean leaves the panel and isOpen unchanged.
     */
    public void showTaskView(CircleTaskMainBean main_taskBean){
        if(main_taskBean!=null){
            //刷新今日获取上限
            if(main_taskBean.getCurrentTaskKfraction().equals(main_taskBean.getTaskKfractionUp())){
                // The two values are compared as strings. Current "50" with limit "50" shows the
                // reached note; current "30" with limit "50" shows 每日上限50K分(当前30K分).
                day_all_getscore_tv.setText("每日上限"+main_taskBean.getTaskKfractionUp()+"K分(已达上限)");
            }else {
                day_all_getscore_tv.setText("每日上限"+main_taskBean.getTaskKfractionUp()+"K分(当前"+main_taskBean.getCurrentTaskKfraction()+"K分)");
            }

            isOpen = true;
            mTabEntities = new ArrayList<>();
            fragments = new ArrayList<>();

            mTabEntities.add(new TabEntity("趣味任务", 0, 0));
            mTabEntities.add(new TabEntity("社区任务", 0, 0));

            // The two titles are added in the same order as the two fragments below, so tab index
            // i and page i describe the same task list.
            tab_layout.setTabData(mTabEntities);
            tab_layout.notifyDataSetChanged();

            fragments.add(new InsterestTaskFragment());
            fragments.add(new CommnuityTaskFragment());
            XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // The limit equals the page count (2), so both fragments stay alive when the user
            // switches tabs.
            viewPager.setOffscreenPageLimit(fragments.size());

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_in);
            show_task.setVisibility(View.VISIBLE);
            show_task.startAnimation(animation);
            gray_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread. It sets the score text from the event's value with the 分
     * suffix, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreChange(CircleScoreEvent circleScoreEvent) {
        if (circleScoreEvent != null) {
            score_tv.setText(circleScoreEvent.getNow_score()+"分");
        }
    }

    /**---------------------************ 根据任务完成刷新界面  **********----------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskFinish(TaskFinishBean bean) {
        //接受完成任务事件
        mPresenter.getInfoMsgByTaskFinish();
    }

    /**
     * Reached after onTaskFinish asks the presenter for fresh info. Only the score text changes
     * here, whereas loadInfoSuccess also caches the info and schedules the hint timer.
     */
    @Override
    public void updateScoreByTaskFinish(CircleMainBean main_userInfo) {
        if(main_userInfo !=null){
            score_tv.setText(main_userInfo.getCurrentKfraction()+"分");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取更多积分完成后
        if(requestCode ==REQUST_ACHIEVE && resultCode ==REQUST_ACHIEVE_GETMORESCORE){
            // Only the level screen's request code paired with result 201 gets here. Reloading
            // task data reopens the task panel through loadTaskMainSuccess; all other results are
            // ignored.
            mPresenter.getTaskMainData();
        }
    }

    /**---------------------************ 从任务界面跳转签到  **********----------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskToSign(CircleMainWantToSignEvent circleMainWantToSignEvent) {
        // Hides the task panel and then requests sign info. The response goes through
        // loadSignInfoSuccess, so today is marked as shown and the sign dialog opens.
        if(circleMainWantToSignEvent!=null){
            hideTaskView();
            mPresenter.getSignInfo();
        }
    }

    /**---------------------************ 增加任务上限  **********----------------------*/
    public void showAddScoreUpDialog(){
        //如果正在显示，则不处理第二次
        if(add_score_up_dialog!=null && add_score_up_dialog.isShowing()){
            // Same early return as the other dialogs while this one is still showing.
            return;
        }

        // Needs the task bean cached by loadTaskMainSuccess or updateTaskMainUiByLookAdUp. Without
        // it, no dialog is built and only a toast appears.
        if(main_taskBean!=null){
            add_score_up_dialog = new Dialog(this,R.style.DialogThemeNoTitle);

            View viewSelectPhoto = LayoutInflater.from(this).inflate(R.layout.dialog_addscoreup_layout, null);

            LinearLayout add_by_shop_ll = (LinearLayout)viewSelectPhoto.findViewById(R.id.add_by_shop_ll);
            TextView add_by_shop_tv = (TextView)viewSelectPhoto.findViewById(R.id.add_by_shop_tv);
            //不符合才增加
            if(main_taskBean.getIsShops().equals("0")){
                // The shop option shows only when isShops is "0", and any other value hides it.
                // The noble option below follows the same rule with isNoble.
                add_by_shop_ll.setVisibility(View.VISIBLE);
            }else {//符合不增加
                add_by_shop_ll.setVisibility(View.GONE);
            }

            add_by_shop_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes both the dialog and the task panel before opening the upgrade screen.
                    // The noble option does the same before opening the noble list.
                    add_score_up_dialog.dismiss();
                    hideTaskView();
                    Intent intent = new Intent(CircleMainActivity.this, UpEquityActivity.class);
                    startActivity(intent);
                }
            });

            // The text is a fixed prefix, then the shop limit plus K分 in a colour span, then 上限.
            // For example, shopUp "100" gives 升级为店主获得100K分上限; the noble and ad lines are built the
            // same way.
            SpannableStringBuilder spanString_shop = new SpannableStringBuilder();
            SpannableString spanString_plain = new SpannableString("升级为店主获得");
            spanString_shop.append(spanString_plain);

            SpannableString spanString_shopup = new SpannableString(main_taskBean.getShopUp()+"K分");
            ForegroundColorSpan foregroundColorSpan_green = new ForegroundColorSpan(Color.parseColor("#24B64C"));
            spanString_shopup.setSpan(foregroundColorSpan_green,0,spanString_shopup.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString_shop.append(spanString_shopup);

            SpannableString spanString_plain_shangxian = new SpannableString("上限");
            spanString_shop.append(spanString_plain_shangxian);

            add_by_shop_tv.setText(spanString_shop);

            LinearLayout add_by_noble_ll = (LinearLayout)viewSelectPhoto.findViewById(R.id.add_by_noble_ll);
            TextView add_by_noble_tv = (TextView)viewSelectPhoto.findViewById(R.id.add_by_noble_tv);
            //不符合才增加
            if(main_taskBean.getIsNoble().equals("0")){
                add_by_noble_ll.setVisibility(View.VISIBLE);
            }else {//符合不增加
                add_by_noble_ll.setVisibility(View.GONE);
            }
            add_by_noble_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_score_up_dialog.dismiss();
                    hideTaskView();
                    Intent intent = new Intent(CircleMainActivity.this, NobleListActivity.class);
                    startActivity(intent);
                }
            });
            SpannableStringBuilder spanString_add_by_noble_tv = new SpannableStringBuilder();
            SpannableString spanString_noble = new SpannableString("开通贵族获得");
            spanString_add_by_noble_tv.append(spanString_noble);
            SpannableString spanString_nobleUp = new SpannableString(main_taskBean.getNobleUp()+"K分");
            ForegroundColorSpan foregroundColorSpan_noble_green = new ForegroundColorSpan(Color.parseColor("#24B64C"));
            spanString_nobleUp.setSpan(foregroundColorSpan_noble_green,0,spanString_nobleUp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString_add_by_noble_tv.append(spanString_nobleUp);

            SpannableString spanString_noble_plain = new SpannableString("上限");
            spanString_add_by_noble_tv.append(spanString_noble_plain);
            add_by_noble_tv.setText(spanString_add_by_noble_tv);

            //观看广告增加上限
            LinearLayout add_by_ad_ll = (LinearLayout)viewSelectPhoto.findViewById(R.id.add_by_ad_ll);
            TextView add_by_ad_tv = (TextView)viewSelectPhoto.findViewById(R.id.add_by_ad_tv);
            SpannableStringBuilder spanString_add_by_ad_tv = new SpannableStringBuilder();
            SpannableString spanString_ad = new SpannableString("观看广告获得");
            spanString_add_by_ad_tv.append(spanString_ad);
            SpannableString spanString_adKfraction = new SpannableString(main_taskBean.getAdKfraction()+"K分");
            ForegroundColorSpan foregroundColorSpan_ad_green = new ForegroundColorSpan(Color.parseColor("#24B64C"));
            spanString_adKfraction.setSpan(foregroundColorSpan_ad_green,0,spanString_adKfraction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString_add_by_ad_tv.append(spanString_adKfraction);

            // The progress suffix shows ads watched against the ad limit, so currentAd "2" and
            // adUp "5" give (2/5).
            SpannableString spanString_ad_plain = new SpannableString("("+main_taskBean.getCurrentAd()+"/"+main_taskBean.getAdUp()+")");
            spanString_add_by_ad_tv.append(spanString_ad_plain);
            add_by_ad_tv.setText(spanString_add_by_ad_tv);

            add_by_ad_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            TextView cancle_tv = (TextView)viewSelectPhoto.findViewById(R.id.cancle_tv);
            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_score_up_dialog.dismiss();
                }
            });

            Window window = add_score_up_dialog.getWindow();
            window.setContentView(viewSelectPhoto);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(wl);
            add_score_up_dialog.show();
        }else {
            XToastUtil.showToast("任务信息");
        }
    }

    /**
     * Called after the daily limit has been raised by watching an ad. It asks the presenter for
     * fresh task data, which comes back through updateTaskMainUiByLookAdUp.
     */
    @Override
    public void lookAdUpSuccessToUpdateView() {
        //刷新页面信息
        mPresenter.getTaskMainDataByLookAdByUpdate();
    }

    /**
     * Refreshes only the cached bean and the daily limit text; the panel's tabs and fragments stay
     * as they are. A null bean changes nothing.
     */
    @Override
    public void updateTaskMainUiByLookAdUp(CircleTaskMainBean main_taskBean) {
        //刷新任务上限
        if(main_taskBean!=null){
            this.main_taskBean = main_taskBean;
            //刷新今日获取上限
            if(main_taskBean.getCurrentTaskKfraction().equals(main_taskBean.getTaskKfractionUp())){
                day_all_getscore_tv.setText("每日上限"+main_taskBean.getTaskKfractionUp()+"K分(已达上限)");
            }else {
                day_all_getscore_tv.setText("每日上限"+main_taskBean.getTaskKfractionUp()+"K分(当前"+main_taskBean.getCurrentTaskKfraction()+"K分)");
            }
        }
    }

    /**
     * Passes the presenter's string under the content extra rather than url. getRoleDescribe and
     * getSportRole do the same and differ only in the title.
     */
    @Override
    public void getPlayRoleSuccess(String playRoleStr) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", playRoleStr);
        intent.putExtra("title", "玩法规则");
        startActivity(intent);
    }

    @Override
    public void getRoleDescribe(String getRoleDescribeStr) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", getRoleDescribeStr);
        intent.putExtra("title", "规则描述");
        startActivity(intent);
    }

    @Override
    public void getSportRole(String getSportRoleStr) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", getSportRoleStr);
        intent.putExtra("title", "活动规则");
        startActivity(intent);
    }

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper. handleMessage can therefore update views even though the Timer posts
     * from a background thread.
     */
    private Handler textChange_handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled, and only once info is cached. Each tick picks the entry
            // at now_show_index modulo the list size, so with 3 entries, indexes 0,1,2,3,4 show
            // entries 0,1,2,0,1.
            if(msg.what ==0 && now_main_userInfo!=null){
                //轮询显示跑马灯
                final String linkurl = now_main_userInfo.getAppKCircleMascots().get(now_show_index % now_main_userInfo.getAppKCircleMascots().size()).getRelationLink();
                final String name_title = now_main_userInfo.getAppKCircleMascots().get(now_show_index % now_main_userInfo.getAppKCircleMascots().size()).getRelationName();
                // StringUtils.isEmpty is true for a null or empty link, so a click listener is
                // attached only for entries that have a link. Link and title are captured as
                // finals for the listener to open in WebActivity.
                if(!StringUtils.isEmpty(linkurl)){
                    //点击跳转跑马灯的指定链接
                    hint_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CircleMainActivity.this, WebActivity.class);
                            intent.putExtra("url", linkurl);
                            intent.putExtra("title", name_title);
                            startActivity(intent);
                        }
                    });

                }
                // The entry's name becomes the hint text whether or not it has a link, and the
                // index then advances for the next tick.
                hint_tv.setText(name_title);

                //指向坐标往下推移
                now_show_index ++;
            }
        }
    };

}
