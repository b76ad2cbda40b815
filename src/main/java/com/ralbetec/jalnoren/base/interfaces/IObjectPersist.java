package com.ralbetec.jalnoren.base.interfaces;

/**
 * Object store of the persist module.
 */
public interface IObjectPersist {
}
