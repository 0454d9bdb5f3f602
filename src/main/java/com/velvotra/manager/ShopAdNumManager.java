/*
 * Four shared static int fields, each starting at zero, readable and writable from anywhere.
 */
package com.velvotra.manager;

public class ShopAdNumManager {

    public static int goodsShareRandom = 0;

    public static int shopShareRandom = 0;

    public static int orderPayRandom = 0;

    public static int newShopAllEvsluteRandom = 0;

}
