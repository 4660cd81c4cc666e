// Stand-in for the in-app billing v3 sample "util" (Google sample code, not served).
// What the store lists for one product.
package com.android.vending.util;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final String title;

    public SkuDetails(String sku, String price, String title) {
        this.sku = sku;
        this.price = price;
        this.title = title;
    }

    public String getSku() { return sku; }
    public String getPrice() { return price; }
    public String getTitle() { return title; }
}
