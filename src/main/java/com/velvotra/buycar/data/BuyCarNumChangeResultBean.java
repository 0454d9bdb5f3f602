/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.velvotra.buycar.data;

public class BuyCarNumChangeResultBean {
}
