/*
 * An empty class, with no fields, accessors or constructors beyond the default.
 */
package com.garnevio.entity;

public class ShopTopEntity {
}
