// Stand-in for Google Play services' Plus (not served at 8.4.0). Its API never connects (no Play
// services here), and no account is signed in.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.UnavailableApi;

public final class Plus {
    public static final Api<Api.ApiOptions.NoOptions> API = UnavailableApi.create("Plus.API");

    /** Not signed in: there is no account name. */
    public static final Account AccountApi = client -> null;

    private Plus() {}
}
