/*
 * Payload-free marker posted on EventBus after a successful transfer-in.
 */
package com.pelretix.vip.zjkb.data;

public class ZrSuccessEvent {
    public ZrSuccessEvent() {
    }

}
