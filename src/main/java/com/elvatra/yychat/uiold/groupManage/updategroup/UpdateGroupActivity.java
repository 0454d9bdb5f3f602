/*
 * Screen that either creates a new group or renames an existing one. It reads a type, a current
 * name and an id from the launching Intent, and pre-fills the text field when a name is given. On
 * confirm it hands the typed text to UpdateGroupPresenter. A non-empty name selects rename by id.
 * An empty name selects add, with type "2" for GROUP_TYPE_ENUM and "1" otherwise.
 */
package com.elvatra.yychat.uiold.groupManage.updategroup;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MannagerTypeEnum;

public class UpdateGroupActivity extends BaseActivity<UpdateGroupPresenter>{

    protected TextView btnRight;
    protected ClearEditText edContent;

    /**
     * Read from the "type" extra; if it is absent this is null, which compares unequal to
     * GROUP_TYPE_ENUM and so adds with type "1".
     */
    private MannagerTypeEnum mannagerTypeEnum;

    /**
     * name doubles as the mode flag: non-empty means rename the group identified by groupId, empty
     * means add.
     */
    private String name,groupId;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_update_group;
    }

    @Override
    protected UpdateGroupPresenter createPresenter() {
        return new UpdateGroupPresenter();
    }

    @Override
    protected void initView() {
        mannagerTypeEnum= (MannagerTypeEnum) getIntent().getSerializableExtra("type");
        name=getIntent().getStringExtra("name");
        groupId=getIntent().getStringExtra("id");
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edContent = (ClearEditText)findViewById(R.id.ed_content);

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
        btnRight.setText(R.string.sure);
        btnRight.setTextColor(Color.parseColor("#0B59FF"));

        // setTitle is only called in rename mode; add mode leaves the title untouched here.
        if (!TextUtils.isEmpty(name)){
            edContent.setText(name);
            setTitle("修改分组");
        }

    }

    @Override
    public void onClick(View v) {
        // The base handling runs for every click before the confirm button is checked.
        super.onClick(v);

        if (v.getId() == R.id.btn_right){
            // Empty input does nothing: no request is sent and no message is shown.
            if (!TextUtils.isEmpty(edContent.getText().toString())){
                // In rename mode both branches make the same updateGroup call, so the enum only
                // affects the type sent when adding.
                if (mannagerTypeEnum== MannagerTypeEnum.GROUP_TYPE_ENUM){
                    if (!TextUtils.isEmpty(name))
                        mPresenter.updateGroup(edContent.getText().toString(),groupId);
                    else
                        mPresenter.addGroup(edContent.getText().toString(),"2");
                }else {
                    if (!TextUtils.isEmpty(name))
                        mPresenter.updateGroup(edContent.getText().toString(),groupId);
                    else
                        mPresenter.addGroup(edContent.getText().toString(),"1");
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
