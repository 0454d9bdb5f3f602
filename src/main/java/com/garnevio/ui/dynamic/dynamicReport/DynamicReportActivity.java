/*
 * Collects report text for a dynamic item passed in the intent and hands it to the presenter when
 * the confirm view is tapped. Only the item's id is sent along with the text.
 */
package com.garnevio.ui.dynamic.dynamicReport;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.DynamicListEntity;

@YContentView(R.layout.activity_dynamic_report)
public class DynamicReportActivity extends BaseActivity<DynamicReportPresenter> implements DynamicReportView {

    private DynamicListEntity entity;
    private EditText etContent;
    private TextView tvSure;

    @Override
    protected DynamicReportPresenter createPresenter() {
        return new DynamicReportPresenter();
    }

    @Override
    protected void initView() {
        // The item arrives as a Serializable extra under the key data, and the click handler in
        // initListener depends on it being set.
        entity = (DynamicListEntity)getIntent().getSerializableExtra("data");
        etContent = findViewById(R.id.ed_content);
        tvSure = findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty rejects only an empty string, so text made only of spaces
                // still goes through.
                if(TextUtils.isEmpty(etContent.getText().toString())){
                    XToastUtil.showError("请输入举报信息");
                    return;
                }
                mPresenter.report(etContent.getText().toString(),entity.getId());
            }
        });
    }

    @Override
    protected void initData() {

    }

}
