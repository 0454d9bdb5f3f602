/*
 * Setter-only holder for an evaluation request: the order given as both orderId and orderNo, plus
 * text content, an image path and a level, all strings.
 */
package com.garnevio.ui.okshop.order.tools.comment.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class NewShopGoodsEvaluteToNetWork {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String content;

    private String imgPath;

    /**
     * Level, like every other field, is stored without any range or format check, and each value
     * goes out exactly as set.
     */
    private String level;

    private String orderNo;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
