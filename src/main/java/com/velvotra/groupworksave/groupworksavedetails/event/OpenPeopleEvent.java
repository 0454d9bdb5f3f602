/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package com.velvotra.groupworksave.groupworksavedetails.event;

public class OpenPeopleEvent {
}
