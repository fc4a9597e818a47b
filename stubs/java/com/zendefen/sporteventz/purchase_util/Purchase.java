/* Stand-in for the Play billing helper (no store can be reached here): it always answers unpaid. */
package com.zendefen.sporteventz.purchase_util;

public class Purchase {
    private final String originalJson;
    private final String signature;

    /**
     * Ignores itemType and never parses the JSON, so unlike the billing sample's Purchase it
     * cannot throw JSONException.
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
