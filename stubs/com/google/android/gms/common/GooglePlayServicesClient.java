// Stand-in for Google Play services' old GooglePlayServicesClient interface (gone from the served
// 8.4.0 artifacts): only the two callback interfaces that LocationClient and PlusClient take.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {
    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
