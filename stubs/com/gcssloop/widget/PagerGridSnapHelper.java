// Replacement for gcssloop's pager-layoutmanager snap helper (not served): lets a flung grid settle on an item edge.
package com.gcssloop.widget;

import androidx.recyclerview.widget.LinearSnapHelper;

public class PagerGridSnapHelper extends LinearSnapHelper {
}
