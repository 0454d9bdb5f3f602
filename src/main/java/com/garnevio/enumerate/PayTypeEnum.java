package com.garnevio.enumerate;

/**
 * @description: 支付方式
 */

public enum PayTypeEnum {
    /**
     * 钱包支付
     */
    BALANCE(0),

    /**
     * 支付宝支付
     */
    ALIPAY(1),

    /**
     * 微信支付
     */
    WECHAT(2);

    private final int type;

    PayTypeEnum(int type) {
        this.type = type;
    }

    /**
     * Returns the fixed code 0, 1 or 2, unaffected by reordering the constants.
     */
    public int getValue() {
        return type;
    }
}
