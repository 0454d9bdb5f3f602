/*
 * Shows one group-buy order. initData asks the presenter for details using cooperateId and
 * cooperateSign, and the presenter calls back setDetails. setDetails fills the header, price and
 * status views, and for status "0" it starts a countdown to the end time that ticks every second.
 * setPeople redraws the member grid from mData and the isOpen flag; both the unfold toggle and an
 * OpenPeopleEvent from EventBus change that flag. The share button asks the presenter for share
 * data, and LoadCooperateShareInfo then opens either a share dialog or the main group-buy screen.
 * onCreate registers with EventBus, and onDestroy unregisters and cancels the timer.
 */
package com.velvotra.groupworksave.groupworksavedetails;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.velvotra.R;
import com.velvotra.data.MyGroupWorkSaveDetailsBean;
import com.velvotra.groupworksave.groupworksavedetails.adapter.MyGroupWorkSaveDetailsAdapter;
import com.velvotra.groupworksave.groupworksavedetails.data.CooperateShareInfoBean;
import com.velvotra.groupworksave.groupworksavedetails.dialog.GroupWorkSaveShareDialog;
import com.velvotra.groupworksave.groupworksavedetails.event.OpenPeopleEvent;
import com.velvotra.groupworksave.groupworksavemain.GroupWorkSaveMainActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupWorkSaveDetailsActivity extends BaseMvpActivity<GroupWorkSaveDetailsPresenter> implements GroupWorkSaveDetailsView {
    /**
     * Read from the extras and sent with every details request, including the reload when the
     * countdown ends; bundle.getInt yields 0 when the extra is absent.
     */
    private int cooperateSign = 0;
    private String cooperateId;

    private ImageView imgBack;
    private ImageView goodsImg;
    private TextView goodsNameTv;
    private TextView content_tv;
    private TextView numberTv;
    private TextView priceTv;
    private TextView statusTv;
    private TextView people_num_tv;
    private RecyclerView recyclerView;
    private TextView time_content_tv;
    private LinearLayout time_ll;
    private TextView hourTv;
    private TextView minuteTv;
    private TextView secondTv;
    private TextView shareTv;
    private LinearLayout peopel_num_ll;
    private TextView unfoldAndStow_tv;

    /**
     * Holds the latest details from setDetails. setPeople, openPeopleEvent and
     * LoadCooperateShareInfo all read it, so they rely on details having loaded.
     */
    private MyGroupWorkSaveDetailsBean mData;
    private MyGroupWorkSaveDetailsAdapter myGroupWorkSaveDetailsAdapter;
    /**
     * Started only for status "0" when time remains; cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * True shows every user in the grid; false shows the collapsed view of at most six cells.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets openPeopleEvent receive OpenPeopleEvent; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected GroupWorkSaveDetailsPresenter buildPresenter() {
        return new GroupWorkSaveDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_work_save_details_layout;
    }

    @Override
    protected void initView() {
        // Sets the ids used by initData and by the share click, so they must be read before either
        // runs.
        Bundle bundle=getIntent().getExtras();
        cooperateId=bundle.getString("cooperateId");
        cooperateSign=bundle.getInt("cooperateSign");

        imgBack=findViewById(R.id.img_back);
        goodsImg=findViewById(R.id.goods_img);
        goodsNameTv=findViewById(R.id.goods_name_tv);
        content_tv=findViewById(R.id.content_tv);
        numberTv=findViewById(R.id.number_tv);
        priceTv=findViewById(R.id.price_tv);
        statusTv=findViewById(R.id.status_tv);
        people_num_tv=findViewById(R.id.people_num_tv);
        recyclerView=findViewById(R.id.recyclerView);
        time_content_tv=findViewById(R.id.time_content_tv);
        time_ll=findViewById(R.id.time_ll);
        hourTv=findViewById(R.id.hour_tv);
        minuteTv=findViewById(R.id.minute_tv);
        secondTv=findViewById(R.id.second_tv);
        shareTv=findViewById(R.id.share_tv);
        peopel_num_ll=findViewById(R.id.peopel_num_ll);
        unfoldAndStow_tv=findViewById(R.id.unfoldAndStow_tv);
        recyclerView=findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Six columns match the six-cell cap that setPeople applies when collapsed, so the
        // collapsed grid fits in one row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; setPeople supplies the rows once details arrive.
        myGroupWorkSaveDetailsAdapter = new MyGroupWorkSaveDetailsAdapter(R.layout.holder_my_group_work_save_details_user_layout, new ArrayList<MyGroupWorkSaveDetailsBean.User>());
        recyclerView.setAdapter(myGroupWorkSaveDetailsAdapter);

    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click proceeds only when ClickFastUtils.isFastClick returns true and is
                // ignored otherwise; the other handlers use the same guard.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });

        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // The result comes back through LoadCooperateShareInfo, which chooses between the
                // dialog and the main screen.
                getPresenter().cooperateShareInfo(cooperateId);
            }
        });

        unfoldAndStow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // Flips isOpen and switches the label between "view all" and "collapse all", then
                // rebuilds the grid so the list matches the label.
                if (isOpen){
                    isOpen=false;
                    unfoldAndStow_tv.setText("查看全部");
                }else {
                    isOpen=true;
                    unfoldAndStow_tv.setText("收起全部");
                }
                setPeople();
            }
        });
    }

    @Override
    protected void initData() {
        // The response arrives in setDetails; the same call is repeated when the countdown
        // finishes.
        getPresenter().getGroupWorkSaveDetails(cooperateId,cooperateSign);
    }


    /**
     * Fills the screen from a details response and picks one of three layouts by group status:
     * "0", "1" or "3", or anything else.
     */
    @Override
    public void setDetails(MyGroupWorkSaveDetailsBean bean) {
        this.mData=bean;
        GarneVioManager.image().loadRoundImage(getContext(),mData.getGoodsLogo(),goodsImg,R.mipmap.goods_icon_default_small,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        goodsNameTv.setText(mData.getGoodsName());
        numberTv.setText(mData.getPeopleNum()+"人团");

        // The earnings line shows only for a positive amount, and getEarnAmount must parse as a
        // double. Statuses "1" and "3" use the ended wording; other statuses use the estimated
        // wording.
        if (Double.parseDouble(mData.getEarnAmount()) > 0) {
            if (mData.getGroupStatus().equals("1") || mData.getGroupStatus().equals("3")){
                content_tv.setText("拼团结束可赚￥"+BdUtils.getAddResult(mData.getEarnAmount(),"0").toString());
            }else {
                content_tv.setText("拼团成功预估可赚￥"+BdUtils.getAddResult(mData.getEarnAmount(),"0").toString());
            }
            content_tv.setVisibility(View.VISIBLE);
        } else {
            content_tv.setVisibility(View.GONE);
        }

        // Rounds half-up to two decimals, e.g. "12.345" shows as 12.35 and "9.5" as 9.50.
        BigDecimal bigDecimal=new BigDecimal(mData.getGoodsDiscountPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
        priceTv.setText(bigDecimal.toString());

        // Draws the members before the status branches set toggle visibility; setPeople reads only
        // mData and isOpen.
        setPeople();

        if (mData.getGroupStatus().equals("0")){
            // The remaining-count row shows only when surplus is above zero: "2" shows 2, while
            // "0" hides the row.
            if (Integer.parseInt(mData.getSurplusNum())>0){
                people_num_tv.setText(mData.getSurplusNum());
                people_num_tv.setVisibility(View.VISIBLE);
                peopel_num_ll.setVisibility(View.VISIBLE);
            }else {
                people_num_tv.setVisibility(View.GONE);
                peopel_num_ll.setVisibility(View.GONE);
            }
            // Status "0" hides the expand toggle.
            unfoldAndStow_tv.setVisibility(View.GONE);

            statusTv.setText("拼团中");
            statusTv.setBackgroundResource(R.drawable.bg_ffbf08_ffa310_left_top_radius5_right_bottom_radius5);
            time_content_tv.setText("剩余时间:");
            time_ll.setVisibility(View.VISIBLE);
            shareTv.setText("邀请好友 更快成团");

            Date d1 = new Date(System.currentTimeMillis());
            Date d2 = DateUtils.parseServerTime(mData.getEndTime(),"yyyy-MM-dd HH:mm:ss");
            // Milliseconds left until the end time. If that time has already passed, no timer
            // starts and the hour, minute and second views keep the text from the layout.
            long diff = d2.getTime() - d1.getTime();
            if (diff<=0){
                return;
            }
            // Ticks each second. onTick splits the formatted remaining time on ':' into hour,
            // minute and second, so that string needs three fields.
            timer=new CountDownTimer(diff,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("当前倒计时",""+millisUntilFinished);
                    String[] timeS=DateUtils.getHmsCountDownByTime(millisUntilFinished).split(":");
                    hourTv.setText(timeS[0]);
                    minuteTv.setText(timeS[1]);
                    secondTv.setText(timeS[2]);
                }

                @Override
                public void onFinish() {
                    // When time runs out, reloads the details so setDetails shows the new status.
                    getPresenter().getGroupWorkSaveDetails(cooperateId,cooperateSign);
                    if (timer !=null)
                    timer.cancel();
                }
            }.start();
        }else if(mData.getGroupStatus().equals("1") || mData.getGroupStatus().equals("3")){

            statusTv.setText("拼团成功");
            statusTv.setBackgroundResource(R.drawable.bg_fc60d40_f82b2d_left_top_radius_5_right_bottom_radius_5);
            time_content_tv.setText("恭喜您，拼团成功");
            time_ll.setVisibility(View.GONE);
            shareTv.setText("再次拼团");

            // Groups under seven people hide the toggle and larger groups show it, e.g. a 7-person
            // group gets the toggle and a 6-person group does not. The remaining-count row is
            // hidden either way.
            if (Integer.parseInt(mData.getPeopleNum())<7){
                peopel_num_ll.setVisibility(View.GONE);
                unfoldAndStow_tv.setVisibility(View.GONE);
            }else {
                peopel_num_ll.setVisibility(View.GONE);
                unfoldAndStow_tv.setVisibility(View.VISIBLE);
            }

        }else {

            // Any status other than "0", "1" or "3" is shown as failed, with no remaining count
            // and no toggle.
            peopel_num_ll.setVisibility(View.GONE);
            unfoldAndStow_tv.setVisibility(View.GONE);

            statusTv.setText("拼团失败");
            statusTv.setBackgroundResource(R.drawable.bg_b1b1b1_d4d4d4_left_top_radius_5_right_bottom_radius_5);
            time_content_tv.setText("很遗憾，再来一次吧");
            time_ll.setVisibility(View.GONE);
            shareTv.setText("再次拼团");
        }
    }

    /**
     * Expands the member list from outside, but only for statuses "1" and "3"; other statuses
     * ignore the event. It runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPeopleEvent(OpenPeopleEvent event) {
        if (mData.getGroupStatus().equals("1") || mData.getGroupStatus().equals("3")) {
            isOpen = true;
            unfoldAndStow_tv.setText("收起全部");
            setPeople();
        }
    }


    /**
     * Rebuilds the adapter list. When collapsed, it takes at most the first six users, and if
     * surplus is above zero it adds one blank User as an open slot, replacing the sixth user when
     * six are already present. For example, nine users with surplus 2 give five users plus a
     * blank, and three users give three plus a blank. When expanded, it passes the full list
     * unchanged.
     */
    public void setPeople(){
        List<MyGroupWorkSaveDetailsBean.User> list = mData.getUserList();
        List<MyGroupWorkSaveDetailsBean.User> newList = new ArrayList<>();
        if (!isOpen) {
            for (int i = 0; i < list.size(); i++) {
                if (i < 6) {
                    newList.add(list.get(i));
                }
            }
            if (Integer.parseInt(mData.getSurplusNum()) > 0) {
                MyGroupWorkSaveDetailsBean.User user = new MyGroupWorkSaveDetailsBean.User();
                if (newList.size() == 6) {
                    newList.set(newList.size() - 1, user);
                } else {
                    newList.add(user);
                }
            }
        }else {
            newList=list;
        }
        // Status, surplus, full user count and isOpen go to the adapter before setList replaces
        // the rows.
        myGroupWorkSaveDetailsAdapter.setGroupStatus(mData.getGroupStatus(),mData.getSurplusNum(),mData.getUserList().size(),isOpen);
        myGroupWorkSaveDetailsAdapter.setList(newList);
    }


    /**
     * Status "0" opens the share dialog with 2, using ids from mData and goods and price fields
     * from the share response. Any other status opens the main group-buy screen, which matches the
     * "start again" label the button has in those states.
     */
    @Override
    public void LoadCooperateShareInfo(CooperateShareInfoBean bean) {
        if (mData.getGroupStatus().equals("0")){
            new GroupWorkSaveShareDialog(getContext(),2).show(
                    mData.getCooperateId(),
                    bean.getRemainingPlaces(),
                    bean.getGoodsName(),
                    bean.getDiscountPrice(),
                    bean.getGoodsLogo(),
                    bean.getGoodsOrgprice(),
                    "",bean.getSavePrice(),
                    mData.getGoodsId(),
                    mData.getActivityId());
        }
        else {
            ActivityStartUtils.startActivity(getContext(),GroupWorkSaveMainActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks cannot reload details after the screen is gone,
        // then drops the EventBus registration made in onCreate.
        if (timer !=null)
            timer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
