/*
 * Sends fixed-name analytics events through AnalysisManager.sharjah().recordEvent from a stateless
 * singleton reached through INSTANCE. Events with details pass a one-entry map keyed by a Key
 * constant, and the rest pass null. Key, FromType and OpenType are source-only annotation types
 * grouping allowed key and value constants, and each nested Companion repeats the same constants.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.annotation.AnnotationRetention;

public final class PasterBookEventHelper {
    private PasterBookEventHelper() {
    }

    /**
     * These strings are sent verbatim as event names, so editing one changes what is recorded.
     */
    private static final String eventName1 = "百科图鉴入口点击";
    private static final String eventName2 = "激励扭蛋动画曝光";
    private static final String eventName3 = "扭蛋打开贴纸曝光";
    private static final String eventName4 = "激励扭蛋打开";
    private static final String eventName5 = "已获得的贴纸";
    private static final String eventName6 = "百科图鉴入口曝光";

    /**
     * SOURCE retention, for both Java and Kotlin, leaves nothing in class files; the annotation
     * only marks which constants a parameter may take.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface Key {
        String EGG_OPEN_TYPE = "eggOpenType";
        String PASTER_ID = "pasterID";

        /**
         * Holds copies of the interface constants as plain static fields plus one privately
         * constructed instance; both sets of values must stay equal.
         */
        final class Companion {
            public static final String EGG_OPEN_TYPE = "eggOpenType";
            public static final String PASTER_ID = "pasterID";

            private Companion() {
            }

            static final Companion instance = new Companion();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface FromType {
        int HOME = 1;
        int KNOWLEDGE_LIST = 2;

        final class Companion {
            public static final int HOME = 1;
            public static final int KNOWLEDGE_LIST = 2;

            private Companion() {
            }

            static final Companion instance = new Companion();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface OpenType {
        String HAND = "手动点击";
        String AUTO = "自动打开";

        final class Companion {
            public static final String HAND = "手动点击";
            public static final String AUTO = "自动打开";

            private Companion() {
            }

            static final Companion instance = new Companion();
        }
    }

    public static final PasterBookEventHelper INSTANCE = new PasterBookEventHelper();

    public final void sendEasterEggOpen(boolean auto) {
        Map<String, String> value = new LinkedHashMap<String, String>();
        // The flag picks the value under the eggOpenType key: true sends OpenType.AUTO, false
        // sends OpenType.HAND.
        String type = auto ? OpenType.AUTO : OpenType.HAND;
        value.put(Key.EGG_OPEN_TYPE, type);
        AnalysisManager.sharjah().recordEvent(eventName4, value);

    }

    public final void sendEasterEggOpened(String pasterId) {
        Map<String, String> value = new LinkedHashMap<String, String>();
        // A null id is sent as an empty string, so the map never holds null.
        String type = pasterId != null ? pasterId : "";
        value.put(Key.PASTER_ID, type);
        AnalysisManager.sharjah().recordEvent(eventName3, value);
    }

    public final void sendEasterEggShow() {
        // This event has no parameters, so null is passed as the map.
        AnalysisManager.sharjah().recordEvent(eventName2, null);
    }

    public final void sendEntryClick() {
        AnalysisManager.sharjah().recordEvent(eventName1, null);
    }

    public final void sendEntryExposure() {
        AnalysisManager.sharjah().recordEvent(eventName6, null);
    }

    public final void sendObtainPaster(String pasterId) {
        Map<String, String> value = new LinkedHashMap<String, String>();
        // Same null handling as sendEasterEggOpened, under a different event name.
        String it = pasterId != null ? pasterId : "";
        value.put(Key.PASTER_ID, it);
        AnalysisManager.sharjah().recordEvent(eventName5, value);
    }

}
