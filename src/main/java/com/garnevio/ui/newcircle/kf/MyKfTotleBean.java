/*
 * Holds one total K-score string. Its getter replaces an empty or null value with "0" and stores
 * it, the same rule MyKfBean applies.
 */
package com.garnevio.ui.newcircle.kf;

import com.aliyun.common.utils.StringUtils;

public class MyKfTotleBean {

    private String totalKfraction; //总的K分

    public String getTotalKfraction() {
        if (StringUtils.isEmpty(this.totalKfraction)){
            this.totalKfraction = "0";
        }
        return totalKfraction;
    }

    public void setTotalKfraction(String totalKfraction) {
        this.totalKfraction = totalKfraction;
    }
}
