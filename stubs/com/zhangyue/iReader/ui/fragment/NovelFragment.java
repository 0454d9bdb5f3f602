// Stand-in for the iReader (zhangyue) reader plug-in SDK, which no registry serves: the book-store fragment; without the reader it is an
// empty page and uses no back press.
package com.zhangyue.iReader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhangyue.iReader.ui.fragment.base.BaseFragment;

public class NovelFragment extends BaseFragment {
    /** Makes the fragment for the given arguments ("type", "key"). */
    public static NovelFragment b(Bundle args) {
        NovelFragment f = new NovelFragment();
        f.setArguments(args);
        return f;
    }

    /** Back press: not used. */
    public boolean h() {
        return onBackPress();
    }

    /** The fragment's page, once it has one. */
    public View j() {
        return getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
