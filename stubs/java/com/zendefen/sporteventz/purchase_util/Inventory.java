/* Stand-in for the Play billing helper (no store can be reached here): it always answers unpaid. */
package com.zendefen.sporteventz.purchase_util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        // Nothing fills this map, so this stub always returns null (unpaid), unlike an inventory
        // filled from a store query.
        return purchases.get(sku);
    }
}
