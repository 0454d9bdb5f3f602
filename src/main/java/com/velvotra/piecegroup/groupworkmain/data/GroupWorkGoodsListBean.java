/*
 * Describes one group-buy goods row with its money figures, ids, shop name and chosen spec key and
 * name. Every field is a read-only string, so amounts must be parsed before arithmetic.
 */
package com.velvotra.piecegroup.groupworkmain.data;

public class GroupWorkGoodsListBean {
    private String commissionAmount;

    private String logo;

    private String name;

    private String cashBack;

    /**
     * price, cashBack and commissionAmount are text and may be null when the answer omits them.
     */
    private String price;

    private String goodsId;

    private String normalExpress;

    private String businessUserId;

    private String shopName;

    private String goodsSepcKey;

    private String goodsSepcName;

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getCashBack() {
        return cashBack;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getNormalExpress() {
        return normalExpress;
    }

    public String getBusinessUserId() {
        return businessUserId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getGoodsSepcKey() {
        return goodsSepcKey;
    }

    public String getGoodsSepcName() {
        return goodsSepcName;
    }

}
