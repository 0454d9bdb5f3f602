/*
 * A fragment page that shows a single string passed in through its arguments. newInstance stores
 * the value under the key "data", and onAttach reads it into title. initView finds the text view
 * and initData writes title into it. So title and content_tv must both be set before initData
 * runs.
 */
package com.garnevio.test.otherui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnevio.app.R;
import com.garnevio.baselibrary.ui.fragment.BaseFragment;

public class TestLjzBaseFragment extends BaseFragment {

    TextView content_tv;

    String title;

    public TestLjzBaseFragment() {
    }

    public static Fragment newInstance(String value) {
        TestLjzBaseFragment testOtherUIFragment = new TestLjzBaseFragment();
        Bundle args = new Bundle();
        args.putString("data", value);
        testOtherUIFragment.setArguments(args);
        return testOtherUIFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments is null for a fragment created without newInstance, and this line would
        // then throw.
        title = getArguments().getString("data");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_test_ljz_layout;
    }

    @Override
    protected void initView() {
        content_tv = findViewById(R.id.content_tv);
    }

    @Override
    protected void initData() {
        content_tv.setText(title);
    }

    @Override
    protected void initListener() {

    }
}
