// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): the filter kinds.
package com.meihu.phonebeautyui.ui.enums;

public enum FilterEnum { NO_FILTER, PRO_FILTER, ROMANTIC_FILTER, FRESH_FILTER }
