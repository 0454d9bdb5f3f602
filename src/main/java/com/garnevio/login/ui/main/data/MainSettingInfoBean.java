/*
 * Wraps the list appHomePageBottomNavigations of NavagationInfoBean entries; there is no
 * constructor, so the getter returns null until the setter fills it.
 */
package com.garnevio.login.ui.main.data;

import java.util.List;

public class MainSettingInfoBean {

   private List<NavagationInfoBean> appHomePageBottomNavigations;

    public List<NavagationInfoBean> getAppHomePageBottomNavigations() {
        return appHomePageBottomNavigations;
    }

    public void setAppHomePageBottomNavigations(List<NavagationInfoBean> appHomePageBottomNavigations) {
        this.appHomePageBottomNavigations = appHomePageBottomNavigations;
    }
}
