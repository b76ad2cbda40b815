/*
 * Shaped like Activity.onRequestPermissionsResult, so the arguments arrive in the same form the
 * platform delivers them.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

/**
 * Runtime permission results, sent to the modules that ask for them.
 */
public interface IRequestPermissionsResult {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
