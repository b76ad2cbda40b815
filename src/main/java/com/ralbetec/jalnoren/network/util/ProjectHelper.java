/*
 * Static accessors for the product id and the two keys the dynamic headers need; the id is read at
 * call time, the keys are constants.
 */
package com.ralbetec.jalnoren.network.util;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The business product identity used by the dynamic headers.
 */
public class ProjectHelper {

    /**
     * @return the product id from the manifest meta-data
     */
    public static int getBusinessProductID() {
        // 0 is the default argument given to BBHelper.getMetaData for this entry.
        return BBHelper.getMetaData("and_aiolos_productid", 0);
    }

    /**
     * The product's signing key is not part of this code; without it requests go unsigned.
     */
    public static String getBusinessSecretKey() {
        return "";
    }

    /**
     * The product's body key is not part of this code; without it bodies go uncoded.
     */
    public static String getBusinessXxteaKey() {
        return "";
    }
}
