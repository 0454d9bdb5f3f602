// Replacement for MagicIndicator (the library is not served): the mark under the selected tab; given the title views
// and the selected index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onTitlesLaidOut(List<View> titles);

    void onPageSelected(int position);
}
