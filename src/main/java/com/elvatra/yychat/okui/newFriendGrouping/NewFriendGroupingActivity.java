/*
 * Shows a one-field form that renames a friend group, creates a group or edits a friend's remark,
 * chosen by the "type" intent extra, and passes the trimmed text to NewFriendGroupingPresenter on
 * confirm. initView reads the type, id and name extras, fills in the field and sets the labels.
 * onClick checks the input and picks the presenter call by the same type. The presenter finishes
 * this activity only on a successful reply, so the form stays open after an error.
 */
package com.elvatra.yychat.okui.newFriendGrouping;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

public class NewFriendGroupingActivity extends BaseActivity<NewFriendGroupingPresenter> implements NewFriendGroupingView {
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvName;
    private EditText edName;
    private int type;//1是重命名分组，2是新建分组，3是备注
    private String groupingId;  // 分组id，备注时为好友id
    @Override
    protected NewFriendGroupingPresenter createPresenter() {
        return new NewFriendGroupingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_new_friends_grouping;
    }

    @Override
    protected void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvName = findViewById(R.id.tvName);
        edName = findViewById(R.id.ed_name);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // A missing extra gives 0, which matches no branch: the title keeps its layout text and
        // confirming non-empty text calls nothing.
        type = getIntent().getIntExtra("type",0);
        groupingId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        edName.setText(name);
        // Only type 3 changes the field label and hint; types 1 and 2 keep the layout's label and
        // set only the title.
        if(type == 1){
            tvTitle.setText("修改分组");
        }else  if(type == 2){
            tvTitle.setText("新建分组");
        }else  if(type == 3){
            tvTitle.setText("修改备注");
            tvName.setText("编辑备注名称");
            edName.setHint("请输入备注");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_cancel){
            finish();
        }else  if(v.getId() == R.id.tv_confirm){
            // Trim makes whitespace-only input count as empty, so "   " shows the prompt toast
            // instead of reaching the server.
            if(edName.getText().toString().trim().length()>0){
                if(type == 1){
                    // For a rename the id extra must be an integer string, because
                    // Integer.parseInt throws on null or on text such as "abc".
                    mPresenter.updateGroupingName(Integer.parseInt(groupingId),edName.getText().toString().trim());
                }else  if(type == 2){
                    mPresenter.createGrouping(edName.getText().toString().trim());
                }else  if(type == 3){
                    mPresenter.updateFriendsMemoName(groupingId,edName.getText().toString().trim());
                }
            }else {
                // The empty-input prompt names a remark for type 3 and a group name for every
                // other type.
                if(type == 3){
                    XToastUtil.showToast("请输入备注名称");
                }else {
                    XToastUtil.showToast("请输入分组名称");
                }
            }
        }
    }
}
