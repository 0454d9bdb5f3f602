/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.garnevio.entity;

public class LiveLookEntity {
}
