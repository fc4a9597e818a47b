/*
 * Callback pair reporting a purchase's success, or failure with a message.
 */
package com.zendefen.sporteventz;

public interface PurchaseListener {
	void onPurchased();

	void onPurchaseFailed(String errorMessage);
}
