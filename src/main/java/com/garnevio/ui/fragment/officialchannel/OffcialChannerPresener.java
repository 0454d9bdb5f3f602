/*
 * Declares no fields or methods.
 */
package com.garnevio.ui.fragment.officialchannel;

public class OffcialChannerPresener {


}
