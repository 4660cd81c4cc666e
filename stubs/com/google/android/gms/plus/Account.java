// Stand-in for Google Play services' Plus Account API (Plus is not served at 8.4.0).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    String getAccountName(GoogleApiClient client);
}
