package com.ralbetec.android.account.base.mvp;

import com.ralbetec.android.account.base.BBAccountCenter;

/**
 * Base of the account models: their services take full URLs made from the account host.
 */
public class BaseModel {

    /**
     * @return the account service's base URL, ending with a slash
     */
    protected String getHost() {
        return BBAccountCenter.getDefault().getHost();
    }

    /**
     * @return the pay service's base URL, ending with a slash
     */
    protected String getPayHost() {
        return BBAccountCenter.getDefault().getPayHost();
    }
}
