/*
 * Shows the signed-in user's anchor profile and opens related screens from it. initView binds the
 * views, registers this activity for the five row clicks and restores a saved header colour from
 * the "color" preference. initData asks the presenter for anchor info, which arrives later in
 * setInfo and fills the name, fans and level and stores chorid and level. Each row click starts
 * another activity with chorid as an extra. Tapping the header opens a colour picker, and the
 * choice is applied and saved under the same key initView reads. Until setInfo has run, chorid is
 * null and those extras carry null.
 */
package com.garnevio.ui.my.anchorCenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AnchorInfoEntity;
import com.garnevio.ui.live.contributionList.ContributionListActivity;
import com.garnevio.ui.my.live.anchorLevel.AnchorLevelActivity;
import com.garnevio.ui.my.live.benefit.BenefitActivity;
import com.garnevio.ui.my.live.liveSetting.LiveSettingActivity;
import com.garnevio.ui.my.live.myPorfit.MyPorfitActivity;

@YContentView(R.layout.activity_anchor_center)
public class AnchorCenterActivity extends BaseActivity<AnchorCenterPresenter> implements AnchorCenterView, View.OnClickListener {
    protected TextView tvName;
    protected TextView tvLevel;
    protected TextView tvLike;
    protected ImageView imgHead;
    protected RelativeLayout rlWdsy;
    protected RelativeLayout rlZbdj;
    protected RelativeLayout rlZbsz;
    protected RelativeLayout rlSytx;
    protected RelativeLayout rlGxb;
    /**
     * Anchor id as text, set only in setInfo and passed to every row's target activity.
     */
    private  String chorid;
    /**
     * Level string from the server, null until setInfo runs; it gates the colour picker.
     */
    String level;
    protected ImageView img_bg;
    @Override
    protected AnchorCenterPresenter createPresenter() {
        return new AnchorCenterPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvLike = (TextView) findViewById(R.id.tv_like);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        imgHead = (ImageView) findViewById(R.id.img_head);
        rlWdsy = (RelativeLayout) findViewById(R.id.rl_wdsy);
        rlWdsy.setOnClickListener(this);
        rlZbdj = (RelativeLayout) findViewById(R.id.rl_zbdj);
        rlZbdj.setOnClickListener(this);
        rlZbsz = (RelativeLayout) findViewById(R.id.rl_zbsz);
        rlZbsz.setOnClickListener(this);
        rlSytx = (RelativeLayout) findViewById(R.id.rl_sytx);
        rlSytx.setOnClickListener(this);
        rlGxb = (RelativeLayout) findViewById(R.id.rl_gxb);
        rlGxb.setOnClickListener(this);
        // Codes "1" to "5" each map to one fixed colour; an empty, missing or other value leaves
        // the layout's own background. This mapping must match the one in the picker callback in
        // initListener.
        if (!TextUtils.isEmpty(X.prefer().getString("color"))){
            if (X.prefer().getString("color").equals("1")){
                img_bg.setBackgroundColor(Color.parseColor("#fa8444"));
            }
            else if (X.prefer().getString("color").equals("2")){
                img_bg.setBackgroundColor(Color.parseColor("#921aff"));
            }
            else if (X.prefer().getString("color").equals("3")){
                img_bg.setBackgroundColor(Color.parseColor("#ff0000"));
            }
            else if (X.prefer().getString("color").equals("4")){
                img_bg.setBackgroundColor(Color.parseColor("#f9f900"));
            }
            else if (X.prefer().getString("color").equals("5")){
                img_bg.setBackgroundColor(Color.parseColor("#E6E8FA"));
            }
        }



    }

    @Override
    protected void initListener() {


        img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only levels above 3 may pick a colour. Nothing happens until setInfo has set
                // level, and a set level must hold an integer, or parseInt throws.
                if (!TextUtils.isEmpty(level) && Integer.parseInt(level)>3){
                    // The dialog gets the current level and returns the chosen colour code through
                    // onDialogOperation.
                    DialogUtils.select_bg(AnchorCenterActivity.this, level, new DialogUtilsOld.OnDialogOperationListener1() {
                        @Override
                        public void onDialogOperation(String data) {
                            // data must be non-null, or equals throws NullPointerException; a code
                            // outside "1" to "5" changes nothing and saves nothing.
                            if (data.equals("1")){
                                img_bg.setBackgroundColor(Color.parseColor("#fa8444"));
                                // The code is saved after the colour is applied, so the next
                                // initView restores the same colour.
                                X.prefer().setString("color","1");
                            }
                            else if (data.equals("2")){
                                img_bg.setBackgroundColor(Color.parseColor("#921aff"));
                                X.prefer().setString("color","2");
                            }
                            else if (data.equals("3")){
                                img_bg.setBackgroundColor(Color.parseColor("#ff0000"));
                                X.prefer().setString("color","3");
                            }
                            else if (data.equals("4")){
                                img_bg.setBackgroundColor(Color.parseColor("#f9f900"));
                                X.prefer().setString("color","4");
                            }
                            else if (data.equals("5")){
                                img_bg.setBackgroundColor(Color.parseColor("#E6E8FA"));
                                X.prefer().setString("color","5");
                            }
                        }
                    }).show();
                }




            }
        });
    }

    @Override
    protected void initData() {
        // The request runs asynchronously, so the views stay empty until the presenter calls
        // setInfo.
        mPresenter.getInfo();

    }

    @Override
    public void onClick(View v) {
        // Four rows pass the anchor id under the key "id"; the contribution list instead reads
        // "INTENT_KEY_ANCHOR_ID".
        if (v.getId() == R.id.rl_wdsy) {
            Intent intent = new Intent(this, MyPorfitActivity.class);
            intent.putExtra("id",chorid);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.rl_zbdj) {
            Intent intent = new Intent(this, AnchorLevelActivity.class);
            intent.putExtra("id",chorid);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.rl_zbsz) {
            Intent intent = new Intent(this, LiveSettingActivity.class);
            intent.putExtra("id",chorid);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.rl_sytx) {
            Intent intent = new Intent(this, BenefitActivity.class);
            intent.putExtra("id",chorid);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.rl_gxb) {
            Intent intent = new Intent(this, ContributionListActivity.class);
            intent.putExtra("INTENT_KEY_ANCHOR_ID",chorid);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void setInfo(AnchorInfoEntity anchorInfoEntity) {
        // The avatar is loaded into imgHead cropped to a circle.
        X.image().loadCircleImage(this, anchorInfoEntity.getImg(), imgHead);
        // The count is joined to a fixed suffix, so 12 fans shows as "12粉丝".
        tvLike.setText(anchorInfoEntity.getFans()+"粉丝");
        tvName.setText(anchorInfoEntity.getName());
        // Appending "" turns the id into text, so an id of 42 is stored as "42".
        chorid= anchorInfoEntity.getId()+"";
        // A level of "5" shows as "5级".
        tvLevel.setText(anchorInfoEntity.getLevel()+"级");
        // The raw level is kept so the header tap can compare it with 3.
        level=anchorInfoEntity.getLevel();
    }
}
