/*
 * Declares an empty class with no state or behaviour.
 */
package com.garnevio.ui.okshop.order.search;

public class OrderSearhHistroyHolder { }
