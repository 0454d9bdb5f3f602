/*
 * Edit form for a security question and, depending on the mode, its answer, which it returns to
 * the caller as an activity result. initView fills both fields from the "problem" and "answer"
 * extras and reads the "type" extra, which controls whether the answer field shows. The confirm
 * button's listener checks the trimmed input by the same type and then finishes with RESULT_OK.
 */
package com.garnevio.ui.other.setupProblem;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

/**
 * 设置密保问题
 */
@YContentView(R.layout.activity_setup_problem)
public class SetupProblemActivity extends BaseActivity<SetupProblemPresenter> implements SetupProblemView {
    private EditText editProblem;
    private EditText editAnswer;
    private TextView btnRight;
    private LinearLayout lineAnswer;
    /**
     * Mode from the "type" extra, 0 when absent. A value of 1 shows the answer and requires it,
     * and 2 hides it and returns an empty answer. Any other value leaves the layout's visibility
     * as it is and accepts a blank answer.
     */
    private int type=0;

    @Override
    protected SetupProblemPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
       editProblem=(EditText) findViewById(R.id.edit_problem);
       editAnswer=(EditText) findViewById(R.id.edit_answer);
       lineAnswer = (LinearLayout) findViewById(R.id.line_answer);
       btnRight = (TextView) findViewById(R.id.btn_right) ;
       btnRight.setVisibility(View.VISIBLE);
       btnRight.setTextColor(Color.parseColor("#0B59FF"));
       btnRight.setText("确认");
       String problem = getIntent().getStringExtra("problem");
       String answer = getIntent().getStringExtra("answer");
       editProblem.setText(problem);
       editAnswer.setText(answer);
        type = getIntent().getIntExtra("type",0);
        if (type == 1){
            lineAnswer.setVisibility(View.VISIBLE);
            editAnswer.setVisibility(View.VISIBLE);
        }else if (type == 2){
            lineAnswer.setVisibility(View.GONE);
            editAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks trim first, so input made only of spaces counts as empty and stops
                // with a toast.
                if (editProblem.getText().toString().trim().length() == 0){
                    XToastUtil.showToast("请输入问题");
                    return;
                }
                if (type == 1 && editAnswer.getText().toString().trim().length() == 0){
                    XToastUtil.showToast("请输入答案");
                    return;
                }
                // The launching intent is reused, so every extra the caller sent, "type" included,
                // comes back, with problem and answer overwritten.
                Intent intent = getIntent();
                intent.putExtra("problem",editProblem.getText().toString().trim());
                if (type == 2){
                    intent.putExtra("answer","");
                }else {
                    intent.putExtra("answer",editAnswer.getText().toString().trim());
                }
                // The caller reads the trimmed "problem" and "answer" extras from this intent.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
