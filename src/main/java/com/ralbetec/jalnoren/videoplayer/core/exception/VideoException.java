/*
 * Carries a playback failure message plus a numeric code that is set separately after
 * construction.
 */
package com.ralbetec.jalnoren.videoplayer.core.exception;

/**
 * A playback failure with its code (2001 source, 2002 renderer, 2009 other).
 */
public class VideoException extends Exception {

    /**
     * Stays 0 until setErrorCode is called, because the constructor takes only the message.
     */
    private int errorCode;

    public VideoException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
