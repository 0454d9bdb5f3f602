package com.velvotra.dialog;

import android.content.Context;

/**
 * The goods poster with a QR code of the share link, for every poster type (1/2 goods, 3/4
 * group buy, 5/6 group-save); the poster shows name, picture, price and end time.
 */
public class QRCodeShareDialog extends com.garnevio.utils.QRCodeShareDialog {

    public QRCodeShareDialog(Context context) {
        super(context);
    }

    public void show(int type, String name, String logo, String url, String endTime, String price,
                     String oldPrice, String cashBack, String savePrice, String spurlsNumber) {
        show(name, logo, url, endTime, price);
    }
}
