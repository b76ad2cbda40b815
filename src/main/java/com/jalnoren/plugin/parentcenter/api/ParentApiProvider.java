/*
 * Creates one shared ParentCenterApi through ApiManager on first use and returns that same
 * instance on every later call.
 */
package com.jalnoren.plugin.parentcenter.api;

import com.jalnoren.base.net.ApiManager;

public class ParentApiProvider {

    private static ParentCenterApi parentService;


    public static ParentCenterApi getParentService() {
        // The unlocked check skips locking once the service exists. The second check inside the
        // lock stops two threads from both creating one.
        if (parentService == null) {
            synchronized (ParentApiProvider.class) {
                if (parentService == null) {
                    parentService = ApiManager.createParentService(ParentCenterApi.class);
                }
            }
        }
        return parentService;
    }

}
