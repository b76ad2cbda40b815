/*
 * Listener told when a gate request ends as a pass.
 */
package com.ralbetec.jalnoren.verify.base.listener;

public interface IVerifySuccessListener {
    /**
     * @param noValidation true when the gate was skipped (recent unlock), false after a right answer
     */
    void onVerifySuccess(boolean noValidation);
}
