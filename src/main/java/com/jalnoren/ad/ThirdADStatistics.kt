/*
 * Groups fixed identifiers for third-party ad statistics; here, the banner close button's.
 */
package com.jalnoren.ad

class ThirdADStatistics {

    class Banner {
        companion object {
            /**
             * Banner的关闭按钮
             */
            const val BANNER_CLOSE_BUTTON =
                "cc5d2f7ec6804f36b7c6f7bceb5c9f74"
        }
    }
}
