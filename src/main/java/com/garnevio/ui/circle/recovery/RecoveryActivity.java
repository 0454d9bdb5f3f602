/*
 * Screen for recovering the user's cases in exchange for gold coins. At startup it asks the
 * presenter for the circle info. That result updates the coin total and then triggers loading the
 * recoverable cases into a two-column grid. Single recoveries arrive as RecoveryCaseEvent posts
 * from grid cells, while recover-all reads the adapter's current list. Both confirm in a dialog
 * before calling recoveryCase. Success reloads the info, which in turn reloads the list, and the
 * daily-limit error opens a notice dialog.
 */
package com.garnevio.ui.circle.recovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.CircleMainBean;
import com.garnevio.ui.circle.CircleScoreEvent;
import com.garnevio.ui.circle.recovery.goldlist.GoldListActivity;
import com.garnevio.ui.circle.recovery.goldtokb.GoldToKbActivity;
import com.garnevio.ui.circle.recovery.list.RecoverListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宝箱回收
 */
@YContentView(R.layout.activity_recovery_layout)
public class RecoveryActivity extends BaseActivity<RecoveryPresenter> implements RecoveryView {

    private XRecyclerView xRecyclerView;
    TextView now_gold_tv, to_exchange_kb, other_recovery_tv,recovery_all_tv;
    TextView tv_right;
    /**
     * These are kept as fields so that a new event or tap can check isShowing and skip while the
     * same kind of dialog is open. The anonymous listeners also dismiss them through these fields.
     */
    TipsDialog show_sure_recovery_dialog,recovery_finish_dialog,recovery_all_dialog;
    TextView gold_record_tv;

    @Override
    protected RecoveryPresenter createPresenter() {
        return new RecoveryPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onRecovery and onGoldChange receive posts. It is balanced by
        // unregister in onDestroy, so a destroyed activity stops getting events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.xRecyclerView);
        gold_record_tv = findViewById(R.id.gold_record_tv);
        now_gold_tv = findViewById(R.id.now_gold_tv);
        to_exchange_kb = findViewById(R.id.to_exchange_kb);
        other_recovery_tv = findViewById(R.id.other_recovery_tv);
        recovery_all_tv = findViewById(R.id.recovery_all_tv);
        tv_right = findViewById(R.id.btn_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("已回收");
        tv_right.setTextColor(Color.parseColor("#4D4D4D"));
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this,2));
        xRecyclerView.getAdapter().bindHolder(new CaseHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404," 暂无可兑换宝箱"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(this);
        gold_record_tv.setOnClickListener(this);
        to_exchange_kb.setOnClickListener(this);
        recovery_all_tv.setOnClickListener(this);
        // Starts the load chain: the info comes first, then the case list is requested from
        // loadInfoSuccess.
        mPresenter.getInfoMsg();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids not listed in this switch get no action
        // here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_right:
                Intent intent = new Intent(RecoveryActivity.this, RecoverListActivity.class);
                startActivity(intent);
                break;
            case R.id.gold_record_tv:
                Intent intent1= new Intent(RecoveryActivity.this, GoldListActivity.class);
                startActivity(intent1);
                break;
            case R.id.to_exchange_kb:
                Intent intent3 = new Intent(RecoveryActivity.this, GoldToKbActivity.class);
                startActivity(intent3);
                break;
            case R.id.recovery_all_tv:
                recoveryAll();
                break;
        }
    }

    @Override
    public void loadInfoSuccess(CircleMainBean circleMainBean) {
        if (circleMainBean!=null){
            // The circle user id is saved each time the info loads. The case list is requested
            // only after this, so it is never loaded when the info comes back null.
            UserInfoUtil.getUserInfo().setKcircleUserId(circleMainBean.getKcircleUserId());
            now_gold_tv.setText(circleMainBean.getCoin());
            mPresenter.getCanRecoveyCaseList();
            other_recovery_tv.setText("第三方回收公司: "+circleMainBean.getRecoveryName());
            // Posts the current score to other EventBus subscribers; this activity has no
            // subscriber for that event.
            CircleScoreEvent circleScoreEvent  = new CircleScoreEvent(circleMainBean.getCurrentKfraction());
            EventBus.getDefault().post(circleScoreEvent);
        }else {
            // A null payload only shows a toast and leaves the coin label and the grid as they
            // were.
            XToastUtil.showToast("金币获取失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecovery(final RecoveryCaseEvent recoveryCaseEvent){
        if (recoveryCaseEvent!=null){
            // A second tap while the confirm dialog is open is dropped instead of stacking another
            // dialog.
            if (show_sure_recovery_dialog!=null&&show_sure_recovery_dialog.isShowing()){
                return;
            }
            show_sure_recovery_dialog = new TipsDialog(this);
            show_sure_recovery_dialog.showListener("提示", "确定以"+recoveryCaseEvent.getCoin()+"金币的价格回收"+recoveryCaseEvent.getName()+"吗?", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    show_sure_recovery_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    // The confirm dialog is dismissed before the request, so only the presenter's
                    // "recovering" loading dialog remains.
                    show_sure_recovery_dialog.dismiss();
                    //执行回收
                    mPresenter.recoveryCase(recoveryCaseEvent.getId());
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldChange(RecoveryGoldChangeEvent recoveryGoldChangeEvent){
        if (recoveryGoldChangeEvent!=null){
            now_gold_tv.setText(recoveryGoldChangeEvent.getCoin());
        }
    }

    @Override
    public void loadCanRecoveryListSuccess(List<RecoveryCaseBean> recoveryCaseBeans) {
        xRecyclerView.getAdapter().setData(0,recoveryCaseBeans);
        // Recover-all is shown only when there is at least one case. A null or empty list hides
        // it, while the adapter still receives that list above.
        if (recoveryCaseBeans!=null&&recoveryCaseBeans.size()>0){
            recovery_all_tv.setVisibility(View.VISIBLE);
        }else {
            recovery_all_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void recoveyFinish() {
        // Repeated limit errors while the notice is open show a single dialog.
        if (recovery_finish_dialog!=null&&recovery_finish_dialog.isShowing()){
            return;
        }
        recovery_finish_dialog = new TipsDialog(this);
        recovery_finish_dialog.showListener("提示", "今日宝箱回收已达上限,请明日再来吧！", "", "确定", 1, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                recovery_finish_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                recovery_finish_dialog.dismiss();
            }
        });
    }

    //回收全部
    public void recoveryAll(){
        if (recovery_all_dialog!=null&&recovery_all_dialog.isShowing()){
            return;
        }
        // Uses whatever list the adapter holds, so the prompt's total matches the cells on screen.
        // A null list is treated as empty, and then no dialog opens.
        List<RecoveryCaseBean> recoveryCaseBeans = xRecyclerView.getAdapter().getData(0);
        if (recoveryCaseBeans==null){
            recoveryCaseBeans = new ArrayList<>();
        }
        if (recoveryCaseBeans.size()>0){
            int coin_num = 0;
            for (RecoveryCaseBean recoveryCaseBean : recoveryCaseBeans) {
                // Each coin string is parsed as a decimal int and added up. For example, cases
                // worth "30" and "50" give 80 in the prompt. The total is only shown and is not
                // sent.
                coin_num+=Integer.parseInt(recoveryCaseBean.getCoin());
            }
            recovery_all_dialog = new TipsDialog(this);
            recovery_all_dialog.showListener("提示", "回收全部宝箱将获得"+coin_num+"金币,是否全部回收？", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    recovery_all_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    recovery_all_dialog.dismiss();
                    //回收全部，不传宝箱id
                    mPresenter.recoveryCase(null);
                }
            });
        }
    }

    @Override
    public void RecoverySuccess() {
        // Reloading the info refreshes the coin total and, through loadInfoSuccess, requests the
        // case list again.
        mPresenter.getInfoMsg();
    }
}
