/*
 * Empty class with no members, so instances hold no state.
 */
package com.garnevio.entity;

public class TaskMangaeEntity {
}
