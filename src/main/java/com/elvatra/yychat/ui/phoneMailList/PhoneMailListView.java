/*
 * Callback the phone-contact presenter uses to hand matched user records to the screen.
 */
package com.elvatra.yychat.ui.phoneMailList;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface PhoneMailListView extends IBaseView {
    void setListData(List<HashMap<String, Object>> datas);
}
