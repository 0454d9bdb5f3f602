/*
 * Lets the user send a gift reward: the gift list is fetched in initData and returned through
 * setData, which fills a grid and preselects the first gift. Tapping a grid cell changes the
 * selected gift. The confirm button in the title bar checks that a gift and a quantity are set,
 * hides the keyboard, then calls the presenter's reward with the gift id, the target id from the
 * intent, the quantity, the logged-in uid and the reward text. The selected gift id is held in
 * giftId, shared between the click listener, setData and the confirm handler.
 */
package com.garnevio.ui.my.givereward;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.garnevio.R;
import com.garnevio.adapter.GiftAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AuthStateEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.ui.publish.publishChanl.PublishChanlPresenter;
import com.garnevio.ui.publish.publishChanl.PublishChanlView;

import java.util.List;

@YContentView(R.layout.activity_give_reward)
public class GiveReWardActivity extends BaseActivity<PublishChanlPresenter> implements PublishChanlView, View.OnClickListener {

    protected TextView btnRight;
    protected EditText ed_reward;
    private String id;
    private String money;
    protected TextView tvKb;
    protected TextView tvRecharge;
    protected EditText edGitfnumber;
    protected LinearLayout llGift;
    protected GridViewForScrollView gridviewGift;
    /**
     * Empty until setData preselects a gift or the user taps one, so the confirm button refuses to
     * send before the list loads. It holds the entity id turned into a string by appending "".
     */
    private String giftId = "";
    /**
     * Created only in setData; the grid listener reads it, which is safe because the grid has no
     * cells to tap until this adapter is set.
     */
    GiftAdapter giftAdapter;
    protected EditText ed_content;
    private int type = 0;
    @Override
    protected PublishChanlPresenter createPresenter() {
        return new PublishChanlPresenter();
    }

    @Override
    protected void initView() {
        // Target of the reward, passed as the second argument to reward; it is null if the caller
        // sent no "id" extra.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type",0);
        btnRight = findViewById(R.id.btn_right);
        ed_reward = findViewById(R.id.ed_reward);
        toolbar = findViewById(R.id.toolbar);
        gridviewGift = findViewById(R.id.gridview_gift);
        edGitfnumber = findViewById(R.id.ed_gitfnumber);
        llGift = findViewById(R.id.ll_gift);

        btnRight.setText("确定");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gift is checked before quantity, so at most one toast shows per tap.
                if (StringUtils.isEmpty(giftId)){
                    XToastUtil.showToast("请选择礼物！");
                }else {
                    // The check trims, so a quantity of only spaces is rejected, but the untrimmed
                    // text is what gets sent.
                    if (edGitfnumber.getText().toString().trim().isEmpty()){
                        XToastUtil.showToast("请输入数量！");
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow needs a window token, so the keyboard is only hidden
                    // when some view has focus and is attached.
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    mPresenter.reward(giftId,id,edGitfnumber.getText().toString(),UserInfoUtil.getUserInfo().getUid(),ed_reward.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        gridviewGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's own list, so giftId and the
                // highlighted cell always name the same gift; notifyDataSetChanged redraws the
                // highlight.
                giftId = giftAdapter.getData().get(position).getId() + "";
                giftAdapter.setSelectId(giftAdapter.getData().get(position).getId());
                giftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // The gift list comes back through setData.
        mPresenter.getGift();
    }

    @Override
    public void uncertified(AuthStateEntity data) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(List<GiftEntity> data) {
        // Each call builds a new adapter, replacing any earlier list and selection.
        giftAdapter = new GiftAdapter(mContext,data);
        gridviewGift.setAdapter(giftAdapter);
        // preselect the first gift when there is one
        if (data != null && !data.isEmpty()) {
            giftAdapter.setSelectId(giftAdapter.getData().get(0).getId());
            giftId = giftAdapter.getData().get(0).getId() + "";
        }
        giftAdapter.notifyDataSetChanged();
    }
}
