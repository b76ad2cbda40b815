/*
 * Supplies the business product id, secret key and XXTEA key from ProjectHelper. On each request,
 * headerInject puts ProductID and SessionID into the header map, replacing any earlier values
 * under those names. A null map is ignored, and request parameters are left unchanged.
 */
package com.ralbetec.jalnoren.android.header;

import com.ralbetec.jalnoren.network.IHeaderInject;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.Header;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.Map;

/**
 * The default dynamic header of business requests: product and session. The user's headers
 * come with the common headers of the app's network init callback.
 */
public class BusinessXXTeaHeader extends BaseHeader implements IHeaderInject {

    @Override
    public String getProductID() {
        // The numeric product id is sent as its decimal string.
        return String.valueOf(ProjectHelper.getBusinessProductID());
    }

    @Override
    public String getSecretKey() {
        return ProjectHelper.getBusinessSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return ProjectHelper.getBusinessXxteaKey();
    }

    @Override
    public void headerInject(Map<String, String> header) {
        if (header == null) {
            return;
        }
        header.put("ProductID", getProductID());
        header.put("SessionID", Header.getSessionID());
    }

    @Override
    public void appendOrEditParam(Map<String, String> param) {
    }
}
