/*
 * Empty type with no fields or methods; only its class identifies it.
 */
package com.pelretix.vip.data;

public class UpDateVipLevelEvent {
}
