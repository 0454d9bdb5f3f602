package com.garnevio.dialog;

import android.content.Context;

/**
 * The "command copied" notice; the same dialog as the base library's.
 */
public class commandSucceededDialog extends com.garnevio.baselibrary.dialog.commandSucceededDialog {

    public commandSucceededDialog(Context context, String name) {
        super(context, name);
    }
}
