/*
 * A test menu that wires buttons to the other demo screens and handles a double press of back to
 * exit. Four buttons start an activity through an Intent that names the class directly. Two look
 * the target class up by name at runtime with Class.forName and start it through
 * ActivityStartUtils, so those targets need not be compile-time dependencies, and a missing class
 * only prints a stack trace. The remaining handlers are empty. The lastBackPressed field is the
 * only state, and it carries over between back presses.
 */
package com.garnevio.test;

import android.content.Intent;
import android.view.View;

import com.garnevio.app.R;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.test.otherui.TestOtherUIActivity;

public class TestMainActivity extends BaseActivity {


    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast. It starts
     * at 0, so the first press always shows the toast.
     */
    private long lastBackPressed;

    @Override
    protected int getLayout() {
        return R.layout.activity_test_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.test_base_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This is a by-name lookup: if no class with this name is on the classpath,
                    // nothing is started and only the stack trace is printed.
                    ActivityStartUtils.startActivity(getContext(), Class.forName("com.okyuyincirle.main.CircleMainActivty"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.test_basemvp_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TestBaseMvpActivity.class));
            }
        });
        findViewById(R.id.test_basemvplist_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TestBaseMvpListActivity.class));
            }
        });
        findViewById(R.id.login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.test_basepermissions_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TestBasePermissionsActivity.class));
            }
        });
        findViewById(R.id.test_testotherui_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TestOtherUIActivity.class));
            }
        });

        findViewById(R.id.test_chat_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.home_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // This uses the same by-name launch as the first button, and a
                    // ClassNotFoundException is likewise only printed.
                    Class className= Class.forName("com.garnevio.login.ui.main.MainActivity");
                    ActivityStartUtils.startActivity(getContext(),className);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }



            }
        });
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last toast only shows the toast again and resets the
        // timer, while a press inside that window exits through the normal back handling. For
        // example, presses at t=10000 and t=11500 exit (1500 is not over 2000). Presses at t=10000
        // and t=12500 only re-toast (2500 is over 2000).
        if (System.currentTimeMillis() - lastBackPressed > 2000L) {
            ToastUtils.show(getString(R.string.再次按下返回键退出APP));
            lastBackPressed = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
