/*
 * Has no fields or methods, so every instance carries no data.
 */
package com.garnevio.entity;

public class BroadcastListEntity {
}
