/*
 * Reads the active network once in onCreate and shows one of three texts in tv_network. A click on
 * tv_ok reaches onClick, which dismisses the dialog.
 */
package com.garnevio.login.ui.onKeyLogin.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.fragment.BaseDialogFragment;
import com.garnevio.login.R;

/**
 * Shows the register screen which network the device is on: one-key registration goes through the
 * carrier's mobile network. 知道了 closes it.
 */
public class NetworkDetailDialog extends BaseDialogFragment {

    @Override
    public int onCreateContentLayout() {
        return R.layout.dialog_network_detail_layout;
    }

    @Override
    protected void onCreate(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and getActiveNetworkInfo returns null when no network
        // is active; both cases fall through to the not-connected text.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        TextView tv_network = findViewById(R.id.tv_network);
        // Any connected type other than TYPE_WIFI, such as Ethernet or a VPN, is shown as mobile
        // data.
        tv_network.setText(info == null || !info.isConnected() ? "当前未连接网络"
                : info.getType() == ConnectivityManager.TYPE_WIFI ? "当前网络：WLAN" : "当前网络：移动数据");
        setOnClick(R.id.tv_ok);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
