/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.garnevio.ui.newcircle.main;

public class CountDownEvent {
}
