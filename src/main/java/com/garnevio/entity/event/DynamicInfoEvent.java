/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.garnevio.entity.event;

public class DynamicInfoEvent {
}
