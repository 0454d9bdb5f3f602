/*
 * Carries a person count as text; getNum stores and returns "1" whenever the count is empty.
 */
package com.garnevio.ui.newlive.data;

import com.aliyun.common.utils.StringUtils;

public class PersonNumEvent {
   private String num;

    public PersonNumEvent(String num) {
        this.num = num;
    }

    public String getNum() {
        if(StringUtils.isEmpty(num)){
            num="1";
        }
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
