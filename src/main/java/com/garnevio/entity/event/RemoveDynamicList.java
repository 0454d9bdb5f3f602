/*
 * Empty class with no state or behaviour beyond what Object provides.
 */
package com.garnevio.entity.event;

public class RemoveDynamicList {
}
