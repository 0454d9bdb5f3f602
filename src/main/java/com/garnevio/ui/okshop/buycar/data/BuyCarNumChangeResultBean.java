/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.garnevio.ui.okshop.buycar.data;

public class BuyCarNumChangeResultBean {
}
