// Stand-in for the AppsFlyer SDK's conversion listener (the old static SDK is not served).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);
    void onInstallConversionFailure(String errorMessage);
    void onAppOpenAttribution(Map<String, String> attributionData);
}
