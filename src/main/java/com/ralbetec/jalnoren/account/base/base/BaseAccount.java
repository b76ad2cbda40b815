/*
 * Declares account services that are reached outside login: fold notices, and adding and removing
 * password dialog listeners. DEFAULT implements every method as a no-op. Code holding it can call
 * anything without a null check, and the calls have no effect.
 */
package com.ralbetec.jalnoren.account.base.base;

import com.ralbetec.jalnoren.account.base.interfaces.IPasswordDialogListener;

/**
 * Account base services that live outside the login UI: fold changes of the screen and the
 * password dialog page listeners.
 */
public abstract class BaseAccount {

    /**
     * Listeners added to DEFAULT are not kept, so they are never told of pages, and a later remove
     * finds nothing to remove.
     */
    public static final BaseAccount DEFAULT = new BaseAccount() {
        @Override
        public void onFoldChange(boolean isChangeToPad) {
        }

        @Override
        public void addPasswordDialogListener(IPasswordDialogListener listener) {
        }

        @Override
        public void removePasswordDialogListener(IPasswordDialogListener listener) {
        }
    };

    /**
     * The screen was folded or unfolded.
     *
     * @param isChangeToPad true when the screen now has a pad's size
     */
    public abstract void onFoldChange(boolean isChangeToPad);

    public abstract void addPasswordDialogListener(IPasswordDialogListener listener);

    public abstract void removePasswordDialogListener(IPasswordDialogListener listener);
}
