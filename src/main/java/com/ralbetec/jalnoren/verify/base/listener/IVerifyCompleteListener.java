/*
 * Listener for the completion of a gate request, given no outcome.
 */
package com.ralbetec.jalnoren.verify.base.listener;

public interface IVerifyCompleteListener {
    void onVerifyComplete();
}
