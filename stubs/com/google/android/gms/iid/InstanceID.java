// Stand-in for Google Play services' InstanceID (GCM; not served at 8.4.0). There is no push
// service here: no token is ever issued (getToken fails as without Play services), and with no
// instance id there is nothing to delete.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {
    private InstanceID() {}

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public void deleteInstanceID() throws IOException {}
}
