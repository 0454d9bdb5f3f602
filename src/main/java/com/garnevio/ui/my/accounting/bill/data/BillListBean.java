package com.garnevio.ui.my.accounting.bill.data;

/**
 * One row of the bill list. tradeType is "EXPEND" or income, billType e.g. "RECHARGE_BILL",
 * tradeWay "K_PAY", "KD_PAY" or another way (shown in 元).
 */
public class BillListBean {
    private String id;
    private String iconPath;
    private String billSubTypeName;
    private String tradeType;
    private String billType;
    private String tradeWay;
    private String tradePrice;
    private String billStatus;
    private String tradeTime;

    public String getId() {
        return id;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getBillSubTypeName() {
        return billSubTypeName;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getBillType() {
        return billType;
    }

    public String getTradeWay() {
        return tradeWay;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getTradeTime() {
        return tradeTime;
    }
}
