package com.ralbetec.android.networkchange.library;

/**
 * @Description: 网络检测切换library的特殊 R 类，只保留了string
 */
public final class R {


    private R() {
    }

    public static final class string {

        public static final int bb_app_language = 2131951740;

        private string() {
        }
    }
}
