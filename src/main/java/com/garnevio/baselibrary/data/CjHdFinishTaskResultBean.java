/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garnevio.baselibrary.data;

public class CjHdFinishTaskResultBean {
}
