/*
 * An empty class with no fields or methods; only its type distinguishes it.
 */
package com.elvatra.yychat.event;

public class TaskMessage {
}
