package com.garnevio.ui.my.accounting.addalipaynumber.data;

/**
 * One saved Alipay account of the user: its record id and the account number.
 */
public class UserAlipayBean {
    private String id;
    private String zfbNumber;

    public String getId() {
        return id;
    }

    public String getZfbNumber() {
        return zfbNumber;
    }
}
