/*
 * Holds two remote-config flags with getters only; in Java both stay false unless something fills
 * the fields.
 */
package com.jalnoren.plugin.googleupdate.bean;

/**
 * Self-update switches from the remote config: whether to offer the Play update at all and
 * whether to force it (immediate flow). Both default to off.
 */
public class UpdateDataBean {

    private boolean isUpdate;

    private boolean isForce;

    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean isForce() {
        return isForce;
    }
}
