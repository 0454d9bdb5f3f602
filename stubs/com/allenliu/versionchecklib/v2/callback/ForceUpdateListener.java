// Replacement for CheckVersionLib's forced-update callback (the library is not served): called when the user turns
// down an update that the app requires.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
