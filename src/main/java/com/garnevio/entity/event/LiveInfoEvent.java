/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.garnevio.entity.event;

public class LiveInfoEvent {
}
