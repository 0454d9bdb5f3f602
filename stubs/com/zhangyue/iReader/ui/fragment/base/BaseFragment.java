// Stand-in for the iReader (zhangyue) reader plug-in SDK, which no registry serves: the reader's fragment base.
package com.zhangyue.iReader.ui.fragment.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /** @return true when the fragment used the back press */
    public boolean onBackPress() {
        return false;
    }
}
