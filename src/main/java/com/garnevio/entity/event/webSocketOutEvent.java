/*
 * An empty class with no fields, so instances hold no data and any two are interchangeable.
 */
package com.garnevio.entity.event;

public class webSocketOutEvent {
}
