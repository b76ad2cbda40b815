/*
 * Abstract supplier of a product id and its two keys, all as strings.
 */
package com.ralbetec.jalnoren.network.header;

/**
 * Base of the dynamic headers: the product they speak for and its keys.
 */
public abstract class BaseHeader {
    public abstract String getProductID();

    public abstract String getSecretKey();

    public abstract String getXXteaKey();
}
