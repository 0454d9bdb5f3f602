/*
 * Empty class with no members.
 */
package com.garnevio.base;

public class BaseLazyFragment {
}
