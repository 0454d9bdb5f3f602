/*
 * Declares no methods.
 */
package com.garnevio.ui.fragment.officialchannel;

public interface OffcialChannerView {


}
