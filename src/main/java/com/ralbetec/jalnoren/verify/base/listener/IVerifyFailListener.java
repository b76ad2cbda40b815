/*
 * Listener told when a gate request ends without a pass.
 */
package com.ralbetec.jalnoren.verify.base.listener;

public interface IVerifyFailListener {
    /**
     * @param cancelled true when the user closed the gate, false on a wrong answer or a lock
     */
    void onVerifyFail(boolean cancelled);
}
