/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.garnevio.entity;

public class TaskEntity {
}
