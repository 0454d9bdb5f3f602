/*
 * Edits one automatic reply text on a single screen. initView fills the editor from the intent
 * extras. The right button checks the text and posts it with its position over EventBus. Either
 * button then closes the screen.
 */
package com.garnevio.ui.my.onlineType;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.event.AddMseeageEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds an automatic reply text, or edits the one at "position" (extras "content", "position").
 * The text goes back to OnlineTypeActivity as an AddMseeageEntity.
 */
@YContentView(R.layout.activity_add_mseeage)
public class AddMseeageActvity extends BaseActivity {
    private TextView tvLeft;
    private TextView tvRight;
    private EditText edContent;
    /**
     * Index of the edited entry as text; null when a new text is added.
     */
    private String position;

    @Override
    protected XBasePresenter createPresenter() {
        // Returns null because the screen has no presenter. All of its work happens in onClick.
        return null;
    }

    @Override
    protected void initView() {
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        edContent = findViewById(R.id.ed_content);
        // The position is kept as text and copied unparsed into the posted entity. A null here
        // marks the text as a new entry rather than an edit.
        position = getIntent().getStringExtra("position");
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            edContent.setText(content);
            // Puts the cursor after the existing text so typing continues at the end instead of at
            // index 0.
            edContent.setSelection(content.length());
        }
    }

    @Override
    protected void initListener() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Runs BaseActivity's click handling before this screen checks its own two ids.
        super.onClick(v);
        if (v.getId() == R.id.tv_left) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            // Because of the trim, a reply made only of spaces counts as empty and is rejected
            // with the toast.
            String content = edContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                XToastUtil.showToast("请输入回复内容");
                return;
            }
            AddMseeageEntity entity = new AddMseeageEntity();
            entity.setCoentent(content);
            entity.setPosition(position);
            // The entity is posted before finish(), and the screen closes whether or not any
            // subscriber receives it.
            EventBus.getDefault().post(entity);
            finish();
        }
    }
}
