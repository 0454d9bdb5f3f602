/*
 * Shows one noble type's details: the fee texts, a large label at the top and a three-column grid
 * of privileges. The type id comes in through fragment arguments and is read back in onCreate.
 * initData then asks NobleTagPresenter for that type's details. The presenter's reply fills the
 * fee texts first, then the privilege list, then the big label. Tapping the open button starts the
 * submit screen with the host's anchor id and this type id.
 */
package com.garnevio.ui.channel.nobleList;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.channel.NobleDetailsEntity;
import com.garnevio.entity.channel.NobleEntity;
import com.garnevio.holder.NobleBigHolder;
import com.garnevio.holder.NobleHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.channel.nobleSubmit.NobleSubmitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：贵族账号Face</p>
 */
@SuppressLint("ValidFragment")
public class NobleTagFragment extends BaseFragment<NobleTagPresenter> implements NobleTagView, View.OnClickListener {
    private TextView mTvForTheFirstTimeOpen;
    private TextView mTvRenewalReminder;
    private TextView mTvReturnToSend;
    private TextView mTvOpen;
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView xRecyclerView;
    private String nobleTypeId;

    /**
     * The platform calls this no-argument constructor when it recreates the fragment, and the
     * saved arguments still carry the type id.
     */
    public NobleTagFragment() {
    }

    public NobleTagFragment(String nobleTypeId) {
        // Stores the id in arguments rather than a field, so it survives recreation through the
        // no-argument constructor.
        Bundle bundle = new Bundle();
        bundle.putString("nobleTypeId", nobleTypeId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by the one-argument constructor.
        nobleTypeId = getArguments().getString("nobleTypeId");
    }

    @Override
    protected NobleTagPresenter createPresenter() {
        return new NobleTagPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView=findViewById(R.id.mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        // Shown when the adapter has no data: a search icon and the text "暂无数据".
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin,"暂无数据"));
        mAdaptr.bindHolder(new NobleBigHolder());
        mAdaptr.bindHolder(new NobleHolder());
        // Three columns, so a privilege list of seven items fills two full rows and one more.
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext,3));
        // Called after the layout manager is set, so the adapter receives a RecyclerView that
        // already has its grid.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        mTvForTheFirstTimeOpen = findViewById(R.id.tv_forTheFirstTimeOpen);
        mTvRenewalReminder = findViewById(R.id.tv_renewalReminder);
        mTvReturnToSend = findViewById(R.id.tv_returnToSend);
        mTvOpen = findViewById(R.id.tv_open);
    }

    @Override
    protected void initListener() {
        mTvOpen.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter's init is empty, so only the details request below does any work.
        mPresenter.init();
        mPresenter.getNobleDetails(nobleTypeId);
    }

    /**
     * @param title        标题
     * @param labelIcon    图片
     */
    @Override
    public void setBigLabel(String title, String labelIcon) {
        List<NobleEntity> list = new ArrayList<>();
        NobleEntity nobleEntity = new NobleEntity();
        nobleEntity.setImage(labelIcon);
        nobleEntity.setName(title);
        list.add(nobleEntity);
        // Writes a one-item list at index 0 of the adapter, apart from the privilege list at index
        // 1.
        mAdaptr.setData(0, list);
    }

    /**
     * @param openingFeeData 开通费用描述
     */
    @Override
    public void setOpeningFeeDescription(NobleDetailsEntity openingFeeData) {
        mTvForTheFirstTimeOpen.setText(getString(R.string.forTheFirstTimeOpen, openingFeeData.getOpen()));
        // The restore value appears both here and in the return-to-send text below.
        mTvRenewalReminder.setText(getString(R.string.renewalReminder, openingFeeData.getRenew(), openingFeeData.getRestore()));
        mTvReturnToSend.setText(getString(R.string.returnToSend, openingFeeData.getRestore()));
        // The privilege list is set before the big label, and each goes to its own adapter index.
        setNobleList(openingFeeData.getMap());
        setBigLabel(openingFeeData.getName(), openingFeeData.getImglog());

    }

    /**
     * @param nobleList 权限
     */

    @Override
    public void setNobleList(List<NobleEntity> nobleList) {
        mAdaptr.setData(1,nobleList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only mTvOpen is registered, so every click here opens the submit screen.
     */
    @Override
    public void onClick(View view) {
        // Reads the anchor id from the host activity's intent; if that extra is absent, null is
        // passed on.
        String s = getActivity().getIntent().getStringExtra("INTENT_KEY_ANCHOR_ID");
        // Request code 999 marks the submit screen's result.
        startActivityForResult(new Intent(mContext, NobleSubmitActivity.class)
                .putExtra("INTENT_KEY_ANCHOR_ID",s)
                .putExtra("INTENT_KEY_NOBLE_TYPE_ID",nobleTypeId),999);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_noble_tag;
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }
}
