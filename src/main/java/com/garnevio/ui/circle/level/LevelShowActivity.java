/*
 * Shows the user's level page: total K points, current and next level, progress toward the next
 * level, and a four-column grid of earned and unearned achievements and medals. The presenter's
 * request starts in initListener and answers through loadSuccess, which fills the header views and
 * the grid and rebuilds record_list. A tapped grid cell posts its AchieveMedalBean over EventBus,
 * and onClickMedal shows a tips dialog on the main thread. The top-right button opens the medal
 * record page with record_list, and the earn-points link returns a result code to the caller.
 */
package com.garnevio.ui.circle.level;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.CircleMainActivity;
import com.garnevio.ui.circle.level.data.AchieveMedalBean;
import com.garnevio.ui.circle.level.data.LevelShowMainBean;
import com.garnevio.ui.circle.medal.MedalRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_levelshow_layout)
public class LevelShowActivity extends BaseActivity<LevelShowPresenter> implements LevelShowView {

    TextView tv_right;
    TextView level_show_all_score_tv;
    TextView level_show_level_tv;
    TextView now_level_tv;
    TextView next_level_tv;
    ProgressBar show_level_pb;
    TextView lack_exp_tv;
    TextView to_getscore_tv;
    XRecyclerView recyclerView;

    /**
     * Holds only the earned items from the last loadSuccess, achievements first and then medals,
     * and is handed to the medal record page. Before any load, or after a null response, it is
     * empty.
     */
    ArrayList<AchieveMedalBean> record_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it onClickMedal would not receive the
        // beans posted by tapped grid cells.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The type field picks the message. "0" (level medal) builds a sentence saying the medal is
     * earned on reaching the level in remarks, "1" (achievement) shows remarks as is, and any
     * other type leaves the message empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickMedal(AchieveMedalBean achieveMedalBean) {
        TipsDialog tipsDialog = new TipsDialog(this);
        String str = "";
        if (achieveMedalBean.getType().equals("0")) {//等级
            str = "等级达到" + achieveMedalBean.getRemarks() + "获得";
        } else if (achieveMedalBean.getType().equals("1")) {//成就
            str = achieveMedalBean.getRemarks();
        }
        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.showListener("温馨提示", str, "", "知道了", 1, new TipsDialog.TipsDialogListener() {
            @Override
            public void sureClick() {
                tipsDialog.cancel();
            }

            @Override
            public void cancelClick() {


            }
        });
    }

    @Override
    protected LevelShowPresenter createPresenter() {
        return new LevelShowPresenter();
    }

    @Override
    protected void initView() {
        tv_right = findViewById(R.id.btn_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("勋章记录");
        tv_right.setTextColor(Color.parseColor("#222222"));
        tv_right.setOnClickListener(this);

        level_show_all_score_tv = findViewById(R.id.level_show_all_score_tv);
        level_show_level_tv = findViewById(R.id.level_show_level_tv);
        now_level_tv = findViewById(R.id.now_level_tv);
        next_level_tv = findViewById(R.id.next_level_tv);
        show_level_pb = findViewById(R.id.show_level_pb);
        lack_exp_tv = findViewById(R.id.lack_exp_tv);
        to_getscore_tv = findViewById(R.id.to_getscore_tv);
        to_getscore_tv.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.getAdapter().bindHolder(new MyAchieveHolder());
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());
        // The default holder carries an empty-state icon and a message that no achievements have
        // been earned yet.
        recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404, "您还没有获得成就哦~~"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The only data load starts here; initData does nothing, so the page's content comes only
        // from the presenter calling loadSuccess.
        mPresenter.getCjAndXz();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.to_getscore_tv:
                // Tells the caller, with result code REQUST_ACHIEVE_GETMORESCORE, that the user
                // chose to go earn points, then closes this page.
                setResult(CircleMainActivity.REQUST_ACHIEVE_GETMORESCORE);
                finish();
                break;
            case R.id.btn_right:
                // Passes record_list under the key "now_has_data", so the record page sees only
                // earned items.
                Intent intent = new Intent(LevelShowActivity.this, MedalRecordActivity.class);//勋章记录页面
                Bundle bundle = new Bundle();
                bundle.putSerializable("now_has_data", record_list);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadSuccess(LevelShowMainBean data) {
        // record_list is reset before the null check, so a failed load also empties the list the
        // record page would receive.
        record_list = new ArrayList<>();
        if (data == null) {
            XToastUtil.showToast("获取失败");
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The header reads "总共获得", then the points at 1.5x size in green, then "K分".
        // getTotalKfraction is a string: it is shown as text here and parsed as an int below.
        SpannableString ss = new SpannableString("总共获得");
        ssb.append(ss);

        SpannableString ss2 = new SpannableString(data.getTotalKfraction());
        ss2.setSpan(new RelativeSizeSpan(1.5f), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#2DBB54")), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss2);

        ss = new SpannableString("K分");
        ssb.append(ss);

        level_show_all_score_tv.setText(ssb);

        LevelShowMainBean.CurrentMedalBean currentMedalBean = data.getCurrentMedal();
        LevelShowMainBean.NextMedalBean nextMedalBean = data.getNextMedal();

        // The big level label drops the first two characters of the current medal's remarks, while
        // now_level_tv shows the remarks whole.
        level_show_level_tv.setText(currentMedalBean.getRemarks().substring(2));
        now_level_tv.setText(currentMedalBean.getRemarks());
        // A null next medal means the top level has been reached, which the else branch handles.
        if (nextMedalBean != null) {
            next_level_tv.setText(nextMedalBean.getRemarks());

            SpannableStringBuilder ssb2 = new SpannableStringBuilder();
            // Missing points = next level's gradeDemand minus total points. For example, demand
            // 300 and total 250 give "差50K分升到", followed by the next level's remarks in yellow.
            SpannableString ss21 = new SpannableString("差" + (nextMedalBean.getGradeDemand() - Integer.parseInt(data.getTotalKfraction())) + "K分升到");
            ssb2.append(ss21);

            SpannableString ss22 = new SpannableString(nextMedalBean.getRemarks());
            ss22.setSpan(new ForegroundColorSpan(Color.parseColor("#FDC104")), 0, ss22.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb2.append(ss22);
            lack_exp_tv.setText(ssb2);

            // Progress is the integer percentage of the current-to-next span already covered. With
            // current demand 100, next 300 and total 250: range 200, now_has 150, and 150*100/200
            // = 75. Integer division truncates, so 1 of 3 shows 33.
            int range = nextMedalBean.getGradeDemand() - currentMedalBean.getGradeDemand();//分数范围
            int now_has = Integer.parseInt(data.getTotalKfraction()) - currentMedalBean.getGradeDemand();//范围内拥有
            show_level_pb.setProgress(now_has * 100 / range);
        } else {
            next_level_tv.setText("LVMAX");
            lack_exp_tv.setText("您已到达满级");
            // At the top level the bar is shown empty rather than full.
            show_level_pb.setProgress(0);//最大等级为0
        }

        // Grid order is earned achievements, earned medals, unearned achievements, unearned
        // medals. Type "1" marks achievements (condition as remarks, empty grade demand) and "0"
        // marks medals (grade demand and remarks), matching the cases in onClickMedal.
        List<AchieveMedalBean> achieveMedalBeanList = new ArrayList<>();
        for (LevelShowMainBean.HasKCircleAchievement HasKCircleAchievement : data.getHasKCircleAchievements()) {
            achieveMedalBeanList.add(new AchieveMedalBean(HasKCircleAchievement.getId(), HasKCircleAchievement.getImg(), HasKCircleAchievement.getImgNotHave(), HasKCircleAchievement.getAchievementName(), "",
                    HasKCircleAchievement.getCondition(), true, "1"));
            // A second bean with the same values goes into record_list, so only earned items reach
            // the record page.
            record_list.add(new AchieveMedalBean(HasKCircleAchievement.getId(), HasKCircleAchievement.getImg(), HasKCircleAchievement.getImgNotHave(), HasKCircleAchievement.getAchievementName(), "",
                    HasKCircleAchievement.getCondition(), true, "1"));
        }
        for (LevelShowMainBean.HasKCircleMedalsBean hasKCircleMedalsBean : data.getHasKCircleMedals()) {
            achieveMedalBeanList.add(new AchieveMedalBean(hasKCircleMedalsBean.getId(), hasKCircleMedalsBean.getImg(), hasKCircleMedalsBean.getImgNotHave(), hasKCircleMedalsBean.getMedalName(),
                    hasKCircleMedalsBean.getGradeDemand(), hasKCircleMedalsBean.getRemarks(), true, "0"));
            record_list.add(new AchieveMedalBean(hasKCircleMedalsBean.getId(), hasKCircleMedalsBean.getImg(), hasKCircleMedalsBean.getImgNotHave(), hasKCircleMedalsBean.getMedalName(),
                    hasKCircleMedalsBean.getGradeDemand(), hasKCircleMedalsBean.getRemarks(), true, "0"));
        }
        for (LevelShowMainBean.NotHasKCircleAchievement notHasKCircleAchievement : data.getNotHasKCircleAchievements()) {
            achieveMedalBeanList.add(new AchieveMedalBean(notHasKCircleAchievement.getId(), notHasKCircleAchievement.getImg(), notHasKCircleAchievement.getImgNotHave(), notHasKCircleAchievement.getAchievementName(), "",
                    notHasKCircleAchievement.getCondition(), false, "1"));
        }
        for (LevelShowMainBean.NotHasKCircleMedalsBean notHasKCircleMedalsBean : data.getNotHasKCircleMedals()) {
            achieveMedalBeanList.add(new AchieveMedalBean(notHasKCircleMedalsBean.getId(), notHasKCircleMedalsBean.getImg(), notHasKCircleMedalsBean.getImgNotHave(), notHasKCircleMedalsBean.getMedalName(),
                    notHasKCircleMedalsBean.getGradeDemand(), notHasKCircleMedalsBean.getRemarks(), false, "0"));
        }


        recyclerView.getAdapter().setData(0, achieveMedalBeanList);
    }
}
