/*
 * Fieldless type whose instances carry no data beyond their class.
 */
package com.pelretix.vip.cashier.data;

public class OpenVipSuccessEvent {
}
