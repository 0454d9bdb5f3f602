/*
 * Base activity for the chat screens: once the framework's onCreate has run, it makes the layout's
 * toolbar the action bar with an up arrow, and turns a tap on that arrow into a back press.
 */
package com.elvatra.yychat.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;

/**
 * 聊天模块的Activity基类
 */
public abstract class BaseActivity<T extends XBasePresenter> extends XBaseActivity<T> implements View.OnClickListener {
    protected Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses may already have looked the toolbar up in initView; a layout without
        // R.id.toolbar gets no action bar.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home; returning true marks the tap as handled, so the
        // superclass never sees it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty by default, so subclasses override it only for the clicks they handle.
     */
    @Override
    public void onClick(View v) {
    }
}
