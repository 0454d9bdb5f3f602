/*
 * Shows a confirmation screen once a group purchase has been started or joined, and offers three
 * ways out. initView reads cooperateId and cooperateSign from the starting intent and picks the
 * title and message by the sign. The home button returns to a main activity that is looked up by
 * name. The details button hands both values on to GroupWorkSaveDetailsActivity. The back button
 * closes this screen.
 */
package com.velvotra.groupworksave.groupworksavefoundsuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.groupworksave.groupworksavedetails.GroupWorkSaveDetailsActivity;

public class GroupWorkSaveFoundSuccessActivity extends BaseMvpActivity<GroupWorkSaveFoundSuccessPresenter> implements GroupWorkSaveFoundSuccessView{

    private ImageView back_img;
    private TextView title_tv;
    private TextView content_tv;
    private TextView home_tv;
    private TextView details_tv;// 查看拼团

    /**
     * Read once from the intent extras and forwarded unchanged to the details screen.
     */
    private String cooperateId;
    /**
     * A value of 2 selects the joined texts; any other value selects the started texts.
     */
    private int cooperateSign;

    @Override
    protected GroupWorkSaveFoundSuccessPresenter buildPresenter() {
        return new GroupWorkSaveFoundSuccessPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_work_save_foun_success_layout;
    }

    @Override
    protected void initView() {
        back_img = (ImageView) findViewById(R.id.back_img);
        title_tv = (TextView) findViewById(R.id.title_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        home_tv = (TextView) findViewById(R.id.home_tv);
        details_tv = (TextView) findViewById(R.id.details_tv);

        // The starting intent must carry extras, since getExtras is dereferenced directly; if
        // cooperateSign is missing, getInt returns 0 and the started texts are shown.
        cooperateId = getIntent().getExtras().getString("cooperateId");
        cooperateSign = getIntent().getExtras().getInt("cooperateSign");

        if (cooperateSign == 2) { // 2 参团，其他为发团
            title_tv.setText("参团成功");
            content_tv.setText("成功参与拼团!");
        }else {
            title_tv.setText("发团成功");
            content_tv.setText("成功发起拼团!");
        }
    }

    @Override
    protected void initListener() {
        home_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler goes on only when ClickFastUtils.isFastClick returns true; otherwise
                // the click is dropped.
                if (!ClickFastUtils.isFastClick()) { return; }
                try {
                    // The target class is loaded by name at runtime rather than imported; if it
                    // cannot be found, the stack trace is printed and the click does nothing.
                    Class<?> baseClazz = Class.forName("com.garnevio.login.ui.main.MainActivity");

                    ActivityManager.getInstance().returnTo(baseClazz);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        details_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickFastUtils.isFastClick()) { return; }

                Bundle bundle = new Bundle();
                // The same keys are used as on the incoming intent, so the details screen receives
                // exactly the id and sign this screen was given.
                bundle.putString("cooperateId",cooperateId);
                bundle.putInt("cooperateSign",cooperateSign);
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveDetailsActivity.class,bundle);
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * There is nothing to load, because all state comes from the intent in initView.
     */
    @Override
    protected void initData() {

    }
}
