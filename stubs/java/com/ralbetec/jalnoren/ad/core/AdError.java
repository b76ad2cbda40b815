// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

/** A failed request, load, show or render, as reported to the listeners. */
public class AdError {
    /** No ad source answered with an ad (the stand-in's answer to every load). */
    public static final String NO_FILL = "30001";
    /** No placement config could be had. */
    public static final String NO_CONFIG = "30002";
    /** The SDK was used before init. */
    public static final String NOT_INIT = "30003";
    /** Show was called with nothing loaded. */
    public static final String NOT_LOADED = "30004";

    public String code;
    public String message;
    private final boolean renderError;

    public AdError(String code, String message) {
        this(code, message, false);
    }

    public AdError(String code, String message, boolean renderError) {
        this.code = code;
        this.message = message;
        this.renderError = renderError;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRenderError() {
        return renderError;
    }

    /** Describes the error as text (it does not print anything). */
    public String printStackTrace() {
        return "AdError{code=" + code + ", message=" + message + ", renderError=" + renderError + "}";
    }

    @Override
    public String toString() {
        return printStackTrace();
    }
}
