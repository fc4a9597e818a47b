/*
 * Callback for reporting premium activation success, or failure with a message.
 */
package com.zendefen.sporteventz.helpers;

public interface PremiumListener {
    void onPremiumActivated();
    void onPremiumFailed(String message);
}
