/*
 * Event whose only content is a message string that nothing here reads.
 */
package com.garnevio.ui.okshop.mycollect.data;

public class CollectChangeEvent {
    private String message;
    public CollectChangeEvent(String message) {
        this.message = message;
    }

}
