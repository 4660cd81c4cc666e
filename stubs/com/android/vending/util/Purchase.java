// Stand-in for the in-app billing v3 sample "util" (Google sample code, not served).
// One product the user owns.
package com.android.vending.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;
    private final int purchaseState;

    public Purchase(String sku, String developerPayload, int purchaseState) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.purchaseState = purchaseState;
    }

    public String getSku() { return sku; }
    public String getDeveloperPayload() { return developerPayload; }
    public int getPurchaseState() { return purchaseState; }
}
