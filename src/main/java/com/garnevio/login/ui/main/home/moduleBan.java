/*
 * Empty type, used as the item type of MyRecyclerViewAdapter.
 */
package com.garnevio.login.ui.main.home;

public class moduleBan {
}
