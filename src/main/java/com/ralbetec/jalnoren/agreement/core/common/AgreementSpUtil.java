/*
 * Singleton preference store for agreement data, built on BaseSpUtil, with the store name
 * AgreementPrefsFile and cross-process access switched on.
 */
package com.ralbetec.jalnoren.agreement.core.common;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

public final class AgreementSpUtil extends BaseSpUtil {

    public static final AgreementSpUtil instance = new AgreementSpUtil();

    private AgreementSpUtil() {

    }

    @Override
    protected String getSpName() {
        return "AgreementPrefsFile";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }
}
