/*
 * Empty marker event; posting it makes ChannelPersonListActivity reload its member list from page
 * one.
 */
package com.garnevio.ui.channel.personlist;

public class ChannelAdiminEvent {
}
