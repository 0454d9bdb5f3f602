/*
 * Report form in which the user picks one of five categories, writes a description and submits
 * them with ids from the intent. initData reads the type and the ids. initListener wires the
 * category rows, the cancel button and the submit button. The chosen category is stored as its
 * label text in content, which acts as both selection state and the value sent. Submission goes
 * through ReportPresenter, and reportSuccess closes the form.
 */
package com.garnevio.ui.newlive.report;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_report_layout)
public class RepoftActivity extends BaseActivity<ReportPresenter> implements ReportView {
    private TextView right_tv;
    RelativeLayout zzmg_rl,sqds_rl,ggsr_rl,rsgj_rl,other_rl;
    ImageView zzmg_img,sqds_img,ggsr_img,rsgj_img,other_img;
    EditText describe_ed;
    Button do_report_btn;
    private String type;
    private String pUserId;
    private String guildId;
    private String anchorId;
    private String remark;
    /**
     * Null until a category row is tapped. It then holds that row's label, which is sent to the
     * server as the report category.
     */
    private String content;
    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected void initView() {
        right_tv=findViewById(R.id.btn_right);
        zzmg_rl=findViewById(R.id.report_zzmg_rl);
        sqds_rl=findViewById(R.id.report_sqds_rl);
        ggsr_rl=findViewById(R.id.report_ggsr_rl);
        rsgj_rl=findViewById(R.id.report_rsgj_rl);
        other_rl=findViewById(R.id.report_other_rl);
        zzmg_img=findViewById(R.id.zzmg_img);
        sqds_img=findViewById(R.id.sqds_img);
        ggsr_img=findViewById(R.id.ggsr_img);
        rsgj_img=findViewById(R.id.rsgj_img);
        other_img=findViewById(R.id.other_img);
        describe_ed=findViewById(R.id.describe_ed);
        do_report_btn=findViewById(R.id.do_report_btn);
        // The right-hand title button is relabelled as cancel, and its listener closes the form
        // without sending anything.
        right_tv.setText("取消");
        right_tv.setTextColor(Color.parseColor("#1D1D1D"));
    }

    @Override
    protected void initListener() {
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        do_report_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category is checked before the description. Each failed check shows a toast
                // and returns, so no request is made until both are present.
                if (StringUtils.isEmpty(content)){
                    XToastUtil.showToast("请选择举报类型");
                    return;
                }
                // The description is read only at submit time, so edits up to the tap are
                // included.
                remark=describe_ed.getText().toString();
                if (StringUtils.isEmpty(remark)){
                    XToastUtil.showToast("请输入举报描述");
                    return;
                }
                // The arguments follow reportOther's own order, and the presenter rearranges them
                // for the API call.
                mPresenter.reportOther(guildId,anchorId,pUserId,content,remark,type);
            }
        });
        zzmg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected row does nothing. Any other row sets its label and
                // shows only its own check image, so at most one image is visible.
                if (!StringUtils.isEmpty(content)){
                    if (content.equals("政治敏感"))return;
                }
                content="政治敏感";
                zzmg_img.setVisibility(View.VISIBLE);
                sqds_img.setVisibility(View.GONE);
                ggsr_img.setVisibility(View.GONE);
                rsgj_img.setVisibility(View.GONE);
                other_img.setVisibility(View.GONE);
            }
        });
        // Same pattern as the row above, for its own label and check image.
        sqds_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(content)){
                    if (content.equals("色情低俗"))return;
                }
                content="色情低俗";
                zzmg_img.setVisibility(View.GONE);
                sqds_img.setVisibility(View.VISIBLE);
                ggsr_img.setVisibility(View.GONE);
                rsgj_img.setVisibility(View.GONE);
                other_img.setVisibility(View.GONE);
            }
        });
        // Same pattern, with this row's check image the only one shown.
        ggsr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(content)){
                    if (content.equals("广告骚扰"))return;
                }
                content="广告骚扰";
                zzmg_img.setVisibility(View.GONE);
                sqds_img.setVisibility(View.GONE);
                ggsr_img.setVisibility(View.VISIBLE);
                rsgj_img.setVisibility(View.GONE);
                other_img.setVisibility(View.GONE);
            }
        });
        // Same pattern, with this row's check image the only one shown.
        rsgj_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(content)){
                    if (content.equals("人身攻击"))return;
                }
                content="人身攻击";
                zzmg_img.setVisibility(View.GONE);
                sqds_img.setVisibility(View.GONE);
                ggsr_img.setVisibility(View.GONE);
                rsgj_img.setVisibility(View.VISIBLE);
                other_img.setVisibility(View.GONE);
            }
        });
        // Same pattern for the last category, "其他".
        other_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(content)){
                    if (content.equals("其他"))return;
                }
                content="其他";
                zzmg_img.setVisibility(View.GONE);
                sqds_img.setVisibility(View.GONE);
                ggsr_img.setVisibility(View.GONE);
                rsgj_img.setVisibility(View.GONE);
                other_img.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, and those nulls are passed unchanged to
        // the request.
        type=getIntent().getStringExtra("type");
        guildId=getIntent().getStringExtra("guildId");
        anchorId=getIntent().getStringExtra("anchorId");
        pUserId=getIntent().getStringExtra("pUserId");
    }

    @Override
    public void reportSuccess() {
        finish();
    }
}
