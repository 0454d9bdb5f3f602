/*
 * An empty class: no fields, constructors or methods.
 */
package com.garnevio.baselibrary.data;

public class RedPacketStatusBean {
}
