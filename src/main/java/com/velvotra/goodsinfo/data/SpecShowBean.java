/*
 * One selectable specification option. It holds its own key, its parent spec-type key, a display
 * name, a checked flag and two unavailability flags. SpecDetailShowAdapter reads these flags to
 * pick colours and to decide whether a tap posts an event.
 */
package com.velvotra.goodsinfo.data;

public class SpecShowBean {

   String key;
   String parentKey;
   String spec_name;
   /**
    * Whether this option is the current choice in its group; a checked option ignores taps.
    */
   boolean isCheck;
   /**
    * 这个属性是没有库存 点击没有处理
    */
   boolean isNoMore;
   /**
    * 这个属性是停产和下架 点击没有任何处理
    */
   boolean isNoAll;

    /**
     * Both unavailability flags start false, so an option counts as available until setNoMore or
     * setNoAll is called.
     */
    public SpecShowBean(String key, String parentKey, String spec_name, boolean isCheck ) {
        this.key = key;
        this.parentKey = parentKey;
        this.spec_name = spec_name;
        this.isCheck = isCheck;
        this.isNoMore = false;
        this.isNoAll=false;
    }

    public boolean isNoAll() {
        return isNoAll;
    }

    public void setNoAll(boolean noAll) {
        isNoAll = noAll;
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
}
