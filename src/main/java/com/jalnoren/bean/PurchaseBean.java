/*
 * Immutable purchase request naming a product and its type, built only through two factories: type
 * 1 for non-consumables, type 2 for subscriptions.
 */
package com.jalnoren.bean;

public class PurchaseBean {
    private final String productId;
    private final int productType;

    public static PurchaseBean createNonconsumable(String productId) {
        return new PurchaseBean(productId, 1);
    }

    public static PurchaseBean createSubs(String productId) {
        return new PurchaseBean(productId, 2);
    }

    /**
     * Private, so productType can only ever be 1 or 2.
     */
    private PurchaseBean(String productId, int productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }
}
