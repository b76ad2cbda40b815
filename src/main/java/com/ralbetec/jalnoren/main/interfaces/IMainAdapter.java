/*
 * Declares the item view types of the main list. Type is a runtime-retained annotation whose int
 * fields are implicitly public static final. The nested Companion holds the same four values again
 * as static fields, with a single private instance that Type exposes as instance.
 */
package com.ralbetec.jalnoren.main.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMainAdapter {

    /**
     * Item类型
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Type {
        Companion instance = Companion.instance;

        /**
         * 公告牌
         */
        int VIEW_TYPE_BILLBOARD = 0;

        /**
         * 开始按钮
         */
        int VIEW_TYPE_START = 1;

        /**
         * 游戏
         */
        int VIEW_TYPE_GAME = 2;

        /**
         * 警报
         */
        int VIEW_TYPE_WARING = -1;

        /**
         * Values must stay equal to those declared in Type.
         */
        final class Companion {

            private Companion() {
            }

            static final Companion instance = new Companion();

            public static final int VIEW_TYPE_BILLBOARD = 0;
            public static final int VIEW_TYPE_START = 1;
            public static final int VIEW_TYPE_GAME = 2;
            public static final int VIEW_TYPE_WARING = -1;
        }
    }
}
