/*
 * Screen that hosts a novel-reading fragment supplied by IreaderApi. The layout comes from the
 * YContentView annotation, initView swaps the fragment into the frame layout, and the data and
 * listener hooks are left empty.
 */
package com.garnevio.ui.newcircle.novel;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.mvpframework.utils.YContentView;
import com.dalralia.ireadersdk.IreaderApi;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_newcircle_novel)
public class NovelActivity extends BaseActivity<NovelPresenter> {
    @Override
    protected NovelPresenter createPresenter() {
        return new NovelPresenter();
    }

    /**
     * Unlike VideoActivity, this sets no new-task flag, so the context passed in is expected to be
     * an activity.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, NovelActivity.class));
    }

    @Override
    protected void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Using replace rather than add means a repeated initView leaves only one fragment tagged
        // NovelMainFragment in the container.
        Fragment mainFragment = IreaderApi.getNovelMainFragment();
        transaction.replace(R.id.frameLayout, mainFragment, "NovelMainFragment");
        transaction.commit();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
