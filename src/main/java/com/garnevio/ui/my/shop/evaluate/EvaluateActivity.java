/*
 * Lets the user review one order with a star rating, text, an anonymity flag and optional photos.
 * initView reads the order id, name and image from the intent and seeds the photo grid with one
 * type "1" add entry; picked images arrive over EventBus and go in front of it. Pressing the right
 * button either submits at once or, when photos exist, has the presenter upload them first and
 * then calls setImg with the returned URLs. Rating, anonymity flag and URL builder are held in
 * fields between these steps.
 */
package com.garnevio.ui.my.shop.evaluate;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.SelectImageEntity;
import com.garnevio.holder.SelectImagHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_evaluate)
public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateView, View.OnClickListener {

    protected XRecyclerView recyclerView;
    protected TextView btnRight;
    List<SelectImageEntity> selectImageEntities;
    protected CheckBox check;
    /**
     * Sent as the anonymity argument: "1" while the checkbox is unchecked, "0" once it is checked.
     */
    private String anonymity = "1";
    protected ImageView img1;
    protected ImageView img2;
    protected ImageView img3;
    protected ImageView img4;
    protected ImageView img5;
    /**
     * Stays "0" until a star is tapped, so a review sent without tapping one carries level "0".
     */
    private String level = "0";
    protected ImageView imgLogo;
    protected TextView tvName;
    private String name;
    private String img;
    private String orderid;
    /**
     * Recreated on every submit press, so URLs from an earlier attempt never carry over into the
     * next one.
     */
    StringBuilder sb_img;
    /**
     * Set to the number of picked photos, which is the grid size minus the one add entry.
     */
    private int uoloadNum;
    private int current = 0;
    private EditText ed_content;

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each picked image becomes a type "2" entry at index 0. That keeps the type "1" add entry
     * last, which the count in onClick relies on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(SelectImageEntity selectImageEntity) {
        List<SelectImageEntity> selectImageEntities = recyclerView.getAdapter().getData(0);
        SelectImageEntity imageEntity = new SelectImageEntity();
        imageEntity.setType("2");
        imageEntity.setUrl(selectImageEntity.getLogo());
        selectImageEntities.add(0, imageEntity);
        recyclerView.getAdapter().setData(0, selectImageEntities);
    }

    @Override
    protected void initView() {
        ed_content=findViewById(R.id.ed_content);
        // The order id is sent with the review, while the name and image only fill the header
        // views.
        orderid = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgLogo = findViewById(R.id.img_logo);
        tvName = findViewById(R.id.tv_name);
        img1 = findViewById(R.id.img1);
        img1.setOnClickListener(this);
        img2 = findViewById(R.id.img2);
        img2.setOnClickListener(this);
        img3 = findViewById(R.id.img3);
        img3.setOnClickListener(this);
        img4 = findViewById(R.id.img4);
        img4.setOnClickListener(this);
        img5 = findViewById(R.id.img5);
        img5.setOnClickListener(this);
        check = findViewById(R.id.check);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("确定");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new SelectImagHolder());
        // A three-column grid lays out the picked photos and the add entry.
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());
        selectImageEntities = new ArrayList<>();
        // type "1" is the "add image" entry; picked images are inserted before it
        SelectImageEntity selectImageEntity = new SelectImageEntity();
        selectImageEntity.setType("1");
        selectImageEntities.add(selectImageEntity);
        recyclerView.getAdapter().setData(0, selectImageEntities);
        tvName.setText(name);
        X.image().loadCenterImage(this, img, imgLogo);
    }

    @Override
    protected void initListener() {
        // Checking the box sets anonymity to "0"; unchecking it sets it back to "1".
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    anonymity = "0";
                } else {
                    anonymity = "1";
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * This is the upload progress dialog. It is only created when photos are uploaded, and setImg
     * dismisses it.
     */
    Dialog dialog;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            sb_img = new StringBuilder();
            // Empty text stops the submit and shows a toast, so no request is sent.
            if (ed_content.getText().toString().length() > 0) {
                List<SelectImageEntity> selectImageEntities = recyclerView.getAdapter().getData(0);
                uoloadNum = selectImageEntities.size() - 1;
                // A size above 1 means at least one photo besides the add entry. For example, two
                // photos give size 3 and take the upload path. With no photos, the review is sent
                // with an empty image string.
                if (selectImageEntities.size() > 1) {
                    dialog = CustomDialogUtil.showLoadDialog(this, "图片上传中");
                    dialog.show();
                    mPresenter.upLoad(selectImageEntities);
                } else {
                    mPresenter.evl(anonymity, ed_content.getText().toString(), "", level, orderid);
                }
            } else {
                XToastUtil.showToast("请输入内容");
            }
        } else if (v.getId() == R.id.img1) {
            level = "1";
            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin2);
            img3.setBackgroundResource(R.mipmap.ic_xin2);
            img4.setBackgroundResource(R.mipmap.ic_xin2);
            img5.setBackgroundResource(R.mipmap.ic_xin2);
        } else if (v.getId() == R.id.img2) {
            level = "2";
            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
            img3.setBackgroundResource(R.mipmap.ic_xin2);
            img4.setBackgroundResource(R.mipmap.ic_xin2);
            img5.setBackgroundResource(R.mipmap.ic_xin2);
        } else if (v.getId() == R.id.img3) {
            level = "3";
            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
            img3.setBackgroundResource(R.mipmap.ic_xin);
            img4.setBackgroundResource(R.mipmap.ic_xin2);
            img5.setBackgroundResource(R.mipmap.ic_xin2);
        } else if (v.getId() == R.id.img4) {
            level = "4";
            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
            img3.setBackgroundResource(R.mipmap.ic_xin);
            img4.setBackgroundResource(R.mipmap.ic_xin);
            img5.setBackgroundResource(R.mipmap.ic_xin2);
        } else if (v.getId() == R.id.img5) {
            level = "5";
            img1.setBackgroundResource(R.mipmap.ic_xin);
            img2.setBackgroundResource(R.mipmap.ic_xin);
            img3.setBackgroundResource(R.mipmap.ic_xin);
            img4.setBackgroundResource(R.mipmap.ic_xin);
            img5.setBackgroundResource(R.mipmap.ic_xin);
        }
    }

    /**
     * The presenter calls this after a successful upload. It closes the progress dialog and
     * submits the review with the uploaded URLs.
     */
    @Override
    public void setImg(List<String> data) {
        dialog.dismiss();
        for (String s : data) {
            sb_img.append(s + ",");
        }
        // Every URL was appended with a trailing comma, so the last character is dropped. For
        // example, "a" and "b" give "a,b," and then "a,b".
        String substring = sb_img.toString().substring(0, sb_img.toString().length() - 1);
        mPresenter.evl(anonymity, ed_content.getText().toString(), substring, level, orderid);
    }
}
