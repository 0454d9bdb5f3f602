/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.garnevio.entity.event;

public class DynamicListEvent {
}
