/*
 * Fallback configuration whose limitTraffic always answers false, so mobile-data downloads count
 * as unlimited.
 */
package com.ralbetec.jalnoren.verify.base.callback;

/**
 * The configuration used until the app sets its own: traffic is not limited.
 */
public class DefaultConfigCallback implements VerifyConfigCallback {
    @Override
    public boolean limitTraffic() {
        return false;
    }
}
