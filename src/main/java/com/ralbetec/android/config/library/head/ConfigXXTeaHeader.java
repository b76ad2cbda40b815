/*
 * Header configuration for network requests that reads the product ID, secret key and XXTEA key
 * from ProjectHelper's business settings, and adds fixed SDK version fields to request parameters.
 * CONFIG_XXTEA_HEAD_STR holds this class's fully qualified name behind a dynamic-header: prefix.
 */
package com.ralbetec.android.config.library.head;

import com.ralbetec.jalnoren.network.IHeaderInject;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.Map;

public class ConfigXXTeaHeader extends BaseHeader implements IHeaderInject {

    public static final String CONFIG_XXTEA_HEAD_STR = "dynamic-header:com.ralbetec.android.config.library.head.ConfigXXTeaHeader";


    @Override
    public String getProductID() {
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
    public void appendOrEditParam(Map<String, String> map) {
        // A null map is left alone, and any existing SdkVerID or SdkVer entry is overwritten.
        if (map != null) {
            map.put("SdkVerID", String.valueOf(-1));
            map.put("SdkVer", "2.1.4.0");
        }
    }

    @Override
    public void headerInject(Map<String, String> map) {
    }
}
