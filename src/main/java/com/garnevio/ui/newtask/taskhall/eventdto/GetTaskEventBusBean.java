/*
 * Event type with no fields; only its class distinguishes it when posted.
 */
package com.garnevio.ui.newtask.taskhall.eventdto;

public class GetTaskEventBusBean {

}
