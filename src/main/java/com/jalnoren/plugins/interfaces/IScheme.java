/*
 * Plugin contract with one call that receives an Android Intent and returns nothing.
 */
package com.jalnoren.plugins.interfaces;

import android.content.Intent;

public interface IScheme {

    /**
     * 启动 SplashActivity，传递 Intent
     */
    void startSplashAct(Intent intent);

}
