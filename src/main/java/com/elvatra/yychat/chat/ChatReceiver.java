/*
 * Broadcast receiver that, for each broadcast, gets the connectivity service and asks for the
 * active network, without keeping the result.
 */
package com.elvatra.yychat.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ChatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.getActiveNetworkInfo();
    }
}
