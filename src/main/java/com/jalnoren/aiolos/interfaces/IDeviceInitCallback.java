/*
 * One success method that receives a JSON string; no failure method is declared.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Told once the device init report has succeeded, with the promote data as JSON (or "").
 */
public interface IDeviceInitCallback {
    void onSuccess(String json);
}
