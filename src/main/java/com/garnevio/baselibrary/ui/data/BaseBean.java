/*
 * Empty marker type; BaseItemBean holds its payload as this type.
 */
package com.garnevio.baselibrary.ui.data;

public class BaseBean {
}
