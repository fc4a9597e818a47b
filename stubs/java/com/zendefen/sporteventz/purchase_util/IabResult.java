/* Stand-in for the Play billing helper (no store can be reached here): it always answers unpaid. */
package com.zendefen.sporteventz.purchase_util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // Appends the raw response code, where the billing sample's IabResult appends a text
        // description of it.
        this.message = message + " (response: " + response + ")";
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
}
