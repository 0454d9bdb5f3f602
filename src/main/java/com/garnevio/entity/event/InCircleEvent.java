/*
 * Empty class that declares no fields, constructors or methods at all.
 */
package com.garnevio.entity.event;

public class InCircleEvent {
}
