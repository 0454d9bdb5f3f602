// Stand-in for the ZXing Barcode Scanner's capture screen (com.google.zxing.client.android, not served; the zxing
// core that is served has no Android screens). There is no camera to scan with, so it says so and closes with
// RESULT_CANCELED. It must be declared in the manifest to be started.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Scanning is not available", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
