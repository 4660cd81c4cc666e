// Stand-in helper for the Google Play services APIs that no registry serves at 8.4.0
// (Location, Plus): an Api whose client never connects and reports SERVICE_MISSING, as a
// device without Play services does. Used by LocationServices.API and Plus.API.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzp;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class UnavailableApi {
    private UnavailableApi() {}

    public static Api<Api.ApiOptions.NoOptions> create(String name) {
        return new Api<>(name, new Api.zza<Client, Api.ApiOptions.NoOptions>() {
            @Override public Client zza(Context context, Looper looper, zzf settings, Api.ApiOptions.NoOptions options,
                    GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                return new Client();
            }
        }, new Api.zzc<Client>());
    }

    /** A client that fails every connection: the service is not on this device. */
    static final class Client implements Api.zzb {
        @Override public void zza(GoogleApiClient.zza callback) {
            callback.zza(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
        @Override public void disconnect() {}
        @Override public boolean isConnected() { return false; }
        @Override public void zza(zzp accountAccessor, Set<Scope> scopes) {}
        @Override public boolean zzmE() { return false; }
        @Override public boolean zznb() { return false; }
        @Override public Intent zznc() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
        @Override public IBinder zzoT() { return null; }
    }
}
