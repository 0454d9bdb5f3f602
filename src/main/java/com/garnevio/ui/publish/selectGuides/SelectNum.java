/*
 * Static state shared by the selection screen and its fragments. It holds a GuideShopEntity list,
 * which the activity replaces with an empty list each time it builds its view. It also holds
 * selectAllNum, which the fragments set from a fetched count.
 */
package com.garnevio.ui.publish.selectGuides;

import com.garnevio.entity.GuideShopEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectNum {
    public static int selectAllNum;
    /**
     * Both fields are public, so code can read or write them directly without the accessors.
     */
    public static List<GuideShopEntity> list=new ArrayList<>();
    public static List<GuideShopEntity> getList() {
        return list;
    }

    public static void setList(List<GuideShopEntity> guideShopEntityList) {
        list = guideShopEntityList;
    }

    public static int getSelectAllNum() {
        return selectAllNum;
    }

    public static void setSelectAllNum(int value) {
        selectAllNum =value;
    }
}
