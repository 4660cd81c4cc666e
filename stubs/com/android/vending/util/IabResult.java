// Stand-in for the in-app billing v3 sample "util" (Google sample code, not served).
// The outcome of a billing call: a response code (0 = OK) and a message.
package com.android.vending.util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
