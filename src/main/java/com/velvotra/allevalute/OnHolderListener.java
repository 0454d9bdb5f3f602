/*
 * Callback through which a row reports a tap as an int key, with its data in a Bundle.
 */
package com.velvotra.allevalute;

import android.os.Bundle;

public interface OnHolderListener {

    void onInteractionHolder(int key, Bundle data);

}
