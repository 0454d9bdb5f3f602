/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.pelretix.editPersonalData.event;

public class RefreshMineFragmentEvent {

}
