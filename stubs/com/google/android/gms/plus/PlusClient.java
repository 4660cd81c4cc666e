// Stand-in for Google Play services' old PlusClient (Plus is not served at 8.4.0). There are no
// Play services here: connect() reports SERVICE_MISSING to the failure listener and no account is
// signed in.
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClient {
    private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    PlusClient(GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() ->
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING)));
    }

    public void disconnect() {
    }

    public String getAccountName() {
        return null;
    }

    public interface OnAccessRevokedListener {
        void onAccessRevoked(ConnectionResult status);
    }

    public static class Builder {
        private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

        public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
                GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
            this.failedListener = failedListener;
        }

        public Builder setScopes(String... scopes) {
            return this;
        }

        public PlusClient build() {
            return new PlusClient(failedListener);
        }
    }
}
